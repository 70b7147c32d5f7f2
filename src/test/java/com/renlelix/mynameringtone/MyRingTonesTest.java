/*
 * Checks the ringtone list screen against files in the app's folder on external storage. The first
 * test makes real files through the create screen's Save, while the second writes empty files
 * directly. In both tests each .mp3 is registered with ShadowMediaPlayer under the data source the
 * screen will use, so the fake player can prepare and play it. Tapping rows, pausing or destroying
 * the screen then shows up in the player's state.
 */
package com.renlelix.mynameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The ringtone list: the files that Save wrote are listed by name, a tap plays one, and leaving
 * the screen stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRingTonesTest {

    @Test
    public void savedRingtonesAreListedAndPlayed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "My Name Ringtone");
        MainActivity create = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each name is saved in turn, waiting until a file starting with that name exists before
        // the next Save is clicked.
        for (String name : new String[] {"Anna", "Bernd"}) {
            ((EditText) create.findViewById(R.id.editText)).setText(name);
            create.findViewById(R.id.saveBtn).performClick();
            MainActivityTest.waitFor(() -> folder.list() != null
                    && Arrays.stream(folder.list()).anyMatch(f -> f.startsWith(name)));
        }
        HashSet<String> saved = new HashSet<>(Arrays.asList(folder.list()));
        for (String file : saved) {
            // Registers a 2000 ms duration with no preparation delay for each saved file's path.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(create,
                    Uri.parse(new File(folder, file).getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }

        ActivityController<MyRingTones> controller = Robolectric.buildActivity(MyRingTones.class).setup();
        MyRingTones activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        HashSet<String> shown = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name))
                    .getText().toString());
        }
        // Two distinct files show that the second Save did not overwrite the first, and the list
        // must show exactly those names.
        assertEquals(2, saved.size());
        assertEquals(saved, shown);

        // Any row works here, because both files are registered.
        shadowOf(list).performItemClick(1);
        assertTrue(activity.player.isPlaying());
        controller.pause();
        assertFalse(activity.player.isPlaying());
    }

    @Test
    public void aFileThatCannotPlayIsSkippedAndEachPlayerIsReleased() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "My Name Ringtone");
        folder.mkdirs();
        // notes.txt gets no media info, so tapping it starts no playback. Empty files are enough
        // because the shadow player plays from the registered info rather than from the bytes.
        for (String file : new String[] {"Anna1.mp3", "Bernd2.mp3", "notes.txt"}) {
            new FileOutputStream(new File(folder, file)).close();
            if (file.endsWith(".mp3")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(folder, file).getAbsolutePath()),
                        new ShadowMediaPlayer.MediaInfo(2000, 0));
            }
        }
        ActivityController<MyRingTones> controller = Robolectric.buildActivity(MyRingTones.class).setup();
        MyRingTones activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Names are mapped to rows because the order in which the folder lists its files is not
        // fixed.
        Map<String, Integer> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.put(((RingtoneItem) list.getAdapter().getItem(i)).getName(), i);
        }

        shadowOf(list).performItemClick(rows.get("Anna1.mp3"));
        MediaPlayer first = activity.player;
        shadowOf(list).performItemClick(rows.get("notes.txt"));
        // Tapping another row, even one for a file that cannot play, releases the earlier player
        // and puts it in END.
        assertEquals(State.END, shadowOf(first).getState());
        shadowOf(list).performItemClick(rows.get("Bernd2.mp3"));
        MediaPlayer second = activity.player;
        assertTrue(second.isPlaying());
        // Running through destroy shows that the last player is released when the screen goes
        // away.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(second).getState());
    }
}
