package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphAssignment;

/**
 * An assignment of a state machine to an equipment entity or equipment class, holding its current
 * state.
 */
public interface IMESS88StatusGraphAssignment extends IMESGeneratedS88StatusGraphAssignment,
        IAssignableEquipmentObject,
        IMESObject {
    /**
     * Gets the equipment class that this assignment refers to.
     * 
     * @return the equipment class that this assignment refers to.
     */
    @Override
    public IMESS88EquipmentClass getEquipmentClass();

    /**
     * Gets the equipment entity that this assignment refers to.
     * 
     * @return the equipment entity that this assignment refers to.
     */
    @Override
    public IMESS88Equipment getEquipmentEntity();

    /**
     * Returns the related equipment entity or equipment class.
     * 
     * @return the entity the assignment is addressing.
     */
    public IS88EquipmentEntityBase getActualEntity();

    /**
     * Gets the graph which is to be used for the entity.
     * 
     * @return the state machine that is used by this assignment.
     */
    @Override
    public IMESS88StatusGraph getStatusGraph();

    /**
     * Returns the current state of the assignment.
     * 
     * @return the current state of the equipment.
     */
    @Override
    public IMESS88StatusGraphState getCurrentState();

    /**
     * Returns the expiry date of the state.
     * 
     * @return the expiry date of the state.
     */
    @Override
    public Time getExpiryDate();

    /**
     * Returns if the state is expired.
     * 
     * @return <code>true</code> if the current state is expired, <code>false</code> otherwise.
     * @see IMESS88StatusGraphAssignment#isCurrentStateExpired(Time)
     */
    boolean isCurrentStateExpired();

    /**
     * Checks whether the status has expired.
     * 
     * @param currentTime
     *            Current MES time.
     * @return <code>true</code> if the current state is expired, <code>false</code> otherwise.
     */
    boolean isCurrentStateExpired(Time currentTime);

    /**
     * Returns the display string for a card.
     * 
     * @return the display string.
     */
    public String getDisplayStringForCard();

    /**
     * Sets the equipment entity for this state machine assignment.
     * 
     * @param equipmentObj
     *            The entity, that is related to this assignment.
     */
    void setEquipmentEntity(IS88EquipmentEntityBase equipmentObj);
}
