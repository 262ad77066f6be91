/*
 * Robolectric tests for the consent flow on WelcomeActivity. On first launch a privacy dialog
 * appears, and agreeing stores a flag in the config preferences and opens the splash screen.
 * Disagreeing stores nothing and finishes the screen. A stored flag skips the dialog, and the
 * privacy link opens its page in the web screen.
 */
package com.renmevia.wlkgoexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/**
	 * These fields are initialised for each test instance, so every test gets a newly set up
	 * WelcomeActivity and the dialog it showed.
	 */
	private final SharedPreferences config = RuntimeEnvironment.getApplication()
			.getSharedPreferences("config", Context.MODE_PRIVATE);
	private final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	/**
	 * Captured right after setup, so this is the dialog the welcome screen showed on creation, or
	 * null if it showed none.
	 */
	private final Dialog dialog = ShadowDialog.getLatestDialog();

	@Test
	public void firstLaunchAsksAndAgreeOpensSplash() {
		assertEquals("窝里快购协议与隐私政策提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		// A back press must leave the dialog showing, so only the two actions can close it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_confirm).performClick();
		assertTrue(config.getBoolean("is_privacy_policy_agreed", false));
		assertFalse(dialog.isShowing());
		assertEquals(SplashActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void disagreeStoresNothingAndCloses() {
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(config.contains("is_privacy_policy_agreed"));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void laterLaunchSkipsDialog() {
		// commit writes synchronously, so the activity built next already sees the flag.
		config.edit().putBoolean("is_privacy_policy_agreed", true).commit();
		// Drops the dialog captured by the field setup so the null check below applies only to the
		// later launch.
		ShadowDialog.reset();
		WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(SplashActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
		assertTrue(later.isFinishing());
	}

	@Test
	public void privacyLinkOpensItsPage() {
		TextView content = dialog.findViewById(R.id.tv_content);
		Spanned text = (Spanned) content.getText();
		int start = text.toString().indexOf("《隐私政策》");
		// Clicks the span that covers the first character of the link text, as a tap on that link
		// would.
		text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(content);
		Intent started = shadowOf(welcome).getNextStartedActivity();
		assertEquals("https://m.shop.example/MP/PrivacyPolicy.aspx?noBack=1", SplashActivityTest.loadedUrl(
				Robolectric.buildActivity(X5WebActivity.class, started).setup().get()));
	}
}
