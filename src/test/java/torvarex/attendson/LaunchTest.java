/*
 * Drives the app's launch path under Robolectric, from the splash screen through the tutorial or
 * the welcome screen, and checks which screen each start leads to. Tests share two pieces of
 * state: the "attendson" preferences, where "first-time" decides whether the tutorial shows, and
 * the static Const.isGuest flag that the splash and welcome screens set.
 */
package torvarex.attendson;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import torvarex.attendson.activities.HomePageActivity;
import torvarex.attendson.activities.MainActivity;
import torvarex.attendson.activities.SplashActivity;
import torvarex.attendson.activities.TutorialActivity;
import torvarex.attendson.utilities.Const;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    /**
     * Uses commit, which returns only after the write, so the splash screen started next already
     * reads "first-time" as false.
     */
    private static void tutorialSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("attendson", Context.MODE_PRIVATE)
                .edit().putBoolean("first-time", false).commit();
    }

    @Test
    public void firstLaunchShowsTheTutorialAndStoresTheBankAccount() {
        SplashActivity splash = start(SplashActivity.class);
        next(splash, TutorialActivity.class);
        // With no "first-time" entry the splash goes to the tutorial, and it has also stored the
        // bank name by then.
        assertEquals("示範銀行", splash.getSharedPreferences("attendson", Context.MODE_PRIVATE).getString("bank_name", ""));
    }

    @Test
    public void laterLaunchWithoutASessionGoesToTheWelcomeScreen() {
        tutorialSeen();
        next(start(SplashActivity.class), MainActivity.class);
        assertTrue(Const.isGuest);
    }

    @Test
    public void laterLaunchWithAStoredTokenGoesHome() throws Exception {
        tutorialSeen();
        Accounts.signedIn();
        // Set to true first, so the assertion below proves the splash cleared it for a stored
        // token rather than that it was never set.
        Const.isGuest = true;
        next(start(SplashActivity.class), HomePageActivity.class);
        assertFalse(Const.isGuest);
    }

    @Test
    public void tutorialsLastPageMarksItSeenAndOpensTheWelcomeScreen() {
        TutorialActivity tutorial = start(TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        waitFor(() -> true);
        ImageView nextButton = null;
        // Each page the pager keeps alive has its own next button, and only the current page's is
        // shown, so the one kept is the third page's; if none is shown, nextButton stays null and
        // the click fails with a NullPointerException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView b = pager.getChildAt(i).findViewById(R.id.imgNext);
            if (b.isShown()) {
                nextButton = b;
            }
        }
        nextButton.performClick();
        next(tutorial, MainActivity.class);
        // Leaving the last page writes "first-time" as false, so the default of true here can't
        // pass by accident.
        assertFalse(tutorial.getSharedPreferences("attendson", Context.MODE_PRIVATE).getBoolean("first-time", true));
    }

    @Test
    public void guestEntryListsTheEventsAsAGuest() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.txtGuest).performClick();
        HomePageActivity home = next(main, HomePageActivity.class);
        assertTrue(Const.isGuest);
        // Guest entry must still load the public event list, which the test back end fills with
        // five events.
        waitFor(() -> HomePageActivity.eventArrayList != null && HomePageActivity.eventArrayList.size() == 5);
    }
}
