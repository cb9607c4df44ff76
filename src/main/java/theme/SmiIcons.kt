/*
 * Supplies the chat UI's icon painters through open getters on an abstract class, so a subclass
 * overrides only the icons it changes and inherits the rest. Each default loads a drawable with
 * painterResource, except arrowBack, which wraps a Material vector through rememberVectorPainter.
 * Because the getters are @Composable, an icon can only be read during composition. LocalIcons
 * provides an instance and falls back to defaultIcons, an anonymous subclass that overrides
 * nothing.
 */
package theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import messaging.R

/**
 * Icon provider for SMI; every icon has a default and can be overridden.
 */
public abstract class SmiIcons {
    /**
     * Each icon is a getter with no backing field, so every read runs painterResource again, and
     * an override may return a different painter on each call.
     */
    public open val check: Painter
        @Composable get() { return painterResource(R.drawable.check) }

    public open val cancel: Painter
        @Composable get() { return painterResource(R.drawable.cancel) }

    public open val error: Painter
        @Composable get() { return painterResource(R.drawable.error) }

    public open val placeholderImage: Painter
        @Composable get() { return painterResource(R.drawable.placeholder_image) }

    public open val delete: Painter
        @Composable get() { return painterResource(R.drawable.delete) }

    public open val download: Painter
        @Composable get() { return painterResource(R.drawable.download) }

    public open val share: Painter
        @Composable get() { return painterResource(R.drawable.share) }

    /**
     * This is the only icon built from a Material vector instead of a drawable, and its
     * auto-mirrored variant flips in right-to-left layouts.
     */
    public open val arrowBack: Painter
        @Composable get() { return rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack) }

    /**
     * The delivery status icons (sending, sent, failed, read) each map to their own drawable, so
     * overriding one leaves the others at their defaults.
     */
    public open val statusSending: Painter
        @Composable get() { return painterResource(R.drawable.status_sending) }

    public open val statusSent: Painter
        @Composable get() { return painterResource(R.drawable.status_sent) }

    /**
     * The user and bot avatar painters are separate properties and can be overridden
     * independently.
     */
    public open val userAvatar: Painter
        @Composable get() { return painterResource(R.drawable.user_avatar) }

    public open val add: Painter
        @Composable get() { return painterResource(R.drawable.add) }

    public open val send: Painter
        @Composable get() { return painterResource(R.drawable.send) }

    public open val search: Painter
        @Composable get() { return painterResource(R.drawable.search) }

    public open val camera: Painter
        @Composable get() { return painterResource(R.drawable.camera) }

    public open val chevronDown: Painter
        @Composable get() { return painterResource(R.drawable.chevron_down) }

    public open val chevronEnd: Painter
        @Composable get() { return painterResource(R.drawable.chevron_end) }

    public open val file: Painter
        @Composable get() { return painterResource(R.drawable.file) }

    public open val noSearch: Painter
        @Composable get() { return painterResource(R.drawable.no_search) }

    /**
     * Reads the pre_chat_card drawable rather than one named after the property.
     */
    public open val dorveNoCard: Painter
        @Composable get() { return painterResource(R.drawable.pre_chat_card) }

    /**
     * The business-hours and connection banner icons each come from their own drawable.
     */
    public open val bannerBusinessHours: Painter
        @Composable get() { return painterResource(R.drawable.banner_business_hours) }

    public open val bannerConnection: Painter
        @Composable get() { return painterResource(R.drawable.banner_connection) }

    public open val statusFailed: Painter
        @Composable get() { return painterResource(R.drawable.status_failed) }

    public open val statusRead: Painter
        @Composable get() { return painterResource(R.drawable.status_read)  }

    public open val botAvatar: Painter
        @Composable get() { return painterResource(R.drawable.bot_avatar) }

    public open val options: Painter
        @Composable get() { return painterResource(R.drawable.options_menu) }

    public open val photo: Painter
        @Composable get() { return painterResource(R.drawable.photo) }

    public open val forms: Painter
        @Composable get() { return painterResource(R.drawable.form) }

    public open val jumpTo: Painter
        @Composable get() { return painterResource(R.drawable.jump_to) }
}
