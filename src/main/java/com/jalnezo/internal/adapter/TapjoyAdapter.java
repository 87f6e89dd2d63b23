package com.jalnezo.internal.adapter;

import android.util.Log;

import com.jalnezo.internal.consent.ConsentManager;
import com.jalnezo.model.AdUnit;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

/**
 * An Adapter for Tapjoy ads.
 *
 * @exclude
 */
public class TapjoyAdapter extends AdAdapter {
  private String sdkKey;
  private TJPlacement placement;

  /**
   * @param configuration The cache containing configuration information about the ad unit for
   *                      which this adapter is responsible.
   * @param listener      The listener to receive events from this Tapjoy ad.
   * @exclude
   */
  public TapjoyAdapter(final AdUnit configuration, final AdAdapterListener listener) {
    super(configuration, listener);
  }

  /**
   * Sets the SDK Key.
   * <p>
   * NOTE: For internal use.
   *
   * @param sdkKey The API Key.
   */
  @Override
  @Deprecated
  protected void setSdkKey(final String sdkKey) {
    this.sdkKey = sdkKey;
  }

  /**
   * Gets the given placement from Tapjoy and asks it to load its content with
   * {@link TJPlacement#requestContent()}.
   *
   * @param placementName The placement to request.
   */
  public void requestPlacement(final String placementName) {
    // Tapjoy is given the current activity before the placement is created and requested.
    Tapjoy.setActivity(getActivity());

    // The listener reads the adapter's placement field rather than its parameter, so this
    // assignment must finish before any callback fires; requestContent is called only after it.
    placement = Tapjoy.getPlacement(placementName, new TJPlacementListener() {
      @Override
      public void onRequestSuccess(final TJPlacement placement) {
        Log.d("###", "onRequestSuccess");
        // A successful request does not guarantee content; an empty result is reported as a
        // failure, while available content is reported later through onContentReady.
        if (!TapjoyAdapter.this.placement.isContentAvailable()) {
          Log.d("###", "No content available for placement " + TapjoyAdapter.this.placement.getName());
          notifyFailed(0);
        }
      }

      @Override
      public void onRequestFailure(final TJPlacement placement, final TJError tjError) {
        notifyFailed(0);
      }

      @Override
      public void onContentReady(final TJPlacement placement) {
        notifyLoaded();
      }

      @Override
      public void onContentShow(final TJPlacement placement) {
        notifyShown();
      }

      @Override
      public void onContentDismiss(final TJPlacement placement) {
        notifyClosed();
      }

      @Override
      public void onPurchaseRequest(final TJPlacement placement, final TJActionRequest request,
                                    final String productId) {
      }

      @Override
      public void onRewardRequest(final TJPlacement placement, final TJActionRequest request,
                                  final String itemId, final int quantity) {
      }

      @Override
      public void onClick(final TJPlacement placement) {
        notifyClicked();
      }
    });

    placement.requestContent();
  }

  @Override
  public void show() {
    // Shows only when content has finished loading; otherwise the caller gets a failure instead of
    // a silent no-op.
    if (placement.isContentReady()) {
      placement.showContent();
    } else {
      notifyFailed(0);
    }
  }

  @Override
  public void release() {
    // Noop
  }

  @Override
  protected void initializeAndLoad(final String placementName) {
    final Hashtable<String, Object> connectFlags = new Hashtable<>();
    connectFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "true");

    ConsentManager cManager = ConsentManager.getInstance(getContext());
    // Consent state 2 maps to a withheld consent value of "0"; every other state, including
    // unknown, is sent as consent "1".
    String adChoice = cManager.getConsentState() == 2 ? "0" : "1";

    // Consent is set before connect so the policy is in place when the SDK starts.
    TJPrivacyPolicy.getInstance().setUserConsent(adChoice);

    // sdkKey must have been set through setSdkKey first. The placement is requested only after a
    // successful connect.
    Tapjoy.connect(getContext(), sdkKey, connectFlags, new TJConnectListener() {
      @Override
      public void onConnectSuccess() {
        requestPlacement(placementName);
      }

      @Override
      public void onConnectFailure() {
        notifyFailed(0);
      }
    });
  }
}
