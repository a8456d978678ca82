/*
 * Holds stateless static helpers: argument and index checks that throw with formatted messages,
 * UTF-8 multi-byte decoding into a char array, and a list of running processes that share this
 * app's uid. It also covers toolbar text matching, a redirect-URI resolution check, font-weight
 * adjustment and small factories. The index checks share badPositionIndex for their messages, and
 * the UTF-8 decoders share isNotTrailingByte. The shared pool and cache are created once, when the
 * object is first initialized.
 */
package support

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.c0_2
import cache.SharedCache
import chips.Chip
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.z0_2
import pool.SharedPool
import process.RunningProcess
import s6.s_2
import s6.t
import ta.h_2
import java.util.Collections
import java.util.Objects

object CommonUtils {

    const val NO_FLAGS = 0

    val SHARED_POOL = SharedPool(2)

    val SHARED_CACHE = SharedCache(6)

    fun getDefaultInstance(): h_2 {
        return h_2.c()
    }

    /**
     * Builds a RunningProcess for each running entry whose uid equals this app's uid. The entry
     * whose process name equals the application's processName is marked as current. A missing
     * ActivityManager or a null process list yields an empty result.
     */
    fun getSameUidProcesses(context: Context): java.util.ArrayList<RunningProcess> {
        val sameUid = context.applicationInfo.uid
        val myPackageName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val activeProcessesInfo = activityManager?.runningAppProcesses ?: emptyList()
        val result: ArrayList<RunningProcess> = activeProcessesInfo.filterNotNull()
            .asSequence()
            .filterIndexed { index, appProcessInfo ->
                appProcessInfo.uid == sameUid
            }.mapTo(ArrayList()) {
                RunningProcess(
                    it.processName == myPackageName,
                    it.processName,
                    it.pid,
                    it.importance
                )
            }
        return result
    }

    /**
     * Only the toolbar's direct children are scanned, compared by content with TextUtils.equals.
     * When nothing matches, the returned list is empty rather than null.
     */
    fun findTextViewsByText(toolbar: Toolbar, text: CharSequence?): ArrayList<TextView?>? {
        val outViews: ArrayList<TextView?> = ArrayList<TextView?>()
        for (i in 0 until toolbar.childCount) {
            val any = toolbar.getChildAt(i)
            if (any is TextView) {
                val childAt = any
                if (TextUtils.equals(childAt.text, text)) {
                    outViews.add(childAt)
                }
            }
        }
        return outViews
    }

    /**
     * A null PackageManager gives a null list, which the isNullOrEmpty test turns into false.
     */
    fun canHandleCustomTabRedirect(context: Context, redirectURI: String): Boolean {
        val packageManager: PackageManager? = context.packageManager
        val resolveInfos = packageManager?.queryIntentActivities(
            Intent().apply {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                data = Uri.parse(redirectURI)
            }, PackageManager.GET_RESOLVED_FILTER
        )

        // Every resolved activity must be this app's CustomTabActivity, and there must be at least one
        return !resolveInfos.isNullOrEmpty() && resolveInfos.all {
            it.activityInfo.name == "com.facebook.CustomTabActivity" && it.activityInfo.packageName == context.packageName
        }
    }

    /**
     * Acts only on API 31 (S) or later, with a defined nonzero adjustment and a non-null typeface.
     * The new weight is clamped to 1..1000, so 400 plus 300 gives 700 and 900 plus 300 gives 1000.
     * In every other case it returns null, not the input typeface.
     */
    fun createAdjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED && configuration.fontWeightAdjustment != 0 && typeface != null) {
            val adjustedWeight: Int =
                (typeface.weight + configuration.fontWeightAdjustment).coerceIn(
                    1,
                    1000
                )
            return Typeface.create(typeface, adjustedWeight, typeface.isItalic())
        }
        return null
    }

    fun checkNotEmpty(arg: String, name: String) {
        require(!(arg.isEmpty())) { "Argument '$name' cannot be empty" }
    }

    /**
     * Nulls are checked before emptiness, so a null element gives NullPointerException and an
     * empty container gives IllegalArgumentException. Both messages name 'requests' whatever the
     * argument is.
     */
    fun checkContainerNotEmpty(container: Collection<*>) {
        for (r in container) {
            if (r == null) {
                throw NullPointerException("Container 'requests' cannot contain null values")
            }
        }
        require(!container.isEmpty()) { "Container 'requests' cannot be empty" }
    }

    fun checkNotNullOrEmpty(s: String?, name: String) {
        require(!(s.isNullOrEmpty() == true)) { "Argument '$name' cannot be null or empty" }
    }

    fun ensureSdkInitialized() {
        if (!s_2.h()) {
            throw t("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.")
        }
    }

    fun createTag(clazz: Class<*>): Chip {
        return Chip(clazz.getSimpleName(), 0)
    }

    fun createTagForObject(instance: Any): Chip {
        val classSimpleName = instance.javaClass.getSimpleName()
        return Chip(classSimpleName, 0)
    }

    fun checkCondition(
        template: Any,
        errorMessage: String,
        condition: Boolean
    ) {
        if (!condition) {
            throw c0_2(d_2.x(errorMessage, template))
        }
    }

    /**
     * Nulls throw NullPointerException, and repeats throw IllegalArgumentException because set.add
     * returns false, so [a, b, a] fails on the third element. The returned view rejects mutation
     * despite its MutableSet type.
     */
    fun toUnmodifiableSet(objects: Array<Any?>): MutableSet<Any?> {
        val set: MutableSet<Any?> = HashSet<Any?>(objects.size)
        for (o: Any? in objects) {
            Objects.requireNonNull(o)
            require(set.add(o)) { "duplicate element: $o" }
        }
        return Collections.unmodifiableSet(set)
    }

    /**
     * Signed bytes 0..127 are exactly the one-byte UTF-8 values, while every lead or continuation
     * byte is negative.
     */
    fun isAsciiByte(b: Byte): Boolean {
        return b >= 0
    }

    /**
     * Writes a surrogate pair, so resultArr must have room at index and index + 1.
     */
    fun decodeUtf8FourBytes(
        byte1: Byte,
        byte2: Byte,
        byte3: Byte,
        byte4: Byte,
        resultArr: CharArray,
        index: Int
    ) {
        // The shift test rejects overlong forms and code points above U+10FFFF. With F0 80, the
        // sum is -16 and shr 30 gives -1. With F4 90, (4 shl 28) + 0 shr 30 gives 1. Any lead from
        // F5 up also leaves a nonzero result.
        if (isNotTrailingByte(byte2)
            || (byte2 + 112 + byte1.toInt().shl(28)).shr(30) != 0
            || isNotTrailingByte(byte3) || isNotTrailingByte(
                byte4
            )
        ) {
            throw z0_2.a()
        }
        val codePoint: Int = (byte1.toInt() and 7).shl(18) or
                (byte2.toInt() and 63).shl(12) or
                (byte3.toInt() and 63).shl(6) or
                (byte4.toInt() and 63)
        // 55232 is 0xD800 minus (0x10000 ushr 10), and 56320 is 0xDC00. For U+1F600 (F0 9F 98 80)
        // this gives 125 + 55232 = 0xD83D and 512 + 56320 = 0xDE00.
        resultArr[index] = ((codePoint ushr 10) + 55232).toChar()
        resultArr[index + 1] = ((codePoint and 1023) + 56320).toChar()
    }

    /**
     * The valid range is 0 until size, so index 3 with size 3 fails with "index (3) must be less
     * than size (3)". A negative index is reported before a negative size is noticed.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            val message: String = if (index < 0) {
                java.lang.String.format("%s (%s) must not be negative", "index", index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                java.lang.String.format("%s (%s) must be less than size (%s)", "index", index, size)
            }
            throw IndexOutOfBoundsException(message)
        }
    }

    fun decodeUtf8ThreeBytes(
        byte1: Byte,
        byte2: Byte,
        byte3: Byte,
        resultArr: CharArray,
        index: Int,
    ) {
        // For lead 0xE0 (-32), a second byte below 0xA0 would be overlong. For lead 0xED (-19), a
        // second byte from 0xA0 up would encode a surrogate U+D800..U+DFFF. E2 82 AC decodes to (2
        // shl 12) or (2 shl 6) or 44 = 8364, which is U+20AC.
        if (isNotTrailingByte(byte2) || (byte1.toInt() == -32 && byte2 < -96) || (byte1.toInt() == -19 && byte2 >= -96) || isNotTrailingByte(
                byte3
            )
        ) {
            throw z0_2.a()
        }
        resultArr[index] =
            (((byte1.toInt() and 15).shl(12) or (byte2.toInt() and 63).shl(
                6
            ) or (byte3.toInt() and 63))).toChar()
    }

    /**
     * Unlike checkElementIndex, index may equal size, so index 3 with size 3 passes.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex(index, "index", size))
        }
    }

    /**
     * Only the first size slots are examined, and a size larger than arr.size throws
     * ArrayIndexOutOfBoundsException.
     */
    fun checkNoNullElements(size: Int, arr: Array<Any?>) {
        for (i in 0..<size) {
            if (arr[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }

    fun decodeUtf8TwoBytes(
        byte1: Byte,
        byte2: Byte,
        resultArr: CharArray,
        index: Int
    ) {
        // Lead bytes below 0xC2 (-62) are rejected; 0xC0 and 0xC1 could only give overlong values
        // under 0x80. C3 A9 decodes to (3 shl 6) or 41 = 233.
        if (byte1 < -62 || isNotTrailingByte(byte2)) {
            throw z0_2.a()
        }
        resultArr[index] = (((byte1.toInt() and 31).shl(6) or (byte2.toInt() and 63))).toChar()
    }

    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // Start is reported before end, and the ordering message appears only when both lie within
        // 0..size. Start 4, end 2, size 5 gives "end index (2) must not be less than start index
        // (4)".
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > size) {
                    badPositionIndex(start, "start index", size)
                } else if (end < 0 || end > size) {
                    badPositionIndex(end, "end index", size)
                } else {
                    java.lang.String.format(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                }
            )
        }
    }

    /**
     * Continuation bytes 0x80..0xBF are -128..-65 as signed values, so anything above -65 is not
     * one.
     */
    fun isNotTrailingByte(b: Byte): Boolean {
        return b > -65
    }

    /**
     * A negative index returns its message before size is validated. For a non-negative index, a
     * negative size throws IllegalArgumentException instead of returning text.
     */
    fun badPositionIndex(index: Int, desc: String, size: Int): String? {
        if (index < 0) {
            return java.lang.String.format("%s (%s) must not be negative", desc, index)
        }
        require(size >= 0) { "negative size: $size" }
        return java.lang.String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}
