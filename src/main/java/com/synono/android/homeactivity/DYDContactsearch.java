/*
 * Searches the locally stored chats by name as the user types, lists the matches, and lets a
 * tapped match open that person's home page. On each text change, if a token is stored,
 * readRealmObject reruns the Realm query. It then rebuilds the list of maps and installs a fresh
 * AppAdapter and click listener on the list. The static opencloud writes a new chat record, or
 * updates an existing one and its first person record, in the shared MyUserInfo.realm inside one
 * transaction.
 */
package com.synono.android.homeactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.chatDB.DydPersonData;
import com.synono.android.move.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DYDContactsearch extends Activity implements View.OnClickListener {

    private Bitmap bitmap = null;
    private TextView qx;
    EditText edit_sousuo;
    ListView lv;
    /**
     * Replaced by a new adapter on every search; the old one is never updated in place.
     */
    AppAdapter mAdapter;
    /**
     * Holds the latest search text, read from the edit box after each change.
     */
    String sousuo;
    String url;
    String result;
    SharedPreferences mysp;
    SharedPreferences.Editor editor;
    /**
     * Loaded once in onCreate, so a login made while this screen is open is not seen here until
     * the activity is created again.
     */
    String token;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchpage);
        // A missing token reads as "", which the text watcher treats as not logged in.
        mysp = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = mysp.getString("token", "");
        init();
    }

    private void init() {
        edit_sousuo = (EditText) findViewById(R.id.edit_sousuo);
        edit_sousuo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including one that empties the box. With no token, only
                // the login toast is shown and the list keeps its last contents.
                if (token != null && !token.equals("")) {
                    sousuo = edit_sousuo.getText().toString();
                    // lv must be set before readRealmObject, which calls setAdapter on it. Looking
                    // it up here binds the list on the first search.
                    lv = (ListView) findViewById(R.id.listView);
                    readRealmObject(sousuo);
                } else {
                    Toast.makeText(getApplicationContext(), "请先登陆", Toast.LENGTH_SHORT).show();
                }

            }
        });
        qx = (TextView) findViewById(R.id.qx);
        qx.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The qx text view closes the search screen.
            case R.id.qx:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty con_id does nothing. Records are matched by Conversation_id, and a match
     * reuses the first result. That match's persons list must already hold at least one entry,
     * because item 0 is overwritten.
     */
    public static void opencloud(final String id, String username, String avatar, final String con_id, String session_id,
                                 String sortLetters, String category) {

        if (con_id != null && !con_id.equals("")) {
            RealmResults<DydChatData> chatDatas = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", con_id).findAll();
            // Realm writes need an open transaction. It starts after the query and is committed
            // once either branch finishes.
            MyUserInfo.realm.beginTransaction();
            if (chatDatas.size() == 0) {

                // A newly created record gets hidden 0, while the update branch below sets hidden
                // 1.
                DydChatData chat = MyUserInfo.realm.createObject(DydChatData.class);
                chat.setFriendid(id);
                chat.setChatName(username);
                chat.setHidden(0);
                chat.setIconUrl(avatar);
                chat.setConversation_id(con_id);
                chat.setSession_id(session_id);
                chat.setSortLetters(sortLetters);
                chat.setCategory(category);

                // The person record stores con_id as its Client_Id, the same key readRealmObject
                // matches to pick a row's Person_Id and IconUrl.
                DydPersonData infoData = MyUserInfo.realm.createObject(DydPersonData.class);
                infoData.setName(username);
                infoData.setPerson_Id(id);
                infoData.setClient_Id(con_id);
                infoData.setIconUrl(avatar);
                infoData.setSession_id(session_id);
                chat.realmGet$persons().add(infoData);
            } else {

                DydChatData chat = chatDatas.get(0);
                chat.setFriendid(id);
                chat.setChatName(username);
                chat.setHidden(1);
                chat.setIconUrl(avatar);
                chat.setConversation_id(con_id);
                chat.setSession_id(session_id);
                chat.setSortLetters(sortLetters);
                chat.setCategory(category);

                // Only the first linked person is overwritten; any further entries keep their old
                // values.
                chat.realmGet$persons().get(0).setName(username);
                chat.realmGet$persons().get(0).setPerson_Id(id);
                chat.realmGet$persons().get(0).setClient_Id(con_id);
                chat.realmGet$persons().get(0).setIconUrl(avatar);
                chat.realmGet$persons().get(0).setSession_id(session_id);
            }
            MyUserInfo.realm.commitTransaction();
        }
    }


    //通过关键词查詢
    public void readRealmObject(String code) {
        // Each row is a map with keys ChatName, Person_Id and IconUrl, read later by AppAdapter
        // and ItemClickListener.
        List<HashMap<String, Object>> data = new ArrayList<>();

        // Realm's contains matches case-sensitively by default, so searching "ann" does not find a
        // chat named "Ann".
        RealmResults<DydChatData> results = MyUserInfo.realm.where(DydChatData.class).contains("ChatName", code).findAll();
        Log.i("size", String.valueOf(results));
        for (DydChatData c : results) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("ChatName", c.getChatName());
            String Person_Id = null;
            String IconUrl = null;
            // Scans every person and keeps the last one whose Client_Id equals the chat's
            // Conversation_id. With no match, both values stay null: the row gets a null icon URL
            // and tapping it does nothing.
            for (int i = 0; i < c.realmGet$persons().size(); i++) {
                if (c.getConversation_id().equals(c.realmGet$persons().get(i).getClient_Id())) {
                    Person_Id = c.realmGet$persons().get(i).getPerson_Id();
                    IconUrl = c.realmGet$persons().get(i).getIconUrl();
                }
            }
            item.put("Person_Id", Person_Id);
            item.put("IconUrl", IconUrl);
            data.add(item);
        }

        // A new adapter and listener on each search replace the previous results wholesale.
        mAdapter = new AppAdapter(this, data);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new ItemClickListener());
    }

    class AppAdapter extends BaseAdapter {

        private List<HashMap<String, Object>> Lists;
        Context context;
        ViewHolder holder = null;
        private LayoutInflater mInflater;

        public AppAdapter(Context context,
                          List<HashMap<String, Object>> mylists) {
            Lists = mylists;
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return Lists.size();
        }

        public Object getItem(int position) {
            return Lists.get(position);
        }

        /**
         * Uses the position as the id, since the maps carry no stable key.
         */
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("static-access")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row through the ViewHolder kept in its tag, and inflates
            // item_contact only when no row is passed in. holder is a field shared across calls
            // and overwritten each time.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_contact, null);
                holder.name = (TextView) convertView
                        .findViewById(R.id.tv_name);

                holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText((String) Lists.get(position).get("ChatName"));
            String iconurl = (String) Lists.get(position).get("IconUrl");
            // The image is loaded asynchronously through the shared ImageLoader instance into the
            // row's photo view.
            ImageLoader.getInstance().displayImage(iconurl, holder.photo);
            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView photo;
        }
    }

    private final class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            ListView listView = (ListView) parent;
            // getItemAtPosition returns the adapter's getItem, which is the map built in
            // readRealmObject.
            HashMap<String, Object> data = (HashMap<String, Object>) listView
                    .getItemAtPosition(position);
            // Rows with no matching person carry a null Person_Id and are ignored.
            if (data.get("Person_Id") == null) {
                return;
            }
            String Person_Id = data.get("Person_Id").toString();
            Intent intent = new Intent(DYDContactsearch.this, DYDPersonalhomepage.class);

            // DYDPersonalhomepage receives the person id under the key user_id.
            intent.putExtra("user_id", Person_Id);
            startActivity(intent);
        }
    }

}
