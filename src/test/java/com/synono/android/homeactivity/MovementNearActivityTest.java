package com.synono.android.homeactivity;

import static com.synono.android.homefragment.DydNearbyFragment2Test.launch;
import static com.synono.android.homefragment.DydNearbyFragment2Test.login;
import static com.synono.android.homefragment.DydNearbyFragment2Test.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.MyUserInfo;
import com.synono.android.adapter.DydMovementNearAdapter;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The nearby invitations as a screen (the discover tab's tile), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MovementNearActivityTest {
	private MovementNearActivity activity;

	@After
	public void tearDown() {
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();
	}

	private RecyclerView list() {
		RecyclerView rv = ((SuperRecyclerView) activity.findViewById(R.id.lv)).getRecyclerView();
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 20000);
		return rv;
	}

	/** the shown card whose notice contains text, or null */
	private View card(String text) {
		RecyclerView rv = list();
		for (int i = 0; i < rv.getChildCount(); i++) {
			if (((TextView) rv.getChildAt(i).findViewById(R.id.txt_gonggao)).getText().toString().contains(text)) {
				return rv.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void listsEverySportPageByPageAndRefreshes() throws Exception {
		for (int i = 0; i < 10; i++) {
			launch("laowang", "ride789", "1", "0", "0");
		}
		login("xiaohong", "run456");
		activity = Robolectric.buildActivity(MovementNearActivity.class).setup().get();
		// the first page fills the screen, the end of the list asks for the next
		waitFor(() -> list().getAdapter().getItemCount() > 10);
		assertEquals("公告:周六上午踢球，欢迎加入",
				((TextView) list().getChildAt(0).findViewById(R.id.txt_gonggao)).getText().toString());
		waitFor(() -> card("一起游泳") != null && card("晨跑五公里") != null);

		String conv = launch("xiaoming", "move123", "1", "0", "0");
		SwipeRefreshLayout pull = ((SuperRecyclerView) activity.findViewById(R.id.lv)).getSwipeToRefresh();
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
		waitFor(() -> card(conv) != null);
	}

	@Test
	public void joinOpensTheGroupChat() throws Exception {
		String conv = launch("xiaoming", "move123", "1", "0", "0");
		login("laowang", "ride789");
		activity = Robolectric.buildActivity(MovementNearActivity.class).setup().get();
		waitFor(() -> card(conv) != null);
		DydMovementNearAdapter.Utils.lastClickTime = 0;
		card(conv).findViewById(R.id.btn_jiaru).performClick();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(conv, chat.getStringExtra(Constants.CONVERSATION_ID));
		DydChatData row = MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conv).findAll().get(0);
		assertEquals("Chaoyang Sports Park", row.getChatName());
	}

	@Test
	public void backCloses() {
		activity = Robolectric.buildActivity(MovementNearActivity.class).setup().get();
		activity.findViewById(R.id.vs_lift).performClick();
		assertTrue(activity.isFinishing());
	}
}
