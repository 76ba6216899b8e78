/*
 * Shows selectable plans, each with a name, a price and a checkbox, and keeps one of them
 * selected. The chosen plan's name, price and id live in static fields so other code can read them
 * without this adapter, and each change is also reported to SelectTicketListner by index. The
 * constructor preselects the first plan, and tapping a row moves the selection and then redraws
 * all rows.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import torvarex.attendson.R;
import torvarex.attendson.interfaces.SelectTicketListner;
import torvarex.attendson.models.TmpPlan;

import java.util.ArrayList;

/**
 * Class: SelectPlanAdapter
 * Description: This is the adapter class to show list of Plans.
 */


public class SelectPlanAdapter extends BaseAdapter {
    Context c;
    LayoutInflater inflater;
    /**
     * Index of the selected row; its default of 0 matches the constructor's preselection of the
     * first plan.
     */
    int selectedPlan;
    /**
     * Static, so building a new adapter replaces the list and selection seen by every reader.
     */
    public static ArrayList<TmpPlan> Plans;
    public static boolean isChecked[];
    public static String PlanName = "";
    public static String PlanPrice = "";

    public static int Plan_id = 0;
    SelectTicketListner selectTicketListner;

    /**
     * Plans must hold at least one entry, since the first plan is read here and the listener is
     * told index 0 before any row is shown.
     */
    public SelectPlanAdapter(Context c, ArrayList<TmpPlan> Plans, SelectTicketListner selectTicketListner) {
        this.c = c;
        this.Plans = Plans;
        isChecked = new boolean[Plans.size()];
        PlanName = Plans.get(0).getName();
        Plan_id = Plans.get(0).getId();
        PlanPrice = Plans.get(0).getPrice();
        this.selectTicketListner = selectTicketListner;
        selectTicketListner.selectedTicket(0);
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Plans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.single_plan_row_layout, null);
            holder = new ViewHolder();
            holder.txtPlanName = (TextView) view.findViewById(R.id.txtPlanName);
            holder.txtPlanPrice = (TextView) view.findViewById(R.id.txtPlanPrice);
            holder.chbone = (CheckBox) view.findViewById(R.id.chbone);
            holder.llPlan = (LinearLayout) view.findViewById(R.id.llPlan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Example with three plans and a tap on row 2: rows 0 and 1 are flagged unselected, row 2
        // is flagged selected, the listener receives 2, and the static name, price and id take row
        // 2's values.
        holder.llPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPlan = position;
                Plan_id = Plans.get(position).getId();
                for (int pos = 0; pos < Plans.size(); pos++) {
                    if (pos == selectedPlan) {
                        selectTicketListner.selectedTicket(pos);
                        Plans.get(position).setSelected(true);
                        PlanName = Plans.get(position).getName();
                        PlanPrice = Plans.get(position).getPrice();
                        Plan_id = Plans.get(position).getId();
                    } else {
                        Plans.get(pos).setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The checkbox is set on every call, not only for new views, because a reused row still
        // shows the checked state of the row it last displayed.
        if (position == selectedPlan) {
            holder.chbone.setChecked(true);
        } else {
            holder.chbone.setChecked(false);
        }
        holder.txtPlanName.setText(Plans.get(position).getName());
        holder.txtPlanPrice.setText(Plans.get(position).getPrice());
        return view;
    }

    class ViewHolder {
        LinearLayout llPlan;
        TextView txtPlanName, txtPlanPrice;
        CheckBox chbone;
    }

}
