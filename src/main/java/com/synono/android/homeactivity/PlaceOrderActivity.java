/*
 * Confirms a purchase and starts payment for it, in one of two modes chosen in onCreate. One mode
 * is a new order built from the cart rows marked checked in Realm. The other is an existing order
 * whose goods, number and status arrive in the intent. The matching adapter fills the list, and
 * calculate or calculateInfo writes the total using the BigDecimal helpers add, div and mul. With
 * a stored token, the pay button removes its own listener and calls an order overload on a worker
 * thread. A charge from the server goes to Pingpp.createPayment, and onActivityResult re-enables
 * the button and handles the payment result.
 */
package com.synono.android.homeactivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.MyUserInfo;
import com.synono.android.adapter.PlaceOrderAdapter;
import com.synono.android.adapter.PlaceOrderInfoAdapter;
import com.synono.android.chatDB.ShopCat;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.OrdersUser;
import com.synono.android.model.PayBean;
import com.synono.android.move.R;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import io.realm.RealmResults;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaceOrderActivity extends Activity implements View.OnClickListener {

    private TextView zongjia;
    /**
     * Live Realm query of cart rows whose checked field is true, filled by init. It is used for
     * the new-order list, its total and the order request.
     */
    private RealmResults<ShopCat> shopCats;
    private RecyclerView recyclerview_shopList;
    private PlaceOrderAdapter adapter;
    private PlaceOrderInfoAdapter adapterinfo;
    private TextView textview;
    private TextView comment;
    private String status;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String token;
    private boolean bln;//判断是否为待付款页面
    private String order_no;
    /**
     * Goods of an existing order, passed serialized in the ordersUser extra; null in new-order
     * mode.
     */
    private List<OrdersUser.OrderListBean.GoodsListBean> data;
    private ImageView image_lift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        pref = getSharedPreferences("userinfo",MODE_PRIVATE);
        editor = pref.edit();
        token=pref.getString("token","");
        // setStatus and init must run before either branch, because the branches use the
        // RecyclerView, the total label and shopCats that init prepares.
        setStatus();
        init();
        // The ordersUser extra chooses the mode. If present, the screen pays an existing order
        // identified by order_no. If absent, it creates one from the checked cart items.
        if(getIntent().hasExtra("ordersUser")){
            bln=true;
            data = (List<OrdersUser.OrderListBean.GoodsListBean>) getIntent().getSerializableExtra("ordersUser");
            order_no = getIntent().getStringExtra("order_no");
            status =getIntent().getStringExtra("status");
            if(data!=null){
                setInfo();
                calculateInfo();
            }
        } else {
            bln = false;
            setData();
            calculate();
        }
        // The pay button is shown for a new order from the cart, and for an existing one only when
        // its status extra equals 待支付.
        if(!bln||status!=null&&status.equals("待支付")){
            zongjia.setVisibility(View.VISIBLE);
        }else{
            zongjia.setVisibility(View.GONE);
        }
    }

    private void setData() {
        adapter = new PlaceOrderAdapter(this,shopCats);
        recyclerview_shopList.setAdapter(adapter);
    }
    private void setInfo() {
        adapterinfo=new PlaceOrderInfoAdapter(this,data);
        recyclerview_shopList.setAdapter(adapterinfo);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatus() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(layoutParams);

    }

    private void init() {
        textview= (TextView) findViewById(R.id.textview);
        comment= (TextView) findViewById(R.id.comment);
        zongjia= (TextView) findViewById(R.id.zongjia);
        zongjia.setOnClickListener(this);
        image_lift= (ImageView) findViewById(R.id.image_lift);
        image_lift.setOnClickListener(this);
        textview.setText("确定下单");
        recyclerview_shopList = (RecyclerView) findViewById(R.id.recyclerview_shopList);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(PlaceOrderActivity.this);
        recyclerview_shopList.setLayoutManager(layoutManager);
        shopCats = MyUserInfo.realm.where(ShopCat.class).equalTo("checked",true).findAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes whichever adapter the mode installed, so the rows are redrawn each time the
        // screen returns to the foreground.
        if(bln){
            adapterinfo.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.zongjia:
                // The token is read again on each tap because the login screen opened below may
                // have stored one since onCreate.
                token=pref.getString("token","");
                if(token!=null&&!token.equals("")){
                    // Blocks repeat taps while the order request runs; onActivityResult, or a
                    // failed request, sets the listener again.
                    zongjia.setOnClickListener(null);
                    List<HashMap<String,Object>> mapList=new ArrayList<HashMap<String,Object>>();
                    if(bln){
                        // An existing order is paid by its order number alone; no goods or address
                        // are sent.
                        order(order_no,token);
                    }else{
                    if(shopCats!=null) {
                        // Each checked cart row becomes one map with id and count keys. Gson then
                        // turns the list into a JSON array, so two checked rows give a two-element
                        // array of objects.
                        for (int i = 0; i < shopCats.size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("id", shopCats.get(i).getId());
                            map.put("count", shopCats.get(i).getNumber());
                            mapList.add(map);
                        }
                        String result = new Gson().toJson(mapList);
                        // Consignee, phone and address come from the userinfo preferences and are
                        // sent as empty strings when unset.
                        String consignee = pref.getString("consignee", "");
                        String phone = pref.getString("consigneephone", "");
                        String address = pref.getString("address", "");
                        token=pref.getString("token","");
                        order(result, consignee, phone, address,token);}
                }
                }else{
                    // With no token the user is sent to log in. The pay button's listener is left
                    // in place here, so the button can be tapped again after returning.
                    Intent loginintnet=new Intent();
                    loginintnet.setClass(this,DydLoginActivity.class);
                    startActivity(loginintnet);
                    }
                break;
            case R.id.image_lift:
                finish();
                break;
        }
    }
    /**
     * Creates an order from the cart on a worker thread and starts payment on the UI thread. A
     * reply with status 0 carries a charge object, which Gson serializes back to a JSON string for
     * Pingpp.createPayment; the payment result then arrives in onActivityResult. A non-zero
     * status, or an exception on the worker thread such as a null result failing in new String,
     * goes to showOrderFailed.
     */
    private void order(final String goods,final String consignee,final String phone,final String address,final String token){
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = NetUtil.order(goods,consignee,phone,address,token);
                    final String jsons = new String(result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(jsons!=null){
                                Log.d("charge", jsons);
                                Gson gson = new Gson();
                                PayBean bean = gson.fromJson(jsons, PayBean.class);
                                if (bean != null&& bean.getStatus() == 0) {
                                    String result = gson.toJson(bean.getCharge_obj());
                                    Pingpp.createPayment(PlaceOrderActivity.this,result);
                                }else{
                                    showOrderFailed();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showOrderFailed();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Same flow as the cart overload, but requests a charge for an existing order; goods here
     * holds order_no.
     */
    private void order(final String goods,final String token) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = NetUtil.order(goods, token);
                    final String jsons = new String(result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsons != null) {
                                Log.d("charge", jsons);
                                Gson gson = new Gson();
                                PayBean bean = gson.fromJson(jsons, PayBean.class);
                                if (bean != null && bean.getStatus() == 0) {
                                    String result = gson.toJson(bean.getCharge_obj());
                                    Pingpp.createPayment(PlaceOrderActivity.this, result);
                                } else {
                                    showOrderFailed();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showOrderFailed();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Puts back the pay button's listener that onClick removed, and tells the user the order could
     * not be obtained.
     */
    private void showOrderFailed() {
        zongjia.setOnClickListener(this);
        Toast.makeText(this,"获取订单失败",Toast.LENGTH_SHORT).show();
    }

    /**
     * Sums the stored amount divided by 100, times the quantity, over the checked rows, doing each
     * step in BigDecimal, and shows the result with two decimals. For example, amount 1999 and
     * quantity 3 give 19.99 × 3 = 59.97, shown as ￥59.97. An empty selection shows ￥0.00.
     */
    private void calculate(){
        double totalPrice=0.00;
        DecimalFormat df = new DecimalFormat("0.00");
        for(int i=0;i<shopCats.size();i++){
            if(shopCats.get(i).isChecked()){
                totalPrice = add(totalPrice,mul(div(String.valueOf(shopCats.get(i).getAmount()),100),shopCats.get(i).getNumber()));
            }
        }
        comment.setText("￥"+df.format(totalPrice));
    }
    /**
     * Same total for an existing order, using goods_amount and count of every listed item with no
     * checked filter.
     */
    private void calculateInfo(){
        double totalPrice=0.00;
        DecimalFormat df = new DecimalFormat("0.00");
        for(int i=0;i<data.size();i++){
            totalPrice = add(totalPrice,mul(div(String.valueOf(data.get(i).getGoods_amount()),100),data.get(i).getCount()));
        }
        comment.setText("￥"+df.format(totalPrice));
    }
    /**
     * Each double is converted through its decimal string, so the sum is exact for those digits.
     * add(0.1, 0.2) returns 0.3, where plain double addition gives 0.30000000000000004.
     */
    public double add(double a,double b) {
        BigDecimal b1 = new BigDecimal(""+a);
        BigDecimal b2 = new BigDecimal(""+ b);
        return b1.add(b2).doubleValue();
    }
    //除以整数
    public double div( String a,int b) {
        // BigDecimal.divide without a scale throws ArithmeticException when b is 0 or the quotient
        // does not terminate. Dividing by 100, as both callers do, always terminates. a must be a
        // decimal string, such as String.valueOf of an integer amount.
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(""+b);
        return b1.divide(b2).doubleValue();
    }
    public double mul(double v1, int v2) {
        // Going through Double.toString keeps v1's decimal digits, so mul(19.99, 3) yields exactly
        // 59.97 before converting back to double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Integer.toString(v2));
        return  b1.multiply(b2).doubleValue();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pay listener is restored first, so the button is active again after any return, paid
        // or not.
        zongjia.setOnClickListener(this);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // A result other than RESULT_OK only re-enables the button. With RESULT_OK, a
            // pay_result of success opens the shop list and closes this screen. Any other or
            // missing value shows a payment-failed toast and keeps this screen open for another
            // try.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                if (result!=null && result.equals("success")) {
                    Intent intent=new Intent(this,ShoplistActivity.class);
                    startActivity(intent);
                    finish();

                }else{
                Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
            }
            }
        }
    }


}
