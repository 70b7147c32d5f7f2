/*
 * Tests the consent screen in both states of the privacycheck flag, which lives in the prefs file
 * named after the package. When the flag is unset, the screen shows the policy with its link and a
 * start button. When it is set, the consent layout is hidden and the screen moves on after a
 * delay.
 */
package com.renlelix.mynameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Consent and start: the first launch asks for consent, later launches move on by themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void startButtonStoresConsentAndOpensOptionScreen() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView policy = (TextView) activity.findViewById(R.id.myprivacytext);
        // The policy text must hold a URLSpan whose target is the privacy_url string resource.
        URLSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        assertEquals(activity.getString(R.string.privacy_url), links[0].getURL());

        activity.findViewById(R.id.getstart).performClick();

        // Start must store the consent flag so that a later launch can skip this screen.
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean("privacycheck", false));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptionScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchSkipsConsentAndOpensOptionScreenAfterPause() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the activity is built.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("privacycheck", true).commit();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.privacyLayout).getVisibility());
        // After two seconds of real time the next screen must not have started yet, so the delay
        // is longer than that. The wait below then polls until the screen finishes.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        MainActivityTest.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptionScreen.class.getName(), next.getComponent().getClassName());
    }
}
