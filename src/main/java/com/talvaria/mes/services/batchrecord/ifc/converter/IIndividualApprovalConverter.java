package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatusHistoryEntry;

import org.mesa.xml.b2MMLV0600.IndividualApprovalType;

/**
 * Interface definition for a converter for the individual approvals
 * of the production record.
 *
 */
public interface IIndividualApprovalConverter extends IDataConverter
{
	
	/**
	 * This internal ENUM will be used to interprete the individual approvals
	 * generated from the status history table [loadrow/objectstateshistory]
	 */
	public enum StatusTransitionStep
	{
	    /**
	     * The step values do not follow declaration order (0, 20, 2), so ordinal() and compareTo()
	     * disagree with them. Compare getStepValue() wherever the numeric step matters.
	     */
	    INITIAL_TRANSITION 			(0),
	    SCHEDULE_TRANSITION 		(20),
	    VALIDATE_TRANSITION 		(2);
	
		private int stepValue;
		 
		/**
		 * Enum constructors are implicitly private, so only the three constants above carry step
		 * values.
		 */
		StatusTransitionStep(int iStepValue)
		{
			this.stepValue = iStepValue;
		}
		
		/**
		 * This returns the number given at construction, not ordinal(). VALIDATE_TRANSITION is
		 * declared third but yields 2.
		 */
		public final int getStepValue(){
			return stepValue;
		}
	}
    
	/**
	 * Converts the given transition history entry to the corresponding B2MML entity IndividualApprovalType.
	 * 
	 * @param transitionHistoryEntry The transition history entry to be converted
	 * 
	 * @return The corresponding B2MML entity
	 */
	public IndividualApprovalType convert(ITransitionHistoryEntry transitionHistoryEntry);
	
	/**
	 * Gets the transition step value for the transition between the two given status names.
	 * 
	 * @param individualApprovalType  The individual approval type
	 * @param fromState               The name of the status the transition starts from
	 * @param toState                 The name of the status the transition leads to
	 * 
	 * @return The StatusTransitionStep value
	 */
	public Integer getTransitionStepValue(IndividualApprovalType individualApprovalType, String fromState, String toState);

	/**
	 * Converts the given BuildingBlockStateHistoryEntry to the corresponding B2MML entity IndividualApprovalType.
	 * 
	 * @param bbStateHistoryEntry 	The state history entry to be converted
	 *
	 * @return The corresponding B2MML entity
	 */
	public IndividualApprovalType convert(BuildingBlockStatusHistoryEntry bbStateHistoryEntry);

}
