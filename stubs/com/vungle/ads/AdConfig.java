// Stand-in for the Vungle SDK: how an ad is to be shown.
package com.vungle.ads;

public class AdConfig {
  /**
   * Empty here; Vungle applies this orientation to the ad.
   */
  public void setAdOrientation(final int adOrientation) {
  }
}
