/*
 * Declares the operations the S88 equipment service exposes to scripts. These are existence
 * checks, creation and loading of equipment, equipment classes, template entities and property
 * types, several kinds of equipment property, filters, part assignments and change history events.
 * Loading goes by string identifier or long key, and some lookups go by barcode, level, mode or
 * inventory number. Six property kinds each come as a pair: a create method with no arguments and
 * a new method that takes an existing IMESEquipmentProperty.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.Set;

/**
 * Script-facing mirror of IS88EquipmentService with every result wrapped in a Response. Generic
 * parameters are raw here (Set, Class, IMESEquipmentProperty), so element and subtype rules from
 * the typed service are not checked by the compiler.
 */
public interface IS88EquipmentServicePNuts extends IMESServicePNuts {

  /**
   * All three exists checks take string identifiers, and no key-based variant is declared.
   */
  Response existsEquipment(String eqmId);

  Response existsEquipmentClass(String identifier);

  Response existsEquipmentPropertyType(String equipmentPropertyTypeId);

  Response getEquipmentEntityBarcodeParser();

  Response createEquipmentProperty();

  Response newWorkCenterAssignmentEquipmentProperty(IMESEquipmentProperty equipmentProperty);

  Response createEquipmentPropertyFilter();

  Response createEquipmentPropertyType(String identifier);

  Response loadEquipmentPropertyTypeByIdentifier(String equipmentPropertyTypeIdentifier);

  /**
   * Key and identifier lookups for property types sit side by side, and newEquipmentPropertyType
   * also takes a long key rather than an identifier.
   */
  Response loadEquipmentPropertyTypeByKey(long equipmentPropertyTypeId);

  Response newEquipmentPropertyType(long equipmentPropertyTypeId);

  Response createEquipmentPropertyTypeFilter();

  Response createFSMEquipmentProperty();

  Response newFSMEquipmentProperty(IMESEquipmentProperty equipmentProperty);

  Response createFlexibleAttributeEquipmentProperty();

  Response newFlexibleAttributeEquipmentProperty(IMESEquipmentProperty equipmentProperty);

  Response getPartTemplateEntityLink(Part part);

  Response createScalesRangesEquipmentProperty();

  Response newScalesRangesEquipmentProperty(IMESEquipmentProperty equipmentProperty);

  Response createEqu2WorkCenterFilter();

  /**
   * The create and get variants for the GxP context take the same equipment argument, so a caller
   * picks between them by method name alone.
   */
  Response createGxPContext(IMESS88Equipment equ);

  Response getGxPContext(IMESS88Equipment equ);

  Response createEquipment(String identifier);

  Response createEquipmentFromTemplate(String identifier, IMESS88Equipment templateEquipment);

  /**
   * The raw Set stands for the Set<String> of property type identifiers taken by the typed service
   * method.
   */
  Response createEquipmentFromTemplate(String identifier, IMESS88EquipmentClass equipmentClass,
      Set equipmentPropertyTypeIdentifier);

  Response createEquipmentFromTemplateEntity(String identifier, IS88TemplateEntity templateEquipment);

  /**
   * Unlike the other template-based creators, this one takes no identifier argument.
   */
  Response createPersistentEquipmentFromTemplateEntity(IS88TemplateEntity templateEquipment,
      boolean replaceTemplateContextWithEquipmentContext);

  Response getEquipmentEntityByBarcode(String equipmentBarcode);

  Response getParentOfStateProxy(StateProxy stateProxy);

  Response loadEquipmentByIdentifier(String identifier);

  Response loadEquipmentByKey(long equipmentId);

  Response newEquipment(long equipmentId);

  /**
   * These overloads are selected by argument type, as in the typed service, so a null argument
   * needs a cast.
   */
  Response reshape(IS88TemplateEntity templateEntity);

  Response createEquipmentClass(String identifier);

  Response createEquipmentClassFromTemplate(String identifier, IMESS88EquipmentClass templateClass);

  /**
   * Unlike the two-argument overload, the template here is typed as IS88EquipmentEntityBase, and
   * the element type of the raw Set is left unchecked.
   */
  Response createEquipmentClassFromTemplate(String identifier, IS88EquipmentEntityBase templateClass,
      Set propertyTypeIdentifier);

  Response loadEquipmentClassByIdentifier(String identifier);

  Response loadEquipmentClassByKey(long equipmentClassId);

  Response newEquipmentClass(long equipmentId);

  Response createEquipmentClassFilter();

  Response createEquipmentEntityFilter();

  Response createScaleTestAndCalibrationEquipmentProperty();

  Response newScaleTestAndCalibrationEquipmentProperty(IMESEquipmentProperty equipmentProperty);

  Response createScalesConfigurationEquipmentProperty();

  Response newScalesConfigurationEquipmentProperty(IMESEquipmentProperty equipmentProperty);

  Response createWorkCenterAssignmentEquipmentProperty();

  Response createEquipmentTemplateEntityFromTemplate(String equipmentIdentifier, IMESS88EquipmentClass templateClass,
      Set propertyTypeIdentifier);

  Response createTemplateEntity(String identifier);

  Response duplicateTemplateEntity(String identifier, IS88TemplateEntity templateEntity);

  Response getTemplateEntityForPart(Part part);

  Response loadTemplateEntityByIdentifier(String identifier);

  Response newTemplateEntity(long equipmentId);

  /**
   * This pairs with the reshape overload declared earlier; IMESS88Equipment and IS88TemplateEntity
   * are different parameter types, so a typed argument picks one overload at compile time.
   */
  Response reshape(IMESS88Equipment equ);

  Response createTransition(IMESS88StatusGraph graph);

  /**
   * The typed counterpart declares DatasweepException; this signature declares none.
   */
  Response getAvailableFSMsForPropertyType();

  Response getAvailableSemanticProperties(IMESEquipmentPropertyType forPropertyType);

  Response getEntitiesGeneratedFromTemplateEntity(IS88TemplateEntity templateEntity);

  Response getEquipmentChangeHistory(IMESS88Equipment equipment, Time timeRange);

  Response getPartsForTemplateEntity(IS88TemplateEntity templateEntity);

  /**
   * Level and mode are both IMESChoiceElement, so these two loads differ only in name, not in
   * parameter type.
   */
  Response loadEquipmentByLevel(IMESChoiceElement level);

  Response loadEquipmentByMode(IMESChoiceElement mode);

  /**
   * The raw Class corresponds to a subclass of AbstractTechnicalEquipmentPropertyType in the typed
   * service. The compiler does not enforce this here.
   */
  Response loadEquipmentPropertyTypes(
      Class equipmentPropertyTypeType);

  Response loadEquipmentsByInventoryNumber(String inventoryNumber);

  /**
   * Assignment takes the part and the template entity, while removeTemplateEntityFromPart takes
   * the part alone.
   */
  Response assignTemplateEntityToPart(Part part, IS88TemplateEntity templateEntity);

  /**
   * All three change history methods take an IMESEqmChangeHistoryOwner, and only the migration
   * event also takes old and new string values.
   */
  Response clearMonitoredChangeHistoryEvents(IMESEqmChangeHistoryOwner owner);

  Response createImportChangeHistoryEvent(IMESEqmChangeHistoryOwner owner);

  Response createMigrationChangeHistoryEvent(IMESEqmChangeHistoryOwner owner, String oldVal, String newVal);

  Response deactivateAutomaticRefreshOnReadForRuntimeProperties();

  Response removeTemplateEntityFromPart(Part part);
}
