package com.valbefen.org.in;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate between broadcast receiver
 * and the main activity.
 *
 */
public final class CommonUtilities {

    /**
     * Broadcast action used to display messages.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.octopusit.in.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be shown.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Google API project id registered to use GCM.
     */
    public static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Tag used on log messages.
	 */
	public static final String TAG = "GCM Message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // The broadcast goes to this app's own receivers of DISPLAY_MESSAGE_ACTION alone, which
        // read the text back under EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
