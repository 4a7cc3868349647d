package mivario.nw.SSIDSelector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings screen of the app. It shows res/xml/einstellungen.xml, whose values land in the
 * default shared preferences that getAnwendungsEinstellungen hands to the rest of the app.
 */
public class Einstellungen extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.einstellungen);
	}

	/**
	 * The preferences this screen writes, e.g. "toast".
	 */
	public static SharedPreferences getAnwendungsEinstellungen(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
