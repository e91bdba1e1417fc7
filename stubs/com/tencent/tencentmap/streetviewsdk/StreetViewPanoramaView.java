// Plain stand-in for the Tencent street-view SDK's StreetViewPanoramaView (com.tencent.tencentmap.streetviewsdk):
// no panorama renderer is rebuilt. The view holds a StreetViewPanorama that keeps what the code hands it and
// shows the requested position as text.
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StreetViewPanoramaView extends FrameLayout {

    private final TextView label;
    private final StreetViewPanorama panorama;

    public StreetViewPanoramaView(Context context) {
        this(context, null);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.DKGRAY);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("街景");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panorama = new StreetViewPanorama(this);
    }

    public StreetViewPanorama getStreetViewPanorama() {
        return panorama;
    }

    void showPosition(double latitude, double longitude) {
        label.setText("街景 " + latitude + "," + longitude);
    }
}
