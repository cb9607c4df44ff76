package app.throttle

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Saving into the shared media folders needs WRITE_EXTERNAL_STORAGE before Android 10; from
 * Android 10 on, MediaStore needs no permission.
 */
object MediaSaveGate {
    /** Throws [SecurityException] when the permission is needed and not granted. */
    fun check(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            throw SecurityException("WRITE_EXTERNAL_STORAGE is needed to save media before Android 10")
        }
    }
}
