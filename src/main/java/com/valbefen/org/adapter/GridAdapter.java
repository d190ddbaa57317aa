/*
 * Fills rows of the rowaicc layout with OrganizationModel contacts: the name in upper case,
 * designation, phone, email, address and a photo, plus call and email buttons that launch other
 * apps. getView keeps each row's views in a ViewHolder stored as the row's tag, so recycled rows
 * skip the lookups. StatusCheckerUtility.isConnected chooses the photo source: the remote link
 * when online, a local file when offline, and a bundled drawable when the model has no link. Both
 * click handlers cast the Context to Activity, so the adapter must be built with an Activity.
 */
package com.valbefen.org.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbefen.org.in.R;
import com.valbefen.org.model.OrganizationModel;
import com.valbefen.org.util.StatusCheckerUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this list with the caller's list, which is then read directly, and
	 * each element must be an OrganizationModel.
	 */
	private List items = new ArrayList();
	String email;
	/**
	 * Written on every getView call and shared by all rows, so it holds only the number of the row
	 * bound last.
	 */
	String number;
	DisplayImageOptions displayImageOption;
	Context context;
	private LayoutInflater mInflater;
	private Activity _activity;

	public GridAdapter(Context context, List item) {
		mInflater = LayoutInflater.from(context);
		items = item;
		this.context=context;
	
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public OrganizationModel getItem(int i) {
		return (OrganizationModel) items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position also serves as the row id.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		
		final ImageLoader loader = ImageLoader.getInstance();
		
		// Rebuilt on every bind. The stub and empty-URI cases both show the candidate_description
		// drawable, and loaded images are cached in memory and on disc.
		displayImageOption = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.candidate_description)
		.showImageForEmptyUri(R.drawable.candidate_description)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		
		
		final ViewHolder holder;
		OrganizationModel s = (OrganizationModel) items.get(i);

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.rowaicc, null);
				holder = new ViewHolder();

				holder.imgLeader = (ImageView) convertView
						.findViewById(R.id.imageleader);
				holder.candiadteName = (TextView) convertView
						.findViewById(R.id.txtname);
				holder.candidateDesignation = (TextView) convertView
						.findViewById(R.id.txtDesignation);
				holder.candidatePhone = (TextView) convertView
						.findViewById(R.id.txtCall);
				holder.candidateEmail = (TextView) convertView
						.findViewById(R.id.txtEmail);

				holder.candidateAddress = (TextView) convertView
						.findViewById(R.id.txtAddress);

				holder.btncall = (Button) convertView
						.findViewById(R.id.btncall);
				holder.btnEmail = (Button) convertView
						.findViewById(R.id.btnEmail);
				
								
				// Storing the holder as the tag lets the else branch fetch the same views from a
				// recycled row.
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.candiadteName.setText(s.getCandidateNameEng().toUpperCase());
			holder.candidateDesignation.setText(s.getDesignationEng());

            number = s.getPrimaryContact();
			
			// Prefix short numbers with the 011 area code
			if(number.length()<=8){
				// For example, "23456789" has 8 characters and becomes "01123456789", while a
				// 10-character number is left unchanged.
				number = "011" + number;
			}
			
			holder.candidatePhone.setText(number);

			holder.candidateEmail.setText(s.getEmail());
			holder.candidateAddress.setText(s.getAddressEng());
			
			// Listeners are set again on each bind. The handler reads the phone TextView at click
			// time, so it dials whatever number the row shows at that moment, using request code
			// 1.
			holder.btncall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View v) {
					// ACTION_CALL places the call with no confirmation screen, which the platform
					// allows only when the app holds the CALL_PHONE permission.
					Intent intentcall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+holder.candidatePhone.getText()));
					((Activity) context).startActivityForResult(intentcall, 1);
				}
			});
			
			holder.btnEmail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View v) {
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("plain/text");

					// EXTRA_EMAIL takes an array of addresses; here it holds the single address
					// the row shows. The chooser is started with request code 3.
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { holder.candidateEmail.getText().toString() });

					((Activity) context).startActivityForResult(Intent.createChooser(emailIntent, "Send Mail"), 3);
				}
			});

		
		if (StatusCheckerUtility.isConnected(context) == true) {
            if (s.imageLink != null) {
                loader.displayImage(s.getImageLink(), holder.imgLeader,displayImageOption, null);
            } else {
                holder.imgLeader.setImageBitmap(BitmapFactory.decodeResource(
                        convertView.getResources(),
                        R.drawable.candidate_description));
            }

        } else {
            if (s.imageLink != null) {
                loader.displayImage("file://"+s.getSdCardPath(),holder.imgLeader, displayImageOption, null);
                
            } else {

                holder.imgLeader.setImageBitmap(BitmapFactory.decodeResource(
                        convertView.getResources(),
                        R.drawable.candidate_description));

            }

        }
		
		return convertView;
	}

	/**
	 * Holds one row's child views, so findViewById runs only when the row is first inflated.
	 */
	static class ViewHolder {

		ImageView imgLeader;
		TextView candiadteName;
		TextView candidateDesignation;
		TextView candidatePhone;
		TextView candidateEmail;
		TextView candidateAddress;
		Button btncall;
		Button btnEmail;

	}

	
}
