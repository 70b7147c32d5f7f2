/*
 * Lets the user pick a speech voice from a fixed list and saves the choice for the speaking
 * screen. onCreate builds the entries and hands them to LanguageAdapter for the list. The static
 * selectedIndex tracks the tapped row while the adapter highlights it. The OK button copies that
 * entry's label, voice value and position into the "prefs" preferences, then replaces this screen
 * with MainActivity, which reads "value" to set the engine's voice. The list must be filled before
 * the adapter is built, and the adapter must exist before OK can be pressed.
 */
package com.renlelix.mynameringtone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class LanguageList extends BaseActivity {

	ListView listView;
	Button okButton;
	ArrayList<LanguageItem> languages;
	LanguageAdapter adapter;
	SharedPreferences prefs;
	/**
	 * Static, so it keeps its value for the whole process and starts at 0. Pressing OK without
	 * tapping a row saves entry 0, "Default Style".
	 */
	public static int selectedIndex;
	private AdView adView = null;

	/**
	 * Rebuilds the list from scratch on each call. The order here is the on-screen order and fixes
	 * the positions saved as "itempos". Each entry pairs a label, the voice value passed to the
	 * engine and a flag drawable.
	 */
	private void populateLanguages() {
		languages = new ArrayList<LanguageItem>();
		// Shares the value "usenglishmale" with the "US English Male" entry two rows down, so both
		// speak alike. Only the saved position, 0 versus 2, tells them apart.
		languages.add(new LanguageItem("Default Style", "usenglishmale",
				R.drawable.us));
		languages.add(new LanguageItem("US English Female ", "usenglishfemale",
				R.drawable.us));
		languages.add(new LanguageItem("US English Male", "usenglishmale",
				R.drawable.us));

		languages.add(new LanguageItem("UK English Female",
				"ukenglishfemale", R.drawable.uk));

		languages.add(new LanguageItem("UK English Male", "ukenglishmale",
				R.drawable.uk));

		languages.add(new LanguageItem("Australian English Female",
				"auenglishfemale", R.drawable.australian_english));

		languages.add(new LanguageItem("US Spanish Female", "usspanishfemale",
				R.drawable.us_spanish));

		languages.add(new LanguageItem("US Spanish Male", "usspanishmale",
				R.drawable.us_spanish));

		languages.add(new LanguageItem("Chinese Female", "chchinesefemale",
				R.drawable.chinese));
		languages.add(new LanguageItem("Hong Kong Cantonese Female",
				"hkchinesefemale", R.drawable.hongkong));

		languages.add(new LanguageItem("Japanese Female", "jpjapanesefemale",
				R.drawable.japanese));
		languages.add(new LanguageItem("Korean Female", "krkoreanfemale",
				R.drawable.korean));

		languages.add(new LanguageItem("Canadian English Female",
				"caenglishfemale", R.drawable.canadian_english));

		languages.add(new LanguageItem("Hungarian Female",
				"huhungarianfemale", R.drawable.hungarian));
		languages.add(new LanguageItem("Brazilian Portuguese Female",
				"brportuguesefemale", R.drawable.brazilian_portugese));
		languages.add(new LanguageItem("European Portuguese Female",
				"eurportuguesefemale", R.drawable.european_portuguese));
		languages.add(new LanguageItem("European Portuguese Male",
				"eurportuguesemale", R.drawable.european_portuguese));
		languages.add(new LanguageItem("European Spanish Female",
				"eurspanishfemale", R.drawable.european_spanish));
		languages.add(new LanguageItem("European Spanish Male",
				"eurspanishmale", R.drawable.european_spanish));

		languages.add(new LanguageItem("European Catalan Female",
				"eurcatalanfemale", R.drawable.european_catalan));
		languages.add(new LanguageItem("European Czech Female",
				"eurczechfemale", R.drawable.european_czech));
		languages.add(new LanguageItem("European Danish Female",
				"eurdanishfemale", R.drawable.european_danish));

		languages.add(new LanguageItem("European Finnish Female",
				"eurfinnishfemale", R.drawable.european_finnish));
		languages.add(new LanguageItem("European French Female",
				"eurfrenchfemale", R.drawable.european_french));
		languages.add(new LanguageItem("European French Male",
				"eurfrenchmale", R.drawable.european_french));
		languages.add(new LanguageItem("European Norwegian Female",
				"eurnorwegianfemale", R.drawable.european_norwegian));

		languages.add(new LanguageItem("European Dutch Female",
				"eurdutchfemale", R.drawable.european_dutch));
		languages.add(new LanguageItem("European Polish Female",
				"eurpolishfemale", R.drawable.european_polish));
		languages.add(new LanguageItem("European Italian Female",
				"euritalianfemale", R.drawable.european_italian));

		languages.add(new LanguageItem("European Italian Male",
				"euritalianmale", R.drawable.european_italian));
		languages.add(new LanguageItem("European Turkish Female",
				"eurturkishfemale", R.drawable.european_turkish));
		languages.add(new LanguageItem("European Turkish Male",
				"eurturkishmale", R.drawable.european_turkish));

		languages.add(new LanguageItem("European German Female",
				"eurgermanfemale", R.drawable.european_german));
		languages.add(new LanguageItem("European German Male",
				"eurgermanmale", R.drawable.european_german));
		languages.add(new LanguageItem("Russian Female", "rurussianfemale",
                R.drawable.russian));

		languages.add(new LanguageItem("Russian Male", "rurussianmale",
                R.drawable.russian));
		languages.add(new LanguageItem("Swedish Female", "swswedishfemale",
                R.drawable.swedish));
		languages.add(new LanguageItem("Canadian French Female",
				"cafrenchfemale", R.drawable.canadian_french));

		languages.add(new LanguageItem("Canadian French Male",
				"cafrenchmale", R.drawable.canadian_french));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.langugae_list);
        setupRootView(R.id.rootViewGroup);
		// Same preferences file that MainActivity opens, so both screens read and write the same
		// keys.
		prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);

		listView = (ListView) findViewById(R.id.list);
		okButton = (Button) findViewById(R.id.okbut);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the entry at the last tapped position. The adapter is assigned later in
				// onCreate, but a click can only arrive after onCreate has returned.
				LanguageItem item = adapter.getItem(selectedIndex);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("name", item.getName());
				editor.putString("value", item.getValue());
				editor.putInt("itempos", selectedIndex);
				// commit writes synchronously, so the new voice is stored before MainActivity
				// starts and reads it.
				editor.commit();
				// Finishing first keeps this list off the back stack, so back from MainActivity
				// does not return here.
				finish();
				startActivity(new Intent(LanguageList.this, MainActivity.class));
			}
		});
		// Must run before the adapter is constructed, because the adapter receives this list.
		populateLanguages();
		adapter = new LanguageAdapter(this, R.layout.single_choice_items,
				languages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				selectedIndex = pos;
				// The position is passed to the adapter as well, and notifyDataSetChanged redraws
				// the visible rows so they reflect it.
				adapter.setSelectedPosition(pos);
				adapter.notifyDataSetChanged();

			}
		});
	}

}
