/*
 * A read-only row, labelled with the attachments string, that shows how many file attachments the
 * data store holds for the element's id and opens Attachment_Activity for that id on a click.
 */
package app.ui.viewable;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;

import com.soyaa.checklist.activities.Attachment_Activity;
import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.helper.ISettable;

/**
 * The number of an element's attached files; a click opens them.
 */
public class AttachmentViewable extends Viewable {
	private final ISettable settable;

	public AttachmentViewable(ISettable settable, Deactivatable deactivatable) {
		super(deactivatable);
		this.settable = settable;
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_text;
	}

	@Override
	public void bind(RecyclerView.ViewHolder holder, final ViewableAdapter adapter) {
		((TextView) holder.itemView.findViewById(R.id.label)).setText(R.string.anhaenge);
		// The count is taken on every bind, so refreshing this class through the EventBus picks up
		// new attachments.
		int count = ChecklistActivity.getInstance().getDataStore().getFileAttachments(settable.GetId()).size();
		((TextView) holder.itemView.findViewById(R.id.value)).setText(String.valueOf(count));
		holder.itemView.setEnabled(!isDeactivated());
		// The listener is replaced on each bind, so a recycled row always opens the element it
		// currently shows.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), Attachment_Activity.class);
				intent.putExtra(Attachment_Activity.EXTRA_ELEMENT_ID, settable.GetId().toString());
				v.getContext().startActivity(intent);
			}
		});
	}
}
