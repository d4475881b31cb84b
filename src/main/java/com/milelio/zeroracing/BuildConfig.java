package com.milelio.zeroracing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
