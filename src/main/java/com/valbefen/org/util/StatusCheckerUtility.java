/*
 * Asks ConnectivityManager for the active network and reports true only when one exists and is
 * connected; a missing service or no active network both give false.
 */
package com.valbefen.org.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether to download or to show only what is stored.
 */
public class StatusCheckerUtility {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
