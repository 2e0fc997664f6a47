/*
 * Exercises the shared framework code. It tests page and bean JSON parsing, the ActivityManager
 * stack's back and clear rules, and a BaseActivity subclass: its view lookup, its action-bar left
 * text, and its removal from the stack when it is destroyed.
 */
package com.synono.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.synono.android.framework.activitys.ActivityManager;
import com.synono.android.framework.activitys.BaseActivity;
import com.synono.android.framework.beans.BaseSerializableBean;
import com.synono.android.framework.beans.page.Page;
import com.synono.android.framework.common.paser.FastJsonPaser;
import com.synono.android.framework.utils.JSONUtils;
import com.synono.android.move.R;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

	/**
	 * The element type that parsePage fills from each list entry.
	 */
	public static class Item {
		public String name;
	}

	public static class Reply extends BaseSerializableBean {
		public int status;
		public String message;
	}

	/**
	 * Empty subclasses let the stack checks tell entries apart by class.
	 */
	public static class First extends BaseActivity {
	}

	public static class Second extends BaseActivity {
	}

	/** sets its layout after super.onCreate, under a theme with an action bar */
	public static class Screen extends BaseActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The theme is set before super.onCreate and the layout after it.
			setTheme(R.style.Theme_AppCompat_Light);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.base_actionbar_layout);
		}
	}

	@Test
	public void parsePageReadsPagingAndList() {
		Page<Item> page = FastJsonPaser.parsePage("{\"currentPage\":2,\"countRecord\":3,\"countPage\":2,"
				+ "\"onePageCount\":2,\"list\":[{\"name\":\"a\"}]}", Item.class);
		assertEquals(2, page.getCountPage());
		assertEquals("a", page.getList().get(0).name);
		// Paging data with only currentPage and an empty list gives null rather than an empty
		// page.
		assertNull(FastJsonPaser.parsePage("{\"currentPage\":1,\"list\":[]}", Item.class));
	}

	@Test
	public void jsonUtilsParsesIntoTheGivenBean() {
		Reply reply = (Reply) JSONUtils.parse("{\"status\":1,\"message\":\"ok\"}", Reply.class);
		assertEquals(1, reply.status);
		assertEquals("ok", reply.message);
	}

	@Test
	public void backFinishesTheTopAndRemoveAllKeepsTheNamedClass() {
		BaseActivity first = Robolectric.buildActivity(First.class).get();
		BaseActivity second = Robolectric.buildActivity(Second.class).get();
		BaseActivity third = Robolectric.buildActivity(Second.class).get();
		ActivityManager manager = ActivityManager.getInstance();
		// Clearing with null first keeps entries from other tests out of the stack.
		manager.removeAllActivity(null);
		manager.pushActivity(first);
		// back with only one activity on the stack does not finish it.
		manager.back();
		assertFalse(first.isFinishing());
		manager.pushActivity(second);
		manager.pushActivity(third);
		// back with three entries finishes the top one, third, which leaves second at index 1.
		manager.back();
		assertTrue(third.isFinishing());
		assertTrue(ActivityManager.isActivity(1, Second.class));
		// Finishes every entry except those of the named class, so second finishes and first stays
		// at index 0.
		manager.removeAllActivity(First.class);
		assertTrue(second.isFinishing());
		assertFalse(first.isFinishing());
		assertTrue(ActivityManager.isActivity(0, First.class));
	}

	@Test
	public void aScreenFindsItsShownViewsSetsItsBarAndLeavesTheStackWhenDestroyed() {
		ActivityManager.getInstance().removeAllActivity(null);
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		Screen screen = controller.get();
		// The $ helper returns the same view object that findViewById returns.
		assertSame(screen.findViewById(R.id.tv_title), screen.$.getTextView(R.id.tv_title));
		screen.setLeft("返回", null);
		assertEquals("返回", ((TextView) screen.actionBar.getCustomView().findViewById(R.id.tv_left)).getText().toString());
		assertTrue(ActivityManager.isActivity(0, Screen.class));
		// Destroying the screen takes it off the stack, so index 0 no longer holds a Screen.
		controller.destroy();
		assertFalse(ActivityManager.isActivity(0, Screen.class));
	}
}
