package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a ViewPager whose page views are already its children in the layout; each tab shows
 * the child with the matching id.
 */
public class LoanTabsAdapter extends PagerAdapter {
    public String[] titles;
    public int[] pageIds;

    /**
     * titles and pageIds are read by the same index, so titles needs at least as many entries as
     * pageIds.
     */
    public LoanTabsAdapter(String[] titles, int[] pageIds) {
        this.titles = titles;
        this.pageIds = pageIds;
    }

    @Override
    public int getCount() {
        return pageIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // This returns the existing child and inflates nothing, so the container must already hold
        // a view with each id.
        return container.findViewById(pageIds[position]);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // the pages belong to the layout and stay in it
    }
}
