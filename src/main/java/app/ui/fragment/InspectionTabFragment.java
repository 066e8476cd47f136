/*
 * Common base for inspection tab fragments that supply tab views through TabViewsProvider.
 */
package app.ui.fragment;

import androidx.fragment.app.Fragment;

public abstract class InspectionTabFragment extends Fragment implements TabViewsProvider {
}
