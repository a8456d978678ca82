/*
 * Implements several loader, decoder and media-source interfaces on one class whose integer type
 * selects behavior in buildLoader and onLoadFailure. Streams are opened from files and closed by
 * closeData, and media readers are pointed at a slice of an AssetFileDescriptor. decodeBuffer
 * turns a held ImageData buffer into a byte-array resource. The companion adds a GET helper and a
 * JSON lookup, and getSettingsRepository lazily builds a shared SettingsRepository.
 */
package app.zenvato.loader

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.appcompat.widget.m_2
import loaders.ByteBufferLoaderFactory
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.ModelLoaderRegistry
import loaders.ModelUrl
import loaders.ResourceLoaderFactory
import loaders.StreamLoaderFactory
import loaders.UnlockFailureCallback
import transcode.ByteArrayResource
import transcode.ResourceDecoder
import holder.ResourceHolder
import store.PreferenceStore
import streams.StreamDataFetcher
import files.FileDataOpener
import network.HttpResponseWrapper
import pool.BufferPool
import media.MediaSourceSetter
import core.Settings
import core.SettingsDefaults
import core.SettingsRepository
import image.ImageData
import options.Options
import resource.Resource
import bytes.ByteArraySlice
import fetch.DataFetcher
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

/**
 * type is a mutable field read on each buildLoader and onLoadFailure call, so changing it changes
 * later results.
 */
class NetworkDataLoader(@JvmField var type: Int) : DataFetcher, UnlockFailureCallback, ModelLoaderFactory, ResourceDecoder, StreamDataFetcher, FileDataOpener, MediaSourceSetter {

    /**
     * Default type 13 matches no case, so buildLoader takes its else branch and onLoadFailure
     * rethrows.
     */
    constructor() : this(13)

    // The second argument is not used; the type is kept as given.
    @Suppress("UNUSED_PARAMETER")
    constructor(type: Int, variant: Int) : this(type)

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): HttpResponseWrapper {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // connect() opens the link before wrapping, and a failure to reach the host surfaces
            // as the declared IOException.
            connection.connect()
            return HttpResponseWrapper(connection)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getJsonStringOrNull(key: String, json: JSONObject): String? {
            // Returns null only when the key is absent; a present key goes through getString,
            // which can throw JSONException.
            if (json.has(key)) {
                return json.getString(key)
            }
            return null
        }
    }

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    @Throws(IOException::class)
    override fun closeData(data: Any) {
        (data as InputStream).close()
    }

    override fun decodeBuffer(resource: Resource<*>, options: Options): Resource<*> {
        // Expects a ResourceHolder whose source data is ImageData; any other shape fails with
        // ClassCastException.
        val payload = (resource.get() as ResourceHolder).payload
        val buffer = (payload.source.data as ImageData).buffer
        val asReadOnlyBuffer = buffer.asReadOnlyBuffer()
        val pool = BufferPool.pool
        var byteSliceWrapBuffer: ByteArraySlice? = null
        if (!asReadOnlyBuffer.isReadOnly && asReadOnlyBuffer.hasArray()) {
            val array = asReadOnlyBuffer.array()
            val arrayOffset = asReadOnlyBuffer.arrayOffset()
            val limit = asReadOnlyBuffer.limit()
            byteSliceWrapBuffer = ByteArraySlice(array, arrayOffset, limit)
        }
        val data = if (byteSliceWrapBuffer != null && byteSliceWrapBuffer.offset == 0 && byteSliceWrapBuffer.length == (byteSliceWrapBuffer.array as ByteArray).size) {
            asReadOnlyBuffer.array()
        } else {
            // The copy goes through a separate view, so the original buffer's position is not
            // moved. Bytes 0 until limit are read whatever the position is, so limit 64 gives a
            // 64-byte array.
            val readOnlyCopy = asReadOnlyBuffer.asReadOnlyBuffer()
            val bytes = ByteArray(readOnlyCopy.limit())
            readOnlyCopy.position(0)
            readOnlyCopy.get(bytes)
            bytes
        }
        return ByteArrayResource(data)
    }

    override fun buildLoader(registry: ModelLoaderRegistry): ModelLoader {
        // Types 10 and 11 ask the registry for Uri loaders producing an AssetFileDescriptor or an
        // InputStream. Every type other than 7, 8, 10 and 11 gets a ModelUrl-to-InputStream loader
        // with flag 1.
        return when (this.type) {
            7 -> StreamLoaderFactory(0, m_2(11, this))
            8 -> ByteBufferLoaderFactory(0)
            10 -> ResourceLoaderFactory(registry.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            11 -> ResourceLoaderFactory(registry.build(Uri::class.java, InputStream::class.java), 0)
            else -> ResourceLoaderFactory(registry.build(ModelUrl::class.java, InputStream::class.java), 1)
        }
    }

    // Creates the shared repository once, with a double check under the lock.
    fun getSettingsRepository(): SettingsRepository {
        var settingsRepository = SettingsRepository.instance
        if (settingsRepository == null) {
            synchronized(this) {
                settingsRepository = SettingsRepository.instance
                if (settingsRepository == null) {
                    val preferenceStore = PreferenceStore.getInstance(Settings.getApplicationContext())
                    val settingsDefaults = SettingsDefaults()
                    val newRepository = SettingsRepository(preferenceStore, settingsDefaults)
                    // Stored before the lock is released, so later callers return on the unlocked
                    // path.
                    SettingsRepository.instance = newRepository
                    settingsRepository = newRepository
                }
            }
            return settingsRepository!!
        }
        return settingsRepository!!
    }

    override fun onLoadFailure(throwable: Throwable) {
        // Only type 5 ignores the failure; every other type rethrows it inside a RuntimeException
        // with the original as its cause.
        when (type) {
            5 -> {
                return
            }
            else -> throw RuntimeException("Request threw uncaught throwable", throwable)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(file: File):  Any {
        return FileInputStream(file)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, data: Any) {
        // data must be an AssetFileDescriptor; startOffset and length limit reading to its region
        // within the shared file descriptor.
        val afd = data as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, data: Any) {
        // Uses the same descriptor slice as setRetrieverSource, but for the extractor.
        val afd = data as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }
}
