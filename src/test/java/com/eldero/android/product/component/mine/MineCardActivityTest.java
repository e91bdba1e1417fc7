/*
 * One Robolectric test checks that MineCardActivity shows its card texts, and that tapping a list
 * row opens WebviewActivity with the row's page URL and title as extras.
 */
package com.eldero.android.product.component.mine;

import android.content.Intent;
import android.widget.ListView;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.StartSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.eldero.android.product.component.FeaturesSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineCardActivityTest {

    @Test
    public void showsTheSixCardsAndATapOpensTheCardsPage() throws Exception {
        com.eldero.android.product.component.FeaturesSupport.start();
        MineCardActivity activity = Robolectric.buildActivity(MineCardActivity.class).setup().get();
        List<String> texts = StartSupport.visibleTexts(layout(activity));
        // Seven texts are checked: "我的卡包" plus the six card names, each one looked up among the
        // visible texts of the layout.
        for (String card : new String[]{"我的卡包", "住房公积金", "社会保障卡", "交通卡", "驾驶证", "护照", "结婚证"}) {
            assertTrue(card + " in " + texts, texts.contains(card));
        }
        ListView list = activity.findViewById(R.id.infolist);
        com.eldero.android.complat.utils.ClickUtils.isFastClick(); // the fast-click guard counts from now (its clock is per test)
        // Idling one second of main-looper time moves past the fast-click window, so the tap that
        // follows is not dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Position 2 is the social security card row, as the URL and TITLE extras asserted below
        // show.
        list.performItemClick(null, 2, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://portal.example/v3_jmportal/resources/lightapps/apps/social_security/index.html", started.getStringExtra("URL"));
        assertEquals("社会保障卡", started.getStringExtra("TITLE"));
    }
}
