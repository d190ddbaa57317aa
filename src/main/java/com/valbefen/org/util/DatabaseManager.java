/*
 * Wraps ORMLite's OpenHelperManager, which keeps one DatabaseHelper per process and counts each
 * getHelper call as one more user of it.
 */
package com.valbefen.org.util;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Hands every repository the one shared DatabaseHelper of the process.
 */
public class DatabaseManager {

    public DatabaseHelper getHelper(Context context) {
        return OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }
}
