/*
 * Holds the PackageInfo passed to the constructor in a final public field.
 */
package app.pkg;

import android.content.pm.PackageInfo;

public class PackageInfoHolder {
    public final PackageInfo packageInfo;

    public PackageInfoHolder(String applicationId, PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
