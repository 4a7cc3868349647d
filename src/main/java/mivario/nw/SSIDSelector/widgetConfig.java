package mivario.nw.SSIDSelector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;

import de.androidpit.licensing.AndroidPitLicenseCheckCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration screen for one widget instance. It shows one checkbox per configured Wi-Fi network
 * and stores the choices in prefs under keys ending in the widget id.
 */
public class widgetConfig extends Activity {

	private static final String TAG = "SSIDSelector";
	//License Checker
	// TODO: replace placeholder with your public key here
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	
	private static final byte[] SALT = new byte[] {
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
	
	private Handler mHandler;
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private LicenseChecker mChecker;
	
	private final String ANDROIDPIT_PUBLIC_KEY = "YOUR_ANDROIDPIT_PUBLIC_KEY";
	
	//Widget in unlicensed mode
	private Boolean keineLizenz = true;
	
	
	//Widget ID
	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	
	CheckBox wlanswitch;
	CheckBox allNetSwitch;
	CheckBox confNetSwitch;
	private ListView sSidList;
	private CheckBox[] cb;
	List<WifiConfiguration> list; 
	private String ssid;
	WifiManager wifi;
	ArrayList<String> alist = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// This has to be called before setContentView below. It enables the title-bar spinner that
		// doCheck shows and displayResult hides.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
        ViewServer.get(this).addWindow(this);

		
        //License Checker init
        mHandler = new Handler();

        // Try to use more data here. ANDROID_ID is a single point of attack.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Library calls this when it's done.
        mLicenseCheckerCallback = new MyLicenseCheckerCallback();
        // Construct the LicenseChecker with a Policy.
            mChecker = new LicenseChecker(
                    this,
                    new ServerManagedPolicy(this, new AESObfuscator(SALT, getPackageName(), deviceId)),
                    BASE64_PUBLIC_KEY
            );
        // The license check runs asynchronously and its results are posted to mHandler on the UI
        // thread. They therefore run only after onCreate returns, when list and cb are already
        // built.
        doCheck();
        
        
        
        // Find the widget id from the intent. 
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // If the extra is absent, the id falls back to INVALID_APPWIDGET_ID.
        mAppWidgetId = extras.getInt( AppWidgetManager.EXTRA_APPWIDGET_ID, 
                AppWidgetManager.INVALID_APPWIDGET_ID);
        
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // The cancelled result is set first, so leaving by the back key or Cancel tells the host
        // not to place the widget.
        setResult(RESULT_CANCELED, resultValue);
        
		setContentView(R.layout.config);

		LinearLayout view = (LinearLayout) findViewById(R.id.configMain);
		
		//WicList füllen und befüllen
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		//NW-Array initialisieren
		list = wifi.getConfiguredNetworks();
		// With Wi-Fi off the system returns no list; the screen then shows no network.
		if (list == null)
			list = new ArrayList<WifiConfiguration>();
		// Index i of cb, alist and list all refer to the same configured network.
		cb = new CheckBox[list.size()];

		// The switches are looked up once, before the loop, so they exist even with no saved
		// network.
		wlanswitch = (CheckBox) findViewById(R.id.checkBox1);
		allNetSwitch = (CheckBox) findViewById(R.id.cB_bestAllNet);
		confNetSwitch = (CheckBox) findViewById(R.id.cB_bestConfNet);

		//Liste der NW erzeugen...
		//FÜr jede konfigurierte SSID eine Checkbox
		for(int i = 0; i < list.size(); i++){
			
			Log.v(TAG, "SSID" + list.get(i).SSID);
			String aktuelleSSID = list.get(i).SSID;

			// A null SSID becomes empty. Quotes are stripped, so "\"Home\"" is shown and stored as
			// Home.
			if (aktuelleSSID == null) 
				aktuelleSSID = "";
			aktuelleSSID = aktuelleSSID.replaceAll("\"", "");
			alist.add(aktuelleSSID);
			
			cb[i] = new CheckBox(this);
			view.addView(cb[i]);
			
			cb[i].setText(aktuelleSSID);
			cb[i].setTextColor(getResources().getColor(R.color.text_dark));
			cb[i].setTextSize(20);

			//falls WLAN-Checkbox nicht geklickt, soll der Button nicht freigegeben werden
			cb[i].setOnClickListener(new View.OnClickListener() {
				// Enable rule shared by all listeners and displayResult: OK is enabled only when
				// licensed and at least one network checkbox or switch is checked. Change every
				// copy together.
				public void onClick(View arg0) {
					boolean enableButton = false;
					//wenn alle Netze "unchecked" sind, soll der OK-Button deaktiviert bleiben
					for(int i = 0; i < list.size();i++){
						if(cb[i].isChecked()){
							enableButton = true;
						}
					}

					Button ok = (Button) findViewById(R.id.button_OK);
					
					//Alle NW-Checkboxes und alle Radiobuttons auf false
					if((enableButton == false && wlanswitch.isChecked() == false && confNetSwitch.isChecked() == false && allNetSwitch.isChecked() == false) || keineLizenz == true){
						ok.setEnabled(false);
					}
					else{
						ok.setEnabled(true);
					}
				}
			});
			
			// The switches are given listeners on every pass. Each setOnClickListener replaces
			// the previous identical one.
			wlanswitch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					boolean enableButton = false;
					//wenn alle Netze "unchecked" sind, soll der OK-Button deaktiviert bleiben
					for(int i = 0; i < list.size();i++){
						if(cb[i].isChecked()){
							enableButton = true;
						}
					}

					Button ok = (Button) findViewById(R.id.button_OK);
					
					//Alle NW-Checkboxes und alle Radiobuttons auf false
					if((enableButton == false && wlanswitch.isChecked() == false && confNetSwitch.isChecked() == false && allNetSwitch.isChecked() == false) || keineLizenz == true){
						ok.setEnabled(false);
					}
					else{
						ok.setEnabled(true);
					}
				}				
			});
			
			confNetSwitch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					boolean enableButton = false;
					//wenn alle Netze "unchecked" sind, soll der OK-Button deaktiviert bleiben
					for(int i = 0; i < list.size();i++){
						if(cb[i].isChecked()){
							enableButton = true;
						}
					}

					Button ok = (Button) findViewById(R.id.button_OK);
					
					//Alle NW-Checkboxes und alle Radiobuttons auf false
					if((enableButton == false && wlanswitch.isChecked() == false && confNetSwitch.isChecked() == false && allNetSwitch.isChecked() == false) || keineLizenz == true){
						ok.setEnabled(false);
						}
					else{
						ok.setEnabled(true);
					}
				}				
			});
			
			allNetSwitch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					boolean enableButton = false;
					//wenn alle Netze "unchecked" sind, soll der OK-Button deaktiviert bleiben
					for(int i = 0; i < list.size();i++){
						if(cb[i].isChecked()){
							enableButton = true;
						}
					}

					Button ok = (Button) findViewById(R.id.button_OK);
					
					//Alle NW-Checkboxes und alle Radiobuttons auf false
					if((enableButton == false && wlanswitch.isChecked() == false && confNetSwitch.isChecked() == false && allNetSwitch.isChecked() == false) || keineLizenz == true){
						ok.setEnabled(false);
					}
					else{
						ok.setEnabled(true);
					}
				}				
			});
		}//WicApSsid-Checkbox-for

		
		//OK as SSID hinterlegen
		Button ok = (Button) findViewById(R.id.button_OK);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				final Context context = widgetConfig.this;
				// Private prefs file shared by all widget instances. Keys are separated per widget
				// by the id suffix.
				SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();

				//Speichere die ausgewählten SSID in einem String --> in prefs abgelegt
				//Trennzeichen ';'
				String ssidList = new String();
				// Checked SSIDs are joined with a trailing ';', for example Home and Work give
				// "Home;Work;". With none checked the string is empty.
				for(int i = 0; i < cb.length; i++){
					if(cb[i].isChecked()){
						ssidList = ssidList + alist.get(i) + ";";
					}
				}
				// Widget id 42 gives the key "ssid42". The same suffix applies to wlansw, allNetSW
				// and confNetSW.
				edit.putString("ssid" + mAppWidgetId, ssidList);
				
				//WLAN ein/aus
				if(wlanswitch.isChecked()){
					edit.putBoolean("wlansw" + mAppWidgetId, true);
				}
				else{
					edit.putBoolean("wlansw" + mAppWidgetId, false);	
				}
				
				//allNet-Switch in Pref fpr WidgetID integrieren
				if(allNetSwitch.isChecked()){
					edit.putBoolean("allNetSW" + mAppWidgetId, true);
				}
				else{
					edit.putBoolean("allNetSW" + mAppWidgetId, false);	
				}
				
				//confNet-Switch in Pref fpr WidgetID integrieren
				if(confNetSwitch.isChecked()){
					edit.putBoolean("confNetSW" + mAppWidgetId, true);
				}
				else{
					edit.putBoolean("confNetSW" + mAppWidgetId, false);	
				}
				
				// commit writes before returning, so the values are in place when the widget is
				// updated below.
				edit.commit();
				
				//Übergebene Intent haben dieAppWidget_ID des Widgets
				Intent intent = getIntent();
				Bundle extras = intent.getExtras();
				if (extras!=null) {
					// The prefs keys above were already built with the id read in onCreate.
					mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);
				}

				//Instanz einer AppWidget-Manager-Klasse (Update des Widgets...)
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

				//RemoteViews an das AppWidgetManager binden, so dass Änderungen übernommen werden
				RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.widget_layout);
				views.setTextViewText(R.id.textView1, ssid);

				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

				// widgetProvider.updateAppWidget below then redraws the widget from the saved
				// prefs.
				appWidgetManager.updateAppWidget(mAppWidgetId, views);
				// RESULT_OK with the id tells the host to keep the new widget.
				setResult(RESULT_OK, resultValue);

				// Jetzt wird widgetProvider angestossen
				widgetProvider.updateAppWidget(context, appWidgetManager, mAppWidgetId);

				finish();
			}
		});
		
		
		//Cancel-Button passiert nix
		Button cancel = (Button) findViewById(R.id.button_Cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
    /**
     * Show either an unlicensed alert dialog or an error alert dialog.
     */
    private void displayDialog(final boolean showRetry) {
        // License callbacks may arrive off the UI thread. Posting moves the spinner and dialog
        // onto it.
        mHandler.post(new Runnable() {
            public void run() {
				Log.v(TAG, "Market-Menu soll angezeigt werden");

                setProgressBarIndeterminateVisibility(false);
                // Id 1 means the retry dialog and 0 the buy dialog. onCreateDialog maps the id
                // back.
                showDialog(showRetry ? 1 : 0);
            }
        });
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialogs are created once per id and then reused, so the retry flag is fixed by
        // the id, not by later calls.
        final boolean retry = id == 1;
        return new AlertDialog.Builder(this)
            .setTitle(R.string.unlicensed_dialog_title)
            .setMessage(retry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
            .setPositiveButton(retry ? R.string.retry_button : R.string.buy_button, new DialogInterface.OnClickListener() {
                boolean mRetry = retry;
                public void onClick(DialogInterface dialog, int which) {
                    if ( mRetry ) {
                        doCheck();
                    } else {
                        // Opens the store page for this package name.
                        Intent marketIntent = new Intent(
                            Intent.ACTION_VIEW, 
                            Uri.parse("http://market.android.com/details?id=" + getPackageName()));
                        startActivity(marketIntent);                            
                    }
                }
            })
            .setNegativeButton(R.string.quit_button, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            })
            .create();
    }


    /**
     * Updates the license state and the OK button on the UI thread.
     * 
     * @param result the license response or a message describing the error
     */
    private void displayResult(final String result) {
        mHandler.post(new Runnable() {
            public void run() {
                setProgressBarIndeterminateVisibility(false);
                Button ok = (Button) findViewById(R.id.button_OK);
                // Only the exact allow string counts as licensed. Any other text, including
                // formatted error messages, locks the OK button.
                if(result.equals(getString(R.string.allow))){ //gültige Lizenz
					// Clearing the flag hands control to the shared enable rule. Until then OK
					// stays disabled whatever is checked.
					keineLizenz = false;
					Log.v(TAG,"Widget-OK  aktivert, gültige Lizenz");
    				//OK-Button nur freigeben, wenn ein NW gecheckt wurde
    				boolean enableButton = false;
    				//wenn alle Netze "unchecked" sind, soll der OK-Button deaktiviert bleiben
    				for(int i = 0; i < list.size();i++){
    					if(cb[i].isChecked()){
    						enableButton = true;
    					}
    				}
    				
    				Button ok1 = (Button) findViewById(R.id.button_OK);
    				
    				//Alle NW-Checkboxes und alle Radiobuttons auf false
    				if((enableButton == false && wlanswitch.isChecked() == false && confNetSwitch.isChecked() == false && allNetSwitch.isChecked() == false) || keineLizenz == true){
    					ok1.setEnabled(false);
    				}
    				else{
    					ok1.setEnabled(true);
    				}
                }
                else{
					// Setting the flag forces OK off regardless of the checked boxes.
					keineLizenz = true;
					Log.v(TAG,"Widget-OK deaktivert, keine gültige Lizenz"+ ": Response:" + result);
    				boolean enableButton = false;
    				//wenn alle Netze "unchecked" sind, soll der OK-Button deaktiviert bleiben
    				for(int i = 0; i < list.size();i++){
    					if(cb[i].isChecked()){
    						enableButton = true;
    					}
    				}
    				
    				Button ok1 = (Button) findViewById(R.id.button_OK);
    				
    				//Alle NW-Checkboxes und alle Radiobuttons auf false
    				if((enableButton == false && wlanswitch.isChecked() == false && confNetSwitch.isChecked() == false && allNetSwitch.isChecked() == false) || keineLizenz == true){
    					ok1.setEnabled(false);
    					}
    				else{
    					ok1.setEnabled(true);
    				}
                }
            }
        });
    }
    
    
    
    
    
    
    /**
     * Shows the spinner and starts the asynchronous check. displayResult or displayDialog hides
     * the spinner again.
     */
    private void doCheck() {
        setProgressBarIndeterminateVisibility(true);
        mChecker.checkAccess(mLicenseCheckerCallback);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the checker when the activity goes away.
        mChecker.onDestroy();

        ViewServer.get(this).removeWindow(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ViewServer.get(this).setFocusedWindow(this);
    }

    /**
     * Turns license results into UI updates. Every callback does nothing once the activity is
     * finishing.
     */
    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
        public void allow(int policyReason) {
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }
            // Should allow user access.
            displayResult(getString(R.string.allow));
        }

        public void dontAllow(int policyReason) {
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }
            displayResult(getString(R.string.dont_allow));
            // Should not allow access. In most cases, the app should assume
            // the user has access unless it encounters this. If it does,
            // the app should inform the user of their unlicensed ways
            // and then either shut down the app or limit the user to a
            // restricted set of features.
            // In this example, we show a dialog that takes the user to Market.
            // If the reason for the lack of license is that the service is
            // unavailable or there is another problem, we display a
            // retry button on the dialog and a different message.
            displayDialog(policyReason == Policy.RETRY);
        }

        public void applicationError(int errorCode) {
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }
            // This is a polite way of saying the developer made a mistake
            // while setting up or calling the license checker library.
            // Please examine the error code and fix the error.
            String result = String.format(getString(R.string.application_error), errorCode);
            // Errors show the retry dialog, and the error text passed on disables OK.
            displayDialog(true);
            displayResult(result);
        }
        
        /**
         * The no-argument overloads pass reason 0 into the int versions.
         */
        public void allow() {
        	allow(0);
        }
        
        public void dontAllow() {
        	dontAllow(0);
        }
        
        public void applicationError(AndroidPitLicenseCheckCode errorCode) {
        	// Every error from this source is reported with the same fixed code. The code passed
        	// in is not shown.
        	applicationError(291);
        }
    }
}
