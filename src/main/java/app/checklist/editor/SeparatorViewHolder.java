package app.checklist.editor;

import android.view.View;

import com.soyaa.checklist.helper.views.ViewSettings;

/**
 * The separator row between groups; it shows nothing of its own.
 */
public class SeparatorViewHolder extends BaseTreeViewHolder {

	public SeparatorViewHolder(View itemView) {
		super(itemView, null);
	}

	@Override
	public void bind(Object object, ViewSettings viewSettings) {
	}

	@Override
	public void onClick(View v) {
	}
}
