/*
 * Unlike the support library, where getItem is abstract and builds pages, pages here come from
 * addPage. destroyItem never detaches a fragment, so every page once shown stays added with its
 * view.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's fragment pager adapter, on the framework's internal PagerAdapter.
 * It holds the pages and their titles; each page is a fragment added to the given manager when the
 * pager first shows it, and the page shown is told it is visible.
 */
public class FragmentPagerAdapter extends PagerAdapter {
    protected final List<Fragment> pages = new ArrayList<>();
    protected final List<CharSequence> titles = new ArrayList<>();
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void addPage(Fragment fragment, CharSequence title) {
        pages.add(fragment);
        titles.add(title);
    }

    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (!fragment.host().isAdded()) {
            if (transaction == null) {
                transaction = fragmentManager.manager.beginTransaction();
            }
            transaction.add(container.getId(), fragment.host());
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages stay added, so a page keeps its view and its loaded data.
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            primary = (Fragment) object;
            primary.setUserVisibleHint(true);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).host().getView() == view;
    }
}
