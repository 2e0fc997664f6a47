/*
 * Builds a home screen from four fixed rows. Row 0 is a header with an auto-turning image
 * carousel, a second banner image and shortcut buttons that open other screens. Rows 1 to 3 each
 * hold a nested grid filled from the categories, brands or collocations of a FindInfo object.
 * Because getItemViewType returns the position, each row's position is also its view type, and
 * onCreateViewHolder and onBindViewHolder both switch on the same constants. Creating the header
 * holder stores its carousel in the shared convenientBanner field, which stop(), the handler and
 * the header binding then drive, so they need row 0 to exist first. A login token, read once at
 * construction, decides whether some buttons open their screen or the login screen.
 */
package com.synono.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.synono.android.homeactivity.DydLoginActivity;
import com.synono.android.homeactivity.Dyd_PickStarActivity;
import com.synono.android.homeactivity.Dyd_WebView_Jiaoxue_Activity;
import com.synono.android.homeactivity.Dyd_freeworldActivity;
import com.synono.android.homeactivity.HuoDongActivity;
import com.synono.android.homeactivity.MovementNearActivity;
import com.synono.android.homeactivity.OrdersUserActivity;
import com.synono.android.model.FindInfo;
import com.synono.android.model.lunBoTu;
import com.synono.android.move.R;
import com.synono.android.utils.NetworkImageHolder;
import com.synono.android.utils.NetworkImageMainHolder;
import com.synono.android.view.CreateShareView;
import com.synono.android.widget.GridSpacingItemDecoration;

public class DydMainAdapter extends RecyclerView.Adapter {

    /**
     * These constants equal the row positions 0 to 3, so they serve as both view types and
     * positions.
     */
    private static int VIEW_TYPE_0 = 0;
    private static int VIEW_TYPE_1 = 1;
    private static int VIEW_TYPE_2 = 2;
    private static int VIEW_TYPE_3 = 3;
    public final static int HEADVIEW_SIZE = 1;
    private Context mContext = null;
    HeaderViewHolder holder = null;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Source data for every row. It may be null, and each use checks it before reading.
     */
    private FindInfo mBean;
    public CreateShareView icirview;
    /**
     * Assigned by the HeaderViewHolder constructor, so it stays null until row 0's holder is
     * created.
     */
    public ConvenientBanner convenientBanner;
    /**
     * Data for the handler's carousel. When it is null or its activity list is empty, the handler
     * shows a plain background instead.
     */
    private lunBoTu lunbutu;
    /**
     * Read once in the constructor, so a login or logout after the adapter is built is not seen
     * until a new adapter is created.
     */
    private final String token;
    private SharedPreferences mysp;

    /**
     * Toggles the carousel: it stops turning if it is turning, otherwise it starts with a 5000 ms
     * interval. This needs the header holder to exist, since convenientBanner is null before that.
     */
    public void stop() {
        if (convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        } else {
            convenientBanner.startTurning(5000);
        }
    }

    public DydMainAdapter(Context context, FindInfo findInfo) {
        mContext = context;
        mBean = findInfo;
        // The field starts as null, so this branch always runs here. onCreateViewHolder does not
        // use this inflater; it inflates from the parent's context.
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }
        mysp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token is stored, and the click handlers treat that
        // as logged out.
        token = mysp.getString("token", "");
    }

    public void stopTurning() {

    }

    public void startTurning() {

    }

    /**
     * Accepts null, since every binder checks mBean. notifyDataSetChanged rebinds all four rows,
     * which rebuilds the carousel and the nested grids.
     */
    public void setInformationList(FindInfo list) {
        mBean = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so with four rows the types
        // are exactly 0 to 3.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Rows 1 to 3 share one layout and differ only in binding. The final else falls back to
        // the header layout, and a second header holder would overwrite convenientBanner.
        if (viewType == VIEW_TYPE_0) {
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_banner, parent, false);
            holder = new HeaderViewHolder(headView);
        } else if (viewType == VIEW_TYPE_1) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_hot_category, parent, false);
            holder = new HotCategoryHolder(view);
        } else if (viewType == VIEW_TYPE_2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_hot_category, parent, false);
            holder = new HotCategoryHolder(view);

        } else if (viewType == VIEW_TYPE_3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_hot_category, parent, false);
            holder = new HotCategoryHolder(view);
        } else {
            holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_banner,
                    parent, false));
        }
        return holder;
    }

    /**
     * Created without a Looper, so it handles messages on the thread that built the adapter. Any
     * message rebuilds the carousel from lunbutu. When lunbutu has items, convenientBanner must
     * already be set.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (lunbutu != null && lunbutu.getActivityList().size() != 0) {
                convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolder>() {
                    @Override
                    public NetworkImageHolder createHolder() {
                        return new NetworkImageHolder();
                    }
                }, lunbutu.getActivityList())
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .startTurning(5000)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position indexes the same activity list that was passed to
                                // setPages.
                                String url = lunbutu.getActivityList().get(position).getUrl();
                                Intent intent = new Intent();
                                intent.setClass(mContext, Dyd_WebView_Jiaoxue_Activity.class);
                                // When the URL is null or empty, no screen opens and the prepared
                                // intent is dropped.
                                if (url != null && !url.equals("")) {
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                //   首页轮播图切换动画
                try {
                    Class<?> cls = null;
                    // Loads the page transformer by class name through reflection. If that fails,
                    // the exception is printed and the carousel keeps its default transition.
                    cls = Class.forName("com.ToxicBakery.viewpager.transforms.AccordionTransformer");
                    ABaseTransformer transforemer = null;
                    transforemer = (ABaseTransformer) cls.newInstance();
                    convenientBanner.setPageTransformer(transforemer);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                if (convenientBanner != null) {
                    // Background colour shown when there are no carousel pages.
                    convenientBanner.setBackgroundResource(R.color.ss);
                }
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Comparing the position to the view-type constants works because getItemViewType makes
        // them equal.
        if (position == VIEW_TYPE_0) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // Listeners are set again on every bind, replacing the previous ones on the same
            // views.
            holder.nearbyMovement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a token, this opens the login screen instead of the target.
                    if (token != null && !token.equals("")) {
                        Intent people = new Intent();
                        people.setClass(mContext, MovementNearActivity.class);
                        mContext.startActivity(people);
                    } else {
                        Intent loginintnet = new Intent();
                        loginintnet.setClass(mContext, DydLoginActivity.class);
                        mContext.startActivity(loginintnet);
                    }
                }
            });
            // This shortcut and the friend-world one below open their screens without checking the
            // token.
            holder.pickstar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pickstar = new Intent();
                    pickstar.setClass(mContext, Dyd_PickStarActivity.class);
                    mContext.startActivity(pickstar);
                }
            });
            holder.huodong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (token != null && !token.equals("")) {
                        Intent people = new Intent();
                        people.setClass(mContext, HuoDongActivity.class);
                        mContext.startActivity(people);
                    } else {
                        Intent loginintnet = new Intent();
                        loginintnet.setClass(mContext, DydLoginActivity.class);
                        mContext.startActivity(loginintnet);
                    }
                }
            });
            holder.line_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (token != null && !token.equals("")) {
                        Intent people = new Intent();
                        people.setClass(mContext, OrdersUserActivity.class);
                        mContext.startActivity(people);
                    } else {
                        Intent loginintnet = new Intent();
                        loginintnet.setClass(mContext, DydLoginActivity.class);
                        mContext.startActivity(loginintnet);
                    }
                }
            });

            holder.iv_dydfriend_world.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, Dyd_freeworldActivity.class);
                    mContext.startActivity(intent);
                }
            });


            // Shows only the first secondary banner, so the list needs at least one entry when it
            // is non-null.
            if (mBean != null && mBean.getSec_banners() != null) {
                Glide.with(mContext).
                        load(mBean.getSec_banners().get(0).getPhoto())

                        .into(holder.iv_banner_pic);
            }
            holder.iv_banner_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads mBean again at click time, because setInformationList may have
                    // replaced it since the bind.
                    if (mBean != null && mBean.getSec_banners() != null) {
                        String url = mBean.getSec_banners().get(0).getTarget_url();
                        Intent intent = new Intent();
                        intent.setClass(mContext, Dyd_WebView_Jiaoxue_Activity.class);
                        if (url != null && !url.equals("")) {
                            intent.putExtra("url", url);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

            // Without banner data the carousel gets the fallback colour, and no pages or
            // transformer are set.
            if (mBean == null || mBean.getBanners() == null) {
                if (convenientBanner != null) {
                    convenientBanner.setBackgroundResource(R.color.ss);
                }
            } else {
                // Whatever this toggle leaves, the chained startTurning(5000) below leaves the
                // carousel turning every 5000 ms after binding.
                if (convenientBanner.isTurning()) {
                    convenientBanner.stopTurning();
                } else {
                    convenientBanner.startTurning(5000);
                }
                convenientBanner.setPages(new CBViewHolderCreator<NetworkImageMainHolder>() {
                    @Override
                    public NetworkImageMainHolder createHolder() {
                        return new NetworkImageMainHolder();
                    }
                }, mBean.getBanners())
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .startTurning(5000)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Guards against the data having been cleared between binding and
                                // the click.
                                if (mBean == null || mBean.getBanners() == null) {
                                    return;
                                }
                                // The carousel position indexes the banner list as it is when
                                // clicked.
                                String url = mBean.getBanners().get(position).getTarget_url();
                                Intent intent = new Intent();
                                intent.setClass(mContext, Dyd_WebView_Jiaoxue_Activity.class);
                                if (url != null && !url.equals("")) {
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                //   首页轮播图切换动画
                try {
                    Class<?> cls = null;
                    cls = Class.forName("com.ToxicBakery.viewpager.transforms.AccordionTransformer");
                    ABaseTransformer transforemer = null;
                    transforemer = (ABaseTransformer) cls.newInstance();
                    convenientBanner.setPageTransformer(transforemer);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (position == VIEW_TYPE_1) {
            HotCategoryHolder holder = (HotCategoryHolder) viewHolder;
            if (mBean != null && mBean.getCategories() != null) {
                // A new nested adapter and a four-column layout manager are created on every bind
                // of row 1. This row keeps its layout's default title text.
                RecylerMainTopAdapter adapter = new RecylerMainTopAdapter(mContext, mBean.getCategories(), "category");
                holder.top_recyclerview.setAdapter(adapter);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
                holder.top_recyclerview.setLayoutManager(layoutManager);
            }

        } else if (position == VIEW_TYPE_2) {
            HotCategoryHolder holder = (HotCategoryHolder) viewHolder;
            if (mBean != null && mBean.getBrands() != null) {
                // Same as row 1, but filled with brands, and it also sets the row title.
                RecylerMainTopAdapter adapter = new RecylerMainTopAdapter(mContext, mBean.getBrands(), "brand");
                holder.top_recyclerview.setAdapter(adapter);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
                holder.top_recyclerview.setLayoutManager(layoutManager);
                holder.hot.setText("热门品牌");
            }


        } else if (position == VIEW_TYPE_3) {
            HotCategoryHolder holder = (HotCategoryHolder) viewHolder;
            if (mBean != null && mBean.getCollocations() != null) {
                // Collocations use a three-column grid, unlike the four columns of rows 1 and 2.
                RecylerMainTopAdapter adapter = new RecylerMainTopAdapter(mContext, mBean.getCollocations(), "collocation");
                holder.top_recyclerview.setAdapter(adapter);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                holder.top_recyclerview.setLayoutManager(layoutManager);
                holder.hot.setText("热门搭配");
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, matching the fixed row order.
        return position;
    }

    @Override
    public int getItemCount() {
        // Always four rows, whatever the data holds. A section with no data shows its row with an
        // empty grid.
        return 4;
    }

    /**
     * An inner class, so its constructor can publish the carousel view to the adapter's
     * convenientBanner field.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView nearbyMovement;//附近运动
        private TextView pickstar;
        private TextView line_shop;
        private TextView huodong;
        private ImageView iv_banner_pic;
        private TextView iv_dydfriend_world;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
            nearbyMovement = (TextView) itemView.findViewById(R.id.nearbyMovement);
            pickstar = (TextView) itemView.findViewById(R.id.pickstar);
            iv_dydfriend_world = (TextView) itemView.findViewById(R.id.iv_dydfriend_world);
            line_shop = (TextView) itemView.findViewById(R.id.line_shop);
            huodong = (TextView) itemView.findViewById(R.id.huodong);
            iv_banner_pic = (ImageView) itemView.findViewById(R.id.iv_banner_pic);
        }
    }

    public class HotCategoryHolder extends RecyclerView.ViewHolder
    {
        private RecyclerView top_recyclerview;
        private TextView hot;

        public HotCategoryHolder(View itemView) {
            super(itemView);
            top_recyclerview = (RecyclerView) itemView.findViewById(R.id.top_recyclerview);
            // Added in the constructor, once per holder, so repeated binds do not stack
            // decorations on the nested list.
            top_recyclerview.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
            hot = (TextView) itemView.findViewById(R.id.hot);
        }
    }
}
