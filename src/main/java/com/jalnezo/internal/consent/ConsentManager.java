/*
 * Every instance that getInstance builds, one per call, reads and writes the same private
 * preferences file, so an answer stored through one instance is seen by all the others.
 */
package com.jalnezo.internal.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's consent answer: 0 when nothing was answered, 1 given, 2 withheld.
 */
public final class ConsentManager {
  private static final String PREFERENCES = "com.jalnezo.consent";
  private static final String CONSENT_STATE = "consent_state";

  private final SharedPreferences preferences;

  private ConsentManager(final Context context) {
    preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public static ConsentManager getInstance(final Context context) {
    return new ConsentManager(context);
  }

  public int getConsentState() {
    return preferences.getInt(CONSENT_STATE, 0);
  }

  public void setConsentState(final int consentState) {
    // apply writes to disk in the background, but later reads in the same process already see the
    // new value.
    preferences.edit().putInt(CONSENT_STATE, consentState).apply();
  }
}
