/*
 * Reads the SUB_CHANNEL string from the application's manifest meta-data through the package
 * manager, and returns an empty string when the package lookup throws NameNotFoundException.
 */
package com.galdanex.NightmareCrush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UtilCode {
	//读取AndroidManifest.xml中application的meta-data：子渠道号
	public static String getSubChannel(Context ctx) {
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData.getString("SUB_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
