// Stand-in for the Google Mobile Ads SDK (no ad network here). A loaded ad arrives once the main
// thread runs its queue; show() shows nothing and reports the ad closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped and loadAd works without one, while the SDK throws IllegalStateException
     * if no id is set before loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Always succeeds; the SDK fetches over the network and may call onAdFailedToLoad instead.
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // The SDK calls onAdOpened first and onAdClosed only once the user dismisses the ad; here
        // onAdClosed runs at once, inside show().
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
