package com.renlelix.mynameringtone;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.evvotor.SpeechEngine;
import org.evvotor.SynthesisListener;
import org.evvotor.exceptions.BusyException;
import org.evvotor.exceptions.EngineUnreachableException;
import org.evvotor.exceptions.InvalidApiKeyException;

public class MainActivity extends BaseActivity {

	SpeechEngine speechEngine;
	EditText inputText;
	Button createButton, saveButton;
	SharedPreferences prefs;

	/**
	 * Creates the engine and attaches a listener that only logs playback events. If construction
	 * throws, the field stays null.
	 */
	private void initSpeechEngine() {

		/**
		 * Listen for synthesis events
		 */
		try {
			speechEngine = SpeechEngine.getInstance(this);
			speechEngine.setListener(new SynthesisListener() {

				@Override
				public void onPlayCanceled() {
					// on play canceled
					Log.i("My Name Ringtone", "onPlayCanceled");
				}

				@Override
				public void onPlayFailed(Exception e) {
					// on play error
					Log.e("My Name Ringtone", "onPlayFailed");
				}

				@Override
				public void onPlayStart() {
					// on play start
					Log.i("My Name Ringtone", "onPlayStart");
				}

				@Override
				public void onPlayStopped() {
					// on playing stopped
					Log.i("My Name Ringtone", "onPlayStopped");

				}

				@Override
				public void onPlaySuccessful() {
					// on play successful
					Log.i("My Name Ringtone", "onPlaySuccessful");

				}

			});

		} catch (InvalidApiKeyException e) {
			// exception on engine initialization
			Log.e("My Name Ringtone", "Invalid API key\n" + e.getStackTrace());
		}
	}

	/**
	 * Returns a folder named after app_name on external storage. Returns null when the folder
	 * can't be created. Also returns null when storage isn't mounted, because appDir is only
	 * assigned inside the mounted branch.
	 */
	private File getOutputDirectory() {
		File appDir = null;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			appDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath(), getResources().getString(
					R.string.app_name));
			if (appDir != null) {
				// mkdirs() returns false when the folder already exists, so the exists() check
				// keeps that case from counting as a failure.
				if (!appDir.mkdirs() && !appDir.exists()) {
					Log.d("HeyBiz", "failed to create directory");
					return null;
				}
			}
		} else {
			Log.d("HeyBiz", "External storage is not mounted READ/WRITE.");
		}

		return appDir;
	}

	/**
	 * Closes the stream even when write() throws.
	 */
	public void writeBytesToFile(byte[] b, String outFile) throws IOException {

		// Beware, this will overwrite any previous file, without warning.
		FileOutputStream f = new FileOutputStream(outFile);
		try {
			f.write(b);
		} finally {
			f.close();
		}
		Log.d(getClass().getName(), "Done file writing");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Request code 100 is shared by every screen. The grant callback re-requests the same
        // permission.
        requestPermission(100,"android.permission.WRITE_EXTERNAL_STORAGE");
        setupRootView(R.id.rootViewGroup);
        initLoading();
        setLoadingMessage("Loading please wait...");
        setLoadingDuration(5000L);
		prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		initSpeechEngine();
		// Without an engine the screen can neither speak nor save, so it closes.
		if (speechEngine == null) {
			Toast.makeText(this, "Speech engine could not be started", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// Engine setup order matters here: the voice is read from "prefs" after the engine exists.
		speechEngine.setStreamType(AudioManager.STREAM_MUSIC);
		speechEngine.setVoice(prefs.getString("value", "usenglishfemale"));
		inputText = (EditText) findViewById(R.id.editText);
		createButton = (Button) findViewById(R.id.btn);
		saveButton = (Button) findViewById(R.id.saveBtn);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toString() never returns null, so only the trimmed-length check decides.
				// Whitespace-only input counts as empty.
				if (inputText.getText().toString() != null
						&& inputText.getText().toString().trim().length() > 0) {
					// Passes the trimmed text. The task ignores the empty params array and uses
					// the constructor argument instead.
					new SaveRingtoneTask(inputText.getText().toString().trim())
							.execute(new String[0]);
				} else {
					Toast.makeText(MainActivity.this, "Text is empty",
							Toast.LENGTH_LONG).show();
				}
			}

		});
		createButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (inputText.getText().toString() != null
						&& inputText.getText().toString().trim().length() > 0) {
					try {
						speechEngine.speak(inputText.getText().toString().trim());
					} catch (BusyException | EngineUnreachableException e) {
						e.printStackTrace();
						Toast.makeText(MainActivity.this, "Could not speak the text",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(MainActivity.this,
							"Enter text to create ringtone", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
	}

	@Override
	public void onPermissionDenied(int requestCode,String permission) {

	}

	/**
	 * Requests the permission again after it has been granted.
	 */
	@Override
	public void onPermissionGranted(int requestCode,String permission) {
		requestPermission(requestCode,permission);
	}

	/**
	 * The input text becomes the file name prefix. createTempFile appends a random part before
	 * ".mp3". A null directory means the system temp folder is used instead.
	 */
	public File createTempMp3File(String inputText) {
		File file = null;
		try {
			// createTempFile rejects a prefix shorter than three characters, so a shorter text is
			// padded. Any other exception is logged and null is returned.
			file = File.createTempFile(inputText.length() < 3 ? inputText + "__" : inputText, ".mp3",
					getOutputDirectory());
			Log.d(getClass().getName(), "file name========= " + file.getAbsolutePath());

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(getClass().getName(), e.getMessage());
		}

		return file;
	}

	public class SaveRingtoneTask extends AsyncTask {

		byte[] audioBytes;
		String text;
		ProgressDialog progressDialog;

		public SaveRingtoneTask(String text) {
			this.text = text;
		}

		protected String synthesizeAudio(String... params) {
			try {
				// Runs on the background thread. Any failure, such as a null file from
				// createTempMp3File, returns a message that is shown once the dialog is dismissed.
				audioBytes = speechEngine.synthesize(text);
				File mp3File = createTempMp3File(text);
				writeBytesToFile(audioBytes, mp3File.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
				return "Could not save the ringtone";
			}

			return null;
		}

		/**
		 * Called from onPostExecute on the UI thread. The null and isShowing checks guard against
		 * the dialog never having been shown. A message from a failed save is shown.
		 */
		protected void dismissProgress(String ret) {
			super.onPostExecute(ret);
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			if (ret != null)
				Toast.makeText(MainActivity.this, ret, Toast.LENGTH_LONG).show();
		}

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setMessage("Downloading...");
			progressDialog.show();
		}

		protected Object doInBackground(Object[] params) {
			return synthesizeAudio((String[]) params);
		}

		protected void onPostExecute(Object result) {
			dismissProgress((String) result);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("on destroy", "on null ");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("on destroy", "on null ");
	}

}
