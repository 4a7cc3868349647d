/*
 * Draws home-screen widgets and an ongoing notification that list saved Wi-Fi network names and
 * mark the one the device is connected to. Each entry is wired to a PendingIntent for a service
 * action that carries the entry's name. Widget settings come from the private "prefs" store under
 * keys suffixed with the widget id. They are split on semicolons and handed to
 * buildAndUpdateWidgets, which fills one RemoteViews per widget. onReceive redraws every widget
 * and the notification on connectivity, boot and switch broadcasts, and each widget entry point
 * must assign the shared static WifiManager before buildAndUpdateWidgets reads it. The instance
 * methods pick the strongest scanned network that has a saved configuration and enable it.
 */
package mivario.nw.SSIDSelector;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class widgetProvider_static {
	private static final String TAG = "SSIDSelector-widgetProvider";
	/**
	 * Settings of the widget that onUpdate is currently handling. They are overwritten on each
	 * loop pass and also passed on as arguments, so they only carry values from the preference
	 * reads to the build call.
	 */
	private static Boolean wlansw;
	private static Boolean confNetSW;
	private static Boolean allNetSW;
	
	/**
	 * Raw semicolon-separated network list of the widget that onUpdate is handling, before it is
	 * tokenized.
	 */
	private static String ssid;
	/**
	 * Shared between methods: buildAndUpdateWidgets reads this field and never assigns it, so
	 * onUpdate, updateAppWidget and onReceive each set it from the context first. Calling the
	 * build step before any of them have run would fail on a null field.
	 */
	static WifiManager wifi;
    /**
     * Labels returned by getScanResultSecurity. The first three are also the substrings searched
     * for in a scan result's capabilities string.
     */
    public final static String WEP = "WEP";
    public final static String PSK = "PSK";
    public final static String EAP = "EAP";
    public final static String OPEN = "Open";

	/**
	 * Redraws each widget id it is given, in array order. Every id gets its own settings and a
	 * fresh RemoteViews, which is pushed with AppWidgetManager.updateAppWidget once it is filled.
	 * An empty id array does nothing.
	 */
	public static void onUpdate(		Context 		context,
										AppWidgetManager appWidgetManager, 
										int[] 			appWidgetIds) {
		
		Log.v(TAG,"onUpdate");
		
		// Must come before the loop, because buildAndUpdateWidgets takes the connected network
		// from this static field.
		wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);									// wifi-service
		// All widgets and the notification share one private preferences file, and keys are told
		// apart by suffix.
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);			
		
		for(int i = 0; i < appWidgetIds.length; i++){
			// Each id starts from the bare layout, so no actions of the previous id remain.
			RemoteViews current_views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
			// Keys are the setting name plus the widget id, so widget 7 reads "ssid7", "wlansw7"
			// and so on. A widget with no saved list gets "", which yields no tokens and so no
			// network slots.
			ssid = prefs.getString("ssid"+appWidgetIds[i], "");
			wlansw = prefs.getBoolean("wlansw"+appWidgetIds[i],false);
			confNetSW = prefs.getBoolean("confNetSW"+appWidgetIds[i],false);
			allNetSW = prefs.getBoolean("allNetSW"+appWidgetIds[i],false);
			
			ArrayList<String> ssidListe = new ArrayList<String>();
			
			// StringTokenizer drops empty tokens, so "Home;;Work;" becomes just Home and Work. No
			// blank slots can appear from doubled or trailing separators.
			StringTokenizer st=new StringTokenizer(ssid,";");
			while(st.hasMoreTokens()){
				String ausgabe=st.nextToken();
				ssidListe.add(ausgabe);	
			}
			// The views are filled completely before the push on the next line. An update replaces
			// the widget's whole view set with what was built here.
			buildAndUpdateWidgets(context,current_views,ssidListe,wlansw,confNetSW,allNetSW);
			appWidgetManager.updateAppWidget(appWidgetIds[i],current_views);
		}
	}
	
	/**
	 * Fills one widget's RemoteViews. It shows up to ten network names, with a green icon for the
	 * one equal to the current connection and a plain icon for the others, then adds the optional
	 * Wi-Fi switch and the two marker entries. Slots beyond the list length get no calls, so they
	 * keep whatever the layout declares.
	 */
	private static void buildAndUpdateWidgets(	
			Context 		context, 
			RemoteViews 	current_views,
			ArrayList<String> 	ssidListe,
			Boolean wlansw,
			Boolean confNetSW,
			Boolean allNetSW) {
		
		//Eigenes WLAN holen
		String wlanid = wifi.getConnectionInfo().getSSID();
		// The null guard has to come before the quote stripping below, which calls a method on the
		// string.
		if(wlanid == null){wlanid = "";}
		// From API level 16 up, all double quotes are removed, so a reported "\"Home\"" compares
		// equal to the stored name Home. Below that level the value is compared as returned.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) wlanid = wlanid.replaceAll("\"", "");
        
		////////////////////////////////////////////////////////////////////////////////////////////
		// Netz 1 anzeigen, wenn eines angegeben
		////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 1 && (ssidListe.get(0)) != null){
	    	current_views.setTextViewText(R.id.textV1, ssidListe.get(0));
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(0));
	    	current_views.setViewVisibility(R.id.header1, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV1, View.VISIBLE);
            // The comparison is exact and case-sensitive: "home" does not match a connection to
            // "Home".
            if(ssidListe.get(0).equals(wlanid)){
				current_views.setImageViewResource(R.id.header1,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header1,R.drawable.wlan);
			}

			// The same action string is used by every network slot. Only the "ssid" extra tells
			// them apart.
			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(0));
			// Stored on the intent as given. It is the activity-launch flag, set on an intent that
			// is sent to a service.
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			// Intents with the same action that differ only in extras match one PendingIntent,
			// and with flag 0 an existing match is reused with its old extras. The request code is
			// therefore taken from the network name, so each name gets its own PendingIntent in
			// every widget and in the notification.
			int requestID = ssidListe.get(0).hashCode();
			// Flag 0 keeps an existing PendingIntent that has the same request code and intent.
			// Both the icon and the text of the slot share it, so tapping either sends the same
			// request.
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV1, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header1, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
	    // Netz 2 anzeigen, wenn eines angegeben
	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 2 && (ssidListe.get(1)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(1));
	    	current_views.setViewVisibility(R.id.header2, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV2, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV2, ssidListe.get(1));
            if(ssidListe.get(1).equals(wlanid)){
				current_views.setImageViewResource(R.id.header2,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header2,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(1));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(1).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV2, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header2, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
 	    // Netz 3 anzeigen, wenn eines angegeben
 	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 3 && (ssidListe.get(2)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(2));
	    	current_views.setViewVisibility(R.id.header3, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV3, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV3, ssidListe.get(2));
            if(ssidListe.get(2).equals(wlanid)){
				current_views.setImageViewResource(R.id.header3,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header3,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(2));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(2).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV3, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header3, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
 	    // Netz 4 anzeigen, wenn eines angegeben
 	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 4 && (ssidListe.get(3)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(3));
	    	current_views.setViewVisibility(R.id.header4, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV4, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV4, ssidListe.get(3));
            if(ssidListe.get(3).equals(wlanid)){
				current_views.setImageViewResource(R.id.header4,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header4,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(3));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(3).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV4, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header4, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
 	    // Netz 5 anzeigen, wenn eines angegeben
 	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 5 && (ssidListe.get(4)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(4));
	    	current_views.setViewVisibility(R.id.header5, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV5, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV5, ssidListe.get(4));
            if(ssidListe.get(4).equals(wlanid)){
				current_views.setImageViewResource(R.id.header5,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header5,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(4));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(4).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV5, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header5, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
 	    // Netz 6 anzeigen, wenn eines angegeben
 	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 6 && (ssidListe.get(5)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(5));
	    	current_views.setViewVisibility(R.id.header6, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV6, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV6, ssidListe.get(5));
            if(ssidListe.get(5).equals(wlanid)){
				current_views.setImageViewResource(R.id.header6,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header6,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(5));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(5).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV6, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header6, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
 	    // Netz 7 anzeigen, wenn eines angegeben
 	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 7 && (ssidListe.get(6)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(6));
	    	current_views.setViewVisibility(R.id.header7, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV7, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV7, ssidListe.get(6));
            if(ssidListe.get(6).equals(wlanid)){
				current_views.setImageViewResource(R.id.header7,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header7,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(6));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(6).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV7, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header7, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
 	    // Netz 8 anzeigen, wenn eines angegeben
 	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 8 && (ssidListe.get(7)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(7));
	    	current_views.setViewVisibility(R.id.header8, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV8, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV8, ssidListe.get(7));
            if(ssidListe.get(7).equals(wlanid)){
				current_views.setImageViewResource(R.id.header8,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header8,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(7));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(7).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV8, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header8, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
 	    // Netz 9 anzeigen, wenn eines angegeben
 	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 9 && (ssidListe.get(8)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(8));
	    	current_views.setViewVisibility(R.id.header9, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV9, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV9, ssidListe.get(8));
            if(ssidListe.get(8).equals(wlanid)){
				current_views.setImageViewResource(R.id.header9,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header9,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(8));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(8).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV9, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header9, pendingIntent);
		}
	    
	    ////////////////////////////////////////////////////////////////////////////////////////////
 	    // Netz 10 anzeigen, wenn eines angegeben
 	 	////////////////////////////////////////////////////////////////////////////////////////////
	    if(ssidListe.size() >= 10 && (ssidListe.get(9)) != null){
	    	Log.v(TAG,wlanid+"###"+ssidListe.get(9));
	    	current_views.setViewVisibility(R.id.header10, View.VISIBLE);
	    	current_views.setViewVisibility(R.id.textV10, View.VISIBLE);
	    	current_views.setTextViewText(R.id.textV10, ssidListe.get(9));
            if(ssidListe.get(9).equals(wlanid)){
				current_views.setImageViewResource(R.id.header10,R.drawable.wlan_green);
			}else{
				current_views.setImageViewResource(R.id.header10,R.drawable.wlan);
			}

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", ssidListe.get(9));
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = ssidListe.get(9).hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.textV10, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.header10, pendingIntent);
		}
	    
	    //////////////////////////////////////////////////////////////////////////////////////////////
	    // Wlan Schalter anzeigen
	    //////////////////////////////////////////////////////////////////////////////////////////////
        if(wlansw){
        	Log.v(TAG,"WLAN-SW TRUE");
        	current_views.setViewVisibility(R.id.wlan_switch_image, View.VISIBLE);
        	current_views.setViewVisibility(R.id.wlan_switch_text, View.VISIBLE);
        	// if wifi is enabled
        	if (wifi.isWifiEnabled()){
        		current_views.setTextViewText(R.id.wlan_switch_text, "ON");
        		current_views.setImageViewResource(R.id.wlan_switch_image, R.drawable.schalter);
   			// else wifi is disabled
            }else{
            	current_views.setImageViewResource(R.id.wlan_switch_image, R.drawable.schalter_off);
            	current_views.setTextViewText(R.id.wlan_switch_text, "OFF");
            } 	
        	// onReceive in this class reacts to the same action string. The tap here, however, is
        	// delivered through PendingIntent.getService.
        	Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.switchWLAN");
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			// The cast binds before the multiplication. The long time is cut to its low 32 bits
			// first, and the product then wraps as int arithmetic. Example: if the low bits give
			// 1000, the code is 11000. The code depends on the clock instead of on a name.
			int requestID = (int) System.currentTimeMillis()*11;
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.wlan_switch_image, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.wlan_switch_text, pendingIntent);
		}
        
        //////////////////////////////////////////////////////////////////////////////////////////////
  	    // AllNet switch anzeigen
  	    //////////////////////////////////////////////////////////////////////////////////////////////
		if(allNetSW){
			Log.v(TAG,"ALLNET TRUE");
			current_views.setViewVisibility(R.id.headerallnet, View.VISIBLE);
        	current_views.setViewVisibility(R.id.textVallnet, View.VISIBLE);
        	current_views.setTextViewText(R.id.textVallnet,"Best All");
        	current_views.setImageViewResource(R.id.headerallnet,R.drawable.wlan_blue);

			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			// A marker string is sent in the "ssid" extra instead of a network name, on the same
			// action as the network slots. The receiving service has to tell it apart by value.
			verbindungsIntent.putExtra("ssid", "##ALLNET##*#");
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			// The hash of the constant marker is used as the request code, the same way a network
			// slot uses its name.
			int requestID = "##ALLNET##*#".hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.headerallnet, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.textVallnet, pendingIntent);
		}
     
		//////////////////////////////////////////////////////////////////////////////////////////////
   	    // ConfigNet switch anzeigen
   	    //////////////////////////////////////////////////////////////////////////////////////////////
		if(confNetSW){
			Log.v(TAG,"CONFIGNET TRUE");
			current_views.setViewVisibility(R.id.headerconfnet, View.VISIBLE);
        	current_views.setViewVisibility(R.id.textVconfnet, View.VISIBLE);
        	current_views.setTextViewText(R.id.textVconfnet,"Best Conf");
        	current_views.setImageViewResource(R.id.headerconfnet,R.drawable.wlan_blue);
        	
			Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
			verbindungsIntent.putExtra("ssid", "##CONFNET##*#");
			verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			int requestID = "##CONFNET##*#".hashCode();
			PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
			current_views.setOnClickPendingIntent(R.id.headerconfnet, pendingIntent);
			current_views.setOnClickPendingIntent(R.id.textVconfnet, pendingIntent);
		}
		
    }
	
	/**
	 * Redraws a single widget from its own preference keys. It sets the static wifi field that
	 * buildAndUpdateWidgets reads.
	 */
	static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
            int appWidgetId){
		Log.v(TAG,"updateAppWidget");
        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);									// wifi-service
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);			
		RemoteViews current_views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		// The locals shadow the static fields of the same names. The keys and defaults match
		// onUpdate, so both paths draw a given widget the same way.
		String ssid = prefs.getString("ssid"+appWidgetId, "");
		Boolean wlansw = prefs.getBoolean("wlansw"+appWidgetId,false);
		Boolean confNetSW = prefs.getBoolean("confNetSW"+appWidgetId,false);
		Boolean allNetSW = prefs.getBoolean("allNetSW"+appWidgetId,false);
		
		ArrayList<String> ssidListe = new ArrayList<String>();
		// Tokenized the same way as in onUpdate, so empty segments are skipped.
		StringTokenizer st=new StringTokenizer(ssid,";");
		while(st.hasMoreTokens()){
			String ausgabe=st.nextToken();
			ssidListe.add(ausgabe);	
		}
		// The RemoteViews object is new for each call, so nothing from another widget's build is
		// carried over.
		buildAndUpdateWidgets(context,current_views,ssidListe,wlansw,confNetSW,allNetSW);
		appWidgetManager.updateAppWidget(appWidgetId,current_views);
	}
	
	/**
	 * Reacts to connectivity change, boot completed and the switch action, and ignores every other
	 * action. classname is the simple name of the widget provider class, which is appended to the
	 * package name to find that provider's widgets.
	 */
	public static void onReceive(Context context, Intent intent, String classname) {
		Log.v(TAG,"INTENT:"+intent.getAction());
		
		// The action is compared as an exact string. An intent without an action would throw here
		// before any branch runs.
		if (	(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))||
				(intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))||
				(intent.getAction().equals("mivario.nw.SSIDSelector.intent.action.switchWLAN"))) {
			// The version check runs before the notification refresh, so a newly installed version
			// opens its activity on the first matching broadcast.
			newVersionCheck(context);
			refreshNotification(context);
			
			String PACKAGE = context.getPackageName(); 
			Log.v(TAG,"onreceive");
			
			// The extras are read and logged. The BSSID lookup below calls getString on this
			// bundle, so the intent needs to carry extras.
			Bundle bundle = intent.getExtras();
			Log.v(TAG,"Intent"+intent);
			
			// The network info is used only for logging and plays no part in the redraw.
			NetworkInfo info= intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);									// wifi-service
			Log.v(TAG, "AKTUELLE BSSID" + wifi.getConnectionInfo().getSSID());
			
			Log.d("Inetify","Wifi is connected: "+ info);
			Log.v(TAG,"BSSID"+bundle.getString(WifiManager.EXTRA_BSSID));
			RemoteViews views = new RemoteViews(context.getPackageName(),
	                R.layout.widget_layout);

			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			
			// Builds the component from the package name and the class name, for example the
			// package plus ".WidgetProvider" when classname is "WidgetProvider".
			ComponentName widgetComponent = new ComponentName(PACKAGE, PACKAGE + "." + classname);
			// First pushes a bare layout to every widget of the component at once. The loop below
			// then redraws each widget with its own settings.
			appWidgetManager.updateAppWidget(widgetComponent, views);
			
			// Each id is redrawn through updateAppWidget, which also sets the static WifiManager
			// before building. No ids means the loop does nothing.
			int[] ids = appWidgetManager.getAppWidgetIds(widgetComponent);
			for(int i = 0; i < ids.length; i++){
				updateAppWidget(context,appWidgetManager,ids[i]);
			}
			Log.d(TAG,"Rufe Update mit: " + widgetComponent);
		}
  }

	/**
	 * Shows, refreshes or cancels the notification from the stored "notifi" preferences.
	 */
	static void refreshNotification(Context context) {
		// HONEYCOMB is API level 11, the first level with Notification.Builder. Older devices take
		// the constructor-based path.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			notificationLevel11AndUp(context);
		}
		else{
			notificationLowerThan11(context);
        }
	}

	/**
	 * Posts a plain notification under id 2 that states whether a network is connected, and opens
	 * the SSIDSelector activity when tapped. This path only shows or refreshes the notification
	 * and never cancels it.
	 */
	private static void notificationLowerThan11(Context context) { 

        WifiManager wifi;
        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String wlanid = wifi.getConnectionInfo().getSSID();  
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		
		// split drops trailing empty strings but keeps an empty string alone. "Home;Work" gives
		// [Home, Work] and an unset preference gives [""], so the size is never 0.
		ArrayList<String> ssidListe = new ArrayList<String>(Arrays.asList(prefs.getString("notifi1","").split(";")));
		
		if(ssidListe.size() != 0){
			if(ssidListe != null){
				
				// An empty first entry means no notification list is saved, and then nothing is
				// posted.
				if(!ssidListe.get(0).equals("")){
					int icon; 			            
			        CharSequence tickerText; 
			        CharSequence contentTitle = "SSID Selector";//Expanded Message Title
			        CharSequence contentText; //Expanded Message Text 	
			        
			        // The text only tells a null connection name from any other value. A connected
			        // name is shown as reported, with its quotes if it has any.
			        if(wlanid != null) {
			        	tickerText   = "SSID Selector - Connected to:"+ wlanid;	
			        	contentTitle = "SSID Selector";
			        	contentText  = "Connected to - "+ wlanid + " - Click to change";
			        	icon        = R.drawable.wlan_green;
			        	
			        } else {
			        	tickerText   = "SSID Selector - Not connected";
			        	contentTitle = "SSID Selector";
			        	contentText  = "Not connected to a WiFi - Click to change";
			        	
			        	icon = R.drawable.wlan;
			        	
			        }
			        String ns = Context.NOTIFICATION_SERVICE; 
			        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns); 
			        long when = System.currentTimeMillis(); 
			        // The timestamp is the moment of the build, and notify under the fixed id 2
			        // replaces the previous notification instead of stacking a new one.
			        Notification notification = new Notification(icon, tickerText, when);
			        Intent notificationIntent = new Intent(context, SSIDSelector.class); 
			        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0); 
			        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent); 
			        // Assigned, not OR-ed: ongoing is the only flag set, so the user cannot swipe
			        // the notification away.
			        notification.flags = Notification.FLAG_ONGOING_EVENT;
			        mNotificationManager.notify(2, notification); 		
			        }
				}
			}
	}
	
	/**
	 * Builds the notification with Notification.Builder, which is only available from API Level 11 on.
	 */
	private static void notificationLevel11AndUp(Context context) {
	// Tapping the body opens the SSIDSelector activity. Request code 0 and flag 0 reuse a matching
	// existing PendingIntent.
	Intent notificationIntent = new Intent(context, SSIDSelector.class); 
    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
	
	NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); //Get the notification manager
	  //Build the notification
	Notification.Builder mNotifyBuilder = new Notification.Builder(context)
	               .setSmallIcon(R.drawable.wlan)
	               .setTicker("SSIDSelector")
	               .setAutoCancel(false)
	               .setOngoing(true)
	               .setContentIntent(contentIntent);
	//Build the notification's appearance
	RemoteViews mRemoteViews =  new RemoteViews("mivario.nw.SSIDSelector", R.layout.notification);
	//Build the notification's appearance
	mRemoteViews = buildNotification(mRemoteViews,context,mNotifyBuilder);
	// A saved list posts or refreshes the notification under id 1, and an empty list cancels id 1.
	// Clearing the list therefore removes the notification on the next refresh.
	if(mRemoteViews != null){
		mNotifyBuilder.setContent(mRemoteViews);
	    mNotificationManager.notify(1, mNotifyBuilder.getNotification());
	}
	else{
		mNotificationManager.cancel(1);
	}
	
	}
	/**
	 * Fills the notification layout from the global "notifi1" list and the "notifibest*" and
	 * "notifiwlansw" switches, which are separate from the per-widget keys. It returns the filled
	 * views, or null if no list is saved. It shows up to six names, a yellow row for a connected
	 * network that is not in the list, and the optional switch and "best" rows.
	 */
	static RemoteViews buildNotification(RemoteViews mRemoteViews,Context context,Notification.Builder mNotifyBuilder){
		    
		        Boolean confNetSW=false;
		        Boolean allNetSW=false;
		        Boolean wlanSwitch=false;
		        
		        String wlanid;
		        
		        WifiManager wifi;
		        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		        wlanid = wifi.getConnectionInfo().getSSID();
		        // The placeholder "<unknown ssid>" is treated like no connection, so it can
		        // neither match a list entry nor show as an unknown network.
		        if(wlanid == null || wlanid.equals("<unknown ssid>") ){wlanid = "";}
			
		        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
				// Parsed with split, not StringTokenizer, so "A;;B" keeps an empty middle entry
				// and gives [A, "", B]. That blank name is then shown in a row.
				ArrayList<String> ssidListe = new ArrayList<String>(Arrays.asList(prefs.getString("notifi1","").split(";")));
				confNetSW = prefs.getBoolean("notifibestconf",false);
				allNetSW = prefs.getBoolean("notifibestall",false);
				wlanSwitch = prefs.getBoolean("notifiwlansw",false);
				
				if(ssidListe.size() != 0 && (ssidListe) != null){
					Boolean bekanntesNetz = false;
					// An unset list gives [""], so this test is what leads to the null return at
					// the end.
					if(!ssidListe.get(0).equals(""))
				 {			
		       	
					// Same quote stripping as in the widget code, so the membership test and the
					// row highlighting compare bare names.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) wlanid = wlanid.replaceAll("\"", "");
		        
			        // A linear scan for an exact match. A duplicate entry just sets the flag
			        // again.
			        Iterator<String> it = ssidListe.iterator();
			        while(it.hasNext()){
			        	String nextInList = it.next();
			            if(nextInList.equals(wlanid))bekanntesNetz = true;	
			        }
			        
			        // A connected network that is not in the list gets its own yellow row, and its
			        // name becomes the ticker and its icon the small icon. With no connection ("")
			        // the row is hidden.
			        if(!bekanntesNetz && !wlanid.equals("")){
			        	mRemoteViews.setViewVisibility(R.id.TextViewUnKnownNet, View.VISIBLE);
			    		mRemoteViews.setViewVisibility(R.id.ImageViewUnKnownNet, View.VISIBLE);
			    		mRemoteViews.setTextViewText(R.id.TextViewUnKnownNet,wlanid);
			    		mRemoteViews.setImageViewResource(R.id.ImageViewUnKnownNet,R.drawable.wlan_yellow);
			    		mNotifyBuilder.setTicker("SSID Selector - "+wlanid);
			    		mNotifyBuilder.setSmallIcon(R.drawable.wlan_yellow);
			        }else{
			        	// These rows are hidden explicitly, and so are the switch and "best" rows
			        	// below, because the same layout serves both states.
			        	mRemoteViews.setViewVisibility(R.id.TextViewUnKnownNet,View.GONE);
			        	mRemoteViews.setViewVisibility(R.id.ImageViewUnKnownNet,View.GONE);
			        }
			        
			        // The switch row shows the Wi-Fi state as it was when built, like the widget
			        // switch.
			        if(wlanSwitch){
			        	mRemoteViews.setViewVisibility(R.id.TextViewWlanSW,View.VISIBLE);
			        	mRemoteViews.setViewVisibility(R.id.ImageViewWlanSW,View.VISIBLE);
			        	if (wifi.isWifiEnabled()){
                    		mRemoteViews.setTextViewText(R.id.TextViewWlanSW, "ON");
                    		mRemoteViews.setImageViewResource(R.id.ImageViewWlanSW, R.drawable.schalter);
               			// else wifi is disabled
                        }else{
                        	mRemoteViews.setImageViewResource(R.id.ImageViewWlanSW, R.drawable.schalter_off);
                        	mRemoteViews.setTextViewText(R.id.TextViewWlanSW,"OFF");
                        } 	
			        	Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.switchWLAN");
    					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    					// The clock-based code is computed as in the widget, with int wraparound
    					// after truncating the long.
    					int requestID = (int) System.currentTimeMillis()*11;
    					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
    					mRemoteViews.setOnClickPendingIntent(R.id.ImageViewWlanSW, pendingIntent);
    					mRemoteViews.setOnClickPendingIntent(R.id.TextViewWlanSW, pendingIntent);
			        }else{
			        	mRemoteViews.setViewVisibility(R.id.TextViewWlanSW,View.GONE);
			        	mRemoteViews.setViewVisibility(R.id.ImageViewWlanSW,View.GONE);
			        }
			        
			        // Unlike the widget, the "best" rows use their own actions, connectBestConf
			        // and connectBestAll, and carry no marker extra.
			        if(confNetSW){
			        	mRemoteViews.setViewVisibility(R.id.TextViewBestConfNet,View.VISIBLE);
			        	mRemoteViews.setViewVisibility(R.id.ImageViewBestConfNet,View.VISIBLE);
			        	mRemoteViews.setTextViewText(R.id.TextViewBestConfNet,"Best Net");
			        	mRemoteViews.setImageViewResource(R.id.ImageViewBestConfNet,R.drawable.option);
			        	Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.connectBestConf");
    					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    					// Multipliers 12 and 13 give the two "best" rows different request codes
    					// within one build. Example: low bits 1000 give 12000 and 13000.
    					int requestID = (int) System.currentTimeMillis()*12;
    					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
    					mRemoteViews.setOnClickPendingIntent(R.id.ImageViewBestConfNet, pendingIntent);
    					mRemoteViews.setOnClickPendingIntent(R.id.TextViewBestConfNet, pendingIntent);
    					
			        }else{
			        	mRemoteViews.setViewVisibility(R.id.TextViewBestConfNet,View.GONE);
			        	mRemoteViews.setViewVisibility(R.id.ImageViewBestConfNet,View.GONE);
			        }
			        
			        if(allNetSW){
			        	mRemoteViews.setViewVisibility(R.id.TextViewBestAllNet,View.VISIBLE);
			        	mRemoteViews.setViewVisibility(R.id.ImageViewBestAllNet,View.VISIBLE);
			        	mRemoteViews.setTextViewText(R.id.TextViewBestAllNet,"Best All Net");
			        	mRemoteViews.setImageViewResource(R.id.ImageViewBestAllNet,R.drawable.option);
			        	Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.connectBestAll");
    					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    					int requestID = (int) System.currentTimeMillis()*13;
    					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
    					mRemoteViews.setOnClickPendingIntent(R.id.ImageViewBestAllNet, pendingIntent);
    					mRemoteViews.setOnClickPendingIntent(R.id.TextViewBestAllNet, pendingIntent);
			        }else{
			        	mRemoteViews.setViewVisibility(R.id.TextViewBestAllNet,View.GONE);
			        	mRemoteViews.setViewVisibility(R.id.ImageViewBestAllNet,View.GONE);
			        }
			        
			    // Six network rows at most. If several rows equal the connection, each one sets
			    // the green icon and ticker, so the last of them wins. A match also overrides
			    // nothing from the yellow branch, since a listed name never takes that branch.
			    if(ssidListe.size() >= 1){
			    	mRemoteViews.setViewVisibility(R.id.TextView01, View.VISIBLE);
			    	mRemoteViews.setViewVisibility(R.id.ImageView01, View.VISIBLE);
			    	mRemoteViews.setTextViewText(R.id.TextView01, ssidListe.get(0));
			    	if(wlanid.equals(ssidListe.get(0))){
			    		mRemoteViews.setImageViewResource(R.id.ImageView01,R.drawable.wlan_green);
			    		mNotifyBuilder.setTicker("SSID Selector - "+ssidListe.get(0));
			    		mNotifyBuilder.setSmallIcon(R.drawable.wlan_green);
			    	}else{
			    		mRemoteViews.setImageViewResource(R.id.ImageView01,R.drawable.wlan);
			    	}
					Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
					verbindungsIntent.putExtra("ssid", ssidListe.get(0));
					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					// The request code comes from the name, as in the widget. The same name
					// therefore reuses one PendingIntent in the widget and in the notification.
					int requestID = ssidListe.get(0).hashCode();
					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
					// Only the icon of a network row is made clickable. Its text view gets no
					// click intent.
					mRemoteViews.setOnClickPendingIntent(R.id.ImageView01, pendingIntent);
				}
			    if(ssidListe.size() >= 2){
			    	mRemoteViews.setViewVisibility(R.id.TextView02, View.VISIBLE);
			    	mRemoteViews.setViewVisibility(R.id.ImageView02, View.VISIBLE);
			    	mRemoteViews.setTextViewText(R.id.TextView02, ssidListe.get(1));
			    	if(wlanid.equals(ssidListe.get(1))){
			    		mRemoteViews.setImageViewResource(R.id.ImageView02,R.drawable.wlan_green);
			    		mNotifyBuilder.setSmallIcon(R.drawable.wlan_green);
			    		mNotifyBuilder.setTicker("SSID Selector - "+ssidListe.get(1));
			    	}else{
			    		mRemoteViews.setImageViewResource(R.id.ImageView02,R.drawable.wlan);
			    	}
					Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
					verbindungsIntent.putExtra("ssid", ssidListe.get(1));
					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					int requestID = ssidListe.get(1).hashCode();
					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
					mRemoteViews.setOnClickPendingIntent(R.id.ImageView02, pendingIntent);
				}
			    if(ssidListe.size() >= 3){
			    	mRemoteViews.setViewVisibility(R.id.TextView03, View.VISIBLE);
			    	mRemoteViews.setViewVisibility(R.id.ImageView03, View.VISIBLE);
			    	mRemoteViews.setTextViewText(R.id.TextView03, ssidListe.get(2));
			    	if(wlanid.equals(ssidListe.get(2))){
			    		mRemoteViews.setImageViewResource(R.id.ImageView03,R.drawable.wlan_green);
			    		mNotifyBuilder.setSmallIcon(R.drawable.wlan_green);
			    		mNotifyBuilder.setTicker("SSID Selector - "+ssidListe.get(2));
			    		
			    	}else{
			    		mRemoteViews.setImageViewResource(R.id.ImageView03,R.drawable.wlan);
			    	}
					Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
					verbindungsIntent.putExtra("ssid", ssidListe.get(2));
					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					int requestID = ssidListe.get(2).hashCode();
					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
					mRemoteViews.setOnClickPendingIntent(R.id.ImageView03, pendingIntent);
				}
			    if(ssidListe.size() >= 4){
			    	mRemoteViews.setViewVisibility(R.id.TextView04, View.VISIBLE);
			    	mRemoteViews.setViewVisibility(R.id.ImageView04, View.VISIBLE);
			    	mRemoteViews.setTextViewText(R.id.TextView04, ssidListe.get(3));
			    	if(wlanid.equals(ssidListe.get(3))){
			    		mRemoteViews.setImageViewResource(R.id.ImageView04,R.drawable.wlan_green);
			    		mNotifyBuilder.setSmallIcon(R.drawable.wlan_green);
			    		mNotifyBuilder.setTicker("SSID Selector - "+ssidListe.get(3));
			    	}else{
			    		mRemoteViews.setImageViewResource(R.id.ImageView04,R.drawable.wlan);
			    	}
					Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
					verbindungsIntent.putExtra("ssid", ssidListe.get(3));
					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					int requestID = ssidListe.get(3).hashCode();
					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
					mRemoteViews.setOnClickPendingIntent(R.id.ImageView04, pendingIntent);
				}
			    if(ssidListe.size() >= 5){
			    	mRemoteViews.setViewVisibility(R.id.TextView05, View.VISIBLE);
			    	mRemoteViews.setViewVisibility(R.id.ImageView05, View.VISIBLE);
			    	mRemoteViews.setTextViewText(R.id.TextView05, ssidListe.get(4));
			    	if(wlanid.equals(ssidListe.get(4))){
			    		mRemoteViews.setImageViewResource(R.id.ImageView05,R.drawable.wlan_green);
			    		mNotifyBuilder.setSmallIcon(R.drawable.wlan_green);
			    		mNotifyBuilder.setTicker("SSID Selector - "+ssidListe.get(4));
			    	}else{
			    		mRemoteViews.setImageViewResource(R.id.ImageView05,R.drawable.wlan);
			    	}
					Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
					verbindungsIntent.putExtra("ssid", ssidListe.get(4));
					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					int requestID = ssidListe.get(4).hashCode();
					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
					mRemoteViews.setOnClickPendingIntent(R.id.ImageView05, pendingIntent);
				}
			    if(ssidListe.size() >= 6){
			    	mRemoteViews.setViewVisibility(R.id.TextView06, View.VISIBLE);
			    	mRemoteViews.setViewVisibility(R.id.ImageView06, View.VISIBLE);
			    	mRemoteViews.setTextViewText(R.id.TextView06, ssidListe.get(5));
			    	if(wlanid.equals(ssidListe.get(5))){
			    		mRemoteViews.setImageViewResource(R.id.ImageView06,R.drawable.wlan_green);
			    		mNotifyBuilder.setSmallIcon(R.drawable.wlan_green);
			    		mNotifyBuilder.setTicker("SSID Selector - "+ssidListe.get(5));
			    	}else{
			    		mRemoteViews.setImageViewResource(R.id.ImageView06,R.drawable.wlan);
			    	}
					Intent verbindungsIntent = new Intent("mivario.nw.SSIDSelector.intent.action.verbindeSSID");
					verbindungsIntent.putExtra("ssid", ssidListe.get(5));
					verbindungsIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					int requestID = ssidListe.get(5).hashCode();
					PendingIntent pendingIntent = PendingIntent.getService(context, requestID, verbindungsIntent, 0);
					mRemoteViews.setOnClickPendingIntent(R.id.ImageView06, pendingIntent);
			    }
			    // Reached whenever the list's first entry is not empty, even if all the switches
			    // are off.
			    return mRemoteViews;
			}
				}
			// null tells notificationLevel11AndUp to cancel notification id 1.
			return null;
	}
	
	/**
	 * Chooses, from the current scan results, the network with the strongest signal among those
	 * that have a saved configuration. It shows its name in a toast and enables it. With no
	 * results, or no configured match, it only logs.
	 */
	public void bestConfNet(Context context){
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);		
		// startScan returns at once. The list read on the next line holds whatever results the
		// WifiManager has at that point.
		wifi.startScan();			
		//Liste der aktuell sichtbaren WLAN´s holen
		List<ScanResult> results = wifi.getScanResults(); 
		ScanResult bestResult = null;
		
		if(results != null){
			if (results.size() > 0){
				// Takes the first configured network as the starting candidate and stops at the
				// first hit, because the loop condition checks bestResult.
				for(int x = 0; bestResult == null && x < results.size();x++){
					Log.v(TAG,"I-aktResult"+results.get(x).SSID);
					Log.v(TAG,"I-isSchoConfig"+istSchonInConfig(results.get(x), wifi));
					if(istSchonInConfig(results.get(x), wifi)!=null){
						Log.v(TAG,"I-Securitiy "+getScanResultSecurity(results.get(x)));
						bestResult = results.get(x);
					}
				}
				if(bestResult!= null){
					Log.v(TAG,"I-bestResult"+bestResult.SSID);
					// A second full pass replaces the candidate whenever a configured network
					// reports a higher level. Levels are in dBm, so -50 beats -70. Equal levels
					// keep the earlier one.
					if(results.size() > 1){
						for(int i = 0; i < results.size();i++){
							Log.v(TAG,"aktResult"+results.get(i).SSID);
							Log.v(TAG,"isSchoConfig"+istSchonInConfig(results.get(i), wifi));
							if(istSchonInConfig(results.get(i), wifi)!=null){
								Log.v(TAG,"Securitiy "+getScanResultSecurity(results.get(i)));
								if(results.get(i).level > bestResult.level){
									bestResult = results.get(i);
									Log.v(TAG,"bestResult"+bestResult.SSID);
								}
							}
						}
					}
					Toast.makeText(context, bestResult.SSID, Toast.LENGTH_SHORT).show();
					Log.v(TAG,"----- Connect to "+bestResult.SSID);
					// The configuration is looked up again to get the network id that
					// enableNetwork needs.
					Integer connectionID = istSchonInConfig(bestResult, wifi);
					if(connectionID!=null){
						// Passing true asks WifiManager to disable the other configured networks,
						// which makes it connect to this one.
						wifi.enableNetwork(connectionID, true);
						Log.v(TAG,"----- Connect to "+connectionID);
					}else addNewAccessPoint(bestResult, wifi);
				}else Log.v(TAG,"kein offenes oder konfiguriertes Netz gefunden");
			}else Log.v(TAG, "No Network found!");
		}else Log.v(TAG, "No Network found!");
	}
	
	/**
	 * Returns the networkId of the first saved configuration whose name, with all quotes removed,
	 * equals the scan result's SSID exactly. It returns null if none matches or if there is no
	 * configured list.
	 */
	public Integer istSchonInConfig(ScanResult result,WifiManager wifi){
		List<WifiConfiguration> configuredNetworks = wifi.getConfiguredNetworks();
		// While Wi-Fi is off or starting there is no list, and an entry may have no SSID.
		if (configuredNetworks == null) return null;
		for (int i= 0;i<configuredNetworks.size();i++) {
			if (configuredNetworks.get(i).SSID == null) continue;
			// Saved names usually carry surrounding quotes, for example "\"Home\"", and this turns
			// them into Home so they can be compared with scan SSIDs, which have none.
			String aktSSID = configuredNetworks.get(i).SSID.replaceAll("\"", "");
			Log.v(TAG,"resu:"+result.SSID+"# confi:"+aktSSID);
			if (result.SSID.equals(aktSSID)) { return configuredNetworks.get(i).networkId; }
			}
		return null;
	}
	
    /**
     * Classifies a scan result by searching its capabilities string for the security labels and
     * returns the first one found.
     */
    public static String getScanResultSecurity(ScanResult scanResult) {
        final String cap = scanResult.capabilities;
        final String[] securityModes = { WEP, PSK, EAP };
        // The array is searched from its end, so EAP is checked before PSK, and PSK before WEP.
        // "[WPA2-EAP-CCMP][ESS]" gives EAP, "[WPA2-PSK-CCMP][ESS]" gives PSK, and "[ESS]" gives
        // Open.
        for (int i = securityModes.length - 1; i >= 0; i--) {
            if (cap.contains(securityModes[i])) {
                return securityModes[i];
            }
        }
        return OPEN;
    }
    
    /**
     * Saves a new open-network configuration for the scan result and tries to connect to it right
     * away.
     */
    public void addNewAccessPoint(ScanResult scanResult,WifiManager mainWifi){
    	WifiConfiguration wc = new WifiConfiguration();
    	// WifiConfiguration expects a plain-text SSID wrapped in double quotes, so Home is stored
    	// as "\"Home\"".
    	wc.SSID = "\"" + scanResult.SSID + "\"";
    	// Marked as hidden, so the network is probed for even when it does not broadcast its name.
    	wc.hiddenSSID = true;
    	// Pins the configuration to the access point with the scanned BSSID, not to any access
    	// point with the same name.
    	wc.BSSID = scanResult.BSSID;
    	wc.status = WifiConfiguration.Status.ENABLED;  
    	// Key management NONE marks a network without a password. No key or passphrase is set
    	// anywhere in the configuration.
    	wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
    	wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.NONE);
    	wc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
    	
    	// addNetwork returns the new network id, or -1 if the platform rejected the configuration.
    	// The value is logged either way.
    	int res = mainWifi.addNetwork(wc);
    	Log.d(TAG, "add Network returned " + res );
    	// As in bestConfNet, true disables the other configured networks, so the device switches
    	// to the newly added one.
    	boolean b = mainWifi.enableNetwork(res, true); 
    	Log.d(TAG, "enableNetwork returned " + b );
  }
    
    /**
     * Compares the installed versionCode with the one stored under "version". It records a newer
     * code and opens the UpdateNotification activity once per increase.
     */
    public static void newVersionCheck(Context context){
    	SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    	// Defaults to 0, so on the first run any versionCode of 1 or more counts as new.
    	int version = prefs.getInt("version", 0);
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionNumber = pinfo.versionCode;
            Log.v(TAG, "VERSION:"+version+"VersionCode:"+versionNumber);
            // Only a strictly higher code counts. Reinstalling the same version, or a lower one,
            // changes nothing.
            if(versionNumber > version){
            	SharedPreferences.Editor edit = prefs.edit();
            	edit.putInt("version", versionNumber);
        		// The new code is committed synchronously before the activity starts, so a second
        		// broadcast that arrives right after finds it stored and does not open the
        		// activity again.
        		edit.commit();
        		Log.v(TAG, "NEUE VERSION!!");
        		
        		Intent intent = new Intent(context, UpdateNotification.class);
        		// Needed because the context can be a receiver or service context, and starting an
        		// activity from outside an activity requires a new task.
        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		
        		context.startActivity(intent);
        		
            }
        } catch (PackageManager.NameNotFoundException e) {
			// Lookup failure for the own package is only printed, and then neither the stored
			// version nor any activity is affected.
			e.printStackTrace();
		}
    }
}
