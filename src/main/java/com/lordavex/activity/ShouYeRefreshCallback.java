package com.lordavex.activity;

import com.lordavex.common.Callback;

final class ShouYeRefreshCallback implements Callback {
    ShouYeRefreshCallback(ShouYe2 shouYe2) {
        this.shouYe = shouYe2;
    }

    private final ShouYe2 shouYe;

    @Override
    public final void execute() {
        // Each tab keeps its own page, tab one's in myPage and tab two's in hotPage. The tab
        // listeners restore currentPage from these.
        shouYe.currentPage++;
        int num;
        if (shouYe.tab1Selected) {
            num = 2;
            shouYe.myPage = shouYe.currentPage;
        } else {
            num = 1;
            shouYe.hotPage = shouYe.currentPage;
        }
        shouYe.loadData(num);
    }
}
