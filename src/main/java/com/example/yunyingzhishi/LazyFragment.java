package com.example.yunyingzhishi;

import android.support.v4.app.Fragment;

/**
 * A tab page that loads its data only once it is shown. The ViewPager's adapter reports which page
 * is shown through setUserVisibleHint.
 */
public abstract class LazyFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
