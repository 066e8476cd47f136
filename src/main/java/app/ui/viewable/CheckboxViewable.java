/*
 * Binds a yes/no column to a check box. The box shows checked when the stored value is a non-zero
 * number, and each toggle saves the new state and then runs the row's action.
 */
package app.ui.viewable;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;

import com.soyaa.checklist.data.helper.ISettable;

/**
 * A yes/no column of an element as a check box; each change is stored, then the action runs.
 */
public class CheckboxViewable extends ColumnViewable {

	public CheckboxViewable(ISettable settable, int labelRes, String column, Deactivatable deactivatable) {
		super(settable, labelRes, column, deactivatable);
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_checkbox;
	}

	@Override
	public void bind(RecyclerView.ViewHolder holder, ViewableAdapter adapter) {
		CheckBox check = holder.itemView.findViewById(R.id.check);
		// Clearing the listener first keeps setChecked on a recycled box from saving into the
		// element it showed before.
		check.setOnCheckedChangeListener(null);
		check.setText(labelRes);
		Object value = settable.GetColumnValue(column);
		// Null, text or any other value that is not a number shows as unchecked.
		check.setChecked(value instanceof Number && ((Number) value).intValue() != 0);
		check.setEnabled(!isDeactivated());
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				save(settable, column, isChecked);
				runAction();
			}
		});
	}
}
