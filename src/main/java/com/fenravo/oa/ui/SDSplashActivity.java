/*
 * Keeps the splash screen up for at least two seconds and then opens the welcome, login or a main
 * screen. initViews starts a version check through VersionChecker with SplashUpdateCallback, picks
 * the server from is_experience and records startTime. checkLoginState sets needLogin and calls
 * scheduleNavigation, which posts this Runnable so run fires no sooner than delayMillis after
 * startTime. The two static loaders build their own HttpRequestManager, so they only need a
 * Context.
 */
package com.fenravo.oa.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.easemob.chatuidemo.b_2;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.bean.receiver.SDWorkcircleListInfo;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.home.OutMainAcitity;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.home.VersionChecker;
import com.fenravo.oa.util.PrefsUtil;

/**
 * Class description:闪屏
 */
public class SDSplashActivity extends BaseActivity implements Runnable {

	/**
	 * Minimum time on screen, measured from startTime.
	 */
	private final long delayMillis = 2000;
	private long startTime;
	private Handler handler = new Handler();
	/**
	 * Starts true; only checkLoginState sets it false, and run reads it to choose the next screen.
	 */
	private boolean needLogin = true;
	//判断是否需要登录

	@Override
	protected void initViews() {
		loadAdvertisement();
		boolean isExperience = (boolean)PrefsUtil.get(this, "is_experience", false);
		if (!isExperience){
			SDApplication.getInstance().useProductionServer();
		}else {
			SDApplication.getInstance().enableExperienceServer();
		}
		// Taken after the version check starts, so that startup time counts toward the two
		// seconds.
		startTime = System.currentTimeMillis();
	}

	private void loadAdvertisement() {
		final VersionChecker checker = new VersionChecker(this, httpHelper);
		checker.checkVersion(new SplashUpdateCallback(this, checker));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.splash_activity;
	}

	public static void loadWorkCircle(Context application) {
		// user_id falls back to "-1" when not stored; the response goes to
		// WorkCircleCacheCallback.
		String url = UrlBuilder.create().append("workSpace").append("list").append((String)PrefsUtil.get(application, "user_id", "-1")).toString();
		new HttpRequestManager(application).postWithToken(url, null, false, new WorkCircleCacheCallback(SDWorkcircleListInfo.class, application));
	}
    /**
     *载入联系人数据
     */
	public static void loadContacts(Application application) {
		// company_account falls back to an empty string; the response goes to ContactSaveCallback.
		String url = UrlBuilder.create().append("contact").append("list").append((String)PrefsUtil.get(application, "company_account", "")).toString();
		new HttpRequestManager(application).postWithToken(url, null, false, new ContactSaveCallback(SDContactInfo.class, application));
	}

	/**
	 * 检查是否已经登录
	 */
	final void checkLoginState() {
		// needLogin becomes false only when b_2.a().h() is true and the stored access_token is not
		// empty. An empty token instead starts the work-circle, contact and dictionary requests
		// while needLogin stays true. Every path ends in scheduleNavigation.
		if (b_2.a().h()) {
			String accessToken = PrefsUtil.get(this, "access_token", "").toString();
			if (accessToken != null && accessToken.equals("")) {//判断当前是否在登录状态
                loadWorkCircle(getApplicationContext());//请求工作圈弟体数据
				loadContacts(getApplication());//加载联系人数据
				SDDictionaryActivity.requestDictionaryList(getApplication());
			} else {
				needLogin = false;
			}
			scheduleNavigation();
		} else {
			scheduleNavigation();
		}
	}

    /**
     *延迟2秒后跳转到相应的界面
     *
     */
	private void scheduleNavigation() {
		// Waits only the remaining time: 500 ms after startTime the post is delayed 1500 ms; at
		// 2500 ms it is posted at once.
		long spendMillis = System.currentTimeMillis() - startTime;//玩成一些事情的时间
		if (spendMillis < delayMillis) {
			handler.postDelayed(this, delayMillis - spendMillis);
		} else {
			handler.post(this);
		}
	}

	@Override
	public void run() {
		// Stored before navigating, as the inverse of needLogin.
		PrefsUtil.put(SDSplashActivity.this, "is_login", !needLogin);
		if (needLogin) {
			// Defaults to true, so a fresh install goes to WelcomeActivity.
			boolean isFirst = (boolean) PrefsUtil.get(SDSplashActivity.this, "is_first_start", true);
			if (isFirst){
				Intent intent = new Intent(SDSplashActivity.this, WelcomeActivity.class);
				startActivity(intent);
			}else {
				startActivity(new Intent(this, SDLoginActivity.class));
			}
			finish();
		} else {
			// userType 0 and 1 open SDMainActivity and 2 opens OutMainAcitity; any other value
			// opens nothing, yet the activity still finishes below.
			if (userType == 1){
				Intent intent = new Intent(this, SDMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
			}else if(userType == 0){
				Intent intent = new Intent(this, SDMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
			}else if(userType == 2){
				Intent intent = new Intent(this, OutMainAcitity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
			}
		}
		finish();
	}
}
