package com.soyaa.checklist.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.checklist.ui.FilePagerAdapter;

import com.soyaa.checklist.R;
import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.custom_views.DisablableViewPager;
import com.soyaa.checklist.data.FileAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The attached files of an element, one page each. The menu switches paging off to draw on the
 * current image, and on again.
 */
public class Attachment_Activity extends ChecklistActivity {
	public static final String EXTRA_ELEMENT_ID = "element_id";
	private static final int MENU_DRAW = 1;
	private static final String STATE_PAGING = "paging";
	private DisablableViewPager pager;
	private final ArrayList<File> files = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attachments);
		pager = findViewById(R.id.pager);
		// Pages restored after a rotation are of the mode they were made in.
		if (savedInstanceState != null)
			pager.setPagingEnabled(savedInstanceState.getBoolean(STATE_PAGING));
		UUID elementId = UUID.fromString(getIntent().getStringExtra(EXTRA_ELEMENT_ID));
		for (FileAttachment attachment : getDataStore().getFileAttachments(elementId))
			files.add(new File(getFilesDir(), attachment.GetFileName()));
		pager.setAdapter(new FilePagerAdapter(getSupportFragmentManager(), files, pager));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_DRAW, Menu.NONE, R.string.zeichnen).setCheckable(true).setChecked(!pager.isPagingEnabled());
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_PAGING, pager.isPagingEnabled());
	}

	/**
	 * The pages are made anew, so each shows in the mode that paging now has.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != MENU_DRAW)
			return super.onOptionsItemSelected(item);
		int current = pager.getCurrentItem();
		pager.setPagingEnabled(!pager.isPagingEnabled());
		item.setChecked(!pager.isPagingEnabled());
		pager.setAdapter(new FilePagerAdapter(getSupportFragmentManager(), files, pager));
		pager.setCurrentItem(current, false);
		return true;
	}
}
