/*
 * Serves as a menu: tab_1 opens ImageGalleryActivity, tab_2 opens VideoActivity, and any other
 * button falls through to HeaderActivity's handler.
 */
package com.valbefen.org.in;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Gallery menu: the image gallery and the video gallery.
 */
public class MediaGalleryActivity extends HeaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.gall);
	}

	@Override
	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.tab_1:
			startActivityForResult(new Intent(this, ImageGalleryActivity.class), 1);
			break;
		case R.id.tab_2:
			startActivityForResult(new Intent(this, VideoActivity.class), 2);
			break;
		default:
			// Without this the back, social, share and language buttons of the header would do
			// nothing here.
			super.myHandler(v);
		}
	}
}
