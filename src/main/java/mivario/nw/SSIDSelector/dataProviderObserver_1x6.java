/*
 * A ContentObserver whose constructor only passes the Handler to the superclass, which delivers
 * change notifications on that Handler's thread.
 */
package mivario.nw.SSIDSelector;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Handler;

class dataProviderObserver_1x6 extends ContentObserver {

	private AppWidgetManager mAppWidgetManager;
    private ComponentName mComponentName;

    public dataProviderObserver_1x6( Handler handler) {
        super(handler);
    }
}
