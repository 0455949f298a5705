package com.ralvilin.mywifiqrcode;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ralvilin.mywifiqrcode";
}
