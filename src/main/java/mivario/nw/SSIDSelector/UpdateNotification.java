/*
 * An activity that only shows the activity_update_notification layout when it is created.
 */
package mivario.nw.SSIDSelector;

import android.app.Activity;
import android.os.Bundle;

public class UpdateNotification extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_notification);
	}

}
