/*
 * An AppWidgetProvider that hands each widget callback, and the static update that the
 * configuration screen calls after saving, straight on to widgetProvider_static.
 */
package mivario.nw.SSIDSelector;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class widgetProvider extends AppWidgetProvider {   
	private static final String TAG = "SSIDSelector-widgetProvider";
	WifiManager wifi;
	private String ssid;
	private Boolean wlansw;

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	widgetProvider_static.onUpdate(context, appWidgetManager, appWidgetIds);
    	super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
 
    /**
     * Static so that widgetConfig can refresh one widget right after saving its preferences,
     * without a provider instance.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        widgetProvider_static.updateAppWidget(context, appWidgetManager, appWidgetId);
    } 

	public void onReceive(Context context, Intent intent) {
		// The base class first dispatches standard widget broadcasts to onUpdate, so the shared
		// receiver also sees those same intents.
		super.onReceive(context, intent);
		widgetProvider_static.onReceive(context, intent, "widgetProvider");
	}

}//Klassenende
