/*
 * Pages through a fixed array of tour entries, building one image-tour fragment per entry from its
 * image, title, text and start-button flag. The pager is also passed to each fragment.
 */
package app.checklist.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.fragment.ImageTourFragment;

import com.soyaa.checklist.data.helper.TourData;

public class TourPagerAdapter extends FragmentPagerAdapter {

    /**
     * Never replaced after construction here; getCount needs it to be non-null.
     */
    public TourData[] tours = null;
    private ViewPager viewPager;

    public TourPagerAdapter(FragmentManager fragmentManager, TourData[] tours, ViewPager viewPager) {
        super(fragmentManager);
        this.tours = tours;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return tours.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page reads the entry at the same index.
        return ImageTourFragment.newInstance(this.tours[position].ImageRes, this.tours[position].TitleRes, this.tours[position].TextRes, this.tours[position].IsStartBtn, this.viewPager);
    }
}
