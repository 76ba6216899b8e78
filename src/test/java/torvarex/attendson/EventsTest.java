/*
 * Tests the home page's event list and search, the navigation drawer, image loading in recycled
 * rows, and the event detail with its tabs, apply and interest actions. `home` opens the home page
 * and waits until the five events from the back end's seed data are listed. `detail` taps a row by
 * its title and opens the detail screen. Many checks depend on that seed data: the event count,
 * titles, days, plans and statuses. `EventDetailActivity.tmp_body` is static state holding the
 * loaded detail; `AppTest` clears it before each test, and the interest test reads it to follow
 * each answer.
 */
package torvarex.attendson;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import torvarex.attendson.activities.AboutUsActivity;
import torvarex.attendson.activities.EventDetailActivity;
import torvarex.attendson.activities.HasParticipatedEventListActivity;
import torvarex.attendson.activities.HomePageActivity;
import torvarex.attendson.activities.LatestEventActivity;
import torvarex.attendson.activities.LoginSignUpRemindActivity;
import torvarex.attendson.activities.MyProfileActivity;
import torvarex.attendson.activities.NotificationActivity;
import torvarex.attendson.activities.PaymentEventListActivity;
import torvarex.attendson.activities.SelectTicketActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class EventsTest extends AppTest {

    static HomePageActivity home() {
        HomePageActivity home = start(HomePageActivity.class);
        RecyclerView list = home.findViewById(R.id.lvExhibitionList);
        // Five is the number of events in the seed data, and several tests below rely on it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        return home;
    }

    static RecyclerView list(HomePageActivity home) {
        return home.findViewById(R.id.lvExhibitionList);
    }

    /** Taps the home page's row of the event with this title and opens its detail. */
    static EventDetailActivity detail(HomePageActivity home, String title) {
        RecyclerView list = list(home);
        // A `RecyclerView` has no child rows until it is measured and laid out. The 20000-pixel
        // height lets every one of the five rows become a child so it can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // Every row whose title matches is tapped. If none matches, `next` fails when its wait
        // runs out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.txtEventTitle);
            if (t.getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
            }
        }
        EventDetailActivity detail = next(home, EventDetailActivity.class);
        // The header is filled only when the detail request answers, so the screen appearing is
        // not enough.
        waitFor(() -> title.equals(((TextView) detail.findViewById(R.id.txtHeader)).getText().toString()));
        return detail;
    }

    @Test
    public void searchFiltersTheListAndClearingShowsAllAgain() {
        HomePageActivity home = home();
        ((EditText) home.findViewById(R.id.etxtSearch)).setText("攝影");
        // The filter runs on each text change; with the seed data, one event matches this term and
        // none matches the next. Clearing the text must bring back all five.
        waitFor(() -> list(home).getAdapter().getItemCount() == 1);
        ((EditText) home.findViewById(R.id.etxtSearch)).setText("滑雪");
        waitFor(() -> list(home).getAdapter().getItemCount() == 0);
        ((EditText) home.findViewById(R.id.etxtSearch)).setText("");
        waitFor(() -> list(home).getAdapter().getItemCount() == 5);
    }

    @Test
    public void theDrawerOpensEveryScreen() throws Exception {
        Accounts.signedIn();
        HomePageActivity home = home();
        home.findViewById(R.id.imgMenu).performClick();
        ListView nav = home.findViewById(R.id.lvNav);
        // Drawer rows in order, from index 0 to 6; the count must equal the adapter's.
        Class<?>[] screens = {HomePageActivity.class, MyProfileActivity.class, AboutUsActivity.class,
                HasParticipatedEventListActivity.class, PaymentEventListActivity.class, NotificationActivity.class,
                LatestEventActivity.class};
        // Empties the queue of started intents, so after each tap below the next intent returned
        // belongs to that tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home page started before: the permission request
        }
        assertEquals(screens.length, nav.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // `getView` builds a fresh row, and its click listener is what starts the screen.
            nav.getAdapter().getView(i, null, nav).findViewById(R.id.rowView).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRecycledRowShowsNoPictureButItsOwn() {
        HomePageActivity home = home();
        RecyclerView list = list(home);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Two holders for the same row type stand in for one row recycled across positions while
        // another row loads images.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(list, 0);
        ImageView picture = row.itemView.findViewById(R.id.imgEventPic);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(other, 0);
        // Once the other holder has its picture, the load for position 0 is known to have
        // finished.
        waitFor(() -> ((ImageView) other.itemView.findViewById(R.id.imgEventPic)).getDrawable() != null);
        HomePageActivity.eventArrayList.get(1).setPhoto("");
        // Position 1 now has an empty photo, so rebinding must clear the picture left from
        // position 0.
        adapter.onBindViewHolder(row, 1);
        assertNull(picture.getDrawable());

        adapter.onBindViewHolder(row, 0);
        // Binding to 0 and straight back to 1 starts a load for 0 that must not land on this row
        // later.
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(other, 2);
        // Waits for a later load to finish and then idles, giving any late result for position 0
        // time to arrive.
        waitFor(() -> ((ImageView) other.itemView.findViewById(R.id.imgEventPic)).getDrawable() != null);
        idle();
        assertNull(picture.getDrawable());
    }

    @Test
    public void aDetailAnsweredWithAnErrorStaysEmptyAndApplyWaitsForIt() throws Exception {
        Accounts.signedIn();
        backEndAnswersNotFound();
        // Opened directly with id "1", after the redirect, so the detail request gets a 404.
        EventDetailActivity detail = start(EventDetailActivity.class, new Intent().putExtra("id", "1"));
        waitForDialogToClose();
        assertEquals("", ((TextView) detail.findViewById(R.id.txtHeader)).getText().toString());
        // The first fragment's submit button is the apply button; with no detail loaded, tapping
        // it must not close the screen.
        detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btnSubmit).performClick();
        idle();
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theDetailHasAnIntroTabAndOneTabADay() {
        EventDetailActivity detail = detail(home(), "創新科技博覽");
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // Three pages: the intro tab plus one tab for each of the event's two days.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals("第一日", pager.getAdapter().getPageTitle(1));
        assertEquals("創新科技博覽", ((TextView) detail.findViewById(R.id.txtHeader)).getText().toString());

        detail.findViewById(R.id.imgEventPic).performClick();
        android.app.Dialog photo = ShadowDialog.getLatestDialog();
        photo.findViewById(R.id.imgClose).performClick();
        assertFalse(photo.isShowing());
    }

    @Test
    public void aGuestsApplyAsksToSignInAndAUsersOpensTheTickets() throws Exception {
        // A guest, as `playDevice` left the app, is sent to the sign-in reminder instead of the
        // tickets.
        EventDetailActivity detail = detail(home(), "創新科技博覽");
        detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btnSubmit).performClick();
        next(detail, LoginSignUpRemindActivity.class);

        // The detail is opened again after signing in so that the session is picked up. The ticket
        // list must show the event's three plans.
        Accounts.signedIn();
        detail = detail(home(), "創新科技博覽");
        detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btnSubmit).performClick();
        SelectTicketActivity tickets = next(detail, SelectTicketActivity.class);
        assertEquals(3, ((ListView) tickets.findViewById(R.id.lvPlan)).getAdapter().getCount());
    }

    @Test
    public void interestThenUninterestInAFullEvent() throws Exception {
        Accounts.signedIn();
        // For a full event, the same button toggles interest instead of applying.
        EventDetailActivity detail = detail(home(), "額滿音樂會");
        detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btnSubmit).performClick();
        // `tmp_body` is refreshed from each answer, so the status moves to interested and back to
        // full as the toggles are answered.
        waitFor(() -> EventDetailActivity.tmp_body.getEventDetailData().getEvents().getIsInterested()
                && "interested".equals(EventDetailActivity.tmp_body.getEventDetailData().getEvents().getStatus()));
        detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> !EventDetailActivity.tmp_body.getEventDetailData().getEvents().getIsInterested()
                && "full".equals(EventDetailActivity.tmp_body.getEventDetailData().getEvents().getStatus()));
    }

    @Test
    public void latestEventsOpenFromTheDrawerWithWhatTheHomePageLoaded() throws Exception {
        Accounts.signedIn();
        HomePageActivity home = home();
        home.findViewById(R.id.imgMenu).performClick();
        ListView nav = home.findViewById(R.id.lvNav);
        // Row 6 is the latest-events entry, matching the order checked in the drawer test.
        View row = nav.getAdapter().getView(6, null, nav);
        assertEquals("最新活動", ((TextView) row.findViewById(R.id.txtItem)).getText().toString());
        row.findViewById(R.id.rowView).performClick();
        LatestEventActivity latest = next(home, LatestEventActivity.class);
        // The latest-events list shows the same five events the home page loaded, with no load of
        // its own being waited for.
        assertEquals(5, ((RecyclerView) latest.findViewById(R.id.lvLatestEventList)).getAdapter().getItemCount());
    }
}
