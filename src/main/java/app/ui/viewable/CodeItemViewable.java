/*
 * Binds one column of an element to an editable text field. The input type, line mode and length
 * limit come from the constructor, and each change saves the whole text back to the column.
 */
package app.ui.viewable;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;

import com.soyaa.checklist.data.helper.ISettable;

/**
 * A labelled text column of an element, edited in place: every change is stored. A click on the
 * row runs its action.
 */
public class CodeItemViewable extends ColumnViewable {
	private final boolean singleLine;
	/**
	 * Null means no length limit.
	 */
	private final Integer maxLength;
	private final boolean numeric;

	public CodeItemViewable(ISettable settable, int labelRes, String column, boolean singleLine, Integer maxLength, Deactivatable deactivatable, boolean numeric) {
		super(settable, labelRes, column, deactivatable);
		this.singleLine = singleLine;
		this.maxLength = maxLength;
		this.numeric = numeric;
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_edit;
	}

	@Override
	public void bind(RecyclerView.ViewHolder holder, ViewableAdapter adapter) {
		((TextView) holder.itemView.findViewById(R.id.label)).setText(labelRes);
		EditText value = holder.itemView.findViewById(R.id.value);
		// The watcher of the element this row showed before goes first, so setText saves nothing.
		TextWatcher old = (TextWatcher) value.getTag(R.id.tag_iviewable_columnname);
		if (old != null)
			value.removeTextChangedListener(old);
		// Numeric fields get the number class alone; text fields add the multi-line flag only when
		// singleLine is false.
		value.setInputType(numeric ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | (singleLine ? 0 : InputType.TYPE_TEXT_FLAG_MULTI_LINE));
		value.setSingleLine(singleLine);
		// The empty filter array also clears a length limit left over from the element the
		// recycled field showed before.
		value.setFilters(maxLength == null ? new InputFilter[0] : new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		value.setText(text(settable.GetColumnValue(column)));
		value.setEnabled(!isDeactivated());
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Because it saves on every change, the column always holds the full current text.
				save(settable, column, s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		value.addTextChangedListener(watcher);
		// Storing the watcher lets the next bind find it and remove it.
		value.setTag(R.id.tag_iviewable_columnname, watcher);
		clickRunsAction(holder.itemView);
	}
}
