package app.checklist.editor;

import android.widget.EditText;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.helper.Logger;

/**
 * What a row's "more" button offers for its element. The row puts it on the button as its tag.
 */
public interface ItemActions {
	void moveDown();

	void moveUp();

	boolean canDuplicate();

	boolean canMoveDown();

	boolean canMoveUp();

	boolean isLabelEditable();

	boolean isEditable();

	EditText getLabelEdit();

	EditText getActiveEdit();

	ChecklistActivity getActivity();

	boolean isDeletable();

	void delete();

	Class getItemClass();

	default Logger getActionLogger() {
		return new Logger(ItemActions.class);
	}
}
