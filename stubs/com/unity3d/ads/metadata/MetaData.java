// Stand-in for the Unity Ads SDK: metadata values, kept for the SDK once committed.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
  private static final Map<String, Object> COMMITTED = new HashMap<>();
  private final Map<String, Object> values = new HashMap<>();

  public MetaData(final Context context) {
  }

  public void set(final String key, final Object value) {
    values.put(key, value);
  }

  public void commit() {
    COMMITTED.putAll(values);
  }

  public static Object getCommitted(final String key) {
    return COMMITTED.get(key);
  }
}
