package app.core

import com.google.firebase.firestore.FirebaseFirestore
import domain.FirestoreRepository
import app.misc.AppPrefs

/**
 * Holds the database and preferences and declares no members of its own.
 */
class FirestoreDataSource(
    val db: FirebaseFirestore,
    val appPreferences: AppPrefs
) : FirestoreRepository {
}
