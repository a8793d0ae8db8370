package com.mimevio.shop.reconstract.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.ui.FeedBackActivity;
import com.mimevio.shop.reconstract.settings.ui.GradeActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.tortanix.framework.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.shop.backend.BackendServer;

/** Sending feedback and rating the app, signed in as the stand-in's seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void feedbackOfAChosenTypeIsSent() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().visible().get();
        ViewGroup tags = feedback.findViewById(R.id.layout_tag);
        for (int i = 0; i < 100 && tags.getChildCount() == 0; i++) {
            Stand.idle();
        }
        tags.getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("The order page is slow to open.");
        feedback.findViewById(R.id.btn_submit).performClick();
        View form = feedback.findViewById(R.id.bottom_frame);
        for (int i = 0; i < 100 && form.getVisibility() == View.VISIBLE; i++) {
            Stand.idle();
        }
        assertEquals("the form gives way to the thank-you view", View.GONE, form.getVisibility());
    }

    @Test
    public void aRatingIsRecordedAndThePromptIsNotShownAgain() throws Exception {
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class).setup().visible().get();
        View prompt = grade.findViewById(R.id.relaMain);
        for (int i = 0; i < 100 && prompt.getVisibility() != View.VISIBLE; i++) {
            Stand.idle();
        }
        assertEquals(View.VISIBLE, prompt.getVisibility());
        grade.sendRedPacket();
        for (int i = 0; i < 20; i++) {
            Stand.idle();
        }
        assertEquals(3, PreferenceUtil.getInt3("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 0));

        GradeActivity again = Robolectric.buildActivity(GradeActivity.class).setup().visible().get();
        for (int i = 0; i < 100 && !again.isFinishing(); i++) {
            Stand.idle();
        }
        assertTrue("a rated version closes the prompt at once", again.isFinishing());
        assertEquals(View.GONE, again.findViewById(R.id.relaMain).getVisibility());
    }
}
