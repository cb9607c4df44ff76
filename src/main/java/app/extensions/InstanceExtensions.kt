/*
 * Adds Firebase.app(), returning the default FirebaseApp instance.
 */
package app.extensions

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

fun Firebase.app(): FirebaseApp = FirebaseApp.getInstance()
