/*
 * Lists the files saved in the app's folder on external storage and plays one when its row is
 * tapped. onCreate turns each file name into a RingtoneItem holding the name and full path, then
 * shows them through RingtoneAdapter. A single MediaPlayer field is replaced on each tap, stopped
 * in onPause and released in onDestroy.
 */
package com.renlelix.mynameringtone;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class MyRingTones extends BaseActivity {
    ListView listView;
    ArrayList<RingtoneItem> ringtones;
    RingtoneAdapter adapter;
    MediaPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rintone_list);
        // Gives the first tap and onPause a player to release or stop before any file has been
        // chosen.
        player = new MediaPlayer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupRootView(R.id.rootViewGroup);
        initLoading();
        requestPermission(100,"android.permission.WRITE_EXTERNAL_STORAGE");
        setLoadingMessage("Loading please wait...");
        setLoadingDuration(5000L);
        listView = (ListView) findViewById(R.id.list);
        ringtones = new ArrayList<RingtoneItem>();
        try {
            // Same folder that MainActivity writes saved ringtones into: the external storage root
            // plus the app_name string.
            File appDir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath(), getResources().getString(
                    R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            appDir = appDir.getAbsoluteFile();
            // list returns null when the folder is missing or unreadable. The loop then throws,
            // the catch below only logs it, and the list is left without an adapter.
            String filesInsidefolder[] = appDir.list();
            for (String fileName : filesInsidefolder) {
                Log.d(getClass().getName(), "file name=========  " + appDir.getAbsolutePath());
                RingtoneItem ringtone = new RingtoneItem();
                ringtone.setName(fileName);
                // Joins folder and name with "/", so folder "/x/App" and file "a.mp3" give
                // "/x/App/a.mp3", which is parsed as the playback Uri.
                ringtone.setPath(appDir.getAbsolutePath() + "/" + fileName);
                ringtones.add(ringtone);
            }
            adapter = new RingtoneAdapter(this,R.layout.ringtone_itm,ringtones);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos,
                                        long id) {

                    RingtoneItem item = adapter.getItem(pos);
                    // Each tap releases the previous player. MediaPlayer.create returns null for
                    // files it can't open, and then nothing plays.
                    if (player != null) {
                        player.release();
                    }
                    player = MediaPlayer.create(MyRingTones.this, Uri.parse(item.getPath()));
                    if (player != null) {
                        player.start();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPermissionDenied(int requestCode,String permission) {

    }

    @Override
    public void onPermissionGranted(int requestCode,String permission) {
        requestPermission(requestCode,permission);
    }
    /**
     * Any exception is swallowed here, such as a null player after a failed create or a player
     * whose state does not allow stop.
     */
    public void stopPlayer()
    {
        try {
            player.stop();
        }
        catch (Exception ex)
        {
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The field is null if the last tap's MediaPlayer.create failed.
        if (player != null) {
            player.release();
        }
        Log.e("on destroy", "on null ");
    }
    @Override
    public void onPause()
    {
        super.onPause();
        stopPlayer();
        Log.e("on destroy", "on null ");
    }

}
