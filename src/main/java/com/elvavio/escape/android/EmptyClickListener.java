/*
 * Handles the cancel button of the exit dialog. The click does nothing itself, and AlertDialog
 * closes the dialog.
 */
package com.elvavio.escape.android;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
		final MessageHandler handler;

		EmptyClickListener(MessageHandler handler) {
			super();
			this.handler = handler;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			
		}

	}
