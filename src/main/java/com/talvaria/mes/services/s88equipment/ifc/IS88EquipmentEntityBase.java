/*
 * Defines the contract common to S88 equipment entities, built on the class-membership commons and
 * the generated equipment accessors it extends. It covers membership in equipment classes and a
 * style class, lookups of current status graph states, historian and server settings, and logbook
 * and label helpers. Only signatures are declared here, so all behaviour lives in the implementing
 * classes.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmLogbookEntriesCreator;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.StatusGraphRequiredStatusValidationErrorResult;

import java.util.List;

public interface IS88EquipmentEntityBase extends IEquipmentClassEntityCommons, IMESGeneratedS88Equipment {

  <T extends IS88EquipmentEntityBase> T getActualObject();

  /**
   * Property names held as string constants, with the values equipmentProperties and
   * assignedEntityStatusGraphs, so renaming a constant does not change the name that callers see.
   */
  String PROP_NAME_PROPERTIES = "equipmentProperties";
  String PROP_NAME_STATUSGRAPHS = "assignedEntityStatusGraphs";

  /**
   * Name of the uniqueness constraint on the barcode. A barcode prefix change that would violate
   * it also needs the prefix policy set (see IS88TemplateEntity.getBarcodePrefix).
   */
  String UNIQUE_BARCODE_CONSTRAINT_NAME = "UQ_Barcode";

  List<IMESS88EquipmentClass> getEquipmentClasses();

  /**
   * A final modifier on an interface parameter does not bind implementations, which may declare
   * the parameter without it.
   */
  boolean isMemberOf(final IMESS88EquipmentClass equipmentClass);

  boolean isStyleClass(IMESS88EquipmentClass equClass);

  void setStyleClass(IMESS88EquipmentClass style, boolean isStyle);

  /**
   * The getter returns a single class, while setStyleClass takes a class together with a flag.
   */
  IMESS88EquipmentClass getStyleClass();

  List<IMESEquipmentProperty<?>> getChangedPersistentRuntimeProperties();

  void refreshStateProxy();

  String getLDAreaPath();

  String getAIServerName();

  String getHistorianAccessServer();

  String getHistorianServer();

  String getHistorianAIServer();

  void observeAddEntityToClassEvent(IMESS88EquClass2Equipment link);

  void observeRemoveEntityFromClassEvent(IMESS88EquClass2Equipment link);

  void setOverrideHistorianProvider(String overrideHistorianProvider);

  String getOverrideHistorianProvider();

  /**
   * Two lookups of the current state: by the status graph's unique name, or by a status choice
   * element. The variant below also takes expiry into account.
   */
  IMESS88StatusGraphState getCurrentGraphState(String statusGraphUniqueName);

  IMESS88StatusGraphState getCurrentGraphState(IMESChoiceElement statusElement);

  IMESS88StatusGraphState getCurrentGraphStateRespectingExpiry(IMESChoiceElement statusElement);

  IMESS88StatusGraphAssignment addStatusGraph(IMESS88StatusGraph graph, String identifier);

  /**
   * The outcome comes back as a StatusGraphRequiredStatusValidationErrorResult object, and no
   * exception is declared, so callers have to inspect the returned result.
   */
  StatusGraphRequiredStatusValidationErrorResult validateRequiredStatusGraphStatus(State requiredState);

  IEqmLogbookEntriesCreator getLogbookCreator();

  ReportDesign getDefaultLabelLayout();


}
