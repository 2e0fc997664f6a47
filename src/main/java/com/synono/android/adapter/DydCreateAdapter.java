/*
 * Shows candidate venues as rows with a radio button, name and distance, and tracks a single
 * selected row through index. Clicking a radio records its position in index and hands a
 * CommentConfig with that position, plus the clicked button, to the CreateView set through
 * setICircleView, which must be set before any click. setIndex clears the selection and redraws
 * every row, and binding checks only the row whose position equals index.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.synono.android.model.CreateVenues;
import com.synono.android.move.R;
import com.synono.android.move.bean.CommentConfig;
import com.synono.android.view.CreateView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class DydCreateAdapter extends RecyclerView.Adapter {
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    private List<CreateVenues> mInformationList;
    /**
     * Receiver of radio clicks; it stays null until setICircleView is called.
     */
    private CreateView icirview;


    HeaderViewHolder viewholder = null;

    HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    /**
     * Position of the selected row, or -1 when none is selected.
     */
    private int index = -1;

    public DydCreateAdapter(Context context, List<CreateVenues> informationList) {
        this.mContext = context;
        this.mInformationList = informationList;
        // The inflater is fetched from the system service, but rows are inflated from the parent's
        // context.
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public void setInformationList(List<CreateVenues> informationList) {
        this.mInformationList = informationList;
    }

    public void setIndex() {
        this.index = -1;
        this.notifyDataSetChanged();
    }

    public void setICircleView(CreateView iCircleView) {
        this.icirview = iCircleView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mInformationList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dydcreateitem_layout, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewholder = (HeaderViewHolder) holder;
        if (mInformationList == null || mInformationList.size() <= 0) {
            return;
        }
        final CreateVenues createvenues = mInformationList.get(position);
        // The checked state is set explicitly on each bind so a recycled row does not keep another
        // row's selection.
        if (position == index) {
            viewholder.radio.setChecked(true);

        } else {
            viewholder.radio.setChecked(false);

        }
        viewholder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentConfig config = new CommentConfig();
                config.circlePosition = position;
                // The new index is stored without a refresh, so other rows pick it up only when
                // they are bound again.
                index = position;
                // v is the radio button of the clicked row
                icirview.Radiobutton(config, (RadioButton) v);
            }
        });
        // A null or empty name leaves whatever text the view already shows.
        if (createvenues.getName() != null && !createvenues.getName().equals("")) {
            viewholder.txt_create.setText(createvenues.getName());
        }
        if (createvenues.getDistance().getKm() != null && !createvenues.getDistance().getKm().equals("")) {
            if (createvenues.getDistance().getKm().equals(0)) {
                viewholder.txt_km.setText(createvenues.getDistance().getKm() + "km");
            } else {
                DecimalFormat df = new DecimalFormat("#.#");
                String km = createvenues.getDistance().getKm();
                // The distance arrives as a String; parseDouble throws on non-numeric text, and
                // "2.36" is shown as "2.4km".
                double kmm = Double.parseDouble(km);
                viewholder.txt_km.setText(df.format(kmm) + "km");
            }
        }
    }

    /**
     * background and layout are both looked up by the same id, so they refer to the same view.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        RadioButton radio;
        LinearLayout background;
        TextView txt_create;
        TextView txt_km;
        LinearLayout layout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            background = (LinearLayout) itemView.findViewById(R.id.search_user_list_item);
            txt_create = (TextView) itemView.findViewById(R.id.txt_create);
            txt_km = (TextView) itemView.findViewById(R.id.txt_km);
            radio = (RadioButton) itemView.findViewById(R.id.radiobutton1);
            layout = (LinearLayout) itemView.findViewById(R.id.search_user_list_item);
        }
    }
}
