/*
 * Part of the WoWoViewPager stand-in (see WoWoViewPager): an adapter of plain pages, each filled with its
 * colour, behind which the animated views move.
 */
package com.nightonke.wowoviewpager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Builds one PageFragment for each position below count, each a bare view coloured by position
 * from colorsRes; a missing, null or 0 entry gives a transparent page.
 */
public class WoWoViewPagerAdapter extends FragmentStatePagerAdapter {

    private final int count;
    private final Integer[] colorsRes;

    private WoWoViewPagerAdapter(Builder builder) {
        super(builder.fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = builder.count;
        this.colorsRes = builder.colorsRes;
    }

    @Override
    public int getCount() {
        return count;
    }

    /** Page position gets colour position of the list; pages past its end are transparent. */
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        if (colorsRes != null && position < colorsRes.length && colorsRes[position] != null) {
            args.putInt(PageFragment.COLOR_RES, colorsRes[position]);
        }
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private FragmentManager fragmentManager;
        private int count;
        private Integer[] colorsRes;

        public Builder fragmentManager(FragmentManager fragmentManager) { this.fragmentManager = fragmentManager; return this; }

        public Builder count(int count) { this.count = count; return this; }

        public Builder colorsRes(Integer[] colorsRes) { this.colorsRes = colorsRes; return this; }

        public WoWoViewPagerAdapter build() {
            return new WoWoViewPagerAdapter(this);
        }
    }

    /** One page: an empty view in the page's colour. */
    public static class PageFragment extends Fragment {
        static final String COLOR_RES = "colorRes";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = new View(inflater.getContext());
            int colorRes = getArguments() == null ? 0 : getArguments().getInt(COLOR_RES, 0);
            view.setBackgroundColor(colorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(inflater.getContext(), colorRes));
            return view;
        }
    }
}
