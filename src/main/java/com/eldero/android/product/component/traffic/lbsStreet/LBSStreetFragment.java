/*
 * Shows a Tencent street-view panorama for coordinates given as fragment arguments. newInstance
 * stores latitude and longitude in a Bundle. initListeners reads them into fields, shifts them in
 * place through convertCoordinate, then turns off indoor guidance and positions the panorama.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.os.Bundle;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public class LBSStreetFragment extends BaseFragment {

    @BindView(R.id.street_view)
    StreetViewPanoramaView mPanoramaView;

    double latitude;
    double longitude;

    public static LBSStreetFragment newInstance(double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE", lat);
        bundle.putDouble("LONGITUDE",lon);
        LBSStreetFragment fragment = new LBSStreetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lbs_street_main;
    }


    @Override
    public void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            latitude = mBundle.getDouble("LATITUDE", 0.0);
            longitude = mBundle.getDouble("LONGITUDE", 0.0);
        }
        // Must run after the arguments are read and only once, because it overwrites the fields it
        // reads; a second call would shift the point again.
        convertCoordinate();
        StreetViewPanorama streetViewPanorama = mPanoramaView.getStreetViewPanorama();
        streetViewPanorama.setIndoorGuidanceEnabled(false);
        streetViewPanorama.setPosition(latitude,longitude);
    }

    // 对坐标做偏移换算，结果写回latitude和longitude
    public void convertCoordinate(){
        // Subtracts fixed offsets, applies small sine/cosine corrections to radius and angle, then
        // converts back from polar form. Example: longitude 0.0065 and latitude 0.006 give x=y=0,
        // z=0, theta=-0.000003, so both results become 0.
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        longitude = z * Math.cos(theta);
        latitude = z * Math.sin(theta);
    }
}
