package domain

/** The type under which the object graph hands on the Firestore data source; it declares no members. */
interface FirestoreRepository
