/*
 * Start menu that reads the saved game's score and next question number from the ossze
 * preferences. It then hides the continue section, offers to continue, or congratulates when every
 * level is done. Continue starts MainActivity, new game first clears the whole preference file,
 * and the third button opens ConsentActivity, which returns here.
 */
package com.pellara.ossze;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RestartContinue extends AppCompatActivity {

    String PREFNAME = "ossze";
    int MAXLEVEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restart_continue);
        // Levels are counted by the entries of the szavak string array, so the last level follows
        // its length.
        MAXLEVEL = getResources().getStringArray(R.array.szavak).length;

        TextView lastgametextview = findViewById(R.id.lastgametextview);
        Button lastgame = findViewById(R.id.lastgame);
        Button newgame = findViewById(R.id.newgame);
        Button leirasbtn = findViewById(R.id.leirasbtn);
        LinearLayout folytatlayout = findViewById(R.id.folytatlayout);

        lastgame.setOnClickListener(lastgameOnClick);
        newgame.setOnClickListener(newgameOnClick);
        leirasbtn.setOnClickListener(leirasOnClick);

        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(PREFNAME, MODE_PRIVATE);
        // A value of -1 marks that no game was saved. kerdesszam is the next question, so the
        // completed level shown is one less: 5 gives level 4.
        int utolsopontszam = prefs.getInt("pontszam", -1);
        int kovetkezokerdes = prefs.getInt("kerdesszam", 0);

        if(utolsopontszam == -1)
            folytatlayout.setVisibility(View.GONE);
        else {
            folytatlayout.setVisibility(View.VISIBLE);
            lastgame.setVisibility(View.VISIBLE);
            lastgametextview.setText(String.format("Legutóbb %5d pontot értél el\nés már teljesítetted a %3d. szintet!", utolsopontszam, kovetkezokerdes - 1));
        }

        // Checked after the branch above and overrides it. With 40 entries in szavak, a kerdesszam
        // of 40 or more shows the finished message and hides the continue button with INVISIBLE,
        // which keeps its space in the layout.
        if(kovetkezokerdes >= MAXLEVEL) {
            folytatlayout.setVisibility(View.VISIBLE);
            lastgame.setVisibility(View.INVISIBLE);
            lastgametextview.setText(String.format("Gratulálunk!\nMár végigjátszottad az összes szintet\nés %5d pontot értél el!", utolsopontszam));
        }
    }

    View.OnClickListener lastgameOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            goGame();
        }
    };

    View.OnClickListener newgameOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences(PREFNAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Removes every key in ossze, including the score and question number the continue
            // option reads; the leaderboard file ldbossze is untouched.
            editor.clear();
            editor.commit();

            goGame();
        }
    };

    View.OnClickListener leirasOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent inte = new Intent(getApplicationContext(), ConsentActivity.class);
            startActivity(inte);
        }
    };

    /**
     * finish() drops the menu from the back stack once the game has been started.
     */
    void goGame() {
        Intent inte = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(inte);
        finish();
    }
}
