// Stand-in for com.google.firebase:firebase-firestore-ktx (not served by any registry): the
// Firebase.firestore accessor over the Firestore stand-in.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
