/*
 * Binds a header row's title, caps style and colour from a colour resource; level picks the text
 * size, 18 sp for level 1 or below and 15 sp otherwise.
 */
package app.ui.viewable;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;

/**
 * A section title in the given colour; level 1 is the largest.
 */
public class SectionHeaderViewable extends Viewable {
	private final String title;
	private final int level;
	private final boolean allCaps;
	private final int colorRes;

	public SectionHeaderViewable(String title, int level, boolean allCaps, int colorRes) {
		// A header has no deactivatable, so the base class's isDeactivated always returns false
		// for it.
		super(null);
		this.title = title;
		this.level = level;
		this.allCaps = allCaps;
		this.colorRes = colorRes;
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_header;
	}

	@Override
	public void bind(RecyclerView.ViewHolder holder, ViewableAdapter adapter) {
		TextView view = holder.itemView.findViewById(R.id.title);
		view.setText(title);
		view.setAllCaps(allCaps);
		view.setTextSize(level <= 1 ? 18 : 15);
		view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
	}
}
