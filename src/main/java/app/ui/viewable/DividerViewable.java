/*
 * Draws a separator row whose height is set in code on each bind: 4 dp when thick and 1 dp
 * otherwise, converted to pixels for the view's context and rounded to whole pixels.
 */
package app.ui.viewable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;

import com.soyaa.checklist.data.helper.ISettable;
import com.soyaa.checklist.helper.DisplayHelper;

/**
 * A divider line between rows; a thick one closes a group.
 */
public class DividerViewable extends Viewable {
	private final boolean thick;

	public DividerViewable(ISettable settable, boolean thick, Deactivatable deactivatable) {
		super(deactivatable);
		this.thick = thick;
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_divider;
	}

	@Override
	public void bind(RecyclerView.ViewHolder holder, ViewableAdapter adapter) {
		ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
		// The height is written on every bind, because a recycled row view may still carry the
		// height of an earlier divider of the other kind.
		params.height = Math.round(DisplayHelper.dpToPx(holder.itemView.getContext(), thick ? 4 : 1));
		holder.itemView.setLayoutParams(params);
	}
}
