/*
 * Binds one RecyclerView row of two EditTexts and a more button to a LabelValue attribute, letting
 * the user edit its label and value and delete it. The attribute's flags decide what may be edited
 * or deleted, and an InspectionList_Activity can override them from its checklist's template and
 * lock state. The result is exposed to the more button through an ItemActions object stored as its
 * tag. Text watchers write each edit through the activity's data store and roll back on failure.
 * Per-field "initiated" tags, false during bind and set true only after a watcher is attached,
 * keep bind's own setText calls from saving.
 */
package app.checklist.editor;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.core.R;
import app.checklist.ui.EventBus;
import app.ui.viewable.ExtraFieldButton;
import app.ui.settings.AppSettings;
import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.activities.InspectionList_Activity;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.data.LabelValue;
import com.soyaa.checklist.data.helper.ILabelValueHolder;
import com.soyaa.checklist.data.helper.ISettable;
import com.soyaa.checklist.helper.vieweffects.ButtonStyler;
import com.soyaa.checklist.helper.LabelUtils;
import com.soyaa.checklist.helper.Logger;

public class EditableLabelValueViewHolder extends RecyclerView.ViewHolder {
    private EditText labelEdit;
    private EditText valueEdit;
    private ImageButton moreButton;
    /**
     * Kept between binds so that a recycled row can detach the watcher of its previous attribute
     * before its text is replaced.
     */
    private TextWatcher labelWatcher;
    private TextWatcher valueWatcher;
    private Logger logger;

    public EditableLabelValueViewHolder(View itemView) {
        super(itemView);

        labelEdit = itemView.findViewById(R.id.label);
        valueEdit = itemView.findViewById(R.id.value);
        moreButton = itemView.findViewById(R.id.more);
    }

    /**
     * Created on first use and then reused for every log call from this holder.
     */
    public Logger getLogger() {
        if (logger == null)
            logger = new Logger(EditableLabelValueViewHolder.class.getName());
        return logger;
    }

    /**
     * Returns false only when attribute is null, leaving the row otherwise untouched; every other
     * path finishes configuring both fields and returns true.
     */
    public boolean bind(final ILabelValueHolder holder, final LabelValue attribute, final ChecklistActivity activity, final EventBus eventBus, final Runnable onRefresh) {

        // Cleared before the null check, so a watcher left over from an earlier bind cannot save
        // into its old attribute even when this bind returns early.
        valueEdit.setTag(R.id.tag_editablelabelvalue_value_initiated, false);
        labelEdit.setTag(R.id.tag_editablelabelvalue_label_initiated, false);

        if (attribute == null) {
            getLogger().debug("Object or ColumnName is NULL " + attribute);
            return false;
        }
        // Both fields are tagged with the attribute id, so each EditText identifies the attribute
        // it currently shows.
        valueEdit.setTag(R.id.tag_editablelabelvalue_value, attribute.GetId());
        labelEdit.setTag(R.id.tag_editablelabelvalue_label, attribute.GetId());

        boolean isLabelEditable = attribute.IsLabelEditable();
        // The value starts editable for every attribute; only the checklist rules below can turn
        // it off.
        boolean isValueEditable = true;
        boolean isDeletable = attribute.IsDeletable();

        // Overrides by checklist state: a user template allows label editing and deletion but not
        // value editing. Any other template allows nothing. A non-template with locked instances
        // keeps value editing and blocks label editing and deletion. Other activities keep the
        // attribute's own flags.
        if (activity instanceof InspectionList_Activity) {
            InspectionList checklist = ((InspectionList_Activity) activity).getInspectionList();
            if (checklist.IsTemplate()) {
                if (checklist.IsUserTemplate()) {
                    //user templates: label is always editable and deletable,
                    //no matter what the column attributes are!
                    isDeletable = true;
                    isLabelEditable = true;
                    isValueEditable = false;
                } else {
                    isDeletable = false;
                    isLabelEditable = false;
                    isValueEditable = false;
                }
            } else {
                if (checklist.InstancesAreLocked()) {
                    isDeletable = false;
                    isLabelEditable = false;
                }
            }
        }

        // Removed before any label text is set below, otherwise the old watcher would fire on this
        // row's new text and save it into the previously bound attribute.
        if (labelWatcher != null)
            labelEdit.removeTextChangedListener(labelWatcher);

        labelEdit.setHintTextColor(activity.getResources().getColor(R.color.gray));
        labelEdit.setHint(R.string.please_fill);

        // One 500-character filter is shared by both fields, and setFilters replaces whatever
        // filters the recycled views carried.
        InputFilter lengthFilter = new InputFilter.LengthFilter(500);
        labelEdit.setFilters(new InputFilter[]{lengthFilter});
        valueEdit.setFilters(new InputFilter[]{lengthFilter});

        labelEdit.setTextColor(activity.getResources().getColor(R.color.gray));
        valueEdit.setHintTextColor(activity.getResources().getColor(R.color.gray2));

        // Editable fields stay single-line for typing; read-only ones are switched to multi-line
        // so their whole text wraps into view.
        labelEdit.setSingleLine(true);
        valueEdit.setSingleLine(true);

        if (!isLabelEditable) {
            labelEdit.setSingleLine(false);
        }

        if (!isValueEditable) {
            valueEdit.setSingleLine(false);
        }

        // With nothing editable the more button is hidden and no actions are attached; the value
        // field is disabled further down in the read-only branch.
        if (!isLabelEditable && !isValueEditable) {
            moreButton.setVisibility(View.GONE);

            labelEdit.setEnabled(false);
        } else {
            ButtonStyler.apply(moreButton);

            // Copied into final locals so that the anonymous ItemActions captures this bind's
            // permissions rather than later values.
            final boolean valueEditableLocal = isValueEditable;
            final boolean labelEditableLocal = isLabelEditable;
            final boolean deletableLocal = isDeletable;

            // Moving and duplicating are not offered for this row: the move methods do nothing and
            // every can* check returns false.
            moreButton.setTag(new ItemActions() {

                @Override
                public void moveDown() {

                }

                @Override
                public void moveUp() {

                }

                @Override
                public boolean canDuplicate() {
                    return false;
                }

                @Override
                public boolean canMoveDown() {
                    return false;
                }

                @Override
                public boolean canMoveUp() {
                    return false;
                }

                @Override
                public boolean isLabelEditable() {
                    return labelEditableLocal;
                }

                @Override
                public boolean isEditable() {
                    return true;
                }

                @Override
                public EditText getLabelEdit() {
                    return labelEdit;
                }

                @Override
                public EditText getActiveEdit() {
                    // Picks the field actions should target. A label-only row gives the label and
                    // a value-only row gives the value. When both are editable the focused field
                    // wins, with the value as default when neither has focus.
                    if (!valueEditableLocal && labelEditableLocal) {
                        return labelEdit;
                    } else if (valueEditableLocal && !labelEditableLocal) {
                        return valueEdit;
                    } else {
                        if (valueEdit.hasFocus()) {
                            return valueEdit;
                        } else if (labelEdit.hasFocus()) {
                            return labelEdit;
                        } else
                            return valueEdit;
                    }
                }

                @Override
                public ChecklistActivity getActivity() {
                    return activity;
                }

                @Override
                public boolean isDeletable() {
                    return deletableLocal;
                }

                @Override
                public void delete() {

                    // Deletion posts the attribute on the event bus and then tries it as a static
                    // field, falling back to the extra fields when that returns false. The
                    // matching column is persisted for an ISettable holder, or the whole holder
                    // otherwise.
                    if (isDeletable()) {

                        getActionLogger().debug("Delete " + attribute);

                        eventBus.post(attribute);
                        boolean staticDelete = holder.DeleteStaticField(attribute.GetId());

                        if (!staticDelete)
                            holder.DeleteExtraField(attribute.GetId());

                        try {
                            if (holder instanceof ISettable) {

                                if (staticDelete)
                                    activity.getDataStore().saveColumn((ISettable) holder, "staticfields");
                                else
                                    activity.getDataStore().saveColumn((ISettable) holder, "extrafields");

                                // Marks the holder modified only after its column save returned
                                // without throwing.
                                AppSettings.getInstance().setModified(((ISettable) holder), true);

                            } else {
                                activity.getDataStore().saveHolder(holder);
                            }
                        } catch (Exception ex) {
                            getActionLogger().error("EditableLabelValue DeleteExtraField ", ex, attribute);
                        }

                        activity.getDataStore().deleteLabelValue(attribute);
                        eventBus.refresh(ExtraFieldButton.class);

                    } else {
                        //alert the user that this extrafield cannot be deleted
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.feld_loeschen);
                        builder.setMessage(R.string.attribute_cannot_be_deleted_message);
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.show();
                    }
                }

                @Override
                public Class getItemClass() {
                    return LabelValue.class;
                }
            });
        }

        if (!isLabelEditable) {
            labelEdit.setEnabled(false);
            labelEdit.setTextColor(activity.getResources().getColor(R.color.gray));

            // A read-only label shows the plain label when there is one, otherwise the resolved
            // label resource.
            if (!LabelUtils.isEmpty(attribute.GetLabel()))
                labelEdit.setText(attribute.GetLabel());
            else {
                // With no plain label, the label resource is resolved. If neither exists, the
                // label is cleared and a warning is logged.
                if (attribute.GetLabelRes() != null) {
                    labelEdit.setText(LabelUtils.resolve(attribute.GetLabelRes(), activity));
                } else {
                    labelEdit.setText("");
                    getLogger().warn("mLabel.setText", "with NO value! " + attribute);
                }
            }
        } else {
            labelEdit.setEnabled(true);

            // NEXT and PREVIOUS move focus to the view below or above. The event is consumed only
            // when such a view exists but refuses focus; otherwise false lets the default handling
            // run.
            labelEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        View next = v.focusSearch(View.FOCUS_DOWN);
                        if (next != null) {
                            if (!next.requestFocus(View.FOCUS_DOWN)) {
                                return true;
                            }
                        }
                    } else if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                        View next = v.focusSearch(View.FOCUS_UP);
                        if (next != null) {
                            if (!next.requestFocus(View.FOCUS_UP)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

            labelEdit.setTextColor(activity.getResources().getColor(R.color.gray));

            // An editable label shows only the plain label as text, so a resource label appears as
            // the hint below rather than as editable text.
            if (!LabelUtils.isEmpty(attribute.GetLabel()))
                labelEdit.setText(attribute.GetLabel());
            else
                labelEdit.setText("");

            //in case of res label
            if (!LabelUtils.isEmpty(attribute.GetLabelRes()))
                labelEdit.setHint(LabelUtils.resolve(attribute.GetLabelRes(), activity));

            labelWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Acts only while the initiated tag holds Boolean true, which bind sets after
                    // the text is in place; programmatic setText calls made with the flag false
                    // pass through without saving.
                    if (labelEdit.getTag(R.id.tag_editablelabelvalue_label_initiated) != null
                            && labelEdit.getTag(R.id.tag_editablelabelvalue_label_initiated) instanceof Boolean
                            && (Boolean) labelEdit.getTag(R.id.tag_editablelabelvalue_label_initiated)) {

                        // Kept so the attribute and the field can be restored if the save fails.
                        String oldValue = attribute.GetLabel();

                        String label = labelEdit.getText().toString();

                        // Empty text skips sanitizing and is saved as an empty label.
                        if (s.length() > 0) {
                            // The pair holds the cleaned text and whether the input was
                            // acceptable. When not acceptable, the cleaned text is written back;
                            // that setText re-enters this watcher with the flag still true, which
                            // then saves the cleaned text if it passes.
                            Pair<String, Boolean> sanitized = LabelUtils.sanitize(label, false);
                            label = sanitized.first;

                            if (!sanitized.second) {
                                // Showing the toast is best effort; any failure to show it is
                                // ignored.
                                try {
                                    Toast.makeText(activity, R.string.invalid_char_in_pasted_code, Toast.LENGTH_SHORT).show();
                                } catch (Exception ex) {
                                }
                                labelEdit.setText(label);
                                return;
                            }
                        }

                        attribute.SetLabel(label);
                        boolean saved = false;
                        String failed = null;

                        try {
                            // A false result and a thrown exception both count as failure; the
                            // message is then the resource string or the exception text
                            // respectively.
                            saved = activity.getDataStore().saveColumn(attribute, "label");

                            if (!saved) {
                                failed = activity.getResources().getString(R.string.failed_setting_string_column);
                            } else {
                                // Only a successful save marks an ISettable holder as modified.
                                if(holder != null && holder instanceof ISettable)
                                    AppSettings.getInstance().setModified(((ISettable) holder), true);
                            }
                        } catch (Exception ex) {
                            failed = ex.toString();
                            getLogger().error("EditableLabelValue SaveSettableColumn label", ex, attribute);
                        }

                        if (!saved) {
                            //alert the user that this extrafield cannot be edited
                            try {
                                Toast.makeText(activity, failed, Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                            }

                            attribute.SetLabel(oldValue);
                            // The store still holds the old label: the flag is off while it is
                            // shown again, else a save that fails again would recurse.
                            labelEdit.setTag(R.id.tag_editablelabelvalue_label_initiated, false);
                            labelEdit.setText(oldValue);
                            labelEdit.setTag(R.id.tag_editablelabelvalue_label_initiated, true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            labelEdit.addTextChangedListener(labelWatcher);

            labelEdit.setTag(R.id.tag_editablelabelvalue_label_initiated, true);
        }

        // Like the label watcher, the old value watcher must be gone before setText below, or it
        // would save this value into the previously bound attribute.
        if (valueWatcher != null)
            valueEdit.removeTextChangedListener(valueWatcher);

        // Set before any watcher is attached and while the flag is false, so showing the stored
        // value never triggers a save; read-only rows show it too.
        valueEdit.setText(attribute.GetValue());

        if (isValueEditable) {

            valueEdit.setHint(activity.getResources().getString(R.string.please_fill));
            valueEdit.setEnabled(true);

            // Same focus handling as the label field: consume the action only when a neighbour
            // exists but will not take focus.
            valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        View next = v.focusSearch(View.FOCUS_DOWN);
                        if (next != null) {
                            if (!next.requestFocus(View.FOCUS_DOWN)) {
                                return true;
                            }
                        }
                    } else if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                        View next = v.focusSearch(View.FOCUS_UP);
                        if (next != null) {
                            if (!next.requestFocus(View.FOCUS_UP)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

            valueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (valueEdit.getTag(R.id.tag_editablelabelvalue_value_initiated) != null
                            && valueEdit.getTag(R.id.tag_editablelabelvalue_value_initiated) instanceof Boolean
                            && (Boolean) valueEdit.getTag(R.id.tag_editablelabelvalue_value_initiated)) {

                        // Kept to restore the attribute and the field if the save fails.
                        String oldValue = attribute.GetValue();

                        String value = valueEdit.getText().toString();

                        // Empty text skips sanitizing; otherwise invalid input is replaced by its
                        // cleaned form, which the re-entered watcher then handles.
                        if (s.length() > 0) {
                            Pair<String, Boolean> sanitized = LabelUtils.sanitize(value, false);
                            value = sanitized.first;

                            if (!sanitized.second) {
                                try {
                                    Toast.makeText(activity, R.string.invalid_char_in_pasted_code, Toast.LENGTH_SHORT).show();
                                } catch (Exception ex) {
                                }
                                valueEdit.setText(value);
                                return;
                            }
                        }

                        attribute.SetValue(value);
                        boolean saved = false;
                        String failed = null;

                        try {
                            // Saves only the value column of the attribute.
                            saved = activity.getDataStore().saveColumn(attribute, "value");

                            if (!saved) {
                                failed = activity.getResources().getString(R.string.failed_setting_string_column);
                            } else {
                                if(holder != null && holder instanceof ISettable)
                                    AppSettings.getInstance().setModified(((ISettable) holder), true);

                                // Only a successful value save triggers the caller's refresh
                                // callback; label saves never do.
                                if(onRefresh != null)
                                    onRefresh.run();
                            }
                        } catch (Exception ex) {
                            // An exception is shown to the user as its text and logged with the
                            // attribute.
                            failed = ex.toString();
                            getLogger().error("EditableLabelValue SaveSettableColumn value", ex, attribute);
                        }

                        // Same rollback as for the label: toast, restore the attribute, redisplay
                        // the old value with the flag off, then re-arm it.
                        if (!saved) {
                            //alert the user that this extrafield cannot be edited
                            try {
                                Toast.makeText(activity, failed, Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                            }

                            attribute.SetValue(oldValue);
                            // The store still holds the old value: the flag is off while it is
                            // shown again, else a save that fails again would recurse.
                            valueEdit.setTag(R.id.tag_editablelabelvalue_value_initiated, false);
                            valueEdit.setText(oldValue);
                            valueEdit.setTag(R.id.tag_editablelabelvalue_value_initiated, true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            valueEdit.addTextChangedListener(valueWatcher);

            // Armed last, after the text and the watcher are in place, so only user edits from
            // here on are saved.
            valueEdit.setTag(R.id.tag_editablelabelvalue_value_initiated, true);
        } else {
            // A read-only value keeps its text but loses the hint and is disabled, with no watcher
            // attached.
            valueEdit.setHint("");
            valueEdit.setEnabled(false);
        }

        return true;
    }
}
