// Stand-in for the Flutter embedding: the view that Flutter draws into. Nothing draws here.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.View;

public class FlutterView extends View {
    public FlutterView(Context context) {
        super(context);
    }
}
