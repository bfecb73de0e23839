/*
 * Declares the typed query builder for status graph assignments. It offers conditions on the
 * current state, equipment class, equipment entity, status graph and expiry date, and
 * getFilteredObjects returns the matches as a typed list. Each condition method returns the
 * assignment filter type, so further conditions can be called on the result. The four references
 * allow only equal and not-equal tests, while the expiry date also has an ordered pair for time
 * ranges.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.util.List;

/**
 * Generated interface for AT_X_S88StatusGraphAssignment-objects filter.
 */
public interface IMESGeneratedS88StatusGraphAssignmentFilter extends IMESATObjectFilter {

    /**
     * Elements are typed as IMESS88StatusGraphAssignment, so no cast is needed.
     */
    public List<IMESS88StatusGraphAssignment> getFilteredObjects();

    /**
     * Every condition method can throw DatasweepException, a checked exception that callers must
     * catch or declare.
     */
    public IMESS88StatusGraphAssignmentFilter forCurrentStateEqualTo(IMESS88StatusGraphState value) throws DatasweepException;
    public IMESS88StatusGraphAssignmentFilter forCurrentStateNotEqualTo(IMESS88StatusGraphState value) throws DatasweepException;
    
    public IMESS88StatusGraphAssignmentFilter forEquipmentClassEqualTo(IMESS88EquipmentClass value) throws DatasweepException;
    public IMESS88StatusGraphAssignmentFilter forEquipmentClassNotEqualTo(IMESS88EquipmentClass value) throws DatasweepException;
    
    public IMESS88StatusGraphAssignmentFilter forEquipmentEntityEqualTo(IMESS88Equipment value) throws DatasweepException;
    public IMESS88StatusGraphAssignmentFilter forEquipmentEntityNotEqualTo(IMESS88Equipment value) throws DatasweepException;
    
    public IMESS88StatusGraphAssignmentFilter forExpiryDateEqualTo(Time value) throws DatasweepException;
    public IMESS88StatusGraphAssignmentFilter forExpiryDateNotEqualTo(Time value) throws DatasweepException;
    /**
     * LessThan and GreaterThanOrEqualTo are named to split times at one point with no overlap. For
     * a time t, an assignment expiring exactly at t would match
     * forExpiryDateGreaterThanOrEqualTo(t) and not forExpiryDateLessThan(t). No LessThanOrEqualTo
     * or GreaterThan form is declared.
     */
    public IMESS88StatusGraphAssignmentFilter forExpiryDateLessThan(Time value) throws DatasweepException;
    public IMESS88StatusGraphAssignmentFilter forExpiryDateGreaterThanOrEqualTo(Time value) throws DatasweepException;
    
    public IMESS88StatusGraphAssignmentFilter forStatusGraphEqualTo(IMESS88StatusGraph value) throws DatasweepException;
    public IMESS88StatusGraphAssignmentFilter forStatusGraphNotEqualTo(IMESS88StatusGraph value) throws DatasweepException;
    
}
