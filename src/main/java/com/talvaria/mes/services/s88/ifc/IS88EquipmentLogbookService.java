package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEqmGroupingLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEqmLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbookFilter;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IEqmStatusGraphTransitionLogbookContext;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateFSMTransitionRequest;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateTransitionContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Date;
import java.util.List;

/**
 * Logbook service to create logbook entries for equipment.
 *
 */
public interface IS88EquipmentLogbookService extends IMESService {

    /**
     * Write equipment logbook entry of category binding.
     *
     * @param s88Equipment S88 Equipment
     * @param phase RtPhase
     * @param request The binding
     * @param contextMap GxP context map
     * @return the logbook entry
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(IMESS88Equipment s88Equipment, IMESRtPhase phase, EquipmentStateFSMTransitionRequest request, GxPContextMap contextMap);

    /**
     * Binding entry keyed by phase and GxP context map, with a comment and a signature added to
     * the four-argument form. The process-order-item overloads below write the same category of
     * entry but take no context map.
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(final IMESS88Equipment equipment, final IMESRtPhase phase, final EquipmentStateFSMTransitionRequest request, final GxPContextMap gxpContextMap, final String comment, final IMESSignature signature);

    /**
     * Extended binding entry for an entry keyed by phase and GxP context map.
     * AdditionalLogbookData stands in for the comment and signature of the six-argument overload.
     * There is no separate signature parameter, so the caller cannot supply one directly.
     */
    public IMESS88EquipmentLogbook writeExtLogbookEntryOfCategoryBinding(IMESS88Equipment s88Equipment, IMESRtPhase phase, EquipmentStateFSMTransitionRequest request, GxPContextMap contextMap, final AdditionalLogbookData logbookData);

    /**
     * Write equipment logbook entry of category binding.
     *
     * @param equipment S88 Equipment
     * @param processOrderItem The process order item
     * @param stateTransitionContext The StateFSM transition context.
     * @return The created logbook entry
     */
    @Deprecated
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(IMESS88Equipment equipment, ProcessOrderItem processOrderItem, EquipmentStateTransitionContext stateTransitionContext);

    /**
     * Create equipment logbook entry of category Binding.
     *
     * @param equipment The equipment that used for a process
     * @param processOrderItem The process order item
     * @param request
     *            the StateFSM transition request.
     * @return the logbook entry
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(IMESS88Equipment equipment, ProcessOrderItem processOrderItem, EquipmentStateFSMTransitionRequest request);

    /**
     * Binding entry keyed by process order item and transition request, with a comment and a
     * signature added to the three-argument form.
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(final IMESS88Equipment equipment, final ProcessOrderItem processOrderItem, final EquipmentStateFSMTransitionRequest request, final String comment, final IMESSignature signature);

    /**
     * Extended binding entry for an entry keyed by process order item rather than phase. It takes
     * no GxP context map, unlike the phase-based extended variant. AdditionalLogbookData replaces
     * the comment and signature of the five-argument overload.
     */
    public IMESS88EquipmentLogbook writeExtLogbookEntryOfCategoryBinding(final IMESS88Equipment equipment, final ProcessOrderItem processOrderItem, final EquipmentStateFSMTransitionRequest request, final AdditionalLogbookData logbookData);

    /**
     * Write equipment logbook entry of category FSM transition.
     *
     * @param equipment The equipment that used for a process.
     * @param phase RtPhase
     * @param stateTransitionContext the StateFSM transition context.
     * @return The created logbook entry
     */
    @Deprecated
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryFSMProperty(IMESS88Equipment equipment, IMESRtPhase phase, EquipmentStateTransitionContext stateTransitionContext);

    /**
     * Create equipment logbook entry of category FSMProperty.
     *
     * @param s88Equipment S88 Equipment
     * @param phase RtPhase
     * @param request Context of the transition
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryFSMProperty(IMESS88Equipment s88Equipment, IMESRtPhase phase, EquipmentStateFSMTransitionRequest request);

    /**
     * Create equipment logbook entry of category StatusGraph.
     *
     * @param equipment S88 Equipment
     * @param statusGraphContext status graph transition context
     * @param signature
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IEqmStatusGraphTransitionLogbookContext statusGraphContext, IMESSignature signature);

    /**
     * Extended status-graph entry for the equipment alone, without a runtime entity.
     * AdditionalLogbookData replaces the signature of writeLogbookEntryOfCategoryStatusGraph.
     */
    public IMESS88EquipmentLogbook writeExtLogbookEntryOfCategoryStatusGraph(final IMESS88Equipment equipment, final IEqmStatusGraphTransitionLogbookContext statusGraphContext, final AdditionalLogbookData logbookData);

    /**
     * Create equipment logbook entry of category StatusGraph.
     *
     * @param equipment S88 Equipment
     * @param runtimeEntity A Runtime entity bound to this equipment
     * @param statusGraphContext status graph transition context
     * @param signature
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IRuntimeEntity runtimeEntity, IEqmStatusGraphTransitionLogbookContext statusGraphContext, IMESSignature signature);

    /**
     * Extended status-graph entry that also links a runtime entity bound to the equipment.
     * AdditionalLogbookData replaces the signature of the matching signed overload.
     */
    public IMESS88EquipmentLogbook writeExtLogbookEntryOfCategoryStatusGraph(final IMESS88Equipment equipment, final IRuntimeEntity runtimeEntity, final IEqmStatusGraphTransitionLogbookContext statusGraphContext, final AdditionalLogbookData logbookData);

    /**
     * Only for optional usage. Create but do not yet write to the persistent storage.
     *
     * @param equipment S88 Equipment
     * @param logbookEntity A Runtime entity bound to this equipment
     * @param statusGraphContext
     * @param signature
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook createLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IRuntimeEntity logbookEntity, IEqmStatusGraphTransitionLogbookContext statusGraphContext, IMESSignature signature);

    /**
     * Extended counterpart of createLogbookEntryOfCategoryStatusGraph with a runtime entity. The
     * AdditionalLogbookData takes the place of the signature parameter, so a caller moving from
     * the signed overload to this one no longer passes a signature here. The name follows the
     * create prefix of the overloads documented as building an entry without persisting it.
     */
    public IMESS88EquipmentLogbook createExtLogbookEntryOfCategoryStatusGraph(final IMESS88Equipment equipment, final IRuntimeEntity runtimeEntity, final IEqmStatusGraphTransitionLogbookContext statusGraphContext, final AdditionalLogbookData logbookData);

    /**
     * Only for optional usage. Create but do not yet write to the persistent storage.
     *
     * @param equipment
     * @param statusGraphContext
     * @param signature
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook createLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IEqmStatusGraphTransitionLogbookContext statusGraphContext, IMESSignature signature);

    /**
     * Create equipment logbook entry of category Phase.
     *
     * @param s88Equipment S88 Equipment
     * @param phase RtPhase
     * @param freeText Text
     * @param signature
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryPhase(IMESS88Equipment s88Equipment, IMESRtPhase phase, String freeText, IMESSignature signature);

    /**
     * Create equipment logbook entry of category Denial.
     *
     * @param equipment S88 Equipment
     * @param phase RtPhase
     * @param text
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryDenial(IMESS88Equipment equipment, IMESRtPhase phase, String text);

    /**
     * Create equipment logbook entry of category Manual.
     *
     * @param equipment S88 Equipment
     * @param phase RtPhase
     * @param freeText Text
     * @param signature Signature
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryManual(IMESS88Equipment equipment, IMESRtPhase phase, String freeText, IMESSignature signature);

    /**
     * Create equipment logbook entry of a extended category.
     *
     * @param equipment S88 Equipment
     * @param phase RtPhase
     * @param text
     * @param categoryLabel
     * @param signature
     * @return IMESS88EquipmentLogbook
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfExtendedCategory(IMESS88Equipment equipment, IMESRtPhase phase, String text, String categoryLabel, IMESSignature signature);

    /**
     * Create equipment logbook entry of category PropertyLogbook. The description of the logbook entry is generated.
     *
     * @param s88Equipment S88 Equipment
     * @param phase If not null, the phase, which updates the logbook
     * @param logbook With values of the logbook entry. This context will be changed, after creation of the entry.
     * @param signature Optional signature, if provided, signing is executed immediately. Can be null for deferred signature.
     * @return The created logbook entry
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryPropertyValueUpdate(IMESS88Equipment s88Equipment, IMESRtPhase phase, IEqmLogbookContext logbook, IMESSignature signature);

    /**
     * Create equipment logbook entry of category PropertyLogbook. The description of the logbook entry is generated.
     *
     * @param s88Equipment S88 Equipment
     * @param phase If not null, the phase, which updates the logbook
     * @param logbook With values of the logbook entry. This context will be changed, after creation of the entry.
     * @param signature Optional signature, if provided, signing is executed immediately. Can be null for deferred signature.
     * @return The created logbook entry
     */
    public IMESS88EquipmentLogbook createLogbookEntryOfCategoryPropertyValueUpdate(IMESS88Equipment s88Equipment, IMESRtPhase phase, IEqmLogbookContext logbook, IMESSignature signature);

    /**
     * This method can be used to get the last logbook entry for a specified state for a defined graph. An example using, is the cleaning
     * process. Situation: There is a state called clean which is coming from two different states called dirty state1 and dirty state2. So
     * for having a way back from the clean state back to the correct dirty state, this method can be used. If there is no logbook entry
     * for a transition to the state, which should be searched, a null object is returned. The method expects the localized state that is
     * shown on the client hmi.
     *
     * @param s88Equipment S88 equipment to be searched for
     * @param graphName graph name to be searched for
     * @param localizedUnlocalizedState state name to be searched for
     * @return the last logbook entry for the specified state
     */
    public IMESS88EquipmentLogbook getLastEntryForTransitionToState(IMESS88Equipment s88Equipment, String graphName, String localizedUnlocalizedState);

    /**
     * This method can be used to get the last logbook entry for a specified state for a defined graph. An example using, is the cleaning
     * process. Situation: There is a state called clean which is coming from two different states called dirty state1 and dirty state2. So
     * for having a way back from the clean state back to the correct dirty state, this method can be used. If there is no logbook entry
     * for a transition to the state, which should be searched, a null object is returned. The method expects the unlocalized state.
     *
     * @param s88Equipment S88 equipment to be searched for
     * @param graphName graph name to be searched for
     * @param localizedUnlocalizedState state name to be searched for
     * @return the last logbook entry for the specified state
     */
    public IMESS88EquipmentLogbook getLastEntryForTransitionToUnlocalizedState(IMESS88Equipment s88Equipment, String graphName, String localizedUnlocalizedState);

    /**
     * This method can be used to get the last logbook entry for transition with a type "Bind" and with material.
     *
     * @param s88Equipment S88 equipment to be searched for
     * @return the last logbook entry for the equipment
     */
    public IMESS88EquipmentLogbook getEntryForLastBindTransitionWithProduct(IMESS88Equipment s88Equipment);

    /**
     * This method can be used to get the last logbook entry for transition with a type "Bind".
     *
     * @param s88Equipment S88 equipment to be searched for
     * @return the last logbook entry for the equipment
     */
    public IMESS88EquipmentLogbook getEntryForLastBindTransition(IMESS88Equipment s88Equipment);

    /**
     * This public method delivers the last logbook entry for a specified equipment.
     *
     * @param s88Equipment The equipment to be searched for
     * @param category The category to be searched for
     * @param transition The transition to be searched for
     * @return the last logbook entry
     */
    public IMESS88EquipmentLogbook getEntryForLastTransition(IMESS88Equipment s88Equipment, final IMESS88EquipmentLogbook.Category category, final IMESChoiceElement transition);

    /**
     * Get an equipment logbook filter.
     *
     * @return The logbook filter
     */
    public IMESS88EquipmentLogbookFilter createLogbookFilter();

    /**
     * Get an equipment logbook entry list for a specific equipment.
     *
     * @param s88Equipment S88 Equipment
     * @return The equipment logbook entry list
     */
    public List<IEqmLogbookEntry> getLogbookEntries(IMESS88Equipment s88Equipment);

    /**
     * Get an equipment logbook entry list for a specific equipment.
     *
     * @param s88Equipment S88 Equipment
     * @param from The earliest logbook entry report date-time
     * @param to The latest logbook entry report date-time
     * @return The equipment logbook entry list
     */
    public List<IEqmLogbookEntry> getLogbookEntries(IMESS88Equipment s88Equipment, Date from, Date to);

    /**
     * Write the GxP context map of an equipment logbook.
     * 
     * @param logbook
     * @param gxpContextMap
     */
    public IMESS88EquipmentLogbook setGxPContext(IMESS88EquipmentLogbook logbook, GxPContextMap gxpContextMap);

    /**
     * Write the signature of an equipment logbook.
     *
     * @param logbook
     * @param signatureInterface
     */
    public void setSignatureContext(IMESS88EquipmentLogbook logbook, IMESSignature signatureInterface);

    /**
     * Write a logbook entry for a specific GxP context.
     * 
     * @param s88Equipment S88 equipment
     * @param gxpContext GxP context to be logged
     * @param processOrderItem S88 or old process order item
     * @param migratedEntity Migrated IN parameters
     */
    public void writeLogbookEntryForGxpContext(final IMESS88Equipment s88Equipment, final IGxPLogbookContext gxpContext, final ProcessOrderItem processOrderItem, final IRuntimeEntity migratedEntity);

    /**
     * Overload of writeLogbookEntryForGxpContext that also takes a free-text comment and a
     * signature. The process order item and migrated entity have the same roles as in the
     * four-argument form. It returns nothing, so a caller cannot get the written entry from this
     * call.
     */
    public void writeLogbookEntryForGxpContext(final IMESS88Equipment s88Equipment, final IGxPLogbookContext gxpContext, final ProcessOrderItem processOrderItem, final IRuntimeEntity migratedEntity, final String comment, final IMESSignature signature);

    /**
     * Clear the logbook
     *
     */
    public void clearLogbook(final IMESS88Equipment equipment);

    /**
     * Create a logbook entry for a specific GxP context. Does not write to DB, just creates the entry.
     * 
     * @param s88Equipment S88 equipment
     * @param gxpContext GxP context to be logged
     * @param processOrderItem S88 or old process order item
     * @param migratedEntity Migrated IN parameters
     */
    public abstract IMESS88EquipmentLogbook createLogbookEntryForGxPContext(final IMESS88Equipment s88Equipment, final IGxPLogbookContext gxpContext, final ProcessOrderItem processOrderItem, final IRuntimeEntity migratedEntity);

    /**
     * Builds a GxP-context logbook entry with an extra comment. It mirrors the four-argument
     * createLogbookEntryForGxPContext, which its Javadoc says does not write to the database.
     * Unlike the writing overload with a comment, this one takes no signature, so nothing here can
     * sign the entry.
     */
    public abstract IMESS88EquipmentLogbook createLogbookEntryForGxPContext(final IMESS88Equipment s88Equipment, final IGxPLogbookContext gxpContext, final ProcessOrderItem processOrderItem, final IRuntimeEntity migratedEntity, final String comment);

    /**
     * Return all open binding logbook entries for the optional filter process order item.
     * 
     * @param processOrderItem Collect entries, bound to the PO Item
     * @return all open binding logbook entries for the optional filter process order item.
     */
    public List<IMESS88EquipmentLogbook> findBoundS88Equipment(ProcessOrderItem processOrderItem);

    /**
     * Return all open binding logbook entries for the optional filter part.
     * 
     * @param part
     * @return all open binding logbook entries for the optional filter part.
     */
    public List<IMESS88EquipmentLogbook> findBoundMESEquipment(Part part);

    /**
     * Write grouping logbook entries.
     * @param parent The equipment where the group is formed
     * @param groupingContext contains the data for the two logbook entries
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryGrouping(IMESS88Equipment parent, IEqmGroupingLogbookContext groupingContext, IRuntimeEntity entity);

    /**
     * Create grouping logbook entries, but do not write.
     * @param parent The equipment where the group is formed
     * @param groupingContext contains the data for the two logbook entries
     */
    public IMESS88EquipmentLogbook createLogbookEntryOfCategoryGrouping(final IMESS88Equipment parent, final IEqmGroupingLogbookContext groupingContext, final IRuntimeEntity entity);


    /**
     * Write grouping logbook entries.
     * @param equipment The equipment where the group is formed
     * @param groupingContext contains the data for the two logbook entries
     */
    public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryGrouping(IMESS88Equipment equipment, IEqmGroupingLogbookContext groupingContext);
}
