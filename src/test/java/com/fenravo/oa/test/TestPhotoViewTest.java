/*
 * Checks that the photo screen, once created and its main looper drained, shows a drawable in the
 * view with id iv. That view uses the matrix scale type and has a non-identity image matrix,
 * meaning the photo was scaled or moved to fit the zoomable view.
 */
package com.fenravo.oa.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.fenravo.oa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TestPhotoViewTest {

    @Test
    public void thePhotoIsFittedIntoTheZoomableView() {
        TestPhotoView activity = Robolectric.setupActivity(TestPhotoView.class);
        // Runs queued main-looper work, so any fitting done after layout has happened before the
        // matrix is read.
        ShadowLooper.idleMainLooper();
        ImageView imageView = (ImageView) activity.findViewById(R.id.iv);

        assertNotNull(imageView.getDrawable());
        assertEquals(ImageView.ScaleType.MATRIX, imageView.getScaleType());
        assertFalse(imageView.getImageMatrix().isIdentity());
    }
}
