/*
 * Lists nearby venues inside a chat room's search results, showing each venue's name, address and
 * formatted distance. Each row has two actions: the location icon posts an EventBus event carrying
 * the conversation id and the venue's coordinates, and the phone icon dials the venue's number or
 * shows a toast when it has none. The list is held by reference and replaced through
 * setInformationList.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.chat.activity.PopupWindowHelper;
import com.synono.android.chat.event.InputBottomBarLocationClickEvent;
import com.synono.android.chat.model.RoomSiteBean;
import com.synono.android.move.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 聊天室内搜索更多 最近场馆
 */

public class DydChatRoomNearVenuesAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RoomSiteBean> participatorslist;
    private PopupWindowHelper popupWindowHelper;
    private View popView;
    HeaderViewHolder viewholder = null;
    /**
     * Chat conversation that location events from every row are tagged with.
     */
    private String conversationId;

    public DydChatRoomNearVenuesAdapter(Context context, List<RoomSiteBean> informationList, String conversationId) {
        this.mContext = context;
        this.participatorslist = informationList;
        this.conversationId = conversationId;
    }

    public void setInformationList(List<RoomSiteBean> informationList) {
        this.participatorslist = informationList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        viewholder = (HeaderViewHolder) holder;
        final RoomSiteBean participator = participatorslist.get(i);
        viewholder.tv_venuesName.setText(participator.getName());
        viewholder.tv_venuesSite.setText(participator.getAddress());
        // Listeners are reassigned on every bind, so a recycled row always acts on its current
        // venue.
        viewholder.im_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event's first argument is the fixed value 2 from this adapter, and the
                // coordinates are passed longitude first, then latitude.
                EventBus.getDefault().post(new InputBottomBarLocationClickEvent(2,conversationId,participator.getLongitude(),participator.getLatitude()));
            }
        });

        final String phone = participator.getTelephone();
        viewholder.im_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null, empty or whitespace-only number shows the toast instead of dialing.
                if(phone != null && phone.trim().length() != 0){
                    // ACTION_CALL places the call directly without a dialer screen, which needs
                    // the CALL_PHONE permission at run time.
                    Intent phoneIntent = new Intent("android.intent.action.CALL",
                            Uri.parse("tel:" + phone));
                    //启动
                    mContext.startActivity(phoneIntent);
                }else{
                    Toast.makeText(mContext,"该场馆我找到手机号",Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Keeps at most one decimal and drops a trailing zero: 3.46 becomes 3.5, and 2.0 becomes
        // 2.
        DecimalFormat df = new DecimalFormat("#.#");
        // A zero distance is written as "0 km" with a space, unlike the bare "km" suffix of other
        // values.
        if(participator.getDistance().getKm() !=0){
            viewholder.tv_distance.setText(df.format(participator.getDistance().getKm())+"km");
        }else{
            viewholder.tv_distance.setText("0 km");
        }
    }

    @Override
    public int getItemCount() {
        return participatorslist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's three text views and two action icons, found once when the row is inflated.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_venuesName;
        public TextView tv_venuesSite;
        public TextView tv_distance;
        public ImageView im_site;
        public ImageView im_phone;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tv_venuesName = (TextView) itemView.findViewById(R.id.venuesName);
            tv_venuesSite = (TextView) itemView.findViewById(R.id.venuesSite);
            tv_distance = (TextView) itemView.findViewById(R.id.venuesDistance);
            im_site = (ImageView) itemView.findViewById(R.id.im_site);
            im_phone = (ImageView) itemView.findViewById(R.id.im_phone);
        }
    }
}
