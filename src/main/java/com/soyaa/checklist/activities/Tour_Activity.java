package com.soyaa.checklist.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.checklist.ui.TourPagerAdapter;

import com.soyaa.checklist.R;
import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.helper.TourData;

/**
 * The tour: three pages; the last one's button starts the sign-in.
 */
public class Tour_Activity extends ChecklistActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pages keep the pager they were made with: restored ones (after a rotation) would move the
		// old screen's pager, so the pages are made anew; the pager keeps its page.
		super.onCreate(null);
		setContentView(R.layout.activity_tour);
		ViewPager pager = findViewById(R.id.pager);
		TourData[] pages = {new TourData(R.drawable.tour_1, R.string.tour_titel_1, R.string.tour_text_1, false),
			new TourData(R.drawable.tour_2, R.string.tour_titel_2, R.string.tour_text_2, false),
			new TourData(R.drawable.tour_3, R.string.tour_titel_3, R.string.tour_text_3, true)};
		pager.setAdapter(new TourPagerAdapter(getSupportFragmentManager(), pages, pager));
	}
}
