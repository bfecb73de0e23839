/*
 * Wraps S88 equipment entities as typed MES equipment (container, scale, room) and offers
 * operations on them: loading and finding, reading and changing the GxP context, firing or
 * simulating status graph triggers, reading state history times, and finding the equipment
 * referenced by orders, parts and order items. Most operations unwrap the MES equipment to its S88
 * entity and delegate to services fetched from ServiceFactory, mainly the S88 equipment service,
 * the execution service and the logbook service. Each GxP context change runs in a fixed order:
 * debug logging of the state before, the delegated change, then debug logging of the state after.
 * Equipment used by an order item is found with one SQL union over the GxP context table, and each
 * returned key is then loaded as an entity. No instance state is kept; the static state is the
 * logger, the SQL templates and one shared MessageFormat.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.EquipmentFilter;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextManager;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.MESEquipmentHelper;
import com.talvaria.mes.services.eqm.ifc.MESEquipmentTypeEnum;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenterFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.WorkCenterAssignmentEquipmentPropertyType;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no references to collaborators; each method fetches the services it needs from
 * ServiceFactory on every call.
 */
public class MESEquipmentService implements IMESEquipmentService {
	
	private static final Log LOGGER = LogFactory.getLog( MESEquipmentService.class );
	
	/**
	 * Scope prefixes spliced into column names of the GxP context table. "last" selects the
	 * previous-context columns for every part of the query, while the current scope needs both
	 * "current" and the short "curr", because the order and order step bound-flag columns use the
	 * short form.
	 */
	private static final String GXP_CONTEXT_SCOPE_LAST = "last";
	private static final String GXP_CONTEXT_SCOPE_CURRENT = "current";
	private static final String GXP_CONTEXT_SCOPE_CURRENT_SHORT= "curr";
	
	/**
	 * Arguments are {0} the history column, {1} the relationship name, {2} the state name, {3} the
	 * object type and {4} the equipment key. Each doubled quote renders as one quote, so {1} and
	 * {2} end up inside SQL string literals.
	 */
	private static MessageFormat queryLastTimeStatus = new MessageFormat( "SELECT MAX(OH.{0}) FROM OBJECT_STATE_HISTORY OH WHERE OH.fsm_relationship_name=''{1}'' AND OH.state_name=''{2}'' AND OH.object_type={3} AND OH.object_key={4}" ); //$NON-NLS-1$
	
	/**
	 * Placeholders shared by the five union parts: %1$s the selected column, %2$s the order item
	 * key, %3$s the batch key, %4$s the full scope prefix, %5$s the short scope prefix and %6$s
	 * the process order key; each part uses only some of them.
	 */
	private static final String SELECT_EQUIPMENT_REFERENCED_BY_ORDER = "SELECT %1$s FROM AT_X_S88EquGxPContext WHERE (X_%5$sProcessOrderBound_Y=1 AND X_%4$sProcessOrder_111=%6$s) "; //$NON-NLS-1$
	private static final String SELECT_EQUIPMENT_REFERENCED_BY_BATCH = "SELECT %1$s FROM AT_X_S88EquGxPContext WHERE (X_%4$sBatchBound_Y=1 and X_%4$sBatch_105=%3$s) "; //$NON-NLS-1$
	/**
	 * The order step, input and output parts reach the order item through a join on the control
	 * recipe. They therefore match any bound step, input or output whose control recipe belongs to
	 * the given order item.
	 */
	private static final String SELECT_EQUIPMENT_REFERENCED_BY_ORDERSTEP = "SELECT %1$s FROM AT_X_S88EquGxPContext, CONTROL_RECIPE cr, ORDER_STEP os WHERE (X_%5$sOrderStepBound_Y=1 and X_%4$sOrderStep_114=os.order_step_key and os.control_recipe_key=cr.control_recipe_key and cr.order_item_key=%2$s) "; //$NON-NLS-1$
	private static final String SELECT_EQUIPMENT_REFERENCED_BY_ORDERSTEPINPUT = "SELECT %1$s FROM AT_X_S88EquGxPContext, CONTROL_RECIPE cr, ORDER_STEP_INPUT osi WHERE (X_%4$sOSIBound_Y=1 and X_%4$sOSIKey_I=osi.osi_key and osi.control_recipe_key=cr.control_recipe_key and cr.order_item_key=%2$s) "; //$NON-NLS-1$
	private static final String SELECT_EQUIPMENT_REFERENCED_BY_ORDERSTEPOUTPUT = "SELECT %1$s FROM AT_X_S88EquGxPContext, CONTROL_RECIPE cr, ORDER_STEP_OUTPUT oso WHERE (X_%4$sOSOBound_Y=1 and X_%4$sOSOKey_I=oso.oso_key and oso.control_recipe_key=cr.control_recipe_key and cr.order_item_key=%2$s) "; //$NON-NLS-1$
	/**
	 * Every template ends with a space, so plain concatenation with this keyword still gives valid
	 * SQL.
	 */
	private static final String UNION = "UNION "; //$NON-NLS-1$
	
	@Override
	public IMESEquipment createMESEquipment( final IMESS88Equipment s88Eqm ) {
		// A null entity gives null, not an exception, unlike the unknown-type case below.
		if ( s88Eqm == null )
			return null;

		// valueOf maps the S88 entity to its MES equipment type, or to null if it fits none. The
		// type's equipment class then picks the wrapper through the two-argument overload.
		MESEquipmentTypeEnum mesete = MESEquipmentTypeEnum.valueOf( s88Eqm );
		if ( mesete == null ) {
			throw new IllegalArgumentException( "Given S88 equipment entity is not a known IMESEquipment entity: " //$NON-NLS-1$
					+ s88Eqm );
		}
		return createMESEquipment( s88Eqm, mesete.getEquipmentClass() );
	}

	@SuppressWarnings( "unchecked")
	public <T extends IMESEquipment> T createMESEquipment( final IMESS88Equipment s88Eqm,
			final Class<T> clazz ) {
		// The class is matched by equality against the three interfaces. Passing an implementation
		// class or any other IMESEquipment subtype falls through to the exception. The unchecked
		// casts hold because each wrapper is built only for its own interface.
		if ( IMESContainerEquipment.class.equals( clazz ) ) {
			return (T) new MESContainerEquipment( s88Eqm );
		}
		else if ( IMESScaleEquipment.class.equals( clazz ) ) {
			return (T) new MESScaleEquipment( s88Eqm );
		}
		else if ( IMESRoomEquipment.class.equals( clazz ) ) {
			return (T) new MESRoomEquipment( s88Eqm );
		}

		throw new IllegalArgumentException( "Implementation missing for equipment type: <" //$NON-NLS-1$
				+ clazz.getSimpleName() + ">" ); //$NON-NLS-1$
	}

	public <T extends IMESEquipment> T loadMESEquipmentByName(
			final String name, final Class<T> clazz ) {
		// A missing identifier gives null here, whereas loadMESEquipmentByKey throws for a missing
		// key. Callers must handle both conventions.
		IMESS88Equipment equipment = ServiceFactory
				.getService( IS88EquipmentService.class )
				.loadEquipmentByIdentifier( name );
		if ( equipment == null )
			return null;

		return createMESEquipment( equipment, clazz );
	}
	
	public <T extends IMESEquipment> T loadMESEquipmentByKey(
			final long key, final Class<T> clazz ) {
		IMESS88Equipment equipment = ServiceFactory
				.getService( IS88EquipmentService.class )
				.loadEquipmentByKey( key );
		if ( equipment == null ) {
			throw new IllegalArgumentException(
					"No S88 equipment entity for given key found: " + key ); //$NON-NLS-1$
		}
		return createMESEquipment( equipment, clazz );
	}

	@SuppressWarnings( "boxing")
	public boolean isMESEquipment( final IMESS88Equipment s88Eqm ) {
		if (s88Eqm == null) return false;
		// Uses the same type test as createMESEquipment, so true here means the one-argument
		// createMESEquipment will not throw for this entity.
		return (MESEquipmentTypeEnum.valueOf( s88Eqm ) != null);
	}

	public List<IMESEquipment> findMESEquipmentsByInventoryNumber(
			final String inventoryNumber ) {
		IS88EquipmentService service = ServiceFactory
				.getService( IS88EquipmentService.class );
		IMESS88EquipmentFilter filter = service.createEquipmentEntityFilter();
		try {
			filter.forInventoryNumberEqualTo( inventoryNumber );
			List<IMESEquipment> list = new ArrayList<>( 1 );
			// Only entities recognized as MES equipment are wrapped. Other S88 entities with the
			// same inventory number are skipped without notice, so the list can be empty.
			for ( IMESS88Equipment s88equipment : filter.getFilteredObjects() ) {
				if ( isMESEquipment( s88equipment ) ) {
					list.add( createMESEquipment( s88equipment ) );
				}
			}
			return list;
		} catch ( DatasweepException e ) {
			throw new MESRuntimeException( "Unexpected exception", e ); //$NON-NLS-1$
		}
	}

	/**
	 * Finds the S88 equipment entities assigned to the given work center
	 * that have the given capability validation.
	 *
	 * @param workCenter The work center to find the equipment for.
	 * @param capabilityEnum The capability validation the equipment must have.
	 *
	 * @return The matching S88 equipment entities.
	 */
	@SuppressWarnings( "unused")
	protected List<IMESS88Equipment> findS88EquipmentForMESWorkCenter(final IMESWorkCenter workCenter, final CapabilityValidationEnum capabilityEnum ) {
		IS88EquipmentService service = ServiceFactory
				.getService( IS88EquipmentService.class );
		try{
			// The three filters chain: assignments to the work center select equipment properties,
			// and those properties select equipment entities. The equipment is then further
			// limited to the given capability validation.
			IMESS88Equ2WorkCenterFilter filter = service.createEqu2WorkCenterFilter();
			filter.forWorkCenterEqualTo(workCenter.getPCWorkCenter());
			
			IMESEquipmentPropertyFilter filter2 = service.createEquipmentPropertyFilter();
			filter2.forWorkCenterAssignmentBelongsTo(filter);
			
			IMESS88EquipmentFilter filter3 = service.createEquipmentEntityFilter();
			filter3.forEquipmentPropertiesBelongTo(filter2);
			filter3.forHasPropertyCapabilityValidationEqualTo(capabilityEnum);
			return filter3.getFilteredObjects();
		}catch( DatasweepException e ) {
			throw new MESRuntimeException( "Unexpected exception", e ); //$NON-NLS-1$
		}
	}

	@Transactional
	public void setGxPContext(final IMESEquipment equipment,
			final GxPContextMap keyedMap, final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration) throws GxpContextSetVetoException {
		// Always commits. The non-committing path is reached only through checkSetGxPContext.
		setGxPContext(equipment, keyedMap, rtEntity, bindingContextConfiguration, true);
	}

	@Transactional
	public void setGxPContext(final IMESEquipment equipment,
			final GxPContextItemClass gxPContextItemClass, final Keyed keyed,
			final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration) throws GxpContextSetVetoException {
		// The single item class and keyed object are wrapped into a one-entry map, so every setter
		// overload shares the five-argument path.
		final GxPContextMap map = new GxPContextMap();
		map.putObject(gxPContextItemClass, keyed);
		setGxPContext(equipment, map, rtEntity, bindingContextConfiguration, true);
	}

	//Need for exceptions by simulation
	public void checkSetGxPContext(final IMESEquipment equipment,
			final GxPContextItemClass gxPContextItemClass, final Keyed keyed,
			final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration) throws GxpContextSetVetoException {
		final GxPContextMap map = new GxPContextMap();
		map.putObject(gxPContextItemClass, keyed);
		setGxPContext(equipment, map, rtEntity, bindingContextConfiguration, false);
	}
	
	@Transactional
	public void setGxPContext(final IMESEquipment equipment,
			final GxPContextMap keyedMap,
			final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration,
			final boolean commit ) throws GxpContextSetVetoException {
		// commit is passed as both the commit flag and the logbook flag of the before-log. A
		// simulated call therefore logs that no logbook entry is written. A veto from the
		// execution service propagates and skips the after-log.
		final IMESS88Equipment s88Equipment = equipment.getS88Equipment();
		logGxPContextChangeBefore(s88Equipment, keyedMap, rtEntity, bindingContextConfiguration, "setting", commit, commit);
		ServiceFactory.getService( IS88EquipmentExecutionService.class )
			.setGxPContext(s88Equipment, rtEntity, keyedMap, bindingContextConfiguration, commit);
		logGxPContextChangeAfter(s88Equipment);
	}

	private void logGxPContextChangeRequired(final IMESS88Equipment s88Equipment, 
													  final GxPContextMap gxpContextMap, 
													  final boolean commit, 
													  final boolean isSetGxPContext) {
		// The context manager is built only when committing with debug logging on, so this check
		// costs nothing otherwise.
		if(commit && LOGGER.isDebugEnabled()) {
			final IGxPContextManager gxPContextManager = IGxPContextManager.FACTORY.createGxPContextManager(s88Equipment);
			final Pair pair;
			int count = 0;
			final int otherCount = 0;
			
			// A set is checked with checkWriteGxPContext and a reset with checkClearGxPContext. A
			// non-null first element of the pair means a clear by time advance. The Boolean second
			// element means a clear by a different context. Either one is logged as a change.
			if(isSetGxPContext)
				pair = gxPContextManager.checkWriteGxPContext(gxpContextMap);
			else
				pair = gxPContextManager.checkClearGxPContext(gxpContextMap);
				
			final boolean isClearByTimeAdvance = pair.getFirst() != null;
			final boolean isClearByDifferentContext = (Boolean) pair.getSecond();
			
			if(!isClearByDifferentContext && !isClearByTimeAdvance)
				LOGGER.debug("GxPContext for " + s88Equipment.getIdentifier() + " will not change!");
			else
				LOGGER.debug("GxPContext for " + s88Equipment.getIdentifier() + " will change!");
			
		}
	}

	public GxPContextMap getGxPContext(
			final IMESEquipment equipment) {
		// No manager is cached; a new one is created from the S88 entity on each call and its
		// current map returned.
		return IGxPContextManager.FACTORY.createGxPContextManager(
				equipment.getS88Equipment()).getGxPContextMap();
	}
	
	@Override
	public Keyed getGxPContext(IMESEquipment equipment,
			GxPContextItemClass gxPContextItemClass) {
		final GxPContextMap map = getGxPContext(equipment);
		// An item class absent from the map gives null rather than an exception.
		if (map.containsKey(gxPContextItemClass))
			return map.getKeyed(gxPContextItemClass);
		else
			return null;
	}
	
	public GxPContextMap getLastGxPContext(
			final IMESEquipment equipment) {
		// Same as getGxPContext but reads the previous context map instead of the current one.
		return IGxPContextManager.FACTORY.createGxPContextManager(
				equipment.getS88Equipment()).getLastGxPContextMap();
	}
	
	@Override
	public Keyed getLastGxPContext(
			IMESEquipment equipment, GxPContextItemClass gxPContextItemClass) {
		final GxPContextMap map = getLastGxPContext(equipment);
		if (map.containsKey(gxPContextItemClass))
			return map.getKeyed(gxPContextItemClass);
		else
			return null;
	}
	
	@Transactional
	public IS88StatusGraphFireTriggerResult applyStatusGraphTrigger(
			IMESEquipment mesEquipment,
			IMESChoiceElement graphPurpose,
			String trigger, 
			IRuntimeEntity rtEntity,
			IMESSignature signature ) {
		return applyStatusGraphTrigger(mesEquipment, graphPurpose, trigger, rtEntity,
				signature, true);
	}

	@Transactional
	public IS88StatusGraphFireTriggerResult applyStatusGraphTrigger(
			IMESEquipment mesEquipment, IMESChoiceElement graphPurpose,
			String trigger, IRuntimeEntity rtEntity, IMESSignature signature, boolean commit) {
		// The purpose resolves to the assigned status graph, whose identifier is then passed as
		// the FSM relationship name to the string-based overload.
		IMESS88StatusGraphAssignment statusGraphAssignment = mesEquipment.getS88Equipment().getStatusGraphAssignment(graphPurpose);
		if( statusGraphAssignment == null) {
			throw new MESRuntimeException(mesEquipment.getName() + " has no graph for purpose: " + graphPurpose.getMeaning());
		}
		
		
		return applyStatusGraphTrigger(mesEquipment, statusGraphAssignment.getStatusGraph().getIdentifier(), trigger, rtEntity, 
				signature, commit);
	}

	@Transactional
	public IS88StatusGraphFireTriggerResult applyStatusGraphTrigger(
			final IMESEquipment mesEquipment,
			final String fsmRelationshipName,
			final String transitionName, 
			final IRuntimeEntity rtEntity, 
			IMESSignature signature ) {
		return applyStatusGraphTrigger(mesEquipment, fsmRelationshipName, transitionName, rtEntity , signature, true);
	}

	@Transactional
	public IS88StatusGraphFireTriggerResult applyStatusGraphTrigger(
			final IMESEquipment equipment, final String fsmRelationshipName,
			final String triggerName, final IRuntimeEntity rtEntity,final IMESSignature signature, final boolean commit) {
			// Every committed transition logs this warning when warn logging is on, whatever the
			// signature argument holds.
			if(commit) {
				if( LOGGER.isWarnEnabled()) {
					LOGGER.warn("Status transition without signature recording " + fsmRelationshipName + ": " + triggerName);
				}
			}
			
			IS88StatusGraphFireTriggerResult fireTriggerResult;
			// On commit the trigger is fired. A trigger failure exception carries a result, which
			// is returned instead of rethrown, so callers must inspect the result to detect
			// failure. The simulation path has no such catch. In both paths rtEntity must be an
			// IMESRtPhase or null, otherwise the cast throws ClassCastException.
			if(commit)
			try {
				fireTriggerResult = ServiceFactory
				.getService( IS88EquipmentExecutionService.class )
				.fireGraphTrigger(equipment.getS88Equipment(), fsmRelationshipName, triggerName, (IMESRtPhase)rtEntity, signature);	
			} catch (MESFireStatusGraphTriggerFailedException e) {
				fireTriggerResult = e.getFireTriggerResult();
			}
			else
				fireTriggerResult = ServiceFactory
				.getService( IS88EquipmentExecutionService.class )
				.simulateFireGraphTrigger(equipment.getS88Equipment(), fsmRelationshipName, triggerName, (IMESRtPhase)rtEntity, signature);
				
			return fireTriggerResult;
	}
	
	public IMESS88StatusGraphState getGraphState( final IMESEquipment mesEquipment, String graphIdentifier ) {
		final IMESS88StatusGraphState currentGraphState =
			mesEquipment.getS88Equipment().getCurrentGraphState(graphIdentifier);

		// A missing graph is an error here, not a null result; check with isConfiguredStatusGraph
		// where absence is expected.
		if( currentGraphState == null) {
			throw new IllegalArgumentException("No status graph for equipment: " + mesEquipment + " , graphIdentifier: " + graphIdentifier + " found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return currentGraphState;
	}

	public boolean isConfiguredStatusGraph( final IMESEquipment mesEquipment,
			final IMESChoiceElement purpose ) {
		// Returns false instead of throwing, so it can guard the purpose-based
		// applyStatusGraphTrigger, which throws when no graph is assigned.
		return mesEquipment.getS88Equipment().getStatusGraphAssignment(purpose) != null;
	}

	/**
	 * Get the status graph (FSM) matching the given relationship name and
	 * status graph name.
	 *
	 * @param fsmRelationshipName The name of the relationship to the status graph.
	 * @param fsmName The name of the status graph.
	 */
	static FlexibleStateModel getFlexibleStateModel( final String fsmRelationshipName,
			final String fsmName ) {
		return MESEquipmentHelper.getFlexibleStateModel( fsmRelationshipName, fsmName );
	}

	@Transactional
	public void resetGxPContext( final IMESEquipment equipment, 
			final GxPContextItemClass gxPContextItemClass, final Keyed keyed,
			final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration) throws GxpContextSetVetoException {
		// Wraps the single item into a one-entry map and goes through the overload that refreshes
		// the equipment first.
		final GxPContextMap map = new GxPContextMap();
		map.putObject(gxPContextItemClass, keyed);
		resetGxPContext( equipment, map, rtEntity, bindingContextConfiguration);
	}

	/**
	 * This method resets the complete gxpContext on the equipment. A veto is
	 * rethrown as a {@link MESRuntimeException}.
	 * @param equipment				is the current equipment.
	 * @param rtEntity				is the runtime entity for the context.
	 * @param bindingContextConfiguration	is the binding context configuration.
	 */
	@Transactional
	public void resetGxPContext( final IMESEquipment equipment, 
			final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration
			) {
		try {
			// Passes a null map, which the debug log shows as NULL; a veto from this full reset is
			// turned into an unchecked exception.
			resetGxPContext(equipment, null, rtEntity, bindingContextConfiguration);
		} catch (GxpContextSetVetoException e) {
			throw new MESRuntimeException("Unexpected VetoException during resetGxPContext.", e);
		}
		
	}

	@Transactional
	public void resetGxPContext( final IMESEquipment equipment, 
			final GxPContextMap gxpContextMap,
			final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration
			) throws GxpContextSetVetoException {
		// Refreshes the equipment before the reset, so the reset and its before-log work on
		// reloaded data rather than on a possibly outdated copy.
		equipment.refresh();
		resetGxPContext( equipment.getS88Equipment(), gxpContextMap, rtEntity, bindingContextConfiguration);
	}
	
	@Transactional
	public void resetGxPContext( IMESS88Equipment s88Equipment, 
			final GxPContextMap gxpContextMap,
			final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration) throws GxpContextSetVetoException {
		
		// A reset always commits and always writes the logbook entry, unlike setGxPContext, where
		// both follow the commit argument. false marks the change as a clear, so the check uses
		// checkClearGxPContext.
		final boolean writeLogbookEntry = true;
		logGxPContextChangeRequired(s88Equipment, gxpContextMap, writeLogbookEntry, false);
		logGxPContextChangeBefore(s88Equipment, gxpContextMap, rtEntity, bindingContextConfiguration, "resetting", writeLogbookEntry, writeLogbookEntry);
		
		IS88EquipmentExecutionService eqmExecServ = 
			ServiceFactory.getService( IS88EquipmentExecutionService.class );
		// null is passed in the slot where resetGxPContextOnAllEquipmentFor passes the process
		// order item.
		eqmExecServ.resetGxPContext( s88Equipment, gxpContextMap, rtEntity, null, bindingContextConfiguration);
		
		logGxPContextChangeAfter(s88Equipment);
	}

	/**
	 * Get the last point in time the equipment has entered or left the given
	 * state at the given relationship to a status graph.
	 *
	 * @param column The column of the OBJECT_STATE_HISTORY to get the
	 * 		  maximum value of.
	 * @param equipment The entity whose state to query.
	 * @param fsmRelationshipName The relationship name to state model.
	 * @param stateName The name of the status.
	 *
	 * @return The latest timestamp of the given column or
	 *         <code>null</code> if no entry exists.
	 */
	private Time getLastTimeStatus( final String column,
			final IMESEquipment equipment, final String fsmRelationshipName,
			final String stateName ) {
		// The object type and key are turned into strings first because MessageFormat would format
		// a numeric argument with locale grouping. A key of 1234567 would become 1,234,567 and
		// break the SQL.
		final String baseClass =
			String.valueOf( ClassUtility.toObjectType( Equipment.class ) );
		final String equipmentKey = String.valueOf( equipment.getKey() );

		// The names are escaped; the column comes only from the two fixed names used by the public
		// callers.
		final String whereClause =
			queryLastTimeStatus.format( new Object[] {
				column,
				escapeSqlLiteral( fsmRelationshipName ),
				escapeSqlLiteral( stateName ),
				baseClass,
				equipmentKey } );

		@SuppressWarnings( "unchecked")
		Vector<String[]> result =
			PCContext
					.getFunctions().getArrayDataFromActive( whereClause );

		// Only the first column of the first row is read: the MAX value. It is converted from a
		// global time string to a local timestamp.
		if( result.size() > 0 ) {
			return TimeUtility.globalTimeString2LocalTimeStamp(result.get( 0 )[0] );
		}
		else {
			return null;
		}
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String escapeSqlLiteral( final String value ) {
		// null passes through unchanged, and MessageFormat then renders it as the text null inside
		// the quotes. Example: O'Brien becomes O''Brien.
		return value == null ? null : value.replace( "'", "''" ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Time getLastTimeEnteredStatus( IMESEquipment equipment,
			String fsmRelationshipName, String stateName ) {
		// The latest entry into the state, from the entry time column of the history.
		return getLastTimeStatus( "entry_time_u", equipment, //$NON-NLS-1$
				fsmRelationshipName, stateName );
	}

	public Time getLastTimeLeftStatus( IMESEquipment equipment,
			String fsmRelationshipName, String stateName ) {
		// The latest exit from the state, from the exit time column of the history.
		return getLastTimeStatus( "exit_time_u", equipment, //$NON-NLS-1$
				fsmRelationshipName, stateName );
	}

	/**
	 * Find the equipment bound to the items of the passed
	 * <code>ProcessOrder</code> within the equipment log.
	 *
	 * @param processOrder a <code>ProcessOrder</code> whose Equipments from the
	 * 		  equipment log are to be collected.
	 *
	 * @return The equipment referenced by the passed <code>ProcessOrder</code>.
	 */
	public Set<IMESS88Equipment> findReferencedS88EquipmentInLogBook(
			final ProcessOrder processOrder ) {
		// Each order item is queried separately through the logbook service. All logbook entries
		// are collected first and reduced to distinct equipment only at the end.
		@SuppressWarnings( "unchecked")
		final List< ProcessOrderItem > processOrderItems = (List< ProcessOrderItem >) processOrder
				.getProcessOrderItems();
		final List<IMESS88EquipmentLogbook> equipmentLogbookList = new ArrayList<>();
		for( ProcessOrderItem processOrderItem : processOrderItems ) {
			IS88EquipmentLogbookService equipmentLogbookService = ServiceFactory.getService( IS88EquipmentLogbookService.class );
			List<IMESS88EquipmentLogbook> findBoundS88Equipment = equipmentLogbookService.findBoundS88Equipment(processOrderItem);
			equipmentLogbookList.addAll(findBoundS88Equipment);
		}
		return asEquipmentSet(equipmentLogbookList);
	}
	
	public Set<IMESS88Equipment> findReferencedMESEquipmentInLogBook(
			final Part part ) {
		final List<IMESS88EquipmentLogbook> equipmentLogbookList = new ArrayList<>();
			// A single query for the part, through findBoundMESEquipment instead of the order-item
			// variant.
			IS88EquipmentLogbookService equipmentLogbookService = ServiceFactory.getService( IS88EquipmentLogbookService.class );
			List<IMESS88EquipmentLogbook> findBoundS88Equipment = equipmentLogbookService.findBoundMESEquipment(part);
			equipmentLogbookList.addAll(findBoundS88Equipment);
		return asEquipmentSet(equipmentLogbookList);
	}

	private Set<IMESS88Equipment> asEquipmentSet( final  Collection<IMESS88EquipmentLogbook> logbooks) {
		Set<IMESS88Equipment> retSet = new HashSet<>();
		for (IMESS88EquipmentLogbook logbook : logbooks) {
			// Many logbook entries can point at the same equipment. The set keeps one entry per
			// equipment, by its equals and hashCode, and does not keep order.
			if(!retSet.contains(logbook.getS88equipment()))
				retSet.add(logbook.getS88equipment());
		}
		return retSet;
	}
	@Transactional
	public String createUniqueEquipmentName( final String prefix ){
		// An empty filter counts all equipment. Candidates start at count plus one and step up
		// until getEquipmentByName finds no entity. Example: prefix EQ with 5 equipment tries EQ6;
		// if EQ6 exists and EQ7 does not, EQ7 is returned.
		EquipmentFilter filter = PCContext.getFunctions().createEquipmentFilter();
		int count = PCContext.getFunctions().getFilteredEquipmentCount(filter);
		//start after the current number of equipment
		count++;
		String name = prefix + count;
		Equipment eqm = PCContext.getFunctions().getEquipmentByName(name);
		while( eqm != null ){
			count++;
			name = prefix + count;
			eqm = PCContext.getFunctions().getEquipmentByName(name);
		}
		return prefix+count;
	}
	
	public Collection<IMESS88Equipment> getEquipmentUsedByProcessOrderItem(final ProcessOrderItem processOrderItem) {
		// Adds the current set into the set from the previous-use query, which is newly built per
		// call. Equipment used both before and now appears once.
		Set<IMESS88Equipment> equipmentPreviouslyUsedByProcessOrderItem = getEquipmentPreviouslyUsedByProcessOrderItem(processOrderItem);
		equipmentPreviouslyUsedByProcessOrderItem.addAll(getEquipmentCurrentlyUsedByProcessOrderItem(processOrderItem));
		return equipmentPreviouslyUsedByProcessOrderItem;
	}
	
	public Set<IMESS88Equipment> getEquipmentCurrentlyUsedByProcessOrderItem(final ProcessOrderItem processOrderItem) {
		// The current scope needs the full prefix and the short prefix; the last scope below
		// passes the same prefix twice.
		return getEquipmentUsedBy(processOrderItem, GXP_CONTEXT_SCOPE_CURRENT, GXP_CONTEXT_SCOPE_CURRENT_SHORT);
	}
	
	private Set<IMESS88Equipment> getEquipmentPreviouslyUsedByProcessOrderItem(final ProcessOrderItem processOrderItem) {
		return getEquipmentUsedBy(processOrderItem, GXP_CONTEXT_SCOPE_LAST, GXP_CONTEXT_SCOPE_LAST);
	}
	
	public Collection<String> getIdentifiersOfEquipmentUsedByProcessOrderItem(final ProcessOrderItem processOrderItem){
		return getIdentifiersOfEquipment(getEquipmentUsedByProcessOrderItem(processOrderItem));
	}
	
	public Collection<String> getIdentifiersOfEquipmentCurrentlyUsedByProcessOrderItem(final ProcessOrderItem processOrderItem){
		return getIdentifiersOfEquipment(getEquipmentCurrentlyUsedByProcessOrderItem(processOrderItem));
	}

	private List<String> getIdentifiersOfEquipment(final Collection<IMESS88Equipment> equipments) {
		List<String> retList = new ArrayList<>();
		for(IMESS88Equipment equipment: equipments) {
			// Identifiers come in the iteration order of the given collection, which for the sets
			// produced here has no defined order.
			retList.add(equipment.getIdentifier());
		}
		return retList;
	}

	public boolean isBound( IMESEquipment equipment, IRuntimeEntity rtEntity ) {
		IS88EquipmentExecutionService s88EquPhaseService = ServiceFactory.getService( IS88EquipmentExecutionService.class );
		return s88EquPhaseService.isBound(equipment.getS88Equipment(), rtEntity);
	}
	
	@Transactional
	public void resetGxPContextOnAllEquipmentFor(final ProcessOrderItem processOrderItem) {
		LOGGER.debug("GxPContex: release all equipment for process order item: " + processOrderItem.getName());
		IS88EquipmentExecutionService s88EquExecService = 
			ServiceFactory.getService( IS88EquipmentExecutionService.class );
		// Each currently used equipment is refreshed, then reset with a null map, no runtime
		// entity and the order item as the binding context. A veto stops the loop with an
		// unchecked exception, so later equipment in the set is not reset by this call.
		for( IMESS88Equipment s88Equ : getEquipmentCurrentlyUsedByProcessOrderItem(processOrderItem) ){
			s88Equ.refresh();
			try {
				s88EquExecService.resetGxPContext(s88Equ, null, null /*No rtEntity*/, processOrderItem, null);
			} catch (GxpContextSetVetoException e) {
				throw new MESRuntimeException("Unexpected GxpContextSetVetoException during forced unbind.", e);
			}
		}		
	}
	
	private Set<IMESS88Equipment> getEquipmentUsedBy(final ProcessOrderItem poi, String previousCurrentString, String previousCurrentShortStr){
		final Set<IMESS88Equipment> equipmentUsed = new HashSet<>();
		//Retrieve the keys of the order item, the order and the batch in order to get the equipment in one SQL
		final IS88EquipmentService s88EquService = ServiceFactory
			.getService( IS88EquipmentService.class );
		
		// The keys are pulled out first so all parts of the union can be filled from one argument
		// list.
		final String batchKey, poiKey, poKey;
		{
			//Get the Keys from objects to insert into the SQL. The batch may be missing.
			poiKey = String.valueOf( poi.getKey() );
			poKey = String.valueOf( poi.getOrderKey() );
			final Batch batch = MESNamedUDAProcessOrderItem.getBatch( poi );
			// Without a batch, -1 is used as the key so the batch part still forms valid SQL.
			batchKey = String.valueOf( batch != null ? batch.getKey() : -1L );
		}
		
		//The SQL to get the used equipment in one request.
		final String orderRelevant;
		{
			// The five parts are joined with UNION, which also removes duplicate keys across
			// parts, on top of the DISTINCT in each select.
			String sQuery =
				SELECT_EQUIPMENT_REFERENCED_BY_ORDER + UNION +
				SELECT_EQUIPMENT_REFERENCED_BY_BATCH + UNION +
				SELECT_EQUIPMENT_REFERENCED_BY_ORDERSTEP + UNION +
				SELECT_EQUIPMENT_REFERENCED_BY_ORDERSTEPINPUT + UNION +
				SELECT_EQUIPMENT_REFERENCED_BY_ORDERSTEPOUTPUT;
			
			final String ctableEquipment = "AT_X_S88EquGxPContext";
			final String ctableColumn = ctableEquipment + ".X_s88Equipment_64";			

			// Example for the current scope with process order key 42: the order part becomes
			// X_currProcessOrderBound_Y=1 AND X_currentProcessOrder_111=42. For the last scope
			// both prefixes are "last", giving X_lastProcessOrderBound_Y.
			sQuery = String.format(sQuery,
					//Selected column for all the select instructions
					"DISTINCT(" + ctableColumn + ")",
					//Process order item key for the control recipe join
					poiKey, 
					//Batch key
					batchKey,
					//Scope prefix of the context columns
					previousCurrentString,
					//Short scope prefix used by some of the bound flag columns
					previousCurrentShortStr,
					//Process order key
					poKey);

			orderRelevant = sQuery;		
		}
		
		for( Iterator< ? > i =
				PCContext.getFunctions().getArrayDataFromActive(orderRelevant).iterator(); i.hasNext(); ) {
			// Each row's first column is the equipment key as a string. Long.parseLong throws
			// NumberFormatException on a non-numeric value.
			final String s88EquipmentKey = ( (String[])i.next() )[0];
			final long key = Long.parseLong( s88EquipmentKey );

			final IMESS88Equipment s88Equipment = s88EquService.loadEquipmentByKey( key );
			// One key that fails to load stops the whole lookup instead of being skipped.
			if(s88Equipment == null)
				throw new MESRuntimeException("Could not load IMESS88Equipment for key: " + key);
			
			equipmentUsed.add( s88Equipment );
		}
		return equipmentUsed;
	}
	
	//////////GXP CONTEXT WORKING PROPERTIES SECTION FOR EQUIPMENT/////////////
	protected IMESEquipmentPropertyType<Long> getCapabilityValidationPropertyType(final CapabilityValidationEnum capability){
		// The result is the first loaded property type that has the requested capability. If none
		// does, the method throws, even when property types of this class exist.
		final IMESEquipmentPropertyType<Long> result;
		final CapabilityValidationEquipmentPropertyType techProperty = 
				(CapabilityValidationEquipmentPropertyType) AbstractTechnicalEquipmentPropertyType.getInstance(CapabilityValidationEquipmentPropertyType.class);
		boolean propertyFound = false;
		IMESEquipmentPropertyType<?> tmpResult = null;
		List<IMESEquipmentPropertyType> equPropTypelist = ServiceFactory.getService(IS88EquipmentService.class).loadEquipmentPropertyTypes(CapabilityValidationEquipmentPropertyType.class);
		for( IMESEquipmentPropertyType propType : equPropTypelist ){
			// tmpResult follows the current element, and the break right after a match leaves it
			// on the matching type.
			if( techProperty.hasPropertyTypeCapability(propType, capability) )
				propertyFound = true;
			tmpResult = propType;
			if( propertyFound )
				break;
		}
		if( propertyFound )
			result = (IMESEquipmentPropertyType<Long>)tmpResult;
		else
			throw new IllegalStateException("No capability validation property");
		return result;
	}
	
	protected IMESEquipmentPropertyType<Object> getWorkCenterAssignmentPropertyType(){
		// Uses the first work center assignment property type; the cast to Object is unchecked.
		return (IMESEquipmentPropertyType<Object>) getPropertyType(WorkCenterAssignmentEquipmentPropertyType.class);
	}
	
	protected IMESEquipmentPropertyType<?> getPropertyType(final Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyClazz) {
		List<IMESEquipmentPropertyType> equipmentPropertyTypeList;
		IMESEquipmentPropertyType<?> EquipmentPropertyType;
		equipmentPropertyTypeList = ServiceFactory
					.getService(IS88EquipmentService.class)
					.loadEquipmentPropertyTypes(technicalPropertyClazz);
		
		// An empty list is a configuration error and throws. Several types only log a warning, and
		// the first in load order is used.
		if (equipmentPropertyTypeList.isEmpty())
			throw new IllegalStateException("No property type for technical type: " + technicalPropertyClazz.getSimpleName() + " available.");
		
		EquipmentPropertyType = equipmentPropertyTypeList.get(0);
		
		if( equipmentPropertyTypeList.size() > 1 )
			LOGGER.warn("Property type for technical type: " + technicalPropertyClazz.getSimpleName() + " not unique. Using: " + EquipmentPropertyType.getIdentifier());

		return EquipmentPropertyType;
	}
	
	private void logGxPContextChangeAfter(final IMESS88Equipment s88Equipment) {
		// Logs the current and previous maps after the change, for comparison with the before-log
		// of the same call.
		if( LOGGER.isDebugEnabled() ) {
			LOGGER.debug(" -- GxPContex: after changing GxPContext. Current GxPContext: " + GxPContextItemClass.getGxPContextMap(s88Equipment));
			LOGGER.debug(" -- GxPContex: after changing GxPContext. Previous GxPContext: " + GxPContextItemClass.getLastGxPContextMap(s88Equipment));
		}
	}

	private void logGxPContextChangeBefore(
			final IMESS88Equipment s88Equipment,
			final GxPContextMap gxpContextMap,
			final IRuntimeEntity rtEntity, 
			final IExecuteInBoundContextConfiguration bindingContextConfiguration,
			final String actionName,
			final boolean commit,
			final boolean writeLogbookEntry) {
		// The whole body is guarded, so the context maps are read only when debug logging is on.
		if( LOGGER.isDebugEnabled() ) {
			LOGGER.debug("GxPContex: start " + actionName + " for " + s88Equipment.getIdentifier());
			
			if( gxpContextMap != null )
				LOGGER.debug(" -- GxPContex: gxpContextMap: " + gxpContextMap);
			else
				LOGGER.debug(" -- GxPContex: gxpContextMap: NULL");
			
			final String rtEntityName = (rtEntity != null)?rtEntity.getExtendedName():"NULL";
			LOGGER.debug(" -- GxPContex: rtEntity: " + rtEntityName);
			LOGGER.debug(" -- GxPContex: commit: " + commit);
			// The three binding flags are logged only when a configuration is given. Callers such
			// as resetGxPContextOnAllEquipmentFor do not go through this method.
			if( bindingContextConfiguration != null ) {
				LOGGER.debug(" -- BindingContextConfiguration: expectsBindingContextsBefore: " + bindingContextConfiguration.expectsBindingContextsBefore() );
				LOGGER.debug(" -- BindingContextConfiguration: bindBefore: " + bindingContextConfiguration.bindBefore() );
				LOGGER.debug(" -- BindingContextConfiguration: releaseAfter: " + bindingContextConfiguration.releaseAfter() );
			}
			
			LOGGER.debug(" -- GxPContex: before changing GxPContext. WriteLogbookEntry is: " + writeLogbookEntry);
			LOGGER.debug(" -- GxPContex: before changing GxPContext. Current GxPContex is: " + GxPContextItemClass.getGxPContextMap(s88Equipment));
			LOGGER.debug(" -- GxPContex: before changing GxPContext. Previous GxPContex is: " + GxPContextItemClass.getLastGxPContextMap(s88Equipment));
		}
	}

	protected void writeLogbookEntry(
			final IMESEquipment mesEquipment,
			final EqmRuntimePropertyChangeLogbookContext logContext,
			final IMESRtPhase rtPhase) {
		IS88EquipmentLogbookService logEntryService = ServiceFactory.getService( IS88EquipmentLogbookService.class );
		// Writes a property value update entry for the S88 entity of the equipment, passing null
		// as the last argument.
		logEntryService.writeLogbookEntryOfCategoryPropertyValueUpdate(mesEquipment.getS88Equipment(), rtPhase, logContext, null);
	}
}
