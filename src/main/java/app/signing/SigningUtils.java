/*
 * Static pass-throughs to Android's package-signing APIs on SigningInfo, PackageInfo and
 * PackageManager, each returning the platform call's result unchanged; these calls require Android
 * 9 (API 28) or later.
 */
package app.signing;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.annotation.NonNull;

public abstract class SigningUtils {

    public static Signature[] getApkSigners(@NonNull SigningInfo signingInfo) {
        return signingInfo.getApkContentsSigners();
    }

    /**
     * Meaningful only when isMultiSigned returns false; with several signers, use getApkSigners
     * instead.
     */
    public static Signature[] getSigningHistory(@NonNull SigningInfo signingInfo) {
        return signingInfo.getSigningCertificateHistory();
    }

    public static long getVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    /**
     * type tells hasSigningCertificate how to read bytes, as a raw certificate or as its SHA-256
     * digest.
     */
    public static boolean hasCertificate(@NonNull PackageManager packageManager,
            @NonNull String packageName, @NonNull byte[] bytes, int type) {
        return packageManager.hasSigningCertificate(packageName, bytes, type);
    }

    public static boolean isMultiSigned(@NonNull SigningInfo signingInfo) {
        return signingInfo.hasMultipleSigners();
    }
}
