/*
 * A ContentObserver subclass whose constructor only forwards the Handler, which decides the thread
 * for change callbacks; it overrides nothing.
 */
package mivario.nw.SSIDSelector;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Handler;

class dataProviderObserver_1x5 extends ContentObserver {

    private AppWidgetManager mAppWidgetManager;
    private ComponentName mComponentName;

    public dataProviderObserver_1x5(Handler handler) {
        super(handler);
    }

  }
