package com.renlelix.mynameringtone;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shared by the screens that write to external storage: asks for a permission and reports the
 * result, and shows a loading indicator over the screen's root view for a while.
 */
public class BaseActivity extends AppCompatActivity {
    ViewGroup rootView;
    TextView loadingView;
    /**
     * The handler takes the looper of the thread that builds the activity, which is the main
     * thread, so hideLoading changes the view on the UI thread.
     */
    Handler handler = new Handler();
    Runnable hideLoading = new Runnable() {

        @Override
        public void run() {
            // Fails with a NullPointerException if the timer fires before initLoading has created
            // the view.
            loadingView.setVisibility(View.GONE);
        }
    };

    public void setupRootView(int id) {
        // Must run before initLoading, which adds to this view. The id must name a ViewGroup, or
        // the cast throws.
        rootView = (ViewGroup) findViewById(id);
    }

    /**
     * Covers the root view with the loading message, which also keeps taps from the views below
     * until the loading duration has passed.
     */
    public void initLoading() {
        loadingView = new TextView(this);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setTextColor(Color.WHITE);
        loadingView.setBackgroundColor(ContextCompat.getColor(this, R.color.loading_background));
        loadingView.setClickable(true);
        // Adding the view last puts it above the other children, and the elevation also lifts it
        // above children that have their own elevation.
        ViewCompat.setElevation(loadingView, 100);
        rootView.addView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLoadingMessage(String message) {
        loadingView.setText(message);
    }

    public void setLoadingDuration(long millis) {
        // A new duration replaces the pending one, so an earlier, shorter timer can't hide the
        // view too soon.
        handler.removeCallbacks(hideLoading);
        // Nothing here makes the view visible again, so once it is hidden, a later duration does
        // not show it.
        handler.postDelayed(hideLoading, millis);
    }

    /**
     * Asks the system only when the permission is not granted yet; the answer arrives in
     * onRequestPermissionsResult.
     */
    public void requestPermission(int requestCode, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results line up with permissions by index. An empty array reports nothing.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(requestCode, permissions[i]);
            } else {
                onPermissionDenied(requestCode, permissions[i]);
            }
        }
    }

    /**
     * Hooks for subclasses, called once for each permission in a result. Both do nothing here.
     */
    public void onPermissionGranted(int requestCode, String permission) {
    }

    public void onPermissionDenied(int requestCode, String permission) {
    }
}
