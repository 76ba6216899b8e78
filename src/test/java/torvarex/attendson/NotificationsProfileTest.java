/*
 * Checks the notification screens, the paged announcement list, the profile editor and the about
 * screen against the test back end. laidOut measures lists at a fixed height, which decides how
 * many rows exist as children, and text reads a row's field by position. One test makes the back
 * end answer with errors and swaps the default uncaught-exception handler for a while to catch
 * failures on other threads.
 */
package torvarex.attendson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.DatePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import torvarex.attendson.activities.AboutUsActivity;
import torvarex.attendson.activities.AppliedEventActivity;
import torvarex.attendson.activities.AttendSonNotiActivity;
import torvarex.attendson.activities.InterestedEventActivity;
import torvarex.attendson.activities.MyProfileActivity;
import torvarex.attendson.activities.NotificationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NotificationsProfileTest extends AppTest {

    /**
     * Measures and lays out at exactly 1080 by height, so only rows that fit are children: 4000
     * holds all three kinds, while 600 leaves later announcements off screen so that scrolling has
     * to reach them.
     */
    private static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theThreeKindsShowTheirNewestAndOpenTheirLists() throws Exception {
        String token = Accounts.signedIn();
        // The applied and interested rows take their texts from these two calls, so they name
        // those two events.
        Accounts.call("POST", "api/event/1/apply", token, "plan_id", "1", "payment_method", "free");
        Accounts.call("POST", "api/event/2/interest", token);
        NotificationActivity notifications = start(NotificationActivity.class);
        RecyclerView kinds = laidOut(notifications.findViewById(R.id.lvNotificationList), 4000);
        waitFor(() -> "多謝你的支持".equals(text(kinds.getChildAt(0), R.id.txtDesc))
                && "你已報名「創新科技博覽」".equals(text(kinds.getChildAt(1), R.id.txtDesc))
                && "你已登記「額滿音樂會」的有位提早通知".equals(text(kinds.getChildAt(2), R.id.txtDesc)));
        assertEquals("AttendSon 公告", text(kinds.getChildAt(0), R.id.txtTitle));

        // Rows 0 to 2 open these lists in this order, so the array order must match the rows.
        Class<?>[] lists = {AttendSonNotiActivity.class, AppliedEventActivity.class, InterestedEventActivity.class};
        for (int i = 0; i < 3; i++) {
            kinds.getChildAt(i).findViewById(R.id.rowView).performClick();
            next(notifications, lists[i].asSubclass(android.app.Activity.class));
        }
        AppliedEventActivity applied = start(AppliedEventActivity.class);
        RecyclerView list = applied.findViewById(R.id.lvInterestedEventList);
        // The applied list holds the one application made above.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void announcementsPageOnScrollAndReadingOneMarksItRead() throws Exception {
        String token = Accounts.signedIn();
        AttendSonNotiActivity announcements = start(AttendSonNotiActivity.class);
        RecyclerView list = announcements.findViewById(R.id.lvInterestedEventList);
        // The first page holds ten announcements.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        laidOut(list, 600);
        // Scrolling to the last row and then 50 pixels further reaches the end, which loads the
        // next page; twelve in all means the second page brings two.
        list.scrollToPosition(9);
        laidOut(list, 600);
        list.scrollBy(0, 50);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        laidOut(list, 600);
        list.scrollToPosition(0);
        laidOut(list, 600);
        // Back at the top, the newest announcement is still first after the second page was added.
        assertEquals("多謝你的支持", text(list.getChildAt(0), R.id.txtDesc));

        list.getChildAt(0).findViewById(R.id.rowView).performClick();
        // Polls the back end for the newest announcement's is_read; checked exceptions are wrapped
        // because the lambda can't throw them.
        waitFor(() -> {
            try {
                return Accounts.call("GET", "api/me/notifications?type=announcement&page=1&count=1", token)
                        .getAsJsonObject("data").getAsJsonArray("notifications").get(0).getAsJsonObject().get("is_read").getAsBoolean();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void theProfileIsShownEditedAndAnEmptyFieldRefused() throws Exception {
        Accounts.signedIn();
        MyProfileActivity profile = start(MyProfileActivity.class);
        EditText name = profile.findViewById(R.id.txtName);
        waitFor(() -> "陳大文".equals(name.getText().toString()));
        assertEquals("男", ((EditText) profile.findViewById(R.id.txtGender)).getText().toString());

        // The first click makes the fields editable.
        profile.findViewById(R.id.btnChangeInfo).performClick();
        assertTrue(name.isEnabled());
        idle();
        // The second click submits, and the test expects the toast saying the name may not be
        // empty.
        profile.findViewById(R.id.btnChangeInfo).performClick();
        waitFor(() -> "name 不可留空".equals(ShadowToast.getTextOfLatestToast()));
        // The birth date field opens a date picker.
        profile.findViewById(R.id.txtBDate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        // A fresh screen reloads the stored profile for the full edit.
        profile = start(MyProfileActivity.class);
        EditText again = profile.findViewById(R.id.txtName);
        waitFor(() -> "陳大文".equals(again.getText().toString()));
        profile.findViewById(R.id.btnChangeInfo).performClick();
        again.setText("陳小文");
        ((EditText) profile.findViewById(R.id.txtBDate)).setText("02-3-1991");
        ((EditText) profile.findViewById(R.id.txtGender)).setText("女");
        ((EditText) profile.findViewById(R.id.txtEmail)).setText("siu@example.com");
        ((EditText) profile.findViewById(R.id.txtPass)).setText("newpass");
        ((EditText) profile.findViewById(R.id.txtConPass)).setText("newpas");
        idle();
        // The confirmation differs from the password by one letter, so the save is refused with an
        // error on the confirm field.
        profile.findViewById(R.id.btnChangeInfo).performClick();
        assertEquals("請再次輸入密碼", String.valueOf(((EditText) profile.findViewById(R.id.txtConPass)).getError()));
        ((EditText) profile.findViewById(R.id.txtConPass)).setText("newpass");
        idle();
        profile.findViewById(R.id.btnChangeInfo).performClick();
        // A final copy for the lambda, because profile is reassigned above.
        MyProfileActivity saved = profile;
        // The button's label returns to its view-mode text once the save has finished.
        waitFor(() -> "更改資料".equals(((TextView) saved.findViewById(R.id.btnChangeInfo)).getText().toString()));
        assertEquals("陳小文", again.getText().toString());
        assertEquals("女", ((EditText) profile.findViewById(R.id.txtGender)).getText().toString());
        String mobile = ((EditText) profile.findViewById(R.id.txtPhoneno)).getText().toString();
        // Signing in with the mobile shown on screen and the new password shows the password
        // change reached the back end.
        assertEquals("RESP_OKAY", Accounts.call("POST", "api/auth/sign_in", null, "mobile", mobile, "password", "newpass")
                .getAsJsonObject("meta").get("code").getAsString());
    }

    @Test
    public void theListsStayOpenOnAnErrorAnswer() throws Exception {
        Accounts.signedIn();
        backEndAnswersNotFound();
        InterestedEventActivity interested = start(InterestedEventActivity.class);
        waitForDialogToClose();
        assertFalse(interested.isFinishing());
        Throwable[] crash = new Throwable[1];
        // An exception on another thread would not fail the test by itself, so the handler records
        // it. It is put back before the assertions, so a failed assertion doesn't leave it
        // swapped.
        Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        NotificationActivity notifications = start(NotificationActivity.class);
        RecyclerView kinds = laidOut(notifications.findViewById(R.id.lvNotificationList), 4000);
        // A one-second wait so the three failed answers have time to arrive.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        Thread.setDefaultUncaughtExceptionHandler(device);
        // Row 1 keeps an empty description when its load failed.
        assertEquals("", text(kinds.getChildAt(1), R.id.txtDesc));
        assertEquals(null, crash[0]);
    }

    @Test
    public void aboutUsShowsTheAppUnderTheHeader() {
        AboutUsActivity about = start(AboutUsActivity.class);
        assertEquals("關於我們", ((TextView) about.findViewById(R.id.txtHeader)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.txtDesc)).getText().length() > 0);
    }
}
