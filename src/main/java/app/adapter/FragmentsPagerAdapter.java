package app.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * desc   : Fragment页面适配器
 */
public class FragmentsPagerAdapter extends g.l.a.k_2 {

	public ArrayList<Fragment> fragments;

	public FragmentsPagerAdapter(g.l.a.g_2 fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
