/*
 * Home menu of the app. One image button opens the voice list that leads to creating a ringtone,
 * and another opens the saved ringtones. Each asks for storage write permission before starting
 * its screen. Back does not leave directly: it raises a rating dialog. The dialog's Exit button
 * finishes the screen, its Rate Us button opens the store listing, and its No button only closes
 * the dialog.
 */
package com.renlelix.mynameringtone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

public class OptionScreen extends BaseActivity {
    ImageView createButton, myRingtonesButton, animationButton;
    AlertDialog ratingDialog;

    Animation leftOutAnimation;
    private AdView adView = null;

    @Override
    public void onPermissionDenied(int requestCode, String permission) {

    }

    @Override
    public void onPermissionGranted(int requestCode, String permission) {
        requestPermission(requestCode, permission);
    }

    /**
     * Builds a new dialog on each call and stores it in ratingDialog before showing it, so the
     * button listeners, which run later, find it set.
     */
    public void showRatingDialog() {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        // Not cancelable, so neither back nor a touch outside can close it; one of the three
        // buttons must be chosen.
        alertBox.setCancelable(false);
        alertBox.setMessage("Dear user, your  rating will encourage us to provide better product,quality and service");
        alertBox.setTitle("Do you want to Rate us?");
        alertBox.setPositiveButton("Exit",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ratingDialog.dismiss();
                        finish();

                    }
                });
        alertBox.setNegativeButton("Rate Us",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ratingDialog.dismiss();
                        // This app's own package name, so the store listing shown is for this app.
                        final String appPackageName = getPackageName();
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            // Tries the store app's market scheme first. When no app handles it,
                            // startActivity throws and the catch below opens the same listing over
                            // https instead.
                            i.setData(Uri.parse("market://details?id=" + appPackageName));
                            startActivity(i);
                        } catch (Exception anfe) {
                            // no store app installed, fall back to the web page
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                            startActivity(i);
                        }

                    }
                });
        alertBox.setNeutralButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ratingDialog.dismiss();

                    }
                });
        ratingDialog = alertBox.create();
        ratingDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this screen by itself; leaving goes through
        // the dialog's Exit button.
        showRatingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);
        setupRootView(R.id.rootViewGroup);
        requestPermission(100, "android.permission.WRITE_EXTERNAL_STORAGE");
        createButton = (ImageView) findViewById(R.id.createBtn);
        myRingtonesButton = (ImageView) findViewById(R.id.myRingtones);
        animationButton = (ImageView) findViewById(R.id.animationmusic);
        leftOutAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.leftout);
        myRingtonesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requested on each tap as well as in onCreate. The next screen starts right away
                // without waiting for the answer.
                requestPermission(100, "android.permission.WRITE_EXTERNAL_STORAGE");
                Intent intent = new Intent(OptionScreen.this,
                        MyRingTones.class);
                startActivity(intent);
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestPermission(100, "android.permission.WRITE_EXTERNAL_STORAGE");
                Intent intent = new Intent(OptionScreen.this,
                        LanguageList.class);
                startActivity(intent);
            }
        });

    }

}
