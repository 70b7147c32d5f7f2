/*
 * First-run gate in front of the option screen. A stored "privacycheck" flag, in preferences named
 * after the package, decides the path. If the flag is unset, the consent panel with a privacy
 * policy link is shown, and the start button sets the flag and moves on. If it is set, the panel
 * stays hidden and a background task waits three seconds before opening the option screen.
 */
package com.renlelix.mynameringtone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PrivacyActivity extends Activity {
	Button startButton;
	TextView privacyText;
	RelativeLayout privacyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        privacyText = findViewById(R.id.myprivacytext);
        SharedPreferences preferences = getSharedPreferences(getPackageName(),MODE_PRIVATE);
        startButton = findViewById(R.id.getstart);
        privacyLayout = findViewById(R.id.privacyLayout);
        // Hidden up front so returning users never see the consent panel, even briefly.
        privacyLayout.setVisibility(View.GONE);
        privacyText.setClickable(true);
        // Needed for the anchor built below to respond to taps and open the privacy URL.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
		String text ="By continuing I agree to the <a href='"
                + getResources().getString(R.string.privacy_url)
                + "'> " + "Privacy Policy" + "</a>";
        privacyText.setText(Html.fromHtml(text));
        if(preferences.getBoolean("privacycheck",false))
        {
            DelayTask delayTask = new DelayTask();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // On newer releases the task goes to the thread pool rather than the default
                // executor.
                delayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                delayTask.execute();
            }
        }
        else
        {
            privacyLayout.setVisibility(View.VISIBLE);
        }
        startButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences(getPackageName(),MODE_PRIVATE).edit();
                editor.putBoolean("privacycheck",true);
                // commit writes synchronously, so the flag is stored before this screen closes.
                editor.commit();
                openOptionScreen();
            }
        });
    }

    private void openOptionScreen() {
        // Finishing first drops this screen from the back stack, so back from the option screen
        // does not return here.
        finish();
        startActivity(new Intent(PrivacyActivity.this, OptionScreen.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    class DelayTask extends AsyncTask<Void,Void,String>
    {
        @Override
        protected String doInBackground(Void... params) {
            return pauseBeforeStart(params);
        }

        protected String pauseBeforeStart(Void... params) {
            try {
                // Sleeps on the background thread, so the UI stays responsive. An interruption is
                // only logged, and the option screen still opens.
                Thread.sleep(3000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            onDelayFinished(s);
        }

        protected void onDelayFinished(String ret) {
            super.onPostExecute(ret);
            // Back during the pause finishes this screen, and then the option screen stays closed.
            if (!isFinishing()) {
                openOptionScreen();
            }


        }
    }
}
