// Stand-in for the Flutter embedding (not served by any registry): the messenger that joins
// method channels to the Dart side. Here it carries method calls as objects instead of bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers (or, with null, removes) the native handler of a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A native-to-Dart call; the callback, if any, gets the Dart side's answer. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result callback);
}
