package app.ui.viewable;

import app.ui.R;
import app.ui.adapter.item.state.Deactivatable;

import com.soyaa.checklist.data.helper.ISettable;

/**
 * The report option for the inspector or the customer: a signature line for them in the PDF.
 */
public class PdfOptionViewable extends CheckboxViewable {

	public PdfOptionViewable(ISettable settable, Deactivatable deactivatable, boolean customer) {
		super(settable, customer ? R.string.pdf_unterschrift_kunde : R.string.pdf_unterschrift_pruefer,
			customer ? "pdf_sign_customer" : "pdf_sign_inspector", deactivatable);
	}
}
