package torvarex.attendson.fragments;

import android.content.Context;

import torvarex.attendson.activities.EventDetailActivity;
import torvarex.attendson.apiCallBacks.EventDay;
import torvarex.attendson.apiCallBacks.EventDetailCallBack;
import torvarex.attendson.interfaces.SelectedPage;
import torvarex.attendson.utilities.Functions;

/**
 * One event day's tab on the event detail: the event's brief intro with that day's name, date and
 * times. Its arguments are "pos" (the day, from 1) and "tmp" (the event detail).
 */
public class BriefIntroFragment extends HomePageFragment implements EventDetailActivity.selectedDot {

    /** The tab last selected in the event detail's pager. */
    public static int selected_dot = 0;

    public static BriefIntroFragment newInstance(Context context, int pos) {
        BriefIntroFragment fragment = new BriefIntroFragment();
        EventDetailActivity.selectedDot = fragment;
        SelectedPage.setSelectedPageListner((SelectedPage.SelectedPageListner) context);
        return fragment;
    }

    @Override
    public void selectedPage(int pos) {
        selected_dot = pos;
    }

    @Override
    public void SetupData(EventDetailCallBack eventDetail) {
        EventDetailCallBack tmp = (EventDetailCallBack) getArguments().getSerializable("tmp");
        super.SetupData(tmp != null ? tmp : eventDetail);
        EventDay day = (tmp != null ? tmp : eventDetail).getEventDetailData().getEvents().getEventDays()
                .get(Integer.parseInt(getArguments().getString("pos")) - 1);
        txtEventDate.setText(day.getName() + " " + day.getDate() + " "
                + Functions.removeSS(day.getStartTime()) + "-" + Functions.removeSS(day.getEndTime()));
    }
}
