/*
 * Holds two permission name strings as compile-time constants, so other code can refer to them
 * instead of repeating the literals.
 */
package com.zendeza.velrono.lx;

public final class Manifest
{
	public static final class permission
	{
		public static final String JPUSH_MESSAGE = "com.zendeza.velrono.lx.permission.JPUSH_MESSAGE";
		public static final String bridge = "com.zendeza.velrono.lx.andpermission.bridge";
	}
}
