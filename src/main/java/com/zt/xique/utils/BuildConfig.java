package com.zt.xique.utils;

public final class BuildConfig {

    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
