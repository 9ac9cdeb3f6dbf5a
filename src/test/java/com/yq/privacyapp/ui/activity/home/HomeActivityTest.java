package com.yq.privacyapp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.home.MainFragment;
import app.mine.MeFragment;
import app.ui.tools.ToolsFragment;
import server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    public static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().isShown()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void eachTabOpens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shown(home) instanceof MainFragment);
        home.binding.rbTools.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.binding.viewPager.getCurrentItem());
        assertTrue(shown(home) instanceof ToolsFragment);
        home.binding.rbMe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.binding.viewPager.getCurrentItem());
        assertTrue(shown(home) instanceof MeFragment);
        home.binding.rbHome.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof MainFragment);
    }
}
