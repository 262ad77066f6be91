/*
 * Shows a full-screen launch screen with the app's version name under a fade-in, then hands off to
 * MainActivity. onCreate sets up analytics, the window and the layout, and opens the shared
 * "config" preferences. As its last step it calls loadMainUI, which starts MainActivity and
 * finishes this screen. onResume and onPause report lifecycle events to the analytics SDK.
 */
package com.renmevia.wlkgoexplorer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 开屏界面
 */
public class SplashActivity extends Activity {

	private TextView tv_version;
	private PackageManager pm;
	private RelativeLayout splash_rl;
	private SharedPreferences sp;
	public static final int ERROR_GET_UPDATEINOF = 0;
	public static final int SUCESS_GET_UPDATEINOF = 1;
	public static final int ERROR_DOWNLOAD_APK = 2;
	public static final int SUCCESS_DOWNLOAD_APK = 3;
	public static final int INSTALL_UNKNOWN_SOURCES_APP = 10086;
	/**
	 * When true, onResume calls loadMainUI again, so returning to this activity re-enters the main
	 * screen.
	 */
	private boolean isStartInstallationGuide = false;
	private long time;
	private static final String TAG = "SplashActivity";
	private String version;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Analytics is initialized first, with page collection switched to manual mode.
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
		// Window features are requested before setContentView, as Android requires; the flags hide
		// the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// On Android 9 and later the layout extends into the display cutout on short edges and
		// under the system bars, keeping the splash edge to edge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
			View decorView = getWindow().getDecorView();
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(option);
		}

		// 设置视图
		setContentView(R.layout.splash);
		tv_version = findViewById(R.id.tv_version);
		version = getVersion();
		// If getVersion returned null, string concatenation shows the text null after the label.
		tv_version.setText(getString(R.string.current_version) + " " + version);
		splash_rl = findViewById(R.id.splash_rl);
		// 开启动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(2000);
		splash_rl.setAnimation(alphaAnimation);
		time = System.currentTimeMillis();
		// 初始化sharedpreferences
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Runs at the end of onCreate, so the main screen starts right away rather than after the
		// 2000 ms fade ends.
		loadMainUI();
	}

	/**
	 * 进入程序主界面
	 */
	private void loadMainUI() {
		// 开启一个Activity
		Intent intent = new Intent(this, MainActivity.class);
		// The transition override is called after startActivity and finish so that it applies to
		// this exact switch.
		startActivity(intent);
		// 结束掉当前的Activity
		finish();
		// 在Activity开启或者结束时，添加转场动画
		overridePendingTransition(R.anim.main_in, R.anim.splash_out);
	}

	/**
	 * 得到版本号
	 * 
	 * @return String 版本信息
	 */
	private String getVersion() {
		// Looks up this package's versionName; any lookup failure is printed and null is returned.
		try {
			pm = this.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics SDK sees each time this screen gains
		// and loses focus.
		MobclickAgent.onResume(this);
		if (isStartInstallationGuide) {
			loadMainUI(); // 重新进入系统
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
