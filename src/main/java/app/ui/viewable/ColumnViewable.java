package app.ui.viewable;

import app.ui.adapter.item.state.Deactivatable;

import com.soyaa.checklist.data.helper.ISettable;

/**
 * A row that shows and edits one labelled column of an element.
 */
public abstract class ColumnViewable extends Viewable {
	protected final ISettable settable;
	protected final int labelRes;
	protected final String column;

	protected ColumnViewable(ISettable settable, int labelRes, String column, Deactivatable deactivatable) {
		super(deactivatable);
		this.settable = settable;
		this.labelRes = labelRes;
		this.column = column;
	}
}
