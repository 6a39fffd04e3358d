/*
 * Reads the notices once, when the screen is created, and does not update them while it is open.
 */
package com.talritia.ggg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.cardgame.Logger;
import com.google.q.GameDatabase;
import com.talritia.ggg.R;

import java.util.ArrayList;

/**
 * The valid notices of the local gameinfo table, newest first, "title: brief" per line. A tap
 * anywhere closes it.
 */
public class BillboardActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billboard);

        StringBuilder text = new StringBuilder();
        try {
            // getInstance() is null until GameDatabase.open has run, and the resulting exception
            // would be caught and logged below. GGGApplication.onCreate opens the store before any
            // screen starts.
            ArrayList<String[]> rows = GameDatabase.getInstance().query(
                    "select title, brief from gameinfo where isvalid=1 order by publishtime desc");
            for (String[] row : rows) {
                // Entries are separated by a blank line and the first entry has no separator, so
                // rows ("A","x") and ("B","y") become "A: x\n\nB: y".
                text.append(text.length() == 0 ? "" : "\n\n").append(row[0]).append(": ").append(row[1]);
            }
        } catch (RuntimeException e) {
            Logger.warn(logTag, "notices not read: " + e);
        }
        TextView textView = (TextView) findViewById(R.id.billboard_text);
        // When there are no notices or the query failed, the text set in the layout stays.
        if (text.length() > 0) {
            textView.setText(text);
        }
        textView.setOnClickListener(this);
        // Listening on both the text and the root means a tap on the text, as well as one around
        // it, finishes the screen.
        findViewById(R.id.billboard_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
