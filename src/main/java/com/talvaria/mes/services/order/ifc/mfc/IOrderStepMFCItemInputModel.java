package com.talvaria.mes.services.order.ifc.mfc;

import com.datasweep.compatibility.ui.Time;

/**
 * This is the external interface of an object representing an OSI-general persistent object (SDI flavor!).
 * The OrderStepMFCItem-related wrapper objects are called in IN- and OUT model versions as the mapped object slightly 
 * differs between being declared as IN- or OUT-position where the INPUT object carries also the sublot attachment.
 * 
 */
public interface IOrderStepMFCItemInputModel extends IOrderStepMFCItem{
	
	long getKey();

	/**
	 * Boxed return type, so callers should be prepared for null.
	 */
	Long getSplitNumber();
	
	boolean isSplitPosition();

	boolean isReplaced();
	
	Long getReplacedByOSIKey();

	/**
	 * The numeric counterpart of getTotalPositionStatus.
	 */
	Long getTotalPositionStatusAsValue();
	
	boolean isCancelled();
	
	boolean isCompleted();
	
	boolean isCompletedAndNoActualQuantity();

    boolean isWaste();
    
    boolean isIntendedSplitKeepTargetSublot();

    boolean isPlannedQuantityNotYetCalculated();

    boolean isPlannedQuantityNotYetCalculatedNull();

	/**
	 * Boxed like the other optional keys. getProductionDateOfSublot refers to this attached
	 * sublot.
	 */
	Long getAttachedSublotKey();

	/**
	 * Production date of the attached sublot (if any).
	 * @return the production date
	 */
	Time getProductionDateOfSublot();

}
