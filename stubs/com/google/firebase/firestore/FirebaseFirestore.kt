// Stand-in for com.google.firebase:firebase-firestore (not served by any registry): documents are
// kept in a local store under the app's files (files/firestore/<collection>.json, one JSON object
// mapping each document id to its data), written through at once; nothing reaches a server.
package com.google.firebase.firestore

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

class FirebaseFirestore private constructor() {
    /**
     * isPersistenceEnabled changes nothing here, as every write goes to the file; in the SDK,
     * false turns off the disk cache.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun write(collectionPath: String, documentId: String, data: Any) = synchronized(this) {
        val directory = File(ActivityThread.currentApplication().filesDir, "firestore")
        directory.mkdirs()
        val file = File(directory, "$collectionPath.json")
        val documents = if (file.exists()) JsonParser.parseString(file.readText()).asJsonObject else JsonObject()
        // Gson maps the object's fields; the SDK maps getters and public fields and honours
        // @PropertyName and @Exclude.
        documents.add(documentId, Gson().toJsonTree(data))
        file.writeText(documents.toString())
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, path, documentPath)

    /** A new document under a generated random id. */
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", ""))
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    /** Replaces the document's data; the returned task is already complete. */
    fun set(data: Any): Task<Void?> {
        firestore.write(collectionPath, id, data)
        return Tasks.forResult(null)
    }
}

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {
    class Builder {
        var isPersistenceEnabled: Boolean = true

        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings(isPersistenceEnabled)
    }
}
