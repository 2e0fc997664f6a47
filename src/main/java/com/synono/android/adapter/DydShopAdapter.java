/*
 * Shows a list of goods as RecyclerView rows, each with a name, price, stock count and photo,
 * using one row layout and one holder type. The adapter reads from the list it was given, and
 * setInformationList swaps that list and redraws every row. Tapping a row opens the goods detail
 * screen with that row's entry attached to the intent. Amounts are divided by 100 through div and
 * then formatted to two decimals.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synono.android.homeactivity.ShopInfoActivity;
import com.synono.android.model.ShopInfo;
import com.synono.android.move.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 
 * @description 商品列表适配器
 */
public class DydShopAdapter extends RecyclerView.Adapter{
	public static final int HEADVIEW_SIZE = 1;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<ShopInfo.GoodsBean> mInformationList;
	private HeaderViewHolder holder;


	public DydShopAdapter(Context context, List<ShopInfo.GoodsBean> mInformationList) {

		this.mContext = context;
		this.mInformationList = mInformationList;
		// In a constructor mLayoutInflater is always null at this point, so the system inflater is
		// fetched here once; onCreateViewHolder uses the parent's inflater instead.
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	/**
	 * 更新信息列表
	 */
	public void setInformationList(List<ShopInfo.GoodsBean> informationList) {
		this.mInformationList = informationList;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dyd_shoplist, parent, false);
		HeaderViewHolder viewHolder = new HeaderViewHolder(view);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

		// The holder is also kept in a field, so that field points at whichever row was bound most
		// recently.
		holder = (HeaderViewHolder) viewHolder;
		// A null or empty list binds nothing, and getItemCount reports zero rows in that case.
		if (mInformationList != null && mInformationList.size() > 0) {


			holder.txt_name.setText(mInformationList.get(position).getName());
			DecimalFormat df = new DecimalFormat("0.00");//格式化小数 
			// The amount goes through String and BigDecimal so the division by 100 is exact. For
			// example, 1999 gives 19.99 and is shown as "¥ 19.99", and 5 gives 0.05, shown as "¥
			// 0.05".
			holder.tv_price.setText("¥"+" "+df.format(div(String.valueOf(mInformationList.get(position).getAmount()),100)));//返回的是String类型  
			holder.tv_number.setText("库存："+mInformationList.get(position).getRemain_num()+"件");

			// 点击条目跳转到对应的商品详情
			holder.ll_id.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContext, ShopInfoActivity.class);
					// The goods entry is passed whole through the intent as a Serializable. The
					// position is the one captured when this row was bound.
					intent.putExtra("data", mInformationList.get(position));
					mContext.startActivity(intent);
				}
			});

			// Glide loads the photo URL asynchronously into this row's image view.
			Glide.with(mContext)
					.load(mInformationList.get(position).getPhoto())
					.into(holder.iv_image);
		}
	}

		    @Override
		    public long getItemId(int position) {

		        return position;
		    }

	    @Override
	    public int getItemCount() {

			// Null and empty lists both count as zero rows.
			return mInformationList != null && mInformationList.size() > 0 ? mInformationList.size() : 0;
	    }

	public class HeaderViewHolder extends RecyclerView.ViewHolder  {


		private final ImageView iv_image;
		private final TextView txt_name;
		private final TextView tv_price;
		private final TextView tv_number;
		private final LinearLayout ll_id;

		public HeaderViewHolder(View itemView) {

			super(itemView);

			iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
			txt_name = (TextView) itemView.findViewById(R.id.txt_name);
			tv_price = (TextView) itemView.findViewById(R.id.tv_price);
			tv_number = (TextView) itemView.findViewById(R.id.tv_number);
			ll_id = (LinearLayout) itemView.findViewById(R.id.ll_id);

		}
	}
	 /**
	 * 字符串表示的数值除以整数
	 * 
	 */
	public double div(String b, int c) {
	// BigDecimal.divide without a scale needs an exact quotient and throws ArithmeticException
	// otherwise; dividing by 100 always terminates. b must be a string BigDecimal can parse, or a
	// NumberFormatException is thrown.
	BigDecimal b1 = new BigDecimal(b);
	BigDecimal b2 = new BigDecimal("" + c);
	return b1.divide(b2).doubleValue();


}
}
