/*
 * Lets the user choose which of the device's saved Wi-Fi networks the status notification lists,
 * and which of its switch rows show, then hands the choice to
 * widgetProvider_static.refreshNotification. onCreate reads the earlier choice from the private
 * "prefs" file and uses it to tick the network list and the three check boxes. The start button
 * writes all four keys in one commit and then refreshes the notification, while stop clears only
 * notifi1. The options menu opens Einstellungen.
 */
package mivario.nw.SSIDSelector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Main screen. It chooses the saved networks and the switches the notification shows (prefs
 * notifi1, notifiwlansw, notifibestconf, notifibestall) and starts or stops the notification.
 */
public class SSIDSelector extends Activity {
	/**
	 * Display names of the saved networks, in the order getConfiguredNetworks returned them; a
	 * list position indexes both the name here and its checked state in the ListView.
	 */
	ArrayList<String> alist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssidconnector);

		final SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		// split drops trailing empty strings, so "Work;" gives [Work]; an unset key gives [""],
		// which matches only a saved network whose SSID is empty or null.
		List<String> gewaehlt = Arrays.asList(prefs.getString("notifi1", "").split(";"));

		// Saved networks, quotes stripped as in widgetConfig.
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Null when Wi-Fi is off or not ready, as the WifiNotReady shadow in the tests makes it;
		// the list then stays empty, and start stores an empty string.
		List<WifiConfiguration> list = wifi.getConfiguredNetworks();
		if (list != null) {
			for (WifiConfiguration config : list) {
				alist.add(config.SSID == null ? "" : config.SSID.replaceAll("\"", ""));
			}
		}
		final ListView liste = (ListView) findViewById(R.id.liste);
		liste.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		liste.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, alist));
		// Ticks are restored by name, not by position, so a network saved in the meantime does not
		// move the choice to its neighbour.
		for (int i = 0; i < alist.size(); i++) {
			liste.setItemChecked(i, gewaehlt.contains(alist.get(i)));
		}

		final CheckBox wlanSW = (CheckBox) findViewById(R.id.CB_checkWlanSW);
		final CheckBox bestConf = (CheckBox) findViewById(R.id.CB_BestConfNet);
		final CheckBox bestAll = (CheckBox) findViewById(R.id.CB_BestAllNet);
		wlanSW.setChecked(prefs.getBoolean("notifiwlansw", false));
		bestConf.setChecked(prefs.getBoolean("notifibestconf", false));
		bestAll.setChecked(prefs.getBoolean("notifibestall", false));

		((Button) findViewById(R.id.start_notification)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Joined as widgetConfig joins them: Home and Work give "Home;Work;".
				String ssidList = "";
				for (int i = 0; i < alist.size(); i++) {
					if (liste.isItemChecked(i)) {
						ssidList = ssidList + alist.get(i) + ";";
					}
				}
				// commit writes synchronously, so refreshNotification on the next line already
				// sees all four new values.
				prefs.edit().putString("notifi1", ssidList)
						.putBoolean("notifiwlansw", wlanSW.isChecked())
						.putBoolean("notifibestconf", bestConf.isChecked())
						.putBoolean("notifibestall", bestAll.isChecked())
						.commit();
				widgetProvider_static.refreshNotification(SSIDSelector.this);
			}
		});

		// An empty list makes the notification code cancel the notification.
		((Button) findViewById(R.id.stopNotifi)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only notifi1 is cleared; the three switches keep their stored values for the
				// next start.
				prefs.edit().putString("notifi1", "").commit();
				widgetProvider_static.refreshNotification(SSIDSelector.this);
			}
		});

		((Button) findViewById(R.id.exit)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.configuration, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any other item goes to the default handling of the base class.
		if (item.getItemId() == R.id.opt_einstellungenBearbeiten) {
			startActivity(new Intent(this, Einstellungen.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
