package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view: an empty view in the layouts. No ad service runs here,
 * so a load never fills it.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Drops the listener, so its callbacks never run.
     */
    public void setAdListener(AdListener adListener) {
    }
}
