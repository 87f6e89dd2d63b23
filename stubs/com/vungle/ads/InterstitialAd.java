// Stand-in for the Vungle SDK: an interstitial ad that can play once it is loaded.
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
  private InterstitialAdListener adListener;
  private boolean loaded;

  /**
   * This stub drops the placement ID and config, which Vungle's ad uses.
   */
  public InterstitialAd(final Context context, final String placementId, final AdConfig adConfig) {
  }

  public void setAdListener(final InterstitialAdListener adListener) {
    this.adListener = adListener;
  }

  public void load(final String adMarkup) {
    VungleAds.post(() -> {
      loaded = true;
      adListener.onAdLoaded(this);
    });
  }

  public boolean canPlayAd() {
    return loaded;
  }

  public void play(final Context context) {
    VungleAds.post(() -> {
      loaded = false;
      adListener.onAdStart(this);
      adListener.onAdImpression(this);
      adListener.onAdEnd(this);
    });
  }
}
