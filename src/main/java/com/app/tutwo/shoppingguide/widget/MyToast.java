/*
 * Shows a centred toast with a success or error icon and a message, keeping a single static
 * instance. Each show cancels the previous toast and inflates a new one. Exceptions from show and
 * cancel are swallowed.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.tutwo.shoppingguide.R;

public class MyToast extends Toast {
	
	private static MyToast toast;

	public MyToast(Context context) {
		super(context);
	}

	public static void show(Context context, CharSequence text, boolean isSuccess) {
		// Null or empty text shows nothing and leaves any current toast running.
		if (text == null || "".equals(text)) {
			return;
		}
		initToast(context, text, isSuccess);
		// Text under 15 characters gets LENGTH_SHORT; anything longer gets LENGTH_LONG.
		toast.setDuration(text.length() < 15 ? LENGTH_SHORT : LENGTH_LONG);
		toast.show();
	}

	private static void initToast(Context context, CharSequence text,boolean isSuccess) {
		try {
			// The old toast is cancelled first, so rapid calls replace the message instead of
			// queuing toasts.
			MyToast.cancelToast();
			toast = new MyToast(context);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.my_toast_view_layout, null);
			ImageView imgIcon = (ImageView) layout.findViewById(R.id.imgIcon);
			TextView tvMsg = (TextView) layout.findViewById(R.id.tvMsg);
			tvMsg.setText(text);
			if (isSuccess)
				imgIcon.setImageResource(R.mipmap.icon_success);
			else
				imgIcon.setImageResource(R.mipmap.icon_error);
			toast.setView(layout);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
	public void cancel() {
		try {
			super.cancel();
		} catch (Exception e) {

		}
	}

	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception e) {

		}
	}

}
