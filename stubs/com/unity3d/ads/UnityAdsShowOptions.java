// Stand-in for the Unity Ads SDK: the options of one show.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
