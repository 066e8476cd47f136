package com.soyaa.checklist.data.helper;

import java.util.Collection;
import java.util.UUID;

/**
 * An element that reads and writes its stored columns by name, so the store, the viewables and
 * saveColumn need no code per column.
 */
public interface ISettable {
	UUID GetId();

	String GetTableName();

	Collection<String> GetColumnNames();

	Object GetColumnValue(String column);

	void SetColumnValue(String column, Object value);
}
