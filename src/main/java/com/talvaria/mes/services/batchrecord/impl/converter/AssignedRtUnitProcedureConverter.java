/*
 * Finds the runtime unit procedure assignments in which a process order is appended, and converts
 * each one into a B2MML assigned runtime unit procedure. The list overload fetches the assignments
 * from the S88 order append service and hands every one to the single-assignment overload. That
 * overload copies identifiers through the identifier converter, and copies the order state and the
 * part short description as plain strings.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IAssignedRtUnitProcedureConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.AssignedRtUnitProcedureType;

public class AssignedRtUnitProcedureConverter implements IAssignedRtUnitProcedureConverter
{

	@Override
	public List<AssignedRtUnitProcedureType> convert(final ProcessOrderItem order) 
	{
		if(order == null)
		{
			// A null order returns before any service lookup. The returned list is immutable, so
			// callers must not add to it.
			return Collections.emptyList();
		}
		
		IS88OrderAppendService service = ServiceFactory.getService(IS88OrderAppendService.class);
		List<IMESOrderToRtUnitProcedure> mesOrderToRtUnitProcedures = service.getAllRtUPAssignmentsWhereOrderIsAppended(order);
		
		// Sized to the assignment count and filled in the service's order, one output element per
		// assignment.
		List<AssignedRtUnitProcedureType> model = new ArrayList<AssignedRtUnitProcedureType>(mesOrderToRtUnitProcedures.size());
		for(IMESOrderToRtUnitProcedure mesOrderToRtUnitProcedure : mesOrderToRtUnitProcedures)
		{
			AssignedRtUnitProcedureType assignedRtUnitProcedure = this.convert(mesOrderToRtUnitProcedure);
			model.add(assignedRtUnitProcedure);
		}
		
		return model;
	}
	
	
	public AssignedRtUnitProcedureType convert(final IMESOrderToRtUnitProcedure rtUnitProcedureAssignment)
	{
		AssignedRtUnitProcedureType model = AssignedRtUnitProcedureType.Factory.newInstance();
		IIdentifierConverter identifierConverter = ServiceFactory.getService(IIdentifierConverter.class);
		// The unit procedure, its order, batch and part go through the identifier converter, while
		// the order state and part short description are copied directly.
		model.setRtUnitProcedure(identifierConverter.convert(rtUnitProcedureAssignment.getRtUPIdentifier()));
		model.setOrder(identifierConverter.convert(rtUnitProcedureAssignment.getRtUPOrderIdentifier()));
		model.setOrderStatus(rtUnitProcedureAssignment.getRtUPOrderLocalizedState());

		model.setBatch(identifierConverter.convert(rtUnitProcedureAssignment.getRtUPOrderBatch()));		
		model.setPart(identifierConverter.convert(rtUnitProcedureAssignment.getRtUPOrderPart()));

		model.setPartShortDescription(rtUnitProcedureAssignment.getRtUPOrderPartShortDesc());
		
		return model;
	}

}
