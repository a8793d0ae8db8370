/*
 * Permission name strings: one for device state and one for the push service of this package.
 */
package com.mimevio.shop;

public final class Manifest {
	public static final class permission {
		public static final String DEVICE_STATE = "com.ut.permission.DEVICE_STATE";
		public static final String shop = "getui.permission.GetuiService.com.mimevio.shop";
	}
}
