/*
 * Shows an event's questionnaire, checks the user's answers, submits them and then shows the vote
 * results. intializeData reads the event detail and ids from the arguments, decides whether the
 * submit button is shown, and always refetches the detail with getEventDetail(eventID, false).
 * Pressing submit runs showDialog, which turns the adapter's selections into a JSON array for
 * submitQuestionnaire. A successful submit calls getEventDetail(eventID, true), which rebuilds the
 * list, loads the results and shows an alert. Every successful response replaces
 * questionnaireArrayList, isSubmitVote and questionAdapter, which all these methods share.
 */
package torvarex.attendson.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import torvarex.attendson.R;
import torvarex.attendson.adapters.QuestionAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.EventDetailCallBack;
import torvarex.attendson.apiCallBacks.ParticipatedDetailEventday;
import torvarex.attendson.apiCallBacks.ParticipatedDetailQuestionnaire;
import torvarex.attendson.apiCallBacks.ParticipatedEventDetailCallBack;
import torvarex.attendson.apiCallBacks.SubmitVoteCallBack;
import torvarex.attendson.apiCallBacks.VoteResult;
import torvarex.attendson.apiCallBacks.VoteResultCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionnaireFragment extends Fragment {
    int eventDay;
    /**
     * The current questions, replaced by each successful event-detail response; showDialog and
     * getQuestionnaireDetailById search it.
     */
    private ArrayList<ParticipatedDetailQuestionnaire> questionnaireArrayList;
    private QuestionAdapter questionAdapter;
    /**
     * Access_Token is filled by getPrefData and sent with every request, together with eventID.
     */
    String eventID, eventDayID, Access_Token;
    @BindView(R.id.btnSubmitVote)
    Button btnSubmitVote;
    @BindView(R.id.lvQuestionList)
    RecyclerView lvQuestionList;
    /**
     * One flag per question, in the order of questionnaireArrayList, true when that question
     * already has answers; it is rebuilt from scratch on each response.
     */
    private ArrayList<Boolean> isSubmitVote = new ArrayList<>();
    private ScheduledExecutorService exec = null;
    /**
     * Becomes true at load when the first question already has answers, or when the post-submit
     * alert button is pressed; it decides which mode the adapter is built in.
     */
    private boolean isVoted = false;
    /**
     * Set true in onStart and false in onPause; CallResultEveryTenSec schedules nothing while it
     * is false.
     */
    private boolean isRunning = true;


    /**
     * Views are bound before intializeData runs, because that method sets the button's visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_questionnaire, container, false);
        ButterKnife.bind(this, v);
        intializeData();
        return v;
    }

    /**
     * Expects arguments holding "data", "eventID", "eventdayid" and "eventday". getPrefData runs
     * first so that the token is set before getEventDetail sends it.
     */
    public void intializeData() {
        getPrefData();
        ParticipatedEventDetailCallBack participatedEventDetailCallBack = (ParticipatedEventDetailCallBack) getArguments().getSerializable("data");
        eventID = getArguments().getString("eventID");
        eventDayID = getArguments().getString("eventdayid");
        eventDay = getArguments().getInt("eventday");
        questionnaireArrayList = (ArrayList<ParticipatedDetailQuestionnaire>) participatedEventDetailCallBack.getParticipatedEventDetailData().getEvent().getParticipatedDetailQuestionnaires();
        // Only the first question is checked: with three questions where the first has one
        // answered entry, isVoted becomes true. An empty list leaves it false.
        if(questionnaireArrayList.size() > 0 && questionnaireArrayList.get(0).getAnswered().size() > 0)
        {
            isVoted = true;
        }
        List<ParticipatedDetailEventday> eventDays = participatedEventDetailCallBack.getParticipatedEventDetailData().getEvent().getParticipatedDetailEventdays();
        // Uses the status of the last day in the list, so the list is expected to be non-empty.
        String status = eventDays.get(eventDays.size()-1).getStatus();
        // The button shows only when all three hold: not yet voted, the last day's status equals
        // "attended" ignoring case, and at least one question exists.
        if(!isVoted && status.equalsIgnoreCase("attended") && questionnaireArrayList.size() > 0){
            btnSubmitVote.setVisibility(View.VISIBLE);
        }else {
            btnSubmitVote.setVisibility(View.GONE);
        }
        // false means no alert follows, and results are fetched only if the refreshed data shows
        // answers already given.
        getEventDetail(eventID,false);
    }

    public void getPrefData() {
        Access_Token = Functions.getAccessToken(getContext());
    }


    /**
     * Linear search that compares the int value of each question id; returns null when no question
     * has that id.
     */
    private ParticipatedDetailQuestionnaire getQuestionnaireDetailById(int questionId) {
        for (ParticipatedDetailQuestionnaire questionnaire : questionnaireArrayList) {
            if (questionnaire.getId().intValue() == questionId)
                return questionnaire;
        }
        return null;
    }

    /**
     * Reached from the button through the view binding. The selections are keyed by question id,
     * and each value lists what was picked: String entries are free-text "other" answers and any
     * other object is an option value. For example, a single-choice question 5 with [3] becomes
     * {"id":5,"option":3}, and a multi-choice question 7 with [1,"abc"] becomes
     * {"id":7,"option":[1,"abc"]}.
     */
    @OnClick(R.id.btnSubmitVote)
    public void showDialog() {
        // Until the questionnaire has loaded there is nothing to submit.
        if (questionAdapter == null) {
            return;
        }
        //Validation of voting answer
        SparseArray<ArrayList<Object>> answers = questionAdapter.getSelectedAnswers();
        // Every question needs an entry before anything is built; with 3 questions and 2 answered,
        // only the alert is shown.
        if (answers.size() == questionnaireArrayList.size()) {
            JSONArray jArray = new JSONArray();
            for (int i = 0; i < answers.size(); i++) {
                ParticipatedDetailQuestionnaire votingDetail = getQuestionnaireDetailById(answers.keyAt(i));
                ArrayList<Object> selectedOption = answers.valueAt(i);
                // One question with an empty selection aborts the whole submission, including
                // questions already added to jArray.
                if (selectedOption.size() == 0) {
                    Functions.showAlertDialog(getActivity(), "提醒", "請完成所有投票", "確定", R.drawable.ic_imge_report, null);
                    return;
                }
                try {
                    JSONObject jObj = new JSONObject();
                    jObj.put("id", votingDetail.getId());
                    // Any type other than "single" (ignoring case) is treated as multiple choice
                    // and sent as an array.
                    if (!votingDetail.getType().equalsIgnoreCase("single")) {
                        JSONArray jOptionArray = new JSONArray();
                        for (Object option : selectedOption) {
                            // Free text is rejected when the question does not offer an "other"
                            // option, and also when it is empty.
                            if (option instanceof String && !votingDetail.getShowOtherOption()) {
                                Functions.showAlertDialog(getActivity(), "提醒", "不能選擇其他選項", "確定", R.drawable.ic_imge_report, null);
                                return;
                            }
                            if (option instanceof String && ((String) option).isEmpty()) {
                                Functions.showAlertDialog(getActivity(), "提醒", "請填寫其他選項", "確定", R.drawable.ic_imge_report, null);
                                return;
                            }
                            jOptionArray.put(option);
                        }
                        jObj.put("option", jOptionArray);
                    } else {
                        // Single choice needs exactly one entry, which is sent as a plain value
                        // rather than an array.
                        if (selectedOption.size() != 1) {
                            Functions.showAlertDialog(getActivity(), "提醒", "你只可以選擇一個選項", "確定", R.drawable.ic_imge_report, null);
                            return;
                        }
                        if (selectedOption.get(0) instanceof String && !votingDetail.getShowOtherOption()) {
                            Functions.showAlertDialog(getActivity(), "提醒", "不能選擇其他選項", "確定", R.drawable.ic_imge_report, null);
                            return;
                        }
                        if (selectedOption.get(0) instanceof String && ((String) selectedOption.get(0)).isEmpty()) {
                            Functions.showAlertDialog(getActivity(), "提醒", "請填寫其他選項", "確定", R.drawable.ic_imge_report, null);
                            return;
                        }
                        jObj.put("option", selectedOption.get(0));
                    }
                    jArray.put(jObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.d("Vote", jArray.toString());
            // The server receives the answers as one JSON string.
            submitQuestionnaire(jArray.toString());
        } else {
            Functions.showAlertDialog(getActivity(), "提醒", "請完成所有投票", "確定", R.drawable.ic_imge_report, null);
        }
    }


    /**
     * The progress dialog is dismissed on every response and on failure. For 400 or 401 the error
     * body is parsed with Gson, its message is shown in a toast, and "Unauthorized" triggers the
     * token check. A 200 whose meta code is RESP_OKAY starts the post-submit refresh; any other
     * 200 shows the message. Other status codes only close the dialog.
     */
    public void submitQuestionnaire(final String answers) {
        final ProgressDialog progressDialog = Functions.showProgressDialog(getContext());
        API api = App.retrofit.create(API.class);
        Call<SubmitVoteCallBack> submitQuestionnaireCallBack = api.submitQuestionnare(Access_Token,eventID, answers);
        submitQuestionnaireCallBack.enqueue(new Callback<SubmitVoteCallBack>() {
            @Override
            public void onResponse(Call<SubmitVoteCallBack> call, Response<SubmitVoteCallBack> response) {
                progressDialog.dismiss();
                Log.d("TAG", "Submit Quesstionnaire Response" + new Gson().toJson(response.body()));
                Log.d("TAG", "onResponse: " + response.code());
                if (response.code() == 400 || response.code() == 401) {
                    Gson gson = new Gson();
                    TypeAdapter<SubmitVoteCallBack> adapter = gson.getAdapter(SubmitVoteCallBack.class);
                    if(response.errorBody() != null) {
                        try {
                            SubmitVoteCallBack errorData = adapter.fromJson(
                                    response.errorBody().string());
                            Log.d("TAG", "onResponse: " + errorData.getMeta().getMessage());
                            Toast.makeText(getContext(), errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(getContext());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (response.code() == 200) {
                    Log.d("TAG", "onResponse: " + response.body().getMeta().getMessage());
                    if(response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        // true makes getEventDetail load the results and show the confirmation
                        // alert.
                        getEventDetail(eventID, true);
                    }else{
                        Toast.makeText(getContext(), response.body().getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubmitVoteCallBack> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    //get vote result
    private void getQuestionnaireResult() {
        // Fetches the vote results. On a 200 with RESP_OKAY it rebuilds isSubmitVote from the
        // current questions, replaces the adapter with one built from the current isVoted, and
        // passes it the results. Any other response and any failure are ignored.
        API api = App.retrofit.create(API.class);
        Call<VoteResultCallBack> getQuestionnaireResultCallBack = api.getQestionnaireResult(Access_Token, eventID);
        getQuestionnaireResultCallBack.enqueue(new Callback<VoteResultCallBack>() {
            @Override
            public void onResponse(Call<VoteResultCallBack> call, Response<VoteResultCallBack> response) {
                if (response.code() == 200) {
                    if(response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        Log.d("TAG", "onResponse: " + response.body().getVoteResultData().getVoteResults().size());
                        List<VoteResult> voteResult = response.body().getVoteResultData().getVoteResults();
                        isSubmitVote = new ArrayList<>();
                        for (int i = 0; i < questionnaireArrayList.size(); i++) {
                            if (questionnaireArrayList.get(i).getAnswered().size() > 0) {
                                isSubmitVote.add(true);
                            } else {
                                isSubmitVote.add(false);
                            }
                            Log.d("TAG", "onResponse: " + isSubmitVote.get(i));
                        }


                        // The layout manager and adapter are installed on each call, so the list
                        // always shows the newest adapter.
                        questionAdapter = new QuestionAdapter(getContext(), questionnaireArrayList, isVoted, isSubmitVote);
                        lvQuestionList.setHasFixedSize(true);
                        lvQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        lvQuestionList.setAdapter(questionAdapter);
                        questionAdapter.setVoteResult(voteResult);
                    }
                }
            }

            @Override
            public void onFailure(Call<VoteResultCallBack> call, Throwable t) {

            }
        });

    }

    //get vote result
    private void getQuestionnaireResultFirstTime() {
        // Makes the same request with the same handling as getQuestionnaireResult; getEventDetail
        // calls it only on the initial load, when the user has already voted.
        API api = App.retrofit.create(API.class);
        Call<VoteResultCallBack> getQuestionnaireResultCallBack = api.getQestionnaireResult(Access_Token, eventID);
        getQuestionnaireResultCallBack.enqueue(new Callback<VoteResultCallBack>() {
            @Override
            public void onResponse(Call<VoteResultCallBack> call, Response<VoteResultCallBack> response) {
                if (response.code() == 200) {
                    if(response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        Log.d("TAG", "onResponse: " + response.body().getVoteResultData().getVoteResults().size());
                        List<VoteResult> voteResult = response.body().getVoteResultData().getVoteResults();
                        isSubmitVote = new ArrayList<>();
                        for (int i = 0; i < questionnaireArrayList.size(); i++) {
                            if (questionnaireArrayList.get(i).getAnswered().size() > 0) {
                                isSubmitVote.add(true);
                            } else {
                                isSubmitVote.add(false);
                            }
                            Log.d("TAG", "onResponse: " + isSubmitVote.get(i));
                        }


                        questionAdapter = new QuestionAdapter(getContext(), questionnaireArrayList, isVoted, isSubmitVote);
                        lvQuestionList.setHasFixedSize(true);
                        lvQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        lvQuestionList.setAdapter(questionAdapter);
                        questionAdapter.setVoteResult(voteResult);
                    }
                }
            }

            @Override
            public void onFailure(Call<VoteResultCallBack> call, Throwable t) {

            }
        });

    }


    /**
     * Schedules a single getQuestionnaireResult call ten seconds later, not a repeating one. Each
     * call creates a new one-thread executor.
     */
    private void CallResultEveryTenSec() {
        if (isRunning) {
            exec = Executors.newScheduledThreadPool(1);
            exec.schedule(new Runnable() {
                @Override
                public void run() {
                    // The request rebuilds views, so it is moved from the executor thread onto the
                    // UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getQuestionnaireResult();
                        }
                    });
                }
            }, 10, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
    }

    /**
     * isCallResult is true only when called after a successful submit. The response replaces the
     * question list, the flags and the adapter, then either finishes the post-submit flow or, on
     * the initial load, fetches results if the user has voted.
     */
    public void getEventDetail(String EventId, final boolean isCallResult) {
        final ProgressDialog progressDialog = Functions.showProgressDialog(getActivity());
        API api = App.retrofit.create(API.class);
        Call<ParticipatedEventDetailCallBack> getEventDetailCallBack = api.getParticipatedEventDetail(EventId, Access_Token);
        getEventDetailCallBack.enqueue(new Callback<ParticipatedEventDetailCallBack>() {
            // A field of this callback instance, so it starts false on every getEventDetail call;
            // it becomes true when any returned question has answers.
            public boolean isOnceSubmit;

            @Override
            public void onResponse(Call<ParticipatedEventDetailCallBack> call, Response<ParticipatedEventDetailCallBack> response) {
                //Handle success/failure response here
                progressDialog.dismiss();
                // Only 400 is parsed here; any status other than 400 or 200 just closes the
                // dialog.
                if (response.code() == 400) {
                    Gson gson = new Gson();
                    TypeAdapter<EventDetailCallBack> adapter = gson.getAdapter(EventDetailCallBack.class);
                    if(response.errorBody() != null) {
                        try {
                            EventDetailCallBack errorData = adapter.fromJson(
                                    response.errorBody().string());
                            Toast.makeText(getActivity(), errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(getActivity());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (response.code() == 200) {
                    if(response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        Log.d("TAG", "event Detail Response" + new Gson().toJson(response.body()));
                        // The server's copy replaces the list read from the arguments, so later
                        // validation uses the fresh questions.
                        questionnaireArrayList = (ArrayList<ParticipatedDetailQuestionnaire>) response.body().getParticipatedEventDetailData().getEvent().getParticipatedDetailQuestionnaires();
                        isSubmitVote = new ArrayList<>();
                        for (int i = 0; i < questionnaireArrayList.size(); i++) {
                            if (questionnaireArrayList.get(i).getAnswered().size() > 0) {
                                isSubmitVote.add(true);
                                isOnceSubmit = true;
                            } else {
                                isSubmitVote.add(false);
                            }
                            Log.d("TAG", "onResponse: " + isSubmitVote.get(i));
                        }

                        // isVoted keeps its load-time value, so after a submit the adapter is
                        // built with it until the alert's button sets isVoted.
                        questionAdapter = new QuestionAdapter(getContext(), questionnaireArrayList, isVoted, isSubmitVote);
                        lvQuestionList.setHasFixedSize(true);
                        lvQuestionList.setAdapter(questionAdapter);
                        lvQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));

                        // After a submit, results are requested and an alert shows the event's
                        // questionnaire text.
                        if (isCallResult) {
                            getQuestionnaireResult();
                            Functions.showAlertDialog(getActivity(), "提醒", "" + response.body().getParticipatedEventDetailData().getEvent().getQuestionnaire(), "確定", R.drawable.ic_imge_report, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only pressing the alert button marks the fragment and the
                                    // adapter as voted, so a later results load keeps it, and
                                    // hides the submit button. Until then the button stays visible.
                                    isVoted = questionAdapter.isVoted = true;
                                    btnSubmitVote.setVisibility(View.GONE);
                                }
                            });
                        }
                        // On the initial load, results are fetched only when the load-time check
                        // found a vote and the fresh data has an answered question; for example, a
                        // first question with answers at load and answers returned again means
                        // results are fetched.
                        if (isVoted && isOnceSubmit && !isCallResult) {
                            getQuestionnaireResultFirstTime();
                        }
                        Log.d("TAG", "onResponse: " + eventID);
                    }
                }
            }

            @Override
            public void onFailure(Call<ParticipatedEventDetailCallBack> call, Throwable t) {
                //Handle failure
                progressDialog.dismiss();
            }
        });
    }


}
