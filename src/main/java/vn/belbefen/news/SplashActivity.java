/*
 * Shows a splash image and, when the network is connected, posts a LaunchMainRunnable to run after
 * seven seconds; otherwise it opens a full-screen message dialog whose background, close and
 * reload controls each get their own listener object. startRetryTimer schedules a repeating
 * NetworkCheckTask on a new Timer and hands the task the dialog and the timer itself. onCreate
 * also sets the AppsFlyer key from a string resource and sends tracking, whether or not the
 * network check passed.
 */
package vn.belbefen.news;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.squareup.picasso.Picasso;

import java.util.Timer;

import unnamed.AppUtils;
import unnamed.CloseDialogClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.LaunchMainRunnable;
import unnamed.NetworkCheckClickListener;
import unnamed.NetworkCheckTask;

import vn.vinaphone.spc.R;

public class SplashActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		ImageView table = (ImageView)findViewById(R.id.table);
		Picasso.with(this).load(R.drawable.intro).fit().into(table);


		// The runnable is posted on the splash image view, so it runs on the UI thread 7*1000 =
		// 7000 ms later; when no connection is found, nothing is posted and only the dialog
		// appears.
		if(AppUtils.isNetworkConnected(this))
			findViewById(R.id.table).postDelayed(new LaunchMainRunnable(this), 7*1000);
		else
			showMessage("Thông báo", "kết nối tới nhà mạng có vấn đề ,vui lòng thử lại . ");
		//appsflyer_devkey
		AppsFlyerLib.setAppsFlyerKey(getResources().getString(R.string.appflyer_devkey));
		AppsFlyerLib.a(false);
		AppsFlyerLib.sendTracking(getApplicationContext());
	}
	public void showMessage(String title, String msg) {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// The translucent, no-title, full-screen theme makes dialog_message2 fill the screen, and
		// rl_content is its clickable background.
		dialog.setContentView(R.layout.dialog_message2);
		((TextView)dialog.findViewById(R.id.content)).setText(msg);
		RelativeLayout rl_content = (RelativeLayout)dialog.findViewById(R.id.rl_content);
		rl_content.setOnClickListener(new CloseDialogClickListener(this, dialog));
		
		Button dismiss =  (Button)dialog.findViewById(R.id.btn1);
		Button reload =  (Button)dialog.findViewById(R.id.btn2);

		dismiss.setTag("close");
		reload.setTag("reload");

		dismiss.setOnClickListener(new DismissDialogClickListener(this, dialog));
		reload.setOnClickListener(new NetworkCheckClickListener(this, dialog));

		dismiss.setText("Đóng");
		reload.setText("Tải lại");
		dialog.show();
	}

	public void startRetryTimer(final Dialog dialog) {
		Timer timer = new Timer();
		// Each call creates a fresh Timer, so calling this twice runs two tasks side by side; the
		// first run comes after 1000 ms and later runs come every 5000 ms.
		timer.schedule(new NetworkCheckTask(this,dialog,timer), 1*1000, 5*1000);
	}
}
