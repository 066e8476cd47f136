package com.soyaa.checklist.helper;

/**
 * A task that uploads a file; returns true on success and fills the error otherwise.
 */
public interface Uploadable {
	boolean uploadFile(UploadError error);
}
