package com.welvetec.mhbasket;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
