// Stand-in for com.github.appintro.AppIntro (AppIntro library, not served on Maven Central):
// a FragmentActivity with a pager of the added slides, a dot indicator, and skip / next / done
// buttons that call onSkipPressed / onDonePressed with the slide on screen.
package com.github.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends FragmentActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager2 pager;
    private LinearLayout indicator;
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0x80FFFFFF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appintro_intro_layout);
        indicator = findViewById(R.id.indicator_container);
        pager = findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return slides.get(position);
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        // The skip button is never hidden here, whereas AppIntro also hides skip on the last
        // slide.
        findViewById(R.id.skip).setOnClickListener(v -> onSkipPressed(currentSlide()));
        // The pager moves on unconditionally, whereas AppIntro stays on a slide that implements
        // SlidePolicy until its policy is respected.
        findViewById(R.id.next).setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        findViewById(R.id.done).setOnClickListener(v -> onDonePressed(currentSlide()));
    }

    protected void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyItemInserted(slides.size() - 1);
        refresh();
    }

    protected void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        selectedColor = selectedIndicatorColor;
        unselectedColor = unselectedIndicatorColor;
        refresh();
    }

    protected void onSkipPressed(Fragment currentFragment) {
    }

    protected void onDonePressed(Fragment currentFragment) {
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    /** Dots for the slides; on the last slide done replaces next. */
    private void refresh() {
        int current = pager.getCurrentItem();
        indicator.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.appintro_indicator_dot);
            dot.setColorFilter(i == current ? selectedColor : unselectedColor);
            indicator.addView(dot);
        }
        boolean last = current >= slides.size() - 1;
        findViewById(R.id.next).setVisibility(last ? View.GONE : View.VISIBLE);
        findViewById(R.id.done).setVisibility(last ? View.VISIBLE : View.GONE);
    }
}
