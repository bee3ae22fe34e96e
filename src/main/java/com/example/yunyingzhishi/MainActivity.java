/*
 * Sets up the main screen. A ViewPager holds five fixed fragment instances and is kept in step
 * with the bottom RadioGroup in both directions, and IntOther fills four category grids in the
 * drawer. Checking a button moves the pager to that button's child index, and selecting a page
 * checks the button at the page's index. The group's children must therefore be the buttons alone,
 * in page order.
 */
package com.example.yunyingzhishi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.yunyingzhishi.daichan.IntOther;

/**
 * The main screen: the tab pages in a ViewPager over a bottom row of buttons, and a drawer with
 * the category grids.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * getItem hands out these same instances, so each page object is created once, together with
     * the activity.
     */
    private final Fragment[] fragments = {new shouyeFragment(), new pinpaiFragment(),
            new yongpinFragment(), new zixunFragment(), new gerenFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        final RadioGroup bottomMenu = (RadioGroup) findViewById(R.id.bottom_menu);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        bottomMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // setCurrentItem fires onPageSelected, which checks the same button again. That
                // changes nothing, because an already checked RadioButton ignores
                // setChecked(true), so the two listeners don't loop.
                viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) bottomMenu.getChildAt(position)).setChecked(true);
            }
        });
        ((RadioButton) bottomMenu.getChildAt(0)).setChecked(true);

        // Each grid gets its content once, at creation. IntOther is handed only the RecyclerView.
        IntOther.initdaichan((RecyclerView) findViewById(R.id.grid_daichan));
        IntOther.inityuezi((RecyclerView) findViewById(R.id.grid_yuezi));
        IntOther.inityun((RecyclerView) findViewById(R.id.grid_yun));
        IntOther.inityuer((RecyclerView) findViewById(R.id.grid_yuer));
    }
}
