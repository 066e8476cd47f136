/*
 * Keeps two ordered lists of field ids, the static fields and the extra fields, as comma separated
 * text in its columns. Each change reads a fresh list from its column, edits that list and writes
 * it back through setUuids, so callers never hold the stored list.
 */
package com.soyaa.checklist.data.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stored element with the "staticfields" and "extrafields" id lists.
 */
public abstract class LabelValueHolder extends SettableObject implements ILabelValueHolder {

	protected LabelValueHolder(String table, String... columns) {
		super(table, columns);
	}

	/**
	 * The static fields first, then the extra fields, each in stored order.
	 */
	public List<UUID> GetStaticAndExtraFields() {
		List<UUID> ids = new ArrayList<>(getUuids("staticfields"));
		ids.addAll(getUuids("extrafields"));
		return ids;
	}

	public int GetCountStaticFields() {
		return getUuids("staticfields").size();
	}

	public int GetCountExtraFields() {
		return getUuids("extrafields").size();
	}

	/**
	 * There is no duplicate check, so adding an id that is already present stores it twice.
	 */
	public void AddExtraField(UUID id) {
		List<UUID> ids = getUuids("extrafields");
		ids.add(id);
		setUuids("extrafields", ids);
	}

	@Override
	public boolean DeleteStaticField(UUID id) {
		List<UUID> ids = getUuids("staticfields");
		// List.remove drops only the first match, and the column is rewritten even when the id was
		// not there.
		boolean removed = ids.remove(id);
		setUuids("staticfields", ids);
		return removed;
	}

	@Override
	public void DeleteExtraField(UUID id) {
		List<UUID> ids = getUuids("extrafields");
		ids.remove(id);
		setUuids("extrafields", ids);
	}

	public boolean IsHighlighted() {
		return getBoolean("highlighted");
	}
}
