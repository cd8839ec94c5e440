package com.lordavex.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {
	
	Context context;
    /**
     * Holds View objects. The same instance per position is added in instantiateItem and removed in
     * destroyItem.
     */
    List pages;

    public GuidePagerAdapter(Context context, List pages) {
        this.pages = pages;
        this.context = context;
    }

    // 页数
    @Override
    public final int getCount() {
        return pages.size();
    }

    // 添加页面
    @Override
    public final Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView((View) pages.get(position));
        return pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    // 移除页面
    @Override
    public final void destroyItem(View view, int position, Object object) {
        // The page is looked up by position, so the list must not change while the pager is using
        // it.
        View v = (View) pages.get(position);
        ((ViewPager) view).removeView(v);
    }
}
