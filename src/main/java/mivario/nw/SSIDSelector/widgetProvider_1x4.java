/*
 * Like widgetProvider, this AppWidgetProvider forwards every callback to widgetProvider_static, so
 * both providers share one implementation.
 */
package mivario.nw.SSIDSelector;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class widgetProvider_1x4 extends AppWidgetProvider {   
	private static final String TAG = "SSIDSelector-widgetProvider";
	WifiManager wifi;
	private String ssid;
	private Boolean wlansw;

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	// The shared update runs before the base onUpdate, which does nothing by default in
    	// AppWidgetProvider.
    	widgetProvider_static.onUpdate(context, appWidgetManager, appWidgetIds);
    	super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
 
    /**
     * Static so the update can run without a provider instance; the widget id is passed on
     * unchanged.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        widgetProvider_static.updateAppWidget(context, appWidgetManager, appWidgetId);
    } 

	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// The class name passed here is the only argument that differs between the provider
		// classes.
		widgetProvider_static.onReceive(context, intent, "widgetProvider_1x4");
	}

}//Klassenende
