/*
 * Checks that DYDcontactsActivity matches the phone's contacts against app users: a fake contacts
 * cursor supplies three numbers, only one of which ends up listed, and clicking that row starts a
 * screen for user id "18".
 */
package com.synono.android.homeactivity;

import static com.synono.android.homeactivity.ContactsSupport.signIn;
import static com.synono.android.homeactivity.LoginSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.ContactsContract;
import android.widget.ListView;

import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DYDcontactsActivityTest {

	/** the phone's numbers */
	private static class PhoneBook extends BaseCursor {
		/**
		 * The cursor walks this fixed array. at starts at -1, so the first moveToNext lands on
		 * index 0, and the call returns false once it passes the last number.
		 */
		private final String[] numbers;
		private int at = -1;

		PhoneBook(String... numbers) {
			this.numbers = numbers;
		}

		@Override
		public boolean moveToNext() {
			return ++at < numbers.length;
		}

		@Override
		public String getString(int column) {
			// Ignores the column and returns the current number, so whatever column the activity
			// asks for, it gets the number.
			return numbers[at];
		}

		/**
		 * Overridden as a no-op so that the activity can close the cursor.
		 */
		@Override
		public void close() {
		}
	}

	@Test
	public void myPhoneBookShowsWhoUsesTheAppAndTheirPagesOpen() throws Exception {
		signIn("张伟", "zw1717");
		// Registered for the phone content URI, so the activity's query on that URI gets this
		// cursor.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new PhoneBook("138 0000 0018", "13700000000", "13800000017"));
		DYDcontactsActivity a = Robolectric.buildActivity(DYDcontactsActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.list_friends);
		// The list fills after the activity is set up; the wait ends once exactly one contact is
		// listed.
		waitFor(() -> list.getCount() == 1);
		assertEquals("李娜", ((HashMap) list.getItemAtPosition(0)).get("name"));
		list.performItemClick(null, 0, 0);
		assertEquals("18", shadowOf(a).getNextStartedActivity().getStringExtra("user_id"));
	}
}
