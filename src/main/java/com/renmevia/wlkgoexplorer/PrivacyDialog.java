/*
 * Builds a dialog with no title bar that shows a title, text with clickable spans and two actions.
 * Taps on the confirm button and the cancel text are passed to a listener the caller supplies.
 * Call setClickListener before either action can be tapped. This class never dismisses the dialog
 * itself, so the listener decides what happens.
 */
package com.renmevia.wlkgoexplorer;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 协议与隐私政策对话框
 */
public class PrivacyDialog extends Dialog {

	private ClickInterface clickInterface;

	public interface ClickInterface {
		void doConfirm();

		void doCancel();
	}

	public PrivacyDialog(Context context, String title, SpannableStringBuilder content, String confirmText,
			SpannableStringBuilder cancelText) {
		super(context);
		// This must run before setContentView, because Android rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.privacy_dialog);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		TextView tv_content = findViewById(R.id.tv_content);
		tv_content.setText(content);
		// 使文字中的点击事件生效
		tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		Button btn_confirm = findViewById(R.id.btn_confirm);
		btn_confirm.setText(confirmText);
		// The listener is read at click time, so setClickListener can be called after construction
		// as long as it comes before any tap.
		btn_confirm.setOnClickListener(v -> clickInterface.doConfirm());
		TextView tv_cancel = findViewById(R.id.tv_cancel);
		tv_cancel.setText(cancelText);
		tv_cancel.setOnClickListener(v -> clickInterface.doCancel());
	}

	public void setClickListener(ClickInterface clickInterface) {
		this.clickInterface = clickInterface;
	}
}
