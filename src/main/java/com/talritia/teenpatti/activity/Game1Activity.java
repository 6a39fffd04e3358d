/*
 * Table screen for a joined ground: it shows the current room's name and boot amount, plus the
 * table name from GameData's tableInfo when present. A static instance lets other code refresh the
 * screen that is showing, and the back button finishes it.
 */
package com.talritia.teenpatti.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.talritia.ggg.activity.BaseActivity;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Room;
import com.talritia.teenpatti.R;

// The table screen for grounds 100-499
public class Game1Activity extends BaseActivity implements View.OnClickListener {
    private static Game1Activity instance;
    private TextView infoText;

    public static Game1Activity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game1);
        infoText = (TextView) findViewById(R.id.game1_info);
        findViewById(R.id.game1_back).setOnClickListener(this);
        instance = this;
        refresh();
    }

    // Shows the current room and the joined table's name
    public void refresh() {
        Room room = GameData.getInstance().getCurrentRoom();
        // With no current room the text starts empty, so a table name then follows a leading
        // newline.
        String text = room == null ? "" : getString(R.string.sp_room_info, room.getName(), room.getBootAmount());
        ISFSObject table = GameData.getInstance().tableInfo;
        if (table != null && table.getUtfString("tablename") != null) {
            text += "\n" + table.getUtfString("tablename");
        }
        infoText.setText(text);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points here, so a newer screen that has already been
        // published is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
