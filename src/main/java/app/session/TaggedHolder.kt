/*
 * Bundles many unrelated callbacks into one class whose behaviour depends on an integer kind fixed
 * at construction and a value object that each method casts to the type it needs. Callers pick the
 * kind through a constructor overload and then may call only the methods that match that value,
 * because any other method's cast throws ClassCastException. The methods cover a Binder call,
 * turning a stored spec into a result object, applying window insets as padding or to a
 * CoordinatorLayout, copying a stream to a file, reading a content provider into a map, and
 * starting timed sessions. The session methods v, w and x share the h6_2 value, and both v and w
 * end by calling x.
 */
package app.session

import android.app.ActivityManager
import android.content.ClipData
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.z0_2
import androidx.appcompat.widget.z3_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.b1_2

import b1.h_2

import b6.i_2

import com.bumptech.glide.load.data.n_2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.qa_2
import com.google.android.gms.internal.play_billing.r1_2

import d6.e0_2
import d6.i0_2

import e2.j0_2
import e2.k0_2
import e2.k_2

import f0.j_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import k6.o_2
import k6.t

import n0.b2_2
import n0.c2_2
import n0.d2_2
import n0.e2_2
import n0.g_2
import n0.l0_2
import n0.m0_2
import n0.m2_2
import n0.o2_2
import n0.z_2

import app.storage.q_2

import s9.r_2

import x5.m_2

import x8.a4_2
import x8.h6_2
import x8.l4_2
import x8.o3_2
import x8.w3_2

import z5.v_2
import z5.w_2
import z5.y_2

/**
 * No state is held beyond kind and value, and both are set once in a constructor, so an instance's
 * role never changes after creation.
 */
class TaggedHolder :
    z0_2, z_2, j_2, g_2, r1.d_2, m.a_2, r6.a_2, d6.c_2, d6.z_2, x5.c_2, i0_2, o_2, zaj,
    RemoteCall<Any?, Any?>, r_2 {

    /**
     * Only c, e and toString branch on this; every other method relies on the runtime type of
     * value instead.
     */
    val kind: Int
    val value: Any?

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * For kind 18 the value wraps this instance itself, and for 22 it is a fresh concurrent map.
     * Any other kind gets an insets builder picked by SDK level: d2_2 from API 30, c2_2 on 29, and
     * b2_2 below that.
     */
    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            18 -> p5.c_2(19, this)
            22 -> ConcurrentHashMap<Any, Any>()
            else -> when {
                Build.VERSION.SDK_INT >= 30 -> d2_2()
                Build.VERSION.SDK_INT >= 29 -> c2_2()
                else -> b2_2()
            }
        }
    }

    constructor(info: ContentInfo) : this(6, info)
    constructor(group: ViewGroup) : this(11, group.overlay)
    /**
     * A null textView fails here with NullPointerException before h_2 is ever built.
     */
    constructor(textView: TextView?) : this(9, h_2(textView ?: throw NullPointerException("textView cannot be null")))
    constructor(insets: o2_2) : this(7, when {
        Build.VERSION.SDK_INT >= 30 -> d2_2(insets)
        Build.VERSION.SDK_INT >= 29 -> c2_2(insets)
        else -> b2_2(insets)
    })

    /**
     * checkNotNull throws on a null owner, so kind 27 never stores null.
     */
    constructor(owner: a4_2?) : this(27, Preconditions.checkNotNull(owner))

    /**
     * Declares ByteBuffer as the handled data class, which matches o, where ByteBuffer.wrap shares
     * the given array rather than copying it.
     */
    override fun a(): Class<*> = ByteBuffer::class.java

    /**
     * Writes the parcel in a fixed order: interface token, presence flag 1, request body, then
     * callback binder. It then sends transaction code 1, and readException rethrows any exception
     * the remote side wrote into the reply.
     */
    override fun accept(p0: Any?, p1: Any?) {
        val client = p0 as t8.b_2
        val completion = p1 as b9.j_2
        val service = client.service as t8.d_2
        val request = k8.c_2(null, null)
        val callback = t8.h_2(completion)
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            service.d.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Returns null for a null or empty list; otherwise only the first spec is converted and the
     * rest are ignored.
     */
    override fun apply(p0: Any?): Any? {
        val list = p0 as List<*>?
        return if (list != null && list.size > 0) {
            val spec = list[0] as q_2
            val progressList = spec.q as List<*>
            // An empty progress list falls back to k_2.c.
            val progress = if (!progressList.isEmpty()) progressList[0] as k_2 else k_2.c
            val id = UUID.fromString(spec.a)
            val tags = HashSet<String>(spec.p as Collection<String>)
            val attempt = spec.h
            val initialDelay = spec.d
            val interval = spec.e
            // A zero interval gives no periodicity object; any non-zero interval is paired with
            // spec.f.
            val periodicity = if (interval != 0L) e2.i0_2(interval, spec.f) else null
            val enqueued = j0_2.ENQUEUED
            val state = spec.b
            // Only enqueued specs get a computed next run time, and any other state reports
            // Long.MAX_VALUE. The first flag passed in is true only when an enqueued spec has
            // attempt greater than 0.
            val nextRunTime = if (state == enqueued) {
                lc.e_2.k(
                    state == enqueued && attempt > 0,
                    attempt,
                    spec.i,
                    spec.j,
                    spec.k,
                    spec.l,
                    interval != 0L,
                    initialDelay,
                    spec.f,
                    interval,
                    spec.n
                )
            } else {
                Long.MAX_VALUE
            }
            k0_2(
                id,
                spec.b,
                tags,
                spec.c,
                progress,
                attempt,
                spec.m,
                spec.g,
                initialDelay,
                periodicity,
                nextRunTime,
                spec.o
            )
        } else null
    }

    /**
     * b, k, m and s all read the ContentInfo stored by the kind 6 constructor.
     */
    override fun b(): ClipData = (value as ContentInfo).clip

    /**
     * Kind 15 builds v_2 from the seven fields of its z3_2, casting each one. Every other kind
     * returns a new wrapper around a new SHA-256 MessageDigest on each call.
     */
    override fun c(): Any = when (kind) {
        15 -> {
            val parts = value as z3_2
            v_2(
                parts.a as c6.d_2,
                parts.b as c6.d_2,
                parts.c as c6.d_2,
                parts.d as c6.d_2,
                parts.e as w_2,
                parts.f as y_2,
                parts.g as m0.d_2
            )
        }
        else -> try {
            i_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Kind 18 hands over the p5.c_2 created in the constructor; any other kind passes this
     * instance to d6.j0_2.
     */
    override fun e(loaders: e0_2): d6.y_2 = when (kind) {
        18 -> d6.e_2(1, value as p5.c_2)
        else -> d6.j0_2(this)
    }

    override fun f(toolbar: Int) {}

    /**
     * Mutates padding in place, so passing the same object again adds the insets a second time.
     * For example, in the non-mirrored branch with insets.c() = 8 and padding.a = 16, the start
     * becomes 24, and padding.c grows by insets.d().
     */
    override fun g(view: View, insets: o2_2, padding: b1_2): o2_2 {
        padding.d = insets.b() + padding.d
        // A result of 1 from m0_2.d selects the mirrored branch.
        val isRtl = m0_2.d(view) == 1
        val left = insets.c()
        val right = insets.d()
        // start and end padding swap sides for right-to-left layouts
        padding.a += if (isRtl) right else left
        val start = padding.a
        padding.c += if (!isRtl) right else left
        val end = padding.c
        // padding.b is passed through unchanged.
        m0_2.k(view, start, padding.b, end, padding.d)
        return insets
    }

    override fun h(entry: Any?): Int = (entry as e0.g_2).b
    override fun i(uri: Uri): com.bumptech.glide.load.data.e_2 = n_2(value as ContentResolver, uri)
    override fun isConnected(): Boolean = (value as zabe).isConnected()

    /**
     * Nothing happens when the new insets equal the stored G, so a repeated dispatch of the same
     * insets causes no relayout.
     */
    override fun j(view: View, insets: o2_2): o2_2 {
        val layout = value as CoordinatorLayout
        if (!m0.b_2.a(layout.G, insets)) {
            layout.G = insets
            // The layout draws only when insets.e() is positive or a background is set; otherwise
            // setWillNotDraw lets it skip drawing.
            val hasTopInset = insets.e() > 0
            layout.H = hasTopInset
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            val impl: m2_2 = insets.a
            if (!impl.m()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    if (l0_2.b(child) && (child.layoutParams as z.d_2).a != null && impl.m()) {
                        break
                    }
                }
            }
            // Requested only on change, and after G and H are updated, so the next layout pass
            // sees the new values.
            layout.requestLayout()
        }
        return insets
    }

    override fun k(): Int = (value as ContentInfo).flags
    override fun l(entry: Any?): Boolean = (entry as e0.g_2).c
    override fun m(): ContentInfo = value as ContentInfo
    override fun n() = xf.d_2.a.n()

    override fun o(bytes: ByteArray): Any = ByteBuffer.wrap(bytes)

    /**
     * Forwards to xf.d_2.a first, then stores code as the receiver's result code.
     */
    override fun p(code: Int, data: Any?) {
        xf.d_2.a.p(code, data)
        (value as ProfileInstallReceiver).resultCode = code
    }

    /**
     * Copies the stream into file through a 65536-byte buffer borrowed from the pool. Returns
     * false if any read or write throws IOException, and logs that failure only when DEBUG logging
     * is enabled for the tag.
     */
    override fun q(data: Any?, file: File, options: m_2?): Boolean {
        val stream = data as InputStream
        val arrayPool = value as a6.h_2
        val buffer = arrayPool.c(65536, ByteArray::class.java) as ByteArray
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                // read returns -1 only at end of stream; a zero-length read writes nothing and the
                // loop continues.
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            // Closing a second time after the close in the try has no effect, and a failure here
            // is swallowed so the buffer is still returned.
            if (output != null) {
                try {
                    output.close()
                } catch (_: IOException) {
                }
            }
            // The pooled buffer is handed back on both the success and the failure path.
            arrayPool.g(buffer)
        }
    }

    override fun r(connectFailure: Int) {}
    override fun s(): Int = (value as ContentInfo).source

    fun t(): o2_2 = (value as e2_2).b()

    /**
     * Kinds 6 and 21 append their wrapped value to the text; all other kinds use the default
     * string.
     */
    override fun toString(): String = when (kind) {
        6 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
        21 -> super.toString() + "{fragment=" + (value as t) + "}"
        else -> super.toString()
    }

    /**
     * Maps column 0 to column 1 for every row of the provider query. A null cursor or zero rows
     * gives an empty immutable map.
     */
    fun u(): Any {
        val provider = value as q4_2
        val cursor: Cursor = provider.t.query(provider.u, q4_2.B, null, null, null)
            ?: return Collections.emptyMap<Any, Any>()
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap<Any, Any>()
            }
            // Up to 256 rows use q.b_2 sized to the count. Larger results use a HashMap with load
            // factor 1.0, whose threshold is at least count, so filling it never resizes.
            val map: MutableMap<String?, String?> =
                if (count <= 256) q.b_2<String?, String?>(count) else HashMap<String?, String?>(count, 1.0f)
            while (cursor.moveToNext()) {
                // A repeated key keeps the value from the last row read.
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            // The cursor is closed on every return, including the zero-row one.
            cursor.close()
        }
    }

    /**
     * When s().A(timestamp) is true, this sets the G flag and may call v().G(). x runs only if G
     * reads true after K has been recorded.
     */
    fun v(context: Boolean, timestamp: Long) {
        val session = value as h6_2
        session.u()
        session.E()
        if (session.s().A(timestamp)) {
            session.s().G.a(true)
            qa_2.a()
            if (session.q().E(null, x8.w_2.p0)) {
                session.v().G()
            }
        }
        // K is written before the G check, so it holds this timestamp even when no session is
        // started here.
        session.s().K.b(timestamp)
        if (session.s().G.b()) {
            x(timestamp)
        }
    }

    /**
     * Uses the clock's current time instead of a parameter, and starts a session only when the
     * process importance is 100, ActivityManager's foreground level.
     */
    fun w() {
        val session = value as h6_2
        session.u()
        if (session.s().A(session.zzb().currentTimeMillis())) {
            session.s().G.a(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                session.d().H.d("Detected application was in foreground")
                x(session.zzb().currentTimeMillis())
            }
        }
    }

    /**
     * Returns early unless session.u reports h() true. Otherwise it logs the start, stores the id
     * as the _sid property and in L, clears G and logs _s, then logs _ssr when a referrer is
     * stored.
     */
    fun x(timestamp: Long) {
        val session = value as h6_2
        session.u()
        if (!(session.u as l4_2).h()) return
        session.s().K.b(timestamp)
        val elapsedRealtime = session.zzb().elapsedRealtime()
        val logger: o3_2 = session.d()
        logger.H.c(elapsedRealtime, "Session started, time")
        // session id is the start time in seconds
        val sessionId = timestamp / 1000L
        // Integer division truncates, so a timestamp of 1234567 ms gives the id 1234.
        session.x().M("auto", "_sid", sessionId, timestamp)
        val prefs: w3_2 = session.s()
        prefs.L.b(sessionId)
        // Clearing G keeps v from starting another session until s().A sets the flag again.
        session.s().G.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        session.x().E(timestamp, bundle, "auto", "_s")
        val referrer = session.s().Q.a()
        // TextUtils.isEmpty is true for null as well as for an empty string, so either one skips
        // the _ssr event.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = r1_2.g("_ffr", referrer)
            session.x().E(timestamp, referrerBundle, "auto", "_ssr")
        }
    }
}
