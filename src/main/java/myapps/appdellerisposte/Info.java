/*
 * Shows a screen whose only behaviour is displaying the activity_info layout.
 */
package myapps.appdellerisposte;

import android.app.Activity;
import android.os.Bundle;

public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
