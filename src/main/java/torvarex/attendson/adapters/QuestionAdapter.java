package torvarex.attendson.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

import torvarex.attendson.R;
import torvarex.attendson.apiCallBacks.Option;
import torvarex.attendson.apiCallBacks.ParticipatedDetailQuestionnaire;
import torvarex.attendson.apiCallBacks.Result_;
import torvarex.attendson.apiCallBacks.VoteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: QuestionAdapter
 * Description: This is the adapter class to show EventQuestionnaire and Polls.
 */
public class QuestionAdapter extends RecyclerView.Adapter implements OnChartValueSelectedListener {

    private Context c;
    private ArrayList<ParticipatedDetailQuestionnaire> questionnaireArrayList;
    private ArrayList<Boolean> isSubmitVote;
    public boolean isVoted;
    private List<VoteResult> voteResult;
    /**
     * Id of the extra free-text choice in both the radio and checkbox groups. Other choices use
     * their index in getOptions() as id, so this value must stay outside that index range.
     */
    private final int OTHER_ID = 999;
    /**
     * Keyed by questionnaire id. Each value holds option ids and/or the free text, and is replaced
     * whole on every change, never merged.
     */
    private SparseArray<ArrayList<Object>> selectedAnswers = new SparseArray<>();

    public QuestionAdapter(Context c, ArrayList<ParticipatedDetailQuestionnaire> questionnaireArrayList, Boolean isVoted, ArrayList<Boolean> isSubmitVote) {
        this.c = c;
        this.questionnaireArrayList = questionnaireArrayList;
        this.isVoted = isVoted;
        this.isSubmitVote = isSubmitVote;
    }

    /**
     * Results are matched to rows by position, so their order must follow questionnaireArrayList.
     */
    public void setVoteResult(List<VoteResult> voteResult) {
        this.voteResult = voteResult;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ParticipatedDetailQuestionnaire questionnaireDetail = questionnaireArrayList.get(position);
        viewHolder.txtTitle.setText(questionnaireDetail.getTitle());
        viewHolder.txtDesc.setText(questionnaireDetail.getDescription());
        // A recycled row first drops what its last question left: option views, the "other"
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
        // isSubmitVote is read by the same position, so it must be at least as long as the
        // questionnaire list.
        if (isSubmitVote.get(position)) {

            viewHolder.pieChart.setVisibility(View.VISIBLE);
            viewHolder.radioGroup.setVisibility(View.GONE);
            viewHolder.llCheckbox.setVisibility(View.GONE);
            viewHolder.etxtOtherOption.setVisibility(View.GONE);

            // When results are absent or shorter than the list, the chart is shown without new
            // data.
            if (voteResult != null && voteResult.size() > position) {
                showChart(viewHolder.pieChart, voteResult.get(position).getResults());
            }
        } else {
            // Case is ignored. Any other type shows neither radios nor checkboxes, only the text
            // watcher below.
            if (questionnaireDetail.getType().equalsIgnoreCase("single")) {
                addRadio(questionnaireDetail, viewHolder.radioGroup);

                viewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // The checked id is either OTHER_ID or the option index set in
                        // addRadioOption.
                        int pos = radioGroup.getCheckedRadioButtonId();
                        ArrayList<Object> answers = new ArrayList<>();
                        if (pos == OTHER_ID) {
                            viewHolder.etxtOtherOption.setVisibility(View.VISIBLE);
                            // Text is captured when the choice is made; later typing is picked up
                            // by the text watcher below.
                            answers.add(viewHolder.etxtOtherOption.getText().toString());
                        } else {
                            viewHolder.etxtOtherOption.setVisibility(View.GONE);
                            answers.add(questionnaireDetail.getOptions().get(pos).getId());
                        }
                        selectedAnswers.put(questionnaireDetail.getId(), answers);
                    }
                });

            } else if (questionnaireDetail.getType().equalsIgnoreCase("multiple")) {
                addCheckBox(questionnaireDetail, viewHolder);
            }
            // Every edit replaces this question's "other" answer with the typed text, keeping the
            // checked option ids in multiple mode; a single-choice question keeps the text alone.
            viewHolder.etxtOtherOption.addTextChangedListener(viewHolder.otherWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ArrayList<Object> answers = new ArrayList<>();
                    ArrayList<Object> chosen = selectedAnswers.get(questionnaireDetail.getId());
                    if (chosen != null && !questionnaireDetail.getType().equalsIgnoreCase("single")) {
                        for (Object answer : chosen) {
                            if (!(answer instanceof String)) {
                                answers.add(answer);
                            }
                        }
                    }
                    answers.add(viewHolder.etxtOtherOption.getText().toString());
                    selectedAnswers.put(questionnaireDetail.getId(), answers);
                }
            });
        }
    }

    /**
     * This function is to add Radiobutton options.
     *
     * @param questionnaireDetail this is a parameter of class ParticipatedDetailQuestionnaire of questionnaire Data
     * @param radioGroup          this is a parameter of data type RadioGroup
     */
    private void addRadio(ParticipatedDetailQuestionnaire questionnaireDetail, RadioGroup radioGroup) {
        radioGroup.setVisibility(View.VISIBLE);
        // The loop index becomes the button id and is mapped back through getOptions().get(id).
        for (int i = 0; i < questionnaireDetail.getOptions().size(); i++) {
            addRadioOption(radioGroup, questionnaireDetail.getOptions().get(i).getOption(), i);
        }
        if (questionnaireDetail.getShowOtherOption()) {
            addRadioOption(radioGroup, "其他", OTHER_ID);
        }
    }

    /**
     * This function is to add Radiobutton Text and properties.
     *
     * @param radioGroup this is a parameter of data type RadioGroup
     * @param text       this is a parameter by which we can set radio button Text
     * @param id         this is a parameter of radio button Id
     */
    private void addRadioOption(RadioGroup radioGroup, String text, int id) {
        RadioButton rb = new RadioButton(c);
        rb.setButtonDrawable(R.drawable.radio_selector);
        rb.setText(text);
        // RadioGroup.LayoutParams carries the margins; passing a null attribute set gives the
        // default sizing.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(c, null);
        params.setMargins(10, 10, 10, 10);
        rb.setLayoutParams(params);
        rb.setPadding(10, 10, 10, 10);
        rb.setId(id);
        radioGroup.addView(rb);
    }

    /**
     * This function is to add Checbox and Checkbox Text.
     *
     * @param questionnaireDetail this is a parameter of class ParticipatedDetailQuestionnaire of questionnaire Data
     * @param viewHolder          this is the parameter of ViewHolder class of QuestionAdapter.java file
     */
    private void addCheckBox(ParticipatedDetailQuestionnaire questionnaireDetail, ViewHolder viewHolder) {
        viewHolder.llCheckbox.setVisibility(View.VISIBLE);

        // As with radios, each checkbox id is its option index.
        for (int i = 0; i < questionnaireDetail.getOptions().size(); i++) {
            addCheckBoxOption(questionnaireDetail, viewHolder, questionnaireDetail.getOptions().get(i).getOption(), i);
        }
        if (questionnaireDetail.getShowOtherOption()) {
            addCheckBoxOption(questionnaireDetail, viewHolder, "其他", OTHER_ID);
        }
    }

    /**
     * This function is to add Checbox Options and Text set.
     *
     * @param questionnaireDetail this is a parameter of class ParticipatedDetailQuestionnaire of questionnaire Data
     * @param viewHolder          this is the parameter of ViewHolder class of QuestionAdapter.java file
     * @param text                this is the parameter by by which we can set check box Text.
     * @param id                  this is parameter of check box Id.
     */
    private void addCheckBoxOption(final ParticipatedDetailQuestionnaire questionnaireDetail, final ViewHolder viewHolder, String text, int id) {
        CheckBox checkbox = new CheckBox(c);
        checkbox.setButtonDrawable(R.drawable.radio_selector);
        checkbox.setText(text);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(c, null);
        params.setMargins(10, 10, 10, 10);
        checkbox.setLayoutParams(params);
        checkbox.setPadding(10, 10, 10, 10);
        checkbox.setId(id);
        viewHolder.llCheckbox.addView(checkbox);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Rebuilds the answer from every checked box on each toggle, so the stored list
                // always matches the current set. The text field is hidden first and shown again
                // only while the other box is checked.
                ArrayList<Object> answers = new ArrayList<>();
                viewHolder.etxtOtherOption.setVisibility(View.GONE);
                for (int i = 0; i < viewHolder.llCheckbox.getChildCount(); i++) {
                    View view = viewHolder.llCheckbox.getChildAt(i);
                    if (view instanceof CheckBox) {
                        CheckBox tmpCheckbox = (CheckBox) view;
                        if (tmpCheckbox.isChecked()) {
                            int id = tmpCheckbox.getId();
                            if (id == OTHER_ID) {
                                viewHolder.etxtOtherOption.setVisibility(View.VISIBLE);
                                answers.add(viewHolder.etxtOtherOption.getText().toString());
                            } else {
                                answers.add(questionnaireDetail.getOptions().get(id).getId());
                            }
                        }
                    }
                }
                // Unchecking every box stores an empty list for the question.
                selectedAnswers.put(questionnaireDetail.getId(), answers);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return questionnaireArrayList.size();
    }

    /**
     * Callers get the adapter's own map, which later selections keep changing.
     */
    public SparseArray<ArrayList<Object>> getSelectedAnswers() {
        return selectedAnswers;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rowView;
        TextView txtTitle, txtDesc;
        PieChart pieChart;
        EditText etxtOtherOption;
        LinearLayout llCheckbox;
        RadioGroup radioGroup;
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
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Shared across all rows, so only the first chart drawn in this adapter animates.
     */
    private boolean animateChart = true;

    /**
     * This function is to draw Pie Chart.
     *
     * @param chart  this is the parameter of data type PieChart
     * @param results this is the parameter of data type ArrayList<Result_> of class Result_
     */
    private void showChart(PieChart chart, ArrayList<Result_> results) {
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(3f);
        chart.setTransparentCircleRadius(5f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(this);

        // Sum of all counts, used as the denominator for each slice.
        int total_count = 0;
        for (int i = 0; i < results.size(); i++) {
            total_count = total_count + results.get(i).getCount();
        }
        setData(chart, results.size(), 100, results, total_count);
        if (animateChart) {
            animateChart = false;
            chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        }
        Legend legend = chart.getLegend();
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
    }

    /**
     * This function is to set PieChart Data as percentages of the total count.
     *
     * @param chart      this is the parameter of data type PieChart
     * @param count       this is the parameter of data type Integer with the number of results (unused).
     * @param range       this is the parameter of data type float with the value range (unused).
     * @param results    this is the parameter of data type ArrayList<Result_> of class Result_
     * @param total_count this is the parameter of data type Integer for creating Pie Chart according to its data count.
     */
    private void setData(PieChart chart, int count, float range, ArrayList<Result_> results, int total_count) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < results.size(); i++) {
            // The division is done in float: 1 of 3 votes gives 33.3, and 1 of 200 keeps its
            // slice. With no votes at all every share is 0.
            float data_Count = total_count == 0 ? 0 : (results.get(i).getCount() * 100f) / total_count;
            // Options with no votes get no slice.
            if (data_Count != 0.0) {
                entries.add(new PieEntry(data_Count, results.get(i).getOption()));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Six colors. With more slices, the library cycles through them again from the start.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(c.getResources().getColor(R.color.dark_orange));
        colors.add(c.getResources().getColor(R.color.colorPrimary));
        colors.add(c.getResources().getColor(R.color.marron));
        colors.add(c.getResources().getColor(R.color.app_yellow));
        colors.add(c.getResources().getColor(R.color.e_state_start));
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // With percent mode set in showChart, the chart rescales these values against their own
        // sum, so labels add to 100% even when the truncated values do not.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Clears any highlight left from an earlier bind of this recycled chart.
        chart.highlightValues(null);
        chart.invalidate();
    }
}
