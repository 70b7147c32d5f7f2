/*
 * Declares seven style resource identifiers as integer constants in a nested holder class. It only
 * declares values and runs no logic.
 */
package com.google.android.gms.ads.b;

public final class AdsResources {

	public static final class StyleIds {
		public static final int style1 = 2131492910;
		public static final int style2 = 2131492911;
		public static final int style3 = 2131492912;
		public static final int style4 = 2131492913;
		public static final int style5 = 2131492914;
		public static final int style6 = 2131492915;
		public static final int style7 = 2131492916;
	}
}
