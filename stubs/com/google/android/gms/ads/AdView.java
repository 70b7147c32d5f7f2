package com.google.android.gms.ads;

/**
 * Stand-in for the ad view of the ad services, which are not rebuilt here. The screens only hold a
 * field of this type, so it is an empty class.
 */
public class AdView {
}
