/*
 * Handles add-clicks from an AddViewForRelativeLayout in the TestAddView screen by adding one new
 * image view per click.
 */
package com.fenravo.oa.test;

import android.view.View;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.view.addview.AddViewClickListener;
import com.fenravo.oa.view.addview.AddViewForRelativeLayout;

class AddImageListener implements AddViewClickListener {
	final TestAddView activity;
	AddImageListener(TestAddView activity){
		this.activity = activity;
	}
	
	@Override
	public void onAddViewClick(View view, AddViewForRelativeLayout relativeLayout) {
		// The activity serves as the Context for the new view, and FIT_XY stretches the drawable
		// to fill the view's bounds.
		ImageView imageView = new ImageView(activity);
		imageView.setImageResource(R.drawable.add_img_hover);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		relativeLayout.addItemView(imageView);
		
	}
}
