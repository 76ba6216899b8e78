/*
 * Shows a list of votings, each row either as a form of radio buttons or checkboxes with an
 * optional free-text "other" answer, or as a pie chart of results once that row's isSubmitVote
 * flag is true. Answers picked in any row go into one shared SparseArray keyed by voting id. Any
 * row's submit button validates that whole map and sends one request per voting through
 * SubmitVote. A success reported by the server leads to a dialog whose button sets isVoted and
 * calls the voteSubmit listener, which must be a VoteFragment because its event ids are read for
 * the request. Chart results arrive later through setVoteResult.
 */
package torvarex.attendson.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import torvarex.attendson.R;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.Option;
import torvarex.attendson.apiCallBacks.ParticipatedDetailVoting;
import torvarex.attendson.apiCallBacks.Result_;
import torvarex.attendson.apiCallBacks.SubmitVoteCallBack;
import torvarex.attendson.apiCallBacks.VoteResult;
import torvarex.attendson.app.App;
import torvarex.attendson.fragments.VoteFragment;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnChartValueSelectedListener only so it can be handed to each chart; both callbacks
 * below are empty.
 */
public class VoteAdapter extends RecyclerView.Adapter implements OnChartValueSelectedListener {

    // view id of the free-text "other" option
    private final int OTHER_ID = 999;
    /**
     * Used to build option views, dialogs and toasts, and to read slice colors.
     */
    private Context context;
    /**
     * One voting per row; votingArrayList, isSubmitVote and voteResult are all read at the same
     * adapter position.
     */
    private ArrayList<ParticipatedDetailVoting> votingArrayList;
    /**
     * Maps voting id to the current answer list: Integer option ids from the options' getId, plus
     * a String for "other" text. Each change replaces the whole list. Nothing here ever removes an
     * entry.
     */
    private SparseArray<ArrayList<Object>> selectedAnswers = new SparseArray<>();
    /**
     * Only the first chart drawn animates; showChart sets this to false for the adapter's
     * lifetime.
     */
    private boolean animateChart = true;
    private voteSubmit voteSubmitListener;
    private String Access_Token;
    /**
     * Indexed by adapter position; may be null or shorter than the list, in which case those rows
     * get no chart data.
     */
    private List<VoteResult> voteResult;
    /**
     * Becomes true only when the user presses the button of the success dialog.
     */
    public boolean isVoted;
    /**
     * One flag per position; onBindViewHolder indexes it directly, so it needs at least
     * getItemCount entries.
     */
    private ArrayList<Boolean> isSubmitVote;

    /**
     * The access token is read once here, so SubmitVote always sends the token held at
     * construction time.
     */
    public VoteAdapter(Context context, ArrayList<ParticipatedDetailVoting> votingArrayList, Boolean isVoted, voteSubmit voteSubmitListener,ArrayList<Boolean> isSubmitVote) {
        this.context = context;
        this.votingArrayList = votingArrayList;
        this.isSubmitVote = isSubmitVote;
        this.isVoted = isVoted;
        this.Access_Token = Functions.getAccessToken(context);
        this.voteSubmitListener = voteSubmitListener;
    }

    /**
     * Rebinding every row lets submitted rows draw their charts from the new results.
     */
    public void setVoteResult(List<VoteResult> voteResult) {
        this.voteResult = voteResult;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vote_row_layout, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ParticipatedDetailVoting votingDetail = votingArrayList.get(position);
        viewHolder.txtTitle.setText(votingDetail.getTitle());
        viewHolder.txtDesc.setText(votingDetail.getDescription());
        // A recycled row first drops what its last voting left: option views, the "other"
        // watcher and text, and the shown groups, back to the layout's start.
        viewHolder.etxtOtherOption.removeTextChangedListener(viewHolder.otherWatcher);
        viewHolder.etxtOtherOption.setText("");
        viewHolder.radioGroup.setOnCheckedChangeListener(null);
        viewHolder.radioGroup.clearCheck();
        viewHolder.radioGroup.removeAllViews();
        viewHolder.llCheckbox.removeAllViews();
        viewHolder.pieChart.setVisibility(View.GONE);
        viewHolder.radioGroup.setVisibility(View.GONE);
        viewHolder.llCheckbox.setVisibility(View.GONE);
        viewHolder.etxtOtherOption.setVisibility(View.GONE);
        viewHolder.btnSubmitVote.setVisibility(View.VISIBLE);

        // A submitted row shows only the chart; until setVoteResult supplies an entry for this
        // position the chart stays empty.
        if (isSubmitVote.get(position)){
                viewHolder.pieChart.setVisibility(View.VISIBLE);
                viewHolder.radioGroup.setVisibility(View.GONE);
                viewHolder.llCheckbox.setVisibility(View.GONE);
                viewHolder.etxtOtherOption.setVisibility(View.GONE);
                viewHolder.btnSubmitVote.setVisibility(View.GONE);
                if (voteResult != null && this.voteResult.size() > position) {
                    showChart(viewHolder.pieChart, this.voteResult.get(position).getResults());
                }
        }else {
            // The type is compared ignoring case; a voting that is neither "single" nor "multiple"
            // gets no option views.
            if (votingDetail.getType().equalsIgnoreCase("single")) {
                addRadio(votingDetail,viewHolder.radioGroup);

                // Radio ids are option indexes, or OTHER_ID, so the checked id maps straight back
                // into getOptions(); the third option, for example, has id 2.
                viewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        int pos = radioGroup.getCheckedRadioButtonId();// gives the selected radio button id
                        ArrayList<Object> answers = new ArrayList<>();

                        if (pos == OTHER_ID) {
                            viewHolder.etxtOtherOption.setVisibility(View.VISIBLE);
                            // Stores the text as it stands when "other" is picked; later edits are
                            // kept up to date by the text watcher below.
                            answers.add(viewHolder.etxtOtherOption.getText().toString());
                        } else {
                            viewHolder.etxtOtherOption.setVisibility(View.GONE);
                            answers.add(votingDetail.getOptions().get(pos).getId());
                        }

                        // For a single voting this list holds exactly one entry, replacing any
                        // earlier choice.
                        selectedAnswers.put(votingDetail.getId(), answers);
                    }
                });
            }
            else if (votingDetail.getType().equalsIgnoreCase("multiple")) {

                addCheckBox(votingDetail,viewHolder);
            }

            // Every edit replaces this voting's "other" answer with the typed text. The checked
            // options of a "multiple" voting stay; a "single" one keeps the text alone.
            viewHolder.etxtOtherOption.addTextChangedListener(viewHolder.otherWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // For example, [3, 5, "ab"] becomes [3, 5, "abc"] when "c" is typed: option
                    // ids are copied, the old text is dropped and the new text is appended.
                    ArrayList<Object> answers = new ArrayList<>();
                    ArrayList<Object> chosen = selectedAnswers.get(votingDetail.getId());
                    if (chosen != null && !votingDetail.getType().equalsIgnoreCase("single")) {
                        for (Object answer : chosen) {
                            if (!(answer instanceof String)) {
                                answers.add(answer);
                            }
                        }
                    }
                    answers.add(viewHolder.etxtOtherOption.getText().toString());
                    selectedAnswers.put(votingDetail.getId(), answers);
                }
            });
        }

        // Validation runs voting by voting; any failed check shows an alert and stops the loop.
        viewHolder.btnSubmitVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray jArray = new JSONArray();
                // Alerts when no voting in any row has an answer yet.
                if (getSelectedAnswers().size() == 0) {
                    Functions.showAlertDialog(context,"提醒","請完成所有投票","確定",R.drawable.ic_imge_report,null);
                    return;
                }
                // Every answered voting is submitted, the pressed row's among them.
                for (int i= 0; i < getSelectedAnswers().size(); i++) {
                    // keyAt gives the voting id; the voting is then found by a linear search of
                    // the list.
                    ParticipatedDetailVoting votingDetail = getVotingDetailById(getSelectedAnswers().keyAt(i));
                    ArrayList<Object> selectedOption = getSelectedAnswers().valueAt(i);

                    // An empty list is what remains after every checkbox of a multiple voting is
                    // unchecked.
                    if (selectedOption.size() == 0){
                        Functions.showAlertDialog(context,"提醒","請完成所有投票","確定",R.drawable.ic_imge_report,null);
                        return;
                    }

                    try {
                        JSONObject jObj = new JSONObject();
                        jObj.put("id",votingDetail.getId());

                        // Non-single votings send "option" as a JSON array; single votings send
                        // one scalar value.
                        if (!votingDetail.getType().equalsIgnoreCase("single")) {
                            JSONArray jOptionArray = new JSONArray();

                            for (Object option : selectedOption) {
                                // A String entry is the "other" text; it is refused when the
                                // voting does not allow "other", or when it is empty.
                                if (option instanceof String
                                        && !votingDetail.getShowOtherOption()) {
                                    Functions.showAlertDialog(context,"提醒","不能選擇其他選項","確定",R.drawable.ic_imge_report,null);
                                    return;
                                } else if (option instanceof String
                                        && ((String) option).isEmpty()) {
                                    Functions.showAlertDialog(context,"提醒","請填寫其他選項","確定",R.drawable.ic_imge_report,null);
                                    return;
                                }

                                jOptionArray.put(option);
                            }

                            jObj.put("option",jOptionArray);
                        }
                        else {
                            // A single voting must carry exactly one answer.
                            if (selectedOption.size() != 1) {
                                Functions.showAlertDialog(context,"提醒","你只可以選擇一個選項","確定",R.drawable.ic_imge_report,null);
                                return;
                            }
                            if (selectedOption.get(0) instanceof String
                                    && !votingDetail.getShowOtherOption()) {
                                Functions.showAlertDialog(context,"提醒","不能選擇其他選項","確定",R.drawable.ic_imge_report,null);
                                return;
                            } else if (selectedOption.get(0) instanceof String
                                    && ((String) selectedOption.get(0)).isEmpty()) {
                                Functions.showAlertDialog(context,"提醒","請填寫其他選項","確定",R.drawable.ic_imge_report,null);
                                return;
                            }

                            jObj.put("option", selectedOption.get(0));
                        }
                        jArray.put(jObj);
                        Log.d("TAG", "onClick: "+jObj);

                        // Each voting goes out in its own request inside the loop, so when a later
                        // voting fails a check, the votings before it have already been sent.
                        SubmitVote(jObj.toString(),voteSubmitListener);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // jArray only gathers the sent objects for this log line.
                Log.d("Vote", jArray.toString());
            }
        });
    }
    /**
     * Option buttons get their index as id, and the "其他" button with OTHER_ID is added last, only
     * when the voting allows it.
     */
    private void addRadio(final ParticipatedDetailVoting votingDetail, final RadioGroup radioGroup) {
        radioGroup.setVisibility(View.VISIBLE);

        for (int i= 0; i < votingDetail.getOptions().size(); i++) {
            addRadioOption(radioGroup,votingDetail.getOptions().get(i).getOption(),i);
        }

        if (votingDetail.getShowOtherOption()) {
            addRadioOption(radioGroup,"其他",OTHER_ID);
        }
    }


    /**
     * The id set here is what RadioGroup reports as the checked id.
     */
    private void addRadioOption(final RadioGroup radioGroup, String text, int id) {
        RadioButton rb  = new RadioButton(context);

        rb.setButtonDrawable(R.drawable.radio_selector);
        rb.setText(text);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);
        params.setMargins(10, 10, 10, 10);
        rb.setLayoutParams(params);
        rb.setPadding(10,10,10,10);

        rb.setId(id);
        radioGroup.addView(rb);
    }

    /**
     * Uses the same id scheme as addRadio: option indexes, then OTHER_ID last.
     */
    private void addCheckBox(final ParticipatedDetailVoting votingDetail, final ViewHolder viewHolder) {
        viewHolder.llCheckbox.setVisibility(View.VISIBLE);

        for (int i= 0; i < votingDetail.getOptions().size(); i++) {
            addCheckBoxOption(votingDetail,viewHolder,votingDetail.getOptions().get(i).getOption(),i);
        }

        if (votingDetail.getShowOtherOption()) {
            addCheckBoxOption(votingDetail,viewHolder, "其他", OTHER_ID);
        }
    }

    private void addCheckBoxOption(final ParticipatedDetailVoting votingDetail, final ViewHolder viewHolder, String text, int id) {

        CheckBox checkbox  = new CheckBox(context);
        checkbox.setButtonDrawable(R.drawable.radio_selector);
        checkbox.setText(text);

        // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so it also fits llCheckbox.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);
        params.setMargins(10, 10, 10, 10);
        checkbox.setLayoutParams(params);
        checkbox.setPadding(10,10,10,10);

        checkbox.setId(id);
        viewHolder.llCheckbox.addView(checkbox);
        // Each toggle rescans every checkbox, so the list follows view order. With options 0 and 2
        // and "other" checked it becomes [id of 0, id of 2, text].
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ArrayList<Object> answers = new ArrayList<>();
                // The text field is hidden first and shown again only if "other" is still checked.
                viewHolder.etxtOtherOption.setVisibility(View.GONE);

                for(int i = 0; i < viewHolder.llCheckbox.getChildCount(); i++) {
                    View view = viewHolder.llCheckbox.getChildAt(i);

                    if (view instanceof CheckBox) {
                        CheckBox tmpCheckbox = (CheckBox)view;

                        if (tmpCheckbox.isChecked()) {
                            int id = tmpCheckbox.getId();

                            if (id == OTHER_ID) {
                                viewHolder.etxtOtherOption.setVisibility(View.VISIBLE);
                                answers.add(viewHolder.etxtOtherOption.getText().toString());
                            }
                            else {
                                answers.add(votingDetail.getOptions().get(id).getId());
                            }
                        }
                    }
                }

                selectedAnswers.put(votingDetail.getId(),answers);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes from the voting list alone, whatever the sizes of voteResult or
        // isSubmitVote.
        return votingArrayList.size();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position, so it changes if the list is reordered.
        return position;
    }

    /**
     * Returns the live map, which the submit handler reads.
     */
    public SparseArray<ArrayList<Object>> getSelectedAnswers() {
        return selectedAnswers;
    }

    /**
     * Sums every option's count into total_count, then setData turns each non-zero count into a
     * percentage slice.
     */
    private void showChart(PieChart chart,ArrayList<Result_> results) {
        chart.setUsePercentValues(true);
        chart.setDescription("");

        chart.setExtraOffsets(5,10,5,5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(3);
        chart.setTransparentCircleRadius(5);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        // set a chart value selected listener
        chart.setOnChartValueSelectedListener(this);
        int total_count =0;
        for (int i=0;i<results.size();i++){
            total_count = total_count+results.get(i).getCount();
        }
        // setData ignores the count and range arguments; it works from results and total_count
        // only.
        setData(chart,results.size(),100.0f,results,total_count);
        if (animateChart) {
            animateChart = false;
            chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        }

        // Legend spacing only; the legend labels come from the option names given to each
        // PieEntry.
        Legend legend = chart.getLegend();
        legend.setXEntrySpace(7);
        legend.setYEntrySpace(0);
        legend.setYOffset(0);
        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
    }
    
    /**
     * Builds one slice per option with a positive count, sized as its share of total_count in
     * percent.
     */
    private void setData(PieChart chart,int count, float range, ArrayList<Result_> results,int total_count) {
        
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < results.size(); i++) {

            // Options with zero votes get no slice and no legend entry.
            if(results.get(i).getCount() >0) {
                // The division is done in float, so counts 1 and 2 of 3 give 33.3 and 66.7, and a
                // count of 1 out of 101 keeps its slice. Zero counts are skipped before this line,
                // so a total of 0 is never divided by.
                float data_Count = (results.get(i).getCount()*100f)/total_count;
                if(data_Count != 0.0) {
                    entries.add(new PieEntry(data_Count, results.get(i).getOption()));
                }
            }
        }
        
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        
        // Six colors; the data set cycles through them, so a seventh slice reuses the first color.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(context.getResources().getColor(R.color.dark_orange));
        colors.add(context.getResources().getColor(R.color.colorPrimary));
        colors.add(context.getResources().getColor(R.color.marron));
        colors.add(context.getResources().getColor(R.color.app_yellow));
        colors.add(context.getResources().getColor(R.color.e_state_start));

        colors.add(ColorTemplate.getHoloBlue());
        
        dataSet.setColors(colors);
        
        PieData data = new PieData(dataSet);
        // The chart recomputes each slice as a percent of the sum, and the slices already sum to
        // 100, so a slice of 33.3 is shown as 33.3 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * The progress dialog opened here is dismissed in both callbacks, so it closes whether or not
     * a response arrives.
     */
    public void SubmitVote(String answers,final voteSubmit voteSubmitListener) {

        final ProgressDialog progressDialog = Functions.showProgressDialog(context);
        final API api = App.retrofit.create(API.class);
        // Event and day ids are those of the VoteFragment that listens for the submit.
        VoteFragment fragment = (VoteFragment) voteSubmitListener;
        Call<SubmitVoteCallBack> submitVoteCallBack = api.submitVote(Access_Token, fragment.eventID,fragment.eventDayID,answers);
        submitVoteCallBack.enqueue(new Callback<SubmitVoteCallBack>() {
            @Override
            public void onResponse(Call<SubmitVoteCallBack> call, Response<SubmitVoteCallBack> response) {
                progressDialog.dismiss();

                Log.d("TAG", "Submit vote Response" + new Gson().toJson(response.body()));
                Log.d("TAG", "onResponse: " + response.code());
                // A 400 or 401 carries its message in the error body, which is parsed with the
                // same callback class and shown as a toast. An "Unauthorized" message triggers the
                // token check.
                if (response.code() == 400 || response.code() == 401) {
                    Gson gson = new Gson();
                    TypeAdapter<SubmitVoteCallBack> adapter = gson.getAdapter(SubmitVoteCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            SubmitVoteCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Log.d("TAG", "onResponse: " + errorData.getMeta().getMessage());
                            Toast.makeText(context, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();

                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(context);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (response.code() == 200) {

                    Log.d("TAG", "onResponse: " + response.body().getMeta().getMessage());
                    if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        Functions.showAlertDialog(context, "提醒", "投票成功！", "確定", R.drawable.ic_imge_report, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The vote is marked and the listener notified only when the
                                // success dialog's button is pressed.
                                isVoted = true;
                                voteSubmitListener.submitvote();
                            }
                        });
                    } else {
                        Toast.makeText(context, response.body().getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<SubmitVoteCallBack> call, Throwable t) {
                // A network failure only closes the progress dialog; nothing is shown to the user.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Returns the first voting with this id, or null if none matches.
     */
    private ParticipatedDetailVoting getVotingDetailById(int votingId) {
        for (ParticipatedDetailVoting voting : votingArrayList) {
            if (voting.getId() == votingId) {
                return voting;
            }
        }

        return null;
    }

    /**
     * otherWatcher keeps the watcher added at the last bind, so the next bind can remove it before
     * adding its own.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rowView;
        TextView txtTitle;
        TextView txtDesc;
        PieChart pieChart;
        EditText etxtOtherOption;
        LinearLayout llCheckbox;
        RadioGroup radioGroup;
        Button btnSubmitVote;
        TextWatcher otherWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            rowView = (LinearLayout) itemView.findViewById(R.id.rowView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            pieChart = (PieChart) itemView.findViewById(R.id.chart1);
            etxtOtherOption = (EditText) itemView.findViewById(R.id.etxtOtherOption);
            llCheckbox = (LinearLayout) itemView.findViewById(R.id.llCheckbox);
            radioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);
            btnSubmitVote = (Button) itemView.findViewById(R.id.btnSubmitVote);
        }
    }
    /**
     * True when any option of the result at this position has a count of exactly 1. It needs
     * voteResult to be set and to hold this position.
     */
    public boolean isAnswerSumitted(int position){
        boolean submittedAnswer = false;
        for (int i=0;i<voteResult.get(position).getResults().size();i++){
            if (voteResult.get(position).getResults().get(i).getCount()==1){
                submittedAnswer = true;
            }
        }
        return submittedAnswer;
    }
    /**
     * Implemented by the fragment that holds the list; submitvote is called after a successful
     * vote is confirmed.
     */
    public interface voteSubmit{
        public void submitvote();
    }
}
