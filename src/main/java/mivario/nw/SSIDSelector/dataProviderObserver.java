/*
 * A content observer that hands its Handler straight to ContentObserver, so change callbacks run
 * on that Handler's thread; it overrides nothing.
 */
package mivario.nw.SSIDSelector;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Handler;

class dataProviderObserver extends ContentObserver {

    private AppWidgetManager mAppWidgetManager;
    private ComponentName mComponentName;

    public dataProviderObserver(Handler handler) {
        super(handler);
    }

  }
