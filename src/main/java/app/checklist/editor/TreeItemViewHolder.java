/*
 * Binds one row of the inspection tree to an inspection, an inspection item or an inspection list,
 * filling its title, label text, icon, badge, arrow and selection look from the activity's data
 * store. bindValues keeps the element, the expand-state bus and the activity on the holder, then
 * resets every shared view to a default. It then branches on the element's runtime type and
 * finally runs steps for every type: it moves the label into an empty title, marks the selected
 * row, picks the arrow image and applies the AppSettings style. An exception inside the type
 * branch is logged, and the row keeps whatever was set before it.
 */
package app.checklist.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.R;
import app.checklist.dialog.ListElement;
import app.ui.settings.AppSettings;
import app.checklist.ui.EventBus;
import app.ui.viewable.Viewable;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.Contact;
import com.soyaa.checklist.data.Inspection;
import com.soyaa.checklist.data.InspectionItem;
import com.soyaa.checklist.data.InspectionList;
import com.soyaa.checklist.helper.AppFlags;
import com.soyaa.checklist.helper.DisplayHelper;
import com.soyaa.checklist.helper.ErrorHelper;
import com.soyaa.checklist.helper.LabelUtils;
import com.soyaa.checklist.helper.Logger;
import com.soyaa.checklist.helper.SelectedElementProvider;
import com.soyaa.checklist.helper.UuidUtils;
import com.soyaa.checklist.helper.vieweffects.ViewBlinker;
import com.soyaa.checklist.helper.state.UiState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public class TreeItemViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener  {

    /**
     * Kept as a field so that bindValues can set the background colour and alpha of the whole row.
     */
    private final View itemView;
    private final TextView textView;
    private final ImageView arrowView;
    private final TextView titleView;
    private final ImageView badgeView;
    private final ImageView licenseView;
    private final View separatorView;
    private final ImageView iconView;
    private final View indicatorView;
    private final View rightIndicatorView;
    private final LinearLayout layoutContainer;

    /**
     * Replaced on every bind. It is asked whether the bound element's id is expanded, which picks
     * the down or the right arrow image.
     */
    private EventBus expandState;
    /**
     * The element from the most recent bindValues call, stored before the busy check.
     */
    private ListElement item;
    private ChecklistActivity activity;

    private Logger logger;

    /**
     * Creates the logger on first use and returns the same instance after that.
     */
    public Logger logger() {
        if (logger == null) {
            logger = new Logger(TreeItemViewHolder.class.getName());
        }
        return logger;
    }

    /**
     * NOTE expandState stays NULL until bindValues is called.
     */
    public TreeItemViewHolder(View itemView) {
        super(itemView);

        // The whole row reports taps to this holder, but onClick below has an empty body.
        itemView.setOnClickListener(this);
        // Each view is looked up once per holder and reused on every bind. The casts require the
        // inflated layout to use these view classes for these ids.
        textView                = (TextView) itemView.findViewById(R.id.text);
        titleView               = (TextView) itemView.findViewById(R.id.title);
        arrowView               = (ImageView) itemView.findViewById(R.id.arrow);
        badgeView               = (ImageView) itemView.findViewById(R.id.neu_badge);
        licenseView             = (ImageView) itemView.findViewById(R.id.license);
        separatorView           = itemView.findViewById(R.id.separator);
        iconView                = (ImageView) itemView.findViewById(R.id.icon);
        indicatorView           = itemView.findViewById(R.id.indicator);
        rightIndicatorView      = itemView.findViewById(R.id.right_indicator);
        layoutContainer         = (LinearLayout) itemView.findViewById(R.id.layout);

        this.itemView = itemView;
    }

    /**
     * Always returns true. The selection provider must be a ChecklistActivity or the cast throws
     * ClassCastException. Because holders are recycled, every view is reset before the type
     * branches.
     */
    public boolean bindValues(ListElement element, SelectedElementProvider selectionProvider, EventBus expandState, Viewable lastScrolledElement) {
        boolean           expanded;
        LinearLayout.LayoutParams layoutParams;

        // The fields are set before the busy check, so even a skipped bind leaves the holder
        // pointing at the new element and bus.
        this.item        = element;
        this.expandState = expandState;
        this.activity    = (ChecklistActivity)selectionProvider;
        expanded         = false;

        // While UiState reports busy, no view is touched and the recycled row keeps the content of
        // the element it showed before.
        if(UiState.isBusy())
            return true;

        // This generic title is the fallback; each type branch below overwrites it with its own
        // subtitle.
        String title = element.GetTitle(this.activity);

        titleView.setText(title);
        titleView.setTextColor(this.activity.getResources().getColor(R.color.black));
        iconView.setImageDrawable(ContextCompat.getDrawable(this.activity,R.drawable.ic_menu_pruefungen));
        textView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        // These params are changed in place here and again in the list branch, and are only
        // applied to the icon after the try block. The list branch's 25 dp therefore replaces this
        // 10 dp default.
        layoutParams = (LinearLayout.LayoutParams)iconView.getLayoutParams();
        layoutParams.leftMargin   = Math.round(DisplayHelper.dpToPx(this.activity, 10));
        layoutParams.topMargin    = 0;
        layoutParams.rightMargin  = 0;
        layoutParams.bottomMargin = 0;
        badgeView.setVisibility(View.GONE);
        licenseView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        // The weight is reset on every bind because a recycled row may carry settings from an
        // earlier element.
        LinearLayout.LayoutParams paramsLayout = (LinearLayout.LayoutParams)layoutContainer.getLayoutParams();
        paramsLayout.weight = 100.0f;
        layoutContainer.setLayoutParams(paramsLayout);
        rightIndicatorView.setVisibility(View.GONE);

        try {

            if(element instanceof Inspection) {
                LinearLayout.LayoutParams separatorParams;

                iconView.setVisibility(View.GONE);
                ViewBlinker.setColor(arrowView, R.color.gray2_solid);
                // Makes the arrow get a down or right image after the try block.
                expanded = true;

                Inspection inspection = (Inspection)element;
                Contact contact;

                // If the inspection has no customer attached, it is reloaded by id, and the
                // reloaded object is used for the rest of this branch.
                if(inspection.GetCustomer() == null)
                    inspection = activity.getDataStore().getInspection(inspection.GetId());

                // If the reloaded inspection still has no customer, this call throws
                // NullPointerException. The outer catch logs it and the row keeps the defaults set
                // above.
                contact = activity.getDataStore().getContact(inspection.GetCustomer().GetId());

                // When the id lookup finds nothing, the customer object carried by the inspection
                // is used instead.
                if(contact == null) {
                    if(inspection.GetCustomer() != null) {
                        logger().error("TreeItemViewHolder bindValues","Get Contact of Pruefung by pruefung.GetCustomer().GetId() fails, but pruefung.GetCustomer() is != null! Use this Contact!");
                        contact = inspection.GetCustomer();
                    } else {
                        logger().error("TreeItemViewHolder bindValues","Get Contact of Pruefung by pruefung.GetCustomer().GetId() fails and pruefung.GetCustomer() is also NULL!");
                    }
                }

                iconView.setImageDrawable(null);

                // The flag decides whether the arrow follows the stored item count (shown when
                // above 0) or a data store query for items.
                if (AppFlags.useItemCount) {
                    if(inspection.GetCountInspectionItems() <= 0) arrowView.setVisibility(View.GONE);
                    else                                          arrowView.setVisibility(View.VISIBLE);
                } else {
                    if (!this.activity.getDataStore().hasInspectionItems(inspection)) {
                        arrowView.setVisibility(View.GONE);
                    } else {
                        arrowView.setVisibility(View.VISIBLE);
                    }
                }

                if(inspection.IsHighlighted()) badgeView.setVisibility(View.VISIBLE);
                else                           badgeView.setVisibility(View.GONE);

                // The subtitle is company, branch office and department joined with ", ". If
                // LabelUtils considers the result empty, the title is greyed.
                if(contact != null) {
                    String subtitle;
                    String[] subparts = new String[3];
                    subparts[0] = contact.GetCompany();
                    subparts[1] = contact.GetBranchOffice();
                    subparts[2] = contact.GetDepartment();
                    subtitle = LabelUtils.join(", ", subparts);
                    titleView.setText(subtitle);

                    if(LabelUtils.isEmpty(subtitle))
                        titleView.setTextColor(activity.getResources().getColor(R.color.gray2));
                }

                this.textView.setText(this.activity.getResources().getString(R.string.pruefung));
                // Inspections put the separator at 0 dp, items at 10 dp and lists at 25 dp.
                separatorParams = (LinearLayout.LayoutParams)separatorView.getLayoutParams();
                separatorParams.leftMargin = 0;
                separatorView.setLayoutParams(separatorParams);
            } else if(element instanceof InspectionItem) {
                LinearLayout.LayoutParams separatorParams;

                ViewBlinker.setColor(arrowView, R.color.gray2_solid);
                expanded = true;
                // Item rows never show the arrow, even though expanded is true. Hidden before the
                // list lookup below, which throws for an item without lists.
                arrowView.setVisibility(View.GONE);
                // Inspection item branch: the subtitle and icon come from the first list that the
                // data store returns for the item.
                InspectionItem item = (InspectionItem)element;
                iconView.setImageDrawable(AppSettings.getInstance().getIcon(element, this.activity));
                separatorParams = (LinearLayout.LayoutParams)separatorView.getLayoutParams();
                separatorParams.leftMargin = Math.round(DisplayHelper.dpToPx(this.activity, 10));
                separatorView.setLayoutParams(separatorParams);
                this.textView.setText(this.activity.getResources().getString(R.string.objekt));
                // The cache is switched off before the list query and is not switched back on in
                // this method.
                activity.getDataStore().setCacheEnabled(false);
                // The returned collection is copied into a list only so its first element can be
                // taken by index.
                InspectionList firstList   = new ArrayList<>(this.activity.getDataStore().getInspectionLists(item.GetId(), null)).get(0);
                Iterator<UUID> fieldIds   = firstList.GetStaticAndExtraFields().iterator();

                String ident      = "";

                // The first static or extra field identifies the item
                if(fieldIds.hasNext())
                    ident = this.activity.getDataStore().getLabelValue(fieldIds.next()).GetValue();

                String subtitle;
                String[] subparts = new String[3];
                // The subtitle is the list code, the list title and the identifying field value,
                // joined with " - ".
                subparts[0] = firstList.GetCode();
                subparts[1] = firstList.GetTitle();
                subparts[2] = ident;
                subtitle    = LabelUtils.join(" - ", subparts);
                titleView.setText(subtitle);

                if(item.IsHighlighted()) badgeView.setVisibility(View.VISIBLE);
                else                     badgeView.setVisibility(View.GONE);

                // The list's icon name is resolved as a drawable in this package. getIdentifier
                // returns 0 for an unknown name, getDrawable then throws, and the catch falls back
                // to the AppSettings icon.
                if(!LabelUtils.isEmpty(firstList.GetIcon())) {
                    try {
                        int resourceId = this.activity.getResources().getIdentifier(firstList.GetIcon(), "drawable", this.activity.getPackageName());
                        iconView.setImageDrawable(ContextCompat.getDrawable(this.activity, resourceId));
                        ViewBlinker.setColor(iconView, R.color.gray);
                    } catch (Exception ex1) {
                        iconView.setImageDrawable(AppSettings.getInstance().getIcon(element, this.activity));
                    }
                }
            } else if(element instanceof InspectionList) {

                // Inspection list branch: expanded stays false, so no arrow image is set, and the
                // arrow is hidden at the end of the branch.
                ViewBlinker.setColor(arrowView, R.color.gray2_solid);
                InspectionList item = (InspectionList)element;

                iconView.setImageDrawable(AppSettings.getInstance().getIcon(element, this.activity));
                // Lists indent both the icon and the separator by 25 dp, more than the 10 dp
                // default.
                layoutParams.leftMargin   = Math.round(DisplayHelper.dpToPx(this.activity, 25));
                layoutParams.topMargin    = 0;
                layoutParams.rightMargin  = 0;
                layoutParams.bottomMargin = 0;

                LinearLayout.LayoutParams separatorParams = (LinearLayout.LayoutParams)separatorView.getLayoutParams();
                separatorParams.leftMargin = Math.round(DisplayHelper.dpToPx(this.activity, 25));
                separatorView.setLayoutParams(separatorParams);

                String subtitle;
                // Only the code and the title, joined with " - "; lists have no identifying field.
                String[] subparts = new String[2];
                subparts[0] = item.GetCode();
                subparts[1] = item.GetTitle();
                subtitle    = LabelUtils.join(" - ", subparts);
                titleView.setText(subtitle);

                if(item.IsHighlighted()) badgeView.setVisibility(View.VISIBLE);
                else                     badgeView.setVisibility(View.GONE);

                // Same icon name lookup and fallback as in the item branch, using the list's own
                // icon.
                if(!LabelUtils.isEmpty(item.GetIcon())) {

                    try {
                        int resourceId = this.activity.getResources().getIdentifier(item.GetIcon(), "drawable", this.activity.getPackageName());
                        iconView.setImageDrawable(ContextCompat.getDrawable(this.activity, resourceId));
                        ViewBlinker.setColor(iconView, R.color.gray);
                    } catch (Exception ex1) {
                        iconView.setImageDrawable(AppSettings.getInstance().getIcon(element, this.activity));
                    }
                }

                this.textView.setText(this.activity.getResources().getString(R.string.objekt));
                arrowView.setVisibility(View.GONE);
            }
        } catch (Exception ex1) {
            ex1.printStackTrace();
            logger().error("TreeItemViewHolder bindValues", element + " - " + ex1.toString() + " - " + ErrorHelper.getStackTrace(ex1));
        }

        // Applied once here, so whichever margins the branches left on the params take effect.
        iconView.setLayoutParams(layoutParams);

        // An empty title takes over the label text. Example: title "" and text "X" end as title
        // "X" and a hidden, empty text view.
        if(this.titleView.getText().length() <= 0 && textView.getText().length() > 0) {
            titleView.setText(textView.getText());
            textView.setText("");
            textView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }

        // Hides the label whenever it has no text, including after the move above.
        if(textView.getText().length() <= 0)
            textView.setVisibility(View.GONE);

        // Only the row whose id equals the provider's selected element shows the indicator, a gray
        // background and full opacity. Every other row is transparent and drawn at 0.4 alpha.
        if(selectionProvider.getSelectedElement() != null && UuidUtils.areEqual(element.GetId(), selectionProvider.getSelectedElement().GetId())) {
            // Mark current selected TreeItem
            this.indicatorView.setVisibility(View.VISIBLE);
            this.itemView.setBackgroundColor(this.activity.getResources().getColor(R.color.gray4));
            itemView.setAlpha(1f);
        } else {
            this.indicatorView.setVisibility(View.INVISIBLE);
            this.itemView.setBackgroundColor(this.activity.getResources().getColor(android.R.color.transparent));
            itemView.setAlpha(0.4f);
        }

        // Only the inspection and item branches set expanded. Item rows get an image here, but
        // their arrow stays hidden.
        if(expanded) {

            if(expandState.isExpanded(element.GetId()))
                this.arrowView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_arrow_down));
            else
                this.arrowView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_arrow_right));

            // Clicks on the arrow are consumed without any action
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });
        }

        // Runs last, after every text, colour and visibility change above.
        AppSettings.getInstance().applyStyle(element, this.titleView, this.textView, this.activity);

        return true;
    }

    /**
     * Registered on the whole row in the constructor; taps reach here and do nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
