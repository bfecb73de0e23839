package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IConfidentialObjectFilterService;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESOutOfMemoryException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * User filter service to:
 * <ul>
 * <li> create Pc-Filter and count or execute the filter
 * <li> filling the search constraints with values from the user interface
 * <li> handling the {@link NamedFilter} properties
 * <li> managing the user filters 
 * </ul>
 */
public class MESUserFilterService implements IMESUserFilterService {
    
    /** Logger instance;*/
    private static final Log LOGGER = LogFactory.getLog(MESFilterUtility.class);
    
    /**
     * To create a Pc-Filter for a given user filter. All filter constraints are set and applied.
     * 
     * @param userFilter user or temporary filter
     * @return pc filter
     * @throws DatasweepException in case of an error from pc interface  
     */
    @Override
    public Filter createPCFilter(IMESUFUserFilter userFilter)
        throws DatasweepException {
        // The filter is traced before and after building, so the input and the resulting PC filter
        // can be compared in the trace.
        TraceFilter.printMESUserFilter(userFilter);
        
        // The object type comes from the user filter, while the object identifier comes from the
        // named filter's stored filter.
        Filter pcFilter = MESUserFilterToNamedFilter.createPCFilter(
                userFilter.getObjectType().shortValue(), 
                userFilter.getNamedFilter().getFilter().getObjectIdentifier());

        // Constraint values are filled first. The confidential-object restriction is then added to
        // the same filter, so every filter returned here carries it.
        MESUserFilterToNamedFilter.fillConstraintValuesInFilter(userFilter, pcFilter);
        
        // Interception point for adding restrictions for confidential objects
        IConfidentialObjectFilterService service = ServiceFactory.
                getService(IConfidentialObjectFilterService.class);
        // The service is looked up on every call, and it changes pcFilter in place.
        service.addRestrictionForConfidentialObjects(pcFilter);
        
        // This trace shows the final filter, including any confidential-object restriction.
        TraceFilter.printPCFilter(pcFilter);
        
        return pcFilter;
    }

    /** The count of the data set.
     * @param userFilter user or temporary filter.
     * @return the count
     * @throws DatasweepException is thrown in cause of an error via the
     *             adapter layer
     */
    public synchronized long getCountOfUserFilter(IMESUFUserFilter userFilter)
                                          throws DatasweepException {
        // A new PC filter is built for every count, so the count includes the confidential-object
        // restriction. The method is synchronized on this service instance.
        Filter pcFilter = createPCFilter(userFilter);
        return pcFilter.getCount();
    }
    
    /**
     * The filter is executed and a List of Objects is returned. The List of Objects will contain 
     * type or property objects.
     * @param pcFilter pc filter
     * @param userFilter user or temporary filter
     * @return list of filtered objects (type or property objects)
     * @throws MESException if the server runs out of memory
     * @throws DatasweepException in case of an error from pc interface
     */
    public synchronized List<Object> executeUserFilter(Filter pcFilter, IMESUFUserFilter userFilter)
        throws DatasweepException, MESException {
        // Synchronized on this service, so executions through one instance run one at a time.
        List<Object> filterResult;
        try {
            if (pcFilter instanceof ATRowFilter) {
                // ATRowFilter is run through exec(false); all other filter types use plain exec().
                filterResult = ((ATRowFilter) pcFilter).exec(false);
            } else {
                filterResult = pcFilter.exec();
            }
            // The found count is the size of the returned list. The total comes from a second
            // getCount call on the same filter.
            userFilter.setNrFoundRecords(filterResult.size());
            userFilter.setNrAllRecords(pcFilter.getCount());
        } catch (DatasweepException de) {
            // checkOutOfMemory always throws. The error therefore leaves this method either as
            // MESOutOfMemoryException or as the original DatasweepException.
            checkOutOfMemory(userFilter, de);  
            filterResult = Collections.<Object>emptyList();
        }
        
        return filterResult;
    }

    /**
     * The filter is executed and a List of Objects is returned. The List of Objects will contain 
     * type or property objects.
     * @param userFilter user or temporary filter
     * @return list of filtered objects (type or property objects)
     * @throws DatasweepException in case of an error from pc interface
     * @throws MESException if the server runs out of memory
     */
    @Override
    public List<Object> executeUserFilter(IMESUFUserFilter userFilter)
        throws DatasweepException, MESException {
        return executeUserFilter(createPCFilter(userFilter), userFilter);
    }
    
    /**
     * The filter is executed and a List of Objects is returned. The List of Objects will contain 
     * type or property objects.
     * @param pcFilter pc filter
     * @param userFilter user or temporary filter
     * @param names list of names contained in result list
     * @return list of array filtered objects (type or property objects)
     * @throws MESException if the server runs out of memory
     * @throws DatasweepException in case of an error from pc interface
     */
    public synchronized List<Object> executeUserFilter(Filter pcFilter, IMESUFUserFilter userFilter,
                                                       String[] names)
        throws DatasweepException, MESException {
        List<Object> filterResult;
        try {
            // Only the columns listed in names are returned for each row.
            filterResult = pcFilter.getArrayData(names);
            userFilter.setNrFoundRecords(filterResult.size());
            userFilter.setNrAllRecords(pcFilter.getCount());
        } catch (DatasweepException de) {
            // As above, this call always throws, either as an out-of-memory error or as the
            // original exception.
            checkOutOfMemory(userFilter, de);  
            filterResult = Collections.<Object>emptyList();
        }
        
        return filterResult;
    }

    /**
     * The filter is executed and a List of Objects is returned. The List of Objects will contain 
     * type or property objects.
     * @param filter user or temporary filter
     * @param names list of names contained in result list
     * @return list of array filtered objects (type or property objects)
     * @throws DatasweepException in case of an error from pc interface
     * @throws MESException if the server runs out of memory
     */
    public List<Object> executeUserFilter(IMESUFUserFilter filter, String[] names)
        throws DatasweepException, MESException {
        return executeUserFilter(createPCFilter(filter), filter, names);
    }

    /**
     * Setting all compare operator to default value which is equals.
     * @param userFilter user or temporary filter
     * @return list of compare operators for restore
     */
    @Override
    public List<Long> resetCompareOperatorsInFilter(IMESUFUserFilter userFilter) {
        // The list starts empty and is filled by the reset. Pass it unchanged to
        // restoreConstraintValuesInFilter.
        List<Long> result = new ArrayList<Long>();
        MESUserFilterToNamedFilter.resetConstraintValuesInFilter(userFilter, result);
        return result;
    }
    
    /**
     * Setting all compare operator which are given by list.
     *      
     * @param userFilter user or temporary filter
     * @param compareOperators list of compare operator for restore
     */
    @Override
    public void restoreConstraintValuesInFilter(IMESUFUserFilter userFilter,
                                                List<Long> compareOperators) {
        // The restore reads the list from index 0, so its order must match the order produced by
        // resetCompareOperatorsInFilter.
        MESUserFilterToNamedFilter.restoreConstraintValuesInFilter(userFilter, compareOperators, 0);
    }
        
    /**
     * Reads the grid column properties from the properties map of a named filter.
     * @param nf the named filter
     * @return an array containing the column names
     * @throws DatasweepException in case of an error from pc interface.
     */
    @Override
    public String[] getDefinedGridColumnsForNamedFilter(NamedFilter nf) throws DatasweepException {
        return NamedFilterProperties.getDefinedGridColumns(nf);
    }

    /**
     * Saves the fields/attributes which should be shown in the user filter grid as named filter
     * property.
     * @param nf the named filter
     * @param colNames the fields/attributes
     * @throws DatasweepException in case of an error from pc interface.
     */
    @Transactional
    public void saveGridColumnPropertiesForANamedFilter(NamedFilter nf, String[] colNames)
                                                        throws DatasweepException {
        NamedFilterProperties.saveGridColumnProperties(nf, colNames);
    }

    /**
     * Reads the FSM relationship names from the properties map of a named filter.
     * @param nf the named filter
     * @return an array containing the relationship names
     * @throws DatasweepException in case of an error from pc interface.
     */
    public String[] getFsmRelationshipNamesForNamedFilter(NamedFilter nf) throws DatasweepException {
        return NamedFilterProperties.getFsmRelationshipNames(nf);
    }

    /**
     * Reads the messageID from the properties map of a named filter.
     * @param nf the named filter
     * @return an array containing the messageID
     * @throws DatasweepException in case of an error from pc interface.
     */
    public String[] getMessageIDsForNamedFilter(NamedFilter nf) throws DatasweepException {
        return NamedFilterProperties.getMessageIDProperties(nf);
    }

    /**
     * Reads the class name via the given classid of the defined filter.
     * @param theNamedFilter the named filter
     * @return name of the class of the filter
     */
    public static String getBoundClassNameOfNamedFilter(NamedFilter theNamedFilter) {
        // The class is derived only from the filter's object type; the named filter properties are
        // not consulted.
        return ClassUtility.toClass(theNamedFilter.getFilter().getObjectType()).getName();
    }

    /** {@inheritDoc}
     */
    @Override
    public String getBoundClassForNamedFilter(NamedFilter nf) {
        String boundClassName;
        try {
            // A read error is logged and then treated like an unset property, so the default class
            // below is used.
            boundClassName = NamedFilterProperties.getBoundClassProperty(nf);
        } catch (DatasweepException e) {
            String errMsg = MESRuntimeException.buildMessage("Failed getting the bound class property for user filter '" + nf.getName()
                    + "'.", e);
            LOGGER.error(errMsg, e);
            boundClassName = null;
        }
        // If no bound class is assigned use the default.
        if (StringUtils.isEmpty(boundClassName)) {
            // A null or empty property falls back to the class of the filter's object type.
            boundClassName = getBoundClassNameOfNamedFilter(nf);
        }
        return boundClassName;
    }

    /** {@inheritDoc}
     */
    @Override
    public String getDataHandlerClassForNamedFilter(NamedFilter nf) {
        String handlerClassName;
        try {
            // There is no fallback here: the result is null both when the property is unset and
            // when reading it fails.
            handlerClassName = NamedFilterProperties.getDataHandlerClassProperty(nf);
        } catch (DatasweepException e) {
            String errMsg = MESRuntimeException.buildMessage("Failed getting the data handler class property for user filter '" + nf.getName()
                    + "'.", e);
            LOGGER.error(errMsg, e);
            handlerClassName = null;
        }
        
        return handlerClassName;
    }

    /** {@inheritDoc}
     */
    @Override
    public boolean getShowFixedCriteriaForNamedFilter(NamedFilter nf) {
        Boolean showFixedCriteria;
        
        try {
            showFixedCriteria = NamedFilterProperties.getShowFixedCriteriaProperty(nf);
        } catch (DatasweepException e) {
            String errMsg = MESRuntimeException.buildMessage("Failed getting the fixed criteria property for user filter '" + nf.getName()
                    + "'.", e);
            LOGGER.error(errMsg, e);
            showFixedCriteria = null;
        }
        // A missing or unreadable property counts as false.
        if (showFixedCriteria == null) {
            return false;
        } 
        return showFixedCriteria;
    }

    /**
     * Saves the FSM relationships which should be shown in the user filter context menu.
     * @param nf the named filter
     * @param names the relationship names
     * @throws DatasweepException in case of an error from pc interface.
     */
    @Transactional
    public void saveFsmRelationshipPropertiesForANamedFilter(NamedFilter nf, String[] names)
                                                             throws DatasweepException {
        NamedFilterProperties.saveFsmRelationshipProperties(nf, names);
    }

    /**
     * Saves the messageIDs as named filter property.
     * @param nf the named filter
     * @param msgIDs the messageIDs
     * @throws DatasweepException in case of an error from pc interface.
     */
    @Transactional
    public void saveMessageIDsForNamedFilter(NamedFilter nf, String[] msgIDs)
                                                                    throws DatasweepException {
        NamedFilterProperties.saveMessageIDProperties(nf, msgIDs);
    }
    
    /**
     * Saves the class name.
     * @param nf the named filter
     * @param className the class name
     * @throws DatasweepException in case of an error from pc interface.
     */
    @Transactional
    public void saveBoundClassForNamedFilter(NamedFilter nf, String className)
                                             throws DatasweepException {
        String valueToSave;
        // If equal to the class of the named filter the bound class is not defined and set to null.
        if (StringUtils.equals(className, getBoundClassNameOfNamedFilter(nf))) {
            valueToSave = null;
        } else {
            valueToSave = className;
        }
        
        NamedFilterProperties.saveBoundClassProperty(nf, valueToSave);
    }
    
    /**
     * Saves the class name.
     * @param nf the named filter
     * @param className the class name
     * @throws DatasweepException in case of an error from pc interface.
     * @throws MESException if the class could not be found or does not implement IDataHandler.
     */
    @Transactional
    public void saveDataHandlerClassForNamedFilter(NamedFilter nf, String className)
                                             throws DatasweepException, MESException {
        String valueToSave = className;
        
        // An empty or null name clears the property.
        if (StringUtils.isEmpty(className)) {
            valueToSave = null;
        } else {
            Class<?> c;
            try {
                // The class is resolved and checked before anything is saved. If either step
                // fails, a MESException is thrown and the property stays unchanged.
                c = DataDictionaryClass.findClassId(className);
            } catch (ClassNotFoundException e) {
                String errMsg = String.format("Data handler class '%s' not found!", className);
                LOGGER.error(errMsg, e);
                throw new MESException(errMsg);
            }
            // A class that resolves but does not implement IDataHandler is rejected.
            if (!IDataHandler.class.isAssignableFrom(c)) {
                String errMsg = String.format("Data handler class '%s' does not implement interface 'IDataHandler'!", className);
                LOGGER.error(errMsg);
                throw new MESException(errMsg);
            }
        }
        
        NamedFilterProperties.saveDataHandlerClassProperty(nf, valueToSave);
    }
    
    /**
     * Saves the flag to enable/disable the fixed user filter criteria.
     * @param nf the named filter
     * @param flag the user filter criteria flag
     * @throws DatasweepException in case of an error from pc interface.
     */
    @Transactional
    public void saveShowFixedCriteriaForNamedFilter(NamedFilter nf, Boolean flag)
                                             throws DatasweepException {
        NamedFilterProperties.saveShowFixedCriteriaProperty(nf, flag);
    }

    
    /**
     * Returns the possible property names of the bound class of a named filter.
     * @param nf the named filter
     * @return the possible property names
     * @throws DatasweepException in case of an error from pc interface.
     */
    public List<String> getPossiblePropertyNamesForNamedFilter(NamedFilter nf) throws DatasweepException {

        // Goes through getBoundClassForNamedFilter, so the filter's own class is used when no
        // bound class is set.
        return NamedFilterProperties.getPossiblePropertyNames(getBoundClassForNamedFilter(nf));        
    }
    
    /**
     * Creates a user filter for the given named filter.
     * @param namedFilter of the user filter
     * @param name name of the user filter
     * @param distinct distinct only flag
     * @param objectType object type of the filter
     * @param objectIdentifier object identifier of the filter
     * @param temp temporary flag
     * @return newly created user filter
     * @throws DatasweepException on server errors
     */
    @Transactional
    public IMESUFUserFilter createUserFilter(NamedFilter namedFilter, String name,
                                             boolean distinct, long objectType,
                                             String objectIdentifier, boolean temp) 
                                             throws DatasweepException {
        TraceFilter.printPCFilter(namedFilter.getFilter());
        
        IMESUFUserFilter userFilter = MESUserFilterManager.doCreateUserFilter(
                namedFilter, name, distinct, objectType, objectIdentifier, temp);
        
        TraceFilter.printMESUserFilter(userFilter);
        return userFilter;
    }
    
    /**
     * Creates a temporary user filter for the given named filter.
     * @param namedFilter of the user filter
     * @return newly created user filter
     * @throws DatasweepException on server errors
     */
    @Override
    @Transactional
    public IMESUFUserFilter createTmpUserFilter(NamedFilter namedFilter) throws DatasweepException {
        TraceFilter.printPCFilter(namedFilter.getFilter());
        
        // Name, distinct flag, object type and identifier are all taken from the named filter
        // itself.
        IMESUFUserFilter userFilter = MESUserFilterManager.doCreateTmpUserFilter(
                namedFilter, namedFilter.getName(), namedFilter.getDistinctOnly(), 
                namedFilter.getFilter().getObjectType(), namedFilter.getFilter().getObjectIdentifier());
        
        TraceFilter.printMESUserFilter(userFilter);
        
        return userFilter;
    }
    
    /** {@inheritDoc} */
    @Override
    @Transactional
    public IMESUFUserFilter createUserFilter(NamedFilter namedFilter) throws DatasweepException {
        // This creates the filter from the named filter's own settings, with the temporary flag set
        // to true.
        return createUserFilter(namedFilter, namedFilter.getName(), namedFilter.getDistinctOnly(), 
                namedFilter.getFilter().getObjectType(), namedFilter.getFilter().getObjectIdentifier(), true);
    }
    
    /** {@inheritDoc} */
    @Override
    @Transactional
    public IMESUFUserFilter copyUserFilter(IMESUFUserFilter origUserFilter, String name, boolean temp)
                                           throws DatasweepException {
        TraceFilter.printMESUserFilter(origUserFilter);
        
        IMESUFUserFilter userFilter = MESUserFilterManager.doCopyUserFilter(origUserFilter, name, temp);
        
        TraceFilter.printMESUserFilter(userFilter);
        
        return userFilter;
    }
    
    /** {@inheritDoc} */
    @Override
    public void refreshUserFilter(IMESUFUserFilter userFilter) throws DatasweepException {
        TraceFilter.printMESUserFilter(userFilter);
        
        // Temporary filters are refreshed through the default-filter path; persisted ones through
        // the user-filter path.
        if (userFilter.getTemp()) {
            MESUserFilterManager.doRefreshDefaultFilter(userFilter);
        } else {
            MESUserFilterManager.doRefreshUserFilter(userFilter);
        }
        
        TraceFilter.printMESUserFilter(userFilter);
    }

    /** {@inheritDoc} */
    @Override
    @Transactional
    public void saveUserFilter(IMESUFUserFilter userFilter) throws DatasweepException {
        MESUserFilterManager.doSaveUserFilter(userFilter);
    }

    /** {@inheritDoc} */
    @Override
    public List<IMESUFUserFilter> loadUserFiltersForNamedFilter(NamedFilter namedFilter)
                                                               throws DatasweepException {
        return MESUserFilterManager.doReadUserFiltersByNamedFilter(namedFilter);
    }
    
    /**
     * Reads the user filter with the given name.
     * @param username the user name
     * @param userFilterName the user filter name
     * @return the user filter or null
     * @throws DatasweepException in case of an error from pc interface.
     */
    public IMESUFUserFilter getUserFilterByName(String username, String userFilterName) throws DatasweepException {
        IMESUFUserFilter userFilter = MESUserFilterManager.doReadUserFilterByName(username, userFilterName, true);
        
        // Only tracing depends on the null check; null is still returned when no filter is found.
        if (userFilter != null) {
            TraceFilter.printMESUserFilter(userFilter);
        }
        
        return userFilter;
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean existsUserFilter(String username, String userFilterName) throws DatasweepException {
        // Passes false as the third argument, unlike getUserFilterByName. Only whether the result
        // is null matters here.
        return MESUserFilterManager.doReadUserFilterByName(username, userFilterName, false) != null;
    }

    /** {@inheritDoc} */
    @Override
    @Transactional
    public void deleteUserFilter(IMESUFUserFilter userFilter) throws DatasweepException {
        MESUserFilterManager.doDeleteUserFilter(userFilter);
    }
    
    /**
     * Deletes all user filters of the given named filter.
     * @param nFilter given named filter
     * @return the number of deleted user filters
     * @throws DatasweepException in case of an error from pc interface.
     */
    @Transactional
    public int deleteAllUserFiltersForNamedFilter(NamedFilter nFilter)
                                                  throws DatasweepException {
        return MESUserFilterToNamedFilter.deleteAllUserFiltersForNamedFilter(nFilter);
    }
    
    /**
     * Clears the user filter cache.
     */
    public void clearCache() {
        MESUserFilterManager.clearCache();
    }
    
    protected void simulateOutOfMemory(boolean simulate) throws DatasweepException {
        // Throws only when simulate is true; otherwise the call has no effect.
        if (simulate) {
            OutOfMemoryError err = new OutOfMemoryError();
            com.datasweep.compatibility.client.Error error =
                    new com.datasweep.compatibility.client.Error(err, PCContext.getServerImpl());
            Response response = new Response(error);
            throw new DatasweepException(response);
        }
    }

    protected void checkOutOfMemory(IMESUFUserFilter userFilter,
                                    DatasweepException de)
        throws MESOutOfMemoryException, DatasweepException {
        // Out-of-memory is recognized only by the text "Java heap space" in the first error
        // message of the server response.
        if (de.getResponse().getFirstErrorMessage().contains("Java heap space")) {
            // The localized message names the affected filter by its localized name.
            String errorMessage = I18nMessageUtility.getLocalizedMessage("ui_Filters"
                                                                        ,"OutOfMemory_ErrorMsg"
                                                                        ,new String[] 
                                                                         {userFilter.getLocalizedUserFilterName()});
            throw new MESOutOfMemoryException(errorMessage);
        } else {
            // Every other error is rethrown unchanged.
            throw de;
        }
    }
}
