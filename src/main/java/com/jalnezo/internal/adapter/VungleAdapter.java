/*
 * Connects one ad unit to the Vungle SDK as an interstitial. setSdkKey stores the app ID and sets
 * the GDPR status from the saved consent. initializeAndLoad initializes the SDK and, on success,
 * creates and loads an interstitial for the placement; show then plays it. Ad events are forwarded
 * to the notify methods; load, play and init errors report code 0, while show reports 1 when the
 * ad cannot play. setSdkKey has to come before initializeAndLoad because appId is passed to init.
 */
package com.jalnezo.internal.adapter;

import com.jalnezo.internal.consent.ConsentManager;
import com.jalnezo.model.AdUnit;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;
import com.vungle.ads.VunglePrivacySettings;

/**
 * An Adapter for Vungle mediation partner.
 *
 * @exclude
 */
public class VungleAdapter extends AdAdapter {
  private String appId;
  private String placementId;
  private InterstitialAd interstitialAd;

  /**
   * @param configuration The cache containing configuration information about the ad unit for
   *                      which this adapter is responsible.
   * @param listener      The listener to receive events from this Vungle ad.
   * @exclude
   */
  public VungleAdapter(final AdUnit configuration, final AdAdapter.AdAdapterListener listener) {
    super(configuration, listener);
  }

  @Override
  public void show() {
    // Before init succeeds there is no interstitial, and show then does nothing and sends no
    // event.
    if (interstitialAd != null) {
      if (interstitialAd.canPlayAd()) {
        interstitialAd.play(getActivity());
      } else {
        notifyFailed(1);
      }
    }
  }

  /**
   * Sets the App ID and applies the GDPR consent status.
   * <p>
   * NOTE: For internal use.
   *
   * @param appId The app ID.
   * @exclude
   */
  @Override
  @Deprecated
  protected void setSdkKey(final String appId) {
    this.appId = appId;
    VunglePrivacySettings.getGDPRStatus();

    ConsentManager cManager = ConsentManager.getInstance(getContext());
    // State 2, the declined answer, gives GDPR status false; any other state gives true.
    if(cManager.getConsentState()  == 2){
      VunglePrivacySettings.setGDPRStatus(false, "1.0.0");
    } else {
      VunglePrivacySettings.setGDPRStatus(true, "1.0.0");
    }
  }

  @Override
  protected void initializeAndLoad(final String placementName) {
    VungleAds.init(getActivity(), appId, new InitializationListener() {
      @Override
      public void onSuccess() {
        // The placement and ad are created only after init succeeds; if init fails, interstitialAd
        // stays null and onError reports the failure.
        placementId = placementName;
        final AdConfig adConfig = new AdConfig();
        adConfig.setAdOrientation(2);
        interstitialAd = new InterstitialAd(getContext(), placementId, adConfig);
        interstitialAd.load(null);
        interstitialAd.setAdListener(new InterstitialAdListener() {

          @Override
          public void onAdLoaded(final BaseAd baseAd) {
            notifyLoaded();
          }

          @Override
          public void onAdStart(final BaseAd baseAd) {
            notifyShown();
          }

          @Override
          public void onAdImpression(final BaseAd baseAd) {

          }

          @Override
          public void onAdEnd(final BaseAd baseAd) {
            notifyClosed();
          }

          @Override
          public void onAdClicked(final BaseAd baseAd) {
            notifyClicked();
          }

          // Leaving the app is reported as closed too, so notifyClosed can come from both this
          // callback and onAdEnd.
          @Override
          public void onAdLeftApplication(final BaseAd baseAd) {
            notifyClosed();
          }

          @Override
          public void onAdFailedToLoad(final BaseAd baseAd, final VungleError adError) {
            notifyFailed(0);
          }

          @Override
          public void onAdFailedToPlay(final BaseAd baseAd, final VungleError adError) {
            notifyFailed(0);
          }


        });
      }

      @Override
      public void onError(final VungleError vungleError) {
        notifyFailed(0);
      }
    });
  }

  @Override
  public void release() {
    // noop
  }

}
