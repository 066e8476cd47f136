/*
 * Sets up a pager of three tab fragments and watches the fragment manager for the view of the tab
 * whose RecyclerView is tagged ELEMENTS; that tab then gets the rows a subclass returns from
 * getElements. The adapter is made once per tab view and given new rows on later fills, which also
 * happen on every onResume. Subclasses call setUpTabs from onCreate and supply newTab and
 * getElements.
 */
package com.soyaa.checklist.activities.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.checklist.ui.InspectionTreeAdapter;
import app.ui.fragment.InspectionTabFragment;
import app.ui.fragment.TabType;
import app.ui.fragment.TabViewsProvider;

import com.soyaa.checklist.R;
import com.soyaa.checklist.data.helper.IGenericListItem;
import com.soyaa.checklist.helper.views.ViewSettings;

import java.util.List;

/**
 * A screen of three tabs (INFO, ELEMENTS, ABSCHLUSS), each a fragment with the TabType in its
 * arguments. The ELEMENTS tab's list is filled here, through its TabViewsProvider, with a tree of
 * the element's children.
 */
public abstract class TabActivity extends ChecklistActivity {
	/**
	 * Titles in pager order; their count is the page count, and getItem gives page i
	 * TabType.values()[i], so this order must follow the enum's.
	 */
	private static final int[] TITLES = {R.string.tab_info, R.string.tab_elemente, R.string.tab_abschluss};
	/**
	 * Null until the ELEMENTS tab's view exists; fillElements does nothing until then.
	 */
	private TabViewsProvider elementsTab;
	private InspectionTreeAdapter treeAdapter;

	protected abstract InspectionTabFragment newTab();

	/**
	 * The rows of the ELEMENTS tab.
	 */
	protected abstract List<IGenericListItem> getElements();

	protected void setUpTabs() {
		setContentView(R.layout.activity_tabs);
		// Registered before the pager gets its adapter, so the first tab views are seen too; false
		// limits the callbacks to this manager's own fragments, not their children.
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
				if (!(fragment instanceof TabViewsProvider))
					return;
				TabViewsProvider tab = (TabViewsProvider) fragment;
				RecyclerView list = tab.getRecyclerView();
				// Only the list tagged ELEMENTS is kept; a recreated tab view drops the old
				// adapter so the new list gets a fresh one.
				if (list != null && list.getTag(R.id.tag_pruefungrecyclerfragment_recyclerview_type) == TabType.ELEMENTS) {
					elementsTab = tab;
					treeAdapter = null;
					fillElements();
				}
			}
		}, false);
		ViewPager pager = findViewById(R.id.pager);
		// With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed; the others
		// stay started.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@Override
			public Fragment getItem(int position) {
				InspectionTabFragment fragment = newTab();
				Bundle arguments = new Bundle();
				TabType.values()[position].saveToBundle(arguments);
				fragment.setArguments(arguments);
				return fragment;
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(TITLES[position]);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refills on return so rows changed on another screen show; before the tab view exists
		// this returns at once.
		fillElements();
	}

	/**
	 * Puts the element tree into the ELEMENTS tab, or shows its empty view.
	 */
	protected void fillElements() {
		if (elementsTab == null || elementsTab.getRecyclerView() == null)
			return;
		List<IGenericListItem> items = getElements();
		if (treeAdapter == null) {
			treeAdapter = new InspectionTreeAdapter(this, items, null, new ViewSettings(), null);
			// A layout manager is added only when the tab's list has none yet.
			if (elementsTab.getRecyclerView().getLayoutManager() == null)
				elementsTab.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
			elementsTab.getRecyclerView().setAdapter(treeAdapter);
		} else {
			treeAdapter.setItems(items, new ViewSettings());
		}
		// No rows shows the tab's empty view; any row hides it.
		elementsTab.getEmptyView().setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
