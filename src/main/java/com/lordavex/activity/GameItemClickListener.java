/*
 * Handles taps on the six home-screen images. Images 1 to 4 open the game intro screen and images
 * 5 and 6 open the activity details screen. Each case first checks that its list is non-null and
 * long enough for its index, so a tap before data loads, or when there are fewer entries, does
 * nothing.
 */
package com.lordavex.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Each recommended image maps to the game at the same index. The game id is read with getGameId and
 * stored in app8 before YouxijianjieActivity opens.
 */
final class GameItemClickListener implements android.view.View.OnClickListener {

	final ShouYe activity;

	GameItemClickListener(ShouYe activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final int id = v.getId();
		// A new bundle is made for each click. Cases for images 2 and 3 pass it empty, cases for
		// images 1 and 4 pass null, and images 5 and 6 fill it.
		Bundle bundle = new Bundle();
		switch (id) {
		// Image k needs size greater than k-1 before get(k-1). For example, image 3 needs at least
		// 3 games before get(2).
		case R.id.item_image1: {
			if (activity.recommendGames != null &&
					activity.recommendGames.size() > 0) {
				activity.app8.setGameId(activity.recommendGames.get(0).getGameId());
				activity.openActivity(YouxijianjieActivity.class, null);
			}
			break;
		}
		case R.id.item_image2: {
			if (activity.recommendGames != null &&
					activity.recommendGames.size() > 1) {
				activity.app8.setGameId(activity.recommendGames.get(1).getGameId());
				activity.openActivity(YouxijianjieActivity.class, bundle);
			}
			break;
		}
		case R.id.item_image3: {
			if (activity.recommendGames != null &&
					activity.recommendGames.size() > 2) {
				activity.app8.setGameId(activity.recommendGames.get(2).getGameId());
				activity.openActivity(YouxijianjieActivity.class, bundle);
			}
			break;
		}
		case R.id.item_image4: {
			if (activity.recommendGames != null &&
					activity.recommendGames.size() > 3) {
				activity.app8.setGameId(activity.recommendGames.get(3).getGameId());
				activity.openActivity(YouxijianjieActivity.class, null);
			}
			break;
		}
		case R.id.item_image5: {
			if (activity.activities != null &&
					activity.activities.size() > 0) {
				// Images 5 and 6 pass the matching activity's key as "num" to HuodongXQActivity.
				bundle.putString("num", activity.activities.get(0).key);
				activity.openActivity(HuodongXQActivity.class, bundle);
			}
			break;
		}
		case R.id.item_image6: {
			if (activity.activities != null &&
					activity.activities.size() > 1) {
				bundle.putString("num", activity.activities.get(1).key);
				activity.openActivity(HuodongXQActivity.class, bundle);
			}
			break;
		}
		// Clicks from any other view id are ignored.
		default:
			break;
		}
	}
}
