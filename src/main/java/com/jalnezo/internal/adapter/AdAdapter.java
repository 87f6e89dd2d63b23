package com.jalnezo.internal.adapter;

import android.app.Activity;
import android.content.Context;

import com.jalnezo.model.AdUnit;

/**
 * The base of the ad network adapters: it starts a load and hands the network's events to the
 * listener.
 */
public abstract class AdAdapter {

  /**
   * Receives the events of one adapter's ad.
   */
  public interface AdAdapterListener {
    void onLoaded(AdAdapter adapter);

    void onFailed(AdAdapter adapter, int errorCode);

    void onShown(AdAdapter adapter);

    void onClicked(AdAdapter adapter);

    void onClosed(AdAdapter adapter);
  }

  /**
   * The unit passed in at construction; load reads its key and placement name from it.
   */
  private final AdUnit configuration;
  private final AdAdapterListener listener;
  /**
   * Null until load is first called, so getActivity and getContext return null before then.
   */
  private Activity activity;

  public AdAdapter(final AdUnit configuration, final AdAdapterListener listener) {
    this.configuration = configuration;
    this.listener = listener;
  }

  /**
   * Loads the ad unit's placement for the given activity; the listener hears the result.
   */
  public void load(final Activity activity) {
    // Stored first, so the subclass calls below can already reach getActivity and getContext.
    this.activity = activity;
    // The key is handed over before the load starts, so it is in place when initializeAndLoad
    // runs.
    setSdkKey(configuration.getSdkKey());
    initializeAndLoad(configuration.getPlacementName());
  }

  protected Activity getActivity() {
    return activity;
  }

  /**
   * The same object as getActivity, seen as a Context.
   */
  protected Context getContext() {
    return activity;
  }

  protected void notifyLoaded() {
    listener.onLoaded(this);
  }

  protected void notifyFailed(final int errorCode) {
    listener.onFailed(this, errorCode);
  }

  protected void notifyShown() {
    listener.onShown(this);
  }

  protected void notifyClicked() {
    listener.onClicked(this);
  }

  protected void notifyClosed() {
    listener.onClosed(this);
  }

  protected abstract void setSdkKey(String sdkKey);

  protected abstract void initializeAndLoad(String placementName);

  public abstract void show();

  public abstract void release();
}
