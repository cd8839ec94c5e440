/*
 * Item-click handler for the download list that expands or collapses one shared action panel
 * (addView) under a tapped row. Test4Activity holds the state: selectedIndex and bottomLayout name
 * the expanded row, or are -1 and null when no row is expanded. Rows 1 through tasks.size() are
 * downloads in progress and get cancel and details buttons, while rows past tasks.size() + 1 are
 * finished items and get only a delete button. Collapsing slides the panel out and leaves it to an
 * animation listener to detach it and clear the state.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

// 展开已下载条目
final class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    final Test4Activity activity;

    DownloadItemClickListener(Test4Activity test4activity) {
        super();
        activity = test4activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Tapping a different row first detaches the panel from the old row, so the code below
        // sees bottomLayout as null and expands the new row; for example, with row 2 open, tapping
        // row 4 moves the panel to row 4.
        if (activity.selectedIndex != -1 && activity.selectedIndex != position) {
            try {
                activity.bottomLayout.removeView(activity.addView);
            } catch (Exception exception) {
            }
            activity.bottomLayout = null;
        }
        // Rows whose adapter item is one of tabLabels are header rows and never expand.
        if (!activity.tabLabels.contains(activity.installAdapter.getItem(position))) {
            // Rows 0 and tasks.size() + 1 fall into neither branch. With 3 tasks, rows 1 to 3 are
            // in progress, row 4 is skipped, and rows from 5 on are finished.
            if (position <= activity.loader.tasks.size()
                    && position != 0)
                if (activity.bottomLayout == null) {
                    // The tapped row view is cast to LinearLayout, and the panel is appended to it
                    // as a child.
                    activity.bottomLayout = (LinearLayout) view;
                    activity.selectedIndex = position;
                    activity.bottomLayout.addView(activity.addView);
                    Button button = (Button) activity.addView
                            .findViewById(R.id.addview_btn1);
                    Button button1 = (Button) activity.addView
                            .findViewById(R.id.addview_btn2);
                    button.setText("\u53D6\u6D88\u4E0B\u8F7D");
                    button1.setText("\u67E5\u770B\u8BE6\u60C5");
                    button1.setVisibility(View.VISIBLE);
                    // The arguments 400, 0 give the expanding slide, and 0, 400 below give the
                    // collapsing one; fillAfter keeps the panel at its end position.
                    activity.slideAnimation = Test4Activity.createSlideAnimation(400, 0);
                    activity.addViewLayout.setAnimation(activity.slideAnimation);
                    activity.addViewLayout.startAnimation(activity.slideAnimation);
                    activity.slideAnimation.setFillAfter(true);
                    button.setOnClickListener(new CancelDownloadListener(this, position));
                    button1.setOnClickListener(new DownloadDetailsListener(this, position));
                } else {
                    // Tapping the already expanded row collapses it, and the panel is detached
                    // only when the animation ends.
                    activity.slideAnimation = Test4Activity.createSlideAnimation(0, 400);
                    activity.addViewLayout.setAnimation(activity.slideAnimation);
                    activity.addViewLayout.startAnimation(activity.slideAnimation);
                    activity.slideAnimation.setFillAfter(true);
                    activity.slideAnimation
                            .setAnimationListener(new CollapseAnimationListener(this));
                }
            else if (position > activity.loader.tasks.size() + 1)
                if (activity.bottomLayout == null) {
                    activity.bottomLayout = (LinearLayout) view;
                    activity.selectedIndex = position;
                    activity.bottomLayout.addView(activity.addView);
                    Button button2 = (Button) activity.addView
                            .findViewById(R.id.addview_btn2);
                    // The panel is shared, so the details button hidden here is made visible again
                    // by the in-progress branch.
                    button2.setVisibility(View.GONE);
                    // When the last item is tapped, the list is scrolled to that row.
                    if (position == activity.installItems.size() - 1)
                        activity.installListView.setSelection(position);
                    activity.slideAnimation = Test4Activity.createSlideAnimation(400, 0);
                    activity.addViewLayout.setAnimation(activity.slideAnimation);
                    activity.addViewLayout.startAnimation(activity.slideAnimation);
                    Button button3 = (Button) activity.addView
                            .findViewById(R.id.addview_btn1);
                    button3.setText("\u5220\u9664");
                    button3.setOnClickListener(new DeleteClickListener(this, position));
                } else {
                    activity.slideAnimation = Test4Activity.createSlideAnimation(0, 400);
                    activity.addViewLayout.setAnimation(activity.slideAnimation);
                    activity.addViewLayout.startAnimation(activity.slideAnimation);
                    activity.slideAnimation.setAnimationListener(new ResetAnimationListener(this));
                }
        }
    }
}
