/*
 * Binds a single button row from resource ids: its label, an optional leading icon, an optional
 * text colour and the caps style. It then enables the button unless the deactivatable reports
 * deactivated, and wires a click to the row's action.
 */
package app.ui.viewable;

import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;

/**
 * The button that adds a field; it is disabled while its deactivatable says so.
 */
public class ExtraFieldButton extends Viewable {
	private final Integer iconRes;
	private final int labelRes;
	private final Integer colorRes;
	private final boolean allCaps;

	public ExtraFieldButton(Integer iconRes, Deactivatable deactivatable, int labelRes, Integer colorRes, boolean allCaps) {
		super(deactivatable);
		this.iconRes = iconRes;
		this.labelRes = labelRes;
		this.colorRes = colorRes;
		this.allCaps = allCaps;
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_button;
	}

	@Override
	public void bind(RecyclerView.ViewHolder holder, ViewableAdapter adapter) {
		Button button = holder.itemView.findViewById(R.id.button);
		button.setText(labelRes);
		button.setAllCaps(allCaps);
		// A null icon becomes 0, which setCompoundDrawablesWithIntrinsicBounds treats as no
		// drawable; only the start slot is ever filled.
		button.setCompoundDrawablesWithIntrinsicBounds(iconRes == null ? 0 : iconRes, 0, 0, 0);
		// With a null colorRes the text colour is not touched at all.
		if (colorRes != null)
			button.setTextColor(ContextCompat.getColor(button.getContext(), colorRes));
		button.setEnabled(!isDeactivated());
		clickRunsAction(button);
	}
}
