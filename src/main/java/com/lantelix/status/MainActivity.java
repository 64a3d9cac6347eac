/*
 * Stores the display's pixel width and height in static fields, then sets up a three-page pager.
 * The pager's page count and titles come from the same titles array, so they stay in step, and
 * getItem builds a new fragment for each position it is asked for.
 */
package com.lantelix.status;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lantelix.status.Fregment.FregFellings;
import com.lantelix.status.Fregment.FregTrending;
import com.lantelix.status.Fregment.StatusCategory;

/**
 * The main screen: the trending, feelings and category tabs in one pager. It records the screen
 * size in pixels, which ExitPopup scales its image to.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it holds whatever the latest onCreate measured, and it stays 0 until some
     * MainActivity has been created.
     */
    public static int width;
    public static int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        // getItem maps 0 to trending, 1 to feelings and any other position to the category
        // fragment, so a fourth title would add a second category page.
        final String[] titles = {"Trending", "Feelings", "Category"};
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only for a position that has no fragment yet under
        // its "android:switcher:<pager id>:<position>" tag.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new FregTrending();
                }
                return position == 1 ? new FregFellings() : new StatusCategory();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
