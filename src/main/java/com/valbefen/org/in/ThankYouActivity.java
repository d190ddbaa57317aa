/*
 * Picks the Hindi or English thank-you layout from the locale at creation and hides the action
 * bar; only the back button is handled.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shown after an idea is sent: the thank-you page in English, or in Hindi when the locale is
 * exactly "hi".
 */
public class ThankYouActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getConfiguration().locale.toString().equals("hi")
				? R.layout.thankyouhindi : R.layout.thankyou);
		getActionBar().hide();
	}

	public void myHandler(View v) {
		if (v.getId() == R.id.btnBack) {
			onBackPressed();
		}
	}
}
