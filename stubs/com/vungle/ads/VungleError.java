// Stand-in for the Vungle SDK: why an init, load or play failed.
package com.vungle.ads;

public class VungleError {
  private final String message;

  public VungleError(final String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
