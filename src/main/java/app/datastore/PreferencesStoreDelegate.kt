/*
 * Property delegate that lazily builds one preferences store per delegate instance and caches it.
 * The first read uses double-checked locking on lock, so concurrent readers share a single
 * instance.
 */
package app.datastore

import android.content.Context
import kotlin.reflect.KProperty
import ze.CoroutineScope

class PreferencesStoreDelegate(
    val storeName: String,
    val serializer: x0.a_2<*>?,
    val produceMigrations: (Context) -> List<*>,
    val scope: CoroutineScope
) {

    // Created once under the lock and reused afterwards.
    @Volatile var cached: z0.c_2? = null

    val lock = Any()

    operator fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): z0.c_2 {
        return cached
                ?: synchronized(lock) {
                    // Checked again under the lock because another thread may have built the store
                    // while this one waited.
                    if (cached == null) {
                        // The application context is used so the cached store does not keep the
                        // calling Context alive.
                        val applicationContext = thisRef.applicationContext

                        cached = ja.c_2.g(
                            serializer,
                            produceMigrations(applicationContext),
                            scope,
                            ActionRunner(applicationContext, 0, this)
                        )
                    }
                    cached!!
                }
    }
}
