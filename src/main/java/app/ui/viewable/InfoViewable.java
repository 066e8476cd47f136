/*
 * Shows an inspection customer's location as one comma-joined line and, on click, opens a dialog
 * of three single-line fields to edit it. COLUMNS and LABELS run in parallel: index i gives both
 * the contact column read and written and the hint of the i-th field. Confirming writes all three
 * columns back, saves the contact through the activity's data store, marks the inspection modified
 * and has the adapter rebind this row so the joined line is redrawn.
 */
package app.ui.viewable;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;
import app.ui.settings.AppSettings;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Contact;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.helper.LabelUtils;

/**
 * The location of an inspection: its customer's company, branch office and department. A click
 * edits them.
 */
public class InfoViewable extends Viewable {
	private static final String[] COLUMNS = {"company", "branch_office", "department"};
	private static final int[] LABELS = {R.string.firma, R.string.niederlassung, R.string.abteilung};
	private final Inspection inspection;

	public InfoViewable(Inspection inspection, Deactivatable deactivatable) {
		super(deactivatable);
		this.inspection = inspection;
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_text;
	}

	@Override
	public void bind(final RecyclerView.ViewHolder holder, final ViewableAdapter adapter) {
		final Contact contact = inspection.GetCustomer();
		((TextView) holder.itemView.findViewById(R.id.label)).setText(R.string.standort);
		((TextView) holder.itemView.findViewById(R.id.value)).setText(contact == null ? ""
			: LabelUtils.join(", ", new String[]{contact.GetCompany(), contact.GetBranchOffice(), contact.GetDepartment()}));
		// Without a customer the row is disabled and its value is empty; the listener is still
		// set, so onClick returns early in that case too.
		holder.itemView.setEnabled(contact != null && !isDeactivated());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (contact == null)
					return;
				LinearLayout form = new LinearLayout(v.getContext());
				form.setOrientation(LinearLayout.VERTICAL);
				final EditText[] edits = new EditText[COLUMNS.length];
				for (int i = 0; i < COLUMNS.length; i++) {
					edits[i] = new EditText(v.getContext());
					edits[i].setSingleLine(true);
					edits[i].setHint(LABELS[i]);
					// text() turns a null column value into an empty string, so such a field
					// starts blank.
					edits[i].setText(text(contact.GetColumnValue(COLUMNS[i])));
					form.addView(edits[i]);
				}
				new AlertDialog.Builder(v.getContext()).setTitle(R.string.standort).setView(form)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							for (int i = 0; i < COLUMNS.length; i++)
								contact.SetColumnValue(COLUMNS[i], edits[i].getText().toString());
							ChecklistActivity.getInstance().getDataStore().save(contact);
							AppSettings.getInstance().setModified(inspection, true);
							// The position is read when OK is pressed, not at bind time, so it
							// reflects where the row is at that moment.
							adapter.notifyItemChanged(holder.getAdapterPosition());
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
	}
}
