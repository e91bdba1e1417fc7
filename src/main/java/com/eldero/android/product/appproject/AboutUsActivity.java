/*
 * Shows the about-us layout and makes the top bar's left button run the system back press, so it
 * leaves this screen like the back key.
 */
package com.eldero.android.product.appproject;

import android.os.Bundle;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AboutUsActivity extends android.support.v7.app.AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_aboutus_activity);

        JmTopBar topToolBar = findViewById(R.id.top_toolbar);

        topToolBar.setOnLeftClickListener(this::onBackPressed);
    }


}
