// Stand-in for the Flutter embedding: an engine with its Dart side and its plugins; no Dart VM.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(
                new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
