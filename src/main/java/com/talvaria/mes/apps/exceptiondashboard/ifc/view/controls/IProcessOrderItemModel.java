package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * The IProcessOrderItemModel is an element that handles the loading and reloading of ProcessOrderItems and all referenced Information.
 */
public interface IProcessOrderItemModel {

	/** The alias of data model objects relating to the current process order item. **/
	public static final String PROCESS_ORDER_ALIAS = "porder";
	/** The alias of data model object for the process order item itself. **/
	public static final String PROCESS_ORDER_ITEM_ALIAS = "poi";
	/** The alias of data model objects containing user defined information for the current process order item. **/
	public static final String PROCESS_ORDER_ITEM_UDA_ALIAS = "poiUDA";
	/** The alias of the data model object containing information on the batch order associated with the current process order item. **/
	public static final String BATCH_ALIAS = "batch";
	/** The alias of the data model objects containing user defined information for the batch order associated with the current process order item. **/
	public static final String BATCH_UDA_ALIAS = "batchUDA";
	/** The alias of the data model object containing information on the control recipe assigned to the current process order item.**/
	public static final String CONTROL_RECIPE_ALIAS = "cr";
	/** The alias of the data model object containing information on the master recipe assigned to the current process order item.**/
	public static final String MASTER_RECIPE_ALIAS = "mr";
	/** The alias of the data model objects containing user defined information for the master recipe assigned to the current process order item.**/
	public static final String MASTER_RECIPE_UDA_ALIAS = "mrUDA";
	/** The alias of the data model object containing information on the part assigned to the current process order item.**/
	public static final String PART_ALIAS = "part";
	/** The alias of the data model objects containing user defined information for the part assigned to the current process order item.**/
	public static final String PART_UDA_ALIAS = "partUDA";
	/** The alias of the data model object containing information on the run-time procedure associated with the current process order item.**/
	public static final String RTPROCEDURE_ALIAS = "rtproc";
	/** The alias of the data model object containing information on states that are associated with the current process order item.**/
	public static final String OBJECT_STATE_ALIAS = "objstate";
	/** The alias of the data model object containing information on state of the current process order item.**/
	public static final String STATE_ALIAS = "state";
	/** The alias of the data model object containing information on the ProcessOrderItem FSM configuration.**/
	public static final String FSM_CONFIG_ITEM_ALIAS = "fsmConfigItem";

	/**
	 * @see ProcessOrderItem#getKey()
	 */
	public Long getKey();

	/**
	 * @see ProcessOrderItem#getName()
	 */
	public String getName();

	/**
	 * @see ProcessOrderItem#getDisplayName()
	 */
	public String getDisplayName();

	/**
	 * @see ProcessOrderItem
	 */
	public ProcessOrderItem getProcessOrderItem();

	/**
	 * @see ProcessOrderItem#getParent()
	 */
	public Categorical getParent();

	/**
	 * This method returns the part number of the part the process order item produces
	 * 
	 * @return the part number
	 */
	public String getPartNumber();

	/**
	 * This method returns the part revision of the part the process order item produces
	 * 
	 * @return the part revision
	 */
	public Integer getPartRevision();

	/**
	 * This method returns the part short description of the part the process order item produces
	 * 
	 * @return the part short description
	 */
	public String getPartShortDescription();

	/**
	 * This method returns the correct value for the part information (depending on what the user has configured in the page system as information to show for the part
	 * 
	 * @return the information from the part which should be shown on dashboard
	 */
	public String getPartInformationForDashboard();

	/**
	 * This method returns the part description of the part the process order item produces
	 * 
	 * @return the part description
	 */
	public String getPartDescription();

	/**
	 * This method returns the quantity the process order item has to produce
	 * 
	 * @return the quantity of the production
	 */
	public MeasuredValue getQuantity();

	/**
	 * This method returns the batch key of the assigned batch (only valid if it is a production order)
	 * 
	 * @return the batch key
	 */
	public Long getBatchKey();

	/**
	 * This method returns the batch name of the assigned batch (only valid if it is a production order)
	 * 
	 * @return the batch name
	 */
	public String getBatchName();

	/**
	 * This method returns the master recipe key
	 * 
	 * @return returns the master recipe key
	 */
	public Long getMasterRecipeKey();

	/**
	 * This method returns the master recipe name
	 * 
	 * @return returns the master recipe name
	 */
	public String getMasterRecipeName();

	/**
	 * This method returns the master recipe revision
	 * 
	 * @return returns the master recipe revision
	 */
	public String getMasterRecipeRevision();

	/**
	 * This method returns the master recipe name with revision depending on the provided parameter
	 * 
	 * @param withRevision
	 *            states if the revision should be appended to the name
	 * @return the master recipe name with optional revision
	 */
	public String getMasterRecipeNameWithRevision(final boolean withRevision);

	/**
	 * This method returns the internal name of the master recipe
	 * 
	 * @return internal name of the recipe
	 */
	public String getMasterRecipeInternalName();

	/**
	 * This method returns the control recipe key
	 * 
	 * @return returns the key of the control recipe
	 */
	public Long getControlRecipeKey();

	/**
	 * This method returns the order key (only valid if it is a production order)
	 * 
	 * @return the order key
	 */
	public Long getOrderKey();

	/**
	 * This method returns the run-time procedure key on which the process order item is based on
	 * 
	 * @return key of run-time procedure
	 */
	public Long getRtProcedureKey();

	/**
	 * This method states if the process order item is part of a batch order (usually if the process order represents a production)
	 * 
	 * @return true if the process order item is part of a batch order otherwise false
	 */
	public boolean isBatchOrder();

	/**
	 * This method states if the process order item is part of a workflow order
	 * 
	 * @return true if the process order item is part of a work flow order
	 */
	public boolean isWorkflowOrder();

	/**
	 * This method returns the processing type the process order item is based on
	 * 
	 * @return type of the process order
	 */
	public S88ProcessingType getProcessingType();

	/**
	 * This method returns the archive purge export state
	 * 
	 * @return returns the status for the order
	 */
	public IMESChoiceElement getArchivePurgeExportedStatus();

	/**
	 * This method returns the exported for archival state
	 * 
	 * @return true if the process order item is exported for archival
	 */
	public boolean isExportedForArchive();

	/** @see ProcessOrderItem#getActualStart() */
	public Time getActualStart();

	/** @see ProcessOrderItem#getState() */
	public String getState();

	/** @return the localized process order item state
	 * @see ProcessOrderItem#getState() */
	public String getLocalizedState();
	
	/**
	 * This method returns a text for the treatment id (e.g. "T1", "T2"...) of this process order item, or null if no treatment id is available. 
	 * @return the treatment id text or null
	 */
	public String getTreatmentID();

	/**
	 * Reloads the process order item and its referenced information. Values read through the
	 * getters before the call may be stale until it returns.
	 */
	public void refresh();

}
