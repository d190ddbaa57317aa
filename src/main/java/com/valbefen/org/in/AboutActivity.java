/*
 * Shows the about_congress layout through setUp, leaving every button to HeaderActivity's
 * myHandler.
 */
package com.valbefen.org.in;

import android.os.Bundle;

/**
 * The About page: the party's text, with the social, share and language buttons.
 */
public class AboutActivity extends HeaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.about_congress);
	}
}
