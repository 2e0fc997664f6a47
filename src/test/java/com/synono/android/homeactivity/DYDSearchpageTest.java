/*
 * Tests the people search. search types into edit_sousuo and fires the IME search action. The
 * results then fill the list, where each row is a HashMap keyed by name. A name fragment or a full
 * phone number finds users, and tapping a row opens that user's page with their user_id. A search
 * that matches only the signed-in user shows the not-found toast.
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.ContactsSupport.signIn;
import static com.synono.android.homeactivity.LoginSupport.type;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static com.synono.android.homeactivity.LoginSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DYDSearchpageTest {

	private static void search(DYDSearchpage a, String text) {
		type(a, R.id.edit_sousuo, text);
		((EditText) a.findViewById(R.id.edit_sousuo)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void aNameOrPhoneFindsPeopleWhosePagesOpen() throws Exception {
		signIn("张伟", "zw1717");
		DYDSearchpage a = Robolectric.buildActivity(DYDSearchpage.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView);
		search(a, "李");
		// Results arrive later, so the test waits until the list holds exactly one match for the
		// fragment.
		waitFor(() -> list.getCount() == 1);
		assertEquals("李娜", ((HashMap) list.getItemAtPosition(0)).get("name"));
		// Clicks the first row by position; no row view is needed for the page to open.
		list.performItemClick(null, 0, 0);
		assertEquals("18", shadowOf(a).getNextStartedActivity().getStringExtra("user_id"));
		search(a, "13800000003");
		waitFor(() -> "laowang".equals(((HashMap) list.getItemAtPosition(0)).get("name")));
	}

	@Test
	public void noOneFoundIsSaid() throws Exception {
		signIn("张伟", "zw1717");
		DYDSearchpage a = Robolectric.buildActivity(DYDSearchpage.class).setup().get();
		search(a, "张伟");
		// Searching for the signed-in user's own name counts as finding no one.
		waitForToast("未找到联系人");
	}
}
