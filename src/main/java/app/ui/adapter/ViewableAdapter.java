/*
 * Drives a RecyclerView from a private copy of a Viewable list and uses each item's layout
 * resource id as its view type, so each inflated layout maps to one kind of holder. The Viewable
 * does the binding and gets the adapter, and through it the activity and the EventBus. The adapter
 * subscribes itself to that bus, so a row can remove a field by posting its LabelValue or ask for
 * every row of a class to be redrawn.
 */
package app.ui.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.editor.EditableLabelValueViewHolder;
import app.checklist.editor.ItemActions;
import app.checklist.ui.EventBus;
import app.ui.R;
import app.ui.viewable.LabelValueViewable;
import app.ui.viewable.Viewable;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.LabelValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of Viewables, each row in its own layout. It owns the EventBus of its rows: a
 * posted LabelValue removes that field's row, and a refresh redraws the rows of that class.
 */
public class ViewableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EventBus.Subscriber {
	private final ChecklistActivity activity;
	private final List<Viewable> items;
	private final RecyclerView recyclerView;
	private final EventBus eventBus = new EventBus();

	public ViewableAdapter(ChecklistActivity activity, List<Viewable> items, RecyclerView recyclerView) {
		this.activity = activity;
		// Copying keeps inserts and removals from changing the caller's list.
		this.items = new ArrayList<>(items);
		this.recyclerView = recyclerView;
		eventBus.subscribe(this);
	}

	public ChecklistActivity getActivity() {
		return activity;
	}

	public EventBus getEventBus() {
		return eventBus;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getLayout();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view type is itself a layout id, so it is inflated directly.
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
		// Only label-value rows get a concrete holder and the more button; the empty anonymous
		// subclass is needed because RecyclerView.ViewHolder is abstract.
		if (viewType != R.layout.viewable_label_value)
			return new RecyclerView.ViewHolder(view) {
			};
		// The "more" button carries the row's ItemActions as its tag: it offers the delete.
		view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View button) {
				// The tag is read at click time, so the listener set once here follows whichever
				// element the recycled row shows.
				final ItemActions actions = (ItemActions) button.getTag();
				new AlertDialog.Builder(activity).setItems(new CharSequence[]{activity.getString(R.string.feld_loeschen)},
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							actions.delete();
						}
					}).show();
			}
		});
		return new EditableLabelValueViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		items.get(position).bind(holder, this);
	}

	public void insertItem(Viewable item, int position, boolean scrollTo) {
		// The position must lie between 0 and the item count, or ArrayList throws.
		items.add(position, item);
		notifyItemInserted(position);
		if (scrollTo)
			recyclerView.scrollToPosition(position);
	}

	/**
	 * The position of the first row of that class, or -1.
	 */
	public int indexOfType(Class type) {
		for (int i = 0; i < items.size(); i++)
			if (type.isInstance(items.get(i)))
				return i;
		return -1;
	}

	@Override
	public void onEvent(Object event) {
		// Only the first row whose LabelValue id matches is removed; any other event leaves the
		// list unchanged.
		for (int i = 0; i < items.size(); i++)
			if (event instanceof LabelValue && items.get(i) instanceof LabelValueViewable
				&& ((LabelValueViewable) items.get(i)).getLabelValue().GetId().equals(((LabelValue) event).GetId())) {
				items.remove(i);
				notifyItemRemoved(i);
				return;
			}
	}

	@Override
	public void onRefresh(Class<?> type) {
		// isInstance also matches subclasses, so refreshing a base class redraws its subclasses'
		// rows as well.
		for (int i = 0; i < items.size(); i++)
			if (type.isInstance(items.get(i)))
				notifyItemChanged(i);
	}
}
