package com.soyaa.checklist.helper.storage;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Inspection;

import java.io.File;

/**
 * Where the inspection reports (PDF) are kept: the "pdf" directory in the app's files.
 */
public class PdfStorage {

	/**
	 * The directory is created when it is missing. It is the same for every inspection.
	 */
	public static File getPdfDirectory(Inspection inspection) {
		File directory = new File(ChecklistActivity.getInstance().getFilesDir(), "pdf");
		directory.mkdirs();
		return directory;
	}

	/**
	 * True when "&lt;id&gt;.pdf" exists in the directory and is not empty.
	 */
	public static boolean pdfExists(Inspection inspection) {
		File file = new File(getPdfDirectory(inspection), inspection.GetId() + ".pdf");
		return file.isFile() && file.length() > 0;
	}
}
