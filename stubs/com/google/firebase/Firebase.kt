// Stand-in for the Firebase core entry point (not served by any registry): the receiver of app-level extensions such as Firebase.app().
package com.google.firebase

object Firebase
