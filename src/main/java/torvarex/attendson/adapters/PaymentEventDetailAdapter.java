/*
 * Draws a payment history timeline, one History entry per row. Each row shows the entry's message
 * and its timestamp as a formatted date. The row at position 0 gets the distinct marker and an
 * indented connecting line. Every other row gets the plain dot and an unindented line.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import torvarex.attendson.R;
import torvarex.attendson.apiCallBacks.History;
import torvarex.attendson.utilities.Functions;

import java.util.ArrayList;

public class PaymentEventDetailAdapter extends RecyclerView.Adapter {

    Context c;
    ArrayList<History> historyArrayList;

    public PaymentEventDetailAdapter(Context c, ArrayList<History> historyArrayList) {
        this.c = c;
        this.historyArrayList = historyArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_detail_row_layout, parent, false);
        return new PaymentEventDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;


        itemHolder.txtMessage.setText(historyArrayList.get(position).getMessage());
        // The timestamp is multiplied by 1000L, so the product is a long and the seconds value is
        // turned into milliseconds without int overflow; 60 becomes 60000. The pattern gives a
        // 12-hour clock with an AM/PM marker.
        itemHolder.txtTimeStamp.setText(Functions.getDate(historyArrayList.get(position).getTimestamp() * 1000L, "dd/MM/yyyy hh:mm a"));

        // Position 0 shows orangeDot and its line indented by 48dp, as the layout has it. Every
        // other row shows dot and has its line margins set to zero. A recycled row gets each
        // view back.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.line.getLayoutParams();
        if (position == 0) {
            itemHolder.dot.setVisibility(View.GONE);
            itemHolder.orangeDot.setVisibility(View.VISIBLE);
            // The 48 goes through Functions.dp2px before it is used as the left margin.
            lp.setMargins(Functions.dp2px(c, 48), 0, 0, 0);
        } else {
            itemHolder.orangeDot.setVisibility(View.GONE);
            itemHolder.dot.setVisibility(View.VISIBLE);
            lp.setMargins(0, 0, 0, 0);
        }
        // Reassigning the params makes the view lay out again with the changed margins.
        itemHolder.line.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return historyArrayList.size();
    }

    /**
     * Holds the row's views so each bind only updates them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMessage;
        TextView txtTimeStamp;
        ImageView orangeDot;
        ImageView dot;
        View line;


        public ViewHolder(View itemView) {
            super(itemView);

            txtMessage = (TextView) itemView.findViewById(R.id.txtMessage);
            txtTimeStamp = (TextView) itemView.findViewById(R.id.txtTimeStamp);
            orangeDot = (ImageView) itemView.findViewById(R.id.orangeDot);
            dot = (ImageView) itemView.findViewById(R.id.dot);
            line = itemView.findViewById(R.id.line);
        }
    }
}
