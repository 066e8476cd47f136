/*
 * Feeds an AdapterView with icon names sorted into alphabetical order, showing each one as a
 * grey-tinted drawable looked up by name in the app package. The icon name is stored as a tag on
 * each cell so that code reading the view can tell which icon it shows.
 */
package app.checklist.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.checklist.R;

import com.soyaa.checklist.data.helper.ISettable;
import com.soyaa.checklist.helper.ImageViewHelper;
import com.soyaa.checklist.helper.vieweffects.ViewBlinker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class IconListAdapter extends BaseAdapter {

    private ArrayList<String> icons = new ArrayList<>();

    public IconListAdapter(Context context, ISettable view, Collection<String> iconNames) {
        this.icons.addAll(iconNames);
        // Sorted by natural String order, so a position maps to the name at that place in the
        // sorted order, not in the order given.
        Collections.sort(this.icons);
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView imgView;
        String    iconName;

        // A recycled cell is reused; a new one is inflated only when none is passed in.
        if (view == null)
            view = View.inflate(parent.getContext(), R.layout.viewable_icon_dialog, null);

        imgView  = (ImageView) view.findViewById(R.id.image);
        iconName = getItem(position);

        if (iconName != null) {

            try {
                // The name is resolved as a drawable in the app package. Failures while setting up
                // the cell are printed and the cell is returned as it stands.
                imgView.setImageResource(parent.getContext().getResources().getIdentifier(iconName, "drawable", parent.getContext().getPackageName()));
                imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageViewHelper.apply(imgView, null);
                ViewBlinker.setColor(imgView, R.color.gray2);
                // The cell carries its icon name under this tag key.
                view.setTag(R.id.tag_iviewable_columnname, iconName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public String getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the sorted list.
        return position;
    }
}
