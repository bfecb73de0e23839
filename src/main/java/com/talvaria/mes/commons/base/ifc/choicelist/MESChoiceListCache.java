package com.talvaria.mes.commons.base.ifc.choicelist;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractStringPropertyComparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Poor man's choice list cache.
 */
@SuppressWarnings("PMD.AccessorMethodGeneration")
class MESChoiceListCache {

    private static final Log LOGGER = LogFactory.getLog(MESChoiceListCache.class);

    /**
     * ConcurrentHashMap rejects null keys, so a null name or key passed to a lookup throws
     * NullPointerException before any database query.
     */
    private ConcurrentHashMap<Long, IMESChoiceList> choiceListCacheByKey = new ConcurrentHashMap<Long, IMESChoiceList>();

    private ConcurrentHashMap<String, IMESChoiceList> choiceListCacheByName = new ConcurrentHashMap<String, IMESChoiceList>();

    /**
     * Keyed by the choice list object itself, so hits depend on IMESChoiceList equality. Callers
     * get hits reliably only with the instance cached in choiceListCacheByKey.
     */
    private ConcurrentHashMap<IMESChoiceList, List<IMESChoiceElement>> choiceElementCache =
            new ConcurrentHashMap<IMESChoiceList, List<IMESChoiceElement>>();

    public static final MESChoiceListCache INSTANCE = new MESChoiceListCache();

    private MESChoiceListCache() {
    }

    /**
     * Each map is cleared separately, so a concurrent lookup may see one map already empty while
     * another still holds entries.
     */
    public void clearCache() {
        choiceListCacheByName.clear();
        choiceListCacheByKey.clear();
        choiceElementCache.clear();
    }

    /**
     * Returns the first {@link IMESChoiceList} with the given name.
     *
     * @param theChoiceListName
     *     non-null choice list name
     * @param mustExist
     *     whether to fail if the choice list does not exist
     *
     * @return the choice list with the name; <code>null</code> if the choice list does not exist and
     *     <code>mustExist</code> == false
     *
     * @throws DatasweepException
     *     if retrieving the choice list fails in any way
     * @throws MESRuntimeException
     *     if the choice list does not exist and <code>mustExist</code> == <code>true</code>
     */
    public IMESChoiceList getChoiceList(String theChoiceListName, boolean mustExist) throws DatasweepException {
        IMESChoiceList choiceList = choiceListCacheByName.get(theChoiceListName);
        if (choiceList != null) {
            return choiceList;
        }
        IMESChoiceListFilter choiceListFilter = MESChoiceListHelper.newChoiceListFilter();
        choiceListFilter.forNameEqualTo(theChoiceListName);
        List<IMESChoiceList> matches = choiceListFilter.getFilteredObjects();
        if (matches.isEmpty()) {
            if (mustExist) {
                throw new MESRuntimeException("Cannot find choice list with name '" + theChoiceListName
                        + "'!");
            }
            return null;
        }
        // ambiguity is not checked, the first match is used
        return putChoiceListIntoCache(matches.get(0));
    }

    /**
     * Returns the {@link IMESChoiceList} with the given key.
     *
     * @param theChoiceListKey
     *     the key of the choice list to fetch
     *
     * @return the choice list or <code>null</code> if no choice list with the the given key exists
     */
    public IMESChoiceList getChoiceList(Long theChoiceListKey) {
        IMESChoiceList choiceList = choiceListCacheByKey.get(theChoiceListKey);
        if (choiceList == null) { // fetch from DB and put into cache
            IMESChoiceListFilter choiceListFilter = MESChoiceListHelper.newChoiceListFilter();
            choiceListFilter.forKeyEqualTo(theChoiceListKey);
            List<IMESChoiceList> matches = choiceListFilter.getFilteredObjects();
            // no exception is thrown if the choice list cannot be fetched
            if (matches.size() == 1) {
                choiceList = putChoiceListIntoCache(matches.get(0));
            }
        }
        return choiceList;
    }

    private IMESChoiceList putChoiceListIntoCache(IMESChoiceList choiceList) {
        long key = choiceList.getKey();
        // The key map decides which instance is kept. A list already cached under this key wins,
        // and the name map is then left untouched, so both maps always point at the same instance.
        IMESChoiceList oldVersion = choiceListCacheByKey.putIfAbsent(key, choiceList);
        if (oldVersion != null) {
            return oldVersion;
        }
        String name = choiceList.getName();
        choiceListCacheByName.put(name, choiceList);
        return choiceList;
    }

    /**
     * Returns the list of {@link IMESChoiceElement choice elements} for the given choice list sorted
     * alphabetically or by value depending on the configuration of the choice list.
     *
     * @param theChoiceList
     *     the choice list to return the choice elements of
     * @param refresh
     *     whether the cached choice elements of <code>theChoiceList</code> are removed and fetched again
     * @return the list of choice elements
     * @throws DatasweepException
     *     if fetching or updating the cache fails
     */
    public List<IMESChoiceElement> getChoiceElements(IMESChoiceList theChoiceList, boolean refresh) throws DatasweepException {
        List<IMESChoiceElement> choiceElements = null;
        boolean fetch = false;

        // The entry must be removed first. Otherwise putIfAbsent below would keep the stale list
        // and return it instead of the refetched one.
        if (refresh) {
            choiceElementCache.remove(putChoiceListIntoCache(theChoiceList));
            fetch = true;
        } else {
            choiceElements = choiceElementCache.get(theChoiceList);
            fetch = (choiceElements == null);
        }

        if (fetch) {
            // Elements are cached under the canonical instance for this key, not under the
            // caller's possibly different copy.
            IMESChoiceList choiceList = putChoiceListIntoCache(theChoiceList);
            choiceElements = fetchChoiceElementsFromDB(choiceList);
            // Sorting happens in place before wrapping, so the list returned by the filter must be
            // modifiable.
            sortChoiceElements(choiceElements, choiceList);
            choiceElements = putChoiceElementsIntoCache(choiceElements, choiceList);
        }

        return choiceElements;
    }

    private static List<IMESChoiceElement> fetchChoiceElementsFromDB(final IMESChoiceList choiceList) throws DatasweepException {
        IMESChoiceElementFilter choiceElementFilter = MESChoiceListHelper.newChoiceElementFilter();
        choiceElementFilter.forChoiceListEqualTo(choiceList);
        return choiceElementFilter.getFilteredObjects();
    }

    private static void sortChoiceElements(List<IMESChoiceElement> choiceElements, final IMESChoiceList choiceList) {
        // A null flag counts as not alphabetized, and the elements' natural ordering is used
        // instead.
        if (MesClassUtility.toBoolean(choiceList.getIsAlphabetized(), false)) {
            Collections.sort(choiceElements, new AlphabeticalChoiceElementComparator());
        } else {
            Collections.sort(choiceElements);
        }
    }

    /**
     * Puts the choice elements of the given choice list into the cache. If a cache
     * entry for this choice list and its choice elements already exists, the according value of the
     * cache will be returned.
     *
     * @param choiceElements
     *     the choice elements to be put into the cache
     * @param cachedChoiceList
     *     the choice list the choice elements belong to
     *
     * @return the given or cached (if it already exists) list of choice elements
     */
    private List<IMESChoiceElement> putChoiceElementsIntoCache(List<IMESChoiceElement> choiceElements,
                                                               final IMESChoiceList cachedChoiceList) {
        // The cached list is shared by all callers, so it is exposed read-only. If another thread
        // cached its list first, that list is returned and this one is discarded.
        List<IMESChoiceElement> cachedChoiceElements = Collections.unmodifiableList(choiceElements);
        List<IMESChoiceElement> oldVersion =
                choiceElementCache.putIfAbsent(cachedChoiceList, cachedChoiceElements);
        if (oldVersion != null) {
            cachedChoiceElements = oldVersion;
        }
        return cachedChoiceElements;
    }

    @SuppressWarnings("PMD.ConfusingTernary")
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    private static class AlphabeticalChoiceElementComparator extends AbstractStringPropertyComparator<IMESChoiceElement> {

        public AlphabeticalChoiceElementComparator() {
            super(true);
        }

        @Override
        protected String getValue(final IMESChoiceElement theChoiceElement) {
            return theChoiceElement.getLocalizedMessage();
        }
    }

    /** Removes the choice list identified by key from the cache. */
    public void removeChoiceListFromCache(Long theChoiceListKey) {
        // The key map is the reference, and the name is removed using whatever name the cached
        // instance carries.
        IMESChoiceList choiceList = choiceListCacheByKey.remove(theChoiceListKey);
        if (null != choiceList) {
            choiceListCacheByName.remove(choiceList.getName());
            choiceElementCache.remove(choiceList);
        }
    }

    /** Reloads the choice elements of the {@link IMESChoiceList} into the cache. */
    public void refreshChoiceListInCache(Long theChoiceListKey) {
        // Only lists already cached by key can be refreshed. An unknown key is logged and rejected
        // instead of being fetched.
        IMESChoiceList choiceList = choiceListCacheByKey.get(theChoiceListKey);
        if (choiceList == null) {
            String errorMessage = "Choice list with key '" + theChoiceListKey + "' is not in cache.";
            LOGGER.error(errorMessage);
            throw new MESRuntimeException(errorMessage);
        }
        try {
            getChoiceElements(choiceList, true);
        } catch (DatasweepException e) {
            // The checked exception is wrapped so callers of this method need not handle
            // DatasweepException.
            String errorMessage =
                    "Refreshing choice elements of choice list '" + choiceList + "' failed.";
            LOGGER.error(errorMessage, e);
            throw new MESRuntimeException(errorMessage, e);
        }
    }

}
