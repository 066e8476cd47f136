/*
 * Lets callers reach a tab fragment's list, adapter, empty view, bottom menu and header.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface TabViewsProvider {
   RecyclerView.Adapter getAdapter();
   View getEmptyView();
   View getBottomMenu();
   RecyclerView getRecyclerView();
   View getListHeader();
}
