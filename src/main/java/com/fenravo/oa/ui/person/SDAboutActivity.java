/*
 * About screen that shows the installed version name from PackageManager. userProtocol opens the
 * user-protocol screen.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

/**
 * 关于管理界面
 */
public class SDAboutActivity extends BaseActivity {

    /**
     * Returns an empty string when the lookup fails or the version name is null or empty. The
     * exception is printed, not rethrown.
     */
    public String getVersionName(Context ctx) {
        String ver = "";
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            ver = info.versionName;
            if (ver == null || ver.length() <= 0) {
                ver = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.abouts));
        ((TextView) findViewById(R.id.tv_version))
                .setText("当前客户端版本：" + getVersionName(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_about;
    }
    
    /**
     * Takes a View, the signature a layout onClick attribute requires.
     */
    public void userProtocol(View v) {
        startActivity(new Intent(this, UserProtocolActivity.class));
    }
    
    
}
