package app.ui.settings;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.checklist.R;
import app.checklist.dialog.ListElement;
import app.ui.viewable.DateViewable;
import app.ui.viewable.LabelValueViewable;
import app.ui.viewable.Viewable;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.data.helper.ISettable;
import com.soyaa.checklist.helper.PreferenceHelper;

import java.util.List;

/**
 * The app's settings, read from the default preferences on every call, with defaults that show
 * every optional row and keep the tabs free. It also marks edited elements changed and decides
 * icons, styles and the extra rows of the screens.
 */
public class AppSettings {
	private static final AppSettings instance = new AppSettings();

	public static AppSettings getInstance() {
		return instance;
	}

	private static boolean get(String key, boolean def) {
		return PreferenceHelper.getBoolean(ChecklistActivity.getInstance(), key, def);
	}

	/**
	 * In sequential mode only the current tab is filled.
	 */
	public boolean isSequentialTabs() {
		return get("sequential_tabs", false);
	}

	public int getCurrentTab() {
		return PreferenceHelper.getInt(ChecklistActivity.getInstance(), "current_tab", 0);
	}

	public boolean isShowCode() {
		return get("show_code", true);
	}

	public boolean isShowName() {
		return get("show_name", true);
	}

	public boolean isShowLocation() {
		return get("show_location", true);
	}

	public boolean isShowEndDate() {
		return get("show_end_date", true);
	}

	public boolean isShowReinspection() {
		return get("show_reinspection", true);
	}

	public boolean isShowDuration() {
		return get("show_duration", true);
	}

	public boolean isShowAttachments() {
		return get("show_attachments", true);
	}

	public boolean isShareOnly() {
		return get("share_only", false);
	}

	/**
	 * Lifts the limit of 150 extra fields of an inspection item.
	 */
	public static boolean isExtraFieldLimitDisabled() {
		return get("extra_field_limit_disabled", false);
	}

	/**
	 * Marks the element changed in its "changed" column, where it has one.
	 */
	public void setModified(ISettable element, boolean changed) {
		if (element.GetColumnNames().contains("changed")) {
			element.SetColumnValue("changed", changed);
			ChecklistActivity.getInstance().getDataStore().saveColumn(element, "changed");
		}
	}

	/**
	 * A date field gets a date picker row for its value right below it.
	 */
	public void addDependentViewables(InspectionItem item, LabelValueViewable field, List<Viewable> items) {
		if (field.getLabelValue() != null && field.getLabelValue().IsDate())
			items.add(items.indexOf(field) + 1, new DateViewable(field.getLabelValue(), R.string.datum_waehlen, "value", null));
	}

	/**
	 * An inspection that needs a reinspection gets its reinspection date row.
	 */
	public void addCustomItems(Inspection inspection, List<Viewable> items) {
		if (isShowReinspection() && inspection.IsReinspectionNecessary())
			items.add(new DateViewable(inspection, R.string.nachpruefung_datum, "reinspection_date", null));
	}

	public Drawable getIcon(ListElement element, Activity activity) {
		int icon = element instanceof InspectionList ? R.drawable.ic_menu_pruefliste
			: element instanceof InspectionItem ? R.drawable.ic_menu_pruefobjekt : R.drawable.ic_menu_pruefungen;
		return ContextCompat.getDrawable(activity, icon);
	}

	/**
	 * Completed inspections and items are struck through in gray.
	 */
	public void applyStyle(ListElement element, TextView title, TextView text, Activity activity) {
		boolean completed = element instanceof Inspection && ((Inspection) element).IsCompleted()
			|| element instanceof InspectionItem && ((InspectionItem) element).IsCompleted();
		if (completed) {
			title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			title.setTextColor(ContextCompat.getColor(activity, R.color.gray));
		} else {
			title.setPaintFlags(title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
}
