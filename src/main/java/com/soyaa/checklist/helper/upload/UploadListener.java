package com.soyaa.checklist.helper.upload;

import com.soyaa.checklist.helper.UploadError;

/**
 * Told whether an upload succeeded or failed.
 */
public interface UploadListener {
	void onUploadSuccess(Object object);

	void onUploadFailure(UploadError error);
}
