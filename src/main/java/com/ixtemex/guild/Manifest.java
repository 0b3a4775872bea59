/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.ixtemex.guild;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.ixtemex.guild.permission.JPUSH_MESSAGE";
	}
}
