/*
 * Routes taps on the home page's six picture slots. item_image1 to item_image4 open the game
 * detail screen for entries 0 to 3 of commendGames. item_image5 and item_image6 open the activity
 * detail screen, with "num" set to the key of activityList entry 0 or 1. Each case checks the list
 * size first, so a slot with no loaded entry does nothing: with two recommended games, tapping
 * item_image3 or item_image4 is ignored. Any other view id returns at once.
 */
package com.lordavex.activity;

import android.os.Bundle;
import android.view.View;

import com.lordavex.data.KeyValuePair;
import com.lordavex.data.UserAccount;

/**
 * 点击推荐游戏或活动图片，打开对应的详情页
 */
final class ShouYeItemClickListener implements View.OnClickListener {
    ShouYeItemClickListener(ShouYe2 shouYe2) {
        this.shouYe = shouYe2;
    }

    private final ShouYe2 shouYe;

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Only the activity cases put data in this bundle. The game cases pass it empty or null,
        // since the game id travels through app9.
        Bundle bundle = new Bundle();
        switch (id) {
            default:
                return;
            case R.id.item_image1:
                if (shouYe.commendGames != null
                        && shouYe.commendGames.size() > 0) {
                    // The game id comes from getGameId of the chosen entry and reaches the detail
                    // page through app9.
                    shouYe.app9.setGameId(((UserAccount) shouYe.commendGames.get(0)).getGameId());
                    shouYe.openActivity(YouxijianjieActivity.class, null);
                }
                break;
            case R.id.item_image2:
                if (shouYe.commendGames != null
                        && shouYe.commendGames.size() > 1) {
                    shouYe.app9.setGameId(((UserAccount) shouYe.commendGames.get(1)).getGameId());
                    shouYe.openActivity(YouxijianjieActivity.class, bundle);
                }
                break;
            case R.id.item_image3:
                if (shouYe.commendGames != null
                        && shouYe.commendGames.size() > 2) {
                    shouYe.app9.setGameId(((UserAccount) shouYe.commendGames.get(2)).getGameId());
                    shouYe.openActivity(YouxijianjieActivity.class, bundle);
                }
                break;
            case R.id.item_image4:
                if (shouYe.commendGames != null
                        && shouYe.commendGames.size() > 3) {
                    shouYe.app9.setGameId(((UserAccount) shouYe.commendGames.get(3)).getGameId());
                    shouYe.openActivity(YouxijianjieActivity.class, null);
                }
                break;

            case R.id.item_image5:
                if (shouYe.activityList != null
                        && shouYe.activityList.size() > 0) {
                    // The entry's key goes out as num, while ShouYeMessageHandler draws the same
                    // entry's value as the banner image.
                    bundle.putString("num", ((KeyValuePair) shouYe.activityList.get(0)).key);
                    shouYe.openActivity(HuodongXQActivity.class, bundle);
                }
                break;

            case R.id.item_image6:
                if (shouYe.activityList != null
                        && shouYe.activityList.size() > 1) {
                    bundle.putString("num", ((KeyValuePair) shouYe.activityList.get(1)).key);
                    shouYe.openActivity(HuodongXQActivity.class, bundle);
                }
                break;
        }
    }
}
