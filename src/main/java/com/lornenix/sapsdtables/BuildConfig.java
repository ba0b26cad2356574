package com.lornenix.sapsdtables;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
