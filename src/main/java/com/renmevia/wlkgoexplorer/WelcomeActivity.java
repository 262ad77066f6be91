/*
 * Makes entry into the app depend on acceptance of the user agreement and the privacy policy.
 * onCreate reads the is_privacy_policy_agreed flag from the "config" preferences. If the flag is
 * set it jumps straight to SplashActivity; otherwise it builds a full-screen fading layout and
 * shows a non-cancelable PrivacyDialog. The dialog text carries two clickable spans that open the
 * agreement page and the policy page in X5WebActivity. Agreeing stores the flag, reports consent
 * to the analytics SDK and moves on through loadMainUI, while refusing finishes the activity
 * without storing anything.
 */
package com.renmevia.wlkgoexplorer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.umeng.commonsdk.UMConfigure;

/**
 * 开屏界面
 */
public class WelcomeActivity extends Activity {
	
	private RelativeLayout splash_rl;
	/**
	 * Shared "config" preferences, opened in onCreate before both the flag read and the dialog's
	 * confirm handler use them.
	 */
	private SharedPreferences sp;	
	
	private void showPrivacyDialog(Context context) {
		// Spans are placed by searching this text, so each bracketed title below must appear in it
		// verbatim; otherwise indexOf gives -1 and setSpan throws.
		SpannableStringBuilder builder = new SpannableStringBuilder("在您使用窝里快购前，请您认真阅读并了解《窝里快购协议》和《隐私政策》，点击“同意”即表示您已阅读并同意全部条款。");
		//设置部分文字颜色
        ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.parseColor("#62839A"));
        String blueStr1 = "《窝里快购协议》";
        // Example: 19 characters come before the agreement title, so startB1 is 19 and endB1 is 19
        // + 8 = 27.
        int startB1 = builder.toString().indexOf(blueStr1);
        int endB1 = startB1 + blueStr1.length();
        builder.setSpan(blueSpan1, startB1, endB1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //设置部分文字点击事件
        protocolTextClick clickableSpanBlueB1 = new protocolTextClick();
        // The clickable span covers the same range as the color span, making the whole title
        // tappable.
        builder.setSpan(clickableSpanBlueB1, startB1, endB1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.parseColor("#62839A"));
        String blueStr2 = "《隐私政策》";
        // The policy title follows one connecting character after index 27, so startB2 is 28 and
        // endB2 is 28 + 6 = 34.
        int startB2 = builder.toString().indexOf(blueStr2);
        int endB2 = startB2 + blueStr2.length();
        builder.setSpan(blueSpan2, startB2, endB2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //设置部分文字点击事件
        privacyTextClick clickableSpanBlueB2 = new privacyTextClick();
        builder.setSpan(clickableSpanBlueB2, startB2, endB2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        
		
		//设置部分文字颜色
		SpannableStringBuilder builder1 = new SpannableStringBuilder("不同意并退出APP>>");
		ForegroundColorSpan blueSpan3 = new ForegroundColorSpan(Color.parseColor("#62839A"));
		String blueStr3 = "不同意并退出APP>>";
		// The search string is the whole text, so the color runs from index 0 to its full length.
		int startB3 = builder1.toString().indexOf(blueStr3);
		int endB3 = startB3 + blueStr3.length();
		builder1.setSpan(blueSpan3, startB3, endB3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		PrivacyDialog privacyDialog = new PrivacyDialog(context, "窝里快购协议与隐私政策提示", builder, "同意",  builder1);
		
		privacyDialog.show();
		// Back cannot dismiss the dialog, so the user has to choose one of the two buttons.
		privacyDialog.setCancelable(false); //禁止返回键取消对话框
		privacyDialog.setClickListener(new PrivacyDialog.ClickInterface() {
			@Override
			public void doConfirm() {
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("is_privacy_policy_agreed", true);
				// commit writes synchronously, so the flag is stored before the next screen starts
				// and the next launch skips this dialog.
				editor.commit();
				privacyDialog.dismiss();
				// Consent is reported to the analytics SDK only on this path, after the user
				// agrees.
				UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
				loadMainUI();
			}

			@Override
			public void doCancel() {
				privacyDialog.dismiss();
				// Nothing is saved here, so onCreate shows the dialog again on the next launch.
				finish();
			}
		});
	}
	
	private class protocolTextClick extends ClickableSpan{

		@Override
		public void updateDrawState(TextPaint ds) {
			// Drops the default link underline and keeps the title color the same as the color
			// span.
			ds.setUnderlineText(false); //去除超链接的下划线
            ds.setColor(Color.parseColor("#62839A"));
		}

		@Override
		public void onClick(View v) {
            // Opens the agreement page in X5WebActivity, passing its address under the url extra.
            Intent intent = new Intent(WelcomeActivity.this, X5WebActivity.class);
            intent.putExtra("url", "https://m.shop.example/MP/WLPrivacy.aspx?noBack=1");
            startActivity(intent);
		}
		
	}
	
	private class privacyTextClick extends ClickableSpan{

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#62839A"));
		}

		@Override
		public void onClick(View v) {
            // Same handling as protocolTextClick, but opens the privacy policy page.
            Intent intent = new Intent(WelcomeActivity.this, X5WebActivity.class);
            intent.putExtra("url", "https://m.shop.example/MP/PrivacyPolicy.aspx?noBack=1");
            startActivity(intent);
		}
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);		
		boolean isPrivacyPolicyAgreed = sp.getBoolean("is_privacy_policy_agreed", false);
		// Returning early skips window and layout setup, so a user who has already agreed goes
		// straight to SplashActivity.
		if (isPrivacyPolicyAgreed) {
			loadMainUI();
			return;
		}
		// Window features are requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
		// 设置视图
		setContentView(R.layout.welcome);
		splash_rl = findViewById(R.id.splash_rl);
		// 开启动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(2000);
		splash_rl.setAnimation(alphaAnimation);
		// The dialog is shown last, once the content view and fade are in place.
		showPrivacyDialog(this);
	}
	/**
	 * 进入开屏界面
	 */
	private void loadMainUI() {
		// 开启一个Activity
		Intent intent = new Intent(this, SplashActivity.class);
		// SplashActivity then forwards to MainActivity; finishing here keeps this screen off the
		// back stack.
		startActivity(intent);
		// 结束掉当前的Activity
		finish();
	}
	

}
