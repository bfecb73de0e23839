/*
 * Base for master data handlers that count and load lightweight proxies by running one SQL
 * statement limited to rows with an identifier, and that hand out full data holders built from
 * backend objects. Holders are cached by database key: getDataHolder(long) checks the cache, then
 * fetches the backend object and passes it on to getDataHolder(object), which builds and caches
 * the holder. cleanUpDataHolderCaches drops every holder that is neither read only nor being
 * edited. Subclasses supply the statement, proxy creation, backend lookup and holder building, and
 * may extend the where clause and the mapping of server errors to message IDs.
 */
package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;

/**
 * Base class of the data handlers that load their proxies with one SQL statement and keep a cache
 * of data holders, keyed by the database key of the wrapped backend object.
 */
public abstract class AbstractMasterDataHandler<HolderType extends IMasterDataHolder, BackendObjectType extends IPersistentMESObject, ProxyType extends IMasterDataProxy>
		implements IDataHandler<HolderType, BackendObjectType, ProxyType> {

	/** The default text color of the cards; null when the look and feel defines no such key. */
	public static final Color DEFAULT_FONT_COLOR = UIManager.getColor("RA-TileableComponent.text.color");

	/** Message ID of the server error raised when a referenced object is to be deleted. */
	private static final String OBJECT_REFERENCED_ERROR_ID = "0213";

	/** The statement used to count and to load the proxies; may be set later. */
	private ISqlStatement sqlStatement;

	/** The data holders created so far: database key to data holder. */
	private final Map<Long, HolderType> dataHolderCache = new HashMap<Long, HolderType>();

	/**
	 * @param sqlStatementForProxy the statement whose rows are turned into proxies, or null when a
	 *        subclass sets it later with {@link #setSQLStatement(ISqlStatement)}
	 */
	public AbstractMasterDataHandler(ISqlStatement sqlStatementForProxy) {
		// The statement must be set here or through setSQLStatement before countDataOnDB or
		// loadAllDataFromDB, which call it directly.
		this.sqlStatement = sqlStatementForProxy;
	}

	protected ISqlStatement getSQLStatement() {
		return sqlStatement;
	}

	public void setSQLStatement(final ISqlStatement theSqlStatement) {
		this.sqlStatement = theSqlStatement;
	}

	/**
	 * Counts the rows of the statement that have a value in the given identifier column.
	 */
	protected long countDataOnDB(final String identifierColumnName) {
		// Uses the same where clause as loading, so the count matches the rows returned, though
		// not the proxies when createProxy skips rows.
		return sqlStatement.countWithWhere(createWhereClause(identifierColumnName));
	}

	/**
	 * @return a where clause that the loaded rows must meet in addition to the statement's own, or
	 *         null if there is none
	 */
	protected String getAdditionalWhereClause() {
		return null;
	}

	private String createWhereClause(final String identifierColumnName) {
		final String additionalWhereClause = getAdditionalWhereClause();
		if (additionalWhereClause == null) {
			return identifierColumnName + " IS NOT NULL";
		}
		// With column X_identifier_S and extra clause A this gives "X_identifier_S IS NOT NULL AND
		// A"; the extra clause is appended without brackets, so a subclass clause containing OR
		// must bracket itself.
		return identifierColumnName + " IS NOT NULL AND " + additionalWhereClause;
	}

	/**
	 * Runs the statement and creates a proxy for every row that has a value in the given identifier
	 * column.
	 *
	 * @return a not modifiable collection of the proxies
	 */
	protected Collection<ProxyType> loadAllDataFromDB(final String identifierColumnName,
			final ILoadMasterDataProxiesContext context) {
		final List<String[]> rows = sqlStatement.executeWithWhere(createWhereClause(identifierColumnName));
		final List<ProxyType> proxies = new ArrayList<ProxyType>(rows.size());
		for (String[] row : rows) {
			final ProxyType proxy = createProxy(row, context);
			// createProxy may return null to skip a row, so the result can be shorter than the row
			// list.
			if (proxy != null) {
				proxies.add(proxy);
			}
		}
		return Collections.unmodifiableList(proxies);
	}

	/**
	 * Creates a proxy from one result row of the statement.
	 */
	protected abstract ProxyType createProxy(String[] sqlResult, ILoadMasterDataProxiesContext context);

	/**
	 * @return the backend object with the given key, or null if there is none
	 */
	protected abstract BackendObjectType getBackendObjectByKey(long key);

	/**
	 * Creates a new data holder for the backend object.
	 */
	protected abstract HolderType buildDataHolder(BackendObjectType backendObject);

	@Override
	public HolderType getDataHolder(final long masterDataObjectKey) throws MESObjectDeletedCheckedException {
		// A cached holder is returned without asking the backend, so an object deleted after it
		// was cached is not noticed here.
		HolderType holder = dataHolderCache.get(Long.valueOf(masterDataObjectKey));
		if (holder == null) {
			final BackendObjectType backendObject = getBackendObjectByKey(masterDataObjectKey);
			// A missing backend object becomes the checked deleted exception, telling callers that
			// the key refers to nothing.
			if (backendObject == null) {
				throw new MESObjectDeletedCheckedException(
						"The object with the key " + masterDataObjectKey + " does not exist (any more).");
			}
			// Delegates so that building and caching follow one path for both lookups.
			holder = getDataHolder(backendObject);
		}
		return holder;
	}

	@Override
	public HolderType getDataHolder(final BackendObjectType masterDataObject) {
		final Long key = Long.valueOf(masterDataObject.getKey());
		HolderType holder = dataHolderCache.get(key);
		if (holder == null) {
			holder = buildDataHolder(masterDataObject);
			// new objects have no key yet and are not cached
			if (!masterDataObject.isNew()) {
				// Because a new object's holder is not stored, each call for such an object builds
				// another holder.
				dataHolderCache.put(key, holder);
			}
		}
		return holder;
	}

	@Override
	public void replaceDataHolderInCache(final HolderType dataHolderToStore, final long objectDBKey) {
		// Puts the given holder under the key whatever is cached there, without the read only or
		// editing checks of the clean up.
		dataHolderCache.put(Long.valueOf(objectDBKey), dataHolderToStore);
	}

	@Override
	public void cleanUpDataHolderCaches() {
		// holders being edited or marked read only stay in the cache
		final Iterator<HolderType> iterator = dataHolderCache.values().iterator();
		while (iterator.hasNext()) {
			final HolderType holder = iterator.next();
			// Removing through the iterator is how map entries are dropped while walking its
			// values; e.g. of holders A being edited, B read only and C neither, only C goes, and
			// the next getDataHolder for it builds a new one.
			if (!holder.isReadOnly() && !holder.isCurrentlyEdited()) {
				iterator.remove();
			}
		}
	}

	@Override
	public boolean isDataHolderWithKeyInCache(final long objectDBKey) {
		// Tells only whether a holder is cached, not whether the object still exists.
		return dataHolderCache.containsKey(Long.valueOf(objectDBKey));
	}

	@Override
	public String getErrorMessageIDForPCError(final com.datasweep.compatibility.client.Error mainError,
			final List<String> errorParameters) {
		// Deleted errors are checked first, and referenced errors only if that check gives null.
		String errorMessageID = getObjectsDeletedErrorMessageID(mainError);
		if (errorMessageID == null) {
			errorMessageID = getObjectIsReferencedErrorMessageID(mainError);
		}
		return errorMessageID;
	}

	/**
	 * @return the message ID for an error telling that objects were deleted, or null if the error
	 *         is no such error
	 */
	protected String getObjectsDeletedErrorMessageID(final com.datasweep.compatibility.client.Error mainError) {
		return null;
	}

	/**
	 * @return the message ID for an error telling that the object is referenced by other objects,
	 *         or null if the error is no such error
	 */
	protected String getObjectIsReferencedErrorMessageID(final com.datasweep.compatibility.client.Error mainError) {
		// Calling equals on the constant keeps a null message ID from throwing.
		if (OBJECT_REFERENCED_ERROR_ID.equals(mainError.getMessageId())) {
			return "ObjectIsBeingReferenced_ErrorMsg";
		}
		return null;
	}

	/**
	 * @param constraintName the name of the unique constraint (e.g. the one on the identifier)
	 * @return the message ID for a violated identifier constraint, or null if the error is no such
	 *         error
	 */
	protected String getConstraintErrorMessageID(final com.datasweep.compatibility.client.Error mainError,
			final String constraintName) {
		// getErrorMessageIDForPCError in this class does not call it.
		return getUniqueConstraintErrorMessageID(mainError, constraintName, "ObjectWithIdentifierAlreadyExists_ErrorMsg");
	}

	/**
	 * @return the given message ID if the error is a violation of the given unique constraint,
	 *         otherwise null
	 */
	protected String getUniqueConstraintErrorMessageID(final com.datasweep.compatibility.client.Error mainError,
			final String constraintName, final String messageID) {
		// The message ID is returned as given when DataBaseUtility reports the error as a
		// violation of that constraint.
		if (DataBaseUtility.isUniqueConstraintViolation(mainError, constraintName)) {
			return messageID;
		}
		return null;
	}
}
