/*
 * Shows a menu of schemes: an HTML-formatted intro text and one button per scheme, each opening
 * its own activity with a request code from the constants below. It shares the social, share and
 * language handling used by the right-to-information screen, where switching language rewrites the
 * app Resources configuration and restarts the activity. The field current is refreshed in
 * onResume, so the saved-state bundle records a language change made on a screen opened from here.
 * onRestoreInstanceState reads that saved locale back, reapplies it and restarts.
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
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class SchemesActivity extends Activity {
    /**
     * These buttons are looked up in onCreate, but their clicks reach myHandler by view id, not
     * through these fields.
     */
    Button btnEng,btnHindi,btnMnrega,btnRti,btnRte,btnFoodSecurity,btnAadhar,btnLand;
    Locale myLocale,current;
    TextView txtScheme;

    /**
     * Request codes for the scheme screens, distinct from the 121 to 125 codes used for external
     * intents.
     */
    public static final int MNREGA=1,RTI=2,RTE=3,FOODSECURITY=4,AADHAR=5,LAND=6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schemes);
        getActionBar().hide();
        // Overwritten again in onResume, which runs after this before the screen is shown.
        current = getResources().getConfiguration().locale;
        btnEng=(Button)findViewById(R.id.btnEng);
        btnHindi=(Button)findViewById(R.id.btnHindi);
        txtScheme = (TextView)findViewById(R.id.txtScheme);

        String naregaItems=getString(R.string.upascheme);
        // fromHtml renders the resource's markup as styled text instead of literal tags.
        Spanned sp=android.text.Html.fromHtml(naregaItems);
        txtScheme.setText(sp);

        btnMnrega=(Button)findViewById(R.id.btnMnrega);
        btnRti=(Button)findViewById(R.id.btnRti);
        btnRte=(Button)findViewById(R.id.btnRte);
        btnFoodSecurity=(Button)findViewById(R.id.btnFoodSecurity);
        btnAadhar=(Button)findViewById(R.id.btnAadhar);
        btnLand=(Button)findViewById(R.id.btnLand);
    }
    // The language may have been switched on a screen opened from here; that one is saved now.
    @Override
    protected void onResume() {
        super.onResume();
        current = getResources().getConfiguration().locale;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onRestoreInstanceState reads.
        if(current!=null){
            String currentLocale = current.toString();
            outState.putString("selectedLocale", currentLocale);
        }
    }
    /**
     * Dispatches by the clicked view's id; layout XML can bind to it because of the public
     * void(View) signature.
     */
    public void myHandler(View v)
    {
        switch (v.getId())
        {
            case (R.id.btnFAcebook):
                Intent intentFacebook=new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/ExampleOrg"));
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
                startActivityForResult(Intent.createChooser(intentShare, "Share via"), 125);
                break;

            case (R.id.btnEng):
                // This local shadows the field, so only onCreate, onResume and
                // onRestoreInstanceState update the saved value.
                Locale current = getResources().getConfiguration().locale;
                // Exact match on "hi": any other locale, including "hi_IN", skips the switch and
                // nothing restarts.
                if (current.toString().equals("hi")) {
                    Resources res = getResources();
                    DisplayMetrics dm = res.getDisplayMetrics();
                    Configuration conf = res.getConfiguration();
                    // Reverts to Locale.getDefault() rather than a fixed English locale.
                    conf.locale = Locale.getDefault();
                    res.updateConfiguration(conf, dm);
                    Intent refresh = new Intent(this, SchemesActivity.class);
                    startActivity(refresh);
                    finish();
                }
                break;

            case (R.id.btnHindi):
                myLocale = new Locale("hi");
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                // Changes the shared Resources, so this screen and the screens it opens read Hindi
                // strings from now on.
                res.updateConfiguration(conf, dm);

                // Restarting makes onCreate run again so the intro text and labels reload under
                // the new locale.
                Intent refresh = new Intent(this, SchemesActivity.class);
                startActivity(refresh);
                finish();
                break;

            case (R.id.btnMnrega):

                Intent intentMnrega = new Intent(this,MNregaActivity.class);
                // Scheme screens are opened for a result; a language switch made on one of them is
                // picked up here by onResume when the user comes back.
                startActivityForResult(intentMnrega,MNREGA);
                break;

            case (R.id.btnRti):

                Intent intentRti = new Intent(this,RightToInformation.class);
                // Opens the right-to-information screen with request code RTI, which is 2.
                startActivityForResult(intentRti,RTI);

                break;

            case (R.id.btnRte):

                Intent intentRte = new Intent(this,RightToEducationActivity.class);
                startActivityForResult(intentRte,RTE);
                break;

            case (R.id.btnFoodSecurity):

                Intent intentFoodSecuirity = new Intent(this,FoodSecurityActivity.class);
                startActivityForResult(intentFoodSecuirity,FOODSECURITY);
                break;

            case (R.id.btnAadhar):

                Intent intentAadhar = new Intent(this,AadharActivity.class);
                startActivityForResult(intentAadhar,AADHAR);
                break;

            case (R.id.btnLand):

                Intent intentLand = new Intent(this,LandAcquisitionActivity.class);
                startActivityForResult(intentLand,LAND);
                break;
        }
    }

    // Reapplies the saved locale and restarts the activity
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState!=null){
            // Example: a saved "hi" takes the Hindi branch, while a saved "en_US" takes the
            // default-locale branch.
            current=new Locale(savedInstanceState.getString("selectedLocale"));
            if (!current.toString().equals("hi")) {
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = Locale.getDefault();
                res.updateConfiguration(conf, dm);
                // Here finish comes before startActivity, the reverse of the button handlers;
                // either way a new instance replaces this one under the reapplied locale.
                finish();
                Intent in=new Intent(SchemesActivity.this,SchemesActivity.class);
                startActivity(in);
            } else {
                myLocale = new Locale("hi");
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);
                finish();
                Intent in=new Intent(SchemesActivity.this,SchemesActivity.class);
                startActivity(in);
            }
        }
    }
}
