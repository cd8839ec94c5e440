package com.lordavex.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按rotate属性旋转的Textview
 */
public class RoteTextView extends TextView {
    private int rotation;

    public RoteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotation = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/com.lordavex.activity",
                "rotate", 0);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(rotation, getMeasuredWidth() / 3, (int) 
                            (getMeasuredHeight()/1.8));
        super.onDraw(canvas);
    }
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }
}
