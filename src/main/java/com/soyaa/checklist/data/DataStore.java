/*
 * Builds every table when the database file is first created, from a prototype of each element
 * type; rows are read into elements column by column and written back whole (save) or one column
 * at a time (saveColumn). query is the single loading path: it returns the cached object for a
 * known id and fills new ones from the cursor, and for inspections it also counts their items. The
 * typed getters wrap query with each list's foreign-key filter and order. saveAssessment stores
 * one answer, then recomputes its list's summary columns from all of the list's points.
 */
package com.soyaa.checklist.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soyaa.checklist.data.helper.ILabelValueHolder;
import com.soyaa.checklist.data.helper.ISettable;
import com.soyaa.checklist.data.helper.SettableObject;
import com.soyaa.checklist.helper.DateFormatHelper;
import com.soyaa.checklist.helper.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The app's store: one SQLite table per element type, named and laid out by the element's own
 * columns, with the id as primary key. Loaded elements are cached by id, so every screen edits the
 * same object.
 */
public class DataStore extends SQLiteOpenHelper {
	/**
	 * Each type here gets a table in onCreate, and each needs a no-argument constructor for
	 * newInstance.
	 */
	private static final Class<?>[] TYPES = {Inspection.class, InspectionItem.class, InspectionList.class, InspectionPoint.class,
		LabelValue.class, Contact.class, FileAttachment.class, Assessment.class, AssessmentList.class, TextTemplate.class};

	private final Context context;
	/**
	 * Keyed by id only; query checks a cached entry's type before returning it.
	 */
	private final HashMap<UUID, SettableObject> cache = new HashMap<>();
	/**
	 * While false, loads build fresh objects and saves leave the cache alone; delete still removes
	 * entries.
	 */
	private boolean cacheEnabled = true;
	private Logger logger = new Logger(DataStore.class);

	public DataStore(Context context) {
		// Database file checklist.db at version 1; onCreate makes the tables only when the file is
		// new.
		super(context, "checklist.db", null, 1);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> type : TYPES) {
			SettableObject prototype = (SettableObject) newInstance(type);
			// For Contact this gives CREATE TABLE contact (id TEXT PRIMARY KEY, company,
			// branch_office, department); the columns have no declared type, so SQLite keeps each
			// value's own type.
			StringBuilder sql = new StringBuilder("CREATE TABLE " + prototype.GetTableName() + " (id TEXT PRIMARY KEY");
			for (String column : prototype.GetColumnNames())
				sql.append(", ").append(column);
			db.execSQL(sql.append(")").toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static <T> T newInstance(Class<T> type) {
		try {
			// Any reflection failure becomes an unchecked IllegalStateException.
			return type.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void read(Cursor cursor, SettableObject element) {
		for (String column : element.GetColumnNames()) {
			int index = cursor.getColumnIndex(column);
			// The stored type picks the value: integers as Long, reals as Double, NULL as null,
			// anything else as a string.
			switch (cursor.getType(index)) {
				case Cursor.FIELD_TYPE_INTEGER:
					element.SetColumnValue(column, cursor.getLong(index));
					break;
				case Cursor.FIELD_TYPE_FLOAT:
					element.SetColumnValue(column, cursor.getDouble(index));
					break;
				case Cursor.FIELD_TYPE_NULL:
					element.SetColumnValue(column, null);
					break;
				default:
					element.SetColumnValue(column, cursor.getString(index));
			}
		}
	}

	/**
	 * Mirrors read: Double and Float go in as double, other numbers as long, null as SQL NULL, and
	 * anything else as its toString.
	 */
	private static void put(ContentValues values, String column, Object value) {
		if (value == null)
			values.putNull(column);
		else if (value instanceof Double || value instanceof Float)
			values.put(column, ((Number) value).doubleValue());
		else if (value instanceof Number)
			values.put(column, ((Number) value).longValue());
		else
			values.put(column, value.toString());
	}

	/**
	 * Loads the elements of a type that match the where clause, whose values are parameters.
	 * Cached elements are returned as they are.
	 */
	public <T extends SettableObject> List<T> query(Class<T> type, String where, String orderBy, String... args) {
		T prototype = newInstance(type);
		List<T> result = new ArrayList<>();
		// The ? marks in where take args in order; a null where loads the whole table.
		try (Cursor cursor = getReadableDatabase().query(prototype.GetTableName(), null, where, args, null, null, orderBy)) {
			while (cursor.moveToNext()) {
				UUID id = UUID.fromString(cursor.getString(cursor.getColumnIndex("id")));
				// A cached object is returned without reading the row, so its unsaved edits show;
				// refresh reads the stored row again.
				SettableObject cached = cacheEnabled ? cache.get(id) : null;
				if (type.isInstance(cached)) {
					result.add(type.cast(cached));
					continue;
				}
				T element = newInstance(type);
				element.SetId(id);
				read(cursor, element);
				if (cacheEnabled)
					cache.put(id, element);
				result.add(element);
			}
		}
		// Every loaded inspection, cached or not, gets its item count from one COUNT query each.
		if (type == Inspection.class)
			for (T inspection : result)
				((Inspection) inspection).SetCountInspectionItems(count("inspection_item", "inspection_id", inspection.GetId()));
		return result;
	}

	private <T extends SettableObject> T load(Class<T> type, UUID id) {
		if (id == null)
			return null;
		// The id is the primary key, so at most one row matches.
		List<T> found = query(type, "id = ?", null, id.toString());
		return found.isEmpty() ? null : found.get(0);
	}

	private int count(String table, String column, UUID id) {
		// Table and column go into the SQL text and only the id is a parameter; the callers here
		// pass literal names.
		try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ?", new String[]{id.toString()})) {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		}
	}

	/**
	 * Inserts or replaces the element with all its columns.
	 */
	public boolean save(ISettable element) {
		ContentValues values = new ContentValues();
		values.put("id", element.GetId().toString());
		for (String column : element.GetColumnNames())
			put(values, column, element.GetColumnValue(column));
		// CONFLICT_REPLACE turns a save of an existing id into a replace of the whole row; -1
		// means the insert failed.
		boolean saved = getWritableDatabase().insertWithOnConflict(element.GetTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
		// A saved element enters the cache, so later loads of its id return this very object.
		if (saved && cacheEnabled && element instanceof SettableObject)
			cache.put(element.GetId(), (SettableObject) element);
		return saved;
	}

	/**
	 * Stores an inspection; one without a customer gets an empty stored Contact, so every
	 * inspection has one.
	 */
	public boolean save(Inspection inspection) {
		// The new Contact is stored before its id is written into customer_id, so the inspection
		// points to a row that exists.
		if (inspection.GetCustomerId() == null) {
			Contact contact = new Contact();
			save(contact);
			inspection.SetColumnValue("customer_id", contact.GetId());
		}
		return save((ISettable) inspection);
	}

	public boolean saveHolder(ILabelValueHolder holder) {
		// A holder that isn't an ISettable is not saved and gives false.
		return holder instanceof ISettable && save((ISettable) holder);
	}

	/**
	 * Writes one column of a stored element. False when no stored row was changed.
	 */
	public boolean saveColumn(ISettable element, String column) {
		ContentValues values = new ContentValues();
		put(values, column, element.GetColumnValue(column));
		// Only the row is updated, not the cache; zero updated rows, as for an element never
		// saved, gives false.
		return getWritableDatabase().update(element.GetTableName(), values, "id = ?", new String[]{element.GetId().toString()}) > 0;
	}

	public void delete(ISettable element) {
		getWritableDatabase().delete(element.GetTableName(), "id = ?", new String[]{element.GetId().toString()});
		// The cache entry is removed even while caching is disabled, so a deleted element isn't
		// served from it later.
		cache.remove(element.GetId());
	}

	/**
	 * Reads the element's columns from its stored row again.
	 */
	public void refresh(SettableObject element) {
		try (Cursor cursor = getReadableDatabase().query(element.GetTableName(), null, "id = ?", new String[]{element.GetId().toString()}, null, null, null)) {
			// Without a stored row the element keeps its current values.
			if (cursor.moveToFirst())
				read(cursor, element);
		}
	}

	public void beginTransaction(boolean exclusive) {
		if (exclusive)
			getWritableDatabase().beginTransaction();
		else
			getWritableDatabase().beginTransactionNonExclusive();
	}

	public void commitTransaction() {
		// Marking success before ending keeps the changes; Android requires this on the thread
		// that began the transaction.
		getWritableDatabase().setTransactionSuccessful();
		getWritableDatabase().endTransaction();
	}

	/**
	 * Ends the open transaction without its changes.
	 */
	public void rollbackTransaction() {
		// Ending without setTransactionSuccessful discards the changes; with no open transaction
		// nothing happens.
		if (getWritableDatabase().inTransaction())
			getWritableDatabase().endTransaction();
	}

	public void clearCache() {
		cache.clear();
	}

	public void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	public boolean insertLabelValue(LabelValue labelValue) {
		return save(labelValue);
	}

	public void deleteLabelValue(LabelValue labelValue) {
		delete(labelValue);
	}

	public LabelValue getLabelValue(UUID id) {
		return load(LabelValue.class, id);
	}

	public Inspection getInspection(UUID id) {
		return load(Inspection.class, id);
	}

	public InspectionItem getInspectionItem(UUID id) {
		return load(InspectionItem.class, id);
	}

	public InspectionList getInspectionList(UUID id) {
		return load(InspectionList.class, id);
	}

	public Contact getContact(UUID id) {
		return load(Contact.class, id);
	}

	public FileAttachment getFileAttachment(UUID id) {
		return load(FileAttachment.class, id);
	}

	public Assessment getAssessment(UUID id) {
		return load(Assessment.class, id);
	}

	public List<Inspection> getInspections() {
		return query(Inspection.class, null, "inspection_date_start DESC, name");
	}

	public List<InspectionItem> getInspectionItems(UUID inspectionId) {
		// Items are ordered by position, then by code among equal positions.
		return query(InspectionItem.class, "inspection_id = ?", "position, code", inspectionId.toString());
	}

	public boolean hasInspectionItems(Inspection inspection) {
		return count("inspection_item", "inspection_id", inspection.GetId()) > 0;
	}

	/**
	 * The lists of an item; a title filter, when given, keeps the lists whose title contains it.
	 */
	public Collection<InspectionList> getInspectionLists(UUID itemId, String titleFilter) {
		if (titleFilter == null)
			return query(InspectionList.class, "inspection_item_id = ?", "position, code", itemId.toString());
		// The filter is wrapped in % for a contains match; a % or _ inside it also acts as a LIKE
		// wildcard.
		return query(InspectionList.class, "inspection_item_id = ? AND title LIKE ?", "position, code", itemId.toString(), "%" + titleFilter + "%");
	}

	public List<InspectionPoint> getInspectionPoints(UUID listId) {
		return query(InspectionPoint.class, "inspection_list_id = ?", "position", listId.toString());
	}

	/**
	 * Ordered by XPos: AssessmentAdapter sorts by YPos only and keeps this order within a grid row.
	 */
	public List<Assessment> getAssessments(UUID assessmentListId) {
		return query(Assessment.class, "assessment_list_id = ?", "xpos", assessmentListId.toString());
	}

	public List<FileAttachment> getFileAttachments(UUID elementId) {
		return query(FileAttachment.class, "element_id = ?", null, elementId.toString());
	}

	public List<TextTemplate> getTextTemplates() {
		return query(TextTemplate.class, null, "title");
	}

	/**
	 * Stores the point's answer, then the list's earliest deadline and most dangerous assessment
	 * from all its points. Special answers (resource keys) are never the most dangerous; otherwise
	 * the answer with the highest XPos + YPos is.
	 */
	public boolean saveAssessment(InspectionList list, InspectionPoint point, Assessment assessment) {
		// A null assessment clears the point's answer; if this column write changes no row, the
		// list is left as it was.
		point.SetColumnValue("assessment_id", assessment == null ? null : assessment.GetId());
		if (!saveColumn(point, "assessment_id"))
			return false;
		Date earliest = null;
		Assessment worst = null;
		// Points with deadlines parsing to day 5 and day 3 and answers at (1,2) and (2,2) give day
		// 3 and the (2,2) answer, since 4 > 3; on a tie the earlier point in position order wins.
		for (InspectionPoint each : getInspectionPoints(list.GetId())) {
			Date deadline = DateFormatHelper.parse(each.GetDeadline());
			if (deadline != null && (earliest == null || deadline.before(earliest)))
				earliest = deadline;
			Assessment answer = getAssessment(each.GetAssessmentId());
			if (answer != null && !answer.IsSpecial() && (worst == null || answer.GetXPos() + answer.GetYPos() > worst.GetXPos() + worst.GetYPos()))
				worst = answer;
		}
		// With no parsable deadline or no rating answer, the column is stored as null.
		list.SetColumnValue("earliest_deadline", earliest == null ? null : DateFormatHelper.toStorage(earliest));
		list.SetColumnValue("most_dangerous_assessment", worst == null ? null : worst.GetId());
		logger.debug("Assessment of " + point.GetId() + ": " + assessment);
		// The second column is written only if the first was; false from any write is returned.
		return saveColumn(list, "earliest_deadline") && saveColumn(list, "most_dangerous_assessment");
	}
}
