/*
 * This activity hosts the Flutter UI and connects native handlers to the Flutter engine.
 * configureFlutterEngine attaches each handler, binds the notification module to this activity,
 * and then processes the launch intent. onNewIntent sends later intents through the same
 * handleIntent path. handleIntent passes a serialized push payload to pushHandler as a tap event.
 * Activity results go first to permissionHandler, then to authHandler, and reach the base class
 * only if neither handler consumes them.
 */
package com.galsato.app

import android.content.Intent
import android.os.Build
import android.os.Bundle
import bluetooth.BluetoothPlugin
import channels.ChannelPlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import app.weldator.bridge.WeldatorWrapper
import weldator.plugin.WeldatorPlugin
import app.language.LanguageChannelHandler
import logging.DefaultLogger
import logging.Logger
import app.solbelix.SolbeLixPlugin
import salesforce.messaging.MessagingPlugin
import com.solraren.flutter.SolrarenPlugin
import startup.ActivityStartup

class MainActivity : FlutterFragmentActivity() {
    /**
     * Lazy because applicationContext is not usable while fields are initialized; the first read
     * happens in configureFlutterEngine.
     */
    private val notificationModule: WeldatorWrapper by lazy {
        (applicationContext as GalsatoSmartApplication).notificationModule
    }

    private val pushHandler = SolbeLixPlugin(this)
    private val authHandler = MessagingPlugin(this)
    private val eventHandler = WeldatorPlugin(this)
    private val pluginHandler = ChannelPlugin()

    companion object {
        private const val TAG = "MainActivity"
        // These live in the companion, so one instance is shared by every MainActivity instance
        // and survives activity recreation.
        private val permissionHandler = BluetoothPlugin()
        private val channelRegistrar = LanguageChannelHandler()
        private val logger: Logger = DefaultLogger()
    }

    override fun configureFlutterEngine(
        flutterEngine: FlutterEngine,
    ) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(SolrarenPlugin())
        pushHandler.attachToEngine(flutterEngine)
        authHandler.attachToEngine(
            flutterEngine,
            this@MainActivity,
        )
        eventHandler.attachToEngine(
            flutterEngine,
            this@MainActivity,
        )

        pluginHandler.attachToEngine(flutterEngine, this@MainActivity)
        permissionHandler.onAttachedToEngine(flutterEngine, this@MainActivity)
        channelRegistrar.configureChannel(
            flutterEngine,
            this@MainActivity,
        )

        // Binding happens after every handler is attached to the engine.
        notificationModule.bindActivity(this@MainActivity)

        // The launch intent is handled only after all handlers are attached, so that pushHandler
        // can deliver the tap to Flutter.
        val launchIntent = intent
        handleIntent(launchIntent)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The first handler that returns true consumes the result, and the later handlers never
        // see it.
        if (permissionHandler.onActivityResult(
                requestCode,
                resultCode,
                data,
            )
        ) {
            return
        }
        if (authHandler.onActivityResult(requestCode, resultCode, data)) {
            return
        }

        super.onActivityResult(
            requestCode,
            resultCode,
            data,
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        ActivityStartup.install(
            this,
        )
    }

    private fun handleIntent(intent: Intent) {
        logger.info(TAG, "handleIntent(intent: ${intent.action})")

        intent.extras?.getString("conversation_id")

        val extras = intent.extras

        @Suppress("UNCHECKED_CAST")
        val rawPushData: HashMap<String, Any?>? =
            extras?.let { if (it.containsKey("push_notification_data")) it else null }?.let {
                // API 33 and above use the typed overload; older versions use the untyped call
                // with a safe cast, which gives null for a value that is not a HashMap.
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("push_notification_data", HashMap::class.java) as HashMap<String, Any?>?
                } else {
                    intent.getSerializableExtra("push_notification_data") as? HashMap<String, Any?>
                }
            }

        rawPushData?.let {
            pushHandler.emitNotificationTapped(it)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // setIntent is not called, so the activity's intent property still holds the launch
        // intent.
        handleIntent(intent)
    }
}
