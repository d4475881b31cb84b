package com.milelio.zeroracing.egame.cmcc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
