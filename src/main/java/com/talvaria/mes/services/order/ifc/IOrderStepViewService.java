package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Keeps one worklist selection per WorkCenter, built from order step keys and order step input
 * keys. The bulk select and deselect calls report the keys they could not handle rather than
 * failing the whole list.
 */
public interface IOrderStepViewService extends IMESService {

	/**
	 * Select OrderStepInput.
	 * If an OrderStepInput is already selected by another workcenter or identified or has a InputCancelled or InputNotIdentified predecessor then return these stati.
	 * 
	 * @param wkc
	 * @param osi
	 * @return
	 */
	public SelectResult tryToSelectOrderstepInput(WorkCenter wkc, OrderStepInput osi);

	/**
	 * Return the orderSteps of the wkc worklist.
	 * 
	 * @param wkc
	 * @param pks
	 * @return
	 */
	public List<Long> getOrderStepKeysOfWorklist(WorkCenter wkc, List<Long> pks);

	/**
	 * Get PartViews for wkc worklist.
	 * 
	 * @param wkc
	 * @param osKeys
	 * @return
	 */
	public List<PartView> getPartViewsOfWorklist(WorkCenter wkc, List<Long> osKeys);

	/**
	 * Get OrderStepInputViews for wkc worklist selection.
	 * 
	 * @param wkc
	 * @return
	 */
	public List<OrderStepInputView> getOrderStepInputViewsOfWorklist(WorkCenter wkc);

	/**
	 * Sets selection in work list wkc.unfinishedOSIAndOS1Keys. osiKeys must refer
	 * to unfinished OSI's of osKeys OS's.
	 * 
	 * @param wkc
	 * @param osKeys
	 * @param osiKeys
	 * @return true if the worklist has been changed.
	 */
	public boolean setWorklist(WorkCenter wkc, List<Long> osKeys, List<Long> osiKeys);

	/**
	 * Empties the stored worklist selection
	 * 
	 * @param wkc
	 */
	public void clearWorklist(WorkCenter wkc);

	/**
	 * 
	 * @param osiKeys
	 * @param wkc
	 * @return osiKeys that could not be selected by this WorkCenter
	 */
	public List<Long> selectOrderStepInputsForWorkCenter(List<Long> osiKeys, WorkCenter wkc);

	/**
	 * 
	 * @param osiKeys the List of OrderStepInputKeys to deselect
	 * @param wkc the WorkCenter
	 * @param duringLogoff whether this method is called due to operator logoff from workCenter
	 * @return osiKeys that could not be deselected by this WorkCenter
	 */
	public List<Long> deselectOrderStepInputsForWorkCenter(List<Long> osiKeys, WorkCenter wkc, boolean duringLogoff);
	
	/**
	 * 
	 * @param os
	 * @param wkc
	 * @return true if any unfinished OSI of given OS is selected in given WorkCenter
	 */
	public boolean isUnfinishedOSIOfOrderStepSelectedForWorkCenter(OrderStep os, WorkCenter wkc);
		
	/**
	 * Outcome of tryToSelectOrderstepInput. Every value except SELECT_OK names the reason the
	 * input was not selected.
	 */
	public enum SelectResult {
		SELECT_OK,
		/**
		 * The input is already held by a different work center.
		 */
		OTHER_WKC,
		STATUS_NULL,
		STATUS_UNEXPECTED,
		ALREADY_IDENTIFIED,
		ALREADY_COMPLETED,
		ALREADY_CANCELED
	};
	
	
}
