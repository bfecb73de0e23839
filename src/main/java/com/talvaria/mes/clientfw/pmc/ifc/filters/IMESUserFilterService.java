package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Service for creating, copying, running, counting and storing user filters and for reading and
 * saving named filter settings.
 */
public interface IMESUserFilterService extends IMESService {
    public List<IMESUFUserFilter> loadUserFiltersForNamedFilter(NamedFilter namedFilter) throws DatasweepException;

    /**
     * Shortcut for a temporary filter; the full createUserFilter overload takes the temp flag
     * explicitly.
     */
    public IMESUFUserFilter createTmpUserFilter(NamedFilter namedFilter) throws DatasweepException;

    public IMESUFUserFilter createUserFilter(NamedFilter namedFilter, String filterName, boolean distinctOnly,
                                             long objectType, String objectIdentifier, boolean temp) throws DatasweepException;

    public IMESUFUserFilter createUserFilter(NamedFilter namedFilter) throws DatasweepException;

    /**
     * The copy gets a new name and its own temp flag rather than the source filter's.
     */
    public IMESUFUserFilter copyUserFilter(IMESUFUserFilter userFilter, String newName,
                                           boolean temp) throws DatasweepException;

    public void refreshUserFilter(IMESUFUserFilter userFilter) throws DatasweepException;

    public int deleteAllUserFiltersForNamedFilter(NamedFilter namedFilter) throws DatasweepException;

    public void deleteUserFilter(IMESUFUserFilter userFilter) throws DatasweepException;

    /**
     * executes a user filter and returns the found records as a list
     */
    public List<Object> executeUserFilter(IMESUFUserFilter userFilter, String[] relationship) throws DatasweepException, MESException;

    /**
     * The four executeUserFilter overloads differ only by an optional extra Filter and optional
     * relationship names.
     */
    public List<Object> executeUserFilter(Filter additionalFilterCriterion, IMESUFUserFilter userFilter, String[] relationships) throws DatasweepException, MESException;

    public List<Object> executeUserFilter(IMESUFUserFilter userFilter) throws DatasweepException, MESException;

    public List<Object> executeUserFilter(Filter additionalFilterCriterion, IMESUFUserFilter userFilter) throws DatasweepException, MESException;

    /**
     * Returns only a count, unlike executeUserFilter, which returns the records themselves.
     */
    public long getCountOfUserFilter(IMESUFUserFilter userFilter) throws DatasweepException;

    /**
     * does the conversion from a IMESUFUserFilter object to a Filter of the Collaborator SDK
     *
     * @param userFilter the user filter to convert
     */
    public Filter createPCFilter(IMESUFUserFilter userFilter) throws DatasweepException;

    /**
     * get define search criterias; if the compare value is of data type boolean, change the compareOperator to a relative compare
     *
     * @param userFilter the user filter whose compare operators are reset
     * @return List of long containing the compare operator of the userFilters search constraints
     */
    public List<Long> resetCompareOperatorsInFilter(IMESUFUserFilter userFilter);

    /**
     * reset to the old value of compare operators; work in conjunction with above method
     *
     * @param userFilter the user filter whose compare operators are restored
     * @param compareOperators the compare operators to restore
     */
    public void restoreConstraintValuesInFilter(IMESUFUserFilter userFilter, List<Long> compareOperators);

    /**
     * Stores a user filter
     */
    public void saveUserFilter(IMESUFUserFilter userFilter) throws DatasweepException;

    /**
     * Get the user filter based on its name
     *
     * @param owner the owner of the user filter
     * @param name the name of the user filter
     * @return the user filter with the given name
     */
    public IMESUFUserFilter getUserFilterByName(String owner, String name) throws DatasweepException;

    /**
     * Check if we have an existing userFilter object with the same name
     *
     * @param owner the owner of the user filter
     * @param name the name of the user filter
     * @return true if such a user filter exists
     * @throws DatasweepException
     */
    public boolean existsUserFilter(String owner, String name) throws DatasweepException;

    /**
     * Read counterpart of saveGridColumnPropertiesForANamedFilter; both use String arrays.
     */
    public String[] getDefinedGridColumnsForNamedFilter(NamedFilter mesUFNamedFilter)
            throws DatasweepException;

    public String[] getFsmRelationshipNamesForNamedFilter(NamedFilter mesUFNamedFilter)
            throws DatasweepException;

    public String[] getMessageIDsForNamedFilter(NamedFilter mesUFNamedFilter)
            throws DatasweepException;

    /**
     * Unlike the array getters above, these three single-value getters declare no checked
     * exception.
     */
    public String getBoundClassForNamedFilter(NamedFilter mesUFNamedFilter);

    public String getDataHandlerClassForNamedFilter(NamedFilter mesUFNamedFilter);

    public boolean getShowFixedCriteriaForNamedFilter(NamedFilter mesUFNamedFilter);

    public List<String> getPossiblePropertyNamesForNamedFilter(NamedFilter mesUFNamedFilter)
            throws DatasweepException;

    public void saveGridColumnPropertiesForANamedFilter(NamedFilter mesUFNamedFilter,
                                                        String[] stringArray) throws DatasweepException;

    public void saveFsmRelationshipPropertiesForANamedFilter(NamedFilter mesUFNamedFilter,
                                                             String[] stringArray) throws DatasweepException;

    public void saveMessageIDsForNamedFilter(NamedFilter mesUFNamedFilter, String[] stringArray)
            throws DatasweepException;

    public void saveBoundClassForNamedFilter(NamedFilter mesUFNamedFilter, String newBoundClass)
            throws DatasweepException;

    /**
     * The only save method that may also throw MESException.
     */
    public void saveDataHandlerClassForNamedFilter(NamedFilter mesUFNamedFilter, String newDataHandlerClass)
            throws DatasweepException, MESException;

    /**
     * Takes a boxed Boolean, while the getter returns a primitive boolean.
     */
    public void saveShowFixedCriteriaForNamedFilter(NamedFilter mesUFNamedFilter,
                                                    Boolean fixedCriteria) throws DatasweepException;

    /**
     * Takes no arguments, so it cannot target a single named filter.
     */
    public void clearCache();

}
