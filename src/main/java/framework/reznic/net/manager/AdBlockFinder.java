/*
 * Reports whether one fixed package name is among the installed applications. The comparison
 * ignores case, the loop stops at the first match, and the result is false when nothing matches.
 */
package framework.reznic.net.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AdBlockFinder {

	public static boolean isAdBlock(Context c) {

		boolean result = false;
		PackageManager pm = c.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);

		for (ApplicationInfo ap : packages) {

			if (ap.packageName.equalsIgnoreCase("org.adblockplus.android")) {

				result = true;
				break;
			}
		}

		return result;
	}
}
