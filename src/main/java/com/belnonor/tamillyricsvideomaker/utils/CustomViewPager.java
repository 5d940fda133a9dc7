/*
 * A ViewPager that never reacts to touch, so its pages change from code and not from swipes.
 */
package com.belnonor.tamillyricsvideomaker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The editor's slideshow pager. The editor turns the pages itself, in step with the song and the
 * lyric lines it builds for each page, so the pager ignores swipes.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting leaves touches to the page views inside.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming any touch means a drag never starts.
        return false;
    }
}
