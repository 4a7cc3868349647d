package mivario.nw.SSIDSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The host's part in the tests: the Wi-Fi device, the launcher's taps and Android's service start. */
abstract class Host {
	final Application app = RuntimeEnvironment.getApplication();
	final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	final SharedPreferences prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE);

	/** Saves a network as the system does, its SSID in quotes; returns its networkId. */
	int save(String ssid) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		return wifi.addNetwork(config);
	}

	/** Wi-Fi off or just switched on: the system hands out no list of saved networks. */
	@Implements(WifiManager.class)
	public static class WifiNotReady extends ShadowWifiManager {
		@Implementation
		protected List<WifiConfiguration> getConfiguredNetworks() {
			return null;
		}
	}

	void connect(String ssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(wifi).setConnectionInfo(info);
	}

	void inRange(ScanResult... results) {
		shadowOf(wifi).setScanResults(Arrays.asList(results));
	}

	static ScanResult scanResult(String ssid, String capabilities, int level) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.BSSID = "00:11:22:33:44:55";
		result.capabilities = capabilities;
		result.level = level;
		return result;
	}

	/**
	 * A tap on a widget or notification view: the PendingIntent RemoteViews bound to it, resolved
	 * to SSIDService as Android does for this app's target (Robolectric refuses implicit service
	 * intents outright).
	 */
	Intent tap(View view) {
		PendingIntent pending = (PendingIntent) view.getTag(
				Resources.getSystem().getIdentifier("pending_intent_tag", "id", "android"));
		assertTrue(shadowOf(pending).isServiceIntent());
		Intent intent = shadowOf(pending).getSavedIntent();
		assertEquals(SSIDService.class.getName(),
				app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
		return intent;
	}

	/** The system's broadcast after a connection change, with its extras. */
	void connectivityChange() {
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
		idle();
	}

	/** Starts SSIDService as Android starts an IntentService and runs its worker to the end. */
	void runService(Intent intent) {
		IntentService service = Robolectric.buildService(SSIDService.class, intent).create().startCommand(0, 1).get();
		shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View root, int id) {
		TextView view = root.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	static int image(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
