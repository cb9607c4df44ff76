// Stand-in for the Flutter embedding: the engine's plugins. Adding one attaches it to the engine
// and, for ActivityAware plugins, to the activity the engine is attached to.
package io.flutter.embedding.engine.plugins;

import androidx.activity.ComponentActivity;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;
import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private ActivityPluginBinding activityBinding;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    /**
     * Adding the same plugin twice attaches it twice here, while Flutter skips a plugin class
     * already registered.
     */
    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    /**
     * Unlike Flutter, this does not detach an activity that is already attached first.
     */
    public void attachToActivity(ComponentActivity activity) {
        HiddenLifecycleReference lifecycle = new HiddenLifecycleReference(activity.getLifecycle());
        activityBinding = new ActivityPluginBinding() {
            @Override
            public android.app.Activity getActivity() {
                return activity;
            }

            @Override
            public Object getLifecycle() {
                return lifecycle;
            }
        };
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public void detachFromActivity() {
        activityBinding = null;
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
        }
    }
}
