// Stand-in for the Tapjoy SDK: connects with any non-empty key; events come later on the main thread.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Hashtable;

public class Tapjoy {
  static boolean noFill;

  /**
   * Does nothing here, whereas Tapjoy keeps the activity for showing content.
   */
  public static void setActivity(final Activity activity) {
  }

  public static void connect(final Context context, final String sdkKey,
                             final Hashtable<String, Object> flags, final TJConnectListener listener) {
    post(() -> {
      if (TextUtils.isEmpty(sdkKey)) {
        listener.onConnectFailure();
      } else {
        listener.onConnectSuccess();
      }
    });
  }

  public static TJPlacement getPlacement(final String name, final TJPlacementListener listener) {
    return new TJPlacement(name, listener);
  }

  static void post(final Runnable event) {
    new Handler(Looper.getMainLooper()).post(event);
  }

  /** For tests: while set, requests succeed with no content. */
  public static void setNoFill(final boolean noFill) {
    Tapjoy.noFill = noFill;
  }
}
