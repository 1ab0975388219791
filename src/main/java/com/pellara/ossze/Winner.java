/*
 * Displays the activity_winner layout; no views are wired and no data is read.
 */
package com.pellara.ossze;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Winner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);

    }
}
