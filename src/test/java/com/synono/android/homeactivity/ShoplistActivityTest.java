/*
 * Opens the goods list for category 1 through the "goods" and "id" extras, waits for the backend
 * result, then checks the row texts and that tapping the row opens the detail screen on that good.
 */
package com.synono.android.homeactivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.synono.android.model.ShopInfo;
import com.synono.android.move.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoplistActivityTest {

	@Test
	public void goodsOfACategoryAreListedAndOpenTheirDetails() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoplistActivity.class)
				.putExtra("goods", "category").putExtra("id", 1);
		ShoplistActivity activity = Robolectric.buildActivity(ShoplistActivity.class, intent).setup().get();
		final RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.id_stickynavlayout_viewpager)).getRecyclerView();
		// The list is filled asynchronously. waitUntil idles the main looper and sleeps 50 ms up
		// to 200 times, about 10 s, until the list holds exactly one good.
		Shop.waitUntil(() -> list.getAdapter().getItemCount() == 1);

		View row = Shop.row(list, 0);
		assertEquals("Training ball", ((TextView) row.findViewById(R.id.txt_motion)).getText().toString());
		assertEquals("¥ 99.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
		row.findViewById(R.id.ll_background).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopInfoActivity.class.getName(), next.getComponent().getClassName());
		// The good travels as the Serializable "data" extra, the same extra ShopInfoActivityTest
		// hands to the detail screen.
		assertEquals(1, ((ShopInfo.GoodsBean) next.getSerializableExtra("data")).getId());
	}
}
