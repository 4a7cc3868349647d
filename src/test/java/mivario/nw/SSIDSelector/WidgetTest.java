/*
 * Robolectric tests of the home-screen widgets. place registers a widget with Robolectric's host
 * and writes its per-widget keys as widgetConfig would. update sends widgetProvider the host's
 * update broadcast, and view reads back the drawn RemoteViews. The tests check row texts and icons
 * against the connection state. They also check that each tapped view carries its own service
 * request, that a connectivity broadcast redraws every widget of a provider, and that drawing
 * works with no earlier state in the process.
 */
package mivario.nw.SSIDSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends Host {
	final AppWidgetManager manager = AppWidgetManager.getInstance(app);

	/** Places a widget, stores its settings as widgetConfig does, and returns its id. */
	int place(Class<? extends AppWidgetProvider> provider, String ssids, boolean buttons) {
		int id = shadowOf(manager).createWidget(provider, R.layout.widget_layout);
		// One flag sets all three button switches, so a placed widget has either all its buttons
		// or none.
		prefs.edit().putString("ssid" + id, ssids).putBoolean("wlansw" + id, buttons)
				.putBoolean("confNetSW" + id, buttons).putBoolean("allNetSW" + id, buttons).commit();
		return id;
	}

	/** The host's update broadcast for the given widgets of widgetProvider. */
	void update(int... ids) {
		// Calls onReceive directly on a new provider; AppWidgetProvider.onReceive passes the
		// update action with these ids on to onUpdate.
		new widgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
	}

	View view(int id) {
		return shadowOf(manager).getViewFor(id);
	}

	@Test
	public void widgetDrawsItsStoredNetworksWithTheConnectedOneGreen() {
		connect("Work");
		wifi.setWifiEnabled(true);
		// Home then Work, with Work connected: row 2 is green, and row 3 is hidden because only
		// two networks are stored.
		int id = place(widgetProvider.class, "Home;Work;", true);
		update(id);

		View widget = view(id);
		assertEquals("Home", text(widget, R.id.textV1));
		assertEquals(R.drawable.wlan, image(widget, R.id.header1));
		assertEquals("Work", text(widget, R.id.textV2));
		assertEquals(R.drawable.wlan_green, image(widget, R.id.header2));
		assertNull(text(widget, R.id.textV3));
		assertEquals("ON", text(widget, R.id.wlan_switch_text));
		assertEquals(R.drawable.schalter, image(widget, R.id.wlan_switch_image));
		assertEquals("Best Conf", text(widget, R.id.textVconfnet));
		assertEquals("Best All", text(widget, R.id.textVallnet));

		// With Wi-Fi off, a second update switches both the text and the icon of the switch row.
		wifi.setWifiEnabled(false);
		update(id);
		assertEquals("OFF", text(widget, R.id.wlan_switch_text));
		assertEquals(R.drawable.schalter_off, image(widget, R.id.wlan_switch_image));
	}

	@Test
	public void oneUpdateOfSeveralWidgetsDrawsEachFromTheBareLayout() {
		// a fills three rows before b is drawn; b must show only Office, so leftover rows from a
		// must not carry over.
		int a = place(widgetProvider.class, "Home;Work;Cafe;", false);
		int b = place(widgetProvider.class, "Office;", false);
		update(a, b);

		assertEquals("Office", text(view(b), R.id.textV1));
		assertNull(text(view(b), R.id.textV2));
		assertNull(text(view(b), R.id.textV3));
	}

	/** Instrumenting the app puts its System.currentTimeMillis on Robolectric's still clock. */
	@Test
	@Config(instrumentedPackages = "mivario.nw.SSIDSelector")
	public void eachTapHandsSSIDServiceItsOwnRequest() {
		// The system shares PendingIntents whose intents differ only in extras unless their
		// request codes differ, so each tap below checks that its own ssid extra or action
		// survived.
		int a = place(widgetProvider.class, "Home;Work;", true);
		int b = place(widgetProvider.class, "Office;", false);
		update(a, b);
		// The notification's PendingIntents must also stay apart from the widgets'.
		prefs.edit().putString("notifi1", "Cafe;").commit();
		widgetProvider_static.refreshNotification(app);

		View widget = view(a);
		assertEquals("Work", tap(widget.findViewById(R.id.textV2)).getStringExtra("ssid"));
		assertEquals("Work", tap(widget.findViewById(R.id.header2)).getStringExtra("ssid"));
		assertEquals("Office", tap(view(b).findViewById(R.id.header1)).getStringExtra("ssid"));
		// The best-conf and best-all buttons carry special ssid values instead of a network name.
		assertEquals("##CONFNET##*#", tap(widget.findViewById(R.id.textVconfnet)).getStringExtra("ssid"));
		assertEquals("##ALLNET##*#", tap(widget.findViewById(R.id.headerallnet)).getStringExtra("ssid"));
		// The switch image carries the switchWLAN action, while a network row carries verbindeSSID
		// with its name.
		Intent request = tap(widget.findViewById(R.id.wlan_switch_image));
		assertEquals("mivario.nw.SSIDSelector.intent.action.switchWLAN", request.getAction());
		request = tap(widget.findViewById(R.id.textV1));
		assertEquals("mivario.nw.SSIDSelector.intent.action.verbindeSSID", request.getAction());
		assertEquals("Home", request.getStringExtra("ssid"));

		View notification = shadowOf(app.getSystemService(NotificationManager.class))
				.getNotification(1).contentView.apply(app, null);
		assertEquals("Cafe", tap(notification.findViewById(R.id.ImageView01)).getStringExtra("ssid"));
	}

	@Test
	public void connectivityChangeRedrawsEveryWidgetOfThatProvider() {
		// Both widgets belong to widgetProvider_1x4; the broadcast must redraw both, and only b's
		// network is the connected one.
		int a = place(widgetProvider_1x4.class, "Home;", false);
		int b = place(widgetProvider_1x4.class, "Work;", false);
		connect("Work");

		connectivityChange();

		assertEquals("Home", text(view(a), R.id.textV1));
		assertEquals(R.drawable.wlan, image(view(a), R.id.header1));
		assertEquals("Work", text(view(b), R.id.textV1));
		assertEquals(R.drawable.wlan_green, image(view(b), R.id.header1));
	}

	@Test
	public void configuredWidgetDrawsWhenNothingRanBeforeInTheProcess() {
		int id = place(widgetProvider_1x6.class, "Home;", false);
		// Clears the static wifi field of widgetProvider_static, as in a fresh process; the static
		// updateAppWidget must still draw the widget.
		widgetProvider_static.wifi = null;

		widgetProvider_1x6.updateAppWidget(app, manager, id);

		assertEquals("Home", text(view(id), R.id.textV1));
	}
}
