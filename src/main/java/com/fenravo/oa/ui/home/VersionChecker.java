/*
 * Checks the server for a newer app version. checkVersion posts the request, and
 * VersionCheckCallback compares the reply with the versionCode read from the context at
 * construction. When an update exists, that callback calls buildApkPath and shows an UpdateDialog,
 * which it stores in updateDialog. dismissDialog later closes whatever dialog is stored there.
 */
package com.fenravo.oa.ui.home;

import android.content.Context;
import android.os.Environment;

import com.fenravo.oa.bean.receiver.SDVersionInfo;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.AppVersionUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: VersionChecker
 * @Description: 程序版本更新处理类
 */
public class VersionChecker {
     /**
      * Holds the path most recently built by buildApkPath.
      */
     private String apkPath;
     Context context;
     /**
      * Installed app version, read once in the constructor and compared with the server's code.
      */
     int versionCode;

     com.fenravo.oa.core.HttpRequestManager httpClient;
     UpdateDialog updateDialog;


    public VersionChecker(Context context, HttpRequestManager httpClient) {
        this.context = context;
        this.httpClient = httpClient;
        versionCode = AppVersionUtil.getVersionCode(context);
    }


    public void checkVersion(final VersionCheckListener callback) {
		// Sends the fixed pairs type and versionNum; VersionCheckCallback parses the reply as
		// SDVersionInfo.
		String url = UrlBuilder.create().append("version").append("new_vc10").toString();
		List<NameValuePair> params2 = new ArrayList<NameValuePair>();
		params2.add(new BasicNameValuePair("type", "1"));
		params2.add(new BasicNameValuePair("versionNum", "48"));
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.b(params2);
        httpClient.post(url, params, false,
                new VersionCheckCallback(this, SDVersionInfo.class, callback));
    }


    /**
     * Closes the current update dialog. Does nothing until a dialog has been created.
     */
    public void dismissDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }


    public String buildApkPath(int versionCode) {
		// Starts with a folder under the device data directory and switches to the same folder on
		// the SD card when one is available; e.g. code 12 gives a path ending in
		// chaoxiang/versionupdate/12.apk.
		apkPath = Environment.getDataDirectory()
				.getAbsolutePath() + "/chaoxiang/versionupdate/";// 安装设备上新的安装包路径
		if (StorageUtil.isSdCardAvailable()) {
			apkPath = StorageUtil.getSdCardPath()
					+ "/chaoxiang/versionupdate/";// 安装设备上新的安装包路径
		}

		// The directory is created before the file name is appended, so createDir receives only
		// the folder.
		StorageUtil.createDir(apkPath);
		apkPath += versionCode + ".apk";
        return apkPath;
    }
}
