package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Service for AT_ObjectS88Equipment.
 */
public interface IMESEquipmentService extends IMESService {

    /**
     * Checks whether given S88Equipment is related to an IMESEquipment.
     * @param s88Equipment       the s88Equipment as it is returned from fetchS88Equipment of PEN
     * @return boolean indicating if given S88Equipment is a MESEquipment
     */
    boolean isMESEquipment( final IMESS88Equipment s88Equipment );

    /**
     * Creates a relationship between the given IMESS88Equipment and a MESEquipment (of type clazz).<br />
     * Should only be called once, for an successful creation call isMESEquipment() before.<br/>
     * <b>Has auto-commit.</b>
     * 
     * @param s88Equipment    the IMESS88Equipment as it is returned from fetchS88Equipment of the PEN
     * @param clazz           the equipment class (derived from IMESEquipment) to instantiate
     * @return                the associated MESEquipment.
     */
    <T extends IMESEquipment> T createMESEquipment( final IMESS88Equipment s88Equipment, Class<T> clazz );

    /**
     * Creates and returns the matching MESEquipment.<br/>
     * Should only be called once, for an successful creation call isMESEquipment() before. <br/>
     * <b>Has auto-commit.</b>
     * 
     * @param s88Equipment     the associated IMESS88Equipment
     * @return                 the associated MESEquipment or null if not association could be found.
     */
    IMESEquipment createMESEquipment( final IMESS88Equipment s88Equipment );

    /**
     * Returns the associated MESEquipment of type clazz.
     *
     * @param equipmentName   the identifier (filter.get( "name" )) of the S88Equipment that is associated
     * @param clazz           the equipment class (derived from IMESEquipment) to instanciate
     *
     * @return                   the associated MESEquipmnet of type clazz or null if the equipment is not a MESEquipment
     */
    <T extends IMESEquipment> T loadMESEquipmentByName( final String equipmentName, Class<T> clazz );

    /**
     * Returns the associated MESEquipment of type clazz.
     *
     * @param equipmentKey    the key of the AT_ObjectS88Equipment (ie. filter.get( "key" ))
     * @param clazz           the equipment class (derived from IMESEquipment) to instanciate
     *
     * @return                   the associated MESEquipmnet of type clazz or null if the equipment is not a MESEquipment
     */
    <T extends IMESEquipment> T loadMESEquipmentByKey( final long equipmentKey, final Class<T> clazz );

    /**
     * Returns the identifiers of all MESEquipments with equal inventory number. If no MESEquipments can be retrived an empty list is returned.
     * 
     * @param inventoryNumber inventory number to be filterd for
     * @return List of MESEquipment
     */
    List<IMESEquipment> findMESEquipmentsByInventoryNumber( final String inventoryNumber );

    /**
     * Checks if given choice is a configured status of any statugraph for the given equipment.
     * All Statuses of the same status graph are grouped together in seperate choice lists.
     * @param equipment MESEquipment to filter the related ChoiceLists
     * @param choice    Choice to check against the related ChoiceLists
     * @return true if the choice is a configured status
     */
    boolean isConfiguredStatusGraph( final IMESEquipment equipment, final IMESChoiceElement choice );

    /**
     * Fires the given trigger for the given Equipment. The trigger parameter identifies a relationship of the configured statusgraph by its label.
     * @param equipment  the MESEquipment trigger
     * @param trigger    the label of the Relationship to fire
     * @return the state machine fire results of the trigger
     */
    IS88StatusGraphFireTriggerResult applyStatusGraphTrigger( final IMESEquipment equipment, final IMESChoiceElement graphPurpose,
            final String trigger, IRuntimeEntity executionContext, IMESSignature signature );

    /**
     * Fires the given trigger for the given Equipment. The trigger parameter identifies a relationship of the configured statusgraph by its label.
     * @param equipment          the MESEquipment trigger
     * @param graphPurpose      the purpose of the equipment's status graph
     * @param trigger           the label of the Relationship to fire
     * @param executionContext  ItemRuntimeEntity of the current step
     * @param signature         gxp signature
     * @param commit            if true the trigger is fired; if false its firing is only simulated
     * @return the state machine fire results of the trigger
     */
    IS88StatusGraphFireTriggerResult applyStatusGraphTrigger( final IMESEquipment equipment, final IMESChoiceElement graphPurpose,
            final String trigger, IRuntimeEntity executionContext, IMESSignature signature, boolean commit );

    /**
     * Fires the given trigger for the given Equipment. The trigger parameter identifies a relationship of the configured statusgraph by its
     * technical name.
     *
     * @param equipment         the MESEquipment
     * @param statusGraphName   the name of the status graph
     * @param relationshipName  the name of the relationship to trigger
     * @param executionContext  runtime entity of the current step
     * @param signature         gxp signature
     * @return              the state machine fire results of the trigger
     */
    IS88StatusGraphFireTriggerResult applyStatusGraphTrigger( final IMESEquipment equipment,
            final String statusGraphName, final String relationshipName , IRuntimeEntity executionContext, IMESSignature signature);

    /**
     * Fires the given trigger for the given Equipment. The trigger parameter identifies a relationship of the configured statusgraph by its
     * technical name.
     *
     * @param equipment         the MESEquipment
     * @param statusGraphName   the name of the status graph
     * @param relationshipName  the name of the relationship to trigger
     * @param executionContext  runtime entity of the current step
     * @param signature         gxp signature
     * @param   commit      if true the trigger is fired; if false its firing is only simulated
     * @return              the state machine fire results of the trigger
     */
     IS88StatusGraphFireTriggerResult applyStatusGraphTrigger( final IMESEquipment equipment,
                    final String statusGraphName, final String relationshipName , IRuntimeEntity executionContext, IMESSignature signature,
                    boolean commit );

    /**
     * Returns the current graph states of the given equipment.
     * @param equipment       MESEquipment
     * @param stateModelName  state model within the eqiopment status is being requested
     *
     * @return                the current state
     */
    IMESS88StatusGraphState getGraphState( final IMESEquipment equipment, final String stateModelName );

    /**
     * <p> Sets the GxP context for the specified equipment in the scope of the specified runtime entity. </p>

     * @param equipment the equipment, which was affected by the context
     * @param gxpContextMap the context data to be set
     * @param runtimeEntity the runtime object in the scope of this specific executionContext
     * @param executionContext the runtime context in which this method is called
     * @throws GxpContextSetVetoException thrown if gxp context is already set and the modules behavior should not change the value
     */
	void setGxPContext( IMESEquipment equipment, GxPContextMap gxpContextMap, IRuntimeEntity runtimeEntity,
						IExecuteInBoundContextConfiguration executionContext ) throws GxpContextSetVetoException;

	/**
	 * Set the context 
	 * 
	 * @param equipment the equipment, which was affected by the context
	 * @param gxpContextItem the context data to be set
	 * @param value the context value
	 * @param runtimeEntity the runtime object in the scope of this specific executionContext
	 * @param executionContext the runtime context in which this method is called
	 * @throws GxpContextSetVetoException thrown if gxp context is already set and the modules behavior should not change the value
	 */
	void setGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem, Keyed value,
			IRuntimeEntity runtimeEntity, IExecuteInBoundContextConfiguration executionContext) throws GxpContextSetVetoException;
	
	/**
	 * Set the context data for the specified equipment in the scope of the process
	 * step that is associated with the specified runtime entity
	 * 
	 * @param equipment the equipment, which was affected by the context
	 * @param gxpContextMap the context data to be set
	 * @param runtimeEntity the runtime object in the scope of this specific executionContext
	 * @param executionContext the runtime context in which this method is called
	 * @param checkVetoes whether to consider vetoes
	 * @throws GxpContextSetVetoException thrown if gxp context is already set and the modules behavior should not change the value
	 * @see GxPContextMap
	 */
	void setGxPContext( IMESEquipment equipment, GxPContextMap gxpContextMap, IRuntimeEntity runtimeEntity,
			IExecuteInBoundContextConfiguration executionContext, boolean checkVetoes) throws GxpContextSetVetoException;

	/**
	 * <p> Checks if gxp context can be set, wether the given context exists and to
	 * wehter context vetos are set. </p>
	 * 
	 * @param equipment the equipment to check
	 * @param gxpContextItem the context item to be set
	 * @param value the context value
	 * @param runtimeEntity the runtime object in the scope of this specific executionContext
	 * @param executionContext the runtime context in which this method is called
	 * @throws GxpContextSetVetoException thrown if the gxp context must not be set
	 */
	void checkSetGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem, Keyed value,
			IRuntimeEntity runtimeEntity, IExecuteInBoundContextConfiguration executionContext) throws GxpContextSetVetoException;

	/**
	 * <p> returns the current GXP context for the specified equipment </p>
	 * @param equipment the equipment to return context for
	 * @return the context
	 */
	GxPContextMap getGxPContext(IMESEquipment equipment);

	/**
	 * <p> returns the current GXP context for the specified equipment </p>
	 * @param equipment the equipment to return context for
	 * @param gxpContextItem the context item to return context for
	 * @return the context
	 */
	Object getGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem);

	/**
	 * <p> returns the GXP context enabled for this equipment, but the last one before reset </p>
	 * @param equipment the equipment to return context for
	 * @return the last context
	 */
	GxPContextMap getLastGxPContext(IMESEquipment equipment);

	/**
	 * <p> returns the gxp context enabled for this equipment but the last one before reset </p>
	 * @param equipment the equipment to return context for
	 * @param gxpContextItem the context item to return context for
	 * @return the last context
	 */
	Object getLastGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem);
	 
	 /**
	  * Resets all specified context data for the specified equipment.
	  * 
	  * @param equipment the equipment, which was affected by the context
	  * @param gxpContextMap the context data to reset
	  * @param runtimeEntity the runtime object in the scope of this specific executionContext
	  * @param executionContext the runtime context in which this method is called
	  * @throws GxpContextSetVetoException thrown if gxp context is already set and the modules behavior should not change the value
	  * @see GxPContextMap
	  */
		void resetGxPContext( IMESEquipment equipment, GxPContextMap gxpContextMap, IRuntimeEntity runtimeEntity,
				IExecuteInBoundContextConfiguration executionContext ) throws GxpContextSetVetoException;
		
	     /**
	      * <p> Resets all the gxp context, but the static values for the equipment. </p>
	      * @param equipment the equipment to reset the context for
	      * @param runtimeEntity the runtime object in the scope of this specific executionContext
	      * @param executionContext the runtime context in which this method is called
	      */
	     void resetGxPContext( IMESEquipment equipment, IRuntimeEntity runtimeEntity,
	                             IExecuteInBoundContextConfiguration executionContext );

		/**
		 * Reset the context data for the specified equipment
		 * 
		 * @param equipment the equipment, which was affected by the context
		 * @param gxpContextItem the context item to put
		 * @param value the context value
		 * @param runtimeEntity the runtime object in the scope of this specific executionContext
		 * @param executionContext the runtime context in which this method is called
		 * @throws GxpContextSetVetoException thrown if gxp context is already set and the modules behavior should not change the value
		 * @see GxPContextMap
		 */
		void resetGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem, Keyed value,
				IRuntimeEntity runtimeEntity, IExecuteInBoundContextConfiguration executionContext) throws GxpContextSetVetoException;

		/**
		 * Resets the specified context data for the specified S88 equipment.
		 * 
		 * @param s88Equipment the S88 equipment, which was affected by the context
		 * @param gxpContextMap the context data to reset
		 * @param runtimeEntity the runtime object in the scope of this specific executionContext
		 * @param executionContext the runtime context in which this method is called
		 * @throws GxpContextSetVetoException thrown if gxp context is already set and the modules behavior should not change the value
		 */
		void resetGxPContext(IMESS88Equipment s88Equipment, final GxPContextMap gxpContextMap, final IRuntimeEntity runtimeEntity,
				IExecuteInBoundContextConfiguration executionContext) throws GxpContextSetVetoException;

	/**
	 * <p> Queries the latest entering time of a graph of this equipment. If more than a one
	 * time is valid for a given state, the oldest time is returned. Method is of
	 * interest, when a (BPE) recipe module, enforces to check the time, the 
	 * equipment has been (un)locked.</p>
	 *
	 * @param equipment         MESEquipment
	 * @param statusGraphName   Name of the status graph queried for
	 * @param stateName         name of the state which time is queried for
	 * @return                  time, when the equipment has entered the specified status
	 */
	 Time getLastTimeEnteredStatus( final IMESEquipment equipment, final String statusGraphName, final String stateName );

	 /**
	  * <p> Queries the latest leaving time of a graph of this equipment. If more than a one
	  * time is valid for a given state, the oldest time is returned. Method is of
	  * interest, when a (BPE) recipe module, enforces to check the time, the 
	  * equipment has been (un)locked.</p>
	  *
	  * @param equipment         MESEquipment
	  * @param statusGraphName   Name of the status graph queried for
	  * @param stateName         name of the state which time is queried for
	  * @return                  time, when the equipment has left the specified status
	  */
	 Time getLastTimeLeftStatus( final IMESEquipment equipment, final String statusGraphName, final String stateName );

	 /**
	  * Returns the set of referenced MESEquipments based on the logbook. <br>
	  * Scope is the process order, the equipment as a whole and can be re-used arbitrary.
	  * @param processOrder the process order to serach the re-used equipment for
	  * @return set of referenced Equipment
	  */
	 Set<IMESS88Equipment> findReferencedS88EquipmentInLogBook( final ProcessOrder processOrder );

	 /**
	  * Returns the set of referenced MESEquipments. <br>
	  * Scope is the part and its masterrecipe and protoype, the equipment as a whole and can be re-used arbitrary.
	  * @param part the part to search the referenced part
	  * @return set of referenced Equipment
	  */
	 Set<IMESS88Equipment> findReferencedMESEquipmentInLogBook( final Part part );
	 
	 /**
	  * Generates a unique MESEquipment name by pre append and adopted number. 
	  * @param inputName
	  *            template for unique MESEquipment name
	  * @return new unique MESEquipment name
	  */
	 String createUniqueEquipmentName( String inputName );

	 /**
	  * Returns whether the given equipment is bound to given process step or not.
	  * 
	  * @param equipment		the equipment to be checked
	  * @param runtimeEntity	the runtime entity of the step to be checked
	  * @return true if the equipment is bound
	  */
	 boolean isBound( IMESEquipment equipment, IRuntimeEntity runtimeEntity );

	 /**
	  * Reset GxPContext on all Equipment refered in the logbook of a process order.
	  * It should be called just before the process order is set to 'Completed'.
	  * 
	  * @param processOrderItem the process order item
	  */
	void resetGxPContextOnAllEquipmentFor(ProcessOrderItem processOrderItem);

	/**
	 * Returns eqipment used by the process order item.
	 *
	 * @param processOrderItem process order item
	 * @return extracted equipment
	 */
	Collection<IMESS88Equipment> getEquipmentUsedByProcessOrderItem(ProcessOrderItem processOrderItem);

	/**
	 * Returns equipment currently used by the process order item.
	 *
	 * @param processOrderItem process order item
	 * @return equipment currently in use
	 */
	Set<IMESS88Equipment> getEquipmentCurrentlyUsedByProcessOrderItem(ProcessOrderItem processOrderItem);

	/**
	 * Returns identifiers of eqipment used by the process order item.
	 *
	 * @param processOrderItem process order item
	 * @return identifiers of extracted equipment
	 */
	Collection<String> getIdentifiersOfEquipmentUsedByProcessOrderItem(ProcessOrderItem processOrderItem);

	/**
	 * Returns identifiers of equipment currently used by the process order item.
	 *
	 * @param processOrderItem process order item
	 * @return identifiers of equipment currently in use
	 */
	Collection<String> getIdentifiersOfEquipmentCurrentlyUsedByProcessOrderItem(ProcessOrderItem processOrderItem);
}
