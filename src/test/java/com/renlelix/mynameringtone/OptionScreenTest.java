/*
 * Tests the option screen's navigation buttons and the rating dialog shown on Back, reading
 * started intents from the activity's shadow and the dialog from ShadowAlertDialog.
 */
package com.renlelix.mynameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The option screen: its two buttons open the voice list and the ringtone list, and Back asks
 * for a rating.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionScreenTest {
    OptionScreen activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(OptionScreen.class).setup().get();
    }

    String nextScreen() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Each Back must show a fresh dialog, because the previous one was closed by its button; the
     * latest dialog is the one just shown.
     */
    AlertDialog back() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Idles the main looper so that work the button posts, such as dismissal, has run before the
     * assertions.
     */
    void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsOpenVoiceListAndRingtoneList() {
        activity.findViewById(R.id.createBtn).performClick();
        assertEquals(LanguageList.class.getName(), nextScreen());
        activity.findViewById(R.id.myRingtones).performClick();
        assertEquals(MyRingTones.class.getName(), nextScreen());
    }

    @Test
    public void ratingDialogExitNoAndRateUs() {
        AlertDialog dialog = back();
        // Neutral is the "no" choice: it closes the dialog and leaves the screen open.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = back();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Negative opens the app's store page with a view intent and also closes the dialog.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.renlelix.mynameringtone", store.getDataString());
        assertFalse(dialog.isShowing());

        // Positive finishes the screen.
        click(back(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
