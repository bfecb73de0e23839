/*
 * Extends the shared history event forwarder with predicates that classify a property change event
 * by how it affects assigned status graphs: state, expiry date, assignment or removal.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEventForwarder;

import java.beans.PropertyChangeEvent;

public interface IEqmPropertyChangeHistoryEventForwarder extends IMESChangeHistoryEventForwarder
{
	boolean isEventRelatedToAssignedStatusGraphs(PropertyChangeEvent evt);

	boolean isEventChangeStateOfAssignedStatusGraph(PropertyChangeEvent evt);

	boolean isEventChangeExpiryDateOfAssignedStatusGraph(PropertyChangeEvent evt);

	boolean isEventChangeAssignmentOfStatusGraph(PropertyChangeEvent evt);

	boolean isEventRemoveAssignmentOfStatusGraph(PropertyChangeEvent evt);
}
