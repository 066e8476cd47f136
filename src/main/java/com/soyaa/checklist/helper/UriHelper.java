package com.soyaa.checklist.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares files through the app's FileProvider and grants the intent read access.
 */
public class UriHelper {

	public static Uri getUri(Context context, File file, Intent intent) {
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return uri;
	}
}
