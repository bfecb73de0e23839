/*
 * Runs S88 equipment execution work. It fires, simulates or forces status-graph triggers on one
 * entity, on its group or on all of its graphs, and it checks and updates graph expiry. It also
 * moves children between parents with logbook entries and creates entities from a template or from
 * a material sublot. A background pass queries entities whose status graphs have expired, then
 * locks, identifies and binds each one, runs the expiry update and writes any failure to an error
 * logging table. Most public calls reject template entities, resolve a graph assignment by
 * identifier or by purpose, and hand the work to a new support object. The expired-entity query is
 * built lazily and cached in static state, together with the result column index it sets.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.EnumSortingOrder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionServerMethods;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.SplitSublotInfo;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAvailableQuantityException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotSplitPreconditionException;
import com.talvaria.mes.services.s88.ifc.AdditionalLogbookData;
import com.talvaria.mes.services.s88.ifc.EquipmentPropertyListRowModel;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.MESReleaseGroupException;
import com.talvaria.mes.services.s88.ifc.S88EquipmentExceptionRecordingHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEquipmentEntityGenerationFromMaterialResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEquipmentEntityGenerationFromMaterialResult.IssueType;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESEqmExpiryChangeError;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryColumnDefinition;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.IEquipmentPropertyListItemDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggersFailedException;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper;
import com.talvaria.mes.services.s88.impl.execution.equipment.EquipmentEntityGenerationFromMaterialResult;
import com.talvaria.mes.services.s88.impl.execution.equipment.MESEqmExpiryChangeError;
import com.talvaria.mes.services.s88.impl.execution.equipment.MESEqmExpiryChangeErrorFilter;
import com.talvaria.mes.services.s88.impl.execution.equipment.query.EquipmentQueryHelper;
import com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph.S88StatusGraphExpirationSupport;
import com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph.S88StatusGraphFireTriggerSupport;
import com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph.S88StatusGraphForceStateChangeSupport;
import com.talvaria.mes.services.s88equipment.ifc.EnumEquipmentExpiryChangeErrorBehavior;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityStatusManager;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.MESS88TemplateEntityArchivedException;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.logbook.EqmGroupingLogbookContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentBindingUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

import static com.talvaria.mes.commons.base.ifc.utility.StringConstants.LINE_BREAK;

/**
 * Builds on the base execution service, whose inherited helpers (checkForTemplateEntity,
 * identifyOnlyExc, bindExc, releaseExc, getBindingContext, releaseExcSeparatedEntitiesOfGroup) are
 * used here for template checks, binding and release. The service interface is implemented mostly
 * as thin overloads that default the runtime entity to null or wrap a signature into logbook data.
 */
public class S88EquipmentExecutionService extends S88EquipmentBaseExecutionService implements
	IS88EquipmentExecutionService {
    
    private static final Log LOGGER = LogFactory.getLog( S88EquipmentExecutionService.class );
    /**
     * Services are looked up once, when the class loads, and shared by every instance and thread
     * that uses this class.
     */
    private static final ISublotService SUBLOT_SERVICE = ServiceFactory.getService( ISublotService.class );
    private static final IS88EquipmentService S88_EQUIPMENT_SERVICE = ServiceFactory.getService( IS88EquipmentService.class );
    private static final IMESObjectLockService OBJECT_LOCK_SERVICE = ServiceFactory.getService( IMESObjectLockService.class );
    
    /**
     * Adds the object state joins at the end of the expired-entity query, so the filters on
     * state.state_name added earlier have a table to resolve against.
     */
    private static final S88EquipmentStateSQLHelper S88_EQUIPMENT_ENTITY_STATE_SQL_HELPER = new S88EquipmentStateSQLHelper.S88EquipmentEntityStateSQLHelper(false, false);
    
    /**
     * Cached expired-entity query. Null means it must be rebuilt on the next call to
     * getEntitiesWithExpiredStatusGraphSqlStatement; setExpiryDateCheckTransitionOption resets it
     * to null.
     */
    private static SqlStatement entitiesWithExpiredStatusGraphSqlStatement = null;
    /**
     * Position of the entity identifier column in each result row. It is set only as a side effect
     * of building the query, so it is valid only once the statement has been created.
     */
    private static int entityIdentifierColumnIndex;
    
    /**
     * These aliases must match the literal "sga." and "ee." prefixes written into the where
     * clauses of the query builder.
     */
    private static final String ENTITY_ALIAS = "ee";
    private static final String STATUS_GRAPH_ASSIGNMENT_ALIAS = "sga";
   
    /**
     * Prefix for the configuration key that selects which entities the expiry background pass
     * examines.
     */
    static final String LIBRARY_PATH = "LibraryHolder/services-s88-impl.jar/";
    static final String APPLICATION_SWITCH_EXPIRY_DATE_TRANSITION_CHECK_ENTITIES_OPTION = "expiryDateTransitionCheckEntitiesOption";
    static final String MSG_ID_LOGBOOK_EXPIRY_CHECK_START = "LogbookEntryCausedByExpiryCheckStart_Information";
    static final String MSG_ID_LOGBOOK_EXPIRY_CHECK_END = "LogbookEntryCausedByExpiryCheckEnd_Information";
    
    static {
	// Reads the option at class load and defaults to the internal name of CHECK_OPTION_ACTIVE,
	// which is "Active". A configured value that matches no option makes create throw, so
	// initialization of this class fails.
	setExpiryDateCheckTransitionOption(MESConfiguration.getMESConfiguration().getString(LIBRARY_PATH + APPLICATION_SWITCH_EXPIRY_DATE_TRANSITION_CHECK_ENTITIES_OPTION,
		ExpiryDateCheckTransitionOption.CHECK_OPTION_ACTIVE.getInternalName(),
		"Specifies which entities should be checked against timed out expiry dates"));
    }

    /**
     * Declared without an initializer, so the value assigned from the static block above is not
     * overwritten when this declaration is reached during class initialization.
     */
    private static ExpiryDateCheckTransitionOption readExpiryDateCheckTransitionOption;
        
    /**
     * Switching the option changes the WHERE clause of the query, so the cached statement is
     * dropped here and rebuilt with the new filter on its next use.
     */
    private static void setExpiryDateCheckTransitionOption(final String option) {
	readExpiryDateCheckTransitionOption = ExpiryDateCheckTransitionOption.create(option);
	entitiesWithExpiredStatusGraphSqlStatement = null; // force re-evaluate
	LOGGER.debug(String.format("readExpiryDateCheckTransition() %s", readExpiryDateCheckTransitionOption.toString()));
    }
    
    /**
     * Builds the statement on first use and after each reset, then returns the same instance;
     * creating it also refreshes entityIdentifierColumnIndex.
     */
    private static SqlStatement getEntitiesWithExpiredStatusGraphSqlStatement() {
	if (entitiesWithExpiredStatusGraphSqlStatement == null)	    
	    entitiesWithExpiredStatusGraphSqlStatement = createEntitiesWithExpiredStatusGraphSqlStatement();
	
	return entitiesWithExpiredStatusGraphSqlStatement;
    }
    
    /**
     * Builds a query returning one row per non-template equipment entity that has at least one
     * status-graph assignment at or past its expiry date, whose expiry-change error behaviour is
     * ALLOWED or unset, and whose state passes the retired and option-specific filters. Rows are
     * sorted by earliest expiry.
     */
    private static SqlStatement createEntitiesWithExpiredStatusGraphSqlStatement() {
	// The numeric ALLOWED value is compared with the column; NVL/ISNULL map a null column to this
	// same value, so unset rows count as allowed.
	final String allowStateString = Long.toString(EnumEquipmentExpiryChangeErrorBehavior.ALLOWED.longValue());
	
	// Retired states are always skipped.
	final String fsmName = IS88EquipmentEntityStatusManager.FieldHolder.CONFIGURED_FSM_NAME;
	// All three state lists come from the configured status state model, selected by the states
	// that carry a given semantic property.
	final FlexibleStateModel statusStateModel = PCContext.getFunctions().getFlexibleStateModelByName(fsmName);
	// Each list becomes an IN-clause element string. When no state carries the property the string
	// is empty and the matching filter below is skipped, not written as an empty IN.
	final String retiredStates = DataBaseUtility.getElementListForInClause(
		FSMHelper.getStatesWithSemanticProperty(statusStateModel, "mes.statusControlled.Retired").stream().map(Keyed::getName).collect(Collectors.toList()));
	final String activeStates = DataBaseUtility.getElementListForInClause(
		FSMHelper.getStatesWithSemanticProperty(statusStateModel, "mes.S88EquipmentStatus.Active").stream().map(Keyed::getName).collect(Collectors.toList()));
	final String editableStates = DataBaseUtility.getElementListForInClause(
		FSMHelper.getStatesWithSemanticProperty(statusStateModel, "mes.statusControlled.Editable").stream().map(Keyed::getName).collect(Collectors.toList()));
	
	// Table names and aliases are given in matching order, so "sga" stands for the assignment
	// table and "ee" for the equipment table.
	final SqlStatement sqlStatement = new SqlStatement(
		new String[] { "AT_X_S88StatusGraphAssignment", "AT_X_S88Equipment" },
		new String[] { STATUS_GRAPH_ASSIGNMENT_ALIAS, ENTITY_ALIAS },
		"Get entities with expired status graphs" );

	// addColumn returns the column's position; it is kept statically because
	// getAllEntitiesWithExpiredStatusGraph reads each row's identifier from it.
	entityIdentifierColumnIndex = sqlStatement.addColumn( "X_identifier_S", ENTITY_ALIAS );
	// The key is selected and grouped as well, so entities are told apart by key and not only by
	// identifier.
	final int keyColumnIndex = sqlStatement.addColumn("atr_key",  ENTITY_ALIAS);
	
	// join tables
	sqlStatement.addWhereClause("sga.X_equipmentEntity_64", "=", "ee.atr_key");
	// avoid templates
	sqlStatement.addWhereClause("(ee.X_isTemplate_Y IS NULL OR ee.X_isTemplate_Y= 0)");
	
	// a missing expiry change error behavior counts as "allowed"
	sqlStatement.addWhereClause(DataBaseUtility.isMsSqlDatabase() ?
		String.format("ISNULL(%1$s, %2$s) = %2$s",  "X_expiryChgErrBehavior_I", allowStateString) :
		String.format("NVL(%1$s, %2$s) = %2$s", "X_expiryChgErrBehavior_I", allowStateString));
	
	// only add entities with expired status graph
	sqlStatement.addWhereClause("sga.X_expiryDate_u", "<=", TimeUtility.getDBCurrentUTCTimeFunction()); // all must be timed out

	// We always skip retired states regardless.
	if (!StringUtils.isEmpty(retiredStates))
	    sqlStatement.addWhereClause("state.state_name", "not in", retiredStates);
	
	// Additionally we may be able to narrow down the entities by their state.
	switch (readExpiryDateCheckTransitionOption) {
	// Active: only entities in a state marked Active are checked, narrowing the pass to equipment
	// in use.
	case CHECK_OPTION_ACTIVE:
	    if (!StringUtils.isEmpty(activeStates))
		sqlStatement.addWhereClause("state.state_name", "in", activeStates);
	    break;
	// ReadOnly: entities in an Editable state are excluded, which leaves the remaining non-retired
	// states.
	case CHECK_OPTION_READONLY:
	    if (!StringUtils.isEmpty(editableStates))
		sqlStatement.addWhereClause("state.state_name", "not in", editableStates);
	    break;
	// All: only the retired exclusion applies.
	case CHECK_OPTION_ALL: // neither need extra WHERE clause, all must be checked
	    break;
	// Reached only if a new constant is added to the enum without a case here; building the query
	// then fails with the option's internal name in the message.
	default:
	    throw new MESRuntimeException(String.format("%s not handled.", readExpiryDateCheckTransitionOption));
	}
	
	// group by
	sqlStatement.addGroupByColumn(entityIdentifierColumnIndex);
	// Grouping by identifier and key collapses an entity with several expired assignments into one
	// row. For example, two expired graphs on entity E give a single E row, ordered by the smaller
	// of the two expiry dates.
	sqlStatement.addGroupByColumn(keyColumnIndex);
	
	// order by earliest expiry date
	sqlStatement.addOrderByColumn("X_expiryDate_u", STATUS_GRAPH_ASSIGNMENT_ALIAS, "min");
	
	// finally add the state joins
	S88_EQUIPMENT_ENTITY_STATE_SQL_HELPER.addObjectStateJoinsToSQLStatement(sqlStatement, ENTITY_ALIAS);
	
	// The state joins have been added by this point, so the statement is ready to execute and
	// cache.
	return sqlStatement;
    }
    
    /**
     * Looks up the assignment by graph identifier and throws a runtime exception instead of
     * returning null. Every caller can therefore rely on a non-null assignment.
     */
    private IMESS88StatusGraphAssignment getGraphAssignment(IMESS88Equipment eqEntity, String graphIdentifier) {
	IMESS88StatusGraphAssignment graphAssignment = eqEntity.getStatusGraphAssignment(graphIdentifier);
	if (graphAssignment == null) {
	    throw new MESRuntimeException("The graph with identifier: " + graphIdentifier + " does not exist.");
	}
	return graphAssignment;
    }
    
    /**
     * Same contract as the identifier lookup, keyed by the purpose choice element instead.
     */
    private IMESS88StatusGraphAssignment getGraphAssignment(IMESS88Equipment eqEntity, IMESChoiceElement purpose) {
	IMESS88StatusGraphAssignment graphAssignment = eqEntity.getStatusGraphAssignment(purpose);
	if (graphAssignment == null) {
	    throw new MESRuntimeException("The graph with purpose: " + purpose + " does not exist.");
	}
	return graphAssignment;
    }

    /**
     * Central path for firing one trigger on one assignment. The template check runs against the
     * assignment's own entity, then a support object built with the runtime entity and logbook
     * data performs the transition.
     */
    private IS88StatusGraphFireTriggerResult fireGraphUserTrigger(IMESS88StatusGraphAssignment graphAssignment, String triggerIdentifier, IRuntimeEntity rtEntity,
	    final AdditionalLogbookData additionalLogbookData) throws MESFireStatusGraphTriggerFailedException {

	checkForTemplateEntity(graphAssignment.getEquipmentEntity());

	return new S88StatusGraphFireTriggerSupport(rtEntity, additionalLogbookData).fireGraphUserTrigger(graphAssignment, triggerIdentifier);
    }
    
    /**
     * Resolves the graph by identifier and wraps the bare signature into new logbook data, which
     * is the only extra data a caller of the identifier-based overloads can pass.
     */
    private IS88StatusGraphFireTriggerResult fireGraphUserTrigger(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature)
	    throws MESFireStatusGraphTriggerFailedException {
	return fireGraphUserTrigger(getGraphAssignment(eqEntity, graphIdentifier), triggerIdentifier, rtEntity, new AdditionalLogbookData().setSignature(signature));
    }

    /**
     * Public identifier-based entry; the runtime entity may be passed through for logbook context.
     */
    @Override
    public IS88StatusGraphFireTriggerResult fireGraphTrigger(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature)
            throws MESFireStatusGraphTriggerFailedException {
	return fireGraphUserTrigger(eqEntity, graphIdentifier, triggerIdentifier, rtEntity, signature);
    }

    /**
     * Variant without runtime context; a null runtime entity is handed down to the support object.
     */
    @Override
    public IS88StatusGraphFireTriggerResult fireGraphTrigger(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IMESSignature signature)
            throws MESFireStatusGraphTriggerFailedException {
	return fireGraphUserTrigger(eqEntity, graphIdentifier, triggerIdentifier, null, signature);
    }
    
    /**
     * Purpose-based counterpart that keeps the caller's full logbook data instead of building it
     * from a signature.
     */
    private IS88StatusGraphFireTriggerResult fireGraphUserTrigger(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity,
	    final AdditionalLogbookData additionalLogbookData) throws MESFireStatusGraphTriggerFailedException {
	return fireGraphUserTrigger(getGraphAssignment(eqEntity, purpose), triggerIdentifier, rtEntity, additionalLogbookData);
    }
    
    /**
     * Routed through the extended-logbook method so that both purpose-based public overloads share
     * one path.
     */
    @Override
    public IS88StatusGraphFireTriggerResult fireGraphTrigger(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity,
	    IMESSignature signature) throws MESFireStatusGraphTriggerFailedException {
	return fireGraphTriggerExtendedLogbook(eqEntity, purpose, triggerIdentifier, rtEntity, new AdditionalLogbookData().setSignature(signature));
    }

    /**
     * Lets callers attach logbook data beyond a signature; it goes unchanged to the support
     * object.
     */
    @Override
    public IS88StatusGraphFireTriggerResult fireGraphTriggerExtendedLogbook(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity,
	    final AdditionalLogbookData additionalLogbookData) throws MESFireStatusGraphTriggerFailedException {
	return fireGraphUserTrigger(eqEntity, purpose, triggerIdentifier, rtEntity, additionalLogbookData);
    }
    
    /**
     * Builds the logbook data for forced triggers: a localized administrative-action message plus
     * the signature, which stays null when no signature executor was supplied.
     */
    private AdditionalLogbookData createAdditionalLogbookData(IMESSignature signature) {
	final String informationMessage = I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
		"LogbookEntryCausedByAdministrativeAction_LogbookMsg");
	AdditionalLogbookData additionalLogbookData = new AdditionalLogbookData().setInformation(informationMessage);
	additionalLogbookData.setSignature(signature);
	return additionalLogbookData;
    }
    
    /**
     * Decides how the signature for a forced trigger is produced. Without any binding there is no
     * unit procedure, so the signature is saved directly. With a unit procedure in the binding
     * context, an exception record for the read-only entity is created and its e-signature is
     * used. The flag tells that record whether the whole group is affected.
     */
    private IMESSignature handleForceGraphTriggerSignature(IMESS88Equipment eqEntity, IESignatureExecutor signatureExecutor, boolean allEntities) {
	IMESSignature signature = null;
	IMESRtUnitProcedure rtuProc = null;
	
	// Both flags must be false to take this path; an identified or bound entity is looked up for a
	// unit procedure below.
	if (!eqEntity.isIdentified() && !eqEntity.isBound()) {
	    // in this case no unit procedure is available
	    signature = signatureExecutor.save();
	} else {
	    rtuProc = S88EquipmentExceptionRecordingHelper.getRtUnitProcedure(eqEntity);
	    // Binding context may still lack a runtime unit procedure; the signature is then saved
	    // directly, as for an unbound entity.
	    if (rtuProc == null) {
		LOGGER.debug("No runtime unit procedure in binding context of entity " + eqEntity.getIdentifier());
		signature = signatureExecutor.save();
	    } else {
		signature = S88EquipmentExceptionRecordingHelper.addForceTriggerReadOnlyEntityExceptionRecord(eqEntity, rtuProc, signatureExecutor, allEntities)
			.getESignature();
	    }
	}

	return signature;
    }
    
    /**
     * Forces one trigger inside a transaction with no runtime entity. Even without an executor,
     * the administrative-action message is still written to the logbook, only with a null
     * signature.
     */
    @Transactional
    public IS88StatusGraphFireTriggerResult forceGraphTrigger(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IESignatureExecutor signatureExecutor)
	    throws MESFireStatusGraphTriggerFailedException {
	IMESSignature signature = null;
	
	if (signatureExecutor != null) {
	    signature = handleForceGraphTriggerSignature(eqEntity, signatureExecutor, false);
	}
	
	IRuntimeEntity rtEntity = null;

	return fireGraphUserTrigger(eqEntity, purpose, triggerIdentifier, rtEntity, createAdditionalLogbookData(signature));
    }

    @Override
    public IS88StatusGraphFireTriggerResult fireGraphTrigger(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IMESSignature signature)
	    throws MESFireStatusGraphTriggerFailedException {
	return fireGraphTrigger(eqEntity, purpose, triggerIdentifier, null, signature);
    }
    
    /**
     * Group firing by graph identifier with a plain signature; the template check covers the
     * entity the caller passed, and the support object walks its group.
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphUserTriggerOnGroup(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature)
            throws MESFireStatusGraphTriggersFailedException {
	checkForTemplateEntity(eqEntity);
	
	return new S88StatusGraphFireTriggerSupport(rtEntity, signature).fireGraphUserTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier);
    }

    /**
     * Runs the whole group firing in one transaction, so it commits or rolls back as a unit,
     * depending on how the interceptor applies the annotation.
     */
    @Override
    @Transactional
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature)
            throws MESFireStatusGraphTriggersFailedException {
	return fireGraphUserTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier, rtEntity, signature);
    }

    /**
     * Same as the previous overload without a runtime entity.
     */
    @Override
    @Transactional
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IMESSignature signature)
            throws MESFireStatusGraphTriggersFailedException {
	return fireGraphUserTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier, null, signature);
    }

    /**
     * Group firing by purpose with a plain signature. The overload below differs only in taking
     * full logbook data, which the extended and forced variants need.
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphUserTriggerOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature) throws MESFireStatusGraphTriggersFailedException {
	checkForTemplateEntity(eqEntity);
	
	return new S88StatusGraphFireTriggerSupport(rtEntity, signature).fireGraphUserTriggerOnGroup(eqEntity, purpose, triggerIdentifier);
    }

    /**
     * Transactional purpose-based group firing with optional runtime context.
     */
    @Override
    @Transactional
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature)
            throws MESFireStatusGraphTriggersFailedException {
	return fireGraphUserTriggerOnGroup(eqEntity, purpose, triggerIdentifier, rtEntity, signature);
    }

    /**
     * Delegates to the public overload above, not to the private helper, with a null runtime
     * entity.
     */
    @Override
    @Transactional
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IMESSignature signature)
            throws MESFireStatusGraphTriggersFailedException {
	return fireGraphTriggerOnGroup(eqEntity, purpose, triggerIdentifier, null, signature);
    }
    
    /**
     * Used by the extended-logbook and forced group paths; the logbook data is passed unchanged to
     * the support object.
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphUserTriggerOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity, final AdditionalLogbookData additionalLogbookData) throws MESFireStatusGraphTriggersFailedException {
	checkForTemplateEntity(eqEntity);
	
	return new S88StatusGraphFireTriggerSupport(rtEntity, additionalLogbookData).fireGraphUserTriggerOnGroup(eqEntity, purpose, triggerIdentifier);
    }

    @Override
    @Transactional
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroupExtendedLogbook(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity, final AdditionalLogbookData additionalLogbookData) throws MESFireStatusGraphTriggersFailedException {
	return fireGraphUserTriggerOnGroup(eqEntity, purpose, triggerIdentifier, rtEntity, additionalLogbookData);
    }

    /**
     * Forced group variant: the signature is handled with the all-entities flag set to true, and
     * the administrative-action logbook data goes to the group firing.
     */
    @Transactional
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> forceGraphTriggerOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IESignatureExecutor signatureExecutor)
	    throws MESFireStatusGraphTriggersFailedException {
	IMESSignature signature = null;
	
	if (signatureExecutor != null) {
	    signature = handleForceGraphTriggerSignature(eqEntity, signatureExecutor, true);
	}
	
	IRuntimeEntity rtEntity = null;
	
	return fireGraphUserTriggerOnGroup(eqEntity, purpose, triggerIdentifier, rtEntity, createAdditionalLogbookData(signature));
    }
    
    /**
     * Fires the trigger on every graph assignment of the entity and returns one pair per
     * assignment, as produced by the support object.
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphUserTriggerOnAllGraphs(IMESS88Equipment eqEntity, String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature)
            throws MESFireStatusGraphTriggersFailedException {
	checkForTemplateEntity(eqEntity);
	
	return new S88StatusGraphFireTriggerSupport(rtEntity, signature).fireGraphUserTriggerOnAllGraphs(eqEntity, triggerIdentifier);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnAllGraphs(IMESS88Equipment eqEntity, String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature)
            throws MESFireStatusGraphTriggersFailedException {
	return fireGraphUserTriggerOnAllGraphs(eqEntity, triggerIdentifier, rtEntity, signature);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnAllGraphs(IMESS88Equipment eqEntity, String triggerIdentifier, IMESSignature signature)
            throws MESFireStatusGraphTriggersFailedException {
	return fireGraphUserTriggerOnAllGraphs(eqEntity, triggerIdentifier, null, signature);
    }

    /**
     * Dry run of a single trigger by graph identifier. It resolves the assignment the same way as
     * real firing and returns the result the support object computes.
     */
    private IS88StatusGraphFireTriggerResult simulateFireGraphUserTrigger(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IRuntimeEntity rtEntity,
	    IMESSignature signature) {
	checkForTemplateEntity(eqEntity);
	
	IMESS88StatusGraphAssignment graphAssignment = getGraphAssignment(eqEntity, graphIdentifier);
	return new S88StatusGraphFireTriggerSupport(rtEntity, signature).simulateFireGraphUserTrigger(graphAssignment, triggerIdentifier);
    }

    @Override
    public IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IRuntimeEntity rtEntity,
	    IMESSignature signature) {
	return simulateFireGraphUserTrigger(eqEntity, graphIdentifier, triggerIdentifier, rtEntity, signature);
    }

    @Override
    public IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(IMESS88Equipment eqEntity, String graphIdentifier, String triggerIdentifier, IMESSignature signature) {
	return simulateFireGraphUserTrigger(eqEntity, graphIdentifier, triggerIdentifier, null, signature);
    }
    
    /**
     * Purpose-based dry run; a missing graph throws, as in real firing.
     */
    private IS88StatusGraphFireTriggerResult simulateFireGraphUserTrigger(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity,
	    IMESSignature signature) {
	IMESS88StatusGraphAssignment graphAssignment = getGraphAssignment(eqEntity, purpose);
	return new S88StatusGraphFireTriggerSupport(rtEntity, signature).simulateFireGraphUserTrigger(graphAssignment, triggerIdentifier);
    }

    @Override
    public IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IRuntimeEntity rtEntity,
	    IMESSignature signature) {
	return simulateFireGraphUserTrigger(eqEntity, purpose, triggerIdentifier, rtEntity, signature);
    }

    @Override
    public IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier, IMESSignature signature) {
	return simulateFireGraphUserTrigger(eqEntity, purpose, triggerIdentifier, null, signature);
    }
    
    /**
     * Group dry run by graph identifier; the template check covers the entity passed in.
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphUserTriggerOnGroup(IMESS88Equipment eqEntity, String graphIdentifier,
	    String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature) {
	checkForTemplateEntity(eqEntity);
	
	return new S88StatusGraphFireTriggerSupport(rtEntity, signature).simulateFireGraphUserTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(IMESS88Equipment eqEntity, String graphIdentifier,
	    String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature) throws MESFireStatusGraphTriggersFailedException {
	return simulateFireGraphUserTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier, rtEntity, signature);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(IMESS88Equipment eqEntity, String graphIdentifier,
	    String triggerIdentifier, IMESSignature signature) throws MESFireStatusGraphTriggersFailedException {
	// Delegates to the public five-argument overload with a null runtime entity.
	return simulateFireGraphTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier, null, signature);
    }
    
    
    /**
     * Purpose-based group dry run handled entirely by the support object.
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphUserTriggerOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose,
	    String triggerIdentifier, IRuntimeEntity rtEntity, IMESSignature signature) {
	return new S88StatusGraphFireTriggerSupport(rtEntity, signature).simulateFireGraphUserTriggerOnGroup(eqEntity, purpose, triggerIdentifier);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier,
	    IRuntimeEntity rtEntity, IMESSignature signature) throws MESFireStatusGraphTriggersFailedException {
	return simulateFireGraphUserTriggerOnGroup(eqEntity, purpose, triggerIdentifier, rtEntity, signature);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose, String triggerIdentifier,
	    IMESSignature signature) throws MESFireStatusGraphTriggersFailedException {
	return simulateFireGraphTriggerOnGroup(eqEntity, purpose, triggerIdentifier, null, signature);
    }
    
    /**
     * Dry run across all graphs of one entity after the template check.
     */
    private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphUserTriggerOnAllGraphs(IMESS88Equipment eqEntity, String triggerIdentifier, IRuntimeEntity rtEntity,
	    IMESSignature signature) {
	checkForTemplateEntity(eqEntity);
	
	return new S88StatusGraphFireTriggerSupport(rtEntity, signature).simulateFireGraphUserTriggerOnAllGraphs(eqEntity, triggerIdentifier);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnAllGraphs(IMESS88Equipment eqEntity, String triggerIdentifier,
	    IRuntimeEntity rtEntity, IMESSignature signature) {
	return simulateFireGraphUserTriggerOnAllGraphs(eqEntity, triggerIdentifier, rtEntity, signature);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnAllGraphs(IMESS88Equipment eqEntity, String triggerIdentifier,
	    IMESSignature signature) {
	return simulateFireGraphUserTriggerOnAllGraphs(eqEntity, triggerIdentifier, null, signature);
    }

    /**
     * Sets a graph directly to the named state without firing a trigger. The assignment must
     * exist, and the runtime entity and signature are passed to the force-change support.
     */
    @Override
    public void forceGraphStatus(IMESS88Equipment eqEntity, String graphIdentifier, String forcedStateIdentifier, IRuntimeEntity rtEntity, IMESSignature signature) {
	checkForTemplateEntity(eqEntity);
	
	IMESS88StatusGraphAssignment graphAssignment = getGraphAssignment(eqEntity, graphIdentifier);
	new S88StatusGraphForceStateChangeSupport().forceGraphStatus(graphAssignment, rtEntity, forcedStateIdentifier, signature);
    }

    @Override
    public void forceGraphStatus(IMESS88Equipment eqEntity, String graphIdentifier, String forcedStateIdentifier, IMESSignature signature) {
	forceGraphStatus(eqEntity, graphIdentifier, forcedStateIdentifier, null, signature);
    }

    /**
     * Reports whether the entity's graphs are expired, according to the expiration support; it
     * fires nothing.
     */
    @Override
    public boolean checkExpiryOnAllGraphs(IMESS88Equipment eqEntity) {
	return new S88StatusGraphExpirationSupport().checkExpiryOnAllGraphs(eqEntity);
    }

    /**
     * A new support object is created per call; no expiry state is kept between calls in this
     * class.
     */
    private boolean checkExpiry(IMESS88StatusGraphAssignment graphAssignment) {
	return new S88StatusGraphExpirationSupport().checkExpiry(graphAssignment);
    }
    
    @Override
    public boolean checkExpiry(IMESS88Equipment eqEntity, String graphIdentifier) {
	return checkExpiry(getGraphAssignment(eqEntity, graphIdentifier));
    }

    @Override
    public boolean checkExpiry(IMESS88Equipment eqEntity, IMESChoiceElement purpose) {
	return checkExpiry(getGraphAssignment(eqEntity, purpose));
    }

    /**
     * Checks every group member that has at least one graph assignment and stops at the first one
     * that fails. Members without graphs are skipped, and if no member has any graph the result is
     * false. Example: for members without graphs, passing, failing, the result is false at the
     * third; for members without graphs and passing, it is true.
     */
    @Override
    public boolean checkExpiryOnAllGraphsOnGroup(IMESS88Equipment eqEntity) {
	boolean graphFound = false;
	for (IMESS88Equipment element : eqEntity.getGroup()) {
	    if (!element.getStatusGraphAssignments().isEmpty()) {
		graphFound = true;
		if (!checkExpiryOnAllGraphs(element))
		    return false;
	    }
	}
	return graphFound;
    }

    /**
     * Checks the named graph on each group member that has it and returns false at the first
     * failing member. Unlike the all-graphs version, finding the graph on no member throws instead
     * of returning false.
     */
    @Override
    public boolean checkExpiryOnGroup(IMESS88Equipment eqEntity, String graphIdentifier) {
	boolean graphFound = false;
	for (IMESS88Equipment entity : eqEntity.getGroup()) {
	    IMESS88StatusGraphAssignment assignment = entity.getStatusGraphAssignment(graphIdentifier);
	    if ((assignment != null)) {
		graphFound = true;
		// The graph is looked up again by identifier inside checkExpiry; the null test above
		// guarantees that lookup will not throw.
		if (!checkExpiry(entity, graphIdentifier))
		    return false;
	    }
	}
	if (!graphFound)
	    throw new MESRuntimeException("The graph with identifier: " + graphIdentifier + " does not exist on any entity of the group.");
	return true;
    }

    /**
     * Purpose-keyed version with the same rules: members without the graph are skipped, the first
     * failure returns false, and no match at all throws.
     */
    @Override
    public boolean checkExpiryOnGroup(IMESS88Equipment eqEntity, IMESChoiceElement purpose) {
	boolean graphFound = false;
	for (IMESS88Equipment entity : eqEntity.getGroup()) {
	    IMESS88StatusGraphAssignment assignment = entity.getStatusGraphAssignment(purpose);
	    if ((assignment != null)) {
		graphFound = true;
		if (!checkExpiry(entity, purpose))
		    return false;
	    }
	}
	if (!graphFound)
	    throw new MESRuntimeException("The graph with purpose: " + purpose + " does not exist on any entity of the group.");
	return true;
    }

    /**
     * Convenience overload with no runtime entity.
     */
    @Override
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphs(IMESS88Equipment eqEntity) {
	return updateExpiryOnAllGraphs(eqEntity, null);
    }

    /**
     * Updates expiry on every graph of the entity. The returned map is used by the background pass
     * as the set of failed trigger results, so an empty map counts as complete success.
     */
    @Override
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphs(IMESS88Equipment eqEntity, IRuntimeEntity rtEntity) {
	checkForTemplateEntity(eqEntity);
	
	return new S88StatusGraphExpirationSupport(rtEntity).updateExpiryOnAllGraphs(eqEntity);
    }

    @Override
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphsOnGroup(IMESS88Equipment eqEntity) {
	return updateExpiryOnAllGraphsOnGroup(eqEntity, null);
    }

    /**
     * Runs the expiry update on each group member and merges the per-member maps into one. The
     * template check applies to the entity passed in.
     */
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphsOnGroup(IMESS88Equipment eqEntity, IRuntimeEntity rtEntity) {
	checkForTemplateEntity(eqEntity);
	
	Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> result = new ArrayMap();
	for (IMESS88Equipment entity : eqEntity.getGroup()) {
	    result.putAll(new S88StatusGraphExpirationSupport(rtEntity).updateExpiryOnAllGraphs(entity));
	}
	return result;
    }
    
    /**
     * Re-parents a child inside a transaction. A null child is ignored, and a null parent removes
     * the child from its current parent.
     */
    @Override
    @Transactional
    public void changeParentOfChildEntity(IMESS88Equipment childEntity, IMESS88Equipment parentEntity, IMESRtPhase rtPhase) throws DatasweepException {
	if (childEntity == null) {
	    // do nothing
	    return;
	}

	checkForTemplateEntity(childEntity);
	checkForTemplateEntity(parentEntity);
	
	// The old parent must be read before the change; it is the only source for the removal logbook
	// entry written when the new parent is null.
	IMESS88Equipment oldParentEntity = childEntity.getParentEntity();
	
	// The variant without logbook is used because both entries, child side and parent side, are
	// written explicitly just after.
	childEntity.setParentEntityWithoutLogbook(parentEntity);

	createLogbookEntriesForChangeOfParentRelationship(childEntity, oldParentEntity, parentEntity, rtPhase);

	// The child is saved last, after the logbook entries are written.
	childEntity.save();
    }

    /**
     * Writes two grouping entries, one on the child and one on the parent that gained or lost it,
     * so the change is visible from both entities' logbooks.
     */
    private void createLogbookEntriesForChangeOfParentRelationship(IMESS88Equipment childEntity, IMESS88Equipment oldParentEntity, IMESS88Equipment newParentEntity, IMESRtPhase rtPhase) {
	createLogbookEntryForChild(childEntity, oldParentEntity, newParentEntity, rtPhase);
	createLogbookEntryForParent(childEntity, oldParentEntity, newParentEntity, rtPhase);
    }

    /**
     * Child perspective: an added entry naming the new parent, or a removed entry naming the old
     * parent when the new one is null.
     */
    private void createLogbookEntryForChild(IMESS88Equipment childEntity, IMESS88Equipment oldParentEntity, IMESS88Equipment newParentEntity, IMESRtPhase rtPhase) {
	final IS88EquipmentLogbookService mesS88EquipmentLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
	if (newParentEntity != null) {
	    mesS88EquipmentLogbookService.writeLogbookEntryOfCategoryGrouping(childEntity, EqmGroupingLogbookContext.createForChildAddedChildPerspective(newParentEntity, false), rtPhase);
	} else {
	    mesS88EquipmentLogbookService.writeLogbookEntryOfCategoryGrouping(childEntity, EqmGroupingLogbookContext.createForChildRemovedChildPerspective(oldParentEntity, false), rtPhase);
	}
    }

    /**
     * Parent perspective: the entry goes to the new parent on add and to the old parent on
     * removal.
     */
    private void createLogbookEntryForParent(IMESS88Equipment childEntity, IMESS88Equipment oldParentEntity, IMESS88Equipment newParentEntity, IMESRtPhase rtPhase) {
	final IS88EquipmentLogbookService mesS88EquipmentLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
	if (newParentEntity != null) {
	    mesS88EquipmentLogbookService.writeLogbookEntryOfCategoryGrouping(newParentEntity, EqmGroupingLogbookContext.createForChildAddedParentPerspective(childEntity, false), rtPhase);
	} else {
	    mesS88EquipmentLogbookService.writeLogbookEntryOfCategoryGrouping(oldParentEntity, EqmGroupingLogbookContext.createForChildRemovedParentPerspective(childEntity, false), rtPhase);
	}
    }

    /**
     * Detaches entities from a group and, unless the binding is kept, releases the detached ones.
     * Both Boolean flags are unboxed, so they must be non-null.
     */
    @Transactional
    public List<IMESS88Equipment> separateGroup(IMESS88Equipment rootEntity, IMESS88Equipment childEntity, IMESRtPhase rtPhase, Boolean allChildren, Boolean keepEquipmentBinding)
	    throws MESReleaseGroupException, DatasweepException {

	checkForTemplateEntity(rootEntity);
	checkForTemplateEntity(childEntity);

	if (rootEntity == null) {
	    throw new MESRuntimeException("No root entity defined");
	}
	// Only a root entity may be separated from; asking with a non-root throws.
	if (!rootEntity.isRootEntity()) {
	    throw new MESRuntimeException(rootEntity.getIdentifier() + " is not a root entity");
	}

	List<IMESS88Equipment> separateEquipments = new ArrayList<IMESS88Equipment>();
	// Identifier of the entity the separation starts from, which is the root or the given child,
	// passed on to the release step.
	String rootEntityRelatedIdentifier = "";

	if (childEntity == null) {
	    rootEntityRelatedIdentifier = rootEntity.getIdentifier();
	    // Without a child, allChildren=true detaches only the direct children, each keeping its
	    // own subtree below it, whereas false detaches every descendant individually.
	    if (allChildren) {
		separateEquipments = rootEntity.getChildren();
	    } else {
		separateEquipments = rootEntity.getDescendants();
	    }
	} else if (childEntity.equals(rootEntity) || !childEntity.getRootEntity().equals(rootEntity)) {
	    throw new MESRuntimeException(childEntity.getIdentifier() + " is not a child of root entity " + rootEntity.getIdentifier());
	} else {
	    rootEntityRelatedIdentifier = childEntity.getIdentifier();
	    // With a child, allChildren=true detaches just that child with its subtree, whereas false
	    // detaches each member of the child's group.
	    if (allChildren) {
		separateEquipments.add(childEntity);
	    } else {
		separateEquipments = childEntity.getGroup();
	    }
	}
	
	// The loop runs over its own copy of the list of entities to detach.
	List<IMESS88Equipment> groupEntitiesToRemove = new ArrayList<IMESS88Equipment>(separateEquipments);
	List<IMESS88Equipment> separatedEquipmentEntities = new ArrayList<IMESS88Equipment>();
	for (IMESS88Equipment equipmentEntity : groupEntitiesToRemove) {
	    changeParentOfChildEntity(equipmentEntity, null, rtPhase);
	    separatedEquipmentEntities.add(equipmentEntity);
	    // When subtrees move whole, their descendants are added to the result so that they are
	    // released too, even though their parent links are not changed.
	    if (allChildren) {
		separatedEquipmentEntities.addAll(equipmentEntity.getDescendants());
	    }
	}
	// Release happens only after every parent link is cut, so the release step sees the final
	// grouping.
	if (!keepEquipmentBinding) {
	    releaseExcSeparatedEntitiesOfGroup(rootEntityRelatedIdentifier, separatedEquipmentEntities, rtPhase);
	}
	return separatedEquipmentEntities;
    }
    
    /**
     * Creates the requested number of persistent entities from the template. A count of zero or
     * less returns an empty list.
     */
    @Override
    public List<IMESS88Equipment> generateEntitiesFromTemplate(IS88TemplateEntity templateEntity, long numberOfGeneratedEntities, boolean useTemplateData)
	    throws MESS88TemplateEntityArchivedException {

	final IS88EquipmentService mesS88EquipmentService = ServiceFactory.getService(IS88EquipmentService.class);
	List<IMESS88Equipment> generatedEntities = new ArrayList<IMESS88Equipment>();

	for (int i = 0; i < numberOfGeneratedEntities; i++) {
	    try {
		// A runtime failure stops the loop. For example, if 5 are requested and the third fails,
		// the two already created are returned and the failure is only logged.
		generatedEntities.add(mesS88EquipmentService.createPersistentEquipmentFromTemplateEntity(templateEntity, useTemplateData));
	    } catch (MESRuntimeException e) {
		LOGGER.error(e.getLocalizedMessage(), e);
		break; // stop at the first failure and return the entities created so far
	    }
	}
	return generatedEntities;
    }
    
    /**
     * Creates entities from a sublot's material and consumes the base sublot per entity. Checks
     * and signatures run first, then the template is found through the sublot's part and the
     * quantity is checked. Each entity is then created and consumed in its own transaction, and
     * the sublot is deleted once it is used up.
     */
    @Transactional
    public IEquipmentEntityGenerationFromMaterialResult generateEntitiesFromMaterialWithImmediateConsumptionOfBaseSublot(Sublot sublot, long numOfEntities,
	    MeasuredValue unitsToConsumeInBaseUnitsPerEntity, IIdentificationCheckSuite checkSuite, IESignatureExecutor signaturesExecutor, TransactionSubtype transactionSubtype,
	    boolean automaticallyCorrectInventory, IMESRtPhase rtPhase)
	    throws MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException, MESS88TemplateEntityArchivedException {

	List<IMESS88Equipment> generatedEqEntities = new ArrayList<IMESS88Equipment>();

	// A non-null issue ends the call before any entity is created or any quantity changes.
	IssueType issueType = handleSublotChecks(sublot, checkSuite, signaturesExecutor);
	if (issueType != null) {
	    return new EquipmentEntityGenerationFromMaterialResult(checkSuite, issueType);
	}
	
	IS88TemplateEntity templateEntity = getTemplateEntity(sublot);
	// No template is linked to the sublot's part, so nothing can be generated.
	if (templateEntity == null) {
	    return new EquipmentEntityGenerationFromMaterialResult(checkSuite, IssueType.TEMPLATE_ENTITY_NOT_FOUND);
	}
	
	// Total demand is per-entity units times the count, converted into the sublot's unit through
	// the part. Example: 4 entities at 2 kg each give 8 kg, which becomes 8000 g if the sublot is
	// kept in grams.
	MeasuredValue unitsToConsumeTotal = MeasuredValueUtilities.multiply(unitsToConsumeInBaseUnitsPerEntity, BigDecimal.valueOf(numOfEntities));
	IMeasuredValue unitsToConsumeTotalBaseUoM = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(sublot.getPart(), unitsToConsumeTotal, sublot.getQuantity().getUnitOfMeasure());

	// compare returning -1 means the sublot holds less than the total demand.
	if (MeasuredValueUtilities.compare(sublot.getQuantity(), unitsToConsumeTotalBaseUoM) == -1) {    
	    if (automaticallyCorrectInventory) {
		// Inventory correction raises the sublot to exactly the total demand before consumption
		// starts, so the per-entity consumptions below can succeed.
		SUBLOT_SERVICE.changeSublotQuantity(sublot, (MeasuredValue) unitsToConsumeTotalBaseUoM, null);
	    } else {
		// Entity generation will fail
		return new EquipmentEntityGenerationFromMaterialResult(checkSuite, IssueType.NOT_ENOUGH_QUANTITY_AVAILABLE);
	    }
	}

	// One history context with the caller's subtype is shared by every consumption and by the
	// final deletion.
	TransactionHistoryContext thContext = new TransactionHistoryContext();
	thContext.setTransactionHistorySubtype(transactionSubtype);
	
	List<IMESS88Equipment> allGeneratedEntities = new ArrayList<IMESS88Equipment>();
	IssueType firstIssue = null;
	// The loop keeps going after an issue and only the first issue is reported; entities from
	// successful iterations are still returned alongside it.
	for (int entitiesGenerated = 0; entitiesGenerated < numOfEntities; entitiesGenerated++) {
	    IssueType issue = generateEntityAndConsumeBaseSublotInTransaction(sublot, unitsToConsumeInBaseUnitsPerEntity, 
		    templateEntity, thContext, allGeneratedEntities, rtPhase);
	    if (firstIssue == null && issue != null) {
		firstIssue = issue;
	    }
	}
	generatedEqEntities.addAll(allGeneratedEntities);
	
	// Deletes the sublot only if consumption has brought its quantity to null or zero.
	deleteBaseSublotIfPossible(sublot, thContext);

	return new EquipmentEntityGenerationFromMaterialResult(generatedEqEntities, checkSuite, firstIssue);
    }
    
    /**
     * Errors fail the checks outright. Exceptions without errors fail only when no signature
     * executor is present; otherwise they go to signature handling.
     */
    private IssueType handleSublotChecks(Sublot sublot, IIdentificationCheckSuite checkSuite, IESignatureExecutor signaturesExecutor) {
	if (checkSuite != null) {
	    performSublotChecks(sublot, checkSuite);
	    if (checkSuite.hasErrors() || (checkSuite.hasExceptionsButNoErrors() && signaturesExecutor == null)) {
		return IssueType.CHECKS_NOT_SUCCESSFUL;
	    }
	}
	return handleSignaturesForExceptions(checkSuite, signaturesExecutor, sublot);
    }
    
    /**
     * The checks run against the sublot alone, with no order step input.
     */
    private IIdentificationCheckSuite performSublotChecks(Sublot sublot, IIdentificationCheckSuite checkSuite) {
	ExecuteCheckParameter ecp = new ExecuteCheckParameter(sublot, (OrderStepInput) null);
	checkSuite.executeCheck(ecp);
	return checkSuite;
    }
    
    /**
     * Returns null when there is no check suite or no exception. Otherwise the infos in the saved
     * signatures are removed from the suite's exception collection, and any exception left over is
     * reported as unsigned.
     */
    private IssueType handleSignaturesForExceptions(IIdentificationCheckSuite checkSuite, IESignatureExecutor signaturesExecutor, Sublot sublot) {
	if (checkSuite == null) {
	    return null;
	}
	
	Collection<?> exceptions = checkSuite.getExceptionList();
	if (exceptions.isEmpty()) {
	    return null;
	}
	
	if (signaturesExecutor != null) {
	    // The sublot is added as context before saving, so the saved signatures refer to it.
	    signaturesExecutor.addContext(sublot);
	    exceptions.removeAll(signaturesExecutor.save().getInfos());
	}
	
	if (!exceptions.isEmpty()) {
	    return IssueType.NOT_ALL_CHECK_SUITE_EXCEPTIONS_SIGNED;
	}
	
	return null;
    }
    
    /**
     * The template is refreshed before use, so generation works from its current stored data.
     */
    private IS88TemplateEntity getTemplateEntity(Sublot sublot) {
	IS88EquipmentService eqS = ServiceFactory.getService( IS88EquipmentService.class );
	IS88TemplateEntity templateEntity = eqS.getTemplateEntityForPart(sublot.getPart());

	if (templateEntity != null) {
	    templateEntity.refresh();
	}
	return templateEntity;
    }
    
    /**
     * Generates one entity and consumes its share of the sublot as a single transaction unit. The
     * return value is null on success or an issue when no entity could be created.
     */
    private IssueType generateEntityAndConsumeBaseSublotInTransaction(Sublot sublot, MeasuredValue unitsToConsumeInBaseUnitsPerEntity, IS88TemplateEntity templateEntity,
	    TransactionHistoryContext thContext, List<IMESS88Equipment> allGeneratedEntities, IMESRtPhase rtPhase)
		    throws MESS88TemplateEntityArchivedException, MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESSublotOperationNotAllowedException {
	
	Callable<IssueType> callable = new Callable<IssueType>() {
	    public IssueType call() throws DatasweepException, MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException,
		    MESSublotOperationNotAllowedException, MESS88TemplateEntityArchivedException {
		
		// Generate an entity
		List<IMESS88Equipment> generatedEntities = generateEntitiesFromTemplate(templateEntity, 1, true);
		// generateEntitiesFromTemplate returns an empty list when creation fails, and that failure
		// becomes an issue instead of an exception.
		if (generatedEntities.isEmpty()) {
		    return IssueType.NOT_ALL_ENTITIES_GENERATED;
		}
		
		// Consume base sublot quantity for entity
		try {
		    // Consumption is per entity, so a sublot raised to 8 kg and used by 4 entities loses 2
		    // kg in each of four transactions.
		    SUBLOT_SERVICE.consumeSublot(sublot, unitsToConsumeInBaseUnitsPerEntity, false, null, thContext);
		} catch (MESQuantityExceedsAllowedVariationException e) {
		    // Should never happen, inventory has been corrected/checked before
		    LOGGER.warn("unexpected exception thrown:", e);
		}
		
		IMESS88Equipment generatedEntity = generatedEntities.get(0);
		// The base sublot property is written only after consumption succeeds, and the entity is
		// collected only after that.
		setBaseSublotForGeneratedEntity(sublot, generatedEntity, rtPhase);
		allGeneratedEntities.add(generatedEntity);
		return null;
	    }
	};
	try {
	    // Checked exceptions declared by this method are rethrown unchanged; any other exception,
	    // runtime exceptions included, is wrapped in a new runtime exception.
	    return TransactionInterceptor.callInTransactionImpl(callable);
	} catch (MESS88TemplateEntityArchivedException | MESIncompatibleUoMException | MESQuantityMustNotBeNegativeException | MESSublotOperationNotAllowedException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new MESRuntimeException(ex);
	}    
    }
    
    /**
     * Stores the sublot name in the first property with the base-sublot purpose and logs the
     * change. The generated entity must have such a property, because get(0) on an empty list
     * throws.
     */
    private void setBaseSublotForGeneratedEntity(Sublot sublot, IMESS88Equipment generatedEntity, IMESRtPhase rtPhase) {
	IMESEquipmentProperty boundSublotProperty = (IMESEquipmentProperty) generatedEntity
		.getPropertiesOfTechnicalPropertyTypeByPurpose(S88EquipmentPropertyTypePurpose.BASE_SUBLOT.getChoiceElement()).get(0);
	// The old value is read before overwriting it, because the logbook entry records both old and
	// new names.
	String oldBoundSublotName = boundSublotProperty.getStringValue();
	String newBoundSublotName = sublot.getName();
	// do the update
	boundSublotProperty.setStringValue(newBoundSublotName);
	try {
	    boundSublotProperty.save();
	} catch (DatasweepException e) {
	    throw new MESRuntimeException(e);
	}
	writeLogbookEntryForRuntimePropertyUpdate(generatedEntity, boundSublotProperty, oldBoundSublotName, newBoundSublotName, rtPhase);
    }
    
    /**
     * Writes a property-value-update logbook entry for the attribute "value" with old and new
     * strings, tied to the runtime phase, which may be null.
     */
    private void writeLogbookEntryForRuntimePropertyUpdate(IMESS88Equipment entity, IMESEquipmentProperty<?> runtimeProperty,
	    String oldValueAsString, String newValueAsString, IMESRtPhase rtPhase) {
	
	EqmRuntimePropertyChangeLogbookContext data = EqmRuntimePropertyChangeLogbookContext
		.createForPropertyValueChangeDuringExecution(runtimeProperty, "value", oldValueAsString, newValueAsString);
	final IS88EquipmentLogbookService mesS88EquipmentLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
	mesS88EquipmentLogbookService.writeLogbookEntryOfCategoryPropertyValueUpdate(entity, rtPhase, data, null);
    }
    
    /**
     * Same pattern as the base sublot, for the property with the current-sublot purpose, which
     * receives the sublot split off for this entity.
     */
    private void setCurrentSublotForGeneratedEntity(IMESS88Equipment generatedEntity, Sublot splittedSublot,
	    IMESRtPhase rtPhase) {
	IMESEquipmentProperty boundSublotProperty = (IMESEquipmentProperty) generatedEntity
		.getPropertiesOfTechnicalPropertyTypeByPurpose(S88EquipmentPropertyTypePurpose.CURRENT_SUBLOT.getChoiceElement()).get(0);
	String oldBoundSublotName = boundSublotProperty.getStringValue();
	String newBoundSublotName = splittedSublot.getName();
	// do the update
	boundSublotProperty.setStringValue(newBoundSublotName);
	try {
	    boundSublotProperty.save();
	} catch (DatasweepException e) {
	    throw new MESRuntimeException(e);
	}
	writeLogbookEntryForRuntimePropertyUpdate(generatedEntity, boundSublotProperty, oldBoundSublotName, newBoundSublotName, rtPhase);
    }
    
    /**
     * Deletion failures are only logged at debug level and are not passed on to the caller.
     */
    private void deleteBaseSublotIfPossible(Sublot sublot, TransactionHistoryContext thContext) {
	// Check if quantity is used up
	if (MeasuredValueUtilities.isNullOrZero(sublot.getQuantity())) {
	    try {
		// delete and write transaction history
		SUBLOT_SERVICE.deleteSublotLogically(sublot, thContext);
	    } catch (MESQuantityExceedsAllowedVariationException e) {
		// Should never happen
		LOGGER.debug("deletion of base sublot " + sublot.getName() + " failed");
	    }
	}
    }

    /**
     * Works like the consuming variant, except that each entity gets its share as a new sublot
     * split off the base one. Each entity records the base sublot and its split sublot.
     */
    @Transactional
    public IEquipmentEntityGenerationFromMaterialResult generateEntitiesFromMaterialWithSplitOfBaseSublot(Sublot sublot, long numOfEntities,
	    MeasuredValue unitsToSplitInBaseUnitsPerEntity, IIdentificationCheckSuite checkSuite, IESignatureExecutor signaturesExecutor, TransactionSubtype transactionSubtype,
	    boolean automaticallyCorrectInventory, IMESRtPhase rtPhase)
	    throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException, MESQuantityMustNotBeNegativeException, MESQuantityExceedsAvailableQuantityException,
	    MESSublotSplitPreconditionException, MESS88TemplateEntityArchivedException {

	List<IMESS88Equipment> generatedEqEntities = new ArrayList<IMESS88Equipment>();

	IssueType issueType = handleSublotChecks(sublot, checkSuite, signaturesExecutor);
	if (issueType != null) {
	    return new EquipmentEntityGenerationFromMaterialResult(checkSuite, issueType);
	}
	
	IS88TemplateEntity templateEntity = getTemplateEntity(sublot);
	if (templateEntity == null) {
	    return new EquipmentEntityGenerationFromMaterialResult(checkSuite, IssueType.TEMPLATE_ENTITY_NOT_FOUND);
	}
	
	// Same total-demand calculation as the consuming path: per-entity units times count, converted
	// into the sublot's unit.
	MeasuredValue unitsToSplitTotal = MeasuredValueUtilities.multiply(unitsToSplitInBaseUnitsPerEntity, BigDecimal.valueOf(numOfEntities));
	IMeasuredValue unitsToSplitTotalBaseUoM = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(sublot.getPart(), unitsToSplitTotal, sublot.getQuantity().getUnitOfMeasure());

	if (MeasuredValueUtilities.compare(sublot.getQuantity(), unitsToSplitTotalBaseUoM) == -1) {    
	    if (automaticallyCorrectInventory) {
		SUBLOT_SERVICE.changeSublotQuantity(sublot, (MeasuredValue) unitsToSplitTotalBaseUoM, null);
	    } else {
		// Entity generation will fail
		return new EquipmentEntityGenerationFromMaterialResult(checkSuite, IssueType.NOT_ENOUGH_QUANTITY_AVAILABLE);
	    }
	}

	TransactionHistoryContext thContext = new TransactionHistoryContext();
	thContext.setTransactionHistorySubtype(transactionSubtype);
	
	List<IMESS88Equipment> allGeneratedEntities = new ArrayList<IMESS88Equipment>();
	IssueType firstIssue = null;
	for (int entitiesGenerated = 0; entitiesGenerated < numOfEntities; entitiesGenerated++) {
	    IssueType issue = generateEntityAndSplitBaseSublotInTransaction(sublot, unitsToSplitInBaseUnitsPerEntity, 
		    templateEntity, thContext, allGeneratedEntities, rtPhase);
	    if (firstIssue == null && issue != null) {
		firstIssue = issue;
	    }
	}
	generatedEqEntities.addAll(allGeneratedEntities);
	
	deleteBaseSublotIfPossible(sublot, thContext);

	return new EquipmentEntityGenerationFromMaterialResult(generatedEqEntities, checkSuite, firstIssue);
    }
    
    /**
     * Creates one entity and splits its quantity off the base sublot in one transaction; the split
     * sublot becomes the entity's current sublot.
     */
    private IssueType generateEntityAndSplitBaseSublotInTransaction(Sublot sublot, MeasuredValue unitsToSplitInBaseUnitsPerEntity, IS88TemplateEntity templateEntity,
	    TransactionHistoryContext thContext, List<IMESS88Equipment> allGeneratedEntities, IMESRtPhase rtPhase)
		    throws MESS88TemplateEntityArchivedException, MESSublotOperationNotAllowedException, MESIncompatibleUoMException,
		    MESQuantityExceedsAvailableQuantityException, MESSublotSplitPreconditionException {
	
	Callable<IssueType> callable = new Callable<IssueType>() {
	    public IssueType call() throws MESSublotOperationNotAllowedException, MESIncompatibleUoMException,
		    MESQuantityExceedsAvailableQuantityException, MESSublotSplitPreconditionException, MESS88TemplateEntityArchivedException {
		
		// Generate an entity
		List<IMESS88Equipment> generatedEntities = generateEntitiesFromTemplate(templateEntity, 1, true);
		if (generatedEntities.isEmpty()) {
		    return IssueType.NOT_ALL_ENTITIES_GENERATED;
		}
		
		Sublot[] splittedSublots = null;
		// Split base sublot quantity for entity
		try {
		    // The per-entity quantity is set as the split quantity, and the first returned sublot
		    // is assigned to the entity below.
		    SplitSublotInfo splitSublotInfo = new SplitSublotInfo(sublot, 1).splitQuantity(unitsToSplitInBaseUnitsPerEntity);
		    splittedSublots = SUBLOT_SERVICE.splitSublot(splitSublotInfo, thContext);
		} catch (MESQuantityExceedsAllowedVariationException e) {
		    // Should never happen, inventory has been corrected/checked before
		    LOGGER.warn("unexpected exception thrown:", e);
		    // Unlike the consuming path, a variation error here is rethrown, and the outer catch
		    // wraps it into a runtime exception that ends this generation.
		    throw new MESRuntimeException(e);
		}
		
		IMESS88Equipment generatedEntity = generatedEntities.get(0);
		setBaseSublotForGeneratedEntity(sublot, generatedEntity, rtPhase);
		Sublot splittedSublot = splittedSublots[0];
		setCurrentSublotForGeneratedEntity(generatedEntity, splittedSublot, rtPhase);
		allGeneratedEntities.add(generatedEntity);
		return null;
	    }
	};
	try {
	    return TransactionInterceptor.callInTransactionImpl(callable);
	} catch (MESSublotOperationNotAllowedException | MESIncompatibleUoMException | MESQuantityExceedsAvailableQuantityException |MESSublotSplitPreconditionException |MESS88TemplateEntityArchivedException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new MESRuntimeException(ex);
	}    
    }

    /**
     * Entry point for the expiry background pass. It logs start and end with the thread name and
     * id, and the auto-closing timer logs the duration at INFO.
     */
    @Override
    public void enforceTransitionForTimedOutExpiryDateOnEntities() {
	LOGGER.info(String.format("BEGIN enforceTransitionForTimedOutExpiryDateOnEntitiesInternal() [Thread: %s, %d]...", Thread.currentThread().getName(), Thread.currentThread().getId()));
	
	try( AutoTimeMeasurementUtility timer = new AutoTimeMeasurementUtility("enforceTransitionForTimedOutExpiryDateOnEntitiesInternal()", LOGGER, Level.INFO) ) {
	    updateExpiryForEntitiesWithExpiredStatusGraph();
	} finally {
	    LOGGER.info("END enforceTransitionForTimedOutExpiryDateOnEntitiesInternal().");
	}
    }
    
    /**
     * Order matters: the expired list is read first, so clearing the log table can keep entries
     * for entities that are still expired.
     */
    private void updateExpiryForEntitiesWithExpiredStatusGraph() {
	// Clean up stale log entries first, then process each entity with an expired status graph
	final List<String> entities = getAllEntitiesWithExpiredStatusGraph();
	removeEntitiesWithoutExpiredStatusGraphsFromUpdateExpiryFailedLoggingTable(entities);
	updateExpiryForEntitiesWithExpiredStatusGraph(entities);
    }

    /**
     * Returns the identifiers of entities with expired graphs in the query's order. The counter is
     * atomic only so the logging lambda can read a value set later; the END message is built when
     * the timer closes, after the result size has been stored.
     */
    public List<String> getAllEntitiesWithExpiredStatusGraph() {
	AtomicLong i = new AtomicLong();
	try( AutoTimeMeasurementUtility timer = new AutoTimeMeasurementUtility(logMessageType ->
		logMessageType == TimeMeasurementUtility.LogMessageType.END ? "Retrieved " + i + " entities with expired status graphs" : "Retrieving entities with expired status graphs",
		LOGGER, Level.INFO) ) {
	    final SqlStatement sql = getEntitiesWithExpiredStatusGraphSqlStatement();
	    
	    // get the entities as list of identifiers
	    final List<String[]> result = sql.execute();
	    i.set(result.size());
	    // Each row holds the selected columns, and only the identifier is taken, using the index
	    // recorded when the query was built.
	    return result.stream().map(row -> row[entityIdentifierColumnIndex]).collect(Collectors.toList());
	}
    }

    
    /**
     * Deletes logging-table rows for entities that are no longer in the expired list. Rows of
     * entities whose error behaviour is NOTALLOWED are kept. Example: rows exist for A, B and C
     * and only A is expired; rows of B and C are deleted unless that entity is marked NOTALLOWED.
     */
    void removeEntitiesWithoutExpiredStatusGraphsFromUpdateExpiryFailedLoggingTable( final List<String> entitiesWithExpiredStatusGraphs ){
	Set<String> nonExpiredEntities = new HashSet<>();
	// Get all entities in the logging table
	Set<String> entitiesInTheLoggingTable = getAllErrorsFromExpiryFailedLoggingTable(true).stream()
	    .map( entry -> ( entry.getEntityIdentifier() ) )
	    .collect( Collectors.toSet() );
	
	// Despite its name, this set holds the identifiers passed in, that is the entities that still
	// have expired graphs.
	Set<String> identifiersNotHavingExpiredStatusGraphs = new HashSet<>( entitiesWithExpiredStatusGraphs);
	
	// Result: only contains entities of the logging table without expired status graphs
	for( final String entityInTheLoggingTable : entitiesInTheLoggingTable) {
	    if( !identifiersNotHavingExpiredStatusGraphs.contains( entityInTheLoggingTable ) ) {
		nonExpiredEntities.add( entityInTheLoggingTable );
	    }
	}
	
	final String allowStateString = Long.toString(EnumEquipmentExpiryChangeErrorBehavior.ALLOWED.longValue());
	// Identifiers are processed in sublists from the database utility, each turned into its own IN
	// list and delete statement.
	for(List<String> sublistOfIdentifiers : DataBaseUtility.splitUpElementList(new ArrayList<>(nonExpiredEntities))){
	    final String listOfIdentifiers = DataBaseUtility.getElementListForInClause(sublistOfIdentifiers);
	    
	    // Delete only entries of entities whose expiry change error behavior is still "allowed"
	    final String deleteSqlStatement = String.format("delete from %1$s where %2$s in %3$s "
		    + " and %2$s in (select %5$s from %4$s where %1$s.%2$s = %4$s.%5$s " +
		     "  and %6$s)", 
		    "AT_X_EqmExpiryChangeError",
		    // Where 1
		    "X_entityIdentifier_S", 
		    listOfIdentifiers, 
		    // Where 2 (subquery)
		    "AT_X_S88Equipment",
		    "X_identifier_S",
		    // Where 3
		    DataBaseUtility.isMsSqlDatabase() ?
			    String.format("ISNULL(%1$s, %2$s) = %2$s",  "X_expiryChgErrBehavior_I", allowStateString) :
				String.format("NVL(%1$s, %2$s) = %2$s", "X_expiryChgErrBehavior_I", allowStateString));

	    // Execute:       	    
	    PCContext.getFunctions().executeStatements(new String[] { deleteSqlStatement });
	}
    }
    
    /**
     * Single quotes are doubled before the identifier is placed in the literal.
     */
    private void removeEntityFromUpdateExpiryFailedLoggingTable(final String entityIdentifier) {
	// quotes in the identifier are doubled to keep the literal intact
	final String deleteSqlStatement = "delete from AT_X_EqmExpiryChangeError where X_entityIdentifier_S = '" + StringUtils.replace(entityIdentifier, "'", "''") + "'";
	// Execute:       	    
	PCContext.getFunctions().executeStatements(new String[] { deleteSqlStatement });
    }
    
    /**
     * Processes entities one by one and returns how many were fully updated. An interrupt stops
     * the loop early with the count so far. Any Throwable from one entity is logged to the table,
     * so the remaining entities are still processed.
     */
    private long updateExpiryForEntitiesWithExpiredStatusGraph(final List<String> entities) {
	long processedItems = 0;

	for (String equipmentIdentifier : entities) {
	    if (Thread.currentThread().isInterrupted()) {
		LOGGER.warn("updateExpiryForEntitiesWithExpiredStatusGraph() interrupted.");
		return processedItems;
	    }
	    final TimeMeasurementUtility timer = new TimeMeasurementUtility();
	    try {
		if (updateExpiryForSingleEntityWithExpiredStatusGraph(equipmentIdentifier)) {
		    processedItems++;
		}
	    } catch (final Throwable t) {
		// only unexpected stuff here
		writeUpdateExpiryFailedLoggingTableUnexpectedException(equipmentIdentifier, t);
	    } finally {
		// Processing time is recorded for every entity, failed ones included, because it sits in
		// the finally block.
		TransitionMethodTimeContainer.addProcessingTime(TransitionServerMethods.UPDATE_EXPIRED_ENTITIES.getMethodName(),
			(long) timer.deltaAsMilliSeconds());
	    }
	}
	
	LOGGER.info(String.format("updateExpiryForEntitiesWithExpiredStatusGraph() loop completed: NumberOfRequiredItems='%d', NumberOfProcessedItems=%d", entities.size(), processedItems));

	return processedItems;
    }
    
    /**
     * Old failure rows of the entity are cleared first, so after this call the table holds only
     * the results of the latest attempt.
     */
    boolean updateExpiryForSingleEntityWithExpiredStatusGraph(final String entityIdentifier) {
	// clear previous failure entries of this entity before retrying
	removeEntityFromUpdateExpiryFailedLoggingTable(entityIdentifier);
	return updateExpiryForEntityWithExpiredStatusGraph(entityIdentifier);
    }
    
    /**
     * A missing entity is only logged as a warning; no row is written to the logging table for it.
     */
    private boolean updateExpiryForEntityWithExpiredStatusGraph(final String equipmentIdentifier) {
	IMESS88Equipment entity = S88_EQUIPMENT_SERVICE.loadEquipmentByIdentifier(equipmentIdentifier);
	if (entity == null) {
	    LOGGER.warn(composeErrorMessage(equipmentIdentifier, "Entity not found."));
	    return false;
	}

	return lockAndUpdateExpiryForEntityWithExpiredStatusGraph(entity);
    }
    
    /**
     * An entity locked by anyone is skipped and a locking row is written. Otherwise a lock is
     * acquired, the update runs, and the lock is released in finally, even when the update throws.
     */
    private boolean lockAndUpdateExpiryForEntityWithExpiredStatusGraph(final IMESS88Equipment entity) {
	final IMESObjectLock existingLock = OBJECT_LOCK_SERVICE.getLockInfo(entity.getLockableKeyed());
	if (existingLock != null) {
	    writeUpdateExpiryFailedLoggingTableAlreadyLocked(entity, existingLock);
	    return false;
	}

	final IMESObjectLockResult createLockResult = OBJECT_LOCK_SERVICE.acquireLock(entity, false, true);
	if (!createLockResult.isSuccessful()) {
	    writeUpdateExpiryFailedLoggingTableLockFailed(entity, createLockResult);
	    return false;
	}

	try {
	    return identifyAndUpdateExpiryForEntityWithExpiredStatusGraph(entity);
	} finally {
	    if (!OBJECT_LOCK_SERVICE.releaseLock(createLockResult.getCurrentLock())) {
		LOGGER.error("Failed to unlock entity '" + entity + "'.");
	    }
	}
    }

    /**
     * Entities already identified or bound are in use and are skipped with a row. Otherwise the
     * entity is identified with a start-of-expiry-check logbook message, bound and updated, and
     * then released with an end message.
     */
    private boolean identifyAndUpdateExpiryForEntityWithExpiredStatusGraph(final IMESS88Equipment entity) {
	if (entity.isIdentified()) {
	    writeUpdateExpiryFailedLoggingTableAlreadyIdentified(entity, getBindingContext(entity));
	    return false;
	} else if (entity.isBound()) {
	    writeUpdateExpiryFailedLoggingTableAlreadyBound(entity, getBindingContext(entity));
	    return false;
	}

	TransitionReturnData identifyError;
	try {
	    identifyError = identifyOnlyExc(entity, null,
	    I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
		    MSG_ID_LOGBOOK_EXPIRY_CHECK_START)); 
	} catch( final Throwable t ) {
	    writeUpdateExpiryFailedLoggingTableIdentifyFailed(entity, t);
	    return false;
	}
	
	// Only a non-null identify result leads to bind and update; a null result is handled as an
	// already-identified entity.
	if (identifyError != null) {
	    try {
		return bindAndUpdateExpiryForEntityWithExpiredStatusGraph(entity);
	    } finally {
		// Release runs whether bind and update succeeded or not; a failed release is only logged
		// and does not change the result returned.
		try {
		    releaseExc( entity, null,
		    I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
			MSG_ID_LOGBOOK_EXPIRY_CHECK_END));  
		} catch (Throwable t) {
		    LOGGER.error("Failed to release (unidentify/unbind) entity '" + entity + "':", t);
		}
	    }
	} else {
	    IMESS88EquBindingContext existingBinding = getBindingContext(entity);
	    LOGGER.warn(composeErrorMessage(entity.toString(), "Already identified: "
		    + existingBinding));
	    writeUpdateExpiryFailedLoggingTableAlreadyIdentified(entity, existingBinding);
	    return false;
	}
    }
    
    /**
     * A bind failure writes a row and returns false; the caller's finally block still releases the
     * identification.
     */
    private boolean bindAndUpdateExpiryForEntityWithExpiredStatusGraph(final IMESS88Equipment entity) {
	try {
	    bindExc(entity, null); //failure of binding will cause Exception
	} catch (Throwable t) {
	    writeUpdateExpiryFailedLoggingTableBindFailed(entity, t);
	    return false;
	}
	
	return updateExpiryForEntityWithExpiredStatusGraph(entity);
    }
    
    /**
     * Retired entities are skipped without a logging row. For the others, every assignment is
     * reloaded before the update, and each graph whose status is not "Approved" is reloaded as
     * well.
     */
    private boolean updateExpiryForEntityWithExpiredStatusGraph(final IMESS88Equipment entity) {
	if (entity.isRetired()) {
	    LOGGER.warn(composeErrorMessage(entity.toString(), "Entity is retired (" + entity.getStatus() + ")."));
	    return false;
	}

	for (IMESS88StatusGraphAssignment assignment : entity.getStatusGraphAssignments()) {
	    assignment.refresh();
	    // approved status graphs are not refreshed
	    if (!"Approved".equals(assignment.getStatusGraph().getStatus().getName())) {
		assignment.getStatusGraph().refresh();
	    }
	}
	
	return doUpdateExpiryForEntityWithExpiredStatusGraph(entity);
    }
    
    /**
     * Runs the expiry update. Any failed trigger, or any exception, writes logging rows, marks the
     * entity NOTALLOWED and records a monitoring failure. Because the query only selects ALLOWED
     * or unset entities, a marked entity drops out of later passes until it is set back to
     * allowed.
     */
    private boolean doUpdateExpiryForEntityWithExpiredStatusGraph(final IMESS88Equipment entity) {
	try {
	    final Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> failedFireResults = updateExpiryOnAllGraphs(entity);
	    if (!failedFireResults.isEmpty()) {
		writeUpdateExpiryFailedLoggingTableFireTriggerFailed(entity, failedFireResults);
		
		markEntityExpiryCheckBehavior(entity, false);
		
		final StringBuilder sb = new StringBuilder();
		sb.append(String.format("Entity '%s' not completely updated:", entity.toString())).append(StringConstants.LINE_BREAK);
		sb.append("At least one expiry trigger failed:").append(StringConstants.LINE_BREAK);
		// The monitoring message lists each failed assignment with its result and the localized
		// error text.
		for (Map.Entry<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> entry : failedFireResults.entrySet()) {
		    final IS88StatusGraphFireTriggerResult value = entry.getValue();
		    sb.append(entry.getKey().toString()).append(": ").append(value).append(LINE_BREAK)
		    		  .append(value.getLocalizedErrorMessageWithContext()).append(LINE_BREAK);
		}
		
		// record the failure for monitoring
		TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.UPDATE_EXPIRED_ENTITIES.getMethodName(), sb.toString());
		
		return false; // there was at least one failed trigger
	    }
	    
	    LOGGER.info(String.format("Entity '%s' correctly updated: All expiry triggers executed.", entity.toString()));
	    return true;
	} catch (final Exception e) {
	    writeUpdateExpiryFailedLoggingTableFireTriggerFailed(entity, e);
	    markEntityExpiryCheckBehavior(entity, false);
	    
	    // record the failure for monitoring
	    TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.UPDATE_EXPIRED_ENTITIES.getMethodName(),
		    String.format("Entity '%s' not completely updated due to unexpected exception %s", entity.toString(), e), e);
	    return false;
	}
    }
    
    /**
     * True maps to ALLOWED and false to NOTALLOWED.
     */
    void markEntityExpiryCheckBehavior(final IMESS88Equipment entity, boolean allow) {
	markEntityExpiryCheckBehavior(entity, allow == true ?
		EnumEquipmentExpiryChangeErrorBehavior.ALLOWED.getChoiceElement() :
		EnumEquipmentExpiryChangeErrorBehavior.NOTALLOWED.getChoiceElement());
    }
    
    /**
     * The change is saved between the start and finish of change-history monitoring, so it is
     * recorded as a history event. A save failure is only logged.
     */
    void markEntityExpiryCheckBehavior(final IMESS88Equipment entity, IMESChoiceElement ce) {
	try {
	    entity.startMonitorChangeHistoryEvents();
	    entity.setExpiryChgErrBehavior(ce);
	    entity.save();
	    entity.finishMonitorChangeHistoryEvents();
	} catch (DatasweepException e) {
	    LOGGER.error(String.format("Entity '%s' could not be marked for further processing by background job", entity.getIdentifier()));
	}
    }

    /**
     * Used for Throwables caught by the outer loop; the row goes under the internal-error category
     * with the localized message.
     */
    private void writeUpdateExpiryFailedLoggingTableUnexpectedException(final String entityIdentifier, final Throwable t) {
	LOGGER.error(composeErrorMessage(entityIdentifier, "Unexpected exception:" + LINE_BREAK), t);
	LOGGER.error(t.getLocalizedMessage());

	final String errorText = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
    		"expiryUpdateLoggingTable_UnexpectedException_ErrorMsg", new String[] { t.getLocalizedMessage() });

    	saveNewExpiryChangeFailedErrorLogEntry(entityIdentifier, FieldHolder.CATEGORY_INTERNALERROR, errorText);
    }
    
    /**
     * Writes one transition-category row per failed assignment, each with that result's localized
     * error text.
     */
    private void writeUpdateExpiryFailedLoggingTableFireTriggerFailed(final IMESS88Equipment entity, final Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> failedFireResults) {
	for (final Map.Entry<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> failedFireResult : failedFireResults.entrySet()) {
	    final String eqmIdent = entity.getIdentifier();
	    final IS88StatusGraphFireTriggerResult value = failedFireResult.getValue();
	    final String errorText = value.getLocalizedErrorMessageWithContext();
	    final String triggerFailureMsg = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
    		"expiryUpdateLoggingTable_FailedTransition_ErrorMsg", new String[] { errorText });
	    saveNewExpiryChangeFailedErrorLogEntry(eqmIdent, FieldHolder.CATEGORY_TRANSITION, triggerFailureMsg);
	}
    }
    
    /**
     * Exception variant: a single transition row carrying the exception message, plus error logs.
     */
    private void writeUpdateExpiryFailedLoggingTableFireTriggerFailed(final IMESS88Equipment entity, final Exception e) {
	LOGGER.error(String.format("Entity '%s' not completely updated:" + LINE_BREAK
		+ "At least one expiry trigger failed:" + LINE_BREAK, entity.toString()), e);
	LOGGER.error(e.getLocalizedMessage());
	    
	final String errorText = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
			"expiryUpdateLoggingTable_FailedTransition_ErrorMsg", new String[] { e.getLocalizedMessage() });

	saveNewExpiryChangeFailedErrorLogEntry(entity.getIdentifier(), FieldHolder.CATEGORY_TRANSITION, errorText);
    }
    
    /**
     * Records a failed lock attempt under the locking category, with a message describing who
     * holds the lock.
     */
    private void writeUpdateExpiryFailedLoggingTableLockFailed(final IMESS88Equipment entity, final IMESObjectLockResult lockResult) {
	LOGGER.error(composeErrorMessage(entity.toString(), "Failed to acquire lock:" + LINE_BREAK
		+ lockResult));
	final String errorText = getLockingFailureMessage(lockResult);
	LOGGER.error(errorText);
	final String lockFailedText = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
		"expiryUpdateLoggingTable_FailedLock_ErrorMsg", new String[] { errorText });
	saveNewExpiryChangeFailedErrorLogEntry(entity.getIdentifier(), FieldHolder.CATEGORY_LOCKING, lockFailedText);
    }
  
    /**
     * Records an entity already locked before the pass tried, reusing the lock-result message by
     * converting the existing lock.
     */
    private void writeUpdateExpiryFailedLoggingTableAlreadyLocked(final IMESS88Equipment entity, final IMESObjectLock existingLock) {
	LOGGER.warn(composeErrorMessage(entity.toString(), "Already locked:" + LINE_BREAK + existingLock));
	final String errorText = getLockingFailureMessage(existingLock);
	LOGGER.warn(errorText);
	final String lockAlreadyLockedText = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
		"expiryUpdateLoggingTable_AlreadyLocked_ErrorMsg", new String[] { errorText });
	saveNewExpiryChangeFailedErrorLogEntry(entity.getIdentifier(), FieldHolder.CATEGORY_LOCKING, lockAlreadyLockedText);
    }

    /**
     * Builds a lock result from the existing lock, so both locking paths share one way of choosing
     * the message.
     */
    private String getLockingFailureMessage(final IMESObjectLock existingLock) {
	return getLockingFailureMessage(OBJECT_LOCK_SERVICE.createLockResultForExistingLock(existingLock, false));
    }

    /**
     * Picks the message key from the checks in order: other user, other device, other session,
     * with the other-user key as fallback. The arguments come from the lock result.
     */
    private String getLockingFailureMessage(final IMESObjectLockResult lockResult) {
	String i18nKey;
	if (lockResult.isLockedByOtherUser()) {
	    i18nKey = "ObjectLockedByAnotherUser_Msg";
	} else if (lockResult.isLockedByOtherDevice()) {
	    i18nKey = "ObjectLockedByThisUserOnOtherDevice_Msg";
	} else if (lockResult.isLockedByOtherSession()) {
	    i18nKey = "ObjectLockedByThisUserAndDeviceInOtherSession_Msg";
	} else {
	    i18nKey = "ObjectLockedByAnotherUser_Msg";
	}
	return I18nMessageUtility.getLocalizedMessage("ui_ObjectLocking", i18nKey, ObjectLockFailureHelper.getArgumentsForFailureMessage(lockResult));
    }
    
    /**
     * Identify failures are stored under the bind category, like the other binding problems.
     */
    private void writeUpdateExpiryFailedLoggingTableIdentifyFailed(final IMESS88Equipment entity, final Throwable t) {
	LOGGER.error(composeErrorMessage(entity.toString(),"Failed to identify:" + LINE_BREAK), t);
	LOGGER.error(t.getLocalizedMessage());
    	final String errorText = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
        		"expiryUpdateLoggingTable_FailedIdentify_ErrorMsg", new String[] { t.getLocalizedMessage() });

    	saveNewExpiryChangeFailedErrorLogEntry(entity.getIdentifier(), FieldHolder.CATEGORY_BIND, errorText);
    }

    /**
     * Already-identified entities get the binding utility's identify-failure text inside the
     * localized row message.
     */
    private void writeUpdateExpiryFailedLoggingTableAlreadyIdentified(final IMESS88Equipment entity, final IMESS88EquBindingContext bindingContext) {
	LOGGER.warn(composeErrorMessage(entity.toString(), "Already identified:" + LINE_BREAK + bindingContext));
	final String errorText = EquipmentBindingUtility.getBindingFailureMessageIdentifyFailed(entity, bindingContext);
	LOGGER.warn(errorText);
	final String alreadyIdentifiedText = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
		"expiryUpdateLoggingTable_AlreadyIdentified_ErrorMsg", new String[] { errorText });
	
	saveNewExpiryChangeFailedErrorLogEntry(entity.getIdentifier(), FieldHolder.CATEGORY_BIND, alreadyIdentifiedText);
    }

    private void writeUpdateExpiryFailedLoggingTableBindFailed(final IMESS88Equipment entity, final Throwable t) {
	LOGGER.error(composeErrorMessage(entity.toString(), "Failed to bind:" + LINE_BREAK), t);
	LOGGER.error(t.getLocalizedMessage());
    	final String errorText = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
        		"expiryUpdateLoggingTable_FailedBind_ErrorMsg", new String[] { t.getLocalizedMessage() });

    	saveNewExpiryChangeFailedErrorLogEntry(entity.getIdentifier(), FieldHolder.CATEGORY_BIND, errorText);
    }

    /**
     * Already-bound entities use the bind-failure text; unlike identification, the text is not
     * logged separately.
     */
    private void writeUpdateExpiryFailedLoggingTableAlreadyBound(final IMESS88Equipment entity, final IMESS88EquBindingContext bindingContext) {
	LOGGER.warn(composeErrorMessage(entity.toString(), "Already bound:" + LINE_BREAK + bindingContext));
	final String errorText = EquipmentBindingUtility.getBindingFailureMessageBindFailed(entity, bindingContext);
	final String alreadyBoundText = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
		"expiryUpdateLoggingTable_AlreadyBound_ErrorMsg", new String[] { errorText });
	
	saveNewExpiryChangeFailedErrorLogEntry(entity.getIdentifier(), FieldHolder.CATEGORY_BIND, alreadyBoundText);
    }

    /**
     * Prefix shared by the warnings and errors about skipped entities.
     */
    private String composeErrorMessage(String entity, String cause) {
	return "Entity '" + (entity) + "' will not be updated:" + LINE_BREAK + cause;
    }

    /**
     * Creates and saves one error row. A save failure becomes a runtime exception and propagates
     * to the caller.
     */
    void saveNewExpiryChangeFailedErrorLogEntry(String eqmIdent, IMESChoiceElement category, String text) {
	IMESEqmExpiryChangeError e = new MESEqmExpiryChangeError();
	e.setCategory( category ); 
	e.setEntityIdentifier( eqmIdent );
	e.setText( text );
	try {
	    e.save();
	} catch (DatasweepException datasweepException) {
	    throw new MESRuntimeException("Can't write to logging table.", datasweepException);
	}
    }
    
    /**
     * Returns every error row sorted by the filter's order key; true sorts ascending and false
     * descending.
     */
    public List<IMESEqmExpiryChangeError> getAllErrorsFromExpiryFailedLoggingTable( boolean orderByEqmIdentAscending ) {
	MESEqmExpiryChangeErrorFilter filter = new MESEqmExpiryChangeErrorFilter();
	// 1 = ascending, 2 = descending
	filter.addOrderBy((short) 5, orderByEqmIdentAscending ? (short) 1 : (short) 2);
	return filter.getFilteredObjects();
    }

    /**
     * Nested holder, so the choice elements are looked up when a category is first used and not
     * when the outer class loads. Each constant names an element of the error-category choice
     * list.
     */
    private static class FieldHolder {

	private static final String EXPIRY_CHANGE_ERROR_CATEGORY_CHOICE_LIST = "EqmExpiryChangeErrorCategory";

	private static final IMESChoiceElement CATEGORY_TRANSITION = MESChoiceListHelper
		.getChoiceElement("EqmExpiryChangeErrorCategory", "TRANSITION"); // NOSONAR 

	private static final IMESChoiceElement CATEGORY_BIND = MESChoiceListHelper
		.getChoiceElement("EqmExpiryChangeErrorCategory", "BIND"); // NOSONAR

	private static final IMESChoiceElement CATEGORY_LOCKING = MESChoiceListHelper
		.getChoiceElement("EqmExpiryChangeErrorCategory", "LOCKING"); // NOSONAR

	private static final IMESChoiceElement CATEGORY_INTERNALERROR = MESChoiceListHelper
		.getChoiceElement("EqmExpiryChangeErrorCategory", "UNEXPECTED"); // NOSONAR
    }

    /**
     * Uses only the first equipment requirement of the phase and returns null when the phase has
     * none.
     */
    public EquipmentQueryResult getEquipmentQueryResult(final IMESRtPhase rtPhase, final List<EquipmentQueryColumnDefinition> equipmentQueryColumns, final int maxNumberOfRows) {
	final List<IMESEquipmentReqParameter> equipmentRequirements = rtPhase.getPhase().getEquipmentReqParameters();
	if (!equipmentRequirements.isEmpty()) {
	    return getEquipmentQueryResult(equipmentRequirements.get(0), rtPhase, equipmentQueryColumns, maxNumberOfRows);
	}
	// no data to show
	return null;
    }

    /**
     * Runs the query for a given requirement and phase, limited to maxNumberOfRows.
     */
    public EquipmentQueryResult getEquipmentQueryResult(final IMESEquipmentReqParameter equipmentRequirement, final IMESRtPhase rtPhase, final List<EquipmentQueryColumnDefinition> equipmentQueryColumns, final int maxNumberOfRows) {
	return EquipmentQueryHelper.executeEquipmentQuery(equipmentRequirement, equipmentQueryColumns, rtPhase, maxNumberOfRows);
    }

    /**
     * Builds the property list rows of one entity for the given column definitions.
     */
    public List<EquipmentPropertyListRowModel> getEquipmentPropertyList(IMESS88Equipment equipment, List<EquipmentQueryColumnDefinition> equipmentQueryColumns){
	return EquipmentQueryHelper.createEquipmentPropertyList(equipment, equipmentQueryColumns);
    }
    
    /**
     * Factory for a column definition from its number, property identifier, attribute, kind and
     * sort order.
     */
    public EquipmentQueryColumnDefinition createEquipmentQueryColumnDefinition (final int theColumnDefNumber, 
	    									       final String thePropertyIdentifier,
	    									       final String thePropertyAttribute,
	    									       final EquipmentQueryPropertyKind thePropertyKind,
	    									       final EnumSortingOrder theSortingOrder) {
	return new EquipmentQueryColumnDefinition(theColumnDefNumber, thePropertyIdentifier, thePropertyAttribute, thePropertyKind, theSortingOrder);
    }

    /**
     * Builds a column definition from a list item descriptor.
     */
    public EquipmentQueryColumnDefinition createEquipmentQueryColumnDefinition (IEquipmentPropertyListItemDescriptor descriptor) {
	return new EquipmentQueryColumnDefinition(descriptor);
    }
    
    /**
     * Options for which entities the expiry query checks; each internal name is the text expected
     * in the configuration value.
     */
    private enum ExpiryDateCheckTransitionOption {
	CHECK_OPTION_ALL("All"),
	CHECK_OPTION_READONLY("ReadOnly"),
	CHECK_OPTION_ACTIVE("Active"),;

	private final String internalName;
	
	ExpiryDateCheckTransitionOption(final String internName) {
	    this.internalName = internName;
	}

	private String getInternalName() {
	    return internalName;
	}
	
	/**
	 * Returns the internal name, which is what the debug log and the unhandled-option message
	 * show.
	 */
	@Override
	public String toString() {
	    return getInternalName();
	}
	
	/**
	 * Matches the internal name exactly and case-sensitively. For example, "ReadOnly" selects
	 * CHECK_OPTION_READONLY, while "readonly" throws.
	 */
	private static ExpiryDateCheckTransitionOption create(String option) {
	    for (ExpiryDateCheckTransitionOption enumOption : values()) {
		if (enumOption.getInternalName().equals(option))
		    return enumOption;
	    }
	    throw new MESRuntimeException(String.format("Illegal option '%s' selected", option));
	}
    }

}
