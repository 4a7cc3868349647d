// Stand-in for the Hierarchy Viewer's window server (not served by any registry): it keeps the
// windows that are added and the focused one, and opens no socket.
package mivario.nw.SSIDSelector;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ViewServer {
	private static ViewServer sServer;
	final List<Activity> windows = new ArrayList<Activity>();
	Activity focusedWindow;

	public static synchronized ViewServer get(Context context) {
		if (sServer == null) sServer = new ViewServer();
		return sServer;
	}

	public void addWindow(Activity activity) {
		windows.add(activity);
	}

	public void removeWindow(Activity activity) {
		windows.remove(activity);
		if (focusedWindow == activity) focusedWindow = null;
	}

	public void setFocusedWindow(Activity activity) {
		focusedWindow = activity;
	}
}
