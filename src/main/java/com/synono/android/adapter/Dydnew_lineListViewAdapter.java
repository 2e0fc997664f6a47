/*
 * A ListView adapter that lists the points of a planned route (LatLng). The first row gets a start
 * icon, the last row an end icon, and the rows between get a numbered icon. Each row's address
 * text is looked up by getLocationAddress with Android's Geocoder, synchronously, every time the
 * row is bound. reverseGeoCodes runs a separate asynchronous map-SDK lookup that stores its result
 * in the endaddress field rather than returning it.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.synono.android.move.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Dydnew_lineListViewAdapter extends BaseAdapter {
    private List<LatLng> LatLngs;
    private Context mContext = null;
    private LayoutInflater mLayoutInflater;
    LatLng latLng=null;
    String address;//规划线路的地址;
    public Dydnew_lineListViewAdapter(Context context, List<LatLng> LatLng) {
        mContext = context;
        LatLngs = LatLng;
        if ( mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setInformationList(List<LatLng> LatLng) {
        // Does not call notifyDataSetChanged; the caller must do that for the list to redraw.
        LatLngs = LatLng;
    }

    @Override
    public int getCount() {
        return LatLngs != null ? LatLngs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return LatLngs != null ?  LatLngs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListViewHolder viewHolder;
        // A view is inflated only when none is recycled; its holder is kept as the tag for reuse.
        if ( convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.linelistitem, null);
            viewHolder = getListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        setContentView(viewHolder, position);
        return convertView;
    }
    //开始位置、规划路线点、结束点、
    private void setContentView(ListViewHolder viewHolder, int position)
    {
        // An empty or null list binds nothing.
        if ( LatLngs != null &&  LatLngs.size() > 0)
        {
            final  LatLng information =  LatLngs.get(position);
            //起始点不同的样式
            if ( position == 0)
            {
                viewHolder.nodeicon_img.setImageResource(R.mipmap.mapnodestart);//起点
                // Recycled rows may still have the number visible from a middle position, so both
                // end cases hide it explicitly.
                viewHolder.nodenumber_txt.setVisibility(View.GONE);//隐藏数字
            }
            //结束点不同样式
            else if ( position ==  LatLngs.size()-1)
            {
                viewHolder.nodeicon_img.setImageResource(R.mipmap.mapnodeend);//终点
                viewHolder.nodenumber_txt.setVisibility(View.GONE);
            }
            //普通
            else
            {
                viewHolder.nodeicon_img.setImageResource(R.mipmap.mapnodeicon);
                viewHolder.nodenumber_txt.setVisibility(View.VISIBLE);
                // The number is the position itself, so a five-point route numbers rows 1 to 3 as
                // "1", "2", "3".
                viewHolder.nodenumber_txt.setText(position+"");

            }

            {
                final GeoPoint nGeoPt = new GeoPoint(information.latitude, information.longitude);
                // The address field is only scratch space, overwritten on every bind.
                address = getLocationAddress(nGeoPt);

                viewHolder.lineaddress.setText(address);
            }
        }
    }
    private ListViewHolder getListViewHolder(View convertView)
    {
        ListViewHolder holder = new ListViewHolder();
        // 图标
        holder. nodeicon_img = (ImageView) convertView.findViewById(R.id.nodeicon_img);
        //节点序号
        holder. nodenumber_txt = (TextView) convertView.findViewById(R.id.nodenumber_txt);
        //节点地址
        holder. lineaddress = (TextView) convertView.findViewById(R.id.lineaddress);
        return holder;
    }

   //逆地理编码
   private String getLocationAddress(GeoPoint point){
        String add="";
       // getFromLocation is a blocking call, so it runs on whatever thread calls getView.
       Geocoder geoCoder = new Geocoder(mContext, Locale.getDefault());
       try {
            // Up to 10 candidates are requested, but only the first is used.
            List<Address> addresses = geoCoder.getFromLocation(point.getLatitudeE6(), point.getLongitudeE6(), 10);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    int maxLine = address.getMaxAddressLineIndex();
                    if (maxLine >= 2) {
                        add = address.getAddressLine(1) + address.getAddressLine(2);
                    }else{
                        add = address.getAddressLine(0);
                    }
                }
     } catch (IOException e) {
            // A geocoder failure leaves the row's address text empty.
            add = "";
            e.printStackTrace();
     }
            return add;
    }
    //根据经纬度获取结束点的地址
    String endaddress;
    /**
     * Starts an asynchronous reverse lookup; the answer arrives later in onGetReverseGeoCodeResult
     * and goes into endaddress.
     */
    private void reverseGeoCodes(LatLng latLng){
        // 反Geo搜索
        final GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null
                        && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //没有检索到结果
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The search object is released on its first reverse result, so each GeoCoder
                // instance serves one lookup.
                mSearch.destroy();
                if (result != null
                        && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //没有找到检索结果
                }
                // The first POI's address is taken as the detailed address.
                endaddress = result.getPoiList().get(0).address;//获取第一个地址就是详细地址
                Log.i("result.getAddress()",result.getAddress());
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    public class ListViewHolder {
        private ImageView nodeicon_img;
        private TextView nodenumber_txt;
        private TextView lineaddress;
    }
}
