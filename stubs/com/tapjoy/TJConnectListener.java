// Stand-in for the Tapjoy SDK: hears how Tapjoy.connect ended.
package com.tapjoy;

public interface TJConnectListener {
  void onConnectSuccess();

  void onConnectFailure();
}
