package com.lordavex.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class GuidePagerAdapter extends android.support.v4.view.e {
	
	Context context;
    /**
     * Holds View objects. The same instance per position is added in a(View, int) and removed in
     * b.
     */
    List pages;

    public GuidePagerAdapter(Context context, List pages) {
        this.pages = pages;
        this.context = context;
    }

    // 页数
    @Override
    public final int a() {
        return pages.size();
    }

    // 添加页面
    @Override
    public final Object a(View view, int position) {
        ((ViewPager) view).addView((View) pages.get(position));
        return pages.get(position);
    }

    @Override
    public final boolean a(View view, Object object) {
        // Identity comparison works because a(View, int) returns the page view itself as its key.
        return view == object;
    }

    // 移除页面
    @Override
    public final void b(View view, int position) {
        // The page is looked up by position, so the list must not change while the pager is using
        // it.
        View v = (View) pages.get(position);
        ((ViewPager) view).removeView(v);
    }
}
