/*
 * A javax Provider that builds a different service for each kind: 0 gives a PaywallImageList, 1 an
 * AvatarUrlBuilder, 2 and 3 the background and foreground Retrofit instances, 4 a DiffusionApi
 * client, and any other value the Firestore instance with local persistence turned on.
 */
package app.core

import dagger.internal.Preconditions
import javax.inject.Provider
import com.lordetix.zenvato.data.network.ApiServiceBackground
import com.lordetix.zenvato.data.network.ApiServiceForeground
import com.lordetix.zenvato.data.network.ai_generate_apis.RetrofitBuilder
import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.DiffusionApi
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings

class ServiceFactory2(val kind: Int) : Provider<Any> {
    override fun get(): Any = when (kind) {
        0 -> PaywallImageList()
        1 -> AvatarUrlBuilder()
        // checkNotNullFromProvides throws if the provider returns null, the same check
        // Dagger-generated factories make.
        2 -> ApiServiceBackground.getRetrofitInstance().also { Preconditions.checkNotNullFromProvides(it) }
        3 -> ApiServiceForeground.getRetrofitInstance().also { Preconditions.checkNotNullFromProvides(it) }
        4 -> RetrofitBuilder(DiffusionApi::class.java, "https://functions.example/").build()
            .also { Preconditions.checkNotNullFromProvides(it) }
        else -> FirebaseFirestore.getInstance().also { firestore ->
            val settings = FirebaseFirestoreSettings.Builder().apply {
                // The settings object is rebuilt and reassigned to the shared Firestore instance
                // on every get.
                isPersistenceEnabled = true
            }.build()
            firestore.firestoreSettings = settings
        }
    }
}
