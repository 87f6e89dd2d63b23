// Stand-in for the Vungle SDK: keeps the GDPR consent that it is given.
package com.vungle.ads;

public class VunglePrivacySettings {
  private static Boolean gdprConsent;

  /**
   * messageVersion is ignored here.
   */
  public static void setGDPRStatus(final boolean optIn, final String messageVersion) {
    gdprConsent = optIn;
  }

  /** The consent last set, or null when none was. */
  public static Boolean getGDPRStatus() {
    return gdprConsent;
  }
}
