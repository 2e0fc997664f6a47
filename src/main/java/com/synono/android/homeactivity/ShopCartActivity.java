/*
 * Shows the cart rows stored as ShopCat objects in the shared Realm held by MyUserInfo. The user
 * can tick rows, change quantities, swipe a row to delete it and tick all rows at once, and a
 * running total of the ticked rows is kept. Each change is written to Realm inside a begin/commit
 * transaction and then calls calculate. calculate re-queries every ShopCat row, rebuilds the total
 * and count, and updates the select-all box and footer texts. The pay button only goes on to the
 * order screen when calculate has counted at least one ticked row.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.ShopCat;
import com.synono.android.model.ShopInfo;
import com.synono.android.move.R;
import com.synono.android.swipemenulistview.SwipeMenu;
import com.synono.android.swipemenulistview.SwipeMenuCreator;
import com.synono.android.swipemenulistview.SwipeMenuItem;
import com.synono.android.swipemenulistview.SwipeMenuListView;

import io.realm.RealmResults;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 购物车
 * */
public class ShopCartActivity  extends Activity implements View.OnClickListener{
    private LinearLayout textview_finsh;
    /**
     * tv_go_to_pay shows the ticked-row count and tv_total_price the formatted sum; only calculate
     * rewrites them.
     */
    private TextView textView,tv_go_to_pay,tv_total_price;
    private CheckBox all_chekbox;
    private ShopInfo.GoodsBean info;
    /**
     * Holds the latest query of every ShopCat row. setData fills it, each calculate run replaces
     * it, and the delete handler and doCheckAll index into it by list position.
     */
    private RealmResults<ShopCat> shopCat;
    private AppAdapter mAdapter;
    private SwipeMenuListView mlistView;
    private List<ShopInfo.GoodsBean> listChecked;
    /**
     * Running sum and count of ticked rows, reset to zero at the start of each calculate;
     * totalCount decides whether the pay button proceeds.
     */
    private double totalPrice=0;
    private int totalCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the status and navigation bars are made translucent so the layout
        // can draw behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The title feature must be removed before setContentView, because Android rejects window
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shop_cart);
        // init must run before setData, since setData uses the list view and footer views that
        // init looks up.
        init();
        setData();
    }

    /*
     * 初始化views
     * */
    private void init(){
        listChecked=new ArrayList<>();
        textView=(TextView)findViewById(R.id.textview_title);
        tv_go_to_pay=(TextView)findViewById(R.id.tv_go_to_pay);
        tv_total_price=(TextView)findViewById(R.id.tv_total_price);
        all_chekbox=(CheckBox)findViewById(R.id.all_chekbox);
        textView.setText("购物车");
        mlistView=(SwipeMenuListView) findViewById(R.id.mlistView);
        textview_finsh=(LinearLayout)findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);
        tv_go_to_pay.setOnClickListener(this);
        all_chekbox.setOnClickListener(this);
    }
    private void setData(){
         // Loads every ShopCat row with no filter, so the cart shows the whole table.
         shopCat= MyUserInfo.realm.where(ShopCat.class).findAll();
      if (shopCat!=null) {
            mAdapter=new AppAdapter(this,shopCat);
          mlistView.setAdapter(mAdapter);
      }
        // Runs once here so the footer and the select-all box match the stored ticks before any
        // user action.
        calculate();
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds a single menu item per row, so the index handed to the menu click listener is
            // 0 for delete.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        ShopCartActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.argb(0xFF, 0xFF, 0x0, 0x00)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        mlistView.setMenuCreator(creator);
        mlistView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {


                switch (index) {
                    case 0:
                        // Looks the row up again by its id so the deletion targets the stored
                        // record; when several rows share that id, only the first is removed.
                        RealmResults<ShopCat> equ_equip_s=MyUserInfo.realm.where(ShopCat.class).equalTo("id",shopCat.get(position).getId()).findAll();
                        // The delete must sit between beginTransaction and commitTransaction,
                        // because Realm rejects writes outside a transaction.
                        MyUserInfo.realm.beginTransaction();
                        if (equ_equip_s!=null&equ_equip_s.size()>0){
                            equ_equip_s.deleteFirstFromRealm();
                        }
                        MyUserInfo.realm.commitTransaction();
                        // Recalculates after the commit so the total and count no longer include
                        // the deleted row, then redraws the list.
                        calculate();
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // set SwipeListener
        mlistView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
        // Row taps go to ItemClickListener, which only casts the parent to ListView.
        mlistView.setOnItemClickListener(new ItemClickListener());

    }
    /**
     * Converts dp to pixels using the screen density; for example, 90 dp at density 2.0 gives 180
     * px, and the int cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // By the time onClick fires the CheckBox has already toggled, so doCheckAll reads the
            // new state and copies it to every row inside one transaction.
            case R.id.all_chekbox:
                MyUserInfo.realm.beginTransaction();
                doCheckAll();
                calculate();
                MyUserInfo.realm.commitTransaction();
                break;
            case R.id.tv_go_to_pay://去支付

                // totalCount comes from the last calculate run; with no ticked rows a toast asks
                // the user to choose items and no navigation happens.
                if (totalCount==0){
                    Toast.makeText(this,"请选择要支付的商品",Toast.LENGTH_LONG).show();
                }else {
                    // The order screen is started without any extras.
                    Intent intent=new Intent(this, PlaceOrderActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.textview_finsh:
                finish();
                break;
        }
    }

    /*
     * 合计金额/数量
     * */
    private void calculate(){
        // Both totals restart at zero because this method rebuilds them from the stored rows each
        // time rather than adjusting them.
        totalCount = 0;
        totalPrice = 0;
        // Starts true and turns false at the first unticked row, so the select-all box ends up
        // checked only when every row is ticked; an empty cart also leaves it checked.
        boolean bln=true;
        DecimalFormat df=new DecimalFormat("0.00");
        shopCat=MyUserInfo.realm.where(ShopCat.class).findAll();
        for (int i = 0; i < shopCat.size(); i++) {
            if (shopCat.get(i).isChecked()) {
                // Each ticked row adds amount/100, rounded half-even to two places, times its
                // quantity. For example, amount 1999 with number 3 gives 19.99 × 3 = 59.97 added
                // to totalPrice.
                totalPrice =add(totalPrice,mul(new BigDecimal(""+div(String.valueOf(shopCat.get(i).getAmount()),100)).setScale(2,BigDecimal.ROUND_HALF_EVEN).toPlainString(),shopCat.get(i).getNumber()))  ;
                totalCount++;
            }else {
                bln=false;
            }
        }
        all_chekbox.setChecked(bln);
        // The 0.00 pattern always shows two decimals, so a total of 59.9 prints as ￥59.90.
        tv_total_price.setText("￥"+df.format(totalPrice));
        tv_go_to_pay.setText("去支付("+totalCount+")");
    }
    /**
     * Adds via BigDecimal built from the decimal strings of both doubles, so the sum avoids binary
     * rounding until it is turned back into a double.
     */
    public double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(""+v1);
        BigDecimal b2 = new BigDecimal(""+v2);
        return b1.add(b2).doubleValue();
    }

    //除法运算
    public  double div(String v1, int v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(""+v2);
        return b1.divide(b2).doubleValue();
    }
    //乘法运算
    public double mul(String v1,int v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(Integer.toString(v2));
        return  b1.multiply(b2).doubleValue();
    }
    /**
     * The caller must already have opened a transaction, since this writes the checked flag of
     * every row in shopCat; the if/else just copies the select-all box state.
     */
    private void  doCheckAll(){
        boolean check=true;
        if (all_chekbox.isChecked()){
            check=true;
        }else {
            check=false;
        }
        for (int i = 0; i < shopCat.size(); i++) {
            shopCat.get(i).setChecked(check);
        }
        mAdapter.notifyDataSetChanged();
    }
    /*
    * 监听事件
    * */
    private final class ItemClickListener implements AdapterView.OnItemClickListener
    {
        public void onItemClick(AdapterView<?> parent, View view, int position,long id)
        {
            ListView listView = (ListView) parent;

        }

    }
    /**
     * Adapter over the RealmResults passed in from setData; positions map directly to result
     * indexes, and getItemId returns the position itself.
     */
    class AppAdapter extends BaseAdapter {
        Context context;
        ViewHolder holder = null;
        private  LayoutInflater mInflater;
        private RealmResults<ShopCat> Lists;

        public AppAdapter(Context context, RealmResults<ShopCat> shopCat)
        {
            this.Lists=shopCat;
            this.context=context;
            mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return Lists.size();
        }

        @Override
        public Object getItem(int position) {
            return Lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when no recycled view is supplied; its child views are
            // found once and stored as the tag, so reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.item_shopcart, null
                );
                holder.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
                holder.tv_reduce = (TextView)convertView.findViewById(R.id.tv_reduce);
                holder.tv_num = (TextView)convertView.findViewById(R.id.tv_num);
                holder.tv_add = (TextView)convertView.findViewById(R.id.tv_add);
                holder.tv_intro = (TextView)convertView.findViewById(R.id.tv_intro);
                holder.check_box = (CheckBox)convertView.findViewById(R.id.check_box);
                holder.iv_adapter_list_pic=(ImageView)convertView.findViewById(R.id.iv_adapter_list_pic);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Binds only when the results are non-empty. Price is shown as amount/100 with two
            // decimals, so 1999 shows as ￥19.99.
            if (Lists != null && Lists.size() > 0) {
                DecimalFormat df=new DecimalFormat("0.00");
                holder.tv_price.setText("￥"+df.format(div(String.valueOf(Lists.get(position).getAmount()),100)));
                //设置购买的数量
                holder.tv_num.setText(Lists.get(position).getNumber()+"");
                //设置商品名称
                holder.tv_intro.setText(Lists.get(position).getName());
                holder.check_box.setChecked(Lists.get(position).isChecked());
                // Glide loads the photo asynchronously into the row image.
                Glide.with(context)
                        .load(Lists.get(position).getPhoto())
                        .into(holder.iv_adapter_list_pic);
                //check_box勾选 当确定被选中的时候切换状态，默认未选中
                holder.check_box.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the stored ticked flag inside a transaction and mirrors it on
                        // the box; calculate then recomputes the footer before the commit.
                        MyUserInfo.realm.beginTransaction();
                        if (Lists.get(position).isChecked()) {
                            holder.check_box.setChecked(false);
                            Lists.get(position).setChecked(false);
                        } else {
                            Lists.get(position).setChecked(true);
                            holder.check_box.setChecked(true);
                        }
                        //更新视图
                        notifyDataSetChanged();
                        calculate();
                        MyUserInfo.realm.commitTransaction();
                    }
                });
                //输入框或者tv加一
                holder.tv_add.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Increments the stored quantity with no upper bound, recalculates inside
                        // the same transaction, and redraws after the commit.
                        MyUserInfo.realm.beginTransaction();
                        int num = Lists.get(position).getNumber();
                        num++;
                        Lists.get(position).setNumber(num);
                        calculate();
                        MyUserInfo.realm.commitTransaction();
                        notifyDataSetChanged();
                    }
                });
                //输入框或者tv减一
                    holder.tv_reduce.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            MyUserInfo.realm.beginTransaction();
                            int num = Lists.get(position).getNumber();
                            // Quantity never drops below 1; at 1 the same value is written back
                            // and the totals are recalculated unchanged.
                            if (num > 1)
                                num--;
                            Lists.get(position).setNumber(num);
                            calculate();
                            MyUserInfo.realm.commitTransaction();
                            notifyDataSetChanged();
                        }
                    });

            }
            return convertView;
        }


        /**
         * Caches the child views of one inflated row and is stored as that row view's tag.
         */
        class ViewHolder{
            CheckBox check_box;
            TextView tv_price;
            TextView tv_reduce;
            TextView tv_num;
            TextView tv_add;
            TextView tv_intro;
            ImageView iv_adapter_list_pic;
        }
    }
}
