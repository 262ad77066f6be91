/*
 * Robolectric tests for the splash screen. They check that it shows its version text, starts the
 * main screen and finishes. They also check that the main screen, built from the splash screen's
 * intent, loads the shop home page.
 */
package com.renmevia.wlkgoexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Returns the url last loaded in the activity's content, assuming its first child is the
	 * WebView that X5WebActivity sets as content.
	 */
	static String loadedUrl(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void showsVersionAndOpensMainScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("当前版本 1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenLoadsHomePage() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Robolectric records started intents instead of launching them, so the test builds the
		// next screen from the captured intent itself.
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals("https://m.shop.example/", loadedUrl(Robolectric.buildActivity(MainActivity.class, started).setup().get()));
	}
}
