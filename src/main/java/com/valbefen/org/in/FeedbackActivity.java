/*
 * Collects a name, email and query and checks them through Validation on submit; if all pass, it
 * opens a chooser for a send intent that carries them. Reset empties the fields and their errors,
 * and any other button goes on to HeaderActivity.
 */
package com.valbefen.org.in;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valbefen.org.util.Validation;

/**
 * Feedback form: name, email and query, handed on to a mail app.
 */
public class FeedbackActivity extends HeaderActivity {

	EditText edtName, edtEmail, edtQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.feedback);
		edtName = (EditText) findViewById(R.id.edtName);
		edtEmail = (EditText) findViewById(R.id.edtEmail);
		edtQuery = (EditText) findViewById(R.id.edtQuery);
	}

	@Override
	public void myHandler(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			// Every check runs, so each bad field shows its error in one tap.
			boolean valid = Validation.isValidFirstNameOnClick(edtName, true);
			valid &= Validation.isEmailAddressOnClick(edtEmail, true);
			valid &= Validation.hasText(edtQuery);
			if (valid) {
				Intent intentMail = new Intent(Intent.ACTION_SEND);
				intentMail.setType("plain/text");
				// Example: name N, query Q and email E give the subject "Feedback from N" and a
				// body of Q, a blank line, N, then E.
				intentMail.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + edtName.getText());
				intentMail.putExtra(Intent.EXTRA_TEXT, edtQuery.getText() + "\n\n"
						+ edtName.getText() + "\n" + edtEmail.getText());
				startActivityForResult(Intent.createChooser(intentMail, "Send Mail"), 3);
			}
			break;
		case R.id.btnReset:
			edtName.setText(null);
			edtName.setError(null);
			edtEmail.setText(null);
			edtEmail.setError(null);
			edtQuery.setText(null);
			edtQuery.setError(null);
			// Focus goes back to the first field so typing can start again at once.
			edtName.requestFocus();
			break;
		default:
			super.myHandler(v);
		}
	}
}
