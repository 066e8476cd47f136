/*
 * Tree row for a text template; instead of opening a screen, a tap outside selection mode shows an
 * alert with the element's title as its heading and its subtitle as its message.
 */
package app.checklist.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soyaa.checklist.helper.selection.SelectionHelper;

/**
 * A text template row; a tap shows the template's text.
 */
public class TextTemplateViewHolder extends BaseTreeViewHolder {

	public TextTemplateViewHolder(View itemView, SelectionHelper selection) {
		super(itemView, selection);
	}

	@Override
	protected void open() {
		new AlertDialog.Builder(activity).setTitle(element.GetTitle(activity)).setMessage(element.GetSubtitle(activity))
			.setPositiveButton(android.R.string.ok, null).show();
	}
}
