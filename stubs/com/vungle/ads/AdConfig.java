// Stand-in for the Vungle SDK: how an ad is to be shown.
package com.vungle.ads;

public class AdConfig {
  private int adOrientation;

  public void setAdOrientation(final int adOrientation) {
    this.adOrientation = adOrientation;
  }
}
