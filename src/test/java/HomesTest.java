/*
 * Drives each bottom tab of the two home screens under Robolectric and checks that the fragment
 * for that tab is attached and visible. Each test signs in as one role through TestApp, launches
 * that role's home activity and passes the tab fragment classes in tab order to a shared helper,
 * so a class's position in the list is the tab index it is selected with.
 */
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.app.tutwo.shoppingguide.MainActivity;
import com.app.tutwo.shoppingguide.base.BaseTabActivity;
import com.app.tutwo.shoppingguide.fragment.GrowFragment;
import com.app.tutwo.shoppingguide.fragment.MemberFragment;
import com.app.tutwo.shoppingguide.fragment.MineFragment;
import com.app.tutwo.shoppingguide.fragment.TaskFragment;
import com.app.tutwo.shoppingguide.fragment.WorkbenchFragment;
import com.app.tutwo.shoppingguide.ui.v2.GroupMainActivity;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentHome;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentMatter;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentMineV2;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentShopV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** A signed-in guider and a signed-in manager reach each tab of their home. */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        TestApp.grantPermissions();
    }

    /**
     * Selects tab i for the i-th class and runs the main looper so the fragment transaction
     * commits. The tab passes only if some fragment of that class is both attached and visible:
     * with {A, B}, tab 0 must show an A and tab 1 a B, and a hidden A does not count.
     */
    private static void eachTabShows(BaseTabActivity home, Class<?>... tabs) {
        for (int i = 0; i < tabs.length; i++) {
            home.onTabSelected(i);
            ShadowLooper.idleMainLooper();
            boolean shown = false;
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                shown |= tabs[i].isInstance(fragment) && fragment.isVisible();
            }
            assertTrue(tabs[i].getSimpleName() + " shown", shown);
        }
    }

    @Test
    public void guiderHomeHasItsFiveTabs() throws Exception {
        // false signs in the guider role, whose home is MainActivity with five tabs.
        TestApp.signIn(false);
        eachTabShows(TestApp.launch(MainActivity.class, new Intent()).get(), WorkbenchFragment.class,
                MemberFragment.class, TaskFragment.class, GrowFragment.class, MineFragment.class);
    }

    @Test
    public void managerHomeHasItsFourTabs() throws Exception {
        TestApp.signIn(true);
        eachTabShows(TestApp.launch(GroupMainActivity.class, new Intent()).get(), FragmentHome.class,
                FragmentMatter.class, FragmentShopV2.class, FragmentMineV2.class);
    }
}
