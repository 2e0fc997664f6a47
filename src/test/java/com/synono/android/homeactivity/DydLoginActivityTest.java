/*
 * Robolectric tests for the login screen: phone login, social login through QQ, WeChat and Weibo,
 * empty-field and wrong-password errors, and the links to password reset and registration. Helpers
 * open the screen with an optional type extra and fill in the form. LoginSupport's waitFor and the
 * local shakesWithToast let the asynchronous login run on the main looper. Results are read from
 * the userinfo preferences, the latest toast, the next started activity and whether the screen
 * finishes. Social accounts come from sharesdk system properties, which the @After method clears
 * so that no test inherits another's account.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.LoginSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.synono.android.MyUserInfo;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.move.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DydLoginActivityTest {

	/**
	 * A type of 0 leaves the extra out, so the screen sees no type at all rather than an explicit
	 * 0. A type of 1 makes a finished login go on to the home screen.
	 */
	private static DydLoginActivity open(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DydLoginActivity.class);
		if (type != 0) {
			intent.putExtra("type", type);
		}
		return Robolectric.buildActivity(DydLoginActivity.class, intent).setup().get();
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE. This is the preferences file that the login writes the
	 * session and profile into.
	 */
	private static SharedPreferences userinfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0);
	}

	/**
	 * Fills in the phone and password fields and clicks login without waiting for the result. Each
	 * caller then waits for either finishing or a toast.
	 */
	private static DydLoginActivity logIn(int type, String phone, String password) {
		DydLoginActivity activity = open(type);
		type(activity, R.id.phone_land, phone);
		type(activity, R.id.edit_password, password);
		activity.findViewById(R.id.login).performClick();
		return activity;
	}

	/** Runs the main looper a task at a time until the toast shows: whether the view shakes then. */
	private static boolean shakesWithToast(View view, String toast) throws Exception {
		// Allows up to 200 rounds. When the looper is idle, the background request may still be
		// running, so the loop sleeps 50 ms, about 10 s in all. Otherwise it runs a single posted
		// task, so that the check below happens right when the toast appears, while the shake
		// animation is still set on the view.
		for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(50);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		return toast.equals(ShadowToast.getTextOfLatestToast()) && view.getAnimation() != null;
	}

	/** Whether a chat message sent to this IM client id arrives (counted on its chat row). */
	private static boolean receivesChatsAs(String clientId) {
		// A one-element array lets the anonymous callback pass the created conversation back to
		// this method.
		final AVIMConversation[] conv = new AVIMConversation[1];
		// A second IM client, named after clientId, opens a conversation with clientId. Idling the
		// looper lets its callback fill conv[0] before the conversation is used.
		AVIMClient.getInstance("friend-of-" + clientId).createConversation(Arrays.asList(clientId), "chat", null,
				new AVIMConversationCreatedCallback() {
					@Override
					public void done(AVIMConversation conversation, AVIMException e) {
						conv[0] = conversation;
					}
				});
		shadowOf(Looper.getMainLooper()).idle();
		// Seeds a chat row for that conversation with a count of 0, inside a Realm transaction. A
		// client logged in under clientId is expected to raise the count when the message arrives.
		MyUserInfo.realm.beginTransaction();
		DydChatData chat = MyUserInfo.realm.createObject(DydChatData.class);
		chat.setConversation_id(conv[0].getConversationId());
		chat.setMsgCount(0);
		MyUserInfo.realm.commitTransaction();
		AVIMTextMessage message = new AVIMTextMessage();
		message.setText("hi");
		conv[0].sendMessage(message, new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		// Returns true only when exactly one message was counted, which needs the login to have
		// opened an IM client under clientId.
		return chat.getMsgCount() == 1;
	}

	@After
	public void noSocialAccounts() {
		System.clearProperty("sharesdk.QQ");
		System.clearProperty("sharesdk.Wechat");
		System.clearProperty("sharesdk.SinaWeibo");
	}

	@Test
	public void phoneLoginStoresTheProfileOpensTheChatClientAndGoesBack() throws Exception {
		DydLoginActivity activity = logIn(0, "13800000001", "move123");
		// The login finishes asynchronously, and the screen finishing marks the point at which the
		// profile has been stored.
		waitFor(activity::isFinishing);
		SharedPreferences sp = userinfo();
		assertFalse(sp.getString("token", "").isEmpty());
		assertEquals("a1b2c3d4e5f60001", sp.getString("session_id", ""));
		assertEquals("xiaoming", sp.getString("username", ""));
		assertEquals("1", sp.getString("gender", ""));
		assertEquals("Beijing", sp.getString("city", ""));
		assertTrue(sp.getString("image", "").endsWith("user1.png"));
		assertEquals("欢迎您,xiaoming", ShadowToast.getTextOfLatestToast());
		// With no type extra, a finished login only closes the screen and starts no other
		// activity.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertTrue(receivesChatsAs("a1b2c3d4e5f60001"));
	}

	@Test
	public void aFailedProfileStillKeepsTheSession() throws Exception {
		// Takes the user/info/ entry out of routes() for this test and puts it back in the finally
		// block, so later tests still get a profile even if the wait fails. The session from the
		// login call must still be kept.
		Object profile = routes().remove("user/info/");
		try {
			waitFor(logIn(0, "13800000001", "move123")::isFinishing);
		} finally {
			routes().put("user/info/", profile);
		}
		assertFalse(userinfo().getString("token", "").isEmpty());
		assertEquals("a1b2c3d4e5f60001", userinfo().getString("session_id", ""));
	}

	@Test
	public void typeOneGoesToTheHomeScreen() throws Exception {
		DydLoginActivity activity = logIn(1, "13800000002", "run456");
		waitFor(activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		// With type 1, the login goes on to the home screen, and the welcome toast uses the second
		// account's name.
		assertEquals(DydHomeMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("欢迎您,xiaohong", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFieldsShowTheToastAndShake() throws Exception {
		DydLoginActivity activity = open(0);
		type(activity, R.id.phone_land, "13800000001");
		activity.findViewById(R.id.login).performClick();
		// Only the phone is typed, so the empty password alone must bring up the toast and make
		// the login button shake.
		assertTrue(shakesWithToast(activity.findViewById(R.id.login), "用户名或者密码不能为空"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() throws Exception {
		DydLoginActivity activity = logIn(0, "13800000001", "wrong");
		assertTrue(shakesWithToast(activity.findViewById(R.id.login), "用户名或密码错误"));
		assertFalse(activity.isFinishing());
		// An empty token shows that the refused login stored no session.
		assertEquals("", userinfo().getString("token", ""));
	}

	/** A new QQ, WeChat or Weibo account logs in through social/login/ and is asked its gender first. */
	@Test
	public void socialLoginOfANewAccountAsksForTheGender() throws Exception {
		int[] buttons = {R.id.img_qq, R.id.img_weixin, R.id.img_weibo};
		String[] platforms = {"QQ", "Wechat", "SinaWeibo"};
		String[] sources = {"qq", "weixin", "weibo"};
		// Each pass sets the sharesdk property for one platform to an openid built from newPhone()
		// followed by a name after the comma. It then clicks that platform's button and expects
		// the gender screen next.
		for (int i = 0; i < 3; i++) {
			System.setProperty("sharesdk." + platforms[i], "openid-" + newPhone() + ",Tom");
			DydLoginActivity activity = open(0);
			click(activity, buttons[i]);
			waitFor(activity::isFinishing);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(DydCreate_SexActivity.class.getName(), next.getComponent().getClassName());
			SharedPreferences sp = userinfo();
			assertEquals(sources[i], sp.getString("social_source", ""));
			assertEquals("true", sp.getString("is_social", ""));
			// A social account is stored with social_source naming its platform, is_social set to
			// "true" and gender "0". Its session_id must also receive chats.
			assertEquals("0", sp.getString("gender", ""));
			assertTrue(receivesChatsAs(sp.getString("session_id", "")));
		}
	}

	@Test
	public void aCancelledSocialLoginStaysOnTheScreen() {
		DydLoginActivity activity = open(0);
		// No sharesdk.QQ property is set here, so the authorisation comes back cancelled, the
		// auth_cancel toast shows and the screen stays open.
		click(activity, R.id.img_qq);
		assertEquals(activity.getString(R.string.auth_cancel), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void forgetPasswordOpensTheResetWithTheTypedPhone() {
		DydLoginActivity activity = open(0);
		type(activity, R.id.phone_land, "13800000003");
		click(activity, R.id.forgetpassword);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDRegisterAcrivity.class.getName(), next.getComponent().getClassName());
		// The phone typed on the login screen is handed to the reset screen as the phone extra.
		assertEquals("13800000003", next.getStringExtra("phone"));
	}

	@Test
	public void registerOpensTheRegistrationAndCloseFinishes() {
		DydLoginActivity activity = open(0);
		click(activity, R.id.register);
		assertEquals(DYDSetPasswordActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The vs_lift control closes the screen.
		click(activity, R.id.vs_lift);
		assertTrue(activity.isFinishing());
	}
}
