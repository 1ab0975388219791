package com.pellara.ossze;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Plays the app as a user: screens are followed through the intents the app itself starts. */
class Play {

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the last click started, checking that it is the expected one. */
    static <T extends Activity> T follow(Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static MainActivity startGame(int buttonId) {
        open(RestartContinue.class).findViewById(buttonId).performClick();
        return follow(MainActivity.class);
    }

    /** Clicks, for each letter of the word, the first key that still holds it. */
    static void type(MainActivity game, String word) {
        for (char c : word.toCharArray())
            for (int i = 0; i < 12; i++)
                if (text(game.keystv[i]).equals(String.valueOf(c))) {
                    game.keystv[i].performClick();
                    break;
                }
    }

    static String text(TextView textView) {
        return textView.getText().toString();
    }

    /** Answers the open consent form with one of its buttons. */
    static void choose(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
