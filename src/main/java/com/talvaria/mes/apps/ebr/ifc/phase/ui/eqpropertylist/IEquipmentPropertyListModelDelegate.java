package com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.IEquipmentPropertyListItemDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

/**
 * The delegate interface of the {@link EquipmentPropertyListModel}.
 */
public interface IEquipmentPropertyListModelDelegate
{

  /**
   * Return the equipment property list item from the list of dynamic process parameter bundles.
   * @param parameterBundle the process parameter bundle with the predefined internal identifier
   * @return the equipment property list descriptor, in some cases not specified, i.e. null
   */
  IEquipmentPropertyListItemDescriptor getEquipmentPropertyListItem(IS88ProcessParameterBundle parameterBundle);

  /**
   * Return the list of dynamic process parameters for rendering dynamic process parameters
   * @return a list of process parameter bundles
   */
  List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList();

  /**
   * The current status of the plugin.
   */
  IPhaseExecutor.Status getStatus();

  /**
   * The runtime phase data for the plugin.
   */
  IEquipmentPropertyListRtPhaseData getRtPhaseData();

}
