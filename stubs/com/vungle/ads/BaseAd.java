// Stand-in for the Vungle SDK: what every ad format is.
package com.vungle.ads;

public abstract class BaseAd {
}
