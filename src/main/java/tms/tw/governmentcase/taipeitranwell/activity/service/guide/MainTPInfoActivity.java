/*
 * Shows a swipeable guide screen built from a ViewPager whose pages come from the layouts array,
 * with a row of dots and skip and next buttons below. onCreate sets the content view, adjusts
 * system bar appearance and insets, binds the views through ButterKnife, then builds the dots and
 * attaches the adapter and the page listener. The page listener and the next button both work from
 * the current page index: each page change redraws the dots and the button labels, and next either
 * advances one page or finishes the activity on the last page. Tablet or phone images are picked
 * per page by smallest screen width.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.guide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Demo 佈局，使用ViewPager 撥動效果模擬
 */
public class MainTPInfoActivity extends Activity {

    public final static int MAIN_INFO = 2001;
    public final static int CORP_INFO = 2002;
    public final static int CORP_FAV_INFO = 2003;
    public final static int CORP_MAP_INFO = 2004;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bt_skip)
    Button btnSkip;
    @BindView(R.id.bt_next)
    Button btnNext;
    @BindView(R.id.dot_layout)
    LinearLayout dotsLayout;
    TextView[] dots;
    private Unbinder mUnBinder;
    private int[] layouts;
    private int info;
    MyViewPagerAdapter myViewPagerAdapter;

    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK so only the night bits are compared; for example,
     * night-yes plus a normal UI type still tests true.
     */
    public boolean isDarkMode() {
        return (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }


    /**
     * Despite its name, this does not hide the bars: it picks bar icon contrast from the night
     * mode and turns system bar insets into margins on the root content view.
     */
    public void hideBarsForAndroid15() {
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(),
                        getWindow().getDecorView());

        // In dark mode light-appearance is turned off so bar icons are drawn light on a dark
        // background; otherwise the icons are drawn dark for a light background.
        if(isDarkMode()){
            windowInsetsController.setAppearanceLightStatusBars(false);
            windowInsetsController.setAppearanceLightNavigationBars(false);
        }else{
            windowInsetsController.setAppearanceLightStatusBars(true);
            windowInsetsController.setAppearanceLightNavigationBars(true);
        }


        // 取得最頂層的內容 View，來套用 Insets
        View contentView = findViewById(android.R.id.content);

        // Runs whenever insets are dispatched, so margins follow rotation or bar changes; for
        // example, a 63-pixel status bar inset becomes a 63-pixel top margin.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, windowInsets) -> {
            // 動態取得系統視窗的 insets，包含狀態列和導航列
            Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            // 將系統的上、左、下、右 insets 套用為 self 的 margin
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                mlp.topMargin = systemBarsInsets.top;
                mlp.leftMargin = systemBarsInsets.left;
                mlp.bottomMargin = systemBarsInsets.bottom;
                mlp.rightMargin = systemBarsInsets.right;

                view.setLayoutParams(mlp);
            }

            // insets 已套用為 margin，回傳已消耗
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tpinfo);
        // Must follow setContentView, since it looks up android.R.id.content and installs its
        // listener on that view.
        hideBarsForAndroid15();
        // Binding
        mUnBinder = ButterKnife.bind(this);

        // Two entries give the pager two pages; both use the same layout, and instantiateItem
        // tells them apart only by position when it picks the image.
        layouts = new int[]{
                R.layout.view_guide_info_01,
                R.layout.view_guide_info_01
        };

        // With a single page, skip is hidden and next reads as close; with the two entries above,
        // this branch is not taken.
        if (layouts.length == 1) {
            btnSkip.setVisibility(View.GONE);
            btnNext.setText(getString(R.string.close));
        }

        // Add bottom dots
        addBottomDots(0);

        changeStatusBarColor();

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // Without this listener the dots and button labels would stay as first drawn while the
        // user swipes.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnSkip.setOnClickListener(view -> finish());

        // getItem returns the current index plus one; on page 0 that is 1, which is below 2, so
        // the pager moves to page 1; on page 1 it is 2, so the activity finishes.
        btnNext.setOnClickListener(view -> {
            // checking for last page if yes then finish
            int current = getItem();
            if (current < layouts.length) {
                // More layout to move on
                viewPager.setCurrentItem(current);
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields; the binder throws if unbind runs twice.
        super.onDestroy();
        // UnBinder
        mUnBinder.unbind();
    }

    //  viewpager change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Redraws all dots for the new page before the button text is updated.
            addBottomDots(position);
            // changing the next button text 'NEXT' / 'GOT IT'
            if (position == layouts.length - 1) {
                // last page. make button text to GOT IT
                btnNext.setText(getString(R.string.guide_close));
                btnSkip.setVisibility(View.GONE);
            } else {
                // still pages are left
                btnNext.setText(getString(R.string.guide_next));
                btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };


    /**
     * Rebuilds the whole dot row on each call; both color arrays are indexed by currentPage, so
     * each resource array needs at least as many entries as there are pages.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // Each dot is a single bullet character rendered from an HTML entity at text size 35.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            // Every dot first gets the inactive color for the current page; only the current dot
            // is then switched to the active color.
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the empty case, where there is no dot at currentPage to highlight.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * One past the current page index, used by the next button as both the target page and the end
     * test.
     */
    private int getItem() {
        return viewPager.getCurrentItem() + 1;
    }

    //  view pager adapter
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Reassigned on every instantiateItem call rather than once.
         */
        LayoutInflater layoutInflater;

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Modify, if there are more than 2
            View view = layoutInflater.inflate(layouts[position], container, false);
            // Each page layout must contain infoImg; without it imageView is null and the next
            // call throws.
            ImageView imageView = view.findViewById(R.id.infoImg);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Position 1 gets the second guide image and every other position the first, with a
            // tablet variant for each when isTablet holds.
            if (position == 1) {
                imageView.setImageResource(isTablet(MainTPInfoActivity.this) ? R.drawable.guide_02_table : R.drawable.guide_02);
            } else {
                imageView.setImageResource(isTablet(MainTPInfoActivity.this) ? R.drawable.guide_01_table : R.drawable.guide_01);
            }

            // The page has to be added to the container here and returned, because
            // isViewFromObject below matches pages by identity against this returned view.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            // Identity check is enough since instantiateItem returns the inflated view itself as
            // the page key.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // Removes exactly the view that instantiateItem added for this page.
            container.removeView(view);
        }
    }


    /**
     * Uses smallestScreenWidthDp, which does not change with orientation; for example, 411 dp
     * gives false and 800 dp gives true, with 600 as the cutoff.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().smallestScreenWidthDp >= 600);
    }

    private void changeStatusBarColor() {
    }
}
