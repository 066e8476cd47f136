/*
 * Builds the help screen as a plain ListView holding a fixed sequence of intro list items, handed
 * to an IntroAdapter together with the ListView itself.
 */
package com.soyaa.checklist.activities;

import android.os.Bundle;
import android.widget.ListView;

import app.checklist.ui.IntroAdapter;

import com.soyaa.checklist.R;
import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.helper.intro.ButtonListItem;
import com.soyaa.checklist.helper.intro.ImageListItem;
import com.soyaa.checklist.helper.intro.ImagesListItem;
import com.soyaa.checklist.helper.intro.ListItem;
import com.soyaa.checklist.helper.intro.TextListItem;

import java.util.ArrayList;

/**
 * The help: links to its paragraphs, the paragraphs with pictures, and an arrow back to the top.
 */
public class Help_Activity extends ChecklistActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		setContentView(list);
		ArrayList<ListItem> items = new ArrayList<>();
		// The headline and the plain text items pass null as their number; only the bold titles
		// carry one.
		items.add(new TextListItem(TextListItem.Style.HEADLINE, getString(R.string.hilfe), null));
		// Each button's number equals the number on one bold TextListItem further down, 1 and 2
		// here, so a new paragraph needs a matching pair.
		items.add(new ButtonListItem(getString(R.string.hilfe_pruefungen_titel), 1));
		items.add(new ButtonListItem(getString(R.string.hilfe_pruefpunkte_titel), 2));
		items.add(new TextListItem(TextListItem.Style.BOLD, getString(R.string.hilfe_pruefungen_titel), 1));
		items.add(new TextListItem(TextListItem.Style.NORMAL, getString(R.string.hilfe_pruefungen_text), null));
		items.add(new ImageListItem(R.drawable.help_1, ImageListItem.Size.SMALL));
		items.add(new TextListItem(TextListItem.Style.INDENTED, getString(R.string.hilfe_auswahl_text), null));
		items.add(new TextListItem(TextListItem.Style.BOLD, getString(R.string.hilfe_pruefpunkte_titel), 2));
		items.add(new TextListItem(TextListItem.Style.HTML, getString(R.string.hilfe_pruefpunkte_text), null));
		items.add(new ImagesListItem(new int[]{R.drawable.help_1, R.drawable.help_2}));
		items.add(new TextListItem(TextListItem.Style.HTML_INDENTED, getString(R.string.hilfe_antworten_text), null));
		// The arrow is added last, so it closes the list after the final paragraph.
		items.add(ListItem.topArrow());
		list.setAdapter(new IntroAdapter(items, this, list));
	}
}
