/*
 * Exercises a signed-in user's event days under Robolectric against the test back end: choosing a
 * day, its four tabs (data, lecture materials, votes, questionnaire), voting and answering, and
 * what happens when the back end errors or never answers. The helpers build on each other. today()
 * applies for a free ticket and walks to the second day's screen, attended() adds a check-in and
 * reopens that screen, tab() fetches a page's fragment, and answers() reads back what the server
 * stored. Rows are reached by laying lists out tall enough that every row is a child.
 */
package torvarex.attendson;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import torvarex.attendson.activities.DocumentViewerActivity;
import torvarex.attendson.activities.HasParticipatedEventListActivity;
import torvarex.attendson.activities.ParticipatedEventDetailActivity;
import torvarex.attendson.activities.SelectEventDateActivity;
import torvarex.attendson.adapters.QuestionAdapter;
import torvarex.attendson.adapters.VoteAdapter;
import torvarex.attendson.app.App;
import torvarex.attendson.fragments.DataFragment;
import torvarex.attendson.fragments.LectureFragment;
import torvarex.attendson.fragments.QuestionnaireFragment;
import torvarex.attendson.fragments.VoteFragment;
import torvarex.attendson.utilities.Functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyEventsTest extends AppTest {

    /**
     * Waits until the adapter has rows, then measures at exactly 1080 wide with an unspecified
     * height and lays out 20000 pixels tall, so every row of these short lists exists as a child
     * and getChildAt(i) matches position i.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Signed in with a free ticket to the technology fair, from the drawer's list to its second day. */
    private static ParticipatedEventDetailActivity today() throws Exception {
        String token = Accounts.signedIn();
        Accounts.call("POST", "api/event/1/apply", token, "plan_id", "1", "payment_method", "free");
        HasParticipatedEventListActivity mine = start(HasParticipatedEventListActivity.class);
        // The first participated event row leads to that event's list of days.
        laidOut(mine.getWindow().getDecorView(), R.id.lvParticipatedEventList).getChildAt(0).findViewById(R.id.rowView).performClick();
        SelectEventDateActivity days = next(mine, SelectEventDateActivity.class);
        RecyclerView dayList = laidOut(days.getWindow().getDecorView(), R.id.lvSelectEventDateList);
        // The fair has two days; index 1 below is the second, which is today.
        assertEquals(2, dayList.getAdapter().getItemCount());
        dayList.getChildAt(1).findViewById(R.id.rowView).performClick();
        ParticipatedEventDetailActivity day = next(days, ParticipatedEventDetailActivity.class);
        ViewPager pager = day.findViewById(R.id.viewpager);
        // The second day's screen is ready once its pager has four pages; the first day's screen
        // has three.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        return day;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(ParticipatedEventDetailActivity day, int page, Class<T> type) {
        ((ViewPager) day.findViewById(R.id.viewpager)).setCurrentItem(page);
        idle();
        for (Fragment f : day.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Signed in and checked in by the day's beacon, so the day counts as attended. */
    private static ParticipatedEventDetailActivity attended() throws Exception {
        ParticipatedEventDetailActivity first = today();
        // The check-in is sent with the user's stored token and the beacon values for this day.
        Accounts.call("POST", "api/participated/check_in", Functions.getAccessToken(RuntimeEnvironment.getApplication()), "uuid", "B9407F30-F5F8-466E-AFF9-25556B57FE6D",
                "major", "100", "minor", "1");
        first.finish();
        // The first screen is closed and a new one is started from its intent, so the day's data
        // is fetched again with the check-in counted.
        ParticipatedEventDetailActivity day = start(ParticipatedEventDetailActivity.class, first.getIntent());
        ViewPager pager = day.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        return day;
    }

    /** The tab's own 提交, after the list: each voting row has a button of the same id. */
    private static View ownSubmit(VoteFragment vote) {
        // Index 1 assumes the fragment's root holds the list at 0 and the button at 1; if that
        // layout changes, this returns another view.
        return ((ViewGroup) vote.getView()).getChildAt(1);
    }

    /**
     * Option n must be a CheckBox at child n of the row's checkbox container; a missing index
     * fails with a NullPointerException, and any other kind of view fails with a cast error.
     */
    private static void tick(View row, int option) {
        ((CheckBox) ((ViewGroup) row.findViewById(R.id.llCheckbox)).getChildAt(option)).setChecked(true);
    }

    /** This user's answers as the back end stored them: the second day's votings, or the questionnaire. */
    private static String answers(boolean questionnaire) {
        try {
            JsonObject event = Accounts.call("GET", "api/participated/1", Functions.getAccessToken(RuntimeEnvironment.getApplication())).getAsJsonObject("data").getAsJsonObject("event");
            // Takes the questionnaires, or the votings of event day index 1, and keeps each one's
            // answered field in order, giving strings like [[2],[5]] that the tests compare whole.
            JsonArray questions = questionnaire ? event.getAsJsonArray("questionnaires")
                    : event.getAsJsonArray("event_days").get(1).getAsJsonObject().getAsJsonArray("votings");
            JsonArray answered = new JsonArray();
            for (JsonElement q : questions) {
                answered.add(q.getAsJsonObject().get("answered"));
            }
            return answered.toString();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The cast throws when the latest dialog isn't an AlertDialog, so one test checks
        // instanceof before calling this.
        return shadowOf((AlertDialog) d).getMessage().toString();
    }

    @Test
    public void theDaysDataAndMaterialsOpen() throws Exception {
        ParticipatedEventDetailActivity day = today();
        day.findViewById(R.id.imgEventPic).performClick();
        android.widget.ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.fullimage);
        // The full image is capped at a third of the display height, using integer division; a
        // 1920-pixel display gives 640.
        int third = day.getWindowManager().getDefaultDisplay().getHeight() / 3;
        assertEquals(third, full.getMaxHeight());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        DataFragment data = tab(day, 0, DataFragment.class);
        // The data tab's button reads 進行中 for the day now running.
        assertEquals("進行中", ((TextView) data.getView().findViewById(R.id.btnSubmit)).getText().toString());

        LectureFragment lecture = tab(day, 1, LectureFragment.class);
        RecyclerView materials = laidOut(lecture.getView(), R.id.lvMetrialList);
        assertEquals(2, materials.getAdapter().getItemCount());
        materials.getChildAt(1).findViewById(R.id.rowView).performClick();
        DocumentViewerActivity viewer = next(day, DocumentViewerActivity.class);
        // The material's own URL is percent-encoded and passed as the url parameter of the
        // embedded document viewer, which the web view loads.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fbackend.example%2Fmaterials%2Fmap.pdf",
                shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The same tab made again where its own load answers with an error, as a fresh page would be. */
    private static Fragment again(ParticipatedEventDetailActivity day, Fragment tab) throws Exception {
        // Built by the fragment's no-argument constructor with the same arguments, so it loads the
        // same data; the not-found answer is set before commitNow, which attaches the fragment at
        // once and starts its load against that error.
        Fragment fresh = tab.getClass().getDeclaredConstructor().newInstance();
        fresh.setArguments(tab.getArguments());
        backEndAnswersNotFound();
        day.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fresh).commitNow();
        waitForDialogToClose();
        return fresh;
    }

    @Test
    public void theDaysScreensStayOnAnErrorAnswerAndLeavingClosesTheirDialog() throws Exception {
        ParticipatedEventDetailActivity first = attended();
        View voteSubmit = ownSubmit((VoteFragment) again(first, tab(first, 2, VoteFragment.class)));
        assertEquals(View.VISIBLE, voteSubmit.getVisibility());
        // Clicking submit on a tab whose load failed must not throw.
        voteSubmit.performClick();
        View answersSubmit = again(first, tab(first, 3, QuestionnaireFragment.class)).getView().findViewById(R.id.btnSubmitVote);
        assertEquals(View.VISIBLE, answersSubmit.getVisibility());
        answersSubmit.performClick();

        // The whole day's screen is reopened while the back end still answers with the error.
        ParticipatedEventDetailActivity day = start(ParticipatedEventDetailActivity.class, first.getIntent());
        waitForDialogToClose();
        // The screen must stay open after the error answer.
        assertFalse(day.isFinishing());

        // Port 0 binds any free local port. The socket never accepts, so requests sent there get
        // no answer while the block lasts, and closing it at the end frees the port.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            App.retrofit = App.retrofit.newBuilder().baseUrl("http://127.0.0.1:" + silent.getLocalPort() + "/").build();
            ActivityController<SelectEventDateActivity> days = Robolectric.buildActivity(SelectEventDateActivity.class,
                    new android.content.Intent().putExtra("eventid", "1")).setup();
            Dialog progress = ShadowDialog.getLatestDialog();
            // Tearing down the screen while its request hangs must dismiss the progress dialog it
            // showed.
            days.pause().stop().destroy();
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnQuestionOptionsAndAnswers() throws Exception {
        ParticipatedEventDetailActivity first = today();
        // Storing a vote on voting 12 before the screen opens makes the first row answered, so one
        // holder can be bound to an answered row and then an unanswered one.
        Accounts.call("POST", "api/participated/1/12/vote", Functions.getAccessToken(RuntimeEnvironment.getApplication()),
                "result", "{\"id\":101,\"option\":2}");
        first.finish();
        ParticipatedEventDetailActivity day = start(ParticipatedEventDetailActivity.class, first.getIntent());
        ViewPager pager = day.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        RecyclerView votes = laidOut(tab(day, 2, VoteFragment.class).getView(), R.id.lvVoteList);
        VoteAdapter voteAdapter = (VoteAdapter) votes.getAdapter();
        RecyclerView.ViewHolder row = voteAdapter.onCreateViewHolder(votes, 0);
        voteAdapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.chart1).getVisibility());
        // Bound twice to the same row: if binding added options without clearing, the count below
        // would be 8, not 4.
        voteAdapter.onBindViewHolder(row, 1);
        voteAdapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.chart1).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.btnSubmitVote).getVisibility());
        assertEquals(4, ((ViewGroup) row.itemView.findViewById(R.id.llCheckbox)).getChildCount());

        RecyclerView questions = laidOut(tab(day, 3, QuestionnaireFragment.class).getView(), R.id.lvQuestionList);
        QuestionAdapter questionAdapter = (QuestionAdapter) questions.getAdapter();
        row = questionAdapter.onCreateViewHolder(questions, 0);
        questionAdapter.onBindViewHolder(row, 0);
        // The holder first shows question 0 and then question 1, which has checkboxes, so its
        // radio group must be emptied.
        questionAdapter.onBindViewHolder(row, 1);
        assertEquals(0, ((RadioGroup) row.itemView.findViewById(R.id.radioGroup)).getChildCount());
        assertEquals(3, ((ViewGroup) row.itemView.findViewById(R.id.llCheckbox)).getChildCount());
        tick(row.itemView, 0);
        tick(row.itemView, 2);
        ((EditText) row.itemView.findViewById(R.id.etxtOtherOption)).setText("報紙");
        // Only question 202 has been answered; it is stored as option id 10 plus the text typed
        // into the other field.
        assertEquals(1, questionAdapter.getSelectedAnswers().size());
        assertEquals("[10, 報紙]", questionAdapter.getSelectedAnswers().get(202).toString());
    }

    @Test
    public void aComingDayCountsItsDaysAndAPastOneIsFinished() throws Exception {
        String token = Accounts.signedIn();
        // An ATM application for event 3, whose two days are 7 and 8 days away.
        Accounts.call("POST", "api/event/3/apply", token, "plan_id", "31", "payment_method", "atm");
        SelectEventDateActivity days = start(SelectEventDateActivity.class,
                new android.content.Intent().putExtra("eventid", "3"));
        RecyclerView list = laidOut(days.getWindow().getDecorView(), R.id.lvSelectEventDateList);
        assertEquals("7日後", ((TextView) list.getChildAt(0).findViewById(R.id.txtEventState)).getText().toString());
        assertEquals("8日後", ((TextView) list.getChildAt(1).findViewById(R.id.txtEventState)).getText().toString());

        Accounts.call("POST", "api/event/1/apply", token, "plan_id", "1", "payment_method", "free");
        days = start(SelectEventDateActivity.class, new android.content.Intent().putExtra("eventid", "1"));
        list = laidOut(days.getWindow().getDecorView(), R.id.lvSelectEventDateList);
        // The fair's first day is in the past, so its state reads as finished.
        assertEquals("已完結", ((TextView) list.getChildAt(0).findViewById(R.id.txtEventState)).getText().toString());
    }

    @Test
    public void aVoteIsCheckedThenCountedInAPieChart() throws Exception {
        ParticipatedEventDetailActivity day = today();
        VoteFragment vote = tab(day, 2, VoteFragment.class);
        // Without a check-in, the tab's own submit is hidden.
        assertEquals(View.GONE, ownSubmit(vote).getVisibility());
        // A screen for the first day, index 0 and id 11, is opened and its vote tab shown. The
        // checks below still use the second day's fragment from before, so they pass only if the
        // other screen leaves it unchanged.
        ParticipatedEventDetailActivity dayOne = start(ParticipatedEventDetailActivity.class,
                new android.content.Intent(day.getIntent()).putExtra("eventday", 0).putExtra("eventdayid", "11"));
        ViewPager pagesOfDayOne = dayOne.findViewById(R.id.viewpager);
        waitFor(() -> pagesOfDayOne.getAdapter() != null && pagesOfDayOne.getAdapter().getCount() == 3);
        tab(dayOne, 2, VoteFragment.class);
        RecyclerView votes = laidOut(vote.getView(), R.id.lvVoteList);
        View single = votes.getChildAt(0);
        View multiple = votes.getChildAt(1);

        // Submitting with nothing chosen is refused with a dialog.
        single.findViewById(R.id.btnSubmitVote).performClick();
        assertEquals("請完成所有投票", dialogMessage());

        // Child 3 is the other option; choosing it without text is refused.
        RadioGroup options = single.findViewById(R.id.radioGroup);
        ((RadioButton) options.getChildAt(3)).setChecked(true);
        idle();
        single.findViewById(R.id.btnSubmitVote).performClick();
        assertEquals("請填寫其他選項", dialogMessage());

        ((RadioButton) options.getChildAt(1)).setChecked(true);
        tick(multiple, 0);
        tick(multiple, 3);
        ((EditText) multiple.findViewById(R.id.etxtOtherOption)).setText("攝影");
        idle();
        // The multiple row's button submits both votings, since the stored answers below include
        // the single row's choice too.
        multiple.findViewById(R.id.btnSubmitVote).performClick();
        waitFor(() -> "投票成功！".equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming reloads the list, so each poll lays it out again before it looks for the
        // first row's chart.
        waitFor(() -> {
            RecyclerView list = vote.getView().findViewById(R.id.lvVoteList);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 1080, 20000);
            View first = list.getLayoutManager().findViewByPosition(0);
            PieChart chart = first != null ? first.findViewById(R.id.chart1) : null;
            return chart != null && chart.getVisibility() == View.VISIBLE && chart.getData() != null;
        });
        PieChart chart = ((RecyclerView) vote.getView().findViewById(R.id.lvVoteList)).getLayoutManager().findViewByPosition(0).findViewById(R.id.chart1);
        // One slice, for the single option chosen so far.
        assertEquals(1, chart.getData().getDataSet().getEntries().size());
        assertEquals("機械人", chart.getData().getDataSet().getEntries().get(0).getLabel());
        // Radio child 1 is stored as 2, and ticked box 0 as 4 with the other text: stored answers
        // are option ids, not positions.
        waitFor(() -> "[[2],[4,\"攝影\"]]".equals(answers(false)));
    }

    @Test
    public void anAttendeeVotesEveryVotingWithTheTabsOwnButton() throws Exception {
        VoteFragment vote = tab(attended(), 2, VoteFragment.class);
        View submit = ownSubmit(vote);
        // After check-in the tab's own submit shows, and it sends every voting at once.
        assertEquals(View.VISIBLE, submit.getVisibility());
        RecyclerView votes = laidOut(vote.getView(), R.id.lvVoteList);
        ((RadioButton) ((RadioGroup) votes.getChildAt(0).findViewById(R.id.radioGroup)).getChildAt(1)).setChecked(true);
        tick(votes.getChildAt(1), 1);
        idle();
        submit.performClick();
        waitFor(() -> "投票成功！".equals(dialogMessage()));
        // Child 1 of each row is stored as 2 and 5.
        assertEquals("[[2],[5]]", answers(false));
    }

    @Test
    public void anAttendeeAnswersTheQuestionnaireAndSeesItsResults() throws Exception {
        QuestionnaireFragment questionnaire = tab(attended(), 3, QuestionnaireFragment.class);
        View submit = questionnaire.getView().findViewById(R.id.btnSubmitVote);
        assertEquals(View.VISIBLE, submit.getVisibility());
        RecyclerView questions = laidOut(questionnaire.getView(), R.id.lvQuestionList);
        ((RadioButton) ((RadioGroup) questions.getChildAt(0).findViewById(R.id.radioGroup)).getChildAt(0)).setChecked(true);
        tick(questions.getChildAt(1), 0);
        tick(questions.getChildAt(1), 2);
        ((EditText) questions.getChildAt(1).findViewById(R.id.etxtOtherOption)).setText("報紙");
        idle();
        submit.performClick();
        // Waits for an AlertDialog first, because dialogMessage casts and the latest dialog may be
        // of another kind.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "多謝你完成問卷！".equals(dialogMessage()));
        // The radio choice is stored as 7, and the ticked boxes as 10 with the other text.
        assertEquals("[[7],[10,\"報紙\"]]", answers(true));
    }
}
