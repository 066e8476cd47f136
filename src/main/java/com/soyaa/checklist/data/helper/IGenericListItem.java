package com.soyaa.checklist.data.helper;

import java.util.UUID;

/**
 * A row of the tree lists. GetViewType is one of InspectionTreeAdapter's TYPE_ values; an element
 * row can be selected and binds itself.
 */
public interface IGenericListItem {
	default boolean IsSelectable() {
		return true;
	}

	default boolean CanBeSelected() {
		return true;
	}

	UUID GetId();

	int GetViewType();

	default Object GetObject() {
		return this;
	}
}
