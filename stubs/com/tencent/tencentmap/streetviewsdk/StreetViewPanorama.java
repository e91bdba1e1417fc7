// Plain stand-in for the Tencent street-view SDK's StreetViewPanorama: keeps the position and the indoor-guidance
// switch the code sets (readable through the getters); nothing is rendered or fetched.
package com.tencent.tencentmap.streetviewsdk;

public class StreetViewPanorama {

    private final StreetViewPanoramaView view;
    private boolean indoorGuidanceEnabled = true;
    private double latitude;
    private double longitude;
    private boolean positionSet;

    StreetViewPanorama(StreetViewPanoramaView view) {
        this.view = view;
    }

    public void setIndoorGuidanceEnabled(boolean enabled) {
        indoorGuidanceEnabled = enabled;
    }

    public void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        positionSet = true;
        view.showPosition(latitude, longitude);
    }

    public boolean isIndoorGuidanceEnabled() {
        return indoorGuidanceEnabled;
    }

    public boolean hasPosition() {
        return positionSet;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
