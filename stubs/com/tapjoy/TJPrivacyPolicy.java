// Stand-in for the Tapjoy SDK: keeps the user consent that it is given.
package com.tapjoy;

public class TJPrivacyPolicy {
  private static final TJPrivacyPolicy INSTANCE = new TJPrivacyPolicy();
  private String userConsent;

  public static TJPrivacyPolicy getInstance() {
    return INSTANCE;
  }

  public void setUserConsent(final String userConsent) {
    this.userConsent = userConsent;
  }

  public String getUserConsent() {
    return userConsent;
  }
}
