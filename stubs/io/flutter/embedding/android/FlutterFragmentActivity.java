// Stand-in for the Flutter embedding: the activity that hosts a Flutter engine. It creates the
// engine and lets the app configure it during onCreate, as the real one does when its fragment
// attaches; its screen is an empty view, since no Dart UI runs here.
package io.flutter.embedding.android;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends ComponentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FlutterView(this));
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().attachToActivity(this);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.getPlugins().detachFromActivity();
        super.onDestroy();
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
