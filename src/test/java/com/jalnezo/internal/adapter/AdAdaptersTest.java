/*
 * Runs each adapter against a Robolectric activity. Each test checks the exact order of the events
 * its listener records, and the consent value the adapter passes to its network's privacy
 * settings.
 */
package com.jalnezo.internal.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalnezo.model.AdUnit;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final List<String> events = new ArrayList<>();
  private final AdAdapter.AdAdapterListener listener = new AdAdapter.AdAdapterListener() {
    public void onLoaded(AdAdapter adapter) { events.add("loaded"); }
    public void onFailed(AdAdapter adapter, int errorCode) { events.add("failed " + errorCode); }
    public void onShown(AdAdapter adapter) { events.add("shown"); }
    public void onClicked(AdAdapter adapter) { events.add("clicked"); }
    public void onClosed(AdAdapter adapter) { events.add("closed"); }
  };

  private void idle() {
    // The networks post their callbacks to the main looper, which Robolectric holds until asked.
    // idle runs every task queued there so far, so the events arrive.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void loadAndShow(AdAdapter adapter) {
    adapter.load(activity);
    idle();
    adapter.show();
    idle();
  }

  private void assertEvents(String... expected) {
    assertEquals(Arrays.asList(expected), events);
  }

  @Test
  public void tapjoyLoadsAndShowsWithConsent() {
    loadAndShow(new TapjoyAdapter(new AdUnit("tapjoy-key", "video"), listener));
    assertEvents("loaded", "shown", "closed");
    // This test stores no consent answer. With none stored, the adapter is expected to give Tapjoy
    // the consent "1".
    assertEquals("1", TJPrivacyPolicy.getInstance().getUserConsent());
  }

  @Test
  public void tapjoyFailsOnEmptyFillAndShowBeforeReady() {
    Tapjoy.setNoFill(true);
    try {
      loadAndShow(new TapjoyAdapter(new AdUnit("tapjoy-key", "video"), listener));
    } finally {
      Tapjoy.setNoFill(false);
    }
    // One failure is expected from the load that got no content, and one from showing content that
    // never became ready, both with code 0.
    assertEvents("failed 0", "failed 0");
  }

  @Test
  public void unityLoadsAndShowsThenSkipsInitialize() {
    loadAndShow(new UnityAdapter(new AdUnit("14851/rest", "rewarded"), listener));
    assertEvents("loaded", "shown", "closed");
    // Only the key's part before the slash, 14851, is expected to become the game ID, with test
    // mode on.
    assertEquals("14851", UnityAds.getGameId());
    assertEquals(true, UnityAds.isTestMode());
    assertEquals(true, MetaData.getCommitted("gdpr.consent"));

    events.clear();
    loadAndShow(new UnityAdapter(new AdUnit("other", "banner"), listener));
    assertEvents("loaded", "shown", "closed");
    // UnityAds sets the ID on every initialize call, so the first ID remaining here means the
    // second adapter is expected to skip initialize.
    assertEquals("14851", UnityAds.getGameId());
  }

  @Test
  public void unityNullPlacementFailsAtOnce() {
    // The placement is the four-letter text null. The failure is checked with no idle, so it must
    // come before any posted task runs.
    new UnityAdapter(new AdUnit("game", "null"), listener).load(activity);
    assertEvents("failed 0");
  }

  @Test
  public void vungleLoadsAndShowsWithGdprStatus() {
    loadAndShow(new VungleAdapter(new AdUnit("vungle-app", "interstitial"), listener));
    assertEvents("loaded", "shown", "closed");
    assertEquals(true, VunglePrivacySettings.getGDPRStatus());
  }

  @Test
  public void vungleAdThatCannotPlayFailsWithOne() {
    VungleAdapter adapter = new VungleAdapter(new AdUnit("vungle-app", "interstitial"), listener);
    adapter.load(activity);
    // Only the first queued task runs, so later posted events, such as the interstitial's load
    // result, have not arrived yet. show is then expected to fail at once with code 1.
    shadowOf(Looper.getMainLooper()).runOneTask();
    adapter.show();
    assertEvents("failed 1");
  }
}
