/*
 * Serves a list of fragments to a view pager by index. The page count is the current size of the
 * list, and the list is kept by reference, not copied.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;

    /**
     * The list passed in becomes the public fragments field itself, so callers that change that
     * list change the pages this adapter reports.
     */
    public FragmentTabAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
