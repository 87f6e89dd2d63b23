/*
 * Connects one ad unit to the Unity Ads SDK. The game ID comes from setSdkKey. initializeAndLoad
 * records the placement, writes the stored consent choice into Unity metadata, initializes the SDK
 * if it is not yet initialized, and then loads the placement. show plays the loaded placement.
 * Load and show callbacks go to the adapter's notify methods, so the caller sees loaded, shown,
 * clicked, closed or failed (always with code 0). setSdkKey must run before initializeAndLoad on a
 * first load, because gameId is read there.
 */
package com.jalnezo.internal.adapter;

import com.jalnezo.internal.consent.ConsentManager;
import com.jalnezo.model.AdUnit;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;

/**
 * An Adapter for Unity mediation partner.
 *
 * @exclude
 */
public class UnityAdapter extends AdAdapter {

  private String gameId;
  private String placementId;

  /**
   * @param configuration The cache containing configuration information about the ad unit for
   *                      which this adapter is responsible.
   * @param listener      The listener to receive events from this Unity ad.
   * @exclude
   */
  public UnityAdapter(final AdUnit configuration, final AdAdapter.AdAdapterListener listener) {
    super(configuration, listener);
  }

  /**
   * Sets the game ID from the part of the SDK Key before the first '/'.
   * <p>
   * NOTE: For internal use.
   *
   * @param sdkKey The API Key.
   */
  @Override
  @Deprecated
  protected void setSdkKey(final String sdkKey) {
    // Only the text before the first slash is kept, so "abc/def" gives "abc"; a key with no slash
    // is used whole.
    gameId = sdkKey.split("/")[0];
  }

  @Override
  public void show() {
    // placementId is set only in initializeAndLoad, so before a load it is still null here.
    UnityAds.show(getActivity(), placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
      @Override
      public void onUnityAdsShowFailure(final String placementId, final UnityAds.UnityAdsShowError error, final String errorMessage) {
        notifyFailed(0);
      }

      @Override
      public void onUnityAdsShowStart(final String placementId) {
        notifyShown();
      }

      @Override
      public void onUnityAdsShowClick(final String placementId) {
        notifyClicked();
      }

      @Override
      public void onUnityAdsShowComplete(final String placementId, final UnityAds.UnityAdsShowCompletionState state) {
        // Every completion state, whether skipped or finished, is reported as closed.
        notifyClosed();
      }
    });
  }

  @Override
  public void release() {
    // noop
  }

  @Override
  protected void initializeAndLoad(final String placementName) {
    // The literal text "null", not a null reference, is treated as a missing placement and fails
    // at once without touching the SDK.
    if (placementName.equals("null")) {
      notifyFailed(0);
    } else {
      placementId = placementName;
      if (!UnityAds.isInitialized()) {
        // Test mode is passed to initialize as true only for this one game ID.
        final boolean testGameId = gameId.equals("14851");

        ConsentManager cManager = ConsentManager.getInstance(getContext());
        // Consent state 2 is the declined answer saved by the consent screen; it maps to
        // gdpr.consent false, and every other state maps to true.
        if(cManager.getConsentState()  == 2){
          final MetaData gdprMetaData = new MetaData(getActivity());
          gdprMetaData.set("gdpr.consent", false);
          gdprMetaData.commit();
        } else {
          final MetaData gdprMetaData = new MetaData(getActivity());
          gdprMetaData.set("gdpr.consent", true);
          gdprMetaData.commit();
        }

        UnityAds.initialize(getActivity(), gameId, testGameId, new IUnityAdsInitializationListener() {
          @Override
          public void onInitializationComplete() {
            // Loading waits for initialization to finish; when the SDK is already initialized, the
            // else branch loads directly.
            UnityAds.load(placementName, loadListener);
          }

          @Override
          public void onInitializationFailed(final UnityAds.UnityAdsInitializationError error, final String errorMessage) {
            notifyFailed(0);
          }
        });
      } else {
        UnityAds.load(placementName, loadListener);
      }
    }
  }

  /**
   * Both load paths share this listener, so load results reach the same notify calls whether or
   * not this call had to initialize the SDK.
   */
  private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
    @Override
    public void onUnityAdsAdLoaded(final String placementId) {
      notifyLoaded();
    }

    @Override
    public void onUnityAdsFailedToLoad(final String placementId, final UnityAds.UnityAdsLoadError error, final String errorMessage) {
      notifyFailed(0);
    }
  };
}
