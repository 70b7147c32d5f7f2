/*
 * Drives the voice list screen: it taps a row, uses the adapter's background colour to confirm the
 * row is highlighted, presses OK, and checks what is stored in the prefs file and which screen
 * starts next.
 */
package com.renlelix.mynameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The voice list: a tapped row is highlighted, and OK saves it and opens the create screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageListTest {

    /**
     * Binds a fresh row with no recycled view, so the colour read is what getView sets for that
     * position now. It relies on setBackgroundColor leaving a ColorDrawable as the background.
     */
    static int background(ListView list, int position) {
        return ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor();
    }

    @Test
    public void tappedVoiceIsSavedAndCreateScreenOpens() {
        LanguageList activity = Robolectric.buildActivity(LanguageList.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals(39, list.getAdapter().getCount());

        shadowOf(list).performItemClick(3);
        // Row 0 stays transparent while row 3 takes the selected colour, so the two colours
        // differ.
        assertNotEquals(background(list, 0), background(list, 3));
        activity.findViewById(R.id.okbut).performClick();

        SharedPreferences prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        assertEquals("ukenglishfemale", prefs.getString("value", null));
        assertEquals("UK English Female", prefs.getString("name", null));
        assertEquals(3, prefs.getInt("itempos", -1));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
