/*
 * Implements many small callback and factory interfaces in one class. The kind field chooses the
 * behaviour in encode, create, buildLoader and the two media source setters, while most other
 * members return fixed values or do nothing. Both encode branches write bytes to a file and report
 * an IOException as false rather than throwing it. The companion object rebuilds an access token
 * from JSON and reads the current token from AccessTokenManager's shared instance.
 */
package app.auth

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import app.bitmap.ByteBufferDataSource
import app.bitmap.DecodeCallbacks
import app.bitmap.MediaInitializer
import app.cache.DiskCache
import app.convert.TaggedConverter
import app.engine.CacheWriter
import app.engine.LockedResource
import app.engine.Resource
import app.executor.UncaughtThrowableStrategy
import app.gif.GifDrawable
import app.gifdecoder.StandardGifDecoder
import app.json.JsonUtils
import app.keyframe.Keyframe
import app.load.Encoder
import app.load.Key
import app.load.Options
import app.load.ResourceEncoder
import app.manager.LifecycleListener
import app.manager.RequestLifecycle
import app.manager.RequestObserver
import app.model.ConverterLoader
import app.model.FileOpener
import app.model.ModelLoader
import app.model.ModelLoaderFactory
import app.model.MultiModelLoaderFactory
import app.model.UriFileLoader
import app.model.UrlModel
import app.model.UrlStreamLoader
import app.pool.PoolFactory
import app.recycle.BitmapPool
import app.util.ByteBuffers
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import parcel.AccessToken
import parcel.AccessTokenException
import parcel.AccessTokenSource
import parcel.AccessTokenManager

/**
 * Shared implementation of several small interfaces; [kind] selects the behaviour where they differ.
 */
class TypeDispatcher(var kind: Int = 0) : KeyframeSource, PoolFactory, DiskCache, UncaughtThrowableStrategy, ModelLoaderFactory, Encoder, FileOpener, DecodeCallbacks, MediaInitializer, ResourceEncoder, RequestObserver, RequestLifecycle {

    /**
     * The argument must be a ParcelFileDescriptor, or the cast throws before anything is closed.
     */
    @Throws(IOException::class)
    override fun close(_pfd: Any?) {
        (_pfd as ParcelFileDescriptor).close()
    }

    @Throws(FileNotFoundException::class)
    override fun openFileDescriptor(file: File): ParcelFileDescriptor {
        // The file is opened read-only, and a missing file surfaces as FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun logUncaughtThrowable(th: Throwable) {
        // The isLoggable check skips the error log entirely when that tag's level is turned off.
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", th)
        }
    }

    override fun getScale(): Float {
        return 1.0f
    }

    override fun encode(
        data: Any?,
        file: File,
        options: Options
    ): Boolean {
        // When kind is 7, data must be a ByteBuffer. Any other kind expects a Resource holding a
        // GifDrawable.
        return when(kind) {
            7 -> {
                var success = false
                val byteBufferData: ByteBuffer = data as ByteBuffer
                try {
                    ByteBuffers.toFile(byteBufferData, file)
                    // This line is reached only once the whole write returns without IOException,
                    // so a partial write still yields false.
                    success = true
                } catch (e: IOException) {
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e)
                    }
                }
                success
            }
            else -> {
                var success = false
                val gifDrawable = (data as Resource).get() as GifDrawable
                try {
                    // The raw bytes come from the drawable's frame loader decoder, which must be a
                    // StandardGifDecoder, or the cast throws outside the try.
                    val byteBuffer: ByteBuffer = (gifDrawable.state.frameLoader.gifDecoder as StandardGifDecoder).rawData
                    // A read-only view has its own position and limit, so writing it out leaves
                    // the decoder's buffer position untouched.
                    ByteBuffers.toFile(byteBuffer.asReadOnlyBuffer(), file)
                    success = true
                } catch (e: IOException) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
                    }
                }
                success
            }
        }
    }

    override fun create(): Any {
        return when(kind) {
            // When kind is 3 this returns a LockedResource; every other kind gets a fresh empty
            // list on each call.
            3 -> LockedResource()
            else -> ArrayList<Any?>()
        }
    }

    override fun put(key: Key, writer: CacheWriter) {
    }

    override fun buildLoader(
        multiFactory: MultiModelLoaderFactory
    ): ModelLoader {
        // Kind 6 wraps a TaggedConverter that points back at this object. Kind 10 builds on the
        // factory's Uri-to-ParcelFileDescriptor loader. Every other kind builds on the
        // UrlModel-to-InputStream loader.
        return when(kind) {
            6 -> ConverterLoader(0, TaggedConverter(17, this))
            10 -> UriFileLoader(multiFactory.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            else -> UrlStreamLoader(multiFactory.build(UrlModel::class.java, InputStream::class.java))
        }
    }

    override fun getDataClass(): Class<*> {
        // This matches the type that openFileDescriptor returns.
        return ParcelFileDescriptor::class.java
    }

    override fun getCacheFile(key: Key): File? {
        // No key ever maps to a file, and put and clear do nothing, so nothing is stored or found.
        return null
    }

    override fun clear() {
    }

    override fun getProgress(): Float {
        return 0.0f
    }

    override fun getEncodeStrategy(options: Options): Int {
        // The same value is returned whatever options are passed.
        return 1
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getCurrentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun isCachedValueEnabled(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun isValueChanged(progress: Float): Boolean {
        return false
    }

    override fun onRequestFinished(request: LifecycleListener) {
        request.onStart()
    }

    override fun reset() {
    }

    override fun onDecodeComplete(bitmap: Bitmap, pool: BitmapPool) {
    }

    override fun setRetrieverSource(
        mmr: MediaMetadataRetriever,
        resource: Any?
    ) {
        // When kind is 13, the resource must be a ByteBuffer, which is wrapped as a data source.
        // Otherwise it must be a ParcelFileDescriptor, whose descriptor is used directly. A
        // mismatched type throws ClassCastException.
        when(kind) {
            13 -> mmr.setDataSource(ByteBufferDataSource(resource as ByteBuffer))
            else -> mmr.setDataSource((resource as ParcelFileDescriptor).fileDescriptor)
        }
    }

    @Throws(IOException::class)
    override fun setExtractorSource(
        extractor: MediaExtractor,
        resource: Any?
    ) {
        // The kind-to-type pairing matches setRetrieverSource, so the extractor and the retriever
        // read the same kind of resource.
        when(kind) {
            13 -> extractor.setDataSource(ByteBufferDataSource(resource as ByteBuffer))
            else -> extractor.setDataSource((resource as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun onObtainBounds() {
    }

    override fun onRequestStarted(input: LifecycleListener) {
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun deserializeAccessToken(jsonObject: JSONObject): AccessToken {
            // Versions 0 and 1 are accepted and anything higher is rejected. A missing version key
            // makes getInt throw JSONException.
            val currentTokenVersion = jsonObject.getInt("version")
            if (currentTokenVersion > 1) {
                throw AccessTokenException("Unknown AccessToken serialization format.")
            }
            val token = jsonObject.getString("token")
            // The stored value is read as milliseconds since the epoch.
            val expiresAt = Date(jsonObject.getLong("expires_at"))
            val permissionsArray = jsonObject.getJSONArray("permissions")
            val declinedPermissionsArray = jsonObject.getJSONArray("declined_permissions")
            // optJSONArray yields null when the key is absent, and that case is turned into an
            // empty list below instead of failing.
            val expiredPermissionsArray = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh = Date(jsonObject.getLong("last_refresh"))
            // A source name that is not an enum constant makes valueOf throw
            // IllegalArgumentException.
            val source = AccessTokenSource.valueOf(jsonObject.getString("source"))
            val applicationId = jsonObject.getString("application_id")
            val userId = jsonObject.getString("user_id")
            // An absent value becomes Date(0), the epoch itself.
            val dataAccessExpirationTime =
                Date(jsonObject.optLong("data_access_expiration_time", 0))
            // With no graph_domain key the result is null, which is passed on unchanged.
            val graphDomain = jsonObject.optString("graph_domain", null)
            return AccessToken(
                token,
                applicationId,
                userId,
                JsonUtils.jsonArrayToList(permissionsArray),
                JsonUtils.jsonArrayToList(declinedPermissionsArray),
                if (expiredPermissionsArray == null) ArrayList() else JsonUtils.jsonArrayToList(
                    expiredPermissionsArray
                ),
                source,
                expiresAt,
                lastRefresh,
                dataAccessExpirationTime,
                graphDomain
            )
        }

        @JvmStatic
        fun currentAccessToken(): AccessToken? {
            // This is null when the manager holds no token.
            return AccessTokenManager.instance.currentToken
        }

        @JvmStatic
        fun isAccessTokenValid(): Boolean {
            val accessToken = AccessTokenManager.instance.currentToken
            // Date.after is strict, so a token expiring at exactly the current millisecond still
            // counts as valid. For example, expires at 1000 and now at 1000 gives true, but now at
            // 1001 gives false.
            return accessToken != null && !Date().after(accessToken.expires)
        }
    }
}
