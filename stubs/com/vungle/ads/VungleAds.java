// Stand-in for the Vungle SDK: initializes with any non-empty app ID; events come later on the main
// thread.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class VungleAds {
  public static void init(final Context context, final String appId,
                          final InitializationListener listener) {
    post(() -> {
      if (TextUtils.isEmpty(appId)) {
        listener.onError(new VungleError("No app ID"));
      } else {
        listener.onSuccess();
      }
    });
  }

  static void post(final Runnable event) {
    new Handler(Looper.getMainLooper()).post(event);
  }
}
