/*
 * Tests the interests picker opened from the profile. Chosen tags are chips in one FlowLayout, and
 * offered tags are TextViews in another. The preset "hobby" pref decides the starting chips.
 * Saving writes the chips to the prefs and, after a while, to the server. A fourth tag and an
 * empty custom tag are refused with toasts.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.newUser;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.open;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.prefs;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.server;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static com.synono.android.homeactivity.LoginSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.synono.android.move.R;
import com.synono.android.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My interests, from my profile: chosen in a FlowLayout, at most three. */
@RunWith(RobolectricTestRunner.class)
public class DYDPersonalInterestsActivityTest {

	/**
	 * open sets both fields for the helpers and tests that follow.
	 */
	private FlowLayout chosen, offered;

	private DYDPersonalInterestsActivity open(String hobby) throws Exception {
		// The hobby is set before the profile is built, so the picker starts from it.
		prefs().edit().putString("hobby", hobby).commit();
		DYDPersonalsettingsActivity profile = Robolectric.buildActivity(DYDPersonalsettingsActivity.class).setup().get();
		DYDPersonalInterestsActivity a = Robolectric.buildActivity(DYDPersonalInterestsActivity.class,
				DYDPersonalsettingsActivityTest.open(profile, R.id.me_aihao)).setup().get();
		chosen = (FlowLayout) a.findViewById(R.id.id_flowlayout);
		offered = (FlowLayout) a.findViewById(R.id.flowlayout);
		return a;
	}

	/** the offered tag with that text */
	private TextView offered(String tag) {
		for (int i = 0; i < offered.getChildCount(); i++) {
			if (((TextView) offered.getChildAt(i)).getText().toString().equals(tag)) {
				return (TextView) offered.getChildAt(i);
			}
		}
		// Fails naming the tag when it isn't offered.
		throw new AssertionError(tag);
	}

	@Test
	public void myInterests() throws Exception {
		final String token = newUser();
		DYDPersonalInterestsActivity a = open("足球");
		assertEquals(1, chosen.getChildCount());
		// An offered tag already chosen can't be clicked again.
		assertFalse(offered("足球").isClickable());
		offered("游泳").performClick();
		assertEquals(2, chosen.getChildCount());
		a.findViewById(R.id.linar_queding).performClick();
		waitForToast("设置完成");
		assertTrue(a.isFinishing());
		// Chosen tags are saved joined by single spaces, in the order chosen.
		assertEquals("足球 游泳", prefs().getString("hobby", ""));
		// The server is updated asynchronously, so it is polled.
		waitFor(() -> server(token).getString("hobby").equals("足球 游泳"));
	}

	@Test
	public void atMostThreeAndChipsComeOff() throws Exception {
		newUser();
		DYDPersonalInterestsActivity a = open("");
		offered("网球").performClick();
		offered("骑行").performClick();
		((EditText) a.findViewById(R.id.name_edit)).setText("攀岩");
		// A typed custom tag becomes the third chip.
		a.findViewById(R.id.btn_ok).performClick();
		assertEquals(3, chosen.getChildCount());
		offered("跑步").performClick();
		assertEquals("最多只能添加三个标签！", ShadowToast.getTextOfLatestToast());
		// The fourth tag is refused, and the chip count stays at three.
		assertEquals(3, chosen.getChildCount());
		chosen.getChildAt(0).findViewById(R.id.img_cha).performClick();
		assertEquals(2, chosen.getChildCount());
		// Removing the first chip (网球) makes its offered tag clickable again.
		assertTrue(offered("网球").isClickable());
	}

	@Test
	public void anEmptyCustomTagIsRefused() throws Exception {
		newUser();
		DYDPersonalInterestsActivity a = open("");
		a.findViewById(R.id.btn_ok).performClick();
		assertEquals("输入的运动不能为空！", ShadowToast.getTextOfLatestToast());
		// No chip is added for an empty entry.
		assertEquals(0, chosen.getChildCount());
	}
}
