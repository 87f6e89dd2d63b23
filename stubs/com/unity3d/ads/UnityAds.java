// Stand-in for the Unity Ads SDK: initializes with any non-empty game ID and fills every load;
// events come later on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
  public enum UnityAdsInitializationError { INVALID_ARGUMENT }

  public enum UnityAdsLoadError { NO_FILL }

  public enum UnityAdsShowError { NOT_READY }

  public enum UnityAdsShowCompletionState { COMPLETED }

  private static final Set<String> LOADED = new HashSet<>();
  private static boolean initialized;
  private static String gameId;
  private static boolean testMode;

  public static boolean isInitialized() {
    return initialized;
  }

  public static void initialize(final Context context, final String gameId, final boolean testMode,
                                final IUnityAdsInitializationListener listener) {
    UnityAds.gameId = gameId;
    UnityAds.testMode = testMode;
    post(() -> {
      initialized = !TextUtils.isEmpty(gameId);
      if (initialized) {
        listener.onInitializationComplete();
      } else {
        listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "No game ID");
      }
    });
  }

  public static void load(final String placementId, final IUnityAdsLoadListener listener) {
    post(() -> {
      LOADED.add(placementId);
      listener.onUnityAdsAdLoaded(placementId);
    });
  }

  /**
   * The activity and options go unused in this stub, and a loaded placement reports start and
   * complete at once with nothing on screen. Unity's SDK plays the ad first.
   */
  public static void show(final Activity activity, final String placementId,
                          final UnityAdsShowOptions options, final IUnityAdsShowListener listener) {
    post(() -> {
      if (LOADED.remove(placementId)) {
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
      } else {
        listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Not loaded");
      }
    });
  }

  public static String getGameId() {
    return gameId;
  }

  public static boolean isTestMode() {
    return testMode;
  }

  private static void post(final Runnable event) {
    new Handler(Looper.getMainLooper()).post(event);
  }
}
