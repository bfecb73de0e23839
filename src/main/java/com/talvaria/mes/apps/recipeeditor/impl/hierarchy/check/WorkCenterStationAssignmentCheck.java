package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESStationService;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Check on assignments of stations to work centers within unit procedure structures
 */
public class WorkCenterStationAssignmentCheck extends AbstractRecipeStructureParameterCheck
{
  
  /**
   * Message key: assigned work center has no stations
   */
  public static final String EQM_PARAMETER_ASSIGNED_WORK_CENTER_HAS_NO_STATIONS = 
      "EqmParameterAssignedWorkCenterHasNoStations_ErrorMsg";
  
  /**
   * Message key: assigned station has no work center
   */
  public static final String EQM_PARAMETER_ASSIGNED_STATION_HAS_NO_WORK_CENTER =
      "EqmParameterAssignedStationHasNoWorkCenter_ErrorMsg";
  
  /**
   * Message key: work centers of assigned stations are missing
   */
  public static final String EQM_PARAMETER_MISSING_WORK_CENTERS_FOR_STATIONS =
      "EqmParameterMissingWorkCentersForStations_ErrorMsg";
  
  /**
   * Message key: unsuitable stations assigned
   */
  public static final String EQM_PARAMETER_UNSUITABLE_STATIONS_ASSIGNED = 
      "EqmParameterUnsuitableStationsAssigned_ErrorMsg";
  
  /**
   * Message key: stations for assigned work centers are missing
   */
  public static final String EQM_PARAMETER_MISSING_STATIONS_FOR_WORK_CENTERS =
      "EqmParameterMissingStationsForWorkCenters_ErrorMsg";
  
  /**
   * Structure for work center -> work center parameter map of currently checked unit procedure/workflow
   */
  private Map<IMESWorkCenter, IEquipmentParameter> workCenter2workCenterParamMap;
  
  /**
   * Only equipment parameters are relevant to this check; changes to other parameter types do not
   * trigger it.
   */
  @Override
  protected boolean isRelevantParameterType(ParameterType parameterType)
  {
    return (parameterType == ParameterType.EQUIPMENT);
  }
  
  /**
   * Property change events are never relevant here. Only parameter changes and graph additions or
   * removals re-run the check.
   */
  @Override
  protected boolean isRelevantPropertyChange(PropertyChangeEvent propertyChangeEvent)
  {
    return false;
  }
  
  /**
   * Dispatches by hierarchy level. Elements on any level other than unit procedure or operation
   * are ignored.
   */
  @Override
  protected void checkParametersOfRecipeElement(IRecipeElement contextElement)
  {
    switch (contextElement.getLevel())
    {
      case UNIT_PROCEDURE:
        checkUnitProcedureAndChildrenAgain(contextElement);
        break;
      // An operation is checked through its parent unit procedure, because the work center
      // parameters it is compared against live there.
      case OPERATION:
        checkOperation(contextElement);
        break;
      default:
        return;
    }
  }
  
  /**
   * Check given unit procedure/workflow again after some model changes were made: Remove check messages stored for the unit procedure/workflow
   * and all its operations and check again.
   * @param unitProcedure unit procedure/workflow to check
   */
  private void checkUnitProcedureAndChildrenAgain(IRecipeElement unitProcedure)
  {
    // Old messages are removed first; otherwise each re-check would add the same messages again on
    // top of the previous ones.
    removeOldMessagesForUnitProcedureAndChildren(unitProcedure);
    checkUnitProcedureAndChildren(unitProcedure);
  }
  
  /**
   * Remove old check messages for given unit procedure/workflow and all its operations 
   * @param unitProcedure unit procedure/workflow to check
   */
  private void removeOldMessagesForUnitProcedureAndChildren(IRecipeElement unitProcedure)
  {
    // Only messages of this check are removed, for the unit procedure and its direct children.
    getCheckMessagesModel().removeAll(this, unitProcedure);
    for (IRecipeElement operation : unitProcedure.getChildren())
    {
      getCheckMessagesModel().removeAll(this, operation);
    }
  }
  
  /**
   * Check given unit procedure/workflow and all its operations.
   * @param unitProcedure unit procedure/workflow to check
   */
  private void checkUnitProcedureAndChildren(IRecipeElement unitProcedure)
  {
    // check if any assignments of work centers to stations are suspicious (e.g. no stations assigned to given work center) 
    checkForWorkCentersWithoutStations(unitProcedure);
    // check if any of the located operations have stations assigned without work center
    checkForStationsWithoutWorkCenter(unitProcedure);      
    // check if any of the located operations have stations assigned being not assigned to a work center in the unit procedure context
    checkForMissingWorkCenters(unitProcedure);
    // check if any of the stations assigned to unit procedure are not suited to work center         
    checkForUnsuitableStations(unitProcedure);
    // check every operation, if any work centers can be located whose station assignments are missing at operation                
    for (IRecipeElement operation : unitProcedure.getChildren())
    {           
      // Relies on workCenter2workCenterParamMap, which checkForWorkCentersWithoutStations builds
      // and prunes; that call must run first in this method. Work centers without stations are
      // already out of the map, so they are not reported again here as missing stations.
      checkForMissingStations(operation);
    }   
  }
  
  /**
   * Check if any work center/station assignments are suspicious i.e. no stations assigned etc.
   * Work centers without stations are reported and left out of the further checks.
   * 
   * @param unitProcedure unit procedure/workflow to check
   */
  private void checkForWorkCentersWithoutStations(IRecipeElement unitProcedure)
  {
    // The map is instance state and is rebuilt for every unit procedure. The checks that follow
    // read it, so each unit procedure must finish before the next one starts.
    createWorkCenter2WorkCenterParamMap(unitProcedure);
    // Work centers are collected first and removed after the loop. Removing from the map while
    // iterating its entry set would throw a ConcurrentModificationException.
    List<IMESWorkCenter> workCentersToBeRemoved = new ArrayList<IMESWorkCenter>();
    for (Map.Entry<IMESWorkCenter, IEquipmentParameter> wc2wcp : workCenter2workCenterParamMap.entrySet())
    {
      IMESWorkCenter assignedWorkCenter = wc2wcp.getKey();
      if (!assignedWorkCenter.hasStationsInDB())
      {
        String errorMsg = getLocalizedMessage(EQM_PARAMETER_ASSIGNED_WORK_CENTER_HAS_NO_STATIONS, 
                                              unitProcedure.getName(), assignedWorkCenter.getIdentifier());
        reportWorkCenterWithoutStations(wc2wcp.getValue(), errorMsg);
        workCentersToBeRemoved.add(assignedWorkCenter);
      }
    }      
    for (IMESWorkCenter workCenterToBeRemoved : workCentersToBeRemoved)
    {
      workCenter2workCenterParamMap.remove(workCenterToBeRemoved);
    }
  }
  
  /**
   * This method is responsible for reporting error that a work center is assigned to a unit procedure/workflow 
   * using parameter assignment where no stations are assigned to given work center
   * 
   * @param wcParameter work center parameter, where assigned work center is suspicious (no stations assigned at all)
   * @param errorMsg error message to display
   */
  protected void reportWorkCenterWithoutStations(final IEquipmentParameter wcParameter, final String errorMsg)
  {
    // The message is attached to the work center parameter itself, so the error is shown at that
    // parameter.
    addParameterRelatedError(errorMsg, "0044RS", wcParameter, null);
  }
  
  /**
   * Create mapping of work centers to need equipment parameters used to assign unit procedure/workflow to these work centers.
   * @param unitProcedure unit procedure/workflow to check
   */
  private void createWorkCenter2WorkCenterParamMap(IRecipeElement unitProcedure)
  {
    List<IEquipmentParameter> equipmentParamsOfUnitProcedure = 
        (List) unitProcedure.getParameters(ParameterType.EQUIPMENT);
    workCenter2workCenterParamMap = new HashMap<IMESWorkCenter, IEquipmentParameter>();
    for (IEquipmentParameter equipmentParam : equipmentParamsOfUnitProcedure)
    {
      // The work center is looked up again by key rather than taken from the parameter. Parameters
      // whose looked-up work centers are equal share one map entry, and the last such parameter
      // wins.
      IMESWorkCenter assignedWorkCenter = getWorkCenterService().
                                          getWorkCenterByKey(equipmentParam.getWorkCenter().getKey());
      workCenter2workCenterParamMap.put(assignedWorkCenter, equipmentParam);
    }
  }
  
  /**
   * Check if any of the operations of given unit procedure/workflow have stations assigned without work center
   * @param unitProcedure unit procedure/workflow to check
   */
  private void checkForStationsWithoutWorkCenter(IRecipeElement unitProcedure)
  {
    for (IRecipeElement operation : unitProcedure.getChildren())
    {      
      checkForStationsWithoutWorkCenterForOperation(operation);
    }
  }
  
  /**
   * Check if any of the stations assigned to operation don't have a work center topologically assigned to.  
   * @param operation operation to check
   */
  private void checkForStationsWithoutWorkCenterForOperation(IRecipeElement operation)
  { 
    // Stations are map keys, so several parameters for the same station yield one entry, holding
    // the last parameter.
    for (Map.Entry<IMESStation, IEquipmentParameter> station2stationParam : getStation2StationParamMap(operation).entrySet())
    {
      IMESStation station = station2stationParam.getKey(); 
      IMESWorkCenter assignedWorkCenter = station.getWorkCenter();
      // Only stations with no work center are reported here. The other checks skip such stations,
      // so each one is reported once.
      if (assignedWorkCenter == null)
      {
        String errorMsg = getLocalizedMessage(EQM_PARAMETER_ASSIGNED_STATION_HAS_NO_WORK_CENTER, 
                                              operation.getName(), station.getIdentifier());
        reportStationWithoutWorkCenter(station2stationParam.getValue(), errorMsg);
      }
    }
  }
  
  /**
   * This method is responsible for reporting error that a station is assigned to a unit procedure/workflow 
   * using parameter assignment in case the station has no work center assigned
   * 
   * @param stationParam station parameter where unsuited station is assigned
   * @param errorMsg error message to display
   */
  protected void reportStationWithoutWorkCenter(final IEquipmentParameter stationParam, final String errorMsg)
  {
    // The error is attached to the station parameter that assigns the station.
    addParameterRelatedError(errorMsg, "0043RS", stationParam, null);
  }
  
  /**
   * Searching missing work centers/work center assignments in unit procedure:
   * Find stations assigned that are suited for work centers, that are currently not assigned as work center parameter. 
   * 
   * @param unitProcedure unit procedure/workflow to check
   */
  private void checkForMissingWorkCenters(IRecipeElement unitProcedure)
  {
    // Example: an operation has station S1 under work center A and S2 under work center B, but the
    // unit procedure has a parameter only for A. The result is [B], reported once on the unit
    // procedure.
    List<IMESWorkCenter> missingWorkCenters = getMissingWorkCenters(unitProcedure);    
    if (missingWorkCenters.size() > 0)
    {
      String missingWorkCentersCommaSeparatedIdentifiers = getObjectIdentifiersAsString(missingWorkCenters);
      String errorMsg = getLocalizedMessage(EQM_PARAMETER_MISSING_WORK_CENTERS_FOR_STATIONS, 
                                            unitProcedure.getName(), missingWorkCentersCommaSeparatedIdentifiers);
      reportMissingWorkCentersAtUnitProcedure(unitProcedure, errorMsg);
    }
  }
  
  /**
   * Report work centers, that are assigned to stations of unit procedure/workflow, but are missing in 
   * unit procedure/workflow context 
   * 
   * @param unitProcedure unit procedure/workflow to check
   * @param errorMsg error message to display
   */
  protected void reportMissingWorkCentersAtUnitProcedure(IRecipeElement unitProcedure, final String errorMsg)
  {
    // Attached to the unit procedure element, not to a parameter, because no parameter exists for
    // the missing work centers.
    getCheckMessagesModel().addMessage(errorMsg, "0040RS", CheckMessageLevel.ERROR, CheckMessageReferenceKind.ELEMENT,
                                       unitProcedure, this);
  }
  
  /**
   * Get work centers assigned to stations of all operations of unit procedure/workflow that are not assigned to work center parameters 
   * of unit procedure/workflow
   * 
   * @param unitProcedure unit procedure/workflow to check
   * @return missing work centers for given unit procedure/workflow
   */
  private List<IMESWorkCenter> getMissingWorkCenters(IRecipeElement unitProcedure)
  {
    // One list is shared across all operations, so a work center missing for several operations is
    // listed once.
    List<IMESWorkCenter> missingWorkCenters = new ArrayList<IMESWorkCenter>();
    for (IRecipeElement operation : unitProcedure.getChildren())
    {
      getMissingWorkCentersForOperation(operation, missingWorkCenters);   
    }
    return missingWorkCenters;
  }
  
  /**
   * Getting missing work centers for given operation
   * @param operation operation to check
   * @param missingWorkCenters target list for work centers missing in unit procedure/workflow context 
   */
  private void getMissingWorkCentersForOperation(IRecipeElement operation, List<IMESWorkCenter> missingWorkCenters)
  { 
    List<IMESStation> assignedStations = getAssignedStations(operation);
    for (IMESStation station : assignedStations)
    {
      IMESWorkCenter stationsAssignedWorkCenter = station.getWorkCenter();
      // Stations without a work center are skipped; checkForStationsWithoutWorkCenter reports
      // them. The contains test on the list keeps each missing work center only once.
      if (stationsAssignedWorkCenter != null && !workCenter2workCenterParamMap.containsKey(stationsAssignedWorkCenter)
          && !missingWorkCenters.contains(stationsAssignedWorkCenter))
      {
        missingWorkCenters.add(stationsAssignedWorkCenter);  
      }
    }  
  }
  
  /**
   * Searching for unsuitable station assignments:
   * Stations assigned that are available on work centers, that are NOT currently assigned as work center parameter. 
   *  
   * @param unitProcedure unit procedure/workflow to check
   */
  private void checkForUnsuitableStations(IRecipeElement unitProcedure)
  {
    MultiMap<IMESStation, IEquipmentParameter> station2stationParamMapForUnsuitableStations = 
        getStation2StationParamMapForUnsuitableStations(unitProcedure);
    
    // A station assigned in several operations is one key with several parameters. The message
    // lists it once, but every one of its parameters is flagged.
    if (station2stationParamMapForUnsuitableStations.keySet().size() > 0)
    {       
      // convert collection of stations to list of station that can be handed over to utility
      List<IMESStation> unsuitableStations = new ArrayList<IMESStation>();
      // The keys are copied into a list because getObjectIdentifiersAsString accepts only a List.
      for (IMESStation unsuitableStation : station2stationParamMapForUnsuitableStations.keySet())
      {
        unsuitableStations.add(unsuitableStation);
      }
      
      String assignedStationsCommaSeparatedIdentifiers = getObjectIdentifiersAsString(unsuitableStations);      
      String errorMsg = getLocalizedMessage(EQM_PARAMETER_UNSUITABLE_STATIONS_ASSIGNED, 
                                            unitProcedure.getName(), assignedStationsCommaSeparatedIdentifiers);
      reportUnsuitableStationsForUnitProcedure(unitProcedure, station2stationParamMapForUnsuitableStations.values(), errorMsg);  
    }
  }
  
  /**
   * Reporting assigned stations to unit procedure/workflow that are available on work centers 
   * that are not currently assigned as work center parameter.
   * 
   * @param unitProcedure unit procedure/workflow with unsuitable stations
   * @param affectedStationParameters unsuitable station parameters
   * @param errorMsg error message to display
   */
  protected void reportUnsuitableStationsForUnitProcedure(IRecipeElement                   unitProcedure, 
                                                          Collection<IEquipmentParameter>  affectedStationParameters, 
                                                          final String                     errorMsg)
  {
    // All affected station parameters of all operations are marked with this single message.
    addParameterRelatedError(errorMsg, "0041RS", unitProcedure, ParameterType.EQUIPMENT, affectedStationParameters, null);
  }
  
  /**
   * Get mapping of unsuitable stations to related station parameters for given unit procedure/workflow.
   * 
   * @param unitProcedure unit procedure/workflow to check
   * @return unsuitable station related station parameter(s) for given unit procedure/workflow
   */
  private MultiMap<IMESStation, IEquipmentParameter> getStation2StationParamMapForUnsuitableStations(IRecipeElement unitProcedure)
  {
    MultiMap<IMESStation, IEquipmentParameter> result = new MultiMap<IMESStation, IEquipmentParameter>();
    
    for (IRecipeElement operation : unitProcedure.getChildren())
    {
      getStation2StationParamMapForUnsuitableStationsForOperation(operation, result);   
    }
    
    return result;
  }
  
  /**
   * Filing unsuitable station to related unit procedure station parameters map for given operation.
   * 
   * @param operation operation to check
   * @param result defined map, where unsuitable stations and related unit procedure station parameter(s) are gathered  
   */
  private void getStation2StationParamMapForUnsuitableStationsForOperation(IRecipeElement 
                                                                           operation, 
                                                                           MultiMap<IMESStation, IEquipmentParameter> result)
  {
    for (Map.Entry<IMESStation, IEquipmentParameter> station2stationParam : getStation2StationParamMap(operation).entrySet())
    {
      IMESStation stationParameterItem = station2stationParam.getKey();
      IMESWorkCenter assignedWorkCenter = stationParameterItem.getWorkCenter();
      // Uses the same condition as getMissingWorkCentersForOperation. The same gap is reported
      // once as missing work centers on the unit procedure and once as unsuitable stations on the
      // parameters.
      if (assignedWorkCenter != null && !workCenter2workCenterParamMap.containsKey(assignedWorkCenter))
      {
        result.add(stationParameterItem, station2stationParam.getValue());
      }
    }
  }   
  
  /**
   * Searching missing station assignments for work centers being assigned to unit procedure/workflow.
   * Report any work centers under which assignment of station is missing.   
   *  
   * @param operation operation to check
   */
  private void checkForMissingStations(IRecipeElement operation)
  {   
    // Without assigned work centers there is nothing to compare against. This also covers work
    // centers that were all dropped for having no stations.
    if (workCenter2workCenterParamMap.isEmpty())
    {
      // nothing to check without assigned work centers
      return;
    }
    // The station list is read once per operation and reused for every work center.
    List<IMESWorkCenter> workCentersWithMissingStations = getWorkCentersForWhichStationAssignmentsAreMissing(operation);
    if (workCentersWithMissingStations.size() > 0)
    { 
      String workCentersWithMissingStationsCommaSeparatedIdentifiers = 
          getObjectIdentifiersAsString(workCentersWithMissingStations);
      String errorMsg = getLocalizedMessage(EQM_PARAMETER_MISSING_STATIONS_FOR_WORK_CENTERS, 
                                            operation.getName(), 
                                            workCentersWithMissingStationsCommaSeparatedIdentifiers);
      reportMissingStationsAtOperation(operation, errorMsg);  
    } 
  }
  
  /**
   * Reporting work centers with missing station assignments for given operation.
   * 
   * @param operation operation to check
   * @param errorMsg error message to display
   */
  protected void reportMissingStationsAtOperation(IRecipeElement operation, final String errorMsg)
  {   
    getCheckMessagesModel().addMessage(errorMsg, "0042RS", CheckMessageLevel.ERROR, CheckMessageReferenceKind.ELEMENT,
                                       operation, this);
  }
  
  /**
   * Get work centers defined as unit procedure/workflow context without assigned stations for given operation.
   * 
   * @param operation operation to check
   * @return work centers without stations assigned at given operation
   */
  private List<IMESWorkCenter> getWorkCentersForWhichStationAssignmentsAreMissing(IRecipeElement operation)
  {
    List<IMESWorkCenter> result = new ArrayList<IMESWorkCenter>();
    List<IMESStation> assignedStations = getAssignedStations(operation);
    for (IMESWorkCenter workCenter : workCenter2workCenterParamMap.keySet())
    { 
      boolean atLeastOneStationAssigned = false;
      for (IMESStation station : assignedStations)
      {
        // A station without a work center never matches, because equals with null is false.
        if (workCenter.equals(station.getWorkCenter()))
        {
          atLeastOneStationAssigned = true;
        }
      }
      // Operations with no station assignments are never reported. Example: the unit procedure has
      // work centers A and B, and the operation has stations only under A. The result is [B]; an
      // operation with no stations gives [].
      if (!atLeastOneStationAssigned && assignedStations.size() > 0)
      {
        // only reported if the operation has any stations assigned at all
        result.add(workCenter);
      }
    }    
    return result; 
  }
  
  /**
   * Check given operation by delegating it to related unit procedure/workflow context check.
   * @param operation operation to be checked
   */
  private void checkOperation(IRecipeElement operation)
  {
    // A root operation has no unit procedure context, so only the station-without-work-center
    // check applies.
    if (operation.isRootElement())
    {
      checkOperationRoot(operation);      
    }
    else
    {
      // Any change in an operation re-checks the whole parent unit procedure, including the old
      // messages of its sibling operations.
      IRecipeElement unitProcedure = operation.getParent();
      checkUnitProcedureAndChildrenAgain(unitProcedure);
    }
  }
  
  /**
   * Check operation with given recipe element as root element.
   * @param operationRecipeElement operation to be checked
   */
  private void checkOperationRoot(IRecipeElement operationRecipeElement)
  {
    checkForStationsWithoutWorkCenterForOperation(operationRecipeElement);
  }
  
  /**
   * Get mapping of assigned stations to station parameters used to assign operation to the respective stations.
   * 
   * @param operation operation to check
   * @return defined mapping of assigned stations to station parameters used to assign operation to the respective stations.
   */
  private Map<IMESStation, IEquipmentParameter> getStation2StationParamMap(IRecipeElement operation)
  { 
    // The map drops duplicate stations. getAssignedStations keeps them, because it needs only
    // membership.
    List<IEquipmentParameter> equipmentParamsOfOperation = (List) operation.getParameters(ParameterType.EQUIPMENT);
    Map<IMESStation, IEquipmentParameter> resultMap = new HashMap<IMESStation, IEquipmentParameter>();
    for (IEquipmentParameter equipmentParam : equipmentParamsOfOperation)
    {      
      // look up the current station by key instead of using the object stored in the equipment parameter
      IMESStation station = getStationService().getStationByKey(equipmentParam.getStation().getKey());
      resultMap.put(station, equipmentParam);
    }
    return resultMap;
  }
  
  /**
   * Get list of stations assigned to given operation.
   * 
   * @param operation operation to check
   * @return station list for given operation
   */
  private List<IMESStation> getAssignedStations(IRecipeElement operation)
  {
    List<IEquipmentParameter> equipmentParamsOfOperation = (List) operation.getParameters(ParameterType.EQUIPMENT);
    List<IMESStation> result = new ArrayList<IMESStation>();
    for (IEquipmentParameter equipmentParam : equipmentParamsOfOperation)
    {      
      // look up the current station by key instead of using the object stored in the equipment parameter
      IMESStation station = getStationService().getStationByKey(equipmentParam.getStation().getKey());
      result.add(station);
    }
    return result;
  }
  
  /**
   * Checking of the given recipe structure model completely:
   * All unit procedures/workflows with their operations are checked, or the root operation if the model is an operation.
   */
  @Override
  public void checkRecipeStructureModelCompletely()
  {
    // All messages of this check are cleared before the full run, so nothing from earlier runs
    // survives.
    getCheckMessagesModel().removeAll(this);
    HierarchyLevel rootLevel = getRecipeStructureModel().getRootLevel();
    // Roots above operation level check every unit procedure. An operation root checks only
    // itself, and roots below operation level get no check.
    if (rootLevel.isAbove(HierarchyLevel.OPERATION))
    {
      checkUnitProceduresAndChildren(getRecipeStructureModel().getAllElements(HierarchyLevel.UNIT_PROCEDURE));
    }
    else if (rootLevel == HierarchyLevel.OPERATION)
    {
      // Same reduced check as for any root operation.
      checkOperationRoot(getRecipeStructureModel().getRootElement());
    }
  }
  
  /**
   * Checking given unit procedure/workflow collection.
   * @param unitProcedures unit procedure/workflows to be checked
   */
  private void checkUnitProceduresAndChildren(Iterable<IRecipeElement> unitProcedures)
  {
    for (IRecipeElement up : unitProcedures)
    {
      checkUnitProcedureAndChildren(up);
    }
  }
  
  /**
   * Update check results after some model changes were made:
   * It is just checked again, if the unit procedure/workflow or one of its children 
   * contains assignments of work centers/stations.
   */
  @Override
  public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent graphModelChangedEvent)
  {
    // Only additions or removals of recipe elements matter; other graph changes keep the existing
    // results.
    if (!graphModelChangedEvent.containsRecipeElementAdditionOrRemoval())
    {
      return;
    }
    HierarchyLevel levelOfAddedOrRemovedElements = graphModelChangedEvent.getLevelOfAddedOrRemovedElements();
    if (levelOfAddedOrRemovedElements.isAbove(HierarchyLevel.OPERATION))
    {
      // Only added elements are checked on this level. Removals above operation level trigger no
      // re-check here.
      for (IRecipeElement unitProcedure : graphModelChangedEvent.getAddedElements())
      {
        // Added unit procedures carry no messages from this check yet, so the variant without
        // message removal is used.
        checkUnitProceduresAndChildren(unitProcedure.getDescendants(HierarchyLevel.UNIT_PROCEDURE));
      }
    }
    else if (levelOfAddedOrRemovedElements == HierarchyLevel.OPERATION)
    {
      // In the top component view the added operations are roots, so they get only the root
      // operation check.
      if (graphModelChangedEvent.getSource().getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW)
      {
        // top component view graph is displayed
        for (IRecipeElement operation : graphModelChangedEvent.getAddedElements())
        {
          checkOperationRoot(operation);
        }
      }
      else
      {
        // Otherwise the event comes from a unit procedure graph, and that unit procedure is
        // re-checked as a whole.
        checkAgainAfterGraphChangeEventInUnitProcedure(graphModelChangedEvent);
      }
    }
  }
  
  /**
   * Check unit procedure again based on given graph change event for unit procedure source code view
   * if either elements contained in event were removed from given unit procedure or some new elements
   * were moved in that refer to work center and/or station assignments.
   * 
   * @param changeEventForUnitProcedure graph change event for given unit procedure
   */
  private void checkAgainAfterGraphChangeEventInUnitProcedure(IElementContainerGraphModelChangedEvent changeEventForUnitProcedure)
  {
    Collection<IRecipeElement> addedRecipeElements = changeEventForUnitProcedure.getAddedElements();
    // A removal always triggers a re-check, since the removed operation may have carried stations.
    // Additions trigger one only if an added element has equipment parameters.
    boolean checkAgain = (changeEventForUnitProcedure.containsRecipeElementRemoval() 
                                      || haveStationAssignment(addedRecipeElements));
    if (!checkAgain)
    {
      return;
    }
    // Requires the event source to be the unit procedure element whose graph changed; the cast
    // fails otherwise.
    checkUnitProcedureAndChildrenAgain((IRecipeElement)changeEventForUnitProcedure.getSource());
  }
    
  /**
   * Checking if at least one of the given operations refers to equipment parameters.
   * @param operations operations under check
   * @return true, if one of the given operations refers to equipment parameters, false otherwise
   */
  private boolean haveStationAssignment(Collection<IRecipeElement> operations)
  {
    for (IRecipeElement addedRecipeElement : operations)
    {
      // Counts all equipment parameters of the element, not only those that hold stations.
      int stationCount = addedRecipeElement.getParameterCount(ParameterType.EQUIPMENT);
      if (stationCount > 0)
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Concatenate given list of identifiers as comma separated string
   * @param mesObjects named MES objects to be processed
   * @return comma separated string listing identifiers out of given collection
   */
  private static String getObjectIdentifiersAsString(List<? extends INamedMESObject> mesObjects)
  {
    List<String> mesObjectDisplayNames = new ArrayList<String>();
    for (INamedMESObject mesObjectItem : mesObjects)
    {
      // The unique display name is used so that objects sharing a plain name stay distinguishable
      // in the message.
      mesObjectDisplayNames.add(mesObjectItem.getUniqueDisplayName());      
    }    
    String mesObjectsCommaSeparatedIdentifiers = StringUtilsEx. 
                                                 buildCommaSeparatedListForUI(mesObjectDisplayNames);
    return mesObjectsCommaSeparatedIdentifiers;
  }
  
  /**
   * @return work center service
   */
  private static IMESWorkCenterService getWorkCenterService()
  {
    return ServiceFactory.getService(IMESWorkCenterService.class);
  }
  
  /**
   * @return station service
   */
  private static IMESStationService getStationService()
  {
    return ServiceFactory.getService(IMESStationService.class);
  }
}
