/*
 * Tests DYDSystemSettingsActivity under Robolectric for a user made fresh by
 * DYDPersonalsettingsActivityTest.newUser at the start of each test. The tests cover the update
 * check, where each row leads, the friends-circle network choice, feedback reaching the server,
 * and logging out. open keeps the screen under test in the settings field and click reads from
 * that field, so open must run before click. Feedback is confirmed on the server's side through
 * reflection. Log-out is confirmed against shared preferences, Realm and the home screen's menu.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.newUser;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.prefs;
import static com.synono.android.homeactivity.DYDPersonalsettingsActivityTest.text;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Settings, as the home menu opens them for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class DYDSystemSettingsActivityTest {

	/**
	 * Set by each call of open; click and the assertions read the most recently opened settings
	 * screen from here.
	 */
	private DYDSystemSettingsActivity settings;

	private DYDSystemSettingsActivity open() throws Exception {
		settings = Robolectric.buildActivity(DYDSystemSettingsActivity.class).setup().get();
		return settings;
	}

	/** clicks the row; gives the class of the screen it opens */
	private String click(int row) {
		settings.findViewById(row).performClick();
		// getNextStartedActivity consumes the Intent, so each click sees only the screen its own
		// row started; a row that starts nothing gives a NullPointerException here.
		return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
	}

	/** the update screen after the check the settings screen runs for this app version */
	private UpdateActivity checkUpdate(String version) throws Exception {
		newUser();
		// A fresh Updatas object clears any update result an earlier check left behind, so the
		// wait below passes only once this screen's own check has filled it.
		MyUserInfo.updatas = new MyUserInfo.Updatas();
		// The version reported as current decides the outcome: "1.0" is offered the newer release,
		// and "1.1" is told it is up to date.
		MyUserInfo.current_version = version;
		open();
		waitFor(() -> MyUserInfo.updatas.getUpdate() != null);
		settings.findViewById(R.id.update).performClick();
		// The Intent the update row started is used to build the real UpdateActivity, whose text
		// views are then read.
		return Robolectric.buildActivity(UpdateActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
	}

	@Test
	public void aNewerVersion() throws Exception {
		UpdateActivity update = checkUpdate("1.0");
		assertEquals("约运动更快，个人资料可改地区和签名", text(update, R.id.update_content));
		assertEquals("http://api.example/media/move-1.1.apk", text(update, R.id.update_url));
	}

	@Test
	public void noNewerVersion() throws Exception {
		UpdateActivity update = checkUpdate("1.1");
		assertEquals("已是最新版本", text(update, R.id.update_content));
		// With no newer version the update URL view is left empty.
		assertEquals("", text(update, R.id.update_url));
	}

	@Test
	public void rowsOpenTheirScreens() throws Exception {
		newUser();
		open();
		assertEquals(DYDModifypwActivity.class.getName(), click(R.id.dydpassword));
		assertEquals(DYDPrivacyActivity.class.getName(), click(R.id.Privacy));
		// The class name returned by click is turned back into an Intent, so the about screen can
		// be built and its title checked.
		DYDDongAboutActivity about = Robolectric.buildActivity(DYDDongAboutActivity.class,
				new Intent().setClassName(settings, click(R.id.about))).setup().get();
		assertEquals("关于动一动", text(about, R.id.textview));
		assertEquals(DYDAccountSecurity.class.getName(), click(R.id.acse));
		// The account-security row finishes the settings screen as it opens the next one.
		assertTrue(settings.isFinishing());
		// The security screen is built on its own, and its password row also leads to
		// DYDModifypwActivity.
		DYDAccountSecurity security = Robolectric.buildActivity(DYDAccountSecurity.class).setup().get();
		security.findViewById(R.id.dydpassword).performClick();
		assertEquals(DYDModifypwActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSocialUserHasNoPassword() throws Exception {
		newUser();
		// An is_social preference of "true" marks a third-party user. For this user the password
		// row only shows a toast and starts nothing.
		prefs().edit().putString("is_social", "true").commit();
		open().findViewById(R.id.dydpassword).performClick();
		assertEquals("您是第三方用户不需要修改密码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void friendsCircleNetwork() throws Exception {
		newUser();
		open().findViewById(R.id.Circleoffriends).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.popwin_supplier_list_lv);
		// Clicks the second entry of the network popup; the chosen label then shows in the friends
		// row and the popup is dismissed.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("仅Wi-Fi", text(settings, R.id.friends));
		assertFalse(popup.isShowing());
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		newUser();
		open();
		DYDfeedbackActivity feedback = Robolectric.buildActivity(DYDfeedbackActivity.class,
				new Intent().setClassName(settings, click(R.id.feedback))).setup().get();
		// System.nanoTime makes the text unique, so the server check cannot match a complaint left
		// by an earlier run.
		final String words = "请加上羽毛球场 " + System.nanoTime();
		((EditText) feedback.findViewById(R.id.feedback)).setText(words);
		feedback.findViewById(R.id.chaungjian).performClick();
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		// The feedback screen finishes before the request is known to have landed, so the test
		// waits for the server's complaints list to contain the words.
		waitFor(() -> complaints().toString().contains(words));
	}

	/** what the server stored as complaints, read from the server's class (not the sandbox's copy) */
	private static List<?> complaints() throws Exception {
		// getDeclaredMethod finds items even though it is not public, and setAccessible allows the
		// call. invoke with a null receiver works because the method is static, and the result is
		// cast unchecked to List<?>.
		java.lang.reflect.Method items = Class.forName("backend.Backend", true, ClassLoader.getSystemClassLoader())
				.getDeclaredMethod("items", String.class);
		items.setAccessible(true);
		return (List<?>) items.invoke(null, "complaints");
	}

	@Test
	public void logOut() throws Exception {
		newUser();
		// A signature, a background and a chat row are planted first so that log-out can be seen
		// clearing both the preferences and Realm's chat data.
		prefs().edit().putString("sign", "Let's play").putString("background", "http://api.example/media/background.png").commit();
		MyUserInfo.realm.beginTransaction();
		MyUserInfo.realm.createObject(DydChatData.class).setConversation_id("room-1");
		MyUserInfo.realm.commitTransaction();
		// the home screen under the settings, its menu showing the user
		ActivityController<DydHomeMainActivity> home = Robolectric.buildActivity(DydHomeMainActivity.class).setup().pause();
		assertEquals(prefs().getString("username", ""), text(home.get(), R.id.personal_name));
		assertEquals("Let's play", text(home.get(), R.id.autograph));
		open();
		assertEquals("退出", text(settings, R.id.tuichu));
		// The log-out row starts DydLoginActivity, finishes settings, empties the preferences and
		// deletes every DydChatData row.
		assertEquals(DydLoginActivity.class.getName(), click(R.id.person_login));
		assertTrue(settings.isFinishing());
		assertTrue(prefs().getAll().isEmpty());
		assertEquals(0, MyUserInfo.realm.where(DydChatData.class).findAll().size());
		// Settings opened again show the login label on that row instead of the log-out one.
		assertEquals("登录", text(open(), R.id.tuichu));
		// back on the home screen, the menu is empty
		home.resume();
		assertEquals("", text(home.get(), R.id.personal_name));
		assertEquals("", text(home.get(), R.id.autograph));
	}
}
