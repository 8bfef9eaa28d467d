/*
 * Serves pages to a ViewPager from a list of Fragments. getItem hands out the list's own instances
 * rather than creating new ones.
 */
package com.quavivik.contentframe.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The lesson's pages. Pages that the pager lets go are removed from the fragment manager, so a new
 * adapter or list builds its pages anew.
 */
public class ContentFragmentPagerAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> mFragmentsList;

	public ContentFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
		super(fm);
		mFragmentsList = fragmentsList;
	}

	/**
	 * Swaps in new pages; the pager shows them once the adapter is set on it again.
	 */
	public void setFragmentsList(FragmentManager fm, List<Fragment> fragmentsList) {
		// FragmentStatePagerAdapter keeps saved page states by position, so the pager needs the
		// adapter set again rather than only a data change.
		mFragmentsList = fragmentsList;
	}

	@Override
	public Fragment getItem(int position) {
		// position runs from 0 to getCount()-1, so the list must not shrink while the pager shows
		// it.
		return mFragmentsList.get(position);
	}

	@Override
	public int getCount() {
		return mFragmentsList.size();
	}
}
