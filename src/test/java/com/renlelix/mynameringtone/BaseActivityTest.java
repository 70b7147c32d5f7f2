/*
 * Checks BaseActivity's permission flow and loading cover through MainActivity under Robolectric.
 * Permission requests are read from the activity's shadow, results are fed straight into
 * onRequestPermissionsResult, and the loading timer is advanced by idling the main looper for set
 * times.
 */
package com.renlelix.mynameringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;

/**
 * Permissions and the loading indicator, through the create screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * This is the only permission the tests expect MainActivity to request, and it is compared as
     * an array with the requested list.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void missingPermissionIsAskedForAndItsResultReported() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);

        // MainActivity leaves a denial alone, and asks again on a grant while the system still
        // holds the permission back.
        activity.onRequestPermissionsResult(100, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        // The same request object means no new request was made after the denial.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        activity.onRequestPermissionsResult(100, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        // A new object with code 100 shows that the grant led to a second request, because the
        // shadow application still reports the permission as not granted.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedPermissionIsNotAskedFor() {
        // Granting before setup makes checkSelfPermission pass, so requestPermission skips the
        // system call and the shadow records no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void loadingMessageShowsForFiveSeconds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.loadingView.isShown());
        assertEquals("Loading please wait...", activity.loadingView.getText().toString());

        // 4900 ms of the five-second duration leaves the cover shown. The further 100 ms reaches
        // 5000 ms, where the posted hideLoading sets it to GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(activity.loadingView.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(activity.loadingView.isShown());
    }
}
