/*
 * Bundles several unrelated adapters into one class: the integer kind, fixed by the constructor,
 * decides what the single target field holds and which methods apply. Roles include
 * InputContentInfo access, Glide loader and fetcher factories, popup-menu hover handling, toolbar
 * menu callbacks, a big-endian short reader, a synchronized session map, a cache-file writer and
 * Play services connection callbacks. Every method casts target to the type it expects, so calling
 * a method on an instance built for another kind fails with ClassCastException. Cache writing goes
 * from cacheFile to buildCacheFileName and getCorrectCacheDir; decodeDataUrl separately turns
 * base64 image data URLs into streams.
 */
package lottie.network

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputContentInfo

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.h2_2
import androidx.appcompat.widget.j1_2
import androidx.appcompat.widget.m_2
import androidx.appcompat.widget.o_2
import androidx.fragment.app.t0_2
import androidx.work.impl.WorkDatabase

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.b_2
import com.google.android.gms.common.api.internal.zabz

import compat.ContentInfoSource
import compat.DeferredCall

import di.Provider

import domain.DataInteractor
import domain.DataSource

import loader.AssetFetcherFactory
import loader.AssetUriLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceLoader
import loader.UriFetcherFactory
import loader.UriLoader

import menu.HoverRunnable
import menu.MenuCallback
import menu.MenuEntryInfo
import menu.MenuModel
import menu.MenuModelItem
import menu.PopupMenuHost

import paywall.PaywallLoadingState

import platform.AppContext
import platform.Credentials
import platform.DeviceInfo

import repository.NotificationRepositoryHolder

import runtime.TaskRunner

import screen.FragmentRef
import screen.ScreenFragment

import session.Session
import session.SessionDefaults
import session.SessionKey

import support.Attachment

import text.CharTable

import viewcompat.ContentBuilderApi31
import viewcompat.ContentBuilderLegacy
import viewcompat.InsetsControllerLegacy
import viewcompat.InsetsControllerModern
import viewcompat.MenuListener

import viewmodel.PaywallViewModel

import wiring.ModuleBindings

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class NotificationUseCase : j1_2, h2_2, MenuCallback, PaywallLoadingState, ContentInfoSource, Provider,
    LoaderFactory, AssetFetcherFactory, UriFetcherFactory, FragmentRef, zabz {

    // Selects which of the implemented roles this instance plays.
    @JvmField
    val kind: Int

    // Role-specific state; its type depends on kind.
    @JvmField
    var target: Any?

    constructor() {
        // The no-argument form is the only one producing kind 20, with an Attachment that receives
        // this instance.
        kind = 20
        target = Attachment(this)
    }

    /**
     * For kinds without a dedicated constructor: 24 gets an empty deque with capacity hint 0, 26
     * the HashMap that sessionFor and stateKeys cast to, 27 no target at all, and any other value
     * a default ArrayDeque.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            24 -> {
                @Suppress("UNUSED_VARIABLE")
                val chars = CharTable.chars
                ArrayDeque<Any>(0)
            }
            26 -> HashMap<Any?, Any?>()
            27 -> null
            else -> ArrayDeque<Any>()
        }
    }

    /**
     * The caller must pair kind with a matching target, for example 5 with ActionMenuView, 18 with
     * AssetManager, 21 with Resources, 25 with ScreenFragment, because later casts depend on that
     * pairing.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(data: ClipData, flags: Int) {
        kind = 8
        // On API 31 and up the Api31 builder is used, otherwise the legacy one; both receive the
        // same clip and flags.
        target = if (Build.VERSION.SDK_INT >= 31) ContentBuilderApi31(data, flags) else ContentBuilderLegacy(data, flags)
    }

    constructor(view: View) {
        kind = 9
        // The split is at API 30, unlike the content builder above.
        target = if (Build.VERSION.SDK_INT >= 30) InsetsControllerModern(view) else InsetsControllerLegacy(view)
    }

    constructor(controller: WindowInsetsController) {
        kind = 9
        target = InsetsControllerModern(controller)
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 13
        target = workDatabase
    }

    constructor(client: b_2) {
        kind = 28
        target = client
    }

    constructor(getCharactersRepository: NotificationRepositoryHolder) {
        kind = 14
        target = getCharactersRepository
    }

    constructor(info: Any) {
        kind = 10
        // Casting here makes a wrong argument fail at construction instead of at the first of
        // description, unwrap, contentUri, linkUri or requestPermission.
        target = info as InputContentInfo
    }

    constructor(bytes: ByteArray, limit: Int) {
        kind = 23
        // wrap shares the array rather than copying it, and the limit bounds what internalSource
        // may read; a limit above bytes.size throws IllegalArgumentException.
        target = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit) as ByteBuffer
    }

    override fun description(): ClipDescription {
        return (target as InputContentInfo).description
    }

    override fun provide(): Any {
        val bindings = target as ModuleBindings
        // A new DataInteractor is built on every call from the data source and task runner held in
        // the bindings.
        return DataInteractor(bindings.dataSource as DataSource, bindings.taskRunner as TaskRunner)
    }

    override fun d(menu: MenuModel, item: MenuItem) {
        (target as PopupMenuHost).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Kind 18 builds an asset loader over the AssetManager target, 21 a resource loader delegating
     * to the registry's Uri-to-InputStream loader, and every other kind a UriLoader that uses this
     * instance as its fetcher factory.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (kind) {
            18 -> AssetUriLoader(target as AssetManager, this)
            21 -> ResourceLoader(target as Resources, registry.loaderFor(Uri::class.java, InputStream::class.java))
            else -> UriLoader(this)
        }
    }

    override fun unwrap(): Any {
        return target as InputContentInfo
    }

    override fun contentUri(): Uri {
        return (target as InputContentInfo).contentUri
    }

    override fun readInt(value: Any?): Int {
        return (value as PaywallViewModel).value
    }

    override fun uriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    override fun requestPermission() {
        (target as InputContentInfo).requestPermission()
    }

    override fun assetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.j_2 {
        return com.bumptech.glide.load.data.j_2(manager, path, 1)
    }

    override fun readFlag(value: Any?): Boolean {
        return (value as PaywallViewModel).enabled
    }

    /**
     * Clears all pending messages first, then finds the hovered menu among shownMenus by identity;
     * if it is absent, nothing is posted.
     */
    override fun m(menu: MenuModel, item: MenuModelItem) {
        val handler: Handler = (target as PopupMenuHost).handler
        handler.removeCallbacksAndMessages(null)
        val size = (target as PopupMenuHost).shownMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === ((target as PopupMenuHost).shownMenus[index] as MenuEntryInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // With three shown menus and the hovered one at index 2, index becomes 3 and next stays
        // null.
        index++
        // The entry after the hovered menu, if there is one.
        val next = if (index < (target as PopupMenuHost).shownMenus.size) {
            (target as PopupMenuHost).shownMenus[index] as MenuEntryInfo
        } else {
            null
        }
        val runnable = HoverRunnable(this, next, item, menu, 0)
        // The runnable is posted 200 ms ahead with menu as its token, so d can cancel exactly this
        // hover when the item is left.
        val time = SystemClock.uptimeMillis() + 200L
        (target as PopupMenuHost).handler.postAtTime(runnable, menu, time)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onModeChange(menu: MenuModel) {
        when (kind) {
            5 -> {
                // Kind 5 forwards to the view's own callback only when one is set.
                val callback = (target as ActionMenuView).O
                callback?.onModeChange(menu)
            }
            else -> {
                val presenter: o_2? = (target as Toolbar).t.M
                // Listeners are notified only when there is no presenter or its f() returns false.
                if (!(presenter != null && presenter.f())) {
                    for (listener in (target as Toolbar).c0.b as CopyOnWriteArrayList<MenuListener>) {
                        (listener as t0_2).a.t(menu)
                    }
                }
            }
        }
    }

    override fun linkUri(): Uri? {
        return (target as InputContentInfo).linkUri
    }

    /**
     * Only kind 5 can report the item as handled, and then only when the click listener's toolbar
     * accepts it; all other kinds return false.
     */
    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        var handled = false
        when (kind) {
            5 -> {
                val listener = (target as ActionMenuView).T
                if (listener != null) {
                    val clickListener = listener as m_2
                    if ((clickListener.u as Toolbar).c0.a(item)) {
                        handled = true
                    }
                }
                return handled
            }
            else -> return false
        }
    }

    /**
     * Reads at an absolute index without moving the position. With limit 10 and position 0, index
     * 8 leaves 2 bytes and returns the big-endian short there, while index 9 returns -1.
     */
    fun internalSource(index: Int): Short {
        if ((target as ByteBuffer).remaining() - index >= 2) {
            return (target as ByteBuffer).getShort(index)
        } else {
            return -1
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun sessionFor(key: SessionKey): Session? {
        // Runs under this instance's lock, so two threads asking for the same key do not both
        // build a session.
        var session = (target as HashMap<Any?, Any?>)[key] as Session?
        if (session == null) {
            val context = AppContext.get()
            val account = Credentials.load(context)
            // When no credentials load, nothing is stored and null is returned, so the next call
            // tries loading again.
            if (account != null) {
                @Suppress("UNUSED_VARIABLE")
                val defaults = SessionDefaults.info
                val id = DeviceInfo.id(context)
                session = Session(account, id)
            }
        }
        if (session == null) {
            return null
        }
        (target as HashMap<Any?, Any?>)[key] = session
        return session
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun stateKeys(): MutableSet<Any?> {
        // The returned set is the map's live key view; the lock covers only this call, not later
        // iteration.
        return (target as HashMap<Any?, Any?>).keys
    }

    override fun toString(): String {
        return when (kind) {
            25 -> super.toString() + "{fragment=" + (target as ScreenFragment) + "}"
            else -> super.toString()
        }
    }

    fun getCorrectCacheDir(): File {
        val context = (target as DeferredCall).context as Context
        val cacheDir = File(context.cacheDir, "lottie_network_cache")

        // A plain file occupying the directory path is deleted first so mkdirs can create the
        // directory there.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        return cacheDir
    }

    @Throws(IOException::class)
    fun cacheFile(url: String, source: InputStream, settings: AppIdentity): File {
        // Passing true selects the prefix built with ".temp".
        val fileName = buildCacheFileName(url, settings, true)
        val file = File(getCorrectCacheDir(), fileName)
        try {
            // FileOutputStream truncates any existing file of the same name.
            val output: OutputStream = FileOutputStream(file)
            try {
                // Copies in 1024-byte chunks until read reports end of stream.
                val buffer = ByteArray(1024)
                var read = source.read(buffer)
                while (read != -1) {
                    output.write(buffer, 0, read)
                    read = source.read(buffer)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            // The source is closed even when opening the output file throws.
            source.close()
        }
        return file
    }

    /**
     * Each of the three connection callbacks does its work between lock and unlock on the client's
     * p, with unlock in finally so an exception cannot leave it held.
     */
    override fun zaa(result: ConnectionResult) {
        (target as b_2).p.lock()
        try {
            val client = target
            (client as b_2).n = result
            b_2.d(client)
        } finally {
            (target as b_2).p.unlock()
        }
    }

    override fun zab(bundle: Bundle?) {
        (target as b_2).p.lock()
        try {
            val client = target
            (client as b_2).n = ConnectionResult.RESULT_SUCCESS
            b_2.d(client)
        } finally {
            (target as b_2).p.unlock()
        }
    }

    override fun zac(cause: Int, flag: Boolean) {
        (target as b_2).p.lock()
        try {
            val client = target as b_2
            // Alternates on o: a call with o false sets it and reports suspension through g; the
            // next call clears it, forwards cause and flag through e and nulls n and m.
            if (client.o) {
                client.o = false
                client.e.zac(cause, flag)
                client.n = null
                client.m = null
            } else {
                client.o = true
                client.g.onConnectionSuspended(cause)
            }
        } finally {
            (target as b_2).p.unlock()
        }
    }

    companion object {
        @JvmStatic
        fun decodeDataUrl(dataUrl: String): ByteArrayInputStream {
            // For "data:image/png;base64,iVBOR..." the header before the first comma is
            // "data:image/png;base64", which passes both checks.
            require(dataUrl.startsWith("data:image")) { "Not a valid image data URL." }

            val commaIndex = dataUrl.indexOf(',')
            require(commaIndex != -1) { "Missing comma in data URL." }
            require(dataUrl.substring(0, commaIndex).endsWith(";base64")) { "Not a base64 image data URL." }

            val dataStartIndex = commaIndex + 1
            val imageJson = dataUrl.substring(dataStartIndex)
            // Base64.decode throws IllegalArgumentException on malformed input, so callers see the
            // same exception type as the checks above.
            val bytes = Base64.decode(imageJson, Base64.DEFAULT)

            return ByteArrayInputStream(bytes)
        }

        @JvmStatic
        fun buildCacheFileName(url: String, settings: AppIdentity, idk: Boolean): String {
            val localPrefix = if (idk) {
                android.support.v4.media.session.a_2.p(".temp", settings.suffix)
            } else {
                settings.suffix
            }

            var keyHash = url.replace(Regex("\\W+"), "")
            // Keeps the whole name under 250 characters after the fixed prefix and the suffix; a
            // 5-character localPrefix allows 237 characters of key.
            val maxCacheName = 250 - 8 - localPrefix.length

            // Names that would get too long are replaced by their MD5 hex digest.
            if (keyHash.length > maxCacheName) {
                try {
                    // MD5 gives 16 bytes, written as 32 lowercase hex characters, so long keys
                    // shrink to a fixed length.
                    val instance = MessageDigest.getInstance("MD5")
                    val yodaCondition = instance.digest(keyHash.toByteArray())
                    val byStringFog = StringBuilder()

                    for (index in yodaCondition.indices) {
                        byStringFog.append(String.format("%02x", yodaCondition[index]))
                    }

                    keyHash = byStringFog.toString()
                } catch (ignored: NoSuchAlgorithmException) {
                    // Without MD5 the key is cut to exactly maxCacheName characters.
                    keyHash = keyHash.substring(0, maxCacheName)
                }
            }

            return android.support.v4.media.session.a_2.q("lottie_cache_", keyHash, localPrefix)
        }
    }
}
