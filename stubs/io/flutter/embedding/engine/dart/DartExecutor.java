// Stand-in for the Flutter embedding: the Dart side of an engine. There is no Dart VM here; the
// launcher and the tests play Dart through callFromDart and the DartSide that answers native calls.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /** What the Dart side does with a native-to-Dart call; it may answer through the callback. */
    public interface DartSide {
        void onNativeCall(String channel, MethodCall call, MethodChannel.Result callback);
    }

    /** One native-to-Dart call, as recorded. */
    public static final class NativeCall {
        public final String channel;
        public final MethodCall call;

        NativeCall(String channel, MethodCall call) {
            this.channel = channel;
            this.call = call;
        }

        @Override
        public String toString() {
            return channel + " " + call.method + " " + call.arguments;
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<NativeCall> nativeCalls = new ArrayList<>();
    private DartSide dartSide;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void setDartSide(DartSide dartSide) {
        this.dartSide = dartSide;
    }

    /** Every native-to-Dart call so far, oldest first. */
    public List<NativeCall> getNativeCalls() {
        return nativeCalls;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void invokeMethod(String channel, MethodCall call, MethodChannel.Result callback) {
        nativeCalls.add(new NativeCall(channel, call));
        if (dartSide != null) dartSide.onNativeCall(channel, call, callback);
        else if (callback != null) callback.notImplemented();
    }

    /** A Dart-to-native call: routed to the handler of that channel, or answered not implemented. */
    public void callFromDart(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) reply.notImplemented();
        else handler.onMethodCall(new MethodCall(method, arguments), reply);
    }
}
