/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesUtil {
	/** The resource's value, or the default when there is no such resource. */
	public static boolean getBoolean(Context context, int resId, boolean defValue) {
		try {
			return context.getResources().getBoolean(resId);
		} catch (Resources.NotFoundException e) {
			return defValue;
		}
	}

	public static int getInteger(Context context, int resId, int defValue) {
		try {
			return context.getResources().getInteger(resId);
		} catch (Resources.NotFoundException e) {
			return defValue;
		}
	}
}
