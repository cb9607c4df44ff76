package bottomsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import messaging.R
import messaging.StringResources

/**
 * The icons of the bottom sheet's three sources, and what each one's action does, for
 * accessibility.
 */
internal object BottomSheetMenuIcons {
    @DrawableRes val galleryIcon: Int = R.drawable.photo
    @DrawableRes val cameraIcon: Int = R.drawable.camera
    @DrawableRes val fileIcon: Int = R.drawable.file
    @StringRes val galleryDescription: Int = StringResources.photoLibrary
    @StringRes val cameraDescription: Int = StringResources.camera
    @StringRes val fileDescription: Int = StringResources.file
}
