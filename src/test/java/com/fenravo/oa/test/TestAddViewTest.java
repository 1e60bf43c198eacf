/*
 * Robolectric test of the TestAddView screen. Its AddViewForRelativeLayout starts with only the
 * add button, and each click on the button inserts an image before it.
 */
package com.fenravo.oa.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.view.addview.AddViewForRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestAddViewTest {

    @Test
    public void eachTapOnAddStacksAnotherHoverImage() {
        TestAddView activity = Robolectric.setupActivity(TestAddView.class);
        AddViewForRelativeLayout layout = (AddViewForRelativeLayout) activity.findViewById(R.id.add_view);
        assertEquals(1, layout.getChildCount());
        View addButton = layout.getChildAt(0);

        addButton.performClick();
        addButton.performClick();

        // Two clicks give three children: images at indices 0 and 1, and the button moved to the
        // end.
        assertEquals(3, layout.getChildCount());
        // Checks the newest image, just before the button: scaled with FIT_XY and given a
        // drawable.
        ImageView added = (ImageView) layout.getChildAt(1);
        assertEquals(ImageView.ScaleType.FIT_XY, added.getScaleType());
        assertTrue(added.getDrawable() != null);
        assertEquals(addButton, layout.getChildAt(2));
    }
}
