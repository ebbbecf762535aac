/*
 * Shows a three-page welcome guide in a ViewPager, with one indicator dot per page. initGuideData
 * builds the string and image arrays and the dots. GuidePagerAdapter inflates each page from those
 * arrays and shows an enter link only on the last page. Separate listeners handle the skip area
 * and page changes.
 */
package com.brinedor.privacyguard.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.FullscreenActivity;
import com.mobilesafe8.xiaoyaorou.R;

public class GuideIntroduceActivity extends FullscreenActivity {
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	int[] guideImages;
	private int[] guideTitles;
	private int[] guideDetails;
	LinearLayout dotsLayout;
	LinearLayout skipLayout;
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_welcome);

		bindViews();

		initGuideData();

		// Must follow initGuideData, because the dots are only added there. It enables the dot for
		// page 0, while every other dot starts disabled.
		dotsLayout.getChildAt(currentIndex).setEnabled(true);
		viewPager.setAdapter(pagerAdapter);

		bindListeners();
	}

	private void bindListeners() {
		skipLayout.setOnClickListener(new GuideNextClickListener(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	private void initGuideData() {
		pagerAdapter = new GuidePagerAdapter();
		guideTitles = new int[] {R.string.guide_one_title, R.string.guide_two_title,
				R.string.guide_three_title};
		guideDetails = new int[] {R.string.guide_one_detail, R.string.guide_two_detail,
				R.string.guide_three_detail};
		guideImages = new int[] {R.drawable.guide_1, R.drawable.guide_2, 
				R.drawable.guide_3};
		// One dot is added per guide image, each 7 dp square. Every dot after the first gets a
		// 15-pixel left margin to space the row.
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageloop = new ImageView(this);
			imageloop.setBackgroundResource(guideImages[i]);
			View point = new View(this);
			point.setBackgroundResource(R.drawable.point_bg);
			int pointSize = ScreenUtils.dip2px(this.getApplicationContext(), 7.0f);
			LinearLayout.LayoutParams pointLayoutParams =
					new LinearLayout.LayoutParams(pointSize, pointSize);
			if (i != 0) {
				pointLayoutParams.leftMargin = 15;
			}
			point.setLayoutParams(pointLayoutParams);
			point.setEnabled(false);
			dotsLayout.addView(point);
		}
	}

	private void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_root);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		skipLayout = (LinearLayout) findViewById(R.id.ll_skip);
	}

	/**
	 * The page count follows guideImages, so guideTitles and guideDetails need at least as many
	 * entries, or instantiateItem indexes past their end.
	 */
	class GuidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return guideImages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object item) {
			// Pages are identified by identity, since instantiateItem returns the inflated root
			// view itself.
			return view == item;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			viewPager.removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			LinearLayout guideRootLayout = (LinearLayout) View
					.inflate(GuideIntroduceActivity.this, R.layout.guide_welcome_layout, null);
			ImageView imgLayout = (ImageView) guideRootLayout.findViewById(R.id.iv_imgs);
			TextView titleText = (TextView) guideRootLayout.findViewById(R.id.tv_title);
			TextView detailText = (TextView) guideRootLayout.findViewById(R.id.tv_detail);
			TextView enter = (TextView) guideRootLayout.findViewById(R.id.tv_enter);
			// Only the last page, index 2 here, shows the enter link and gets its click listener.
			if (position == guideImages.length - 1) {
				enter.setVisibility(View.VISIBLE);
				enter.setOnClickListener(new GuideSkipClickListener(this));
			} else {
				enter.setVisibility(View.GONE);
			}
			int width = ScreenUtils.getScreenWidth(GuideIntroduceActivity.this);
			LinearLayout.LayoutParams layoutParams =
					(LinearLayout.LayoutParams) detailText.getLayoutParams();
			// The detail text is 80% of the screen width; for example, 864 pixels on a 1080-pixel
			// screen.
			layoutParams.width = (int) (width * 0.8f);
			detailText.setLayoutParams(layoutParams);
			imgLayout.setBackgroundResource(guideImages[position]);
			titleText.setText(guideTitles[position]);
			detailText.setText(guideDetails[position]);
			// The page is added to the pager directly, and destroyItem removes the same view
			// later.
			viewPager.addView(guideRootLayout);
			return guideRootLayout;
		}
	}
}
