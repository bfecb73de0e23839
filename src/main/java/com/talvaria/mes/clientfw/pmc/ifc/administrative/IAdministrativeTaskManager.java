/*
 * Service contract for keeping the administrative tasks: storing a task together with its message
 * pack, label and tooltip ids, target form, popup flag and access privileges, then changing,
 * reading, listing and removing tasks by their ids.
 */
package com.talvaria.mes.clientfw.pmc.ifc.administrative;

import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.io.IOException;
import java.util.List;

public interface IAdministrativeTaskManager extends IMESService {

    /**
     * Of the operations here, only saving declares a checked exception, IOException.
     */
    void saveAdministrativeTask(
            final String pActionId,
            final DsMessages pMessagePack,
            final String pLabelId,
            final String pTooltipId,
            final String pForm,
            final boolean pIsPopup,
            final String pAccessPrivileges
    ) throws IOException;

    void setAccessPrivilege(
            final String pAtId,
            final String pAccessPrivilege
    );

    Object[] getAllAdministrativeTasks();

    List getTaskConfiguration(
            final String pItem
    );

    void deleteAdministrativeTask(
            final String pAtId
    );
}
