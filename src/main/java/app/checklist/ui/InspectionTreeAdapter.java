/*
 * Adapts a flat list of tree rows, namely inspections, inspection items, inspection lists, text
 * templates and separators, to a RecyclerView. Each row's view type picks the layout and holder
 * class, and binding passes the row's wrapped object with the current view settings. Selection
 * state lives in a SelectionHelper built with this adapter. The query methods cross the helper's
 * selected ids with the rows currently held, so a selected id whose row has been replaced or
 * removed is not returned. removeItem also drops a separator left with no rows under it.
 */
package app.checklist.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.checklist.R;
import app.checklist.editor.BaseTreeViewHolder;
import app.checklist.editor.InspectionItemViewHolder;
import app.checklist.editor.InspectionListViewHolder;
import app.checklist.editor.InspectionViewHolder;
import app.checklist.editor.SeparatorViewHolder;
import app.checklist.editor.TextTemplateViewHolder;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.data.TextTemplate;
import com.soyaa.checklist.data.helper.IGenericListItem;
import com.soyaa.checklist.helper.Logger;
import com.soyaa.checklist.helper.UuidUtils;
import com.soyaa.checklist.helper.selection.SelectionHelper;
import com.soyaa.checklist.helper.views.ViewSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class InspectionTreeAdapter extends RecyclerView.Adapter<BaseTreeViewHolder> {

    /**
     * Compared with each row's GetViewType in onCreateViewHolder; any other value gets no holder.
     */
    public static int TYPE_INSPECTION         = 1;
    public static int TYPE_INSPECTION_ITEM    = 3;
    public static int TYPE_SEPARATOR          = 222;
    public static int TYPE_TEXT_TEMPLATE      = 4;
    public static int TYPE_INSPECTION_LIST    = 5;

    /**
     * The adapter's own copy; the constructor and setItems copy the elements in.
     */
    private List<IGenericListItem> items = new ArrayList<>();

    private ChecklistActivity activity;
    private ViewSettings viewSettings;
    private SelectionHelper selection;
    private Logger logger;

    public InspectionTreeAdapter(ChecklistActivity activity, List<IGenericListItem> items, Runnable handleResume, ViewSettings viewSettings, Runnable clearActivityMode) {
        this.items.addAll(items);
        // The helper receives this adapter as well as the two callbacks.
        this.selection = new SelectionHelper(handleResume, this, activity, clearActivityMode);
        this.viewSettings = viewSettings;
        this.activity = activity;
    }

    private Logger logger() {
        if(this.logger == null)
            this.logger = new Logger(InspectionTreeAdapter.class);
        return this.logger;
    }

    /**
     * Loops over every selected id and every row. Results come in selected-id order, and a row
     * whose id appears more than once in the list is added each time. A null type accepts any
     * selectable row.
     */
    public List<IGenericListItem> getSelectedItems(Class type) {

        List<IGenericListItem> selection = new ArrayList<>();

        for (UUID id : this.selection.getSelectedIds()) {

            for (IGenericListItem item : items) {

                // A row passes when type is null, or when the row's runtime class is type
                // itself or a supertype of it.
                if(!(type != null && !item.getClass().isAssignableFrom(type)))
                    if(item.IsSelectable() && id.equals(item.GetId()))
                        selection.add(item);
            }
        }

        return selection;
    }

    /**
     * Each typed getter filters by class through getSelectedItems and then casts every match to
     * that class.
     */
    public List<InspectionItem> getSelectedInspectionItems() {

        List<IGenericListItem> selected = this.getSelectedItems(InspectionItem.class);
        List<InspectionItem> casted = new ArrayList<>();

        for (IGenericListItem item : selected)
            casted.add((InspectionItem) item);

        return casted;
    }

    public List<InspectionList> getSelectedInspectionLists() {

        List<IGenericListItem> selected = this.getSelectedItems(InspectionList.class);
        List<InspectionList> casted = new ArrayList<>();

        for (IGenericListItem item : selected)
            casted.add((InspectionList) item);

        return casted;
    }

    public List<Inspection> getSelectedInspections() {

        List<IGenericListItem> selected = this.getSelectedItems(Inspection.class);
        List<Inspection> casted = new ArrayList<>();

        for (IGenericListItem item : selected)
            casted.add((Inspection) item);

        return casted;
    }

    /**
     * Comes straight from the helper, so it may count ids that have no matching row here.
     */
    public int getSelectedCount() {
        return this.selection.getSelectedCount();
    }

    public List<UUID> getSelectedIds() {
        return this.selection.getSelectedIds();
    }


    public List<TextTemplate> getSelectedTextTemplates() {

        List<IGenericListItem> selected = this.getSelectedItems(TextTemplate.class);
        List<TextTemplate> casted = new ArrayList<>();

        for (IGenericListItem item : selected)
            casted.add((TextTemplate) item);

        return casted;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).GetViewType();
    }

    /**
     * Returns true on the first selectable, selected row whose class is InspectionItem, a
     * supertype of it or, through instanceof, a subclass. It returns false when nothing is
     * selected.
     */
    public boolean hasSelectedInspectionItem() {

        for (UUID id : this.selection.getSelectedIds()) {

            for (IGenericListItem item : items) {

                if(item.IsSelectable() && (item.getClass().isAssignableFrom(InspectionItem.class) || item instanceof InspectionItem) && id.equals(item.GetId()))
                    return true;
            }
        }

        return false;
    }

    /**
     * The same check as hasSelectedInspectionItem, for inspection lists.
     */
    public boolean hasSelectedInspectionList() {

        for (UUID id : this.selection.getSelectedIds()) {

            for (IGenericListItem item : items) {

                if(item.IsSelectable() && (item.getClass().isAssignableFrom(InspectionList.class) || item instanceof InspectionList) && id.equals(item.GetId()))
                    return true;
            }
        }

        return false;
    }

    /**
     * The same check as hasSelectedInspectionItem, for inspections.
     */
    public boolean hasSelectedInspection() {

        for (UUID id : this.selection.getSelectedIds()) {

            for (IGenericListItem item : items) {

                if(item.IsSelectable() && (item.getClass().isAssignableFrom(Inspection.class) || item instanceof Inspection) && id.equals(item.GetId()))
                    return true;
            }
        }

        return false;
    }

    /**
     * The same check as hasSelectedInspectionItem, for text templates.
     */
    public boolean hasSelectedTextTemplate() {

        for (UUID id : this.selection.getSelectedIds()) {

            for (IGenericListItem item : items) {

                if(item.IsSelectable() && (item.getClass().isAssignableFrom(TextTemplate.class) || item instanceof TextTemplate) && id.equals(item.GetId()))
                    return true;
            }
        }

        return false;
    }

    /**
     * Every change rebinds all rows so that selection highlights are redrawn.
     */
    public void setSelected(UUID id, boolean selected) {
        this.selection.setSelected(id, selected);
        this.notifyDataSetChanged();
    }

    public boolean isSelectionActive() {
        return this.selection.isSelectionActive();
    }

    /**
     * Only switches the helper's mode; no rows are rebound here.
     */
    public void setSelectionMode(boolean activate) {
        this.selection.setSelectionMode(activate);
    }

    /**
     * An unknown view type is logged and null is returned.
     */
    @Override
    public BaseTreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseTreeViewHolder holder;

        if(viewType == TYPE_INSPECTION) {
            view                = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pruefung, parent, false);
            holder              =  new InspectionViewHolder(view, this.selection);
            // Inspection and item holders keep the return value of setActivity. List holders also
            // get the data store, and text template holders get neither.
            holder              = holder.setActivity(this.activity);
        } else if(viewType == TYPE_INSPECTION_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pruefobjekt, parent, false);
            holder = new InspectionItemViewHolder(view, this.selection);
            holder = holder.setActivity(this.activity);
        } else if(viewType == TYPE_SEPARATOR) {
            view                = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_separator, parent, false);
            holder              = new SeparatorViewHolder(view);
        } else if(viewType == TYPE_INSPECTION_LIST) {
            view                = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pruefliste, parent, false);
            holder              = new InspectionListViewHolder(view, this.selection);
            holder.setActivity(this.activity);
            holder.setDataStore(this.activity.getDataStore());
        } else if(viewType == TYPE_TEXT_TEMPLATE) {
            view                = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_textvorlage, parent, false);
            holder              = new TextTemplateViewHolder(view, this.selection);
        } else {
            logger().debug("onCreateViewHolder viewtype: ", viewType);
            return null;
        }
        return holder;
    }

    /**
     * Only rows with CanBeSelected change, and the list is rebound at most once, only when at
     * least one row changed.
     */
    public void selectAll(boolean select) {
        boolean changed = false;

        for (IGenericListItem item : items)
            if(item.CanBeSelected()) {
                this.selection.setSelected(item.GetId(), select);
                changed = true;
            }


        if(changed)
            this.notifyDataSetChanged();
    }

    /**
     * Replaces both the rows and the view settings, then rebinds everything.
     */
    public void setItems(List<IGenericListItem> items, ViewSettings viewSettings) {
        this.viewSettings = viewSettings;
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * The row is found by parentListId, not by removedItem. If that id is missing, position ends at
     * size() and the remove below throws. After the loop, position is the entry after the match
     * and separatorPosition is the entry before it. Example: in [sep, A, sep, B], removing B
     * (index 3) gives separatorPosition 2 and position 4, which is at or past size 4, so the
     * separator at 2 goes too.
     */
    public void removeItem(IGenericListItem removedItem, UUID parentListId) {
        int position = 0, separatorPosition;
        boolean removeSeparator = false;

        for (IGenericListItem item : items) {

            if(UuidUtils.areEqual(item.GetId(), parentListId))
                break;

            position++;
        }

        separatorPosition = position - 1;
        position++;

        // The separator goes too when the removed entry was the only one below it
        if(separatorPosition >= 0 && !items.get(separatorPosition).IsSelectable() && (this.items.size() <= position || !this.items.get(position).IsSelectable()))
            removeSeparator = true;

        // position - 1 is the index of the row matched by parentListId.
        IGenericListItem item = this.items.remove(position - 1);

        // The selection is cleared for parentListId, not for removedItem's own id.
        if(removedItem.IsSelectable())
            this.selection.setSelected(parentListId, false);

        this.notifyItemRemoved(position - 1);

        if(removeSeparator) {
            // The separator sits before the removed row, so its index is unchanged by the removal
            // above.
            item = this.items.get(separatorPosition);
            this.items.remove(item);
            this.notifyItemRemoved(separatorPosition);
        }
    }

    public int size() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(BaseTreeViewHolder holder, int position) {
        // Holders receive the row's wrapped object rather than the row itself.
        holder.bind(this.items.get(position).GetObject(), this.viewSettings);
    }
}
