/*
 * Pages through a list of image files, creating one fragment per page from the file's path. The
 * pager's paging flag at creation time chooses between a full image-file fragment, which also gets
 * the position, and a plain drawable fragment. The adapter keeps its own copy of the file list.
 */
package app.checklist.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragment.DrawableImageFragment;
import app.ui.fragment.ImageFileFragment;

import com.soyaa.checklist.custom_views.DisablableViewPager;

import java.io.File;
import java.util.ArrayList;

public class FilePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor and setFiles copy the given elements into this list, so later changes to the
     * caller's list do not reach the pager.
     */
    public ArrayList<File> files = new ArrayList<>();
    private DisablableViewPager viewPager;

    public FilePagerAdapter(FragmentManager fragmentManager, ArrayList<File> files, DisablableViewPager viewPager) {
        super(fragmentManager);
        this.files.clear();
        this.files.addAll(files);
        this.viewPager = viewPager;
    }

    public void setFiles(ArrayList<File> files) {
        this.files.clear();
        // notifyDataSetChanged() runs once while the list is empty and again after it is refilled. Keep that order.
        this.notifyDataSetChanged();
        this.files.addAll(files);
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // The flag is read each time a page fragment is created, so pages made before and after a
        // change can be of different kinds.
        if(this.viewPager.isPagingEnabled())
            return ImageFileFragment.newInstance(files.get(position).getPath(), position);
        else
            return DrawableImageFragment.newInstance(files.get(position).getPath());
    }

    public File getFile(int pos) {
        return this.files.get(pos);
    }

    @Override
    public int getCount() {
        return this.files.size();
    }
}
