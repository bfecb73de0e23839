/*
 * Lists operations on an S88 equipment entity, each returning a Response rather than a direct
 * value: class membership, style class, status graphs, historian and server settings, runtime
 * properties and class-link events.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

public interface IS88EquipmentEntityBasePNuts extends IEquipmentClassEntityCommonsPNuts {


  Response isMemberOf(IMESS88EquipmentClass equipmentClass);

  Response isStyleClass(IMESS88EquipmentClass equClass);

  Response getDefaultLabelLayout();

  Response getStyleClass();

  Response getActualObject();

  Response getLogbookCreator();

  Response addStatusGraph(IMESS88StatusGraph graph, String identifier);

  Response getCurrentGraphState(IMESChoiceElement statusElement);

  /**
   * Does the same lookup as the overload above, but by the status graph's unique name instead of a
   * choice element.
   */
  Response getCurrentGraphState(String statusGraphUniqueName);

  Response getCurrentGraphStateRespectingExpiry(IMESChoiceElement statusElement);

  Response validateRequiredStatusGraphStatus(State requiredStatus);

  Response getAIServerName();

  Response getHistorianAIServer();

  Response getHistorianAccessServer();

  Response getHistorianServer();

  Response getLDAreaPath();

  Response getOverrideHistorianProvider();

  Response getChangedPersistentRuntimeProperties();

  Response getEquipmentClasses();

  /**
   * Paired with observeRemoveEntityFromClassEvent. Both take the class-to-equipment link that is
   * added or removed.
   */
  Response observeAddEntityToClassEvent(IMESS88EquClass2Equipment link);

  Response observeRemoveEntityFromClassEvent(IMESS88EquClass2Equipment link);

  Response refreshStateProxy();

  Response setOverrideHistorianProvider(String overrideHistorianProvider);

  Response setStyleClass(IMESS88EquipmentClass style, boolean isStyle);
}
