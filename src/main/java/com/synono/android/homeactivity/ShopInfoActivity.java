/*
 * Shows one product passed in the intent extra "data" as a serializable GoodsBean: its name, its
 * price as amount/100 and its photo as a single-page banner. Tapping the banner opens
 * Dyd_WebView_Jiaoxue_Activity with the photo URL. The add-to-cart button writes a new ShopCat row
 * copied from the product unless a row with the same id already exists. The go-to-cart button
 * creates that row, or resets it to quantity 1 and unticked, and then opens ShopCartActivity.
 * Every cart write goes through the shared Realm in MyUserInfo inside a transaction.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.ShopCat;
import com.synono.android.model.ShopInfo;
import com.synono.android.move.R;
import com.synono.android.utils.NetworkImageHolderView;

import io.realm.RealmResults;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */

public class ShopInfoActivity extends Activity implements View.OnClickListener{
    private ConvenientBanner convenientBanner;
    private List<String> datas;
    /**
     * Product read from the intent in init; when the extra is absent it stays null, so no details
     * are shown and the cart buttons do nothing.
     */
    private ShopInfo.GoodsBean info;
    private LinearLayout textview_finsh;
    private TextView textView,tv_shopcart;
    private TextView tv_price,name,add_shopCat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The title feature request must come before setContentView, because Android rejects it
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shop_info);
        init();
        setData();
    }
    private void init(){
        convenientBanner=(ConvenientBanner)findViewById(R.id.convenientBanner);
        datas=new ArrayList<>();
        // getSerializableExtra returns null when no "data" extra was sent, and the cast then
        // leaves info null.
        info= (ShopInfo.GoodsBean) getIntent().getSerializableExtra("data");
        textView=(TextView)findViewById(R.id.textview_title);
        tv_shopcart=(TextView)findViewById(R.id.tv_shopcart);

        textView.setText("宝贝详情");
        textview_finsh=(LinearLayout)findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);
        tv_shopcart.setOnClickListener(this);
        tv_price=(TextView)findViewById(R.id.tv_price);
        name=(TextView)findViewById(R.id.name);
        add_shopCat=(TextView)findViewById(R.id.add_shopCat);
        add_shopCat.setOnClickListener(this);

    }
    private void setData(){
        if (info!=null){
            DecimalFormat df=new DecimalFormat("0.00");
            // Price is shown as amount/100 with two decimals; for example, amount 2500 prints as
            // "¥ 25.00".
            tv_price.setText("¥ "+df.format(div(String.valueOf(info.getAmount()),100)));
            name.setText(info.getName());
                // The banner list gets exactly one page, the product photo.
                datas.add(info.getPhoto());
        }

        // With no product, datas stays empty and the banner only gets a plain background colour.
        if (datas == null || datas.size() == 0) {
            if (convenientBanner != null)
                convenientBanner.setBackgroundResource(R.color.ss);
        } else {
            // Pages come from NetworkImageHolderView, one per URL in datas, with page indicators
            // centred horizontally.
            convenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, datas).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .startTurning(5000)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(int position) {
                            // The tapped page's URL is passed on as "url"; a null or empty URL
                            // opens nothing.
                            String url = datas.get(position);
                            Intent intent = new Intent();
                            intent.setClass(ShopInfoActivity.this, Dyd_WebView_Jiaoxue_Activity.class);
                            if (url != null && !url.equals("")) {
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    });
            try {
                // The transformer is created by reflection from its class name; any lookup or
                // instantiation failure is printed and the banner keeps its default transition.
                Class<?> forName = Class.forName("com.ToxicBakery.viewpager.transforms.AccordionTransformer");
                ABaseTransformer transforemer = (ABaseTransformer) forName.newInstance();
                convenientBanner.setPageTransformer(transforemer);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Called after startTurning, so the banner ends up not turning automatically.
            convenientBanner.stopTurning();
        }
    }
    //除法运算
    public  double div(String v1, int v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(""+v2);
        return b1.divide(b2).doubleValue();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_shopCat://加入购物车
                if (info!=null){
                    // Looks up cart rows by product id; if one exists, a toast says it is already
                    // in the cart and nothing is written.
                    RealmResults<ShopCat> equ_equip_s=MyUserInfo.realm.where(ShopCat.class).equalTo("id",info.getId()).findAll();
                    if (equ_equip_s!=null&&equ_equip_s.size()>0){
                        Toast.makeText(getApplicationContext(),"已经加入购物车", Toast.LENGTH_SHORT).show();
                    }else {
                        MyUserInfo.realm.beginTransaction();
                        // The new row starts at quantity 1 and unticked, and copies price, id,
                        // name, original price and photo from the product.
                        ShopCat shopCat = MyUserInfo.realm.createObject(ShopCat.class); // Create a new object
                        shopCat.setNumber(1);//购买数量默认1
                        shopCat.setChecked(false);
                        shopCat.setAmount(info.getAmount());
                        shopCat.setId(info.getId());
                        shopCat.setName(info.getName());
                        shopCat.setOriginal_amount(info.getOriginal_amount());
                        shopCat.setPhoto(info.getPhoto());
                        MyUserInfo.realm.commitTransaction();
                    }
                }
                break;
            case R.id.tv_shopcart://去购物车
                Intent intent=new Intent(this, ShopCartActivity.class);
                if (info!=null){
                    // Unlike add-to-cart, an existing row is overwritten before the cart opens:
                    // quantity goes back to 1, the tick is cleared and all product fields are
                    // copied again.
                    RealmResults<ShopCat> equ_equip_s=MyUserInfo.realm.where(ShopCat.class).equalTo("id",info.getId()).findAll();
                    if (equ_equip_s!=null&&equ_equip_s.size()>0){
                        Toast.makeText(getApplicationContext(),"已经加入购物车", Toast.LENGTH_SHORT).show();
                        MyUserInfo.realm.beginTransaction();
                        equ_equip_s.get(0).setNumber(1);//购买数量默认1
                        equ_equip_s.get(0).setChecked(false);
                        equ_equip_s.get(0).setAmount(info.getAmount());
                        equ_equip_s.get(0).setId(info.getId());
                        equ_equip_s.get(0).setName(info.getName());
                        equ_equip_s.get(0).setOriginal_amount(info.getOriginal_amount());
                        equ_equip_s.get(0).setPhoto(info.getPhoto());
                        MyUserInfo.realm.commitTransaction();
                        startActivity(intent);
                    }else {
                        // No row exists yet, so one is created with the same defaults as
                        // add-to-cart, and the cart opens after the commit.
                        MyUserInfo.realm.beginTransaction();
                        ShopCat shopCat = MyUserInfo.realm.createObject(ShopCat.class); // Create a new object
                        shopCat.setNumber(1);//购买数量默认1
                        shopCat.setChecked(false);
                        shopCat.setAmount(info.getAmount());
                        shopCat.setId(info.getId());
                        shopCat.setName(info.getName());
                        shopCat.setOriginal_amount(info.getOriginal_amount());
                        shopCat.setPhoto(info.getPhoto());
                        MyUserInfo.realm.commitTransaction();
                        startActivity(intent);
                    }


                }
                break;
            case R.id.textview_finsh:
                finish();
                break;
        }
    }
}
