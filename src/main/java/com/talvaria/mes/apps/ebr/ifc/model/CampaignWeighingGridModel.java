/*
 * Builds and runs the query for a grid of campaign weighing material rows and gives every fetched
 * row the same shared context. getSQL combines fast bean reader conditions with hand-written SQL
 * joins and NOT EXISTS clauses: weighing steps in open states, orders in open states, unfinished
 * order step inputs and a startable unit procedure. It can also restrict rows to a work center and
 * to confidential objects the user may see. retrieveObjects runs that query, then passes one
 * CommonModelData (room, GxP context, asynchronous cleaning-demand getter, order step cache) to
 * each row. init turns on the GxPContextMap cache and saves its prior setting; cleanup restores
 * that setting, so the two are meant to bracket the grid's use.
 */
package com.talvaria.mes.apps.ebr.ifc.model;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableDedicatedModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderBasicCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderCondition;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

public class CampaignWeighingGridModel extends GridTableDedicatedModel<CampaignWeighingMaterialFastBeanModel>{

	private static final long serialVersionUID = 1L;

	/**
	 * Row count below which no asynchronous cleaning-demand getter is used: with 14 rows the
	 * getter is dropped and null goes into the shared data, while with 15 or more it is kept.
	 */
	private static final int NR_OF_ROWS_TO_ACTIVATE_ASYNC = 15;
	
	/**
	 * When null, getSQL adds neither the work-center join nor any of the work-center clauses.
	 */
	private WorkCenter workCenter = null;
	
	/**
	 * Loaded lazily by getCurrentRoom and reset to null by clearCache, so the next retrieval asks
	 * the room service again.
	 */
	private IMESRoomEquipment currentRoom = null;
	
	/**
	 * Created only in the constructor; once retrieveObjects or cleanup sets it to null, later
	 * retrievals on this instance pass null to the rows.
	 */
	private AsynchronousCleaningDemandGetter asyncCDGetter = null;
	
	/**
	 * One map instance is handed to every row through CommonModelData; clearCache empties it but
	 * keeps the same instance.
	 */
	private final ConcurrentHashMap<Long, OrderStep> orderStepCache = new ConcurrentHashMap<Long, OrderStep>();
	
	/**
	 * Holds the GxPContextMap cache flag as it was before init, so cleanup can put it back.
	 */
	private boolean equipmentBindingsUseCacheSave;
	
	/**
	 * Taken once in the constructor and used by the condition helpers; getSQL and retrieveObjects
	 * fetch their own reader from the same provider.
	 */
	private final IFastBeanReader fastBeanReader;
	
	/**
	 * Status of steps to take into account.
	 */
	final static Collection<String> DEFAULT_ORDER_STEP_STATES;
	
	final static Collection<String> DEFAULT_PROCESS_ORDER_ITEM_STATES;
	
	/**
	 * Sorts by part number, then order number; getSQL passes it only when the inherited
	 * useDefaultOrdering flag is true.
	 */
	final static List<FastBeanReaderOrderConstraint> DEFAULT_ORDER_BY;
	
	static {
		// Each list is wrapped as unmodifiable, so code in the package that reads these shared
		// constants cannot change them.
		List<String> tempList = new ArrayList<String>();
		tempList.add("Generated");
		tempList.add("In process");
		tempList.add("Reactivated");
		DEFAULT_ORDER_STEP_STATES = Collections.unmodifiableList(tempList);
		
		List<String> tempList2 = new ArrayList<String>();
		tempList2.add("Released");
		tempList2.add("In process");
		tempList2.add("Reactivated");
		DEFAULT_PROCESS_ORDER_ITEM_STATES = Collections.unmodifiableList(tempList2);
		
		List<FastBeanReaderOrderConstraint> tempOrder = new ArrayList<FastBeanReaderOrderConstraint>();
		tempOrder.add(new FastBeanReaderOrderConstraint("partNumber"));
		tempOrder.add(new FastBeanReaderOrderConstraint("orderNumber"));
		DEFAULT_ORDER_BY = Collections.unmodifiableList(tempOrder);
	}

	
	public CampaignWeighingGridModel() {		
		
		super();
		asyncCDGetter = new AsynchronousCleaningDemandGetter();
		asyncCDGetter.setPreventMultipleGet(true);
		fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
	}
	
	
	public void init(List<? extends IGridColumnDescriptor> columnDesc){
		// The current flag must be read before enableAndFlushCache changes it, or cleanup would
		// restore the wrong value.
		equipmentBindingsUseCacheSave = GxPContextMap.getUseCache();
		GxPContextMap.enableAndFlushCache(true);	
		super.init(columnDesc);
	}

	public String getSQL() {
		
		IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();

		List<IFastBeanReaderBasicCondition> conditions = new ArrayList<IFastBeanReaderBasicCondition>();
		
		StringBuilder additionalJoins = new StringBuilder();
				
		// Left outer join to the work-center value list of the order step; the WC_LIST.object_key
		// condition added further down is what actually filters by work center.
		if (workCenter != null) {
			additionalJoins.append(" left outer join UDA_VALUE_LIST WC_LIST")
				.append(" on (WC_LIST.list_key=UDA_OrderStep.list_key")
				.append(" and WC_LIST.list_type=8 and WC_LIST.object_type=51")
				.append(" and WC_LIST.column_name='X_workCenters_51')");
		}
		
		// Always an inner join, so a step input whose step has no runtime unit procedure row never
		// appears.
		additionalJoins.append(" inner join AT_X_RtUnitProcedure on (ORDER_STEP_INPUT.order_step_key = AT_X_RtUnitProcedure.X_orderStep_114)");
			
		// Extra joins set by the caller in the inherited field go after the built-in ones, on a
		// new line.
		if(!StringUtils.isBlank(this.additionalJoins)) {
			additionalJoins.append(StringConstants.LINE_BREAK).append(this.additionalJoins);			
		}
		
		conditions.add(getOrderStepTypeCondition(EnumRouteStepTypes.WEIGHING)); // step type Weighing
		conditions.add(getOrderStepStatesCondition(DEFAULT_ORDER_STEP_STATES)); // step status Generated, In process or Reactivated
		conditions.add(getOrderItemStatesCondition(DEFAULT_PROCESS_ORDER_ITEM_STATES)); // process order status Released, In process or Reactivated
		
		addRestrictionForConfidentialObjects(conditions);
		
		conditions.add(getOrderItemStatesCondition(DEFAULT_PROCESS_ORDER_ITEM_STATES));
		conditions.add(getOSIStatesCondition(EnumOrderStepInputStatus.UNFINISHED_STATES));
		// Filters on the unit procedure's X_upStartable_I column, which can only be referenced
		// because of the inner join above.
		conditions.add(fastBeanReader.createConditionForExternalColumn
				   							((short) 2,
											"AT_X_RtUnitProcedure.X_upStartable_I",
											(short) 3,
											null));
		
		// for WorkCenter-specific selection of campaign steps
		StringBuilder sqlAdditionalAnd = new StringBuilder();
		if (workCenter != null) {
			long wcKey = workCenter.getKey();
			
			// Both clauses are appended as raw SQL text, each opening with its own "and not
			// exists", and they go before any caller-supplied AND condition.
			whereClauseNotStartedAsDefaultWeighingAtSameStation(sqlAdditionalAnd, wcKey);
			whereClauseNoItemAttachedToDifferentDeviceOnSameStation(sqlAdditionalAnd, wcKey);
						
			conditions.add(fastBeanReader.createConditionForExternalColumn ((short) 2,
					"WC_LIST.object_key",
					(short) 119,
					workCenter)
			);
		}
		
		// The caller's text is appended after two spaces with no connector added, so it has to
		// bring its own leading and/or, as the generated clauses do.
		if(!StringUtils.isBlank(additionalAndCondition)) {
			
			sqlAdditionalAnd.append("  ").append(additionalAndCondition).append(StringConstants.LINE_BREAK);
		}
				
		return fastBeanReader.getQueryStatement(CampaignWeighingMaterialFastBeanModel.class, additionalJoins.toString(), conditions, sqlAdditionalAnd.toString(), useDefaultOrdering ? DEFAULT_ORDER_BY : null);
	}


	/**
	 * Hides steps that are attached at a station of the same work center in a mode other than campaign weighing.
	 */
	private void whereClauseNotStartedAsDefaultWeighingAtSameStation(StringBuilder sqlAdditionalAnd, long wcKey) {
	
		// Drops a step if any attachment that is not detached, at a station of this work center,
		// uses a mode other than campaign weighing. The work center key goes into the SQL text as
		// a plain number.
		sqlAdditionalAnd.append("  and not exists ").append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("        (SELECT 1 FROM AT_X_RtOpStation2RAS M ").append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("                  INNER JOIN STATION S ON M.X_station_38 = S.station_key ").append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("                  WHERE M.X_orderStepKey_I = ORDER_STEP.order_step_key ").append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("                    AND S.wc_key = "); 
		sqlAdditionalAnd.append(wcKey).append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("                    AND M.X_isDetached_Y = 0 ").append(StringConstants.LINE_BREAK); 
		sqlAdditionalAnd.append("                    AND M.X_attachmentModeLong_I <> "); 
		sqlAdditionalAnd.append(RtOperationAttachmentMode.CAMPAIGN_WEIGHING.getPersistentValue()).append(") ").append(StringConstants.LINE_BREAK);
	}
	
	/**
	 * Hides campaign weighing steps that have items attached by a different device
	 * at a station of the same work center.
	 */
	private void whereClauseNoItemAttachedToDifferentDeviceOnSameStation(StringBuilder sqlAdditionalAnd, long wcKey) {
	
		// Keeps a step that is attached in campaign mode only by this device; it hides it when a
		// non-detached campaign attachment at this work center comes from another device
		// identifier.
		sqlAdditionalAnd.append("  and not exists ").append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("        (SELECT 1 FROM AT_X_RtOpStation2RAS M ").append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("                  INNER JOIN STATION S ON M.X_station_38 = S.station_key ").append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("                  WHERE M.X_orderStepKey_I = ORDER_STEP.order_step_key ").append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("                    AND S.wc_key = "); 
		sqlAdditionalAnd.append(wcKey).append(StringConstants.LINE_BREAK);
		sqlAdditionalAnd.append("                    AND M.X_isDetached_Y = 0 ").append(StringConstants.LINE_BREAK); 
		
		final IDeviceIdentificationService deviceIdservice = ServiceFactory.getService(IDeviceIdentificationService.class);
		String actDeviceId = deviceIdservice.getDeviceIdentifier();
		
		sqlAdditionalAnd.append("                    AND M.X_deviceIdentifier_S <> ");
		// quotes are doubled so the identifier stays a SQL string literal
		sqlAdditionalAnd.append("'").append(StringUtils.replace(actDeviceId, "'", "''")).append("'").append(StringConstants.LINE_BREAK); 							
				
		sqlAdditionalAnd.append("                    AND M.X_attachmentModeLong_I = "); 
		sqlAdditionalAnd.append(RtOperationAttachmentMode.CAMPAIGN_WEIGHING.getPersistentValue()).append(") ").append(StringConstants.LINE_BREAK);
	}

	/**
	 * Filters on one order step type; the other helpers take collections of values.
	 */
	IFastBeanReaderCondition getOrderStepTypeCondition(IMESChoiceElement osType){		
		return fastBeanReader.createCondition("orderStepType",
				(short) 1,
				osType);
	}
	
	IFastBeanReaderCondition getOSIStatesCondition(Collection<IMESChoiceElement> osiStates) {
		return fastBeanReader.createCondition("statusValue",
				(short) 2,
				osiStates);
	}
	
	IFastBeanReaderCondition getOrderStepTypesCondition(Collection<IMESChoiceElement> osTypes){
		return fastBeanReader.createCondition("orderStepType",
				(short) 2,
				osTypes);
	}
	
	IFastBeanReaderCondition getOrderStepStatesCondition(Collection<String> osStates) {
		return fastBeanReader.createCondition("orderStepStatusValue",
				(short) 2,
				osStates);
	}
	
	IFastBeanReaderCondition getOrderItemStatesCondition(Collection<String> orderStates) {
		return fastBeanReader.createCondition("orderStatusValue",
				(short) 2,
				orderStates);
	}
	
	/**
	 * Adds no condition when no confidential-object privileges exist at all. If the user holds
	 * none, only rows with a null privilege key pass. Otherwise a row passes with one of the
	 * user's keys or a null key; with keys 7 and 9, rows keyed 7, 9 or null appear.
	 */
	void addRestrictionForConfidentialObjects(final List<IFastBeanReaderBasicCondition> conditions) {
		final IConfidentialObjectAccessPrivilegeService confidentialObjectAccessPrivilegeService = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
		
		if (confidentialObjectAccessPrivilegeService.existAccessPrivilegesForConfidentialObjects() == false)
		{
			return;
		}
		
		List accessPrivilegesForConfidentialObjectsOfCurrentUser = confidentialObjectAccessPrivilegeService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();
		
		IFastBeanReaderCondition nullCondition = fastBeanReader.createCondition("accessPrivilegeConfidentialObjectKey", 
				(short) 1, 
				null);
		
		if(accessPrivilegesForConfidentialObjectsOfCurrentUser.isEmpty()) {
			// if the current user has no access privileges then the only data to be returned
			// is the data not assigned to a confidential object
			conditions.add(nullCondition);
		} else {

			// The privilege objects are turned into their database keys so they can be compared
			// with accessPrivilegeConfidentialObjectKey.
			List<Long> localOrderAccessPrivIds = DataBaseUtility.convertToKeyList(accessPrivilegesForConfidentialObjectsOfCurrentUser);
		
			IFastBeanReaderCondition condition = fastBeanReader.createCondition("accessPrivilegeConfidentialObjectKey", 
					(short) 2, 
					localOrderAccessPrivIds);
		
			conditions.add(fastBeanReader.createOrCondition(condition, nullCondition));
		}
		
	}


	public WorkCenter getWorkCenter() {
		return workCenter;
	}
	
	
	public void setWorkCenter(WorkCenter workCenter) {
		this.workCenter = workCenter;
	}


	/**
	 * Fetches the rows first, because the result size decides whether the asynchronous getter goes
	 * into the shared data.
	 */
	protected List<CampaignWeighingMaterialFastBeanModel> retrieveObjects() {

		IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
		
		List<CampaignWeighingMaterialFastBeanModel> result = fastBeanReader.fetchData(CampaignWeighingMaterialFastBeanModel.class, getSQL());

		if (result.size() < NR_OF_ROWS_TO_ACTIVATE_ASYNC) {
			asyncCDGetter = null;
		}

		final IMESRoomEquipment currentRoom = getCurrentRoom();
		
		final IMESRoomEquipmentService equipmentService = ServiceFactory.getService(IMESRoomEquipmentService.class);
		// The room's last GxP context is read once per retrieval and shared by all rows rather
		// than looked up for each row.
		GxPContextMap gxPContext = equipmentService.getLastGxPContext(currentRoom);
		// This second getCurrentRoom call returns the room cached by the call above, so both
		// values refer to the same room.
		CommonModelData commonModelData = new CommonModelData(getCurrentRoom(), gxPContext, asyncCDGetter, orderStepCache);
		
		for (CampaignWeighingMaterialFastBeanModel cwmm: result) {
			
			cwmm.setCommonDataModel(commonModelData);	
		}	
			
		return result;
	}


	/**
	 * A MESException from the room service becomes an unchecked MESRuntimeException with a fixed
	 * message, so callers of retrieveObjects need not declare it.
	 */
	private IMESRoomEquipment getCurrentRoom() {
		
		if (currentRoom == null) {
			
			try {
				
				IMESRoomEquipmentService roomEquipmentService = ServiceFactory.getService(IMESRoomEquipmentService.class);
				currentRoom = roomEquipmentService.getCurrentRoom();
				
			} catch (MESException mesex) {
				throw new MESRuntimeException("Current room could not be determined");
			}						
		}
		
		return currentRoom;
	}


	protected String getBoundClassName() {
		return CampaignWeighingMaterialFastBeanModel.class.getName();
	}
	
	/**
	 * Resets the data that retrieveObjects reuses across calls, so the next retrieval reloads the
	 * room and starts with an empty step cache.
	 */
	public void clearCache() {
		orderStepCache.clear();
		currentRoom = null;
	}
	
	/**
	 * The superclass cleanup runs first, then the caches are cleared, the GxPContextMap flag saved
	 * by init is restored, and a running asynchronous getter is stopped and released.
	 */
	@Override
	public void cleanup() {		
		super.cleanup();
		clearCache();
		GxPContextMap.enableAndFlushCache(equipmentBindingsUseCacheSave);
		if (asyncCDGetter != null && asyncCDGetter.isRunning()) {
			asyncCDGetter.stop();
			asyncCDGetter = null;
		}
	}

}
