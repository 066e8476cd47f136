/*
 * Turns an inspection into a plain-text PDF report. reportLines reads the header, salutation,
 * content, items, lists and answers from the DataStore on the caller's thread and wraps each line
 * to 90 characters. A worker thread then writes them with write into a hand-built PDF 1.4 file.
 * The result is posted to the main looper, where the listener hears of success or failure and, if
 * asked, the file is opened.
 */
package app.ui.pdf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.ui.R;

import com.soyaa.checklist.activities.Inspection_Activity;
import com.soyaa.checklist.data.Assessment;
import com.soyaa.checklist.data.Contact;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.data.InspectionPoint;
import com.soyaa.checklist.data.LabelValue;
import com.soyaa.checklist.data.helper.LabelValueHolder;
import com.soyaa.checklist.helper.DateFormatHelper;
import com.soyaa.checklist.helper.LabelUtils;
import com.soyaa.checklist.helper.Logger;
import com.soyaa.checklist.helper.UploadError;
import com.soyaa.checklist.helper.storage.PdfStorage;
import com.soyaa.checklist.helper.upload.UploadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Writes an inspection's report as a PDF of text pages (A4, Helvetica) into
 * "&lt;PdfStorage.getPdfDirectory&gt;/&lt;inspection id&gt;.pdf". It runs off the main thread and then
 * calls the listener on it.
 */
public final class PdfCreator {
	/**
	 * This sets the page break: 60 lines at a 12-point leading fill 720 points below the first
	 * baseline.
	 */
	private static final int LINES_PER_PAGE = 60;
	/**
	 * Matches the font's WinAnsiEncoding so each character becomes one byte; characters the
	 * charset cannot map are replaced by its replacement byte.
	 */
	private static final Charset WIN_ANSI = Charset.forName("windows-1252");

	private PdfCreator() {
	}

	public static void createPdf(final Inspection inspection, final UploadListener listener, final Inspection_Activity activity, final boolean openAfter) {
		final List<String> lines = reportLines(inspection, activity);
		final File file = new File(PdfStorage.getPdfDirectory(inspection), inspection.GetId() + ".pdf");
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				UploadError error = null;
				try {
					write(lines, file);
				} catch (IOException e) {
					new Logger(PdfCreator.class).error("createPdf", e, inspection);
					error = new UploadError();
					error.setMessage(e.toString());
				}
				// A final copy is needed because error is reassigned, and the anonymous Runnable
				// can capture only effectively final locals.
				final UploadError failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (failure != null) {
							listener.onUploadFailure(failure);
							return;
						}
						listener.onUploadSuccess(file);
						if (openAfter)
							activity.openFile(Uri.fromFile(file));
					}
				});
			}
		}).start();
	}

	/**
	 * The report's text, read from the store on the calling thread.
	 */
	static List<String> reportLines(Inspection inspection, Inspection_Activity activity) {
		DataStore store = activity.getDataStore();
		List<String> lines = new ArrayList<>();
		Contact customer = inspection.GetCustomer();
		lines.add(LabelUtils.join(" - ", new String[]{inspection.GetCode(), inspection.GetName()}));
		line(lines, activity.getString(R.string.kunde_name), text(inspection, "report_customer"));
		if (customer != null)
			line(lines, activity.getString(R.string.standort), LabelUtils.join(", ", new String[]{customer.GetCompany(), customer.GetBranchOffice(), customer.GetDepartment()}));
		line(lines, activity.getString(R.string.pruefungsdatum), date(inspection, "inspection_date_start"));
		line(lines, activity.getString(R.string.pruefungsdatum_ende), date(inspection, "inspection_date_end"));
		line(lines, activity.getString(R.string.pruefer_name), text(inspection, "inspector"));
		line(lines, activity.getString(R.string.datum_pdf), date(inspection, "report_date"));
		lines.add("");
		// The salutation and content are added even when empty, so each leaves at least one blank
		// line.
		lines.add(text(inspection, "report_salutation"));
		lines.add(text(inspection, "report_content"));
		fields(lines, store, inspection, "");
		for (InspectionItem item : store.getInspectionItems(inspection.GetId())) {
			lines.add("");
			lines.add(activity.getString(R.string.pruefobjekt) + ": " + item.GetTitle(activity));
			fields(lines, store, item, "  ");
			for (InspectionList list : store.getInspectionLists(item.GetId(), null)) {
				lines.add("  " + activity.getString(R.string.pruefliste) + ": " + list.GetTitle(activity));
				fields(lines, store, list, "    ");
				for (InspectionPoint point : store.getInspectionPoints(list.GetId())) {
					Assessment answer = store.getAssessment(point.GetAssessmentId());
					lines.add("    " + point.GetTitle() + ": " + (answer == null ? "-" : LabelUtils.resolve(answer.GetTitle(), activity)));
				}
			}
		}
		lines.add("");
		if (flag(inspection, "pdf_sign_inspector"))
			lines.add(activity.getString(R.string.pdf_unterschrift_pruefer) + ": ______________________");
		if (flag(inspection, "pdf_sign_customer"))
			lines.add(activity.getString(R.string.pdf_unterschrift_kunde) + ": ______________________");
		// Every line is wrapped to the page width.
		List<String> wrapped = new ArrayList<>();
		for (String line : lines)
			wrapped.addAll(wrap(line));
		return wrapped;
	}

	private static void fields(List<String> lines, DataStore store, LabelValueHolder holder, String indent) {
		for (UUID id : holder.GetStaticAndExtraFields()) {
			LabelValue field = store.getLabelValue(id);
			if (field != null && !LabelUtils.isEmpty(field.GetValue()))
				lines.add(indent + LabelUtils.join(": ", new String[]{field.GetLabel(), field.GetValue()}));
		}
	}

	private static void line(List<String> lines, String label, String value) {
		if (!LabelUtils.isEmpty(value))
			lines.add(label + ": " + value);
	}

	private static String text(Inspection inspection, String column) {
		Object value = inspection.GetColumnValue(column);
		return value == null ? "" : value.toString();
	}

	private static boolean flag(Inspection inspection, String column) {
		Object value = inspection.GetColumnValue(column);
		// Only a non-zero Number counts as set; null, text or any other type reads as false.
		return value instanceof Number && ((Number) value).intValue() != 0;
	}

	private static String date(Inspection inspection, String column) {
		return DateFormatHelper.formatDate(DateFormatHelper.parse(text(inspection, column)));
	}

	private static List<String> wrap(String text) {
		List<String> lines = new ArrayList<>();
		// Carriage returns are dropped and tabs become spaces. The limit of -1 keeps trailing
		// empty pieces, so "a\n" yields "a" plus a blank line, and an empty text yields one empty
		// line.
		for (String paragraph : text.replace("\r", "").replace('\t', ' ').split("\n", -1)) {
			while (paragraph.length() > 90) {
				// The search runs backwards from index 90: for a 100-character paragraph whose
				// last space within reach is at 85, the first line has 85 characters and the
				// trimmed rest has 14.
				int cut = paragraph.lastIndexOf(' ', 90);
				// With no space, or only one at index 0, the paragraph is cut hard at 90, because
				// a cut of 0 would never shorten it.
				cut = cut <= 0 ? 90 : cut;
				lines.add(paragraph.substring(0, cut));
				paragraph = paragraph.substring(cut).trim();
			}
			lines.add(paragraph);
		}
		return lines;
	}

	/**
	 * The PDF objects: catalog, page tree, font, then a page and its content stream per 60 lines,
	 * and the cross-reference table with the byte offset of each object.
	 */
	static void write(List<String> lines, File file) throws IOException {
		// Ceiling division with at least one page: 125 lines give (125 + 59) / 60 = 3 pages, and
		// no lines still give one empty page.
		int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// offsets.get(k) is the byte position of object k + 1; object() relies on this and numbers
		// each object by the list size.
		List<Integer> offsets = new ArrayList<>();
		out.write("%PDF-1.4\n".getBytes(WIN_ANSI));
		StringBuilder kids = new StringBuilder();
		for (int i = 0; i < pages; i++)
			kids.append(4 + 2 * i).append(" 0 R ");
		object(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
		object(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
		object(out, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
		for (int i = 0; i < pages; i++) {
			StringBuilder content = new StringBuilder("BT /F1 10 Tf 12 TL 50 800 Td\n");
			for (String line : lines.subList(i * LINES_PER_PAGE, Math.min(lines.size(), (i + 1) * LINES_PER_PAGE)))
				content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
			content.append("ET");
			byte[] stream = content.toString().getBytes(WIN_ANSI);
			// The page is written before its content stream, so the stream's object number 5 + 2i
			// matches its position in offsets.
			object(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
			offsets.add(out.size());
			out.write(((5 + 2 * i) + " 0 obj\n<< /Length " + stream.length + " >>\nstream\n").getBytes(WIN_ANSI));
			out.write(stream);
			out.write("\nendstream\nendobj\n".getBytes(WIN_ANSI));
		}
		int xref = out.size();
		// Entry 0 is the free head, so three pages give nine objects plus that entry, a /Size of
		// 10; each entry line is 20 bytes long.
		StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
		for (int offset : offsets)
			table.append(String.format("%010d 00000 n \n", offset));
		table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		out.write(table.toString().getBytes(WIN_ANSI));
		try (FileOutputStream stream = new FileOutputStream(file)) {
			out.writeTo(stream);
		}
	}

	private static void object(ByteArrayOutputStream out, List<Integer> offsets, String body) throws IOException {
		offsets.add(out.size());
		// This must be called in object-number order, because the number is the list size after
		// the add; the first call writes object 1.
		out.write(((offsets.size()) + " 0 obj\n" + body + "\nendobj\n").getBytes(WIN_ANSI));
	}
}
