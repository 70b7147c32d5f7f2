/*
 * Starts the app the way a launcher would: the package's launch intent names the first activity,
 * which is loaded by class name and built with that intent. The test then checks that a fresh
 * install shows the consent screen with its layout visible, its policy text and its start button.
 */
package com.renlelix.mynameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: the package's launch intent, as a launcher takes it, starts
 * the consent screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchIntentStartsConsentScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        // Idling runs anything the screen posted on creation, so a screen that moved on at once
        // would show it here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PrivacyActivity.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacyLayout).getVisibility());
        TextView policy = (TextView) activity.findViewById(R.id.myprivacytext);
        assertTrue(policy.getText().toString().contains("Privacy Policy"));
        assertTrue(activity.findViewById(R.id.getstart).isShown());
    }
}
