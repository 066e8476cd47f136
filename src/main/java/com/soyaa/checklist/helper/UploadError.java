package com.soyaa.checklist.helper;

/**
 * Holds the error text of a failed upload.
 */
public class UploadError {
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
