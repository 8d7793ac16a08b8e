/*
 * Backs a pager with a fixed list of fragments: each position maps to the list entry at the same
 * index, and the count is the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * desc   : Fragment页面适配器
 */
public class FragmentsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

	public ArrayList<Fragment> fragments;

	public FragmentsPagerAdapter(androidx.fragment.app.FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
