/*
 * Shows one leader's photo, name and HTML-formatted message, chosen by the integer LeaderId extra
 * that the gallery screen sends. onCreate reads the extra into position, and a switch over 0 to 10
 * loads the matching drawable and string resources. myHandler carries the same back, social, share
 * and language buttons as the gallery. Its language restarts pass position back as LeaderId, so
 * the same leader reappears. Saved state keeps the locale string and position, and
 * onRestoreInstanceState reapplies the locale and restarts the screen.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class Leaders_Detail extends Activity{
	ImageView imageView;
	Spanned sp;
	Spanned sp1;
	Locale current;
	/**
	 * Defaults to 0, so with no extras the first leader's case runs.
	 */
	int position = 0;
	Locale myLocale;
	TextView txtDetail;
	TextView txtLeaderName;
	Bundle bundle = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderdetail);
		getActionBar().hide();
		
		current = getResources().getConfiguration().locale;
		imageView = (ImageView) findViewById(R.id.imageLeader);
		txtDetail = (TextView) findViewById(R.id.txtLeaderMessage);
		txtLeaderName = (TextView) findViewById(R.id.txtLeaderName);
		bundle = getIntent().getExtras();
		if(bundle != null){
			// getInt returns 0 when the key is absent, which also selects case 0.
			position = bundle.getInt("LeaderId");
			System.out.println(position);
		}
		// Cases follow the image order of the gallery's array. A position outside 0 to 10 matches
		// no case, and the three views keep whatever the layout gives them.
		switch(position){
		
		case 0:
			// decodeResource builds a full bitmap from the drawable each time the screen is
			// created. Html.fromHtml turns the string resource's markup into styled text instead
			// of literal tags.
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rahul_gandhi_message));	
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.rahulgandhi)));
			txtLeaderName.setText(getString(R.string.leaders_rahul));
			break;
		case 1:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sonia_gandhi_message));
			txtDetail.setText(Html.fromHtml(getString(R.string.soniagandhi)));
			txtLeaderName.setText(getString(R.string.leaders_sonia));
			break;
		case 2:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.manmohan_singh_message));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.manmohan)));
			txtLeaderName.setText(getString(R.string.leaders_manmohan));
			break;
		case 3:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ajay_maken_mess));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.ajaymaken)));
			txtLeaderName.setText(getString(R.string.leaders3));
			break;
		case 4:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.motilal_vora_mess));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.motilalBohra)));
			txtLeaderName.setText(getString(R.string.leaders4));
			break;
		case 5:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ahmed_patel_mess));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.ahmedpatel)));
			txtLeaderName.setText(getString(R.string.leaders5));
			break;
		case 6:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shobha_oza_message));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.shobha)));
			txtLeaderName.setText(getString(R.string.leaders6));
			break;
		case 7:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sanjeeva_reddy_message));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.sanjeeva)));
			txtLeaderName.setText(getString(R.string.leaders7));
			break;
		case 8:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mahendra_joshi_message));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.mahendra)));
			txtLeaderName.setText(getString(R.string.leaders8));
			break;
		case 9:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rajeev_satav_message));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.rajeev)));
			txtLeaderName.setText(getString(R.string.leaders9));
			break;
		case 10:
			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rohit_chaudhary_message));
			txtDetail.setText(Html.fromHtml(getResources().getString(R.string.rohit)));
			txtLeaderName.setText(getString(R.string.leaders10));
			break;
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both keys are written only when current is non-null, so a null locale also drops the
		// saved position.
		if(current != null){
			String currentLocale = current.toString();
			outState.putString("selectedLocale", currentLocale);
			outState.putInt("LeaderId",position);
		}
	}
	public void myHandler(View v){
		switch(v.getId()){
 			case R.id.btnBack:
 				onBackPressed();
 				break;
 			case R.id.btnFAcebook:{
				Intent intentFacebook = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/ExampleParty"));
				startActivityForResult(intentFacebook, 121);
			}
			break;
			
			case R.id.btnTwitter:{
				Intent intentTwitter = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/ExampleParty"));
				startActivityForResult(intentTwitter, 122);
			}
			break;
			
			case R.id.btnGoogle:{
				Intent intentGoogle = new Intent(Intent.ACTION_VIEW,Uri.parse("https://plus.google.com/123456789012345678901"));
				startActivityForResult(intentGoogle, 124);
			}
			break;
			
			case R.id.btnYou:{
				Intent intentYou = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/user/exampleparty"));
				startActivityForResult(intentYou, 123);
			}
			break;
			case R.id.btnShare:{
				Intent intentShare = new Intent(Intent.ACTION_SEND);
				intentShare.setType("text/plain");
				intentShare.putExtra(Intent.EXTRA_SUBJECT,"Example Party");
				intentShare.putExtra(Intent.EXTRA_TEXT, "Share this app to everyone in your contact");
				startActivityForResult(Intent.createChooser(intentShare,"Share via"), 125);
			}
				break;
			case R.id.btnEng:
				
				{
					Locale current = getResources().getConfiguration().locale;
					// As in the gallery, the comparison is on the whole locale string, so only a
					// bare "hi" locale makes this button act.
					if(current.toString().equals("hi")){
						Resources res = getResources();
						DisplayMetrics dm = res.getDisplayMetrics();
						Configuration conf = res.getConfiguration();
						conf.locale = Locale.getDefault();
						res.updateConfiguration(conf, dm);
						Intent refresh = new Intent(this, Leaders_Detail.class);
						// Passing position keeps the restarted screen on the same leader; without
						// it getInt would return 0 and show the first leader.
						refresh.putExtra("LeaderId", position);
						startActivity(refresh);
						finish();
					}
				}
				break;
			case R.id.btnHindi:
				// Sets the "hi" locale with no check and restarts with the current position, even
				// if "hi" is already active.
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				Intent refresh = new Intent(this, Leaders_Detail.class);
				refresh.putExtra("LeaderId", position);
				startActivity(refresh);
				finish();
				break;
 		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null){
			// onCreate runs before this callback, so position already holds the value read from
			// the intent extras when it is passed on below.
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			if(!current.toString().equals("hi")){
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// finish comes before startActivity here, the reverse of myHandler. The new
				// instance still starts, because finish does not stop the rest of this method.
				finish();
				Intent in = new Intent(this, Leaders_Detail.class);
				in.putExtra("LeaderId", position);
				// The restarted instance is launched fresh with no saved bundle, so this callback
				// does not repeat for it.
				startActivity(in);
			}else{
				myLocale = new Locale("hi");
				Resources res = getResources();
				DisplayMetrics dm = res.getDisplayMetrics();
				Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				finish();
				Intent in = new Intent(this, Leaders_Detail.class);
				in.putExtra("LeaderId", position);
				startActivity(in);
			}
		}
	}
	@Override
	public void onBackPressed() {
		// Delegates to the default back handling; the btnBack case routes here.
		super.onBackPressed();
	}
}
