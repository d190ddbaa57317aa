package com.valbefen.org.in;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
