/*
 * Shows a fixed screen with a back icon, a set title and a bundled QR image for downloading the
 * client app.
 */
package com.fenravo.oa.ui.person;

import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

/**
 * 扫码下载客户端
 * 
 */
public class SDPersonLoadingAddressActivity extends BaseActivity {
	private ImageView qrCodeImage;

	@Override
	protected void initViews() {
		setLeftIcon(R.drawable.folder_back);
		qrCodeImage = (ImageView) findViewById(R.id.iv_loadingaddress);
		setTitleText("扫码下载客户端");
		qrCodeImage.setImageResource(R.drawable.logo_download);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_loading_address;
	}
}
