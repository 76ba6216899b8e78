/*
 * Shows the votings of one event day in a list, lets the user answer them, and shows vote results
 * once any voting has been answered. The arguments carry a serialized event detail, a day index
 * and the event and day ids. intializeData reads them and fetches fresh event detail. That reply
 * rebuilds votingArrayList, the per-voting answered flags and a new VoteAdapter, then may fetch
 * results that replace the adapter again. The submit button gathers the adapter's selections into
 * JSON and passes them to VoteAdapter.SubmitVote together with this fragment as the voteSubmit
 * listener, whose submitvote reloads detail and results.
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
import torvarex.attendson.adapters.VoteAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.EventDetailCallBack;
import torvarex.attendson.apiCallBacks.ParticipatedDetailEventday;
import torvarex.attendson.apiCallBacks.ParticipatedDetailVoting;
import torvarex.attendson.apiCallBacks.ParticipatedEventDetailCallBack;
import torvarex.attendson.apiCallBacks.VoteResult;
import torvarex.attendson.apiCallBacks.VoteResultCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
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

public class VoteFragment extends Fragment implements VoteAdapter.voteSubmit{

    /**
     * Set to this fragment in getPrefData; handed to each VoteAdapter and to SubmitVote as the
     * voteSubmit callback.
     */
    VoteAdapter.voteSubmit voteSubmitListner;
    /**
     * This fragment's own event and day, which VoteAdapter.SubmitVote sends the answers for.
     */
    public String eventID, eventDayID;
    String Access_Token;
    /**
     * Votings of the selected day; replaced by each successful event-detail reply, so
     * getVotingDetailById and the answer-count check in showDialog use the latest list.
     */
    private ArrayList<ParticipatedDetailVoting> votingArrayList;
    /**
     * Index into the event's day list, not an id; the same index is applied to the serialized
     * argument data and to every fetched reply.
     */
    int eventDay;
    /**
     * One flag per voting in votingArrayList order: true when that voting already has answers.
     * Rebuilt before each new VoteAdapter and passed to it.
     */
    private ArrayList<Boolean> isSubmitVote = new ArrayList<>();
    @BindView(R.id.lvVoteList)
    RecyclerView lvVoteList;
    private VoteAdapter voteAdapter;
    @BindView(R.id.btnSubmitVote)
    Button btnSubmitVote;
    private boolean isVoted = false;
    private boolean isRunning = true;
    private ScheduledExecutorService exec;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_vote, container, false);
        // Views must be bound first, because intializeData may make btnSubmitVote visible.
        ButterKnife.bind(this, v);
        intializeData();
        return v;
    }

    public void getPrefData() {
        // The token read here goes with every request in this class, so it must be set before any
        // fetch.
        Access_Token = Functions.getAccessToken(getContext());
        voteSubmitListner = this;
    }

    public void intializeData() {
        getPrefData();

        // Nothing is loaded without a "data" argument; the other arguments are read only when it
        // is present.
        ParticipatedEventDetailCallBack participatedEventDetailCallBack = (ParticipatedEventDetailCallBack)
                                                                           getArguments().getSerializable("data");
        if (participatedEventDetailCallBack != null) {
            eventDay = getArguments().getInt("eventday");
            eventID = getArguments().getString("eventID");
            eventDayID = getArguments().getString("eventdayid");
            Log.d("TAG", "intializeData: event day" + eventDay);
            // Takes the day at index eventDay from the argument data; this list is used until the
            // fetch below replies and overwrites it.
            votingArrayList = (ArrayList<ParticipatedDetailVoting>)
                              participatedEventDetailCallBack.getParticipatedEventDetailData().getEvent()
                                                             .getParticipatedDetailEventdays().get(eventDay)
                                                             .getParticipatedDetailVotings();
            // The reply is handled later on the main thread, so isVoted and the button state set
            // below are already in place when its callback builds the adapter.
            getEventDetail(eventID, false);
            if (votingArrayList.size() > 0) {
                // Only the first voting is checked: if it has any answers the whole day counts as
                // voted.
                if (votingArrayList.get(0).getAnswered().size() > 0) {
                    isVoted = true;
                }
            }
            final String status = participatedEventDetailCallBack.getParticipatedEventDetailData().getEvent()
                                                                 .getParticipatedDetailEventdays().get(eventDay)
                                                                 .getStatus();
            // The button appears only for an attended day that has votings and whose first voting
            // is unanswered; "Attended" also matches, since case is ignored.
            if (!isVoted && status.equalsIgnoreCase("attended")) {
                if (votingArrayList.size() > 0) {
                    btnSubmitVote.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Linear search by voting id; returns null when no voting matches.
     */
    private ParticipatedDetailVoting getVotingDetailById(int votingId) {
        for (ParticipatedDetailVoting voting : votingArrayList) {
            if (voting.getId() == votingId) return voting;
        }
        return null;
    }

    /**
     * Checks every voting and builds a JSON array with one {"id", "option"} object per voting. The
     * first failed check shows an alert and stops. The finished array is sent in one request.
     */
    @OnClick(R.id.btnSubmitVote)
    public void showDialog() {
        // Until the votings have loaded there is nothing to submit.
        if (voteAdapter == null) {
            return;
        }
        // Keys are looked up as voting ids below; fewer entries than votings stops the submit with
        // an alert before any JSON is built.
        SparseArray<ArrayList<Object>> answers = voteAdapter.getSelectedAnswers();
        if (answers.size() != votingArrayList.size()) {
            Functions.showAlertDialog(getActivity(), "提醒", "請完成所有投票",
                    "確定", R.drawable.ic_imge_report, null);
            return;
        }
        JSONArray jArray = new JSONArray();
        for (int i = 0; i < answers.size(); i++) {
            ParticipatedDetailVoting votingDetail = getVotingDetailById(answers.keyAt(i));
            ArrayList<Object> selectedOption = answers.valueAt(i);
            if (selectedOption.size() == 0) {
                Functions.showAlertDialog(getActivity(), "提醒", "請完成所有投票",
                        "確定", R.drawable.ic_imge_report, null);
                return;
            }
            try {
                JSONObject jObj = new JSONObject();
                jObj.put("id", votingDetail.getId());
                JSONArray jOptionArray;
                // Any type other than "single" sends an array of all selected options, while
                // "single" sends one scalar. For example, voting 7 of another type with selections
                // [2, "text"] and the other option allowed yields {"id":7,"option":[2,"text"]}.
                if (!votingDetail.getType().equalsIgnoreCase("single")) {
                    jOptionArray = new JSONArray();
                    for (Object option : selectedOption) {
                        // A String in the selection is refused when the voting does not allow the
                        // other option, and refused when empty; non-String options pass unchecked.
                        if (option instanceof String && !votingDetail.getShowOtherOption()) {
                            Functions.showAlertDialog(getActivity(), "提醒", "不能選擇其他選項",
                                    "確定", R.drawable.ic_imge_report, null);
                            return;
                        }
                        if (option instanceof String) {
                            if (((String) option).isEmpty()) {
                                Functions.showAlertDialog(getActivity(), "提醒", "請填寫其他選項",
                                        "確定", R.drawable.ic_imge_report, null);
                                return;
                            }
                        }
                        jOptionArray.put(option);
                    }
                    jObj.put("option", jOptionArray);
                } else {
                    // Single votings need exactly one selection; two selected options stop the
                    // submit.
                    if (selectedOption.size() != 1) {
                        Functions.showAlertDialog(getActivity(), "提醒", "你只可以選擇一個選項",
                                "確定", R.drawable.ic_imge_report, null);
                        return;
                    }
                    if (selectedOption.get(0) instanceof String && !votingDetail.getShowOtherOption()) {
                        Functions.showAlertDialog(getActivity(), "提醒", "不能選擇其他選項",
                                "確定", R.drawable.ic_imge_report, null);
                        return;
                    }
                    if (selectedOption.get(0) instanceof String) {
                        if (((String) selectedOption.get(0)).isEmpty()) {
                            Functions.showAlertDialog(getActivity(), "提醒", "請填寫其他選項", "確定",
                                    R.drawable.ic_imge_report, null);
                            return;
                        }
                    }
                    jObj.put("option", selectedOption.get(0));
                }
                jArray.put(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("Vote", jArray.toString());
        // The whole array goes as one string, with this fragment as the listener whose submitvote
        // reloads the list.
        voteAdapter.SubmitVote(jArray.toString(), voteSubmitListner);
    }

    /**
     * Fetches results for this event day and, on a 200 with RESP_OKAY, installs a new adapter that
     * carries them. Failures and other codes leave the current list as it is.
     */
    private void getVoteResult() {
        API api = App.retrofit.create(API.class);
        Call<VoteResultCallBack> getVoteResultCallBack = api.getVoteResult(Access_Token, eventID, eventDayID);
        getVoteResultCallBack.enqueue(new Callback<VoteResultCallBack>() {
            @Override
            public void onResponse(Call<VoteResultCallBack> call, Response<VoteResultCallBack> response) {
                if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    Log.d("TAG", "onResponse: VOTE RESULT " + response.body().getVoteResultData().getVoteResults().size());
                    Log.d("TAG", "onResponse: VOTE RESULT " + new Gson().toJson(response.body()));

                    // Flags come from votingArrayList as it stands, that is from the latest
                    // event-detail reply, not from the results.
                    isSubmitVote = new ArrayList<>();
                    for (int i = 0; i < votingArrayList.size(); i++) {
                        if (votingArrayList.get(i).getAnswered().size() > 0) {
                            isSubmitVote.add(true);
                        } else {
                            isSubmitVote.add(false);
                        }
                        Log.d("TAG", "onResponse: " + isSubmitVote.get(i));
                    }
                    List<VoteResult> voteResult = response.body().getVoteResultData().getVoteResults();
                            // A fresh adapter replaces the one built in getEventDetail, so the
                            // list setup is repeated for it.
                            voteAdapter = new VoteAdapter(getContext(), votingArrayList,isVoted,voteSubmitListner,isSubmitVote);
                            voteAdapter.setVoteResult(voteResult);
                            lvVoteList.setHasFixedSize(true);
                            lvVoteList.setAdapter(voteAdapter);
                            lvVoteList.setLayoutManager(new LinearLayoutManager(getActivity()));
                }
            }
            @Override
            public void onFailure(Call<VoteResultCallBack> call, Throwable t) {
            }
        });
    }

    private void CallResultEveryTenSec(){
        if(isRunning) {
             exec = Executors.newScheduledThreadPool(1);
            exec.schedule(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getVoteResult();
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
     * Re-reads the original fragment arguments, so the stored argument data is shown again until
     * the new fetch replies.
     */
    @OnClick(R.id.imgRefresh)
    public void refresh() {
            intializeData();
    }

    /**
     * Reloads with isCallResult true, so results are fetched whether or not the reply shows
     * answers.
     */
    @Override
    public void submitvote() {
        getEventDetail(eventID, true);
    }

    /**
     * Same request and flag rebuild as getVoteResult, but here the adapter is attached before its
     * results are set.
     */
    private void getVoteResultFirstTime() {
        API api = App.retrofit.create(API.class);
        Call<VoteResultCallBack> getVoteResultCallBack = api.getVoteResult(Access_Token, eventID, eventDayID);
        getVoteResultCallBack.enqueue(new Callback<VoteResultCallBack>() {
            @Override
            public void onResponse(Call<VoteResultCallBack> call, Response<VoteResultCallBack> response) {
                if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    Log.d("TAG", "onResponse: VOTE RESULT FIRST " + response.body().getVoteResultData().getVoteResults().size());
                    Log.d("TAG", "onResponse: VOTE RESULT FIRST " + new Gson().toJson(response.body()));

                    isSubmitVote = new ArrayList<>();
                    for (int i = 0; i < votingArrayList.size(); i++) {
                        if (votingArrayList.get(i).getAnswered().size() > 0) {
                            isSubmitVote.add(true);
                        } else {
                            isSubmitVote.add(false);
                        }
                        Log.d("TAG", "onResponse: " + isSubmitVote.get(i));
                    }
                     voteAdapter = new VoteAdapter(getContext(), votingArrayList,isVoted,voteSubmitListner,isSubmitVote);
                    lvVoteList.setHasFixedSize(true);
                    lvVoteList.setAdapter(voteAdapter);
                    lvVoteList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    List<VoteResult> voteResult = response.body().getVoteResultData().getVoteResults();
                    voteAdapter.setVoteResult(voteResult);



                }
            }
            @Override
            public void onFailure(Call<VoteResultCallBack> call, Throwable t) {
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks dismiss, then loads the participated event
     * detail for EventId.
     */
    public void getEventDetail(String EventId, final boolean isCallResult) {
        final ProgressDialog progressDialog = Functions.showProgressDialog(getActivity());
        API api = App.retrofit.create(API.class);
        Call<ParticipatedEventDetailCallBack> getEventDetailCallBack = api.getParticipatedEventDetail(EventId, Access_Token);
        getEventDetailCallBack.enqueue(new Callback<ParticipatedEventDetailCallBack>() {
            @Override
            public void onResponse(Call<ParticipatedEventDetailCallBack> call,
                                   Response<ParticipatedEventDetailCallBack> response) {
                progressDialog.dismiss();
                // A 400 body is parsed as EventDetailCallBack to toast its message, and an
                // "Unauthorized" message hands off to the token check. Codes other than 400 and
                // 200 only dismiss the dialog.
                if (response.code() == 400) {
                    Gson gson = new Gson();
                    TypeAdapter<EventDetailCallBack> adapter = gson.getAdapter(EventDetailCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            EventDetailCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(getActivity(), errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(getActivity());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    Log.d("TAG", "event Detail Response" + new Gson().toJson(response.body()));
                    boolean isOnceSubmit = false;
                    // The same day index eventDay is applied to the fresh reply.
                    votingArrayList = (ArrayList<ParticipatedDetailVoting>)response.body().getParticipatedEventDetailData().getEvent().getParticipatedDetailEventdays().get(eventDay).getParticipatedDetailVotings();
                    isSubmitVote = new ArrayList<>();
                    for (int i = 0; i < votingArrayList.size(); i++) {
                        if (votingArrayList.get(i).getAnswered().size() > 0) {
                            isSubmitVote.add(true);
                            // isOnceSubmit becomes true if any voting, not just the first, has
                            // answers.
                            isOnceSubmit = true;
                        } else {
                            isSubmitVote.add(false);
                        }
                        Log.d("TAG", "onResponse: " + isSubmitVote.get(i));
                    }

                    // Built without results so the list shows at once; a later result reply
                    // replaces it.
                    voteAdapter = new VoteAdapter(getContext(), votingArrayList,isVoted,voteSubmitListner,isSubmitVote);
                        lvVoteList.setHasFixedSize(true);
                        lvVoteList.setAdapter(voteAdapter);
                        lvVoteList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // From intializeData (false) with an answered voting, both this call and the
                    // next fire, giving two result requests whose replies each install a new
                    // adapter. From submitvote (true), only getVoteResult runs. With nothing
                    // answered and false, no results are fetched.
                    if(isOnceSubmit && !isCallResult) {
                        getVoteResultFirstTime();
                    }
                    if(isCallResult || isOnceSubmit) {
                        getVoteResult();
                    }


                    Log.d("TAG", "onResponse: vote" + votingArrayList.size());
                    Log.d("TAG", "onResponse: submit vote" + isSubmitVote.size());
                }
            }
            @Override
            public void onFailure(Call<ParticipatedEventDetailCallBack> call, Throwable t) {
                // On network failure only the dialog is dismissed; the list is left as it was.
                progressDialog.dismiss();
            }
        });
    }
}
