package com.soyaa.checklist.data.helper;

import java.util.UUID;

/**
 * An element that holds label/value fields: static fields from its template and extra fields the
 * user added, both as id lists.
 */
public interface ILabelValueHolder {
	/**
	 * Returns false when the id is no static field.
	 */
	boolean DeleteStaticField(UUID id);

	void DeleteExtraField(UUID id);
}
