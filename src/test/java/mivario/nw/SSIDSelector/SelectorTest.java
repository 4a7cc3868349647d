/*
 * Robolectric tests of the main screen SSIDSelector and of the notification it starts. The tests
 * set up saved networks, connection info and stored prefs through Host, and drive the screen's
 * list, check boxes and buttons. They then read back notification id 1 by inflating its
 * RemoteViews. connectivityChange sends the system broadcast, which redraws the notification from
 * the stored prefs without the screen; the last test checks the update notice that this broadcast
 * also opens.
 */
package mivario.nw.SSIDSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectorTest extends Host {
	final NotificationManager notifications = app.getSystemService(NotificationManager.class);

	SSIDSelector open() {
		return Robolectric.setupActivity(SSIDSelector.class);
	}

	/**
	 * Inflates the posted RemoteViews into a real view tree so that text and image can read its
	 * rows; returns null when nothing is posted under id 1.
	 */
	View notification() {
		Notification posted = shadowOf(notifications).getNotification(1);
		return posted == null ? null : posted.contentView.apply(app, null);
	}

	@Test
	public void screenListsSavedNetworksAndStoresTheChoices() {
		save("Home");
		save("Work");
		save("Cafe");
		// The stored choice before the screen opens: only Work is ticked and the best-conf switch
		// is on.
		prefs.edit().putString("notifi1", "Work;").putBoolean("notifibestconf", true).commit();
		SSIDSelector screen = open();

		ListView liste = screen.findViewById(R.id.liste);
		// Positions follow save order: 0 Home, 1 Work, 2 Cafe.
		assertEquals("Home", liste.getItemAtPosition(0));
		assertFalse(liste.isItemChecked(0));
		assertTrue(liste.isItemChecked(1));
		assertTrue(((CheckBox) screen.findViewById(R.id.CB_BestConfNet)).isChecked());
		// This ticks Cafe while Work stays ticked, so the joined list keeps save order and reads
		// "Work;Cafe;".
		liste.performItemClick(null, 2, 2);
		screen.findViewById(R.id.CB_checkWlanSW).performClick();
		screen.findViewById(R.id.start_notification).performClick();

		assertEquals("Work;Cafe;", prefs.getString("notifi1", null));
		assertTrue(prefs.getBoolean("notifiwlansw", false));
		assertTrue(prefs.getBoolean("notifibestconf", false));
		assertFalse(prefs.getBoolean("notifibestall", true));
		// The second row of the notification shows Cafe, after Work in the first.
		assertEquals("Cafe", text(notification(), R.id.TextView02));
	}

	@Test
	public void notificationShowsStoredNetworksConnectedGreenAndAnUnknownOneYellow() {
		save("Home");
		save("Work");
		// Connected to Work with Wi-Fi on, so Work's row gets the green icon and Home's the plain
		// one.
		connect("Work");
		wifi.setWifiEnabled(true);
		SSIDSelector screen = open();
		((ListView) screen.findViewById(R.id.liste)).performItemClick(null, 0, 0);
		((ListView) screen.findViewById(R.id.liste)).performItemClick(null, 1, 1);
		screen.findViewById(R.id.CB_checkWlanSW).performClick();
		screen.findViewById(R.id.CB_BestAllNet).performClick();
		screen.findViewById(R.id.start_notification).performClick();

		View shown = notification();
		assertEquals("Home", text(shown, R.id.TextView01));
		assertEquals(R.drawable.wlan, image(shown, R.id.ImageView01));
		assertEquals(R.drawable.wlan_green, image(shown, R.id.ImageView02));
		// text returns null for a view that is not VISIBLE, so the unknown-network row is hidden
		// while the connected network is one of those chosen.
		assertNull(text(shown, R.id.TextViewUnKnownNet));
		assertEquals("ON", text(shown, R.id.TextViewWlanSW));
		// Best-conf was left unticked, so its row is hidden, while best-all shows and carries its
		// own action.
		assertNull(text(shown, R.id.TextViewBestConfNet));
		assertEquals("mivario.nw.SSIDSelector.intent.action.connectBestAll",
				tap(shown.findViewById(R.id.TextViewBestAllNet)).getAction());
		// Tapping a row's icon starts SSIDService with that network's name in the ssid extra.
		assertEquals("Work", tap(shown.findViewById(R.id.ImageView02)).getStringExtra("ssid"));
		// The body of the notification reopens this screen.
		assertEquals(SSIDSelector.class.getName(),
				shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent().getComponent().getClassName());

		// Guest is not in the list: after the broadcast the extra row names it with the yellow
		// icon, and Work loses its green.
		connect("Guest");
		connectivityChange();
		shown = notification();
		assertEquals("Guest", text(shown, R.id.TextViewUnKnownNet));
		assertEquals(R.drawable.wlan_yellow, image(shown, R.id.ImageViewUnKnownNet));
		assertEquals(R.drawable.wlan, image(shown, R.id.ImageView02));
	}

	@Test
	public void unknownSsidShowsNoYellowRow() {
		// No screen is opened here: the broadcast alone draws the notification from notifi1.
		prefs.edit().putString("notifi1", "Home;").commit();
		// Robolectric's default connection reports this placeholder SSID, and the notification
		// must not list it as an unknown network.
		assertEquals("<unknown ssid>", wifi.getConnectionInfo().getSSID());
		connectivityChange();
		assertEquals("Home", text(notification(), R.id.TextView01));
		assertNull(text(notification(), R.id.TextViewUnKnownNet));
	}

	@Test
	public void stopAndNothingStoredCancelTheNotification() {
		save("Home");
		prefs.edit().putString("notifi1", "Home;").commit();
		SSIDSelector screen = open();
		screen.findViewById(R.id.start_notification).performClick();
		assertEquals("Home", text(notification(), R.id.TextView01));

		// Stop empties notifi1, which cancels the notification; the later broadcast must not post
		// it again from the empty list.
		screen.findViewById(R.id.stopNotifi).performClick();

		assertEquals("", prefs.getString("notifi1", null));
		assertNull(notification());
		connectivityChange();
		assertNull(notification());
	}

	@Test
	public void menuOpensTheSettingsAndExitFinishes() {
		SSIDSelector screen = open();
		assertTrue(shadowOf(screen).clickMenuItem(R.id.opt_einstellungenBearbeiten));
		assertEquals(Einstellungen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.exit).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void updateNoticeStartsOncePerNewVersionCode() {
		// The first broadcast stores 1 under version and opens UpdateNotification; the second
		// finds the same stored value and opens nothing.
		connectivityChange();
		Intent notice = shadowOf(app).getNextStartedActivity();
		assertEquals(UpdateNotification.class.getName(), notice.getComponent().getClassName());
		assertEquals(1, prefs.getInt("version", 0));
		UpdateNotification shown = Robolectric.buildActivity(UpdateNotification.class, notice).setup().get();
		assertEquals(app.getString(R.string.Version13), ((TextView) shown.findViewById(R.id.updateText)).getText().toString());

		connectivityChange();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
