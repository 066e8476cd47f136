/*
 * Shows a date column formatted for display and lets the user replace it through a
 * DatePickerDialog. The picker opens on the stored date, or on today when the parsed date is null.
 * The chosen day is saved in storage format, then the row is redrawn and the action runs.
 */
package app.ui.viewable;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;

import com.soyaa.checklist.data.helper.ISettable;
import com.soyaa.checklist.helper.DateFormatHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * A date column of an element; a click picks the date, stores it and then runs the action.
 */
public class DateViewable extends ColumnViewable {

	public DateViewable(ISettable settable, int labelRes, String column, Deactivatable deactivatable) {
		super(settable, labelRes, column, deactivatable);
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_text;
	}

	@Override
	public void bind(final RecyclerView.ViewHolder holder, final ViewableAdapter adapter) {
		((TextView) holder.itemView.findViewById(R.id.label)).setText(labelRes);
		// The parsed date is captured here, so the click listener seeds the picker with the value
		// shown at bind time.
		final Date date = DateFormatHelper.parse(text(settable.GetColumnValue(column)));
		((TextView) holder.itemView.findViewById(R.id.value)).setText(DateFormatHelper.formatDate(date));
		holder.itemView.setEnabled(!isDeactivated());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				if (date != null)
					calendar.setTime(date);
				new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						Calendar picked = Calendar.getInstance();
						// The picker's month is zero-based like Calendar's, so it passes through
						// unchanged; the time of day stays the current one.
						picked.set(year, month, day);
						save(settable, column, DateFormatHelper.toStorage(picked.getTime()));
						// Redrawing binds this row again, which rereads the column and shows the
						// new value.
						adapter.notifyItemChanged(holder.getAdapterPosition());
						runAction();
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}
}
