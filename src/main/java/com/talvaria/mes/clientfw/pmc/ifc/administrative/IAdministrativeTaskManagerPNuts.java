/*
 * PNuts-facing counterpart of the administrative-task manager. It offers the same operations, but
 * every method returns a Response instead of a typed value and none declares a checked exception.
 * Save names its first parameter atPath where the typed interface uses pActionId.
 */
package com.talvaria.mes.clientfw.pmc.ifc.administrative;

import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IAdministrativeTaskManagerPNuts extends IMESServicePNuts {

    Response getAllAdministrativeTasks();

    Response getTaskConfiguration(
            final String item
    );

    Response deleteAdministrativeTask(
            final String atId
    );

    Response saveAdministrativeTask(
            final String atPath,
            final DsMessages messagePack,
            final String labelId,
            final String tooltipId,
            final String form,
            final boolean isPopup,
            String accessPrivilege
    );

    Response setAccessPrivilege(
            final String atId,
            String accessPrivilege
    );

}
