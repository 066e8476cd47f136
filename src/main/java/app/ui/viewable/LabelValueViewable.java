/*
 * Wraps one label/value of an element as an adapter row and passes all drawing to the view
 * holder's own bind. That call also receives the adapter's activity and event bus and this row's
 * action.
 */
package app.ui.viewable;

import androidx.recyclerview.widget.RecyclerView;

import app.checklist.editor.EditableLabelValueViewHolder;
import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;

import com.soyaa.checklist.data.LabelValue;
import com.soyaa.checklist.data.helper.ILabelValueHolder;

/**
 * A label/value field of an element, drawn by EditableLabelValueViewHolder; the action runs after
 * a stored value change.
 */
public class LabelValueViewable extends Viewable {
	private final ILabelValueHolder holder;
	private final LabelValue labelValue;

	public LabelValueViewable(ILabelValueHolder holder, LabelValue labelValue, Deactivatable deactivatable) {
		super(deactivatable);
		this.holder = holder;
		this.labelValue = labelValue;
	}

	public LabelValue getLabelValue() {
		return labelValue;
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_label_value;
	}

	/**
	 * The adapter must have created an EditableLabelValueViewHolder for this row's layout; any
	 * other holder type fails the cast.
	 */
	@Override
	public void bind(RecyclerView.ViewHolder viewHolder, ViewableAdapter adapter) {
		((EditableLabelValueViewHolder) viewHolder).bind(holder, labelValue, adapter.getActivity(), adapter.getEventBus(), action);
	}
}
