/*
 * Walks through buying tickets: a free ticket, a bank transfer paid later and uploaded through the
 * payment centre, and a card payment. The event's days are written to the calendar, and the tests
 * read them back from the inserts recorded by Robolectric's content resolver and compare them with
 * millis() times. The back end's record is read with onlyApplication. Some tests edit the days
 * held in EventDetailActivity.tmp_body before the later screens read them.
 */
package torvarex.attendson;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.stripe.android.model.Token;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import torvarex.attendson.activities.ChoosePaymentActivity;
import torvarex.attendson.activities.EventDetailActivity;
import torvarex.attendson.activities.PaymentEventDetailActivity;
import torvarex.attendson.activities.PaymentEventListActivity;
import torvarex.attendson.activities.PaymentStatusActivity;
import torvarex.attendson.activities.SelectEventDateActivity;
import torvarex.attendson.activities.SelectTicketActivity;
import torvarex.attendson.activities.UploadTransferActivity;
import torvarex.attendson.apiCallBacks.EventDay;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentsTest extends AppTest {

    /** Signed in, from the home page to the tickets of the technology fair. */
    private static SelectTicketActivity tickets(String token) {
        // Finds the fair on the home screen, opens its detail and presses the first fragment's
        // submit to reach ticket selection.
        EventDetailActivity detail = EventsTest.detail(EventsTest.home(), "創新科技博覽");
        detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btnSubmit).performClick();
        return next(detail, SelectTicketActivity.class);
    }

    private static void choose(SelectTicketActivity tickets, int plan) {
        ListView plans = tickets.findViewById(R.id.lvPlan);
        // Builds plan row n through the adapter with no recycled view and clicks it; this works
        // only because the row's click handling is set inside getView, as the row is never
        // attached to the list.
        plans.getAdapter().getView(plan, null, plans).findViewById(R.id.llPlan).performClick();
    }

    private static long millis(int dayOffset, int hour, int minute) {
        // Today's local date moved by dayOffset, at hour:minute in the system time zone, as epoch
        // milliseconds; millis(-1, 10, 0) is yesterday at 10:00 local time.
        return LocalDateTime.of(LocalDate.now().plusDays(dayOffset), java.time.LocalTime.of(hour, minute))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonObject onlyApplication(String token) throws Exception {
        // The first of the user's applications; each test makes only one.
        return Accounts.call("GET", "api/me/applications", token).getAsJsonObject("data")
                .getAsJsonArray("applications").get(0).getAsJsonObject();
    }

    /** From a payment's status, through the payment centre, to that payment's detail. */
    private static PaymentEventDetailActivity fromCentre(PaymentStatusActivity status) {
        status.findViewById(R.id.btnSubmit).performClick();
        PaymentEventListActivity centre = next(status, PaymentEventListActivity.class);
        RecyclerView list = centre.findViewById(R.id.lvPaymentEventList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // measure(0, 0) is unspecified in both directions, so rows take their natural size before
        // the layout gives the list 4000 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).findViewById(R.id.rowView).performClick();
        return next(centre, PaymentEventDetailActivity.class);
    }

    private static List<ShadowContentResolver.InsertStatement> calendar() {
        // Every insert made through the app's content resolver, in call order.
        return shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
    }

    @Test
    public void aFreeTicketPutsTheDaysInTheCalendarAndOpensThem() throws Exception {
        String token = Accounts.signedIn();
        SelectTicketActivity tickets = tickets(token);
        // With the plan left as shown, next skips payment and goes straight to the days, and the
        // application is already marked "pay".
        tickets.findViewById(R.id.btnNext).performClick();
        next(tickets, SelectEventDateActivity.class);
        assertEquals("pay", onlyApplication(token).get("payment_status").getAsString());

        List<ShadowContentResolver.InsertStatement> inserts = calendar();
        // One insert per day of the fair; the first day was yesterday, from 10:00 to 17:30.
        assertEquals(2, inserts.size());
        ContentValues first = inserts.get(0).getContentValues();
        assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
        assertEquals("第一日", first.getAsString(CalendarContract.Events.TITLE));
        assertEquals(millis(-1, 10, 0), (long) first.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(millis(-1, 17, 30), (long) first.getAsLong(CalendarContract.Events.DTEND));
    }

    @Test
    public void aDayWithoutSetTimesGoesInTheCalendarAsTheWholeDay() throws Exception {
        Accounts.signedIn();
        EventDetailActivity detail = EventsTest.detail(EventsTest.home(), "創新科技博覽");
        // Blanking times in the static detail data before pressing submit means the ticket screens
        // and the calendar use the edited days.
        List<EventDay> days = EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays();
        days.get(0).setStartTime("");
        days.get(1).setEndTime("");
        detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btnSubmit).performClick();
        SelectTicketActivity tickets = next(detail, SelectTicketActivity.class);
        tickets.findViewById(R.id.btnNext).performClick();
        next(tickets, SelectEventDateActivity.class);
        ContentValues first = calendar().get(0).getContentValues();
        ContentValues second = calendar().get(1).getContentValues();
        // The blank start on day one becomes midnight and the end is kept; for the second day the
        // test expects 00:00 to 23:59.
        assertEquals(millis(-1, 0, 0), (long) first.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(millis(-1, 17, 30), (long) first.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(millis(0, 0, 0), (long) second.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(millis(0, 23, 59), (long) second.getAsLong(CalendarContract.Events.DTEND));
    }

    @Test
    public void thePaymentCentreStaysOpenOnAnErrorAnswer() throws Exception {
        Accounts.signedIn();
        backEndAnswersNotFound();
        PaymentEventListActivity centre = start(PaymentEventListActivity.class);
        waitForDialogToClose();
        assertFalse(centre.isFinishing());
    }

    @Test
    public void aTransferPaidLaterIsUploadedFromThePaymentCentre() throws Exception {
        String token = Accounts.signedIn();
        SelectTicketActivity tickets = tickets(token);
        choose(tickets, 1);
        // Plan 1 costs 300.
        assertEquals("$ 300", ((TextView) tickets.findViewById(R.id.txtPrice)).getText().toString());
        tickets.findViewById(R.id.btnNext).performClick();
        ChoosePaymentActivity payment = next(tickets, ChoosePaymentActivity.class);
        payment.findViewById(R.id.btnUploadTranfer).performClick();
        UploadTransferActivity upload = next(payment, UploadTransferActivity.class);
        // Confirming without a receipt picture is refused with a toast.
        upload.findViewById(R.id.btnDetermine).performClick();
        assertEquals("請上傳入數紙", ShadowToast.getTextOfLatestToast());
        idle();
        upload.findViewById(R.id.btnUploadLater).performClick();
        PaymentStatusActivity status = next(upload, PaymentStatusActivity.class);
        assertEquals("等待付款", ((TextView) status.findViewById(R.id.txtHeader)).getText().toString());

        // The calendar entries checked below are written after this edit, so day one's blank start
        // shows up as midnight.
        EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().get(0).setStartTime("");
        PaymentEventDetailActivity detail = fromCentre(status);
        assertEquals(2, calendar().size());
        assertEquals(millis(-1, 0, 0), (long) calendar().get(0).getContentValues().getAsLong(CalendarContract.Events.DTSTART));
        assertEquals("等候付款", ((TextView) detail.findViewById(R.id.txtPaymentStatus)).getText().toString());
        detail.findViewById(R.id.btnUploadTranfer).performClick();

        UploadTransferActivity copy = next(detail, UploadTransferActivity.class);
        copy.findViewById(R.id.imgReceipt).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(copy).getNextStartedActivityForResult().intent;
        shadowOf(copy).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.cloud/image/7")));
        idle();
        copy.findViewById(R.id.btnDetermine).performClick();
        assertEquals("請上傳入數紙", ShadowToast.getTextOfLatestToast());
        copy.findViewById(R.id.imgReceipt).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(copy).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "attendson-temp.jpg"))) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(copy).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        copy.findViewById(R.id.btnDetermine).performClick();
        RecyclerView history = fromCentre(next(copy, PaymentStatusActivity.class)).findViewById(R.id.lvPaymentEventDetailList);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 4000);
        // After the upload, the payment's history has two rows.
        assertEquals(2, history.getChildCount());
        // One holder is bound to rows 1, 0 and 1 again, so each bind must set its own dot and a
        // recycled row can't keep the other row's marker.
        RecyclerView.ViewHolder row = history.getAdapter().onCreateViewHolder(history, 0);
        history.getAdapter().onBindViewHolder(row, 1);
        history.getAdapter().onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.orangeDot).getVisibility());
        history.getAdapter().onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.dot).getVisibility());
        JsonObject application = onlyApplication(token);
        // After an upload, the back end no longer allows another copy.
        assertFalse(application.get("allow_upload_transfer_copy").getAsBoolean());
        assertEquals(2, application.getAsJsonArray("histories").size());
    }

    @Test
    public void aCardIsRefusedWhereStripeCantBeReachedAndATokenPays() throws Exception {
        String token = Accounts.signedIn();
        SelectTicketActivity tickets = tickets(token);
        choose(tickets, 2);
        tickets.findViewById(R.id.btnNext).performClick();
        ChoosePaymentActivity payment = next(tickets, ChoosePaymentActivity.class);
        ((EditText) payment.findViewById(R.id.txtCardNo)).setText("4242424242424242");
        ((EditText) payment.findViewById(R.id.txtExpMonth)).setText("12");
        ((EditText) payment.findViewById(R.id.txtExpYear)).setText(String.valueOf(LocalDate.now().getYear() + 2));
        ((EditText) payment.findViewById(R.id.txtCvc)).setText("123");
        payment.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("信用卡付款失敗"));

        // Hands the screen a ready token, which takes the path that follows a successful card
        // tokenisation.
        payment.addToList(new Token("tok_test", false, new Date(), false));
        PaymentStatusActivity status = next(payment, PaymentStatusActivity.class);
        assertEquals("付款成功", ((TextView) status.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals("pay", onlyApplication(token).get("payment_status").getAsString());
    }
}
