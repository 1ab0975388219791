/*
 * Asks the package manager for the app's launcher intent, as Robolectric builds it from the merged
 * manifest, then loads the named activity class reflectively and starts it with that intent to
 * check that it is the start screen.
 */
package com.pellara.ossze;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: Android opens the activity that the manifest's launcher intent names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherIntentOpensStartScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName returns Class<?>, so the cast is unchecked, and the instanceof check below
        // is what confirms the type.
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        assertTrue(activity instanceof RestartContinue);
        System.out.println("Started " + activity.getLocalClassName() + ": " + activity.getTitle());
    }
}
