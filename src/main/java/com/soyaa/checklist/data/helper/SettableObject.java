/*
 * Holds one element's row: an id, a table name, and a LinkedHashMap whose keys, fixed by the
 * constructor, are the allowed columns in their declared order. SetColumnValue turns Booleans into
 * 1 or 0 and UUIDs into text before storing them. The typed getters accept both numbers and text
 * when they read values back. Id lists go through setUuids, which writes the joined text into the
 * map directly.
 */
package com.soyaa.checklist.data.helper;

import com.soyaa.checklist.helper.LabelUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * Base of the stored elements: the columns live in one map under their column names. Booleans are
 * stored as 1 or 0, dates as yyyy-MM-dd text and id lists as comma separated text.
 */
public abstract class SettableObject implements ISettable {
	/**
	 * The id is random until SetId replaces it.
	 */
	private UUID id = UUID.randomUUID();
	private final String table;
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

	protected SettableObject(String table, String... columns) {
		this.table = table;
		for (String column : columns)
			values.put(column, null);
	}

	@Override
	public UUID GetId() {
		return id;
	}

	public void SetId(UUID id) {
		this.id = id;
	}

	@Override
	public String GetTableName() {
		return table;
	}

	@Override
	public Collection<String> GetColumnNames() {
		// This is the map's live key view, so it lists the columns in constructor order.
		return values.keySet();
	}

	@Override
	public Object GetColumnValue(String column) {
		return values.get(column);
	}

	@Override
	public void SetColumnValue(String column, Object value) {
		// An unknown column throws, so a misspelled column name fails at once instead of adding a
		// column.
		if (!values.containsKey(column))
			throw new IllegalArgumentException(table + " has no column " + column);
		if (value instanceof Boolean)
			value = (Boolean) value ? 1 : 0;
		else if (value instanceof UUID)
			value = value.toString();
		values.put(column, value);
	}

	protected String getString(String column) {
		Object value = values.get(column);
		return value == null ? null : value.toString();
	}

	protected boolean getBoolean(String column) {
		Object value = values.get(column);
		// A number is true when it is non-zero; text is true only when it is exactly "1" or
		// "true", so "0", "TRUE" and null are false.
		return value instanceof Number ? ((Number) value).intValue() != 0 : "1".equals(value) || "true".equals(value);
	}

	protected Integer getInteger(String column) {
		Object value = values.get(column);
		if (value instanceof Number)
			return ((Number) value).intValue();
		// Blank text gives null, and non-numeric text makes Integer.valueOf throw
		// NumberFormatException.
		return LabelUtils.isEmpty(getString(column)) ? null : Integer.valueOf(getString(column));
	}

	protected UUID getUuid(String column) {
		String value = getString(column);
		return LabelUtils.isEmpty(value) ? null : UUID.fromString(value);
	}

	protected List<UUID> getUuids(String column) {
		List<UUID> ids = new ArrayList<>();
		String value = getString(column);
		if (!LabelUtils.isEmpty(value))
			for (String part : value.split(","))
				ids.add(UUID.fromString(part));
		return ids;
	}

	protected void setUuids(String column, List<UUID> ids) {
		StringBuilder text = new StringBuilder();
		// For example, ids a and b give "a,b", and an empty list gives "", which getUuids reads
		// back as an empty list.
		for (UUID id : ids)
			text.append(text.length() > 0 ? "," : "").append(id);
		// Writes straight into the map, so the unknown-column check in SetColumnValue does not run
		// here.
		values.put(column, text.toString());
	}

	@Override
	public String toString() {
		return table + " " + id + " " + values;
	}
}
