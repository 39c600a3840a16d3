/*
 * A loading dialog that shows an animated SpriteContainer drawable with a text line. It can switch
 * to a success or failure panel and then close itself. show resets the dialog to the loading panel
 * and starts the animation, and dismiss stops it. showSuccess and showFailed close the dialog at
 * once when given no message, and one second after showing the message otherwise.
 */
package com.app.tutwo.shoppingguide.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class LoadingDialogV2 extends Dialog {

	private Activity mContext;// 上下文环境

	private ImageView imgFrame;
	private ImageView imgIcon;
	private TextView tvMsg;
	private TextView tvLoading;
	private LinearLayout loadingLayout, loadingResult;

	private String msg;

	private SpriteContainer mDrawable;

	public LoadingDialogV2(Activity context, SpriteContainer drawable, String msg) {
		super(context, R.style.Dialog_bocop);
		this.mContext = context;
		this.mDrawable = drawable;
		this.msg = msg;
		// The views are bound here, so they exist before show, setTitle or the result methods
		// touch them.
		this.init();
	}

	public LoadingDialogV2(Activity context, SpriteContainer drawable) {
		this(context, drawable, null);
	}

	private void init() {
		setContentView(R.layout.common_dialog_loading_v2_layout);

		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		loadingResult = (LinearLayout) findViewById(R.id.loadingResult);

		imgIcon = (ImageView) findViewById(R.id.imgIcon);
		tvLoading = (TextView) findViewById(R.id.tvLoading);
		imgFrame = (ImageView) findViewById(R.id.ivFrame);
		tvMsg = (TextView) findViewById(R.id.tvMsg);

		// A null or empty message falls back to the built-in loading text.
		if (TextUtils.isEmpty(msg)) {
			tvLoading.setText("正在加载");
		} else {
			tvLoading.setText(msg);
		}

		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			imgFrame.setBackground(mDrawable);
		} else {
			imgFrame.setBackgroundDrawable(mDrawable);
		}
	}

	public void showSuccess(String s) {
		loadingLayout.setVisibility(View.GONE);
		loadingResult.setVisibility(View.VISIBLE);

		imgIcon.setImageResource(R.mipmap.icon_success);

		if (!TextUtils.isEmpty(s)) {
			tvMsg.setText(s);
			// The Handler binds to the calling thread's looper, so this method must be called from
			// a thread that has one, such as the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			}, 1000);

		} else {
			dismiss();
		}
	}

	public void showFailed(String s) {
		loadingLayout.setVisibility(View.GONE);
		loadingResult.setVisibility(View.VISIBLE);
		imgIcon.setImageResource(R.mipmap.icon_error);
		if (!TextUtils.isEmpty(s)) {
			tvMsg.setText(s);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			}, 1000);
		} else {
			dismiss();
		}
	}

	/**
	 * The title is shown in the loading text, not in a window title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		tvLoading.setText(title);
	}

	/**
	 * Null-safe: skips dialogs that are null or not showing.
	 */
	public static void dismissDialog(LoadingDialogV2 dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void show() {
		super.show();
		// Reverting to the loading panel lets a dialog that earlier showed a result be reused.
		loadingLayout.setVisibility(View.VISIBLE);
		loadingResult.setVisibility(View.GONE);
		if (mDrawable != null) {
			mDrawable.start();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (mDrawable != null) {
			mDrawable.stop();
		}
	}
}
