/*
 * Shows a full-screen loading dialog and closes it after a short delay. showloading and
 * showNoticeDialog replace any open dialog with a fresh AlertDialog. The first show after
 * construction, or after a completed dismiss, also inflates the loading layout and arms its
 * progress bar with a timeout; that timeout closes the dialog and, without network, shows a toast.
 * isshowerror picks the timeout length and is read only at inflation time, so set it before
 * showing. Showing, dismissing and isshow swallow their exceptions.
 */
package com.telvario.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.telvario.app.R;
import com.telvario.app.ui.progress.MyProgressBar;
import com.telvario.app.utils.NetworkUtils;
import com.telvario.app.utils.ToastUtils;

import java.lang.reflect.Field;

/**
 * 加载框
 */
public class DialogLoading {
	/**
	 * Holds one dialog at a time: mbuild is closed and replaced on every showNoticeDialog and set
	 * back to null by dismiss.
	 */
	private Context myContext;
	private AlertDialog mbuild;
	private LayoutInflater inflater;
	private MyProgressBar mProgress_circle;
	private View view;

	private boolean isshowerror;// 是否显示超时错误
	
	public DialogLoading(Context context) {
		myContext = context;
	}

	public void showloading() {
		this.showNoticeDialog();
	}
	
	public void dismiss() {
		// Closes after 500 ms. new Handler() binds to the calling thread's Looper, so call this
		// from the UI thread. A dialog shown inside those 500 ms has already closed this one and
		// is left open.
		final AlertDialog shown = mbuild;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					if (mbuild != shown) {
						return;
					}

					if (mbuild != null) {
						if (mbuild.isShowing()) {
							mbuild.dismiss();
						}
						mbuild.cancel();
						mbuild = null;
					}

					// Clearing inflater makes the next show inflate the layout again and arm a new
					// progress bar.
					if (inflater != null) {
						inflater = null;
					}
					if (mProgress_circle != null) {
						// Detaches the bar's timer and timeout listener before the reference is
						// dropped.
						mProgress_circle.stopTimer_Handler();
						mProgress_circle.unregisterOnTimeOutListener();
						mProgress_circle = null;
					}

				} catch (Exception e) {
				}

			}
		}, 500);

	}

	public boolean isIsshowerror() {
		return isshowerror;
	}

	/**
	 * @param isshowerror
	 *            设置超时是否显示错误true表示显示
	 */
	public void setIsshowerror(boolean isshowerror) {
		this.isshowerror = isshowerror;
	}

	/**
	 * 
	 * @return false 表示不展示
	 */
	public boolean isshow() {
		// Returns true only while a dialog exists and is showing; any exception also reads as
		// false.
		try {
			if (mbuild == null) {
				return false;
			}
			if (mbuild.isShowing()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 显示加载框
	 */
	public void showNoticeDialog() {
		try {
			// 构建对话框

			if (mbuild != null) {
				// Closes the previous dialog before replacing it, so at most one dialog from this
				// instance stays open.
				mbuild.dismiss();
			}
			mbuild = new AlertDialog.Builder(myContext, R.style.dialog)
					.create();

			// 加载对话框布局
			if (inflater == null) {
				inflater = LayoutInflater.from(myContext
						.getApplicationContext());
				view = inflater.inflate(R.layout.layout_dialogloading, null);
				mProgress_circle = (MyProgressBar) view
						.findViewById(R.id.loadingprogress);
				// The timeout is in milliseconds: 1000 * 10 = 10000 when isshowerror is false, and
				// 1000 * 14 = 14000 when it is true.
				if (!isshowerror) {
					mProgress_circle.SetTimeOutTime(1000 * 10);
				} else {
					mProgress_circle.SetTimeOutTime(1000 * 14);
				}
				mProgress_circle
						.setOnTimeOutListener(new MyProgressBar.OnTimeOutListener() {
							@Override
							public void progressTimeOut(ProgressBar view) {

								// dismiss still waits 500 ms before it closes the dialog.
								if (mbuild != null && mbuild.isShowing()) {
									dismiss();
								}

								// With network available, the timeout only closes the dialog; the
								// toast appears only when no network is available.
								if (NetworkUtils.isNetWorkAvailable(myContext
										.getApplicationContext())) {
									if (isshowerror) {
									}

								} else {
									ToastUtils
											.getInstance(
													myContext
															.getApplicationContext())
											.show("网络不可用，请检查后重试");
								}

							}
						});
			}

			Window window = mbuild.getWindow();
			// From API 21 the window draws its own status bar background, made translucent with a
			// transparent colour.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0 以上版本修改状态栏
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(Color.TRANSPARENT);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0以上版本去掉状态栏的半透明底色
					// From API 24 a hidden DecorView field adds a semi-transparent tint, which is
					// cleared here by reflection; if that fails, the tint simply stays.
					try {

						@SuppressWarnings("rawtypes")
						Class decorViewClazz = Class
								.forName("com.android.internal.policy.DecorView");
						Field field = decorViewClazz
								.getDeclaredField("mSemiTransparentStatusBarColor");
						field.setAccessible(true);
						field.setInt(mbuild.getWindow().getDecorView(),
								Color.TRANSPARENT); // 改为透明
					} catch (Exception e) {

					}
				}

			}
			mbuild.show();
			// This is set after show(), since the AlertDialog lays out its own content when first
			// shown and would replace content set earlier.
			window.setContentView(R.layout.layout_dialogloading);
			// Taps outside the dialog do not close it.
			mbuild.setCanceledOnTouchOutside(false);

		} catch (Exception e) {
		}
	}

}
