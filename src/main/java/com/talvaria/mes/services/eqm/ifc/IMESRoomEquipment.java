/*
 * Declares room equipment that holds a cleaning configuration (string keys to choice elements),
 * its current cleaning status-graph state and that state's localized name.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.util.Map;

public interface IMESRoomEquipment extends IMESEquipment
{


    Map<String, IMESChoiceElement> getCleaningConfiguration();

    void setCleaningConfiguration(Map<String, IMESChoiceElement> cleaningConfiguration);

    IMESS88StatusGraphState getCurrentCleaningState();

    String getLocalizedCleaningStateName();
}
