package com.gardevex.activity;

import static com.gardevex.ProgramStart.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.vn.neon.gardevex.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the server answers nothing, the online themes show the network-error panel, not the grid. */
@RunWith(RobolectricTestRunner.class)
public class OnlineThemesWithoutServerTest {

    @BeforeClass
    public static void noServer() {
        // a port nothing listens on, on this machine
        System.setProperty("gardevex.server", "http://127.0.0.1:9/");
    }

    @Test
    public void theNetworkErrorPanelShowsInsteadOfTheGrid() throws Exception {
        Activity home = Robolectric.buildActivity(ListOnlineThemeActivity.class).setup().get();
        home.findViewById(R.id.tab_online).performClick();
        View panel = null;
        for (int i = 0; i < 80 && (panel == null || panel.getVisibility() != View.VISIBLE); i++) {
            settle(100);
            panel = home.findViewById(R.id.NoInternetlayout);
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.gridView1).getVisibility());
    }
}
