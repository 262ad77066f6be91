/*
 * Walks through the app's screens starting from the launcher intent. Each activity is built and
 * set up, then its view tree and any showing dialog are printed and the optional tap is applied.
 * The next intent it started drives the following round. The tap is used at most once in the whole
 * run, because show clears it after the first match.
 */
package com.renmevia.wlkgoexplorer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app on Robolectric, the host here, as the launcher does: mvn test -Dtest=Start [-Dtap=TEXT].
 * Prints each screen and a showing dialog, taps TEXT once, then follows every activity started.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Read once from the system property; null means nothing is tapped.
	 */
	private String tap = System.getProperty("tap");

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			// Clears the previous screen's dialogs so getLatestDialog reports only one shown by
			// this activity.
			ShadowDialog.reset();
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("== " + activity.getClass().getSimpleName());
			show(activity.getWindow().getDecorView());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("-- dialog");
				show(dialog.getWindow().getDecorView());
			}
			if (activity.isFinishing()) {
				System.out.println("(finished)");
			}
			// This is null when the screen started nothing, and that ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	/**
	 * Prints the view tree depth first. A WebView prints its last loaded url, a non-empty TextView
	 * (buttons included) prints its text, and a group recurses into its children. The tap goes to
	 * the first visited TextView whose whole text matches. Failing that, it goes to a clickable
	 * span whose covered text matches exactly.
	 */
	private void show(View view) {
		if (view instanceof WebView) {
			System.out.println("web: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			TextView textView = (TextView) view;
			System.out.println(textView.getText());
			if (textView.getText().toString().equals(tap)) {
				System.out.println("tap: " + tap);
				tap = null;
				textView.performClick();
			} else if (tap != null && textView.getText() instanceof Spanned) {
				Spanned text = (Spanned) textView.getText();
				for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
					if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(tap)) {
						System.out.println("tap: " + tap);
						tap = null;
						span.onClick(textView);
					}
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
