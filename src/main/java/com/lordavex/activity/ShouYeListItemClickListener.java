/*
 * Opens the game detail screen for a tapped list row, handing that game's id over through app9.
 */
package com.lordavex.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lordavex.data.UserAccount;

/**
 * list列表中的游戏，点击加载该游戏的详细信息
 */
final class ShouYeListItemClickListener implements
        AdapterView.OnItemClickListener {
    ShouYeListItemClickListener(ShouYe2 shouYe2) {
        this.shouYe = shouYe2;
    }

    private final ShouYe2 shouYe;

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        Log.e("position", (new StringBuilder()).append(i).append("***")
                .toString());
        try {
            // Row i maps to adapter item i - 1, so row 3 opens item 2. Row 0, or any row past the
            // list, throws; the catch only prints the trace, so nothing opens.
            UserAccount account = (UserAccount) shouYe.gameAdapter.getItems().get(i - 1);
            shouYe.app9.setGameId(account.getGameId());
            shouYe.openActivity(YouxijianjieActivity.class, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
