// Launcher (not part of the app): plays the Flutter Dart side and the device's screen under Robolectric.
package launcher

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.IntentCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.net.URI
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import server.MessagingServer

/** One launcher session: boots the app as Android does, then runs the commands (see the launcher's brief). */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherSession {
    companion object {
        const val INPUT = "launcher.input"
        /** The setting that gives the chat the messaging server's URL. */
        const val MESSAGING_URL = "galsato.messaging.url"
        /** The messaging server's settings file (remote configuration, business hours, agent). */
        const val MESSAGING_SETTINGS = "galsato.messaging.settings"
    }

    /** An activity on the launcher's stack, with the request that started it (requestCode -1: no result wanted). */
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Entry>()

    /**
     * A system screen that an activity started for a result and that no activity here handles (a
     * picker, the camera, the Bluetooth enable request, a permission dialog): `answer` returns its result.
     */
    private class SystemScreen(val entry: Entry, val intent: Intent)
    private var systemScreen: SystemScreen? = null
    private lateinit var dart: DartExecutor
    private var screens = 0
    /** How many toasts had been shown when the previous command and this one began: `screen` prints those since the previous. */
    private var toastsAtPreviousCommand = 0
    private var toastsAtThisCommand = 0
    private val server = MessagingServer(File(System.getProperty(MESSAGING_SETTINGS) ?: "stubs/server/remote-config.json"))

    /** The Dart side with no handlers: prints each native-to-Dart call, answers notImplemented (snapshots: empty). */
    private val dartSide = DartExecutor.DartSide { channel, call, callback ->
        printCall(channel, call)
        if (call.method == "requestFlutterSnapshot") callback?.success("{\"pixels\":[]}") else callback?.notImplemented()
    }

    private fun printCall(channel: String, call: MethodCall) = println("dart <- $channel ${call.method} ${call.arguments}")

    @Test
    fun run() {
        server.start()
        System.setProperty(MESSAGING_URL, server.url)
        connectDevice()
        // Frames come as the device clock passes each vsync: unpaused, each frame would move the clock
        // on by itself, and a running animation (a spinner) would keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        try {
            session()
        } finally {
            server.stop()
        }
    }

    /** The device's default network has internet, as on a phone that is online ([online] false: it has none). */
    private fun connectDevice(online: Boolean = true) {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java) ?: return
        val network = connectivityManager.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(network, capabilities)
    }

    /**
     * `network off|on`: the default network loses or regains internet, and its callbacks are told;
     * while it is off the messaging server does not listen, so the app's requests fail as offline.
     */
    private fun network(online: Boolean) {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivityManager.activeNetwork!!
        if (online) server.start(URI(server.url).port) else server.stop()
        connectDevice(online)
        shadowOf(connectivityManager).networkCallbacks.forEach { if (online) it.onAvailable(network) else it.onLost(network) }
        println("network: ${if (online) "on" else "off"}")
    }

    private fun session() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launchActivity(launch, -1)
        Robolectric.setupContentProvider(PickedFileProvider::class.java, PickedFileProvider.AUTHORITY)
        dart = (stack.first().activity as FlutterFragmentActivity).flutterEngine.dartExecutor
        settle()
        val input = System.getProperty(INPUT, "-")
        val reader = (if (input == "-") System.`in` else File(input).inputStream()).bufferedReader()
        while (stack.isNotEmpty()) {
            val line = reader.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            if (line == "quit") break
            toastsAtPreviousCommand = toastsAtThisCommand
            toastsAtThisCommand = shadowOf(app).shownToasts.size
            try {
                command(line)
                settle()
            } catch (e: Throwable) {
                println("error: $e")
                e.printStackTrace()
            }
        }
    }

    private fun command(line: String) {
        val parts = line.split(" ", limit = 2)
        val rest = parts.getOrElse(1) { "" }
        when (parts[0]) {
            "call" -> rest.split(" ", limit = 3).let { call(it[0], it[1], it.getOrNull(2)?.let { j -> fromJson(JSONTokener(j).nextValue()) }) }
            "intent" -> newIntent(JSONObject(rest))
            "screen" -> screen()
            "click" -> click(rest)
            "type" -> type(rest)
            "tap" -> rest.split(" ").map { it.toFloat() }.let { (x, y) -> tap(x, y) }
            "scroll" -> roots().forEach { r -> nodes(r).forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 1000f) } }
            "agent" -> agent(rest)
            "agent-file" -> File(rest).let { f -> agent { server.postAgentFile(it.id, f.name, PickedFileProvider.mimeType(f), f.readBytes()) } }
            "token" -> pushService.onNewToken(rest)
            "push" -> pushService.onMessageReceived(RemoteMessage(JSONObject(rest).let { o -> o.keys().asSequence().associateWith { o.getString(it) } }))
            "notification" -> notification()
            "answer" -> answer(rest.split(" ", limit = 2))
            "network" -> network(rest == "on")
            "back" -> top().let { if (it is ComponentActivity) it.onBackPressedDispatcher.onBackPressed() else @Suppress("DEPRECATION") it.onBackPressed() }
            else -> println("unknown command: ${parts[0]}")
        }
    }

    // ---- Dart-to-native calls ----

    private fun call(channel: String, method: String, arguments: Any?) {
        // The Dart side opens the chat at the messaging server it is configured with: the
        // launcher's own server, unless the command names another serviceUrl.
        val args = if (channel == "be.galsato.smart/messaging" && method == "openChat") {
            HashMap<String, Any?>().apply {
                put("serviceUrl", System.getProperty(MESSAGING_URL))
                (arguments as? Map<*, *>)?.forEach { (k, v) -> put(k.toString(), v) }
            }
        } else {
            arguments
        }
        val lock = Any()
        var done = false
        var late = false
        val reply = object : MethodChannel.Result {
            fun out(s: String) = synchronized(lock) {
                println(if (late) "reply ($channel $method): $s" else "reply: $s")
                done = true
            }
            override fun success(result: Any?) = out("success $result")
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = out("error $errorCode $errorMessage $errorDetails")
            override fun notImplemented() = out("not implemented")
        }
        val screenBefore = systemScreen
        dart.callFromDart(channel, method, args, reply)
        // A system screen that this call opens: its reply waits for `answer`.
        val opened = { systemScreen.let { it != null && it !== screenBefore } }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) // the device clock follows the wall clock
            pumpActivities()
            if (synchronized(lock) { done }) return
            if (opened()) break
            Thread.sleep(10)
        }
        synchronized(lock) { if (!done) { late = true; println(if (opened()) "reply: after the answer" else "no reply") } }
    }

    private fun fromJson(v: Any?): Any? = when (v) {
        is JSONObject -> HashMap<String, Any?>().also { m -> v.keys().forEach { m[it] = fromJson(v.get(it)) } }
        is JSONArray -> ArrayList<Any?>().also { l -> for (i in 0 until v.length()) l += fromJson(v.get(i)) }
        JSONObject.NULL -> null
        else -> v
    }

    private fun newIntent(extras: JSONObject) {
        val main = stack.first()
        val intent = Intent(app, main.activity.javaClass)
        for (k in extras.keys()) when (val v = extras.get(k)) {
            is JSONObject -> intent.putExtra(k, HashMap<String, String>().also { m -> v.keys().forEach { m[it] = v.get(it).toString() } })
            is String -> intent.putExtra(k, v)
            is Int -> intent.putExtra(k, v)
            is Long -> intent.putExtra(k, v)
            is Double -> intent.putExtra(k, v)
            is Boolean -> intent.putExtra(k, v)
            else -> intent.putExtra(k, v.toString())
        }
        main.controller.newIntent(intent)
    }

    /**
     * Posts an entry from the agent into the most recent conversation: a JSON entry payload (or
     * message), a text, (`delivered`, `read`) a receipt for the newest entry the app sent, or
     * (`end`) the agent leaves and the messaging session ends.
     */
    private fun agent(rest: String) = agent { conversation ->
        if (rest == "end") {
            server.endSession(conversation.id)
        } else if (rest == "delivered" || rest == "read") {
            val sent = conversation.entries.lastOrNull { it.sender.optString("role") == "EndUser" && it.entryType == "Message" }
                ?: return@agent null.also { println("agent: the app has sent nothing yet") }
            val receipt = JSONObject().put("entryType", if (rest == "read") "ReadAcknowledgement" else "DeliveryAcknowledgement")
                .put("acknowledgedConversationEntryIdentifier", sent.identifier).put("acknowledgementTimestamp", System.currentTimeMillis())
            server.postAgentEntry(conversation.id, receipt.toString())
        } else if (rest.trimStart().startsWith("{")) {
            server.postAgentEntry(conversation.id, rest)
        } else {
            server.postAgentText(conversation.id, rest)
        }
    }

    private fun agent(post: (MessagingServer.Conversation) -> MessagingServer.Entry?) {
        // The app may still be starting its conversation: wait for it a while.
        repeat(20) { if (server.latestConversation() == null) settle() }
        val conversation = server.latestConversation() ?: return println("agent: no conversation yet")
        val entry = post(conversation) ?: return
        println("agent -> ${conversation.id} ${entry.entryType} ${entry.payload}")
        // The app polls for new entries every second of wall time: let the device run for two seconds so
        // the next poll delivers it. Its clock moves no faster than the wall clock, so a timer that the
        // entry starts, such as the typing indicator's 5.5 s, is still running at the next command.
        val until = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    // ---- Firebase and the notification shade ----

    /** The service the manifest declares for Firebase's messaging events, created as Android creates it for the first one. */
    private val pushService: FirebaseMessagingService by lazy {
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(declared.first().serviceInfo.name) as Class<FirebaseMessagingService>).create().get()
    }

    /** Prints the newest notification the app posted and taps it: its content intent is sent, and an auto-cancel one goes. */
    private fun notification() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val shown = manager.activeNotifications.lastOrNull() ?: return println("notification: none shown")
        val posted = shown.notification
        val texts = listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).mapNotNull { posted.extras.getCharSequence(it) }
        println("notification: ${texts.joinToString(" | ")}")
        if (posted.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(shown.tag, shown.id)
        val tap = shadowOf(posted.contentIntent ?: return).savedIntent
        val main = stack.first()
        if (tap.component?.className == main.activity.javaClass.name) main.controller.newIntent(tap) else launchActivity(tap, -1)
    }

    // ---- system screens ----

    /**
     * `answer ok [file]` or `answer cancel`: the waiting system screen returns. With a file, a picker
     * hands back its content uri and a camera writes it to the uri it was given.
     */
    private fun answer(args: List<String>) {
        val screen = systemScreen ?: return println("answer: no system screen is waiting")
        systemScreen = null
        val ok = args[0] == "ok"
        val activity = screen.entry.activity
        val request = screen.intent
        if (request.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            // As the system's dialog answers: its result, with the permissions and whether each was granted.
            val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            if (ok) shadowOf(app).grantPermissions(*permissions)
            val result = if (ok) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            val data = Intent(request).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result })
            return shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data)
        }
        var data: Intent? = null
        val file = args.getOrNull(1)?.let(::File)?.takeIf { ok }
        if (file != null) {
            val output = IntentCompat.getParcelableExtra(request, MediaStore.EXTRA_OUTPUT, Uri::class.java)
            if (output != null) {
                app.contentResolver.openOutputStream(output)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                data = Intent().setData(PickedFileProvider.uriFor(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        if (ok && request.action == BluetoothAdapter.ACTION_REQUEST_ENABLE) shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(activity).receiveResult(request, if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    }

    // ---- activities ----

    private fun top(): Activity = stack.last().activity

    /**
     * Idles the main looper (advancing the device clock a little) and pumps activities until nothing
     * changes, for at least 300 ms of wall time: coroutine delays such as the navigator's debounce
     * run on the wall clock.
     */
    private fun settle() {
        val until = System.currentTimeMillis() + 300
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (stack.isEmpty() || !pumpActivities()) break
        }
        while (stack.isNotEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            pumpActivities()
            Thread.sleep(10)
        }
    }

    /** Launches what the top activity started, or pops the top if it finished; true if the stack changed. */
    private fun pumpActivities(): Boolean {
        val entry = stack.lastOrNull() ?: return false
        val started = shadowOf(entry.activity).nextStartedActivityForResult
        if (started != null) {
            launchActivity(started.intent, started.requestCode)
            return true
        }
        if (!entry.activity.isFinishing) return false
        stack.removeAt(stack.size - 1)
        runCatching { entry.controller.pause() }
        println("activity: ${stack.lastOrNull()?.activity?.javaClass?.simpleName ?: "(none)"}")
        stack.lastOrNull()?.let { below ->
            below.controller.restart()
            if (entry.requestCode >= 0) {
                val s = shadowOf(entry.activity)
                shadowOf(below.activity).receiveResult(entry.intent, s.resultCode, s.resultIntent)
            }
            below.controller.resume()
        }
        runCatching { entry.controller.stop().destroy() }
        return true
    }

    private fun launchActivity(intent: Intent, requestCode: Int) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        if (name == null) {
            if (requestCode >= 0 && stack.isNotEmpty()) {
                systemScreen = SystemScreen(stack.last(), intent)
                val permissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)
                println("system screen (answer ok [file] or answer cancel): " +
                    (permissions?.let { "permission request ${it.joinToString()}" } ?: intent.toString()))
            } else {
                println("intent (not launched, no activity here): $intent${intent.dataString?.let { " $it" }.orEmpty()}")
            }
            return
        }
        val below = stack.lastOrNull()
        below?.controller?.pause()
        val controller = try {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        } catch (e: Throwable) {
            println("error: launching $name: $e")
            e.printStackTrace()
            below?.controller?.resume()
            return
        }
        below?.controller?.stop()
        stack += Entry(controller, intent, requestCode)
        val activity = controller.get()
        if (activity is FlutterFragmentActivity) {
            val executor = activity.flutterEngine.dartExecutor
            executor.nativeCalls.forEach { printCall(it.channel, it.call) } // made during onCreate, before this Dart side
            executor.setDartSide(dartSide)
        }
        println("activity: ${activity.javaClass.simpleName}")
    }

    // ---- the screen ----

    /** The top activity's window and the windows (dialogs, popups) added after it, bottom first. */
    private fun roots(): List<View> {
        val decor = top().window.decorView
        val all = WindowManagerGlobal.getInstance().windowViews
        val i = all.indexOf(decor)
        return if (i < 0) listOf(decor) else all.subList(i, all.size).filter { it.isShown }
    }

    private fun views(v: View): Sequence<View> = sequence {
        if (v.visibility != View.VISIBLE) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.toList()

    private fun nodeText(n: SemanticsNode): String? =
        listOfNotNull(n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
            n.config.getOrNull(SemanticsProperties.EditableText)?.text).joinToString(" ").ifBlank { null }

    /** Draws the windows as the screen shows them, which brings them up to date (layout, semantics). */
    private fun draw(): Bitmap {
        val decor = top().window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in roots()) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private fun screen() {
        val bitmap = draw()
        // listed after drawing, which brings the screen up to date
        for (root in roots()) for (v in views(root)) {
            if (v is TextView && v.text.isNotBlank()) println("  ${v.text}")
            // Texts, and in brackets the descriptions of what shows no text (icons, images, the typing indicator).
            if (v is ViewRootForTest) nodes(v).mapNotNull { n ->
                nodeText(n) ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" }
            }.forEach { println("  $it") }
        }
        for (toast in shadowOf(app).shownToasts.drop(toastsAtPreviousCommand)) {
            println("  toast: ${ReflectionHelpers.getField<CharSequence>(shadowOf(toast), "text")}")
        }
        val file = File("target/screens/screen-${++screens}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${file.path}")
    }

    private fun click(text: String) {
        // What a command acts on may still be on its way (a screen waiting for the server): try for a while.
        repeat(20) { attempt ->
            if (attempt > 0) settle()
            draw()
            for (exact in listOf(true, false)) for (root in roots().asReversed()) {
                val matches = { s: String? -> s != null && (if (exact) s == text else s.contains(text)) }
                // A node matches by its text or, for icon buttons such as Send, its content description.
                for (n in nodes(root)) if (matches(nodeText(n)) || matches(n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "))) {
                    var node: SemanticsNode? = n
                    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
                    // A label after its control, such as a checkbox's, clicks the control.
                    node = node ?: n.parent?.children?.takeWhile { it.id != n.id }?.lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                    node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return }
                }
                views(root).firstOrNull { it is TextView && matches(it.text.toString()) }?.let { v ->
                    var target: View = v
                    while (!target.isClickable && target.parent is View) target = target.parent as View
                    (if (target.isClickable) target else v).performClick()
                    return
                }
            }
        }
        println("click: no \"$text\" on screen")
    }

    /** Touches the screen at ([x], [y]), pixels of the `screen` PNG: the topmost window there gets a press and release. */
    private fun tap(x: Float, y: Float) {
        draw()
        val root = roots().lastOrNull { r -> IntArray(2).also { r.getLocationOnScreen(it) }.let { x >= it[0] && y >= it[1] && x < it[0] + r.width && y < it[1] + r.height } }
            ?: return println("tap: nothing at $x $y")
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x - at[0], y - at[1], 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun type(text: String) {
        repeat(20) { attempt ->
            if (attempt > 0) settle()
            draw()
            for (root in roots().asReversed()) {
                val editable = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                (editable.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: editable.firstOrNull())
                    ?.let { it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)); return }
                ((root.findFocus() as? EditText) ?: views(root).filterIsInstance<EditText>().firstOrNull())
                    ?.let { it.setText(text); return }
            }
        }
        println("type: no text field on screen")
    }
}
