/*
 * Checks the tutorial screens. Each of six rows of UserGuideActivity must start an activity whose
 * toolbar title equals the row's label. The exception link of FeedBackActivity must open the
 * guide, and its back button must finish the activity. Activities are built directly with
 * Robolectric, without the launcher or the stub backend.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almefen.example.ui.activity.FeedBackActivity;
import com.almefen.example.ui.activity.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class GuideTest {
    /**
     * Every page checked must have a TextView with id toolbar_title, or the cast or the lookup
     * fails.
     */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void eachGuideRowOpensItsCourseUnderItsTitle() throws Exception {
        Activity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        assertEquals("使用教程", title(guide));
        for (int row : new int[]{R.id.ll_yuyinbao, R.id.ll_allow_window, R.id.ll_oppo_window, R.id.ll_use_window, R.id.ll_vip_unlock, R.id.ll_window_exit}) {
            ViewGroup rowView = guide.findViewById(row);
            rowView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent course = shadowOf(guide).getNextStartedActivity();
            // Builds the activity that the row's intent names, with that same intent, so the page
            // sees the extras the row passed.
            Activity page = Robolectric.buildActivity(Class.forName(course.getComponent().getClassName()).asSubclass(Activity.class), course).setup().get();
            // The row's first child must be the TextView holding its label, and the opened page's
            // title must match it.
            assertEquals(((TextView) rowView.getChildAt(0)).getText().toString(), title(page));
        }
    }

    @Test
    public void feedbackOpensTheGuideAndBackCloses() {
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.exception_deal_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserGuideActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // Opening the guide must leave the feedback screen running; only the back button finishes
        // it.
        assertFalse(feedback.isFinishing());
        feedback.findViewById(R.id.back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
    }
}
