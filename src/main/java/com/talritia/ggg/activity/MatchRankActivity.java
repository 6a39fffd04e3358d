/*
 * Shows the award table of a match room. onCreate fills rankList from the room's awards, sets the
 * title, wires the close button and then posts message 1 to a MatchRankHandler; showRanks binds a
 * given list of lines to the ListView.
 */
package com.talritia.ggg.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talritia.ggg.R;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Room;

import java.util.ArrayList;

/**
 * The award table of the next match room (group 0 first, else group 1), one line per rank.
 */
public class MatchRankActivity extends BaseActivity {

    /** One line per rank with an award, "Rank N: D diamond, R ruby, C coins". */
    final ArrayList<String> rankList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_rank);

        GameData gameData = GameData.getInstance();
        // Group 1 is used only when group 0 is empty; if both are empty, the title and the list
        // stay as the layout has them.
        ArrayList<Room> rooms = gameData.getMatchList0().isEmpty()
                ? gameData.getMatchList1() : gameData.getMatchList0();
        if (!rooms.isEmpty()) {
            Room room = rooms.get(0);
            if (room.getName() != null) {
                ((TextView) findViewById(R.id.match_rank_title)).setText(room.getName());
            }
            for (int i = 0; i < room.awards.length; i++) {
                // Each row is {diamonds, rubies, coins}.
                int[] row = room.awards[i];
                // All-zero rows are skipped but still count, so ranks keep their numbers: rows
                // {0,0,0} and {5,0,100} give only "Rank 2: 5 diamond, 0 ruby, 100 coins".
                if (row[0] != 0 || row[1] != 0 || row[2] != 0) {
                    rankList.add("Rank " + (i + 1) + ": " + row[0] + " diamond, " + row[1]
                            + " ruby, " + row[2] + " coins");
                }
            }
        }
        findViewById(R.id.match_rank_close_button)
                .setOnClickListener(new CloseMatchRankClickListener(this));
        // Posted after rankList is filled, so whatever the message triggers sees the complete
        // list.
        new MatchRankHandler(this).sendEmptyMessage(1);
    }

    /**
     * Sets a new adapter over the given list on each call.
     */
    static void showRanks(MatchRankActivity activity, ArrayList<String> ranks) {
        ListView list = (ListView) activity.findViewById(R.id.match_rank_list);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, ranks));
    }
}
