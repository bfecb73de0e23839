package com.talvaria.mes.apps.audittrail.impl.datahandler;

import com.datasweep.compatibility.buildtime.ClassUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.apps.audittrail.impl.model.ObjectAuditTrailWithTimeRevisionFilter;
import com.talvaria.mes.apps.audittrail.impl.model.VersionedObjectAuditTrailModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * execute filter.
 *
 */
public class ExecuteAuditTrailFilter extends FilterDataHandler {

    /**
     * execute the data handler.
     * 
     * @return object as retrieved by the implementation of the executeFilter()
     *     method
     */
    public Object executeHandler() {
        return executeFilter();
    }

    /**
     * execute the filter.
     *
     * @param getCount determines whether only number of matched objects
     *     shall be retrieved or if a complete set of objects shall be retrieved.
     * @param columns defines which of the attributes that are defined
     *     in the getAttributesToBeRetrieved-method are to be included.
     * @return list of the objects that have matched
     */
    protected List executeFilter(boolean getCount, String[] columns) {
        // Resets the counts before a new run so stale counts are not kept if the query throws.
        resetNrOfRecords();
        
        IAuditTrailService auditTrailService =
            ServiceFactory.getService(IAuditTrailService.class);
        
        Filter pcFilter = createPCFilter();
        List<ObjectAuditTrailWithTimeRevisionFilter> results;
        long nrFoundRecords;
        // In count-only mode no objects are loaded: the result is null and the found count is -1.
        // The total count below is queried in both modes, so a full run makes two service calls.
        if (getCount) {
            results = null;
            nrFoundRecords = -1;
        } else {
            results = executePCFilter(auditTrailService, pcFilter);
            nrFoundRecords = results.size();
        }
        // The count resolves its class from the filter's object type, whereas the object list uses
        // the configured class.
        long nrAllRecords = getCountOfPCFilter(auditTrailService, pcFilter);
        setNrOfRecords(nrAllRecords, nrFoundRecords);
        return results;
    }

    /**
     * The ProcCntr-user-filter is used for filtering.
     * 
     * @return the ProcCntr Filter
     */
    private Filter createPCFilter() {
        IMESUFUserFilter userFilter = getUserFilter();
        IMESUserFilterService filterSvc = getFilterService();
        try {
            // The checked DatasweepException is rethrown as an unchecked MESRuntimeException, so
            // callers need no handling.
            return filterSvc.createPCFilter(userFilter);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(
                "Unexpected error when creating audit trail user filter", e);
        }
    }
    
    /**
     * Get the number of objects that matched
     * 
     * @param auditTrailService to be used
     * @param pcFilter to be used
     * @return count of objects
     */
    private long getCountOfPCFilter(IAuditTrailService auditTrailService, Filter pcFilter) {
        short objectType = pcFilter.getObjectType();
        // Maps the filter's short object-type code to the Java class that the count query needs.
        Class classType = ClassUtility.toClass(objectType);
        return auditTrailService.getObjectCount(classType, pcFilter);
    }

    /**
     * Get the list of view-models for all objects that matched
     * 
     * @param auditTrailService to be used
     * @param pcFilter to be used
     * @return list of view-models
     */
    private List<ObjectAuditTrailWithTimeRevisionFilter> executePCFilter(
            IAuditTrailService auditTrailService, Filter pcFilter) {
        Class clazz = getConfiguredClass();
        List<IObjectInfo> objInfos = auditTrailService.getObjects(clazz, pcFilter, true);
        return convertToRevisionViewModels(objInfos);
    }

    /**
     * get class as configured in the data handler configuration
     * 
     * @return configured class
     */
    @SuppressWarnings("unchecked")
    private Class getConfiguredClass() {
        String configuredClassName = getConfiguredClassName();
        try {
            // The configured name must be fully qualified. An unknown name fails the whole filter
            // run with a MESRuntimeException.
            return Class.forName(configuredClassName);
        } catch (ClassNotFoundException e) {
            throw new MESRuntimeException(
                "Unexpected error: class '" + configuredClassName + "' not found", e);
        }
    }
    
    /**
     * get configured class name - must be configured via data handler configuration
     * of this data handler.
     * 
     * @return configured class name
     */
    private String getConfiguredClassName() {
        // Precondition: the data handler configuration has at least one parameter, and parameter 0
        // holds the class name.
        return getDataNode().getDataHandlerInstance()
            .getConfiguration().getParameter(0).getValue();
    }

    /**
     * <i>Factory method</i> create view models wrapping the passed objects
     * 
     * @param objInfos Objects
     * @return view models
     */
    private List<ObjectAuditTrailWithTimeRevisionFilter> convertToRevisionViewModels(
            List<IObjectInfo> objInfos) {
        List<ObjectAuditTrailWithTimeRevisionFilter> revisionViewModelList = 
            new ArrayList<ObjectAuditTrailWithTimeRevisionFilter>();
        // Keeps the service's order, one model per object. An empty input gives an empty list.
        for (IObjectInfo objectInfo : objInfos) {
            ObjectAuditTrailWithTimeRevisionFilter viewModel = createRevisionViewModel(objectInfo);
            revisionViewModelList.add(viewModel);
        }
        return revisionViewModelList;
    }
    
    /**
     * <i>Factory method</i> create view model wrapping the passed object
     *
     * if the objectInfo has a revision a model for versioned objects
     * is used.
     * 
     * @param objectInfo Object
     * @return view model
     */
    private ObjectAuditTrailWithTimeRevisionFilter createRevisionViewModel(IObjectInfo objectInfo) {
        ObjectAuditTrailWithTimeRevisionFilter viewModel;
        // Objects without a revision get the plain model. Revisioned objects get the versioned
        // subclass.
        if (objectInfo.getRevision() == null) {
        viewModel = new ObjectAuditTrailWithTimeRevisionFilter(objectInfo);
        } else {
            viewModel = new VersionedObjectAuditTrailModel(objectInfo);
        }
        // mark the objects that are coming from the audit trail
        viewModel.setCustomData(1L);
        return viewModel;
    }
}
