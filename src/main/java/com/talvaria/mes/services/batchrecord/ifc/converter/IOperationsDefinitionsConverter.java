package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.util.List;

import org.mesa.xml.b2MMLV0600.OperationsDefinitionsType;
import org.mesa.xml.b2MMLV0600.OperationsMaterialBillItemType;

/**
 * Interface definition for the converter to create a
 * operations definitions from one or more operations
 * definitions 
 * 
 */
public interface IOperationsDefinitionsConverter extends IDataConverter
{
    /**
     * Converts the set of operations definitions to a B2MML
     * OperationsDefinitionsType.
     * 
     * @param allSplitPositions All split positions that needs to be converted to B2MML.
     * 
     * @return The OperationsDefinitionsType
     */
    public OperationsDefinitionsType convert(List<OrderStepInput> allSplitPositions);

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
     * @param activeSplitPositions All split positions of an operations definitions that aren't cancelled but
     *                             includes replaced material positions
     * @param cancelledSplitPositions The cancelled split positions of the operations definitions
     *  
     * @param noSplittingNeeded  whether a split operation shall be included in the B2MML export
     * @param noQuantityAggregating whether the quantities shall be aggregated in a B2MML export.
     * 
     * @return the B2MML entity for the Operations Definitions Record
     *  
     * @throws MESIncompatibleUoMException is thrown if the unit is not equals for all operations definitions 
     */
    public OperationsMaterialBillItemType createConvertedOperationsDefinitionRecordFromSplitPositions(List<OrderStepInput> activeSplitPositions,
    																								  List<OrderStepInput> cancelledSplitPositions,
    																								  boolean noSplittingNeeded, 
    																								  boolean noQuantityAggregating) 
    																								throws MESIncompatibleUoMException;
    
    /**
     * Returns the "master" MOS out of the list.
     * 
     * @param allSplitPositions All split positions that needs to be converted to B2MML.
     * 
     * @return The top level MOS
     */
    public OrderStepInput getMasterOSI(List<OrderStepInput> allSplitPositions);
    
    /**
     * If the entire execution is cancelled, then return list with the master - otherwise empty
     * 
     * @param allSplitPositions all split positions
     * @return list with the master in case of entire cancel execution - otherwise empty list
     */
	public List<OrderStepInput> getMasterOSIIfCancelled(List<OrderStepInput> allSplitPositions);

    /**
     * Returns the first not cancelled position. If all of them are cancelled, then the master is returned.
     * @param allSplitPositions all split positions
     * 
     * @return the first not cancelled position. If all of them are cancelled, then the master is returned.
     */
	public OrderStepInput getFirstNotCancelledSplitPosition(List<OrderStepInput> allSplitPositions);
    
    /**
     * Returns true if the given OSI is cancelled.
     * @param currentSplitPos the OSI to check
     * @return true if the OSI is cancelled
     */
	public boolean isOrderStepInputCancelled(OrderStepInput currentSplitPos);
    
    /**
     * Returns true if the given OSI is replaced.
     * @param currentSplitPos the OSI to check
     * @return true if the OSI is replaced
     */
	public boolean isOrderStepInputReplaced(OrderStepInput currentSplitPos);
    
	/**
     * Returns non cancelled and non replaced OSIs from the given list.
     * @param allSplitPositions all split positions
     * @return the non cancelled and non replaced OSIs
     */
    public List<OrderStepInput> getNonReplacedOSIs(List<OrderStepInput> allSplitPositions);
    
    /**
     * Returns replaced OSIs from the given list.
     * @param allSplitPositions all split positions
     * @return the replaced OSIs
     */
    public List<OrderStepInput> getReplacedOSIs(List<OrderStepInput> allSplitPositions);
    
    /**
     * Returns the material which was used instead of the original material. If nothing
     * has een changed, then the original material is returned.
     * @param allSplitPositions all split positions
     * @return the actual material
     */
    public Part getActualMaterial(List<OrderStepInput> allSplitPositions);
    
    /**
     * Returns the material from the master OSI
     * @param allSplitPositions all split positions
     * @return the material of the master OSI
     */
    public Part getMaterialFromMasterOSI(List<OrderStepInput> allSplitPositions);

    /**
     * Returns the planned qty mode from the master OSI
     * @param allSplitPositions all split positions
     * @return the planned quantity mode of the master OSI
     */
    public PlannedQuantityMode getPlannedQuantityModeFromMasterOSI(List<OrderStepInput> allSplitPositions);
    
    /**
     * Returns the original planned quantity from the master OSI.
     * @param allSplitPositions all split positions
     * @return the original planned quantity of the master OSI
     */
    public MeasuredValue getOriginalPlannedQuantityFromMasterOSI(List<OrderStepInput> allSplitPositions);
    
    /**
     * Returns the original planned quantity. If the lowest revision doesn't exists,
     * then the oldest step (this doesn't depend on position number) is used as 
     * "original planned quantity". If the lowest revision level doesn't include any
     * quantity - null is returned.
     * 
     * @param allSplitPositions all split positions
     * @return the original planned quantity or null
     */
    public MeasuredValue getOriginalPlannedQuantity(List<OrderStepInput> allSplitPositions);
 
    /**
     * Returns the planned quantity of the master OSI.
     * @param allSplitPositions all split positions
     * @return the planned quantity of the master OSI
     */
    public MeasuredValue getPlannedQuantityFromMasterOSI(List<OrderStepInput> allSplitPositions);
    
    /**
     * Returns the actual planned quantity (if currently replaced then it's not the original one)
     * for the given split positions. If the lowest revision doesn't exists, then the oldest step 
     * (this doesn't depend on position number) is returned.

     * @param allSplitPositions all split positions
     * @return the actual planned quantity
     */
    public MeasuredValue getActualPlannedQuantity(List<OrderStepInput> allSplitPositions);
    
    /**
     * Returns the MFC Position
     * 
     * @param splitPositions all split positions of the same MOS/actual material combination
     *                       for which the MFC position should be returned
     *                       
     * @return null or empty if no MFC Position can be determined, otherwise the MFC position is returned 
     */
    public String getMFCPosition(List<OrderStepInput> splitPositions);
    
    /**
     * Returns the all associated batches.
     * 
     * @param splitPositions list of split positions (can be also all)
     *                       
     * @return empty list if no batches are assigned, otherwise not empty list 
     */
    public List<Batch> getBatchesOfOSIs(List<OrderStepInput> splitPositions);

    /**
     * Returns a summary of all MOS positions.
     *   
     * @param splitPositions all split positions from which the actual quantities should be summed up
     * 
     * @return Summary of the actual quantities of all split positions
     * 
     * @throws MESIncompatibleUoMException is the unit of measure between the split positions is not equal 
     */
    public MeasuredValue getSumUpConsumedQuantity(List<OrderStepInput> splitPositions) throws MESIncompatibleUoMException;
    
    /**
     * Get all Split positions of the involved OSI, if there are any. The result of this method is a list containing only not-cancelled split positions, if any.
     * 
     * @param currentOSI the current MOS for which the split positions should be searched.
     
     * @return a list containing either the found split positions or an empty list if there are no split positions.
     */
    public List<OrderStepInput> getAllSplitOSIsOfOSI(final OrderStepInput currentOSI);
}
