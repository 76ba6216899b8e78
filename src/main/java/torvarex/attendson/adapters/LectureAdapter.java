/*
 * Lists course materials as RecyclerView rows, each showing a file's name and format. Tapping a
 * row opens DocumentViewerActivity for that material's path. The caller's list is kept by
 * reference and read for both the count and binding.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import torvarex.attendson.R;
import torvarex.attendson.activities.DocumentViewerActivity;
import torvarex.attendson.apiCallBacks.ParticipatedDetailMaterial;

import java.util.ArrayList;

public class LectureAdapter extends RecyclerView.Adapter {

    Context c;
    ArrayList<ParticipatedDetailMaterial> materialArrayList;

    public LectureAdapter(Context c, ArrayList<ParticipatedDetailMaterial> materialArrayList) {
        this.c = c;
        // Stored as given, so later changes by the caller show only once the caller notifies the
        // adapter.
        this.materialArrayList = materialArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lecture_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        // Name and format are joined with a dot, so name "week1" and format "pdf" read
        // "week1.pdf".
        viewHolder.txtName.setText(materialArrayList.get(position).getName() + "." + materialArrayList.get(position).getFormat());
        // Set again on every bind, so a recycled row always opens the material now at its
        // position.
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(c, DocumentViewerActivity.class);
                // Only the material's path goes to the viewer, under the key "doc".
                i.putExtra("doc", materialArrayList.get(position).getPath());
                c.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return materialArrayList.size();
    }

    /**
     * Finds the row container and name label once per inflated row; taps go through the listener
     * set on rowView while binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout rowView;
        TextView txtName;


        public ViewHolder(View itemView) {
            super(itemView);

            rowView = (LinearLayout) itemView.findViewById(R.id.rowView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);


        }

        @Override
        public void onClick(View v) {

        }
    }
}
