package style

import androidx.annotation.StringRes
import messaging.R

/** The titles of the chat's full-screen viewers. */
object ScreenType {
    @StringRes val RenveNor: Int = R.string.attachment_viewer_title
}
