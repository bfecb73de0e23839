/*
 * Declares an equipment property typed on Object that holds a set of work centers, with methods to
 * replace, initialize, add to, remove from and clear that set; add and remove answer with a
 * boolean.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.Set;

public interface IMESWorkCenterAssignmentEquipmentProperty extends IMESEquipmentProperty<Object>{

    public final static String PROP_NAME_WORKCENTER_ASSIGNMENT = "workCenters";


    Set<IMESWorkCenter> getWorkCenters();

    void setWorkCenters(Set<IMESWorkCenter> workCenters);

    void initializeWorkCenters();

    boolean addWorkCenterAssignment(IMESWorkCenter workCenter);

    boolean removeWorkCenterAssignment(IMESWorkCenter workCenter);

    void clearWorkCenterAssignments();
}
