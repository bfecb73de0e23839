package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionCommentFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelationFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter;

import java.util.List;

/**
 * The ExceptionRecordingService provides methods for managing exception records and their comments
 */
public interface IExceptionRecordingService extends IMESService {

	/**
	 * Separator used in exception comment identifiers.<br>
	 */
	String EXCEPTION_COMMENT_SEPARATOR = "-";

	/**
	 * Instantiates a new exception record and returns it.<br>
	 * To persist it, use {@link #saveExceptionRecordWithMultiContext(IMESExceptionRecord, Keyed...)}.
	 *
	 * @param exceptionCategory
	 *         the type of exception category
	 * @return the new exception record
	 */
	IMESExceptionRecord createExceptionRecord(IMESExceptionRecord.ExceptionCategory exceptionCategory);

	/**
	 * Instantiates a new exception record filter and returns it.
	 *
	 * @return the new exception record filter
	 */
	IMESExceptionRecordFilter createExceptionRecordFilter();

	/**
	 * Instantiates a new exception comment filter and returns it.
	 *
	 * @return the new exception comment filter
	 */
	IMESExceptionCommentFilter createExceptionCommentFilter();

	/**
	 * Instantiates a new exception object relation filter and returns it.
	 *
	 * @return the new exception object relation filter
	 */
	IMESExceptionObjectRelationFilter createExceptionObjectRelationFilter();

	/**
	 * Saves an exception record to the database and assigns all contexts to it.
	 *
	 * @param exceptionRecord
	 *         the exception to persist
	 * @param contextObject
	 *         the objects which define the contexts for this exception
	 */

	void saveExceptionRecordWithMultiContext(IMESExceptionRecord exceptionRecord, Keyed... contextObject);

	/**
	 * Tries to find an exception record by the given key.
	 *
	 * @param exceptionKey
	 *         the key that references an exception record in the persistence backend
	 * @return the exception record or null, if there was no such record registered with that key
	 */
	IMESExceptionRecord getExceptionRecord(long exceptionKey);

	/**
	 * Tries to find all exception records which are associated to the given object.
	 *
	 * @param contextObject
	 *         the object which should be linked to exception records
	 * @return a list of exception records or an empty list if there is no such record registered with that context object.
	 */
	List<IMESExceptionRecord> getExceptionRecords(Keyed contextObject);

	/**
	 * Returns the count of exceptions for the given context object.
	 *
	 * @param contextObject
	 *         the context object
	 * @return number of exception records
	 */
	long getExceptionRecordCount(Keyed contextObject);

	/**
	 * Toggles the bookmark property of the given exception record.
	 *
	 * @param bookmark the exception record to toggle the bookmark for
	 */
	void toggleBookmark(IMESExceptionRecord bookmark);

	/**
	 * Instantiates a new exception comment for the given parent exception record.<br>
	 * To persist it, use {@link #saveExceptionComment(IMESExceptionComment)}.
	 *
	 * @param parent
	 *         the exception record the new comment should be linked to
	 * @return the new comment for the given parent record
	 */
	IMESExceptionComment createExceptionComment(IMESExceptionRecord parent);

	/**
	 * Tries to find an exception comment by the given key.
	 *
	 * @param commentKey
	 *         the key that references an exception comment in the persistence backend
	 * @return the comment record or null, if there was no such record registered with that key
	 */
	IMESExceptionComment getExceptionComment(long commentKey);

	/**
	 * Saves an exception comment to the database.
	 *
	 * @param comment
	 *         the exception comment to persist
	 */
	void saveExceptionComment(IMESExceptionComment comment);

	/**
	 * Returns the maximum length of a description text for an exception.
	 *
	 * @return the maximum number of characters allowed for the description property
	 */
	int getMaxLengthExceptionDescription();

	/**
	 * Returns the maximum length of a comment text.
	 *
	 * @return the maximum number of characters allowed to be set for an comment instance
	 */
	int getMaxLengthCommentText();

	/**
	 * Returns the context name for a context type.
	 *
	 * @param contextType
	 *         the context type
	 * @return the name of the context for the given context type
	 */
	String getContextName(final String contextType);

	/**
	 * Returns all context objects for the given exception.
	 *
	 * @param record
	 *         the exception record
	 * @return list of context objects
	 */
	List<? extends Keyed> getContextObjects(IMESExceptionRecord record);

	/**
	 * Creates a comment identifier for the given exception record.
	 *
	 * @param exceptionRecord
	 *         the exception record instance for which a identifier should be returned
	 * @return the comment identifier
	 */
	public String createExceptionCommentIdentifier(IMESExceptionRecord exceptionRecord);
}
