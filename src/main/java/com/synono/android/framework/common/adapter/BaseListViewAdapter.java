/*
 * Abstract list adapter that serves rows from a replaceable list and can resize its host view to
 * fit every row. Subclasses must supply getView and initConvertView. reSet swaps the list and
 * notifies observers. updateHeight totals the row heights and writes that total into the host
 * view's LinearLayout params. Each accessor catches exceptions, prints the trace and returns a
 * default.
 */
package com.synono.android.framework.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListViewAdapter<T> extends BaseAdapter{

	public List<T> dataList;
	public Context context;

	public LayoutInflater inflater;

	public Map<Integer, BaseViewHolder> holders;
	
	public View view;
	
	public Integer itemHeight;
	
	public int visibleCount;
	public int startItem;
	public boolean isScroll;

	/**
	 * 初期化
	 * @param context コンテキスト
	 * @param dataList リスト
	 * @param view 適用先ビュー
	 */
	public BaseListViewAdapter(Context context, List<T> dataList, View view) {
		this.context = context;
		this.dataList = dataList;
		holders = new HashMap<Integer, BaseViewHolder>();
		this.view = view;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		isScroll = false;
	}

	public abstract void initConvertView(BaseViewHolder holder);

	@Override
	public int getCount() {
		int count = 0;
		try{
			count = dataList != null ? dataList.size() : 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		try{
			// A position out of range is caught here, so the method returns null instead of
			// throwing.
			object = dataList != null ? dataList.get(position) : null;
		}catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		long itemId = 0;
		try{
			// The id is simply the position, or 0 when no list is set, so ids do not stay tied to
			// an item after reSet.
			itemId = dataList != null ? position : 0;
		}catch(Exception e){
			e.printStackTrace();
		}
		return itemId;
	}

	public void reSet(List<T> list){
		try{
			dataList = list;
			this.notifyDataSetChanged();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void updateHeight(){
		try{
			int totalHeight = 0;
			if(itemHeight != null){
				// With a fixed height no row is inflated: for example, itemHeight 48 and 5 items
				// give a total of 240.
				totalHeight = itemHeight * this.getCount();
			}else{
				for (int i = 0; i < this.getCount(); i++) {
					try{
						// A null convertView builds each row fresh. A row that fails here is
						// skipped and adds nothing to the total.
						View item = this.getView(i, null, (ViewGroup) view);
						// UNSPECIFIED specs let each row report its natural height, not bounded by
						// the parent.
						item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						totalHeight += item.getMeasuredHeight();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			// The host's params must be LinearLayout.LayoutParams; any other type throws here and
			// no height is applied.
			LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)view.getLayoutParams();
			params.height=totalHeight;
			view.setLayoutParams(params);
			view.requestLayout();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
