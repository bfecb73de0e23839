/*
 * Declares the operations on an S88 equipment's logbook, and every method returns a Response
 * instead of a typed value. Entries are written per category: status graph, binding, phase,
 * denial, property value update, FSM property, grouping, manual, extended category and GxP
 * context. Overloads take a process order item, a runtime phase or a runtime entity as context,
 * some with a comment and signature. Several categories pair a create method with a write method
 * of matching parameters. The other methods look up past transition entries, find bound equipment,
 * list or clear entries, build a filter, and set GxP or signature context on a logbook object.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEqmGroupingLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEqmLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IEqmStatusGraphTransitionLogbookContext;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateFSMTransitionRequest;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateTransitionContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Date;

/**
 * Extends IMESServicePNuts, so callers read each result from the returned Response rather than
 * from a typed return value.
 */
public interface IS88EquipmentLogbookServicePNuts extends IMESServicePNuts {
	/**
	 * Status-graph entry that carries AdditionalLogbookData; the write method on the next line
	 * takes the same four arguments.
	 */
	public Response createExtLogbookEntryOfCategoryStatusGraph(IMESS88Equipment eqmBean, IRuntimeEntity contextRtEntity, IEqmStatusGraphTransitionLogbookContext logbookContext, AdditionalLogbookData additionalLogbookData);
	public Response writeExtLogbookEntryOfCategoryStatusGraph(IMESS88Equipment eqmBean, IRuntimeEntity contextRtEntity, IEqmStatusGraphTransitionLogbookContext logbookContext, AdditionalLogbookData additionalLogbookData);
	/**
	 * Same as the previous write overload, but without a runtime entity as context.
	 */
	public Response writeExtLogbookEntryOfCategoryStatusGraph(IMESS88Equipment eqmBean, IEqmStatusGraphTransitionLogbookContext logbookContext, AdditionalLogbookData additionalLogbookData);
	/**
	 * 
	 * @param eqmBean the equipment
	 * @return the entry of the last bind transition
	 */
	public Response getEntryForLastBindTransition(IMESS88Equipment eqmBean);
	
	/**
	 * 
	 * @param eqmBean the equipment
	 * @return the entry of the last bind transition with product
	 */
	public Response getEntryForLastBindTransitionWithProduct(IMESS88Equipment eqmBean);
	
	/**
	 * Acts on a logbook object rather than on equipment and applies a GxPContextMap to it;
	 * setSignatureContext does the same for a signature.
	 */
	public Response setGxPContext(IMESS88EquipmentLogbook logbook, GxPContextMap contextMap);

	
	
	
	/**
	 * @param part
	 */
    public Response findBoundMESEquipment(Part part);
	

	/**
	 * Extended binding entries come in two forms: this one ties the FSM transition request to a
	 * process order item, and the next ties it to a runtime phase together with a GxP context map;
	 * both add AdditionalLogbookData.
	 */
	public Response writeExtLogbookEntryOfCategoryBinding(IMESS88Equipment eqmbean, ProcessOrderItem processOrder,
			EquipmentStateFSMTransitionRequest fsmReq,
			AdditionalLogbookData additionalLogbookData);
	public Response writeExtLogbookEntryOfCategoryBinding(IMESS88Equipment eqmbean, IMESRtPhase phase,
			EquipmentStateFSMTransitionRequest fsmReq,
			GxPContextMap gxpContext, AdditionalLogbookData additionalLogbookData);
	/**
	 * Plain binding overloads follow the extended ones without AdditionalLogbookData; this
	 * shortest form takes only the order item and the FSM transition request.
	 */
	public Response writeLogbookEntryOfCategoryBinding(IMESS88Equipment eqmbean, ProcessOrderItem processOrder,
			EquipmentStateFSMTransitionRequest fsmReq);
	/**
	 * Adds a free-text comment and a signature to the order-based binding entry.
	 */
	public Response writeLogbookEntryOfCategoryBinding(IMESS88Equipment eqmbean, ProcessOrderItem processOrder,
			EquipmentStateFSMTransitionRequest fsmReq,
			String comment, IMESSignature signature);
	/**
	 * Takes an EquipmentStateTransitionContext in place of an FSM transition request.
	 */
	public Response writeLogbookEntryOfCategoryBinding(IMESS88Equipment eqmbean, ProcessOrderItem processOrder,
			EquipmentStateTransitionContext stateTransitionContext); 
	/**
	 * Phase-based binding entry; unlike the order-based forms it also requires a GxP context map.
	 */
	public Response writeLogbookEntryOfCategoryBinding(IMESS88Equipment eqmbean, IMESRtPhase phase,
			EquipmentStateFSMTransitionRequest fsmReq,
			GxPContextMap gxpContext); 
	/**
	 * Phase-based binding entry that also takes a comment and a signature.
	 */
	public Response writeLogbookEntryOfCategoryBinding(IMESS88Equipment eqmbean, IMESRtPhase phase,
			EquipmentStateFSMTransitionRequest fsmReq,
			GxPContextMap gxpContext,
			String comment, IMESSignature signature);
	/**
	 * Phase entries take a comment and a signature, while the denial entry on the next line takes
	 * a comment but no signature.
	 */
	public Response writeLogbookEntryOfCategoryPhase(IMESS88Equipment eqmbean, IMESRtPhase phase, String comment, IMESSignature signature);
	public Response writeLogbookEntryOfCategoryDenial(IMESS88Equipment eqmbean, IMESRtPhase phase, String comment);

	/**
	 * Property value updates are described by an IEqmLogbookContext, and the create and write
	 * methods share identical parameters.
	 */
	public Response createLogbookEntryOfCategoryPropertyValueUpdate(IMESS88Equipment eqmbean, IMESRtPhase rtPhase,
			IEqmLogbookContext logbookContext, IMESSignature signature);
	public Response writeLogbookEntryOfCategoryPropertyValueUpdate(IMESS88Equipment eqmbean, IMESRtPhase rtPhase,
			IEqmLogbookContext logbookContext, IMESSignature signature);
	
	/**
	 * FSM property entries accept either the transition request or an already built transition
	 * context.
	 */
	public Response writeLogbookEntryOfCategoryFSMProperty(IMESS88Equipment eqmbean, IMESRtPhase rtPhase,
			EquipmentStateFSMTransitionRequest transitionRequest);
	public Response writeLogbookEntryOfCategoryFSMProperty(IMESS88Equipment eqmbean, IMESRtPhase rtPhase,
			EquipmentStateTransitionContext logbookContext);
			
	/**
	 * Status-graph entries without extended data; create and write each have one form with a
	 * runtime entity as context and one without, and all four take a signature.
	 */
	public Response createLogbookEntryOfCategoryStatusGraph(IMESS88Equipment eqmbean, IRuntimeEntity contextRtEntity, IEqmStatusGraphTransitionLogbookContext logbookContext, IMESSignature signature); 
	public Response createLogbookEntryOfCategoryStatusGraph(IMESS88Equipment eqmbean, IEqmStatusGraphTransitionLogbookContext logbookContext, IMESSignature signature);
	public Response writeLogbookEntryOfCategoryStatusGraph(IMESS88Equipment eqmbean, IRuntimeEntity contextRtEntity, IEqmStatusGraphTransitionLogbookContext logbookContext, IMESSignature signature); 
	public Response writeLogbookEntryOfCategoryStatusGraph(IMESS88Equipment eqmbean, IEqmStatusGraphTransitionLogbookContext logbookContext, IMESSignature signature);



	
	/**
	 * Grouping entries place the runtime entity last, whereas the status-graph methods place it
	 * second.
	 */
	public Response writeLogbookEntryOfCategoryGrouping(IMESS88Equipment eqmbean, IEqmGroupingLogbookContext logbookContext);
	public Response createLogbookEntryOfCategoryGrouping(IMESS88Equipment eqmbean, IEqmGroupingLogbookContext logbookContext, IRuntimeEntity contextRtEntity);
	public Response writeLogbookEntryOfCategoryGrouping(IMESS88Equipment eqmbean, IEqmGroupingLogbookContext logbookContext, IRuntimeEntity contextRtEntity);

	/**
	 * Manual entry written in the context of a runtime phase, with a comment and a signature.
	 */
	public Response writeLogbookEntryOfCategoryManual(IMESS88Equipment eqmbean, IMESRtPhase rtPhase, String comment, IMESSignature signature);
	
	/**
	 * Takes the equipment plus two strings, stateName and state; the next method has the identical
	 * signature under a name for unlocalized states.
	 */
	public Response getLastEntryForTransitionToState(IMESS88Equipment eqmbean, String stateName,
			String state);
	public Response getLastEntryForTransitionToUnlocalizedState(IMESS88Equipment eqmbean, String stateName,
			String state);
		
	
	/**
	 * Looks up by logbook category plus a transition given as a choice element, not as a state
	 * name string.
	 */
	public Response getEntryForLastTransition(IMESS88Equipment iEquipment,
			  IMESS88EquipmentLogbook.Category category,
			  IMESChoiceElement transition);
	
	
	/**
	 * @param processOrder
	 */
	public Response findBoundS88Equipment(ProcessOrderItem processOrder);
	
	public Response createLogbookFilter();
	/**
	 * get logbookEntries from logbook 
	 * @param bean
	 * @param startTime
	 * @param endTime
	 * @return list of LogbookItems
	 */
	public Response getLogbookEntries (IMESS88Equipment eqmbean);
	/**
	 * Time-bounded variant of the listing above, taking a start date and an end date.
	 */
	public Response getLogbookEntries(IMESS88Equipment bean, Date startTime, Date endTime);
	/**
	 * Takes only the equipment, with no time range.
	 */
	public Response clearLogbook(IMESS88Equipment eqmbean);

	/**
	 * The extended category is passed as a free string rather than as a Category value, together
	 * with the entry text and a signature.
	 */
	public Response writeLogbookEntryOfExtendedCategory(IMESS88Equipment eqmbean, IMESRtPhase rtPhase, String extendedCategory, String text, IMESSignature iSignature);
	/**
	 * set signature context into logbook
	 * @param iLogbook
	 * @param signature
	 */
	public Response setSignatureContext(IMESS88EquipmentLogbook iLogbook, IMESSignature signature);
	
	/**
	 * GxP context entries take the equipment, an IGxPLogbookContext, a process order item and a
	 * runtime entity; the write form can add a comment and a signature, the create form only a
	 * comment.
	 */
	public Response writeLogbookEntryForGxpContext(IMESS88Equipment s88Equipment, IGxPLogbookContext gxpContext, ProcessOrderItem poi, IRuntimeEntity entity);
	public Response createLogbookEntryForGxPContext(IMESS88Equipment equipment, IGxPLogbookContext context, ProcessOrderItem poi, IRuntimeEntity runtimeEntity);
	public Response writeLogbookEntryForGxpContext(IMESS88Equipment s88Equipment, IGxPLogbookContext gxpContext, ProcessOrderItem poi, IRuntimeEntity runtimeEntity, String comment, IMESSignature signature);
	public Response createLogbookEntryForGxPContext(IMESS88Equipment equipment, IGxPLogbookContext context, ProcessOrderItem poi, IRuntimeEntity runtimeEntity, String comment);

}
