package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;

import java.util.List;

/**
 * Interface definition for the converter to create a operations definitions from one or more operations
 * definitions.
 * 
 */
public interface IOperationsDefinitionsConverterPNuts extends IDataConverterPNuts
{
    /**
     * The boolean answer comes back inside a Response instead of as a primitive, like every method
     * of this interface.
     */
    public Response isOrderStepInputCancelled(OrderStepInput currentSplitPos);
    
    public Response isOrderStepInputReplaced(OrderStepInput currentSplitPos);
    
	/**
	 * The lists in this interface are raw, so the compiler does not check their elements. The
	 * typed counterparts take List<OrderStepInput>, and the same element type is expected here.
	 */
	public Response getActualPlannedQuantity(List allSplitPositions);
    
    public Response getOriginalPlannedQuantity(List allSplitPositions);
    
    public Response getOriginalPlannedQuantityFromMasterOSI(List allSplitPositions);
 
    public Response getPlannedQuantityFromMasterOSI(List allSplitPositions);

    /**
     * The typed counterpart declares MESIncompatibleUoMException for split positions with unequal
     * units. This signature declares no checked exception.
     */
    public Response getSumUpConsumedQuantity(List allSplitPositions);
    
    /**
     * Per the typed counterpart, the master is returned when every position is cancelled.
     */
    public Response getFirstNotCancelledSplitPosition(List allSplitPositions);
    
    public Response getMasterOSI(List allSplitPositions);
    
    public Response getActualMaterial(List allSplitPositions);
    
    public Response getMaterialFromMasterOSI(List allSplitPositions);

    public Response getPlannedQuantityModeFromMasterOSI(List allSplitPositions);
    
    public Response getMFCPosition(List splitPositions);
    
    public Response getAllSplitOSIsOfOSI(OrderStepInput currentOSI);
    
    public Response getBatchesOfOSIs(List splitPositions);

    /**
     * Per the typed counterpart, the list holds the master only when the entire execution is
     * cancelled. Otherwise it is empty.
     */
    public Response getMasterOSIIfCancelled(List allSplitPositions);
    
	/**
	 * Despite the name, the typed counterpart also excludes cancelled positions, not only replaced
	 * ones.
	 */
	public Response getNonReplacedOSIs(List allSplitPositions);

    public Response getReplacedOSIs(List allSplitPositions);
    
    /**
     * Converts the set of operations definitions to a B2MML OperationsDefinitionsType.
     * 
     * @param processOperationsDefinitionPositions List with the operations definitions that needs to be converted to B2MML.
     * 
     * @return The OperationsDefinitionsType
     */
    public Response convert(List processOperationsDefinitionPositions);
    
    /**
     * Creates an Operations Definitions Record which summarizes
     * the given positions according to the following rules:
     * 
     * <ul>
     * <li/>the unique identifier and the description are taken from the first operations definition
     * <li/>the actual qantities of all split positions will be summed up
     * <li/>the PlannedDuratin of the first operations definition will be taken
     * <li/>the PlannedQuantitySpecified of the first operations definition will be taken
     * <li/>the PlannedQuantity is the sum of all quantities of the split operations definitions
     * <li/>the IncludedAmount is the sum of all quantities of the split operations definitions
     * 
     * <li/>Process Parameters are taken from the first operations definition
     * <li/>Material Parameters are taken from the first operations definition
     * <li/><b>Personnel Requirement, Phyiscal Asset Requirements are ignored</b>
     * </ul>
     * 
     * @param processOperationsDefinitionPositions List with the operations definitions which includes
     *                                             the split positions and replaced materials
     *                                             
     * @param processOperationsDefinitionsCancelledSplits List with the operations definitions which are cancelled splits 
     *                                                    of the given definitions
     * 
     * @param noSplittingNeeded   whether a split operation shall be included in the B2MML export
     * @param noQuantityAggregating whether the quantities shall be aggregated in a B2MML export.
     *  
     * @return the B2MML entity for the Operations Definitions Record with cancelled split positions
     */
    public Response createConvertedOperationsDefinitionRecordFromSplitPositions(List processOperationsDefinitionPositions,
    																			  List processOperationsDefinitionsCancelledSplits,
    																			  boolean noSplittingNeeded, 
    																			  boolean noQuantityAggregating);
}
