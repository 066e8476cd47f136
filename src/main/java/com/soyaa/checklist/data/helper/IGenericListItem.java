package com.soyaa.checklist.data.helper;

import java.util.UUID;

/**
 * A row of the tree lists. GetViewType is one of InspectionTreeAdapter's TYPE_ values.
 */
public interface IGenericListItem {
	boolean IsSelectable();

	boolean CanBeSelected();

	UUID GetId();

	int GetViewType();

	Object GetObject();
}
