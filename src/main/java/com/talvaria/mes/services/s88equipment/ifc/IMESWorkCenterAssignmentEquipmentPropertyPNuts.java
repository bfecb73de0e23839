/*
 * Response-returning counterparts of the six work center methods, extending
 * IMESEquipmentPropertyPNuts; the add and remove methods return a Response instead of a boolean,
 * and clearing and initializing return one instead of void.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.util.Set;

public interface IMESWorkCenterAssignmentEquipmentPropertyPNuts extends IMESEquipmentPropertyPNuts {


    Response addWorkCenterAssignment(IMESWorkCenter workCenter);

    Response removeWorkCenterAssignment(IMESWorkCenter workCenter);

    Response getWorkCenters();

    Response clearWorkCenterAssignments();

    Response initializeWorkCenters();

    Response setWorkCenters(Set workCenters);
}
