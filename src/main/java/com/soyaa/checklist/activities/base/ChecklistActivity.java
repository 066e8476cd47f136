package com.soyaa.checklist.activities.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.checklist.dialog.ListElement;
import app.checklist.ui.EventBus;

import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.helper.SelectedElementProvider;

/**
 * Base of the app's screens: the running screen, the one store, and the element that is selected
 * on this screen.
 */
public abstract class ChecklistActivity extends AppCompatActivity implements SelectedElementProvider {
	private static ChecklistActivity current;
	private static DataStore store;
	private final EventBus eventBus = new EventBus();
	protected ListElement selectedElement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		current = this;
		if (store == null || store.getContext() != getApplicationContext())
			store = new DataStore(getApplicationContext());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		current = this;
	}

	/**
	 * The screen that was created or resumed last.
	 */
	public static ChecklistActivity getInstance() {
		return current;
	}

	public DataStore getDataStore() {
		return store;
	}

	@Override
	public ListElement getSelectedElement() {
		return selectedElement;
	}

	public void setSelectedElement(ListElement element) {
		selectedElement = element;
	}

	/**
	 * The screen's tree state: which rows are expanded.
	 */
	public EventBus getEventBus() {
		return eventBus;
	}
}
