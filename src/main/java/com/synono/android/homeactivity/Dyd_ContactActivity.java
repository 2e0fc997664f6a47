/*
 * Shows the user's contacts sorted by first letter, with a side letter bar and a section header
 * that follows scrolling. On resume the list is built from locally stored non-group chat records.
 * When there are none and a token is stored, it is fetched on a worker thread, and the JSON comes
 * back through the main-thread handler to be normalised by filledData, sorted, passed to
 * DYDContactsearch.opencloud and bound. Both paths rebuild sourceDateList, the adapter, the
 * position-to-letter map read by the scroll listener, and the letter array given to the side bar.
 * Pull-to-refresh repeats the fetch after a two-second delay.
 */
package com.synono.android.homeactivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.model.DYDmaillist;
import com.synono.android.move.R;
import com.synono.android.sortlistview.CharacterParser;
import com.synono.android.sortlistview.PinyinComparator;
import com.synono.android.sortlistview.SideBar;
import com.synono.android.sortlistview.SortGroupMemberAdapter;
import com.synono.android.view.CustomProgressDialog;
import com.synono.android.view.DydRedPointView;
import com.synono.android.view.DydWaterDrop;
import com.synono.android.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SectionIndexer methods here read sourceDateList and key each section by the char code of a
 * row's sort letter; the side bar listener calls the adapter's own lookup instead of these.
 */
public class Dyd_ContactActivity extends BaseActivity implements SectionIndexer, View.OnClickListener, XListView.IXListViewListener {
    /**
     * Static, so the count is shared by every instance of this screen; each refresh increments it
     * and copies it into start.
     */
    private static int refreshCnt = 0;
    private CharacterParser characterParser;
    private XListView sortListView;
    private SideBar sideBar;
    private TextView textView;
    private ImageView imageView;
    private SortGroupMemberAdapter adapter;
    private TextView edit_sousuo;
    private ImageView iv_finsh;
    private PinyinComparator pinyinComparator;
    private LinearLayout titleLayout;
    private TextView title;
    private int lastFirstVisibleItem = -1;
    /**
     * Current sorted contacts; it is replaced by each filledData result rather than filled in
     * place, so any code holding the old list reference keeps stale rows.
     */
    private List<DYDmaillist> sourceDateList = new ArrayList<DYDmaillist>();
    /**
     * Maps each list row index to its section letter; it is rebuilt on every bind and read by
     * onScroll to set the header title.
     */
    private Map<Integer, String> map = new HashMap<Integer, String>();
    SharedPreferences mysp;
    SharedPreferences.Editor editor;

    DydWaterDrop dydWaterDrops;
    DydWaterDrop droptwo;
    private DydRedPointView imgPoint = null;
    private DydRedPointView imgPoint_right = null;
    private LinearLayout textview_finsh;
    String sousuo;
    ArrayList<DYDmaillist> dmaillist = new ArrayList<DYDmaillist>();
    int s = 0;

    String count, count1;
    CustomProgressDialog dialog = null;

    private Handler mHandler;
    private int start = 0;

    String token;
    int countas = 0;
    int countab = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.dydcontact_layout);
        super.onCreate(savedInstanceState);

        mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = mysp.edit();
        // An empty string is the default when no token has been stored; onResume reads it again
        // because it may have changed since onCreate.
        token = mysp.getString("token", "");
        // init must run before initViews, because initViews attaches listeners to sideBar and
        // sortListView, which init looks up.
        init();
        this.setStatus();
        initViews();

        if (token == " " || token.equals("")) {
            Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
        }
        // This handler is only used by onRefresh to delay the fetch; results come back through the
        // separate handler field.
        mHandler = new Handler();
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatus() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // ORing in the flag keeps the window's other flags and only adds the translucent status
        // bar.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(layoutParams);

    }

    private void init() {
        textView = (TextView) findViewById(R.id.textview_title);
        imageView = (ImageView) findViewById(R.id.imageview);
        iv_finsh = (ImageView) findViewById(R.id.iv_finsh);
        textView.setText(R.string.contact);
        imageView.setImageResource(R.mipmap.addto);
        imageView.setOnClickListener(this);
        iv_finsh.setOnClickListener(this);
        textview_finsh = (LinearLayout) findViewById(R.id.textview_finsh);
        textview_finsh.setOnClickListener(this);
        dydWaterDrops = (DydWaterDrop) findViewById(R.id.drop);
        droptwo = (DydWaterDrop) findViewById(R.id.droptwo);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) this.findViewById(R.id.title_layout_catalog);
        sortListView = (XListView) findViewById(R.id.country_lvcountry);
        sortListView.setXListViewListener(this);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        edit_sousuo = (TextView) findViewById(R.id.edit_sousuo);
        // This captures the text once at setup; later changes to the view are not reflected in
        // sousuo.
        sousuo = edit_sousuo.getText().toString();
        edit_sousuo.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception while loading is swallowed by the catch below, leaving the list showing
        // whatever it showed before.
        try {
            // Reads every non-group chat record from the shared Realm instance; these records act
            // as the local contact cache.
            RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class)
                    .equalTo("IsGroup", false)
                    .findAll();

            // A null or empty result drops to the else branch, which either fetches from the
            // network or clears the list.
            if (chatDatas != null && 0 != chatDatas.size()) {
                sourceDateList.clear();
                for (int i = 0; i < chatDatas.size(); i++) {

                    DydChatData dydChatData = chatDatas.get(i);

                    // Only records with a non-empty conversation id and no attached conversation
                    // object become contacts.
                    if (!"".equals(dydChatData.getConversation_id()) && null == dydChatData.getConversation()) {
                        DYDmaillist dYDmaillist = new DYDmaillist();

                        dYDmaillist.setId(dydChatData.getFriendid());
                        dYDmaillist.setUsername(dydChatData.getChatName());
                        dYDmaillist.setAvatar(dydChatData.getIconUrl());
                        dYDmaillist.setCon_id(dydChatData.getConversation_id());
                        dYDmaillist.setSession_id(dydChatData.getSession_id());
                        dYDmaillist.setSortLetters(dydChatData.getSortLetters());
                        dYDmaillist.setCategory(dydChatData.getCategory());
                        sourceDateList.add(dYDmaillist);
                    }
                }
                if (pinyinComparator == null) {
                    pinyinComparator = new PinyinComparator();
                }
                // filledData returns a new list and recomputes every sort letter from the name, so
                // letters stored in the record are overwritten and entries with no pinyin are
                // dropped.
                sourceDateList = filledData((ArrayList<DYDmaillist>) sourceDateList);

                if (sourceDateList != null && sourceDateList.size() > 0) {
                    Collections.sort(sourceDateList, pinyinComparator);
                    adapter = new SortGroupMemberAdapter(this, sourceDateList);
                    sortListView.setAdapter(adapter);
                    map = new HashMap<>();
                    String section = null;
                    List<String> list = new ArrayList<String>();
                    // The sort puts equal letters next to each other, so one pass collects
                    // distinct letters; for letters A, A, B the list becomes [A, B] and map
                    // becomes {0:A, 1:A, 2:B}.
                    for (int i = 0; i < sourceDateList.size(); i++) {
                        DYDmaillist mail = sourceDateList.get(i);
                        if (section == null || !section.equals(mail.getSortLetters())) {
                            list.add(mail.getSortLetters());
                        }
                        section = mail.getSortLetters();
                        map.put(i, section);
                    }
                    // The distinct letters are passed to the side bar in list order, and
                    // postInvalidate asks it to redraw with them.
                    sideBar.setB(list.toArray(new String[list.size()]));
                    sideBar.postInvalidate();
                }
            } else {
                mysp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                editor = mysp.edit();
                token = mysp.getString("token", "");

                // With no token, clearing the list and notifying the existing adapter removes any
                // contacts left from an earlier session.
                if (token.equals("")) {
                    sourceDateList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    tongxunlu(token);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Created when the activity is constructed on the main thread, so results posted here from
     * tongxunlu's worker thread are applied on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The refresh indicators stop first, whether or not the parse below succeeds.
                    onLoad();
                    Gson gson = new Gson();
                    Type alllist = new TypeToken<List<DYDmaillist>>() {
                    }.getType();
                    String json = msg.getData().getString("json");
                    // The "json" value is the results array string that tongxunlu checked; Gson
                    // builds an ArrayList for a List type, which lets the cast on the next step
                    // hold.
                    List<DYDmaillist> invite = gson.fromJson(msg.getData().getString("json"), alllist);

                    sourceDateList.clear();
                    sourceDateList = filledData((ArrayList<DYDmaillist>) invite);
                    Log.i("sourceDateList===", sourceDateList.toString());

                    Collections.sort(sourceDateList, pinyinComparator);
                    // opencloud receives the raw parsed entries, so it gets the server's sort
                    // letters, not the ones filledData recomputed.
                    for (DYDmaillist dyDmail : invite) {
                        Log.i("categoryaaaaaa", String.valueOf(dyDmail.getCategory()));
                        DYDContactsearch.opencloud(dyDmail.getId(), dyDmail.getUsername(), dyDmail.getAvatar(), dyDmail.getCon_id(), dyDmail.getSession_id(), dyDmail.getSortLetters(), dyDmail.getCategory());
                    }
                    adapter = new SortGroupMemberAdapter(Dyd_ContactActivity.this, sourceDateList);
                    sortListView.setAdapter(adapter);
                    map = new HashMap<>();
                    String section = null;
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < sourceDateList.size(); i++) {
                        DYDmaillist mail = sourceDateList.get(i);
                        if (section == null || !section.equals(mail.getSortLetters())) {
                            list.add(mail.getSortLetters());
                        }
                        section = mail.getSortLetters();
                        map.put(i, section);
                    }
                    sideBar.setB(list.toArray(new String[list.size()]));
                    sideBar.postInvalidate();
                    break;
                // A message whose what equals the textview_finsh id closes the screen.
                case R.id.textview_finsh:
                    finish();
                    break;
            }

        }


    };

    private void initViews() {
        characterParser = CharacterParser.getInstance();

        if (pinyinComparator == null) {
            pinyinComparator = new PinyinComparator();
        }

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A side bar letter jumps to the adapter's first row for that letter; -1 means no
                // row carries it, so the list is left where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Dyd_ContactActivity.this, DYDPersonalhomepage.class);
                // position 0 is the list header
                if (sourceDateList != null && sourceDateList.size() >= position) {
                    if (0 == position) {

                    } else {
                        // The header takes list position 0, so list position n maps to index n-1
                        // in sourceDateList.
                        intent.putExtra("user_id", sourceDateList.get(position - 1).getId());
                        Log.i("userid", sourceDateList.get(position - 1).getId());
                        startActivity(intent);
                    }
                }
            }
        });

        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header is pinned at top margin 0 on every scroll, and its title shows the
                // letter of the first visible data row. For firstVisibleItem 5 it shows
                // map.get(4); while the list header is visible, the index is clamped to 0 so the
                // first letter shows.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                        .getLayoutParams();
                params.topMargin = 0;
                titleLayout.setLayoutParams(params);
                title.setText(map.get(Math.max(firstVisibleItem - 1, 0)));
            }
        });
    }

    /**
     * Copies each entry's fields into a new object and derives its sort letter from the first
     * character of the name's pinyin. If getSelling returns "zhang" the letter is "Z", and if it
     * returns "3a" the letter is "#". Entries whose pinyin is null or empty are left out of the
     * result.
     */
    private List<DYDmaillist> filledData(ArrayList<DYDmaillist> date) {
        List<DYDmaillist> mSortList = new ArrayList<DYDmaillist>();

        for (int i = 0; i < date.size(); i++) {
            DYDmaillist sortModel = new DYDmaillist();
            sortModel.setUsername(date.get(i).getUsername());
            sortModel.setId(date.get(i).getId());
            sortModel.setAlpha(date.get(i).getAlpha());
            sortModel.setCon_id(date.get(i).getCon_id());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setSession_id(date.get(i).getSession_id());
            sortModel.setSortLetters(date.get(i).getSortLetters());
            sortModel.setCategory(date.get(i).getCategory());
            String pinyin = characterParser.getSelling(date.get(i).getUsername());
            if (pinyin != null && !pinyin.equals("")) {
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
        }
        return mSortList;

    }

    /**
     * An empty filter reuses sourceDateList itself, so the sort below reorders the main list in
     * place. Otherwise an entry matches when the filter occurs anywhere in its name or starts its
     * pinyin.
     */
    private void filterData(String filterStr) {
        List<DYDmaillist> filterDateList = new ArrayList<DYDmaillist>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (DYDmaillist sortModel : sourceDateList) {
                String name = sortModel.getUsername();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the row's sort letter, for example 66 for "B", and returns 0
        // when the list is empty.
        return sourceDateList.size() == 0 ? 0 : (int) sourceDateList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < sourceDateList.size(); i++) {
            String sortStr = sourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finsh:
            case R.id.textview_finsh:
                finish();
                break;
            case R.id.imageview:
                Intent add_Realfriends = new Intent();
                add_Realfriends.setClass(this, Dydadd_Realfriends.class);
                startActivity(add_Realfriends);
                break;
            case R.id.edit_sousuo:
                Intent Contactsearch = new Intent();
                Contactsearch.setClass(this, DYDContactsearch.class);
                startActivity(Contactsearch);
                break;
        }
    }

    /**
     * Fetches contacts off the main thread. JSON or null errors are printed, and on the main
     * thread the refresh indicators are stopped and "加载失败" is shown.
     */
    public void tongxunlu(final String token) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null result surfaces as the NullPointerException caught below when the
                    // string is copied, which leads to the failure path.
                    String result = NetUtil.tongxunlu(token);
                    Log.i("tong", result);
                    String jsons = new String(result);
                    JSONObject obj = new JSONObject(jsons);

                    // A missing "results" key throws JSONException, which stops the indicators and
                    // shows the failure toast.
                    String results = obj.getString("results");
                    // validates that "results" is a JSON array
                    JSONArray array = new JSONArray(results);

                    // The results string is sent to the main-thread handler under the "json" key
                    // that case 0 reads.
                    Message message = Dyd_ContactActivity.this.handler.obtainMessage();
                    message.what = 0;
                    Bundle data = new Bundle();
                    data.putString("json", results);
                    message.setData(data);

                    Dyd_ContactActivity.this.handler.sendMessage(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                    postLoadDone();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    postLoadDone();
                }

            }
        }.start();
    }

    @Override
    public void onRefresh() {
        // The fetch runs after 2000 ms; start records which refresh this is.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                start = ++refreshCnt;
                tongxunlu(token);

            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {

    }

    private void postLoadDone() {
        // Posted to the main-thread handler because the list view and Toast must be touched on the
        // UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onLoad();
                Toast.makeText(Dyd_ContactActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onLoad() {
        sortListView.stopRefresh();
        sortListView.stopLoadMore();
        // This sets the text the list shows as the last refresh time.
        sortListView.setRefreshTime("刚刚");
    }
}
