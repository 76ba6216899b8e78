/*
 * Shows the materials of one event day as a vertical list. onCreateView inflates the layout and
 * binds the views, then intializeData reads the serialized event detail ("data") and a day index
 * ("eventday") from the arguments. It picks that day's materials and hands them to a
 * LectureAdapter. Without arguments or data, the list gets no adapter and stays empty.
 */
package torvarex.attendson.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import torvarex.attendson.R;
import torvarex.attendson.adapters.LectureAdapter;
import torvarex.attendson.apiCallBacks.ParticipatedDetailEventday;
import torvarex.attendson.apiCallBacks.ParticipatedDetailMaterial;
import torvarex.attendson.apiCallBacks.ParticipatedEventDetailCallBack;

import java.util.ArrayList;

public class LectureFragment extends Fragment {
    @BindView(R.id.lvMetrialList)
    RecyclerView lvMetrialList;
    ArrayList<ParticipatedDetailMaterial> materialArrayList;
    /**
     * Zero-based index into the event's day list, read from "eventday"; for example, 1 selects the
     * second day.
     */
    int eventDay;
    LectureAdapter lectureAdapter;
    View v;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_lecture, container, false);
        // Binding has to happen before intializeData, because it configures lvMetrialList.
        ButterKnife.bind(this, v);
        intializeData();
        return v;
    }


    public void intializeData() {
        if (getArguments() != null) {
            ParticipatedEventDetailCallBack participatedEventDetailCallBack = (ParticipatedEventDetailCallBack) getArguments().getSerializable("data");
            if (participatedEventDetailCallBack != null) {
                eventDay = getArguments().getInt("eventday");
                // The index has to fall within the event's day list, or get throws.
                materialArrayList = (ArrayList<ParticipatedDetailMaterial>) participatedEventDetailCallBack.getParticipatedEventDetailData().getEvent().getParticipatedDetailEventdays().get(eventDay).getParticipatedDetailMaterials();
                lectureAdapter = new LectureAdapter(getActivity(), materialArrayList);
                lvMetrialList.setLayoutManager(new LinearLayoutManager(getActivity()));
                lvMetrialList.setHasFixedSize(true);
                lvMetrialList.setAdapter(lectureAdapter);
            }
        }
    }


}
