package app.ui.viewable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;
import app.ui.settings.AppSettings;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.helper.ISettable;

/**
 * One row of a ViewableAdapter: its layout and how it binds it. The action is what the row runs
 * when the user acts on it; a row whose deactivatable says so is disabled.
 */
public abstract class Viewable {
	protected Runnable action;
	protected final Deactivatable deactivatable;

	protected Viewable(Deactivatable deactivatable) {
		this.deactivatable = deactivatable;
	}

	public Viewable setAction(Runnable action) {
		this.action = action;
		return this;
	}

	public abstract int getLayout();

	public abstract void bind(RecyclerView.ViewHolder holder, ViewableAdapter adapter);

	protected boolean isDeactivated() {
		return deactivatable != null && deactivatable.isDeactivated();
	}

	protected void runAction() {
		if (action != null)
			action.run();
	}

	/**
	 * Runs the action on a click of the view, if there is one.
	 */
	protected void clickRunsAction(View view) {
		view.setOnClickListener(action == null ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action.run();
			}
		});
	}

	/**
	 * Stores one column of an element and marks the element changed.
	 */
	protected static boolean save(ISettable settable, String column, Object value) {
		settable.SetColumnValue(column, value);
		boolean saved = ChecklistActivity.getInstance().getDataStore().saveColumn(settable, column);
		if (saved)
			AppSettings.getInstance().setModified(settable, true);
		return saved;
	}

	protected static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}
