/*
 * Binds a row of three buttons from parallel arrays, where index i gives the i-th button's view
 * id, label, action and own deactivatable. A button is enabled only when neither the whole row nor
 * its own state is deactivated. Its click runs its own action directly, not the row's shared
 * action.
 */
package app.ui.viewable;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.R;
import app.ui.adapter.ViewableAdapter;
import app.ui.adapter.item.state.Deactivatable;

/**
 * Three buttons side by side, each with its action and its deactivatable, checked when drawn.
 */
public class PdfActionsViewable extends Viewable {
	private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3};
	private final Runnable[] actions;
	private final Deactivatable[] states;
	private final int[] labels;

	public PdfActionsViewable(Runnable action1, Runnable action2, Runnable action3, Deactivatable state1, Deactivatable state2,
							  Deactivatable state3, int label1, int label2, int label3, Deactivatable deactivatable) {
		super(deactivatable);
		actions = new Runnable[]{action1, action2, action3};
		states = new Deactivatable[]{state1, state2, state3};
		labels = new int[]{label1, label2, label3};
	}

	@Override
	public int getLayout() {
		return R.layout.viewable_pdf_actions;
	}

	@Override
	public void bind(RecyclerView.ViewHolder holder, ViewableAdapter adapter) {
		for (int i = 0; i < BUTTONS.length; i++) {
			Button button = holder.itemView.findViewById(BUTTONS[i]);
			// The action is copied to a final local so each anonymous listener captures its own
			// button's action; the loop index cannot be captured.
			final Runnable buttonAction = actions[i];
			button.setText(labels[i]);
			button.setEnabled(!isDeactivated() && !states[i].isDeactivated());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buttonAction.run();
				}
			});
		}
	}
}
