/*
 * Runs UI commands on the thread it was created on; they are posted as integer codes by ad, login
 * and launcher code. Code 0 hides the launcher's ad bar and 1 shows it. Code 2 exits, 3 toasts
 * msg.obj, 4 asks the player to confirm exit, and 5 shows a pop ad.
 */
package com.elvavio.escape.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavio.ad.AppConnect;

public final class MessageHandler extends Handler {
	private static MessageHandler instance = null;
	private Context context = null;

	public MessageHandler(Context parent) {
		super();
		context = parent;
		// Each construction replaces the shared instance that getInstance() returns.
		instance = this;
	}

	public static MessageHandler getInstance() {
		return instance;
	}

	public final void postCommand(int command) {
		sendMessage(obtainMessage(command));
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			AndroidLauncher.getInstance().adBar.setVisibility(View.GONE);
			break;
		}
		case 1: {
			AndroidLauncher.getInstance().adBar.setVisibility(View.VISIBLE);
			break;
		}
		case 2: {
			AndroidLauncher.getInstance().Exit();
			break;
		}
		case 3: {
			// String.valueOf turns a null obj into the text "null".
			Toast.makeText(context, String.valueOf(msg.obj),
					Toast.LENGTH_SHORT).show();
			break;
		}
		case 4: {
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
					.setMessage("是否退出游戏？")
					.setNegativeButton("取消", new EmptyClickListener(this))
					.setPositiveButton("确定", new ExitClickListener(this));
			builder.show();
			break;
		}
		case 5: {
			AppConnect.getInstance(context).showPopAd(context);
			break;
		}
		}
		super.handleMessage(msg);
	}
}
