/*
 * Handles the confirm button of the exit dialog built by MessageHandler. It ends the VM at once
 * with System.exit(0), without running the launcher's Exit().
 */
package com.elvavio.escape.android;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
		final MessageHandler handler;

		ExitClickListener(MessageHandler handler) {
			super();
			this.handler = handler;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			System.exit(0);
		}

	}
