/*
 * Shows a right-to-information page whose text comes from two HTML-formatted string resources,
 * with a title picked by whether the current locale is exactly "hi". One click handler, myHandler,
 * branches on the clicked view's id. The social and share buttons launch external intents and back
 * closes the screen. The Hindi and English buttons rewrite the app's Resources configuration and
 * then restart this activity so every string reloads in the new language. The locale in use is
 * kept in a field, written to the saved-state bundle under "selectedLocale", and read back in
 * onRestoreInstanceState to reapply it.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class RightToInformation extends Activity {
    /**
     * myLocale receives the locale chosen by the Hindi button; current is the locale read in
     * onCreate or restored from the bundle, and is the value onSaveInstanceState writes out.
     */
    Locale myLocale,current;
    TextView txtMenu,txtHeader,txtmanrega,txtmanrega1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnrega);
        getActionBar().hide();
        // Read before any text is set, so the title branch below matches the configuration this
        // instance was created under.
        current = getResources().getConfiguration().locale;
        txtMenu=(TextView)findViewById(R.id.txtMenu);

        // Exact string match: a locale printing as "hi_IN" is not equal to "hi" and gets the
        // English title.
        if (current.toString().equals("hi")) {
            txtMenu.setText(getString(R.string.rti));
        }else {
            txtMenu.setText("RTI");
        }

        txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtmanrega=(TextView)findViewById(R.id.txtMnrega);
        txtmanrega1 = (TextView)findViewById(R.id.subTxt);

        String naregaItems=getString(R.string.right_to_information);
        // fromHtml turns the markup in the resource into styled spans; setting the raw string
        // would show the tags as text.
        Spanned sp=android.text.Html.fromHtml(naregaItems);
        txtmanrega.setText(sp);

        String naregaItems1=getString(R.string.right_to_information_1);
        Spanned sp1=android.text.Html.fromHtml(naregaItems1);
        txtmanrega1.setText(sp1);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key name must match the one read in onRestoreInstanceState.
        if(current!=null){
            String currentLocale = current.toString();
            outState.putString("selectedLocale", currentLocale);
        }
    }
    /**
     * The public void(View) signature lets layout XML bind buttons to this method by name; ids not
     * listed in the switch do nothing.
     */
    public void myHandler(View v)
    {
        switch (v.getId())
        {
            case (R.id.btnFAcebook):
                Intent intentFacebook=new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/ExampleOrg"));
                // Each external launch uses its own request code, 121 to 125, so launches can be
                // told apart.
                startActivityForResult(intentFacebook, 121);
                break;

            case (R.id.btnTwitter):
                Intent intentTwitter=new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/ExampleOrg"));
                startActivityForResult(intentTwitter, 122);
                break;

            case (R.id.btnYou):
                Intent intentYou=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/user/exampleorg"));
                startActivityForResult(intentYou, 123);
                break;

            case (R.id.btnGoogle):
                Intent intentGoogle=new Intent(Intent.ACTION_VIEW,Uri.parse("https://plus.google.com/100000000000000000000"));
                startActivityForResult(intentGoogle, 124);
                break;

            case (R.id.btnShare):
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Example Org");
                intentShare.putExtra(Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
                // Wrapping the send intent in a chooser shows the app picker each time instead of
                // reusing a default target.
                startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
                break;

            case (R.id.btnBack):
                RightToInformation.super.onBackPressed();

                break;

            case (R.id.btnHindi):
                myLocale = new Locale("hi");
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                // Setting conf.locale and calling updateConfiguration changes the shared
                // Resources, so later getString calls return the Hindi strings.
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);

                // Starting a fresh instance and finishing this one makes onCreate run again and
                // re-read every string under the new configuration.
                Intent refresh = new Intent(this,RightToInformation.class);
                startActivity(refresh);
                finish();
                break;

            case (R.id.btnEng):
                // This local shadows the field current, so the field is left unchanged here.
                Locale current = getResources().getConfiguration().locale;
                // Only a locale of exactly "hi" triggers the switch; otherwise pressing English
                // does nothing and no restart happens.
                if (current.toString().equals("hi")) {
                    Resources res1 = getResources();
                    DisplayMetrics dm1 = res1.getDisplayMetrics();
                    Configuration conf1 = res1.getConfiguration();
                    // Reverts to Locale.getDefault() rather than to a fixed English locale.
                    conf1.locale = Locale.getDefault();
                    res1.updateConfiguration(conf1, dm1);
                    Intent refresh1 = new Intent(this, RightToInformation.class);
                    startActivity(refresh1);
                    finish();
                }
                break;
        }
    }
    // Reapplies the saved locale and restarts the activity
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState!=null){
            // Example: a saved "hi" takes the Hindi branch; a saved "en_US" takes the
            // default-locale branch below.
            current=new Locale(savedInstanceState.getString("selectedLocale"));
            if (!current.toString().equals("hi")) {
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = Locale.getDefault();
                res.updateConfiguration(conf, dm);
                // Both branches finish this instance and start a new one so the text is rebuilt
                // under the reapplied locale.
                finish();
                Intent in=new Intent(RightToInformation.this,RightToInformation.class);
                startActivity(in);
            } else {
                myLocale = new Locale("hi");
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);
                finish();
                Intent in=new Intent(RightToInformation.this,RightToInformation.class);
                startActivity(in);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Goes straight to the Activity back behaviour, which finishes this screen.
        RightToInformation.super.onBackPressed();
    }
}
