/*
 * Test screen that shows test_photo_view and attaches a PhotoViewAttacher to its iv image view,
 * calling update right after the attacher is built.
 */
package com.fenravo.oa.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.view.photoview.PhotoViewAttacher;

public class TestPhotoView extends Activity{
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_photo_view);
		
		final ImageView imageView = (ImageView) findViewById(R.id.iv);
		
		PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
		attacher.update();
	}
}
