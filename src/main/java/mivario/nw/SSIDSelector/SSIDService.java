/*
 * Runs Wi-Fi commands that arrive as intents on the IntentService worker thread, one at a time.
 * The switchWLAN action toggles Wi-Fi. The connectBestConf and connectBestAll actions call the two
 * best-net methods, and so does a verbindeSSID intent whose "ssid" extra is one of two marker
 * strings. Any other verbindeSSID "ssid" is enabled by matching it against saved configurations.
 * Both best-net methods scan, pick the strongest eligible result, and connect through
 * istSchonInConfig or addNewAccessPoint. Messages go through toaststring and toasty, which post to
 * the Handler made on the main thread in onStartCommand.
 */
package mivario.nw.SSIDSelector;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class SSIDService extends IntentService {
	/**
	 * Fetched again at the start of each onHandleIntent; the best-net methods use their own local
	 * WifiManager instead.
	 */
	WifiManager wifi;
	/**
	 * Saved configurations, filled only on the named-SSID path of onHandleIntent.
	 */
	List<WifiConfiguration> list;
	/**
	 * The four labels below are the only values getScanResultSecurity returns.
	 */
	public static final String EAP = "EAP";
	public static final String PSK = "PSK";
	public static final String WEP = "WEP";
	public static final String OPEN = "Open";
	private static final String TAG = "SSIDSERVICE";
	/**
	 * Created in onStartCommand, which runs on the main thread before the intent is queued, so
	 * runnables posted from the worker run on the main thread.
	 */
	private Handler handler;
	/**
	 * Text for the next toasty call; every caller sets it just before calling.
	 */
	private String toaststring;
	
  public SSIDService() {
    // The name passed here names the worker thread that runs onHandleIntent.
    super("SSIDService");
  }
  
  public int onStartCommand(Intent intent, int flags, int startId) {
	handler = new Handler();
	return super.onStartCommand(intent, flags, startId);
  }
  
  @Override
  protected void onHandleIntent(Intent intent) {
    // May be null when the intent carries no extras; it is only read after a null check.
    Bundle extras = intent.getExtras();
    Log.v(TAG,"Intent:"+intent.getAction());
    
    wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    
    if(intent.getAction().equals("mivario.nw.SSIDSelector.intent.action.switchWLAN")||
    		intent.getAction().equals("mivario.nw.SSIDSelector.intent.action.connectBestConf")||
    		intent.getAction().equals("mivario.nw.SSIDSelector.intent.action.connectBestAll")){
    	
    	//WLAN ein-Ausschalten
     if(intent.getAction().equals("mivario.nw.SSIDSelector.intent.action.switchWLAN")){
	    if (wifi.isWifiEnabled()){
	        // setWifiEnabled only requests the change, so Wi-Fi is not yet on or off when this
	        // method returns.
	        wifi.setWifiEnabled(false);
	    	Log.v(TAG,"WLAN AUS");
	        }
	    else{
	    	wifi.setWifiEnabled(true);
	    	Log.v(TAG,"WLAN AN");
	    	 }
    }
    
    if(intent.getAction().equals("mivario.nw.SSIDSelector.intent.action.connectBestConf")){

    	toaststring="Connection to best configured Net";
		toasty();
       //Connect zum besten konfigurierten WLAN
    	bestConfNetButtonPressed();
	    }
    if(intent.getAction().equals("mivario.nw.SSIDSelector.intent.action.connectBestAll")){

    	toaststring="Connection to best  Net incl. Open WiFi";
		toasty();
       //Connect zum besten WLAN inkl. offener Netze
    	bestNetButtonPressed();
	    }
    }else{
    	//Intent ist zum verbinden eines Wlans
    	Log.v(TAG,"SSIDService"+intent);
    	String ssid = null;
    	// Any other action leaves ssid null, so the else branch below only turns WLAN on and
    	// enables nothing.
    	if(intent.getAction().equals("mivario.nw.SSIDSelector.intent.action.verbindeSSID")){
    		if(extras != null) {
    	      if(extras.containsKey("ssid")) {
    	        ssid = extras.getString("ssid");
    	        
    	      }
    		}
    	}
    	
    	// These two marker values route to the best-net searches instead of being treated as a
    	// network name.
    	if(ssid!=null&&((ssid.equals("##CONFNET##*#"))|(ssid.equals("##ALLNET##*#")))){
    		
    		if(ssid.equals("##CONFNET##*#")){

    			toaststring="Connection to best configured Net";
        		toasty();
        		
    			bestConfNetButtonPressed();
    			
    		}
    		if(ssid.equals("##ALLNET##*#")){

    			toaststring="Connection to best  Net incl. Open WiFi";
        		toasty();
        		
    			bestNetButtonPressed();
    			
    		}
    	}else{
    		//Verbinden mit übergebenem Wlan
    		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    		if (!wifi.isWifiEnabled()){
    			wifi.setWifiEnabled(true);
    			Log.v(TAG,"WLAN AN");
    			}
    		  // Returns null while WLAN is off or still starting, and then this intent connects to
    		  // nothing.
    		  list = wifi.getConfiguredNetworks();
    	    	
    			if(list!=null){
    				for( int i = 0; i < list.size(); i++ ){
    					if(list.get(i).SSID!=null){
    						
    						Log.v(TAG,"SSID"+list.get(i).SSID);
    		                if(ssid!=null){
    		                	
    		                	String aktuelleSSID = list.get(i).SSID;
    		                	if(aktuelleSSID == null){
    		                		aktuelleSSID = "";
    		                	}
    		                	
    		                	// Saved SSIDs are stored in quotes, so "\"Home\"" becomes Home
    		                	// before it is compared with the plain extra. If several entries
    		                	// match, each enableNetwork call disables the others, so the last
    		                	// match stays enabled.
    		                	if(aktuelleSSID.replaceAll("\"","").equals(ssid)){
    	    						
    		       				 wifi.enableNetwork(list.get(i).networkId, true);
    	    						}
    		                	
    		                }
    					}
    					
    					
    				}
    			}
    	}
    	

    	//Verbinden mit übergebenem Wlan ende	
    	
    }
    
   
    
  }
  
  /**
   * Connects to the strongest scan result that is either open or already saved.
   */
  public void bestNetButtonPressed(){
		 WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		 if (!wifi.isWifiEnabled()){
				wifi.setWifiEnabled(true);
				Log.v(TAG,"WLAN AN");
				
			}
	     
		 // startScan only starts a scan, so getScanResults returns the results of the last
		 // finished scan.
		 wifi.startScan();
		 List<ScanResult> results = wifi.getScanResults();
		 ScanResult bestResult = null;
		 if(results!=null){
			 // The first pass takes the first eligible result as the starting point for the
			 // strength comparison.
			 if(results.size()>0){
				//Suche erstes konfiguriertes oder offene Netz:
			    for(int x = 0;(bestResult==null)&&(x<results.size());x++){
			    	Log.v(TAG,"I-aktResult"+results.get(x).SSID);
		    		Log.v(TAG,"I-isSchoConfig"+istSchonInConfig(results.get(x),wifi));
			       
			    	if(getScanResultSecurity(results.get(x)).equals(OPEN)||(istSchonInConfig(results.get(x),wifi)!=null)){
			    		Log.v(TAG,"I-Securitiy "+getScanResultSecurity(results.get(x)));
			    		bestResult = results.get(x);
			    	}
			    }
				 
				 if(bestResult!=null){
					 Log.v(TAG,"I-bestResult"+bestResult.SSID);
					 // The second pass keeps the result with the higher level in dBm, where for
					 // example -50 beats -70. A tie keeps the earlier result, and index 0 simply
					 // re-checks the starting pick.
					 if(results.size()>1){
						 for(int i = 0; i<results.size();i++){
			    				Log.v(TAG,"aktResult"+results.get(i).SSID);
			    				Log.v(TAG,"isSchoConfig"+istSchonInConfig(results.get(i),wifi));
			    				if(getScanResultSecurity(results.get(i)).equals(OPEN)||(istSchonInConfig(results.get(i),wifi)!=null)){
		    						Log.v(TAG,"Securitiy "+getScanResultSecurity(results.get(i)));
				    				if(results.get(i).level>bestResult.level){
				    					bestResult=results.get(i);
				    					Log.v(TAG,"bestResult"+bestResult.SSID);
				    				}
						    		
		    					}
				    		
				    	}
					 }
					 toaststring="Connecting to "+bestResult.SSID;
		    		 toasty();
					 Log.v(TAG,"----- Connect to "+bestResult.SSID);
					 
		    		 // A saved network is enabled by its id. Otherwise the pick must be open and
		    		 // gets a new open configuration.
		    		 Integer connectionID = istSchonInConfig(bestResult,wifi);
		    		 if(connectionID!=null){
		    			 wifi.enableNetwork(connectionID, true);
		    			 Log.v(TAG,"----- Connect to "+connectionID);
		    		 }else{
		    			addNewAccessPoint(bestResult,wifi);
		    		 }
					 
				 }else{
	    			Log.v(TAG,"kein offenes oder konfiguriertes Netz gefunden");
	    			toaststring="No Network found";
	    			toasty();
	    		 }
			 }else{
				
				 Log.v(TAG,"No Network found!");
				 toaststring="No Network found";
	    		 toasty();
	    		 
			 }
		 }else{
			 Log.v(TAG,"No Network found!");
			 toaststring="No Network found";
	    	 toasty();
		 }
	}
  
  /**
   * Works like bestNetButtonPressed, but only saved networks are eligible, so open networks
   * without a saved configuration are ignored.
   */
  public void bestConfNetButtonPressed(){
		
		
	    
	 WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	 if (!wifi.isWifiEnabled()){
		wifi.setWifiEnabled(true);
		Log.v(TAG,"WLAN AN");
		
		}
	  wifi.startScan();
	  List<ScanResult> results = wifi.getScanResults();
	  ScanResult bestResult = null;
		 if(results!=null){
			 if(results.size()>0){
					
				//Suche erstes konfiguriertes Netz:
			    for(int x = 0;(bestResult==null)&&(x<results.size());x++){
			    	Log.v(TAG,"I-aktResult"+results.get(x).SSID);
		    		Log.v(TAG,"I-isSchoConfig"+istSchonInConfig(results.get(x),wifi));
			       
			    	// Eligible only if a saved configuration has the same SSID, whatever the
			    	// security type.
			    	if(istSchonInConfig(results.get(x),wifi)!=null){
			    		Log.v(TAG,"I-Securitiy "+getScanResultSecurity(results.get(x)));
			    		bestResult = results.get(x);
			    	}
			    }
				 
				 if(bestResult!=null){
					 Log.v(TAG,"I-bestResult"+bestResult.SSID);
					 if(results.size()>1){
						 for(int i = 0; i<results.size();i++){
			    				Log.v(TAG,"aktResult"+results.get(i).SSID);
			    				Log.v(TAG,"isSchoConfig"+istSchonInConfig(results.get(i),wifi));
			    				if(istSchonInConfig(results.get(i),wifi)!=null){
		    						Log.v(TAG,"Securitiy "+getScanResultSecurity(results.get(i)));
				    				if(results.get(i).level>bestResult.level){
				    					bestResult=results.get(i);
				    					Log.v(TAG,"bestResult"+bestResult.SSID);
				    				}
						    		
		    					}
				    		
				    	}
					 }
					 toaststring="Connecting to "+bestResult.SSID;
		    		 toasty();
					 Log.v(TAG,"----- Connect to "+bestResult.SSID);
					 
		    		 Integer connectionID = istSchonInConfig(bestResult,wifi);
		    		 if(connectionID!=null){
		    			 wifi.enableNetwork(connectionID, true);
		    			 Log.v(TAG,"----- Connect to "+connectionID);
		    		 }else{
		    			addNewAccessPoint(bestResult,wifi);
		    		 }
					 
				 }else{
				
	    			Log.v(TAG,"kein offenes oder konfiguriertes Netz gefunden");
	    			toaststring="No Network found";
	    			toasty();
	    		 }
			 }else{
				
				 Log.v(TAG,"No Network found!");
				 toaststring="No Network found";
	    		 toasty();
	    		 
			 }
		 }else{
			 Log.v(TAG,"No Network found!");
			 toaststring="No Network found";
	    	 toasty();
		 }
	}
  
  /**
   * Returns the networkId of the first saved configuration whose unquoted SSID exactly equals the
   * scan result's SSID, or null if none matches. Only the SSID is compared, not the BSSID.
   */
  public Integer  istSchonInConfig(ScanResult result, WifiManager wifi){
  	List<WifiConfiguration> configuredNetworks= wifi.getConfiguredNetworks();
  	// While WLAN is off or starting there is no list, and an entry may have no SSID.
  	if(configuredNetworks==null) return null;
  	for(int i = 0; i < configuredNetworks.size(); i++){
  		String aktSSID = configuredNetworks.get(i).SSID;
  		if(aktSSID==null) continue;
  		aktSSID=aktSSID.replaceAll("\"","");
		    	Log.v(TAG,"resu:"+result.SSID+"# confi:"+aktSSID);
	  		if(result.SSID.equals(aktSSID)){
	  			
	  			return configuredNetworks.get(i).networkId;
	  		}
	  		   
  }
return null;
  }
  /**
   * The loop checks EAP first, then PSK, then WEP, and the first one found in the capabilities
   * string wins. For example "[WPA2-PSK-CCMP][ESS]" gives PSK, "[WPA2-EAP-CCMP][ESS]" gives EAP
   * and "[ESS]" gives Open.
   */
  public static String getScanResultSecurity(ScanResult scanResult) {
	  final String cap = scanResult.capabilities;
	  final String[] securityModes = { WEP, PSK, EAP };
	  for (int i = securityModes.length - 1; i >= 0;i--) {
		  if(cap.contains(securityModes[i])){
			  return securityModes[i];
		  }
	  }
	  	return OPEN; 
	  	
	 }
  
  /**
   * Builds an open configuration with no key management for the scanned SSID, quoted as the
   * platform expects, and pins it to the scanned BSSID. It then adds the configuration and enables
   * it while disabling the others. addNetwork returns -1 on failure, and that value is only
   * logged.
   */
  public void addNewAccessPoint(ScanResult scanResult, WifiManager mainWifi) {
	    WifiConfiguration wc = new WifiConfiguration();
	    wc.SSID = "\""+scanResult.SSID+"\"";
	    wc.hiddenSSID = true;
	    wc.BSSID = scanResult.BSSID;
	    wc.status = WifiConfiguration.Status.ENABLED;
	    wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
	    wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.NONE);
	    wc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

	    int res = mainWifi.addNetwork(wc);
	    Log.d(TAG, "add Network returned " + res );
	    boolean b = mainWifi.enableNetwork(res, true);
	    Log.d(TAG, "enableNetwork returned " + b );
	}
  
  /**
   * Reads the "toast" setting, which defaults to true when unset. The toast is posted to the main
   * thread because this method runs on the worker thread.
   */
  public void toasty(){
		boolean toasts = Einstellungen.getAnwendungsEinstellungen(this).getBoolean("toast", true);
		Log.v(TAG,"Toasts:"+toasts);
		if(toasts){
			// The text is taken now, since the worker may set toaststring again before the main
			// thread runs the post.
			final String text = toaststring;
			// Pop up a toast
			handler.post(new Runnable() {
				
				public void run() {
					// The application context outlives this service, which IntentService stops
					// once its queue is empty, possibly before this runnable runs.
					Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
					
				}
			});
		}
		
	}
}
