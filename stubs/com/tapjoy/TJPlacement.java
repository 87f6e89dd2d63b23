// Stand-in for the Tapjoy SDK: a placement whose content is requested, then shown.
package com.tapjoy;

public class TJPlacement {
  private final String name;
  private final TJPlacementListener listener;
  private boolean contentAvailable;
  private boolean contentReady;

  TJPlacement(final String name, final TJPlacementListener listener) {
    this.name = name;
    this.listener = listener;
  }

  public String getName() {
    return name;
  }

  public boolean isContentAvailable() {
    return contentAvailable;
  }

  public boolean isContentReady() {
    return contentReady;
  }

  /**
   * This never calls onRequestFailure, unlike Tapjoy on a failed request.
   */
  public void requestContent() {
    Tapjoy.post(() -> {
      contentAvailable = !Tapjoy.noFill;
      listener.onRequestSuccess(this);
      if (contentAvailable) {
        contentReady = true;
        listener.onContentReady(this);
      }
    });
  }

  public void showContent() {
    Tapjoy.post(() -> {
      if (contentReady) {
        contentAvailable = false;
        contentReady = false;
        listener.onContentShow(this);
        listener.onContentDismiss(this);
      }
    });
  }
}
