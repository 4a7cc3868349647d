/*
 * Robolectric tests of SSIDService and of the scan-result helpers that it and
 * widgetProvider_static use. The service is driven by intents whose actions share the prefix
 * ACTION. Each test saves networks and fakes scan results through Host, then runs the service to
 * the end with runService. It then checks which network the Wi-Fi shadow last enabled and which
 * toast came last. Best-conf picks the strongest saved network in range; best-all may also pick an
 * open network, which it adds before connecting.
 */
package mivario.nw.SSIDSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends Host {
	static final String ACTION = "mivario.nw.SSIDSelector.intent.action.";

	static Intent connectTo(String ssid) {
		return new Intent(ACTION + "verbindeSSID").putExtra("ssid", ssid);
	}

	/**
	 * networkId of the last enableNetwork call; getLastEnabledNetwork is null when there was no
	 * such call, which noNetworkInRangeConnectsNothing checks directly.
	 */
	int lastEnabled() {
		return shadowOf(wifi).getLastEnabledNetwork().first;
	}

	@Test
	public void connectsToANamedSavedNetworkSwitchingWifiOn() {
		save("Home");
		int work = save("Work");
		// Wi-Fi starts off, so the service must switch it on before it connects.
		wifi.setWifiEnabled(false);

		runService(connectTo("Work"));

		assertTrue(wifi.isWifiEnabled());
		assertEquals(work, lastEnabled());
		// second holds the disableOthers flag that was passed to enableNetwork.
		assertTrue(shadowOf(wifi).getLastEnabledNetwork().second);
	}

	@Test
	public void switchWlanTurnsWifiOffAndOn() {
		wifi.setWifiEnabled(true);
		runService(new Intent(ACTION + "switchWLAN"));
		assertFalse(wifi.isWifiEnabled());
		runService(new Intent(ACTION + "switchWLAN"));
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void bestConfConnectsToTheStrongestSavedNetworkInRange() {
		// A saved entry without an SSID comes first, and the choice must pass over it.
		wifi.addNetwork(new WifiConfiguration());
		save("Home");
		int work = save("Work");
		// Levels are in dBm, where higher is stronger. Cafe is strongest at -30 but not saved, so
		// best-conf must take Work at -50 over Home at -70.
		inRange(scanResult("Cafe", "[ESS]", -30), scanResult("Home", "[WPA2-PSK-CCMP][ESS]", -70),
				scanResult("Work", "[WPA2-PSK-CCMP][ESS]", -50));

		runService(new Intent(ACTION + "connectBestConf"));

		assertEquals(work, lastEnabled());
		assertEquals("Connecting to Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bestAllAddsAndConnectsAnOpenNetwork() {
		save("Home");
		// Secure at -20 is secured and not saved. Cafe at -40 is open and stronger than the saved
		// Home at -70, so best-all picks Cafe.
		inRange(scanResult("Home", "[WPA2-PSK-CCMP][ESS]", -70), scanResult("Secure", "[WPA2-PSK-CCMP][ESS]", -20),
				scanResult("Cafe", "[ESS]", -40));

		// The special ssid value sent by the widget's best-all button; with it, verbindeSSID acts
		// as best-all.
		runService(connectTo("##ALLNET##*#"));

		List<WifiConfiguration> saved = wifi.getConfiguredNetworks();
		assertEquals(2, saved.size());
		// The added network comes after Home, its SSID in quotes as the system stores it, with no
		// key management.
		WifiConfiguration added = saved.get(1);
		assertEquals("\"Cafe\"", added.SSID);
		assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		assertEquals(added.networkId, lastEnabled());
		assertEquals("Connecting to Cafe", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onEqualLevelsTheEarlierResultStays() {
		int home = save("Home");
		save("Work");
		// Both are at -50 and Home is scanned first; Home must win, so a later result replaces the
		// best only when it is strictly stronger.
		inRange(scanResult("Home", "[WEP][ESS]", -50), scanResult("Work", "[WEP][ESS]", -50));

		runService(connectTo("##CONFNET##*#"));

		assertEquals(home, lastEnabled());
	}

	@Test
	public void noNetworkInRangeConnectsNothing() {
		save("Home");
		inRange(scanResult("Cafe", "[ESS]", -40));
		runService(new Intent(ACTION + "connectBestConf"));
		assertNull(shadowOf(wifi).getLastEnabledNetwork());
		assertEquals("No Network found", ShadowToast.getTextOfLatestToast());

		// An empty scan list leaves best-all nothing to choose.
		inRange();
		runService(new Intent(ACTION + "connectBestAll"));
		assertNull(shadowOf(wifi).getLastEnabledNetwork());
		assertEquals("No Network found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = WifiNotReady.class)
	public void bestConfWhileWifiIsNotReadyFindsNoSavedNetwork() {
		// With no list of saved networks, even a network in range is not taken as saved.
		inRange(scanResult("Home", "[WPA2-PSK-CCMP][ESS]", -50));
		runService(new Intent(ACTION + "connectBestConf"));
		assertNull(shadowOf(wifi).getLastEnabledNetwork());
		assertEquals("No Network found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toastsTurnedOffInTheSettingsShowNone() {
		// The toast preference starts ticked; unticking it here means the service shows no toast
		// at all, not even its not-found message.
		Einstellungen settings = Robolectric.setupActivity(Einstellungen.class);
		CheckBoxPreference toast = (CheckBoxPreference) settings.findPreference("toast");
		assertTrue(toast.isChecked());
		toast.setChecked(false);

		runService(new Intent(ACTION + "connectBestAll"));

		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void securityOfAScanResultIsEapBeforePskBeforeWepElseOpen() {
		// EAP is checked before PSK and PSK before WEP: a string with both PSK and EAP gives EAP,
		// and one with WEP and PSK gives PSK.
		assertEquals("EAP", SSIDService.getScanResultSecurity(scanResult("A", "[WPA2-PSK+EAP-CCMP][ESS]", 0)));
		assertEquals("PSK", SSIDService.getScanResultSecurity(scanResult("A", "[WEP][WPA-PSK-TKIP]", 0)));
		assertEquals("WEP", SSIDService.getScanResultSecurity(scanResult("A", "[WEP][ESS]", 0)));
		assertEquals("Open", SSIDService.getScanResultSecurity(scanResult("A", "[ESS]", 0)));
	}

	@Test
	public void widgetProviderStaticBestConfNetConnectsTheStrongestSavedNetwork() {
		wifi.addNetwork(new WifiConfiguration());
		save("Home");
		int work = save("Work");
		inRange(scanResult("Home", "[ESS]", -80), scanResult("Work", "[ESS]", -60), scanResult("Cafe", "[ESS]", -10));

		// The static helper makes the best-conf choice outside the service, and its toast shows
		// only the network name.
		new widgetProvider_static().bestConfNet(app);

		assertEquals(work, lastEnabled());
		assertEquals("Work", ShadowToast.getTextOfLatestToast());
	}
}
