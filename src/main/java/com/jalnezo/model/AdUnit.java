package com.jalnezo.model;

/**
 * The configuration of one ad unit: the network's SDK key and the placement to load.
 */
public class AdUnit {
  private final String sdkKey;
  private final String placementName;

  /**
   * Nothing is checked here; a null or empty key or name reaches the adapter as given.
   */
  public AdUnit(final String sdkKey, final String placementName) {
    this.sdkKey = sdkKey;
    this.placementName = placementName;
  }

  public String getSdkKey() {
    return sdkKey;
  }

  public String getPlacementName() {
    return placementName;
  }
}
