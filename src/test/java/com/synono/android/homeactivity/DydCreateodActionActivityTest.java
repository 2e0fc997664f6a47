/*
 * Tests the second step of creating an invitation. Each test reaches it through the first step's
 * helpers, sets a venue, a position or a route, adds pictures and text, publishes, and follows the
 * result into the chat screen, the server's nearby list, the share record and the friend circle.
 * Pictures move through the static Bimp lists that this screen, the album screen and the photo
 * viewer share, so an @After clears them and MyUserInfo.Tagname. A local ContentProvider plays the
 * device album, and waitFor advances the looper's clock while the screens' work completes.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.DYDPersonalheadAcrivityTest.shoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.MyUserInfo;
import com.synono.android.chat.activity.AVBaseActivity;
import com.synono.android.chat.activity.AVChatActivity;
import com.synono.android.chat.utils.Constants;
import com.synono.android.chatDB.DydChatData;
import com.synono.android.framework.utils.NetUtil;
import com.synono.android.homefragment.DydNearbyFragment2;
import com.synono.android.move.R;
import com.synono.android.move.pic.Bimp;
import com.synono.android.widget.ImagePagerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

@RunWith(RobolectricTestRunner.class)
public class DydCreateodActionActivityTest {

	/** the device's album: two pictures */
	public static class Album extends ContentProvider {
		/**
		 * Paths the next query returns, one row each; it must be set before setupContentProvider
		 * and before the album screen queries. It is static because Robolectric creates the
		 * provider instance itself.
		 */
		static String[] paths;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the uri, selection and order and returns one row per path; MatrixCursor.addRow
		 * needs as many values as columns, so a projection of other than exactly one column makes
		 * it throw.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			for (String p : paths) {
				c.addRow(new Object[] {p});
			}
			return c;
		}

		/**
		 * The album is read only: the remaining operations change nothing and return null or 0.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Controller of the screen last opened by open, kept so pickPictures and the camera test can
	 * move it through pause, stop and restart.
	 */
	private ActivityController<DydCreateodActionActivity> controller;

	@After
	public void reset() {
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.drrTemp.clear();
		Bimp.max = 0;
		MyUserInfo.Tagname = "football";
	}

	/** idles the main looper (its clock too) until the condition holds, for up to 10 s */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is checked before each round, so one that already holds costs no idling;
		// each round advances the looper clock 20 ms and sleeps 30 ms, and the last check fails
		// with "timed out".
		for (int i = 0; i < 200 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(30);
		}
		assertTrue("timed out", condition.call());
	}

	/** step 2 as step 1 opens it (tomorrow, anyone, for a sport), with the venues near the venue loaded */
	private DydCreateodActionActivity open(String venue, String type) throws Exception {
		// Step 2 is built from the intent step 1 actually starts, so it gets the extras step 1
		// sets for tomorrow's date; the controller is kept for later lifecycle moves.
		Dydcreate_an_invitation first = Dydcreate_an_invitationTest.open(venue, type);
		Dydcreate_an_invitationTest.tomorrow(first);
		first.findViewById(R.id.Nextstep).performClick();
		controller = Robolectric.buildActivity(DydCreateodActionActivity.class, shadowOf(first).getNextStartedActivity()).setup();
		return controller.get();
	}

	private static RecyclerView venues(Activity activity) {
		// Measures and lays out the RecyclerView inside the SuperRecyclerView at 480 by 2000,
		// because without layout it binds no view holders and findViewHolderForAdapterPosition
		// returns null.
		RecyclerView recycler = ((SuperRecyclerView) activity.findViewById(R.id.list_create)).getRecyclerView();
		recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		recycler.layout(0, 0, 480, 2000);
		return recycler;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** taps a venue of the list */
	private static void pickVenue(Activity activity, int position) throws Exception {
		// Waits until the adapter holds more than position items, since the venues may not be
		// loaded yet when the screen opens.
		waitFor(() -> venues(activity).getAdapter().getItemCount() > position);
		venues(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radiobutton1).performClick();
	}

	/** picks the album's pictures through the picture dialog and comes back to the screen */
	private void pickPictures(DydCreateodActionActivity activity) throws Exception {
		// Copies two image files into the cache directory under the names the Album returns, so
		// the album screen can decode real files.
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		Album.paths = new String[] {new File(dir, "a.png").getPath(), new File(dir, "b.png").getPath()};
		Files.copy(new File("stubs/backend/media/venue1.png").toPath(), new File(Album.paths[0]).toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(new File("stubs/backend/media/user2.png").toPath(), new File(Album.paths[1]).toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Registers the album under the MediaStore authority media, so the album screen's media
		// query reaches it.
		Robolectric.setupContentProvider(Album.class, "media");
		activity.findViewById(R.id.phone_imgbtn).performClick();
		// Idling lets the picture dialog show before getLatestDialog looks it up.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
		DydPicActivity album = Robolectric.buildActivity(DydPicActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.pic_grid);
		// Selects the first two grid cells; no view is passed, only positions and ids.
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		album.findViewById(R.id.pic_ok).performClick();
		// Cycling the lifecycle runs the screen's restart and resume with the picks in Bimp; the
		// wait then holds until two bitmaps are loaded and the picture row is visible.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> Bimp.bmp.size() == 2 && activity.findViewById(R.id.linear_gridview).getVisibility() == View.VISIBLE);
	}

	/**
	 * Fills the text, sets the terms box and taps publish; any refusal shows as a toast right
	 * after the click.
	 */
	private static void publish(Activity activity, String text, boolean terms) {
		((EditText) activity.findViewById(R.id.cj_content)).setText(text);
		((CheckBox) activity.findViewById(R.id.chack_tiaokuan)).setChecked(terms);
		activity.findViewById(R.id.button_establish).performClick();
	}

	/** the invitation of the nearby list (sport tag) with this text */
	private static JSONObject nearby(String tag, String text) throws Exception {
		// Asks the server for page 1 of the nearby list of the sport and looks for the welcome
		// message; null means the invitation is not on that page.
		JSONArray rows = new JSONObject(NetUtil.create_invent("", 1, tag, "1", "0", "0")).getJSONArray("results");
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getString("wel_message").equals(text)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** the chat the screen opened when done */
	private static String chat(Activity activity) throws Exception {
		// peek leaves the started intent queued for getNextStartedActivity; the screen must also
		// be finishing once it opens the chat.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return chat.getStringExtra(Constants.CONVERSATION_ID);
	}

	/** the card of the home's nearby list (the sport of MyUserInfo.Tagname) whose notice holds text */
	private static View card(String text) throws Exception {
		// Hosts the nearby fragment in a bare activity and commits with commitNow so its view
		// exists at once.
		AVBaseActivity home = Robolectric.buildActivity(AVBaseActivity.class).setup().get();
		DydNearbyFragment2 nearby = new DydNearbyFragment2();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nearby).commitNow();
		View[] found = new View[1];
		waitFor(() -> {
			RecyclerView rv = ((SuperRecyclerView) nearby.getView().findViewById(R.id.lv)).getRecyclerView();
			// Each round lays the list out again at 1080 by 20000, since rows arrive while the
			// fragment loads; child 0 is not checked, and the last matching row wins.
			rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
			rv.layout(0, 0, 1080, 20000);
			for (int i = 1; i < rv.getChildCount(); i++) {
				if (((TextView) rv.getChildAt(i).findViewById(R.id.txt_gonggao)).getText().toString().contains(text)) {
					found[0] = rv.getChildAt(i);
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void anInvitationAtAVenueShowsInTheNearbyListWithItsPhotos() throws Exception {
		DydCreateodActionActivity activity = open("1", "swimming");
		pickVenue(activity, 0);
		// The first venue near venue "1" for swimming must be the one whose name the stored chat
		// later carries.
		assertEquals("Riverside Pool", ((TextView) venues(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_create)).getText().toString());
		pickPictures(activity);
		String text = "周日下午游泳 " + System.nanoTime();
		publish(activity, text, true);

		String conversation = chat(activity);
		assertEquals("Riverside Pool", MyUserInfo.realm.where(DydChatData.class).equalTo("Conversation_id", conversation).findAll().get(0).getChatName());
		// An empty Bimp.drr after publishing shows the screen cleared the picked pictures.
		assertTrue(Bimp.drr.isEmpty());
		// Set before card, which builds the nearby fragment for the sport in Tagname.
		MyUserInfo.Tagname = "swimming";
		View card = card(text);
		assertEquals("Riverside Pool", ((TextView) card.findViewById(R.id.txt_mingzi)).getText().toString());
		card.findViewById(R.id.photos_create).performClick();
		// The card's photo tap is read through the step screen's shadow, which sees this start
		// too.
		Intent photos = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), photos.getComponent().getClassName());
		// Both album pictures must come back as image urls of the invitation.
		assertEquals(2, photos.getStringArrayListExtra("imgurls").size());
	}

	@Test
	public void aPhotoFromTheCameraIsPublishedWithTheInvitation() throws Exception {
		DydCreateodActionActivity activity = open("1", "swimming");
		pickVenue(activity, 0);
		activity.findViewById(R.id.phone_imgbtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.photograph_btn).performClick();
		// the camera's answer reaches the stopped screen before it restarts (an app targeting an SDK below 30)
		controller.pause().stop();
		// shoot answers the camera request while the screen is stopped and returns the shot's uri.
		Uri shot = shoot(activity);
		controller.restart().start().resume();
		waitFor(() -> Bimp.bmp.size() == 1 && activity.findViewById(R.id.linear_gridview).getVisibility() == View.VISIBLE);
		// The path kept in Bimp.drr must be the shot's own path.
		assertEquals(shot.getPath(), Bimp.drr.get(0));
		String text = "晨泳 " + System.nanoTime();
		publish(activity, text, true);

		chat(activity);
		MyUserInfo.Tagname = "swimming";
		card(text).findViewById(R.id.photos_create).performClick();
		assertEquals(1, shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("imgurls").size());
	}

	@Test
	public void anInvitationAtAChosenPositionIsPostedToTheCircleAndShared() throws Exception {
		DydCreateodActionActivity activity = open("1", "basketball");
		assertEquals("选择位置创建", text(activity, R.id.Positioncreation));
		activity.findViewById(R.id.Selectlocation).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		DYDPositionCreationActivity picker = Robolectric.buildActivity(DYDPositionCreationActivity.class, pick).setup().get();
		// the user moves the map to a court about 1.8 km away
		((MapView) picker.findViewById(R.id.position_map)).getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.925, 116.42), 16));
		// The picker fills its address only after the map settles, so the test waits for the
		// expected text.
		waitFor(() -> text(picker, R.id.position_address).equals("北京市东城区天安门广场"));
		picker.findViewById(R.id.position_ok).performClick();
		assertTrue(picker.isFinishing());
		// Robolectric does not deliver the picker's result by itself; receiveResult hands the
		// picker's result intent to the step screen as the answer to the pick request.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("北京市东城区天安门广场", text(activity, R.id.Positioncreation));
		// The distance between the venue and the chosen point, which the screen shows with two
		// decimals.
		assertEquals("1.76 km", text(activity, R.id.txt_nunber));

		((ToggleButton) activity.findViewById(R.id.dongyou_share)).setChecked(true);
		// The toggle and the WeChat button ask for the invitation to be posted to the friend
		// circle and shared.
		activity.findViewById(R.id.weixin_share).performClick();
		String text = "三对三篮球 " + System.nanoTime();
		publish(activity, text, true);

		chat(activity);
		JSONObject invitation = nearby("basketball", text);
		assertEquals("北京市东城区天安门广场", invitation.getString("locale"));
		assertEquals("116.42", invitation.getString("longitude"));
		// The last entry of ShareSDK.shared is taken as this invitation's share.
		Platform.ShareParams shared = ShareSDK.shared.get(ShareSDK.shared.size() - 1);
		assertEquals("Wechat", shared.platform);
		assertEquals(text, shared.text);
		assertTrue(shared.url.startsWith("http://api.example/1.0/share/"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The first post on page 1 of the friend circle must carry the invitation's text.
		JSONArray posts = new JSONObject(NetUtil.dydfridends(activity.token, 1)).getJSONArray("results");
		assertEquals(text, posts.getJSONObject(0).getString("comment"));
	}

	@Test
	public void aRunFollowsThePlannedRoute() throws Exception {
		DydCreateodActionActivity activity = open("1", "running");
		assertEquals("规划我的线路", text(activity, R.id.Positioncreation));
		// Running takes a route rather than a venue, so the venue list is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.listofvenues).getVisibility());
		activity.findViewById(R.id.Selectlocation).performClick();
		Intent route = shadowOf(activity).getNextStartedActivity();
		assertEquals(DYDPlanningRouteActy.class.getName(), route.getComponent().getClassName());
		assertEquals("7", route.getStringExtra("roadmap"));
		// Answers as the route planner would: start and end addresses and a comma list of latitude
		// and longitude pairs, which the server must store unchanged as track_points.
		shadowOf(activity).receiveResult(route, Activity.RESULT_OK, new Intent()
				.putExtra("plannstr", "39.915,116.404,39.925,116.420").putExtra("staddress", "天安门").putExtra("endaddress", "东单"));
		assertEquals("天安门", text(activity, R.id.starting_point));
		String text = "环城跑 " + System.nanoTime();
		publish(activity, text, true);

		chat(activity);
		JSONObject invitation = nearby("running", text);
		assertEquals("39.915,116.404,39.925,116.420", invitation.getString("track_points"));
		assertEquals("东单", invitation.getJSONObject("track_location").getString("end_location"));
	}

	@Test
	public void aPickedPictureCanBeViewedAndTakenOut() throws Exception {
		DydCreateodActionActivity activity = open("1", "football");
		pickPictures(activity);
		((GridView) activity.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(0, view.getIntExtra("ID", -1));
		PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, view).setup().get();
		// Deleting in the viewer removes a.png from Bimp.drr, leaving only b.png.
		photo.findViewById(R.id.photo_del).performClick();
		assertEquals(1, Bimp.drr.size());
		assertTrue(Bimp.drr.get(0).endsWith("b.png"));
		// After the restart the screen rebuilds the grid from Bimp, and with one picture left its
		// adapter is expected to report 2 items.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> ((GridView) activity.findViewById(R.id.noScrollgridview)).getAdapter().getCount() == 2);
	}

	@Test
	public void theAlbumAddsNoMoreThanSixPictures() throws Exception {
		open("1", "football");
		// Five picked pictures leave room for one, so the second album tap is refused with the
		// toast and only a.jpg is added, making six.
		for (int i = 0; i < 5; i++) {
			Bimp.drr.add("/sdcard/DCIM/" + i + ".jpg");
		}
		Album.paths = new String[] {"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"};
		Robolectric.setupContentProvider(Album.class, "media");
		DydPicActivity album = Robolectric.buildActivity(DydPicActivity.class).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.pic_grid);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		assertEquals("最多选择6张图片", ShadowToast.getTextOfLatestToast());
		album.findViewById(R.id.pic_ok).performClick();
		// pic_ok appends the accepted pick after the five, so it lands at index 5.
		assertEquals(6, Bimp.drr.size());
		assertEquals("/sdcard/DCIM/a.jpg", Bimp.drr.get(5));
	}

	/** taps publish and checks the refusal: its toast, the button ready again, no chat */
	private static void refused(Activity activity, String text, boolean terms, String toast) {
		publish(activity, text, terms);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// The button's text and clickability show the screen reset it after refusing.
		Button button = (Button) activity.findViewById(R.id.button_establish);
		assertEquals("完成", button.getText().toString());
		assertTrue(button.isClickable());
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void publishingWithoutAVenueTextOrTermsIsRefused() throws Exception {
		DydCreateodActionActivity activity = open("1", "football");
		// The checks run in the screen's order, venue, then text, then terms; a venue is picked
		// after the first refusal so the later checks are reached.
		refused(activity, "踢球", true, "请选择场馆或者选择位置创建");
		pickVenue(activity, 1);
		refused(activity, "", true, "活动内容不能为空");
		refused(activity, "踢球", false, "请同意用户协议条款");
	}

	@Test
	public void aPublishTheServerRefusesKeepsTheDraftAndOpensNoChat() throws Exception {
		Dydcreate_an_invitation first = Dydcreate_an_invitationTest.open("1", "football");
		Dydcreate_an_invitationTest.tomorrow(first);
		first.findViewById(R.id.Nextstep).performClick();
		// the login has expired meanwhile
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().putString("token", "expired").commit();
		// The screen is built only after the token is replaced, so it starts with the expired one.
		DydCreateodActionActivity activity = Robolectric.buildActivity(DydCreateodActionActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		pickVenue(activity, 1);
		publish(activity, "踢球", true);
		Button button = (Button) activity.findViewById(R.id.button_establish);
		// Waits for either outcome, the button reset or a started chat, so a wrong success fails
		// on the next assertion instead of timing out.
		waitFor(() -> "完成".equals(button.getText().toString()) || shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
		assertTrue(button.isClickable());
		// The draft's start time is still stored in the test preferences.
		assertTrue(activity.getSharedPreferences("test", 0).contains("start_time"));
	}

	@Test
	public void publishingWithoutAPositionOrRouteIsRefused() throws Exception {
		DydCreateodActionActivity activity = open("1", "basketball");
		activity.findViewById(R.id.Selectlocation).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		DYDPositionCreationActivity picker = Robolectric.buildActivity(DYDPositionCreationActivity.class, pick).setup().get();
		picker.findViewById(R.id.position_back).performClick();
		// Backing out of the picker forwards whatever code and intent it set, unchanged.
		shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		refused(activity, "篮球", true, "自定义位置地址不能为空");

		// A second screen is opened in the same test, and the controller field now points at it.
		DydCreateodActionActivity run = open("1", "running");
		refused(run, "跑步", true, "请选择跑步或骑行路线");
	}
}
