package com.soyaa.checklist.helper;

import app.checklist.dialog.ListElement;

/**
 * Something that knows the currently selected element.
 */
public interface SelectedElementProvider {
	ListElement getSelectedElement();
}
