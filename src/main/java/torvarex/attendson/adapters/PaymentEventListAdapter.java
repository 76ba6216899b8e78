/*
 * Lists the user's event applications with their payment state. Each bind shows the event title,
 * plan name, plan price, event photo and a total line, and picks one of two status labels from the
 * payment status. The photo is loaded asynchronously with Ion and is applied only if the row still
 * carries that photo's tag. A tap on the row or on its state label opens
 * PaymentEventDetailActivity with the whole Application passed as the "data" extra.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import torvarex.attendson.R;
import torvarex.attendson.activities.PaymentEventDetailActivity;
import torvarex.attendson.apiCallBacks.Application;

import java.util.ArrayList;

public class PaymentEventListAdapter extends RecyclerView.Adapter {

    Context c;
    ArrayList<Application> applicationArrayList;

    public PaymentEventListAdapter(Context c, ArrayList<Application> applicationArrayList) {
        this.c = c;
        this.applicationArrayList = applicationArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_event_row_layout, parent, false);


        int measuredWidth = 0;
        int measuredHeight = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = view.getMeasuredWidth();
        measuredHeight = view.getMeasuredHeight();
        Log.d("TAG", "onCreateViewHolder: " + measuredHeight);
        Log.d("TAG", "onCreateViewHolder: " + measuredWidth);

        return new PaymentEventListAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;


        // The listener captures the position at bind time and reads the entry from the list only
        // when tapped.
        itemHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(c, PaymentEventDetailActivity.class);
                // putExtra accepts the Application object only because its type is Serializable or
                // Parcelable, so it is copied into the intent rather than shared.
                i.putExtra("data", applicationArrayList.get(position));
                c.startActivity(i);
            }
        });


        // Starts the same detail screen as the row, so a tap on the state label does not depend on
        // reaching the row's listener.
        itemHolder.txtEventState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(c, PaymentEventDetailActivity.class);
                i.putExtra("data", applicationArrayList.get(position));
                c.startActivity(i);
            }
        });

        itemHolder.txtEventName.setText(applicationArrayList.get(position).getEvent().getTitle());
        itemHolder.txtPlanName.setText(applicationArrayList.get(position).getPlan().getName());
        // Adds "$ " in front of the plan price, so 100 shows as "$ 100".
        itemHolder.txtPrice.setText("$ " + applicationArrayList.get(position).getPlan().getPrice());

        // getPhoto() must not be null. The row's earlier picture is cleared; a load is shown only
        // if the row still shows that photo.
        final String photo = applicationArrayList.get(position).getEvent().getPhoto();
        itemHolder.imgEventPic.setImageDrawable(null);
        // A holder rebound to another application gets a new tag before its load starts, so a late
        // callback from the earlier bind fails the check below.
        itemHolder.imgEventPic.setTag(photo);
        if (!applicationArrayList.get(position).getEvent().getPhoto().equalsIgnoreCase("")) {
            Ion.with(c).load(applicationArrayList.get(position).getEvent().getPhoto()).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap result) {
                    if (photo.equals(itemHolder.imgEventPic.getTag())) {
                        itemHolder.imgEventPic.setImageBitmap(result);
                    }
                }
            });
        }

        // The total repeats the single plan price. It is not multiplied by any count.
        itemHolder.txtTotalPrice.setText("共一張門票： $" + applicationArrayList.get(position).getPlan().getPrice());

        // The comparison ignores case, so "PAY" also counts as paid. Any other value, including an
        // empty string, shows the waiting label. A null status would throw.
        if (applicationArrayList.get(position).getPaymentStatus().equalsIgnoreCase("pay")) {
            itemHolder.txtPaymentStatus.setText("交易成功");
        } else {
            itemHolder.txtPaymentStatus.setText("等候付款");
        }

    }

    @Override
    public int getItemCount() {
        return applicationArrayList.size();
    }


    /**
     * Each view is found once per inflated row and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout rowView;
        TextView txtEventState;
        TextView txtPrice;
        TextView txtTotalPrice;
        TextView txtPaymentStatus;
        TextView txtEventName;
        TextView txtPlanName;
        ImageView imgEventPic;

        public ViewHolder(View itemView) {
            super(itemView);

            rowView = (LinearLayout) itemView.findViewById(R.id.rowView);
            txtEventState = (TextView) itemView.findViewById(R.id.txtEventState);

            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtTotalPrice = (TextView) itemView.findViewById(R.id.txtTotalPrice);
            txtPaymentStatus = (TextView) itemView.findViewById(R.id.txtPaymentStatus);
            txtEventName = (TextView) itemView.findViewById(R.id.txtEventName);
            txtPlanName = (TextView) itemView.findViewById(R.id.txtPlanName);
            imgEventPic = (ImageView) itemView.findViewById(R.id.imgEventPic);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
