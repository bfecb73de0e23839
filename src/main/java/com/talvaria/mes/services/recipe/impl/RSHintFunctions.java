package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.PartFilter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectNotFoundRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRSHintFilter;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Functions.
 */
public final class RSHintFunctions {

	private static final Log LOGGER = LogFactory.getLog(RSHintFunctions.class);

	private static final String RSHINT_TABLENAME = "X_RSHint"; //$NON-NLS-1$
	public static final String TABLE_NAME_AS = "X_ASTablePartRSHint";
	public static final String COL_FK_RSHINT = "X_fkRSHint";
	public static final String COL_FK_PART = "X_part";

	/**
	 * Off by default. While it is off, every lookup queries the database.
	 */
	private static AtomicBoolean useCache = new AtomicBoolean(false);
	private static final ConcurrentMap<Long, List<IMESRSHint>> CACHED_RSHINTS_FOR_PARTKEY_MAP = new ConcurrentHashMap<Long, List<IMESRSHint>>();

	/**
	 * Constructor.
	 * <p>
	 * Hidden in order to prevent instantiation.
	 * </p>
	 */
	private RSHintFunctions() {
		// unused
	}
	
	/**
	 * Flushes the cache of RSHints per part and enables or disables it.
	 * @param arg Flag to enable the cache.
	 */
	public static void enableAndFlushCache(final boolean arg) {
		// The cache is switched off before it is cleared, so lookups starting during the flush go
		// to the database rather than to the map being emptied. It is switched back on afterwards
		// only if arg asks for it.
		useCache.set(false);
		CACHED_RSHINTS_FOR_PARTKEY_MAP.clear();
		useCache.set(arg);
	}
	
	/**
	 * Retrieve the count of parts that are associated with {@link IMESRSHint}.
	 * 
	 * @param rsHint instance of the object.
	 * 
	 * @return number of parts associated with {@link IMESRSHint}.
	 * 
	 * @throws DatasweepException datasweep exception.
	 */
	public static int getPartsForRSHintCount(IMESRSHint rsHint) throws DatasweepException {

		// Without association rows the count is 0, and no part query is made.
		PartFilter filter = createPartsForRSHintFilter(rsHint);
		if (filter == null) {
			return 0;
		} else {
			return PCContext.getFunctions().getFilteredPartCount(filter);
		}
	}

	/**
	 * Retrieve parts that are associated with {@link IMESRSHint}.
	 * 
	 * @param rsHint {@link IMESRSHint}.
	 * 
	 * @return list of parts associated with {@link IMESRSHint}
	 * 
	 * @throws DatasweepException datasweep exception.
	 */
	public static List<Part> getPartsForRSHint(IMESRSHint rsHint) throws DatasweepException {

		PartFilter filter = createPartsForRSHintFilter(rsHint);
		if (filter == null) {
			return new Vector<Part>();
		} else {
			return PCContext.getFunctions().getFilteredParts(filter);
		}
	}

	/**
	 * Retrieve the RSHints to which <code>part</code> is attached. (If no hints are attached, an empty list is returned)
	 * 
	 * @param part instance of the object.
	 * 
	 * @return RSHints which are attached to <code>part</code>.
	 * 
	 * @throws DatasweepException datasweep exception.
	 */
	public static List<IMESRSHint> getRSHintsForPart(Part part) throws DatasweepException {
		if (useCache.get()) {
			// Entries stay cached per part key until the next enableAndFlushCache, and the same
			// list instance is handed to every caller. Two threads missing at once may both query
			// the database; the later put wins.
			List<IMESRSHint> cacheEntry = CACHED_RSHINTS_FOR_PARTKEY_MAP.get(part.getKey());
			if (cacheEntry == null) {
				cacheEntry = getRSHintsForPartFromDB(part);
				CACHED_RSHINTS_FOR_PARTKEY_MAP.put(part.getKey(), cacheEntry);
			}
			return cacheEntry;
		} else {
			return getRSHintsForPartFromDB(part);
		}
	}

	private static List<IMESRSHint> getRSHintsForPartFromDB(Part part) throws DatasweepException {
		List<IMESRSHint> toBeReturned;

		ATRowFilter filter = createRSHintsForPartFilter(part);
		if (filter == null) {
			toBeReturned = new Vector<IMESRSHint>();
		} else {
			List atRows = PCContext.getFunctions().getFilteredATRows(filter, false);
			toBeReturned = MESATObject.convertATRowsToMESATObjects(atRows, MESRSHint.class);
		}

		return toBeReturned;
	}

	/**
	 * Retrieve the number of RSHints to which <code>part</code> is attached.
	 * 
	 * @param part instance of the object.
	 * 
	 * @return the count of RSHints which are attached to a part.
	 * 
	 * @throws DatasweepException datasweep exception.
	 */
	public static int getRSHintsForPartCount(Part part) throws DatasweepException {

		ATRowFilter filter = createRSHintsForPartFilter(part);
		if (filter == null) {
			return 0;
		} else {
			ATDefinition atdef = PCContext.getFunctions().getATDefinition(RSHINT_TABLENAME);
			return PCContext.getFunctions().getFilteredATRowCount(filter, atdef);
		}
	}

	/*
	 * A filter to retrieve the corresponding parts for rshint objects.
	 */
	private static PartFilter createPartsForRSHintFilter(IMESRSHint rsHint) throws DatasweepException {

		ATRowFilter atFilter = PCContext.getFunctions().createATRowFilter(TABLE_NAME_AS);
		atFilter.forColumnNameEqualTo(COL_FK_RSHINT, Long.valueOf(rsHint.getKey()));
		List filteredATRows = PCContext.getFunctions().getFilteredATRows(atFilter, false);
		// No association rows means no parts. Null tells callers to return 0 or an empty list
		// without running a second query.
		if (filteredATRows.size() == 0) {
			return null;
		} else {
			// The first association row goes into outerFilter, and each further row is put in a
			// fresh filter that is OR'ed on. For rows holding part keys 10, 11 and 12, the result
			// matches key 10 OR 11 OR 12.
			PartFilter outerFilter = PCContext.getFunctions().createPartFilter();
			PartFilter innerFilter = PCContext.getFunctions().createPartFilter();
			Iterator iter = filteredATRows.iterator();
			// search by part key, equal to
			outerFilter.addSearchBy((short) 2, (short) 1, (Long) ((ATRow) iter.next()).getValue(COL_FK_PART));
			while (iter.hasNext()) {
				innerFilter.addSearchBy((short) 2, (short) 1, (Long) ((ATRow) iter.next()).getValue(COL_FK_PART));
				outerFilter.addOr(innerFilter);
				// A new inner filter for each row, so each OR branch holds exactly one key.
				innerFilter = PCContext.getFunctions().createPartFilter();
			}
			return outerFilter;
		}
	}

	/*
	 * A filter to retrieve the corresponding rshint objects for a parts.
	 */
	private static ATRowFilter createRSHintsForPartFilter(Part part) throws DatasweepException {

		ATRowFilter atFilter = PCContext.getFunctions().createATRowFilter(TABLE_NAME_AS);
		atFilter.forColumnNameEqualTo(COL_FK_PART, Long.valueOf(part.getKey()));
		List filteredATRows = PCContext.getFunctions().getFilteredATRows(atFilter, false);
		if (filteredATRows.size() == 0) {
			return null;
		} else {
			// Builds the same OR chain as createPartsForRSHintFilter, here over RSHint row keys.
			ATRowFilter outerFilter = PCContext.getFunctions().createATRowFilter(RSHINT_TABLENAME);
			ATRowFilter innerFilter = PCContext.getFunctions().createATRowFilter(RSHINT_TABLENAME);
			Iterator iter = filteredATRows.iterator();
			outerFilter.forATRowKeyEqualTo((Long) ((ATRow) iter.next()).getValue(COL_FK_RSHINT));
			while (iter.hasNext()) {
				innerFilter.forATRowKeyEqualTo((Long) ((ATRow) iter.next()).getValue(COL_FK_RSHINT));
				outerFilter.addOr(innerFilter);
				innerFilter = PCContext.getFunctions().createATRowFilter(RSHINT_TABLENAME);
			}
			return outerFilter;
		}
	}

	/**
	 * Attaches the given RSHint to the given part.
	 * 
	 * @param rsHint {@link IMESRSHint}.
	 * @param part part
	 * @param trxTime datasweep client data
	 * @param reason datasweep client data
	 * @param comment datasweep client data, used as comment when saving
	 * @return true if attach was successfull; false if the rshint is already linked to the part
	 * 
	 * @throws DatasweepException datasweep exception.
	 */
	public static boolean attachRSHintToPart(IMESRSHint rsHint, Part part, Time trxTime, String reason, String comment)
			throws DatasweepException {

		// Both objects are saved first because the association row stores their keys.
		if (part.isNew()) {
			LOGGER.warn("A RSHint should be attached to a unsaved part! To prevent this, the part will be saved before."); //$NON-NLS-1$
			part.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		if (rsHint.isNew()) {
			LOGGER.warn("A unsaved RSHint should be attached to a part! To prevent this, the RSHint will be saved before."); //$NON-NLS-1$
			rsHint.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}

		/* check if rshint is already attached to part: */
		MESASTablePartRSHintFilter filter = new MESASTablePartRSHintFilter();
		filter.forFkRSHintEqualTo(rsHint.getKey());
		filter.forPartEqualTo(part);
		List<?> filteredexistings = filter.getFilteredObjects();
		if (filteredexistings.size() > 0) {
			return false;
		}
		/* the rshint is not attached to the part, let's do it: */
		MESASTablePartRSHint assigner = new MESASTablePartRSHint();
		assigner.setFkRSHint(rsHint.getKey());
		assigner.setPart(part);
		assigner.Save(trxTime, comment, PCContext.getDefaultAccessPrivilege());
		return true;
	}

	/**
	 * Detaches the given RSHint from the given part.
	 * 
	 * @param rsHint {@link IMESRSHint}.
	 * @param part part
	 * @param trxTime datasweep client data
	 * @param trxComment datasweep client data
	 * @param accessPrivilege datasweep client data
	 * @throws DatasweepException datasweep exception
	 */
	public static void detachRSHintFromPart(IMESRSHint rsHint, Part part, Time trxTime, String trxComment, AccessPrivilege accessPrivilege) throws DatasweepException {
		ATRowFilter atFilter = PCContext.getFunctions().createATRowFilter(TABLE_NAME_AS);
		atFilter.forColumnNameEqualTo(COL_FK_PART, Long.valueOf(part.getKey()));
		// Both conditions apply, so only rows linking this hint to this part are deleted,
		// duplicates included. With no match, nothing is deleted.
		atFilter.forColumnNameEqualTo(COL_FK_RSHINT, Long.valueOf(rsHint.getKey()));

		for (ATRow assigner : (Vector<ATRow>) (Vector) PCContext.getFunctions().getFilteredATRows(atFilter, false)) {
			ATRow clientAssigner = assigner;
			PCContext.getFunctions().Delete(clientAssigner, trxTime, trxComment, accessPrivilege);
		}
	}

	/**
	 * Returns a new instance of {@link IMESRSHint}.
	 * 
	 * @return new instance of {@link IMESRSHint}.
	 */
	public static IMESRSHint createRSHint() {
		return new MESRSHint();
	}

	/**
	 * Returns {@link IMESRSHint} instance for given key.
	 * 
	 * @param key key indicating the desired object
	 * @return {@link IMESRSHint} instance for given key or <code>null</code> if not found.
	 */
	public static IMESRSHint getRSHint(long key) {
		IMESRSHint toBeReturned;
		try {
			toBeReturned = new MESRSHint(key);
		} catch (MESObjectNotFoundRuntimeException moe) {
			toBeReturned = null;
		}
		return toBeReturned;
	}

	/**
	 * Returns the first {@link IMESRSHint} with the given identifier.
	 * 
	 * @param identifier instance of the object.
	 * @return IMESRSHint if found, otherwise - null.
	 * @throws DatasweepException datasweep exception.
	 */
	public static IMESRSHint getRSHint(final String identifier) throws DatasweepException {
		IMESRSHint toBeReturned = null;
		IMESRSHintFilter filter = createRSHintFilter();
		filter.forIdentifierEqualTo(identifier);
		List<IMESRSHint> foundHints = filter.getFilteredObjects();
		// Only the first match is returned, and no match yields null.
		if (foundHints.size() > 0) {
			toBeReturned = foundHints.get(0);
		}
		return toBeReturned;
	}

	/**
	 * Returns list of {@link IMESRSHint} that are matching filter.
	 * 
	 * @param filter {@link IMESRSHintFilter}
	 * @return list with filtered objects.
	 */
	public static List<IMESRSHint> getFilteredRSHints(IMESRSHintFilter filter) {
		return filter.getFilteredObjects();
	}

	/**
	 * Get the count of filtered RSHints.
	 * 
	 * @param rsHintFilter rs hint filter
	 * 
	 * @return count of filtered RSHints.
	 */
	public static long getFilteredRSHintCount(IMESRSHintFilter rsHintFilter) {
		ATDefinition atdef = PCContext.getFunctions().getATDefinition(RSHINT_TABLENAME);
		// The filter must be an ATRowFilter implementation, otherwise this cast throws
		// ClassCastException.
		return PCContext.getFunctions().getFilteredATRowCount((ATRowFilter) rsHintFilter, atdef);
	}

	/**
	 * Возвращает {@link IMESRSHintFilter}.
	 * 
	 * @return {@link IMESRSHintFilter}.
	 */
	public static IMESRSHintFilter createRSHintFilter() {
		return MESRSHint.createFilter();
	}

	/**
	 * First detaches the given part from all RSHints, then deletes the part.
	 * 
	 * @param part {@link Part}
	 * @param trxTime datasweep client data
	 * @param trxComment datasweep client data
	 * @param accessPrivilege datasweep client data
	 * @throws DatasweepException datasweep exception
	 */
	public static void deletePart(Part part, Time trxTime, String trxComment, AccessPrivilege accessPrivilege) throws DatasweepException {
		// Association rows are removed before the part, so none keep pointing at the deleted
		// part's key. This list is always read from the database, never from the cache.
		List<IMESRSHint> rshints = RSHintFunctions.getRSHintsForPartFromDB(part);
		for (IMESRSHint hint : rshints) {
			detachRSHintFromPart(hint, part, trxTime, trxComment, accessPrivilege);
		}
		part.Delete(trxTime, trxComment, accessPrivilege);
	}
}
