/*
 * Serves as a menu: btnManifesto opens Form_Screen and btnMyCandidate opens MyCandidateActivity,
 * with the header buttons passed on to HeaderActivity.
 */
package com.valbefen.org.in;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Mission menu: the idea form and my candidate.
 */
public class MissionActivity extends HeaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.mission);
	}

	@Override
	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.btnManifesto:
			startActivityForResult(new Intent(this, Form_Screen.class), 1);
			break;
		case R.id.btnMyCandidate:
			startActivityForResult(new Intent(this, MyCandidateActivity.class), 2);
			break;
		default:
			// Unhandled ids, the header buttons among them, go to the shared handler.
			super.myHandler(v);
		}
	}
}
