package app.checklist.dialog;

import android.content.Context;

import java.util.UUID;

/**
 * An element shown as a row with a title and a subtitle.
 */
public interface ListElement {
	UUID GetId();

	String GetTitle(Context context);

	String GetSubtitle(Context context);
}
