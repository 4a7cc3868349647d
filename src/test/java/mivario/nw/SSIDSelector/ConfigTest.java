/*
 * Robolectric tests of widgetConfig, the screen the launcher opens when a widget is placed. Each
 * test saves networks through Host and opens the screen with the configure intent for a widget id.
 * It then checks the network check boxes, the OK button, the per-widget keys that are stored and
 * the result handed back to the launcher. The licence checker used here always answers not
 * licensed, so each opened screen shows the refusal dialog.
 */
package mivario.nw.SSIDSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest extends Host {
	/**
	 * Robolectric's widget host; okStoresTheChoicesAndDrawsTheWidget uses it to register a widget
	 * id whose drawn views getViewFor can return.
	 */
	final AppWidgetManager manager = AppWidgetManager.getInstance(app);

	/** Opens widgetConfig for a new widget as the launcher does, and lets the licence answer in. */
	widgetConfig open(int widgetId) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// setup runs create, start and resume, so the licence check starts. idle then runs
		// whatever widgetConfig posted to the main looper in answer, such as its dialog, before
		// the test reads the screen.
		widgetConfig config = Robolectric.buildActivity(widgetConfig.class, intent).setup().get();
		idle();
		return config;
	}

	@Test
	public void screenListsSavedNetworksAndTheRefusedLicenceKeepsOkOff() {
		save("Home");
		save("Work");
		widgetConfig config = open(7);

		LinearLayout networks = config.findViewById(R.id.configMain);
		// Two saved networks give two check boxes, in save order, with the quotes removed.
		assertEquals(2, networks.getChildCount());
		assertEquals("Home", ((CheckBox) networks.getChildAt(0)).getText().toString());
		networks.getChildAt(1).performClick();
		// Ticking a network does not enable OK while the licence is refused.
		assertFalse(config.findViewById(R.id.button_OK).isEnabled());

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.unlicensed_dialog_body), shadowOf(dialog).getMessage().toString());
		// The positive button opens the app's store page as a view intent, and the negative one
		// finishes the screen with a cancelled result.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(config).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://market.android.com/details?id=mivario.nw.SSIDSelector", store.getDataString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(config.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
	}

	@Test
	public void okStoresTheChoicesAndDrawsTheWidget() {
		save("Home");
		save("Work");
		// Unlike the bare ids 7, 9 and 3 of the other tests, this widget is known to the manager,
		// so the drawing made after OK can be read back.
		int id = shadowOf(manager).createWidget(widgetProvider.class, R.layout.widget_layout);
		widgetConfig config = open(id);

		((LinearLayout) config.findViewById(R.id.configMain)).getChildAt(1).performClick();
		config.findViewById(R.id.checkBox1).performClick();
		config.findViewById(R.id.cB_bestAllNet).performClick();
		config.findViewById(R.id.button_OK).performClick();

		// Each key carries the widget id as a suffix, and the list uses the same trailing ";"
		// format as notifi1: only Work was ticked, so the value is "Work;".
		assertEquals("Work;", prefs.getString("ssid" + id, null));
		assertTrue(prefs.getBoolean("wlansw" + id, false));
		assertTrue(prefs.getBoolean("allNetSW" + id, false));
		// checkBox1 stores wlansw and cB_bestAllNet stores allNetSW; confNetSW was left unticked,
		// so the default of true passed to getBoolean must come back as the stored false.
		assertFalse(prefs.getBoolean("confNetSW" + id, true));
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		// The only chosen network lands in the first text row.
		assertEquals("Work", text(shadowOf(manager).getViewFor(id), R.id.textV1));
		assertTrue(config.isFinishing());
	}

	@Test
	public void cancelLeavesTheWidgetUnplaced() {
		save("Home");
		widgetConfig config = open(9);
		config.findViewById(R.id.button_Cancel).performClick();
		assertTrue(config.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
		// A cancel also returns the widget id, so the host knows which widget was not placed.
		assertEquals(9, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	@Test
	@Config(shadows = WifiNotReady.class)
	public void withWifiOffTheScreenShowsItsSwitchesAndTheDialog() {
		// With WifiNotReady, getConfiguredNetworks returns null; the screen must still open and
		// show its switches and the dialog.
		widgetConfig config = open(3);
		assertEquals(View.VISIBLE, config.findViewById(R.id.checkBox1).getVisibility());
		assertFalse(config.findViewById(R.id.button_OK).isEnabled());
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}
}
