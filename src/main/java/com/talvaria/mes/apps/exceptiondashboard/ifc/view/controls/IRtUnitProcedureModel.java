package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Interface defines methods required by the models used for dynamic update of runtime unit procedure elements.
 * 
 */
public interface IRtUnitProcedureModel {
	/**
	 * The alias of data model objects relating to the runtime unit procedure.
	 **/
	public static final String RT_UNIT_PROCEDURE_ALIAS = "rtup";
	/**
	 * The alias of data model objects relating to the unit procedure.
	 **/
	public static final String UNIT_PROCEDURE_ALIAS = "up";
	/**
	 * The alias of data model objects relating to the runtime procedure.
	 **/
	public static final String RT_PROCEDURE_ALIAS = "rtproc";
	/**
	 * The alias of data model objects relating to the control recipe.
	 **/
	public static final String CONTROL_RECIPE_ALIAS = "cr";
	/**
	 * The alias of data model objects containing user defined information for the process order item.
	 **/
	public static final String PROCESS_ORDER_ITEM_UDA_ALIAS = "poiUDA";
	/**
	 * The alias of data model objects relating to the work center.
	 **/
	public static final String WORK_CENTER_ALIAS = "wc";
	/**
	 * The alias of data model objects containing user defined information for the work center.
	 **/
	public static final String WORK_CENTER_UDA_ALIAS = "wcUDA";
	
	/**
	 * The alias of data model objects relating to the association between Order and runtime unit procedure.
	 **/
	public static final String ORDER2RTUNITPROCEDURE_ALIAS = "order2rtup";
	
	/**
	 * The alias of data model objects relating to the order step.
	 **/
	public static final String ORDER_STEP_ALIAS = "os";
	
	/**
	 * The alias of data model objects containing informations about the state machine of this runtime unit procedure.
	 **/
	public static final String OBJECT_STATE_ALIAS = "objstate";
	
	/**
	 * The alias of data model objects containing informations about the state machine for process order item.
	 **/
	public static final String STATE_ALIAS = "state";
	
	/** The alias of the data model object containing information on the ProcessOrderItem FSM configuration. **/
	public static final String FSM_CONFIG_ITEM_ALIAS = "fsmConfigItem";	
	
	/**
	 * See {@link IMESRtUnitProcedure#getKey()}
	 */	
	public Long getKey();

	
	/**
	 * This method is for forcing the model for refreshing the data from the database (e.g. when there were changes performed by user interaction and those are processed by calling appropriate service).
	 */
	public void refresh();

	/**
	 * This method provides the base representation of the models name (aligned to what the user is able to see / select within the navigation tree and the header of the right side panel).
	 * 
	 * @return The name of the model
	 */
	public String getBasicName();

	/**
	 * This method provides an expanded representation of the models name (aligned to what the user is able to see as header within the left side panel)
	 * 
	 * @return The name of the model
	 */
	public String getExtendedName();

	/**
	 * This method provides the information on how many similar orders are running in parallel
	 * 
	 * @return the counter of identical elements
	 */
	public Long getInstanceCount();

	/**
	 * This method provides the process order item key
	 * 
	 * @return the process order item key
	 */
	public Long getProcessOrderItemKey();
	
	/**
	 * This method provides the process order item 
	 * 
	 * @return the process order item
	 */	
	public IProcessOrderItemModel getProcessOrderItem();

	/**
	 * This method provides the state of this element
	 * 
	 * @return the state of this element
	 */
	public IMESChoiceElement getState();

	/**
	 * This method provides the OSState of this element
	 * 
	 * @return the OSState of this element
	 */
	public String getOSState();
	
	/**
	 * This method provides the local specific OSState of this element
	 * 
	 * @return the local specific OSState of this element
	 */
	public String getLocalizedOSState();	

	/**
	 * This method provides the runtime unit procedure linked with this element
	 * 
	 * @return the linked runtime unit procedure
	 */
	public IMESRtUnitProcedure getRtUnitProcedure();

	/**
	 * This method provides the timestamp when the linked runtime unit procedure was started
	 * 
	 * @return the timestamp on when the linked runtime unit procedure started
	 */
	public Time getRtUnitProcedureStarted();

	/**
	 * This method provides the name of the unit procedure
	 * 
	 * @return the name of the unit procedure
	 */
	public String getUnitProcedureName();

	/**
	 * This method provides the name of the work center
	 * 
	 * @return the work center name
	 */
	public String getWorkCenterName();

	/**
	 * Gets the number of attachments that are attached to this RtUnitProcedure.
	 * 
	 * @return The number of attached attachments.
	 */
	public Long getCountAttachments();

	/**
	 * Can be used to check whether any attachments are attached to this RtUnitProcedure.
	 * 
	 * @return true only if there are attachments that are attached to this RtUnitProcedure.
	 */
	public boolean hasAttachments();

	/**
	 * States if the referenced element belongs to a workflow. isOrderRelated below states if it is
	 * an order step.
	 */
	public boolean isWorkflow();

	/**
	 * This method returns if the referenced element is an order step
	 * 
	 * @return true if it is an order step
	 */
	public boolean isOrderRelated();
}
