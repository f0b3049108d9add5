package com.lorvidor;

import android.os.AsyncTask;

public class MelonDownloadInterface extends AsyncTask<Void, Void, Void> {
	// nothing is named to download: the task has no work yet
	@Override
	protected Void doInBackground(Void... params) {
		// A Void task can only return null.
		return null;
	}
}
