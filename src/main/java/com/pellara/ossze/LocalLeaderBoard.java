/*
 * Merges the score and level passed in the intent extras, stamped with the current time, into a
 * stored top-five list. It sorts the six rows by score, saves the first five back to the ldbossze
 * preferences, and shows all six rows with the new result highlighted. Four parallel arrays hold
 * score, level, timestamp and a marker that follows the new result through the sort. ujsor, saved
 * across re-creation, keeps the result from being inserted twice. This preference file is separate
 * from the game's ossze file, so starting a new game does not erase the leaderboard.
 */
package com.pellara.ossze;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalLeaderBoard extends AppCompatActivity {

    // The row of the new result after sorting; 5 while it is not on the stored top five.
    int ujsor = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_leader_board);

        // Minute precision on a 24-hour clock, with dots as separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd. HH.mm");
        String currentDate = sdf.format(new Date());

        // Index 5 is a scratch slot for the new result; only indices 0 to 4 are ever persisted.
        int[] container = {0,0,0,0,0,0};
        int[] pontok = {0,0,0,0,0,0};
        int[] szintek = {0,0,0,0,0,0};
        String[] idopontok = {"","","","","",""};

        Bundle extras = getIntent().getExtras();
        // Missing keys default to 0, and a score of 0 ends up as a blank row.
        int utolsopontszam = extras.getInt("pontszam", 0);
        int utolsoszint = extras.getInt("index", 0);
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("ldbossze", MODE_PRIVATE);

        for(int i = 0; i < container.length; i++) {
            container[i] = 0;
        }

        pontok[0] = prefs.getInt("lbp1", 0);
        pontok[1] = prefs.getInt("lbp2", 0);
        pontok[2] = prefs.getInt("lbp3", 0);
        pontok[3] = prefs.getInt("lbp4", 0);
        pontok[4] = prefs.getInt("lbp5", 0);

        szintek[0] = prefs.getInt("lbs1", 0);
        szintek[1] = prefs.getInt("lbs2", 0);
        szintek[2] = prefs.getInt("lbs3", 0);
        szintek[3] = prefs.getInt("lbs4", 0);
        szintek[4] = prefs.getInt("lbs5", 0);

        idopontok[0] = prefs.getString("lbd1", "");
        idopontok[1] = prefs.getString("lbd2", "");
        idopontok[2] = prefs.getString("lbd3", "");
        idopontok[3] = prefs.getString("lbd4", "");
        idopontok[4] = prefs.getString("lbd5", "");

        // A re-created screen (e.g. after rotation) gets the same extras, but a result that made
        // the top five is saved already, so only its row is marked again.
        if (savedInstanceState != null) ujsor = savedInstanceState.getInt("ujsor", 5);
        if (ujsor == 5) {
            pontok[5] = utolsopontszam;
            szintek[5] = utolsoszint;
            idopontok[5] = currentDate;
        }
        // Marks the new row, or on re-creation the stored row it already occupies, so the display
        // loop can find where it lands after sorting.
        container[ujsor] = 1;

        // Sorts by score, descending, swapping all four arrays together so each row stays intact.
        // Example: stored 500, 300, 200, 100, 50 and new 250 puts the new result at index 2 and
        // pushes 50 to index 5.
        for(int i = 0; i < container.length; i++) {
            for(int j = i; j < container.length; j++) {
                // The strict less-than means a new result equal to a stored score stays below it:
                // with a stored 100 and a new 100, the pair never swaps.
                if(pontok[i] < pontok[j]) {
                    int kicsere = pontok[i];
                    pontok[i] = pontok[j];
                    pontok[j] = kicsere;

                    kicsere = szintek[i];
                    szintek[i] = szintek[j];
                    szintek[j] = kicsere;

                    kicsere = container[i];
                    container[i] = container[j];
                    container[j] = kicsere;

                    String kicserestring = idopontok[i];
                    idopontok[i] = idopontok[j];
                    idopontok[j] = kicserestring;
                }
            }
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lbp1", pontok[0]);
        editor.putInt("lbp2", pontok[1]);
        editor.putInt("lbp3", pontok[2]);
        editor.putInt("lbp4", pontok[3]);
        editor.putInt("lbp5", pontok[4]);
        editor.putInt("lbs1", szintek[0]);
        editor.putInt("lbs2", szintek[1]);
        editor.putInt("lbs3", szintek[2]);
        editor.putInt("lbs4", szintek[3]);
        editor.putInt("lbs5", szintek[4]);
        editor.putString("lbd1", idopontok[0]);
        editor.putString("lbd2", idopontok[1]);
        editor.putString("lbd3", idopontok[2]);
        editor.putString("lbd4", idopontok[3]);
        editor.putString("lbd5", idopontok[4]);
        // commit() writes synchronously before the rows are drawn; the row at index 5, the lowest,
        // is not saved.
        editor.commit();

        TextView[] txtv = {findViewById(R.id.leaderbtextview1),findViewById(R.id.leaderbtextview2),
                findViewById(R.id.leaderbtextview3),findViewById(R.id.leaderbtextview4),
                findViewById(R.id.leaderbtextview5),findViewById(R.id.leaderbtextview6)};

        for(int i = 0; i < container.length; i++) {
            // Rows without a positive score, such as unused stored slots, are blank, and a marked
            // row with a zero score is neither highlighted nor recorded in ujsor.
            if(pontok[i] > 0) {
                if(container[i] == 1) {
                    // Records the sorted position so a re-created screen marks this row instead of
                    // adding the result again. If the result landed at index 5 it stays 5 and is
                    // re-added, which does no harm because that row was never saved.
                    ujsor = i;
                    txtv[i].setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.purple500, null));
                }
                // For example, level 7 with 250 points prints the date followed by "    7. szint
                // 250 pont".
                txtv[i].setText(idopontok[i].concat(String.format("  %3d. szint  %5d pont", szintek[i], pontok[i])));
            }
            else {
                txtv[i].setText("");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ujsor", ujsor);
    }
}
