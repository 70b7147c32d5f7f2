/*
 * Exercises the create screen with the speech engine running espeak-ng as a real process. Each
 * test mounts external storage, stores a voice value in prefs before the activity is built, clicks
 * buttons, and then polls until the result appears. The result is either listener callbacks logged
 * under the app's tag or files in the app's folder on external storage.
 */
package com.renlelix.mynameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The create screen: Create speaks the name in the chosen voice, Save writes its speech to a file.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    File folder;

    @Before
    public void setUp() {
        // The mounted state is set before the folder path is derived and the activity is built,
        // since Save writes under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "My Name Ringtone");
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .edit().putString("value", "eurgermanmale").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls up to 300 times at 50 ms, about 15 seconds, idling the main looper each round so
     * posted callbacks run. On timeout it returns without failing, which leaves the assertions
     * after it to fail.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Collects the message text of every ShadowLog entry for the tag, in the order logged.
     */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void createSpeaksTheName() throws Exception {
        ((EditText) activity.findViewById(R.id.editText)).setText("  Anna  ");
        activity.findViewById(R.id.btn).performClick();
        waitFor(() -> logged("My Name Ringtone").contains("onPlaySuccessful"));

        // The list must match exactly: one start, one success and nothing else, so no failure was
        // logged.
        assertEquals(List.of("onPlayStart", "onPlaySuccessful"), logged("My Name Ringtone"));
    }

    @Test
    public void saveWritesTheSpeechToAFileNamedAfterTheText() throws Exception {
        ((EditText) activity.findViewById(R.id.editText)).setText(" Anna ");
        activity.findViewById(R.id.saveBtn).performClick();
        // Waits for a single file longer than 44 bytes, the WAV header size, so the file is not
        // checked while only its header exists.
        waitFor(() -> folder.list() != null && folder.list().length == 1
                && new File(folder, folder.list()[0]).length() > 44);

        String[] files = folder.list();
        assertEquals(1, files.length);
        assertTrue(files[0], files[0].startsWith("Anna") && files[0].endsWith(".mp3"));
        byte[] audio = java.nio.file.Files.readAllBytes(new File(folder, files[0]).toPath());
        // The bytes are WAV despite the .mp3 name, so the first four bytes read RIFF.
        assertEquals("RIFF", new String(audio, 0, 4));
        assertTrue(audio.length > 1000);
    }

    @Test
    public void blankTextIsNeitherSpokenNorSaved() {
        ((EditText) activity.findViewById(R.id.editText)).setText("   ");
        activity.findViewById(R.id.btn).performClick();
        assertEquals("Enter text to create ringtone", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("Text is empty", ShadowToast.getTextOfLatestToast());
        // The folder may not exist at all when nothing was saved, hence the null check.
        assertTrue(folder.list() == null || folder.list().length == 0);
        assertTrue(logged("My Name Ringtone").isEmpty());
    }

    @Test
    public void aShortNameIsSavedAndAFailedSaveIsShown() throws Exception {
        ((EditText) activity.findViewById(R.id.editText)).setText("Jo");
        activity.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> folder.list() != null && folder.list().length == 1);
        assertTrue(folder.list()[0].startsWith("Jo"));

        // A file that stands where the folder should be makes the write fail.
        new File(folder, folder.list()[0]).delete();
        folder.delete();
        // A plain file at the folder's path keeps the save from creating its folder or writing a
        // file inside it.
        new java.io.FileOutputStream(folder).close();
        activity.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not save the ringtone", ShadowToast.getTextOfLatestToast());
    }
}
