package com.soyaa.checklist.data;

import com.soyaa.checklist.data.helper.SettableObject;

/**
 * A file of an element. The file is named "&lt;id&gt;.&lt;extension&gt;" in the app's files.
 */
public class FileAttachment extends SettableObject {

	public FileAttachment() {
		super("file_attachment", "element_id", "mime_type", "extension");
	}

	public String GetMimeType() {
		return getString("mime_type");
	}

	public String GetFileName() {
		return GetId() + "." + getString("extension");
	}
}
