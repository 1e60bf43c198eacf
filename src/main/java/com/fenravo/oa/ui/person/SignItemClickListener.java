/*
 * Tapping an attendance row opens SignActivity with that row's SignEntity as the "signEntity"
 * extra. The held activity supplies the context and starts the screen.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SignEntity;

class SignItemClickListener implements AdapterView.OnItemClickListener {

	final AttendanceActivity activity;

	SignItemClickListener(AttendanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SignEntity entity = (SignEntity) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, SignActivity.class);
		intent.putExtra("signEntity", entity);//传递数据
		activity.startActivity(intent);
	}
}
