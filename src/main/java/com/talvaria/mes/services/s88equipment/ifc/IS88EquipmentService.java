/*
 * Declares the service for S88 equipment data: creating, loading and checking existence of
 * equipment, equipment classes, template entities and property types, plus factories for filters,
 * change history events, GxP contexts and status graph transitions. Equipment can be built from
 * scratch, from another equipment, from a class with a chosen set of property type identifiers, or
 * from a template entity. Template entities can also be linked to parts. Lookups come as numeric
 * key and string identifier pairs, and the exists methods take a string alone.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface IS88EquipmentService extends IMESService {

  /**
   * Interface fields are implicitly public static final, so these constants are shared by every
   * implementation and caller.
   */
  String EQUIPMENT_DATA_CATEGORY = "S88_eqm";

  String EQUIPMENT_CONFIG_PATH = "Equipment/";

  Boolean DEFAULT_VALUE_DISPOSABLE = Boolean.FALSE;

  Boolean DEFAULT_VALUE_LOGBOOK_ENABLED = Boolean.TRUE;

  /**
   * Computed once when the interface is initialised, by asking the ALLOWED enum constant for its
   * choice element. All users share that one instance.
   */
  IMESChoiceElement DEFAULT_VALUE_EXPIRY_CHANGE_ERROR_BEHAVIOR = EnumEquipmentExpiryChangeErrorBehavior.ALLOWED.getChoiceElement();

  // S88 Equipment

  /**
   * Creates an equipment instance using the given unique {@code identifier}.
   *
   * <p>If the DB does not provide unique index for {@link IMESS88Equipment#getIdentifier()}. ie. oracle stores field
   * based UQ constraints as indecies
   * a second existance check on the identifier is required to enforce uniqueness
   *
   * @param identifier (optional)
   * @return a new instance; null if an equipment with this identifier does already exist
   */
  IMESS88Equipment createEquipment(String identifier);

  /**
   * Takes a numeric key where createEquipment takes an identifier. The same key-based form exists
   * for template entities, classes and property types.
   */
  IMESS88Equipment newEquipment(long equipmentId);

  IS88TemplateEntity newTemplateEntity(long equipmentId);

  IMESS88Equipment createEquipmentFromTemplate(String identifier, IMESS88Equipment templateEquipment);

  /**
   * The property type identifiers come as a Set, so they carry no order and a repeated identifier
   * counts once.
   */
  IMESS88Equipment createEquipmentFromTemplate(String identifier, IMESS88EquipmentClass equipmentClass,
      Set<String> equipmentPropertyTypeIdentifier);

  IS88TemplateEntity createEquipmentTemplateEntityFromTemplate(String equipmentIdentifier, IMESS88EquipmentClass templateClass,
      Set<String> propertyTypeIdentifier);

  IMESS88Equipment createEquipmentFromTemplateEntity(String identifier, IS88TemplateEntity templateEquipment);

  /**
   * Marked Transactional and declares a checked exception, so callers must catch or rethrow it.
   * The boolean states whether the template context is replaced with the equipment context.
   */
  @Transactional
  IMESS88Equipment createPersistentEquipmentFromTemplateEntity(IS88TemplateEntity templateEquipment,
      boolean replaceTemplateContextWithEquipmentContext)
      throws MESS88TemplateEntityArchivedException;

  IS88TemplateEntity createTemplateEntity(String identifier);

  IS88TemplateEntity duplicateTemplateEntity(String newIdentifier, IS88TemplateEntity templateEntity);

  IS88TemplateEntity loadTemplateEntityByIdentifier(String identifier);

  IMESS88Equipment loadEquipmentByKey(long equipmentId);

  IMESS88Equipment loadEquipmentByIdentifier(String identifier);

  /**
   * Returns a list, so several equipments, or none, can match one inventory number, unlike the
   * identifier lookup, which returns one equipment.
   */
  List<IMESS88Equipment> loadEquipmentsByInventoryNumber(String inventoryNumber);

  boolean existsEquipment(String eqmId);

  List<IMESS88Equipment> loadEquipmentByLevel(IMESChoiceElement level);

  List<IMESS88Equipment> loadEquipmentByMode(IMESChoiceElement mode);

  void deactivateAutomaticRefreshOnReadForRuntimeProperties();

  // Equipment Property/Property Type

  <T> IMESEquipmentProperty<T> createEquipmentProperty();

  IMESFSMEquipmentProperty createFSMEquipmentProperty();

  IMESFlexibleAttributeEquipmentProperty createFlexibleAttributeEquipmentProperty();

  IMESScalesConfigurationProperty createScalesConfigurationEquipmentProperty();

  IMESScaleTestAndCalibrationProperty createScaleTestAndCalibrationEquipmentProperty();

  IMESRangesProperty createScalesRangesEquipmentProperty();

  IMESWorkCenterAssignmentEquipmentProperty createWorkCenterAssignmentEquipmentProperty();

  <T> IMESEquipmentPropertyType<T> createEquipmentPropertyType(String identifier);

  IMESEquipmentPropertyType newEquipmentPropertyType(long equipmentPropertyTypeId);

  IMESEquipmentPropertyType loadEquipmentPropertyTypeByKey(long equipmentPropertyTypeId);

  IMESEquipmentPropertyType loadEquipmentPropertyTypeByIdentifier(String equipmentPropertyTypeIdentifier);

  /**
   * The class argument is bounded to subclasses of AbstractTechnicalEquipmentPropertyType, while
   * the returned list uses the raw property type interface.
   */
  List<IMESEquipmentPropertyType> loadEquipmentPropertyTypes(
      Class<? extends AbstractTechnicalEquipmentPropertyType> equipmentPropertyTypeType);

  boolean existsEquipmentPropertyType(String equipmentPropertyTypeId);

  /**
   * Declares the checked DatasweepException, which callers must catch or pass on.
   */
  Collection<FlexibleStateModel> getAvailableFSMsForPropertyType() throws DatasweepException;

  Collection<SemanticProperty> getAvailableSemanticProperties(IMESEquipmentPropertyType forPropertyType);

  // Equipment Class

  IMESS88EquipmentClass createEquipmentClass(String identifier);

  IMESS88EquipmentClass createEquipmentClassFromTemplate(String identifier, IS88EquipmentEntityBase templateClass, Set<String> propertyTypeIdentifier);

  IMESS88EquipmentClass createEquipmentClassFromTemplate(String identifier, IMESS88EquipmentClass templateClass);

  IMESS88EquipmentClass newEquipmentClass(long equipmentId);

  IMESS88EquipmentClass loadEquipmentClassByKey(long equipmentClassId);

  IMESS88EquipmentClass loadEquipmentClassByIdentifier(String identifier);

  boolean existsEquipmentClass(String identifier);

  IMESS88Equipment getParentOfStateProxy(StateProxy stateProxy);

  /**
   * Each new*Property method takes a generic property whose type argument fixes the value type,
   * ObjectState here. All of them except the work-center variant return a more specific property
   * interface.
   */
  IMESFSMEquipmentProperty newFSMEquipmentProperty(IMESEquipmentProperty<ObjectState> equipmentProperty);

  IMESFlexibleAttributeEquipmentProperty newFlexibleAttributeEquipmentProperty(
      IMESEquipmentProperty<Object> equipmentProperty);

  IMESScalesConfigurationProperty newScalesConfigurationEquipmentProperty(
      IMESEquipmentProperty<IMESScalesConfiguration> equipmentProperty);

  IMESScaleTestAndCalibrationProperty newScaleTestAndCalibrationEquipmentProperty(
      IMESEquipmentProperty<IMESScaleTestAndCalibration> equipmentProperty);

  IMESRangesProperty newScalesRangesEquipmentProperty(IMESEquipmentProperty<IMESRanges> equipmentProperty);

  IMESEquipmentProperty<Object> newWorkCenterAssignmentEquipmentProperty(
      IMESEquipmentProperty<Object> equipmentProperty);

  IEquipmentEntityBarcodeParser getEquipmentEntityBarcodeParser();

  /**
   * Returns a single equipment for a barcode string, unlike the inventory number lookup, which
   * returns a list.
   */
  IMESS88Equipment getEquipmentEntityByBarcode(String equipmentBarcode);

  void clearMonitoredChangeHistoryEvents(IMESEqmChangeHistoryOwner owner);

  /**
   * Each change history method takes the owner the events belong to. The migration variant also
   * takes old and new values as strings.
   */
  void createImportChangeHistoryEvent(IMESEqmChangeHistoryOwner owner);

  void createMigrationChangeHistoryEvent(final IMESEqmChangeHistoryOwner owner, String oldVal, String newVal);

  /**
   * Each create*Filter call returns a filter for one kind: property types, properties,
   * equipment-to-work-center links, equipment entities or equipment classes.
   */
  IMESEquipmentPropertyTypeFilter createEquipmentPropertyTypeFilter();

  IMESEquipmentPropertyFilter createEquipmentPropertyFilter();

  IMESS88Equ2WorkCenterFilter createEqu2WorkCenterFilter();

  IMESS88EquipmentFilter createEquipmentEntityFilter();

  IMESS88EquipmentClassFilter createEquipmentClassFilter();

  List<IMESS88EqmChangeHistory> getEquipmentChangeHistory(final IMESS88Equipment equipment, Time timeRange);

  IMESS88EquGxPContext getGxPContext(final IMESS88Equipment equ);

  IMESS88EquGxPContext createGxPContext(IMESS88Equipment equ);

  IMESS88StatusGraphTransition createTransition(IMESS88StatusGraph graph);

  /**
   * The two reshape overloads convert in opposite directions, template entity to equipment and
   * equipment to template entity. Java picks one by the argument's static type.
   */
  IMESS88Equipment reshape(IS88TemplateEntity templateEntity);

  IS88TemplateEntity reshape(IMESS88Equipment equ);

  /**
   * Assign and remove change a part's template entity link, the getters read it from either side,
   * and getPartsForTemplateEntity returns the parts linked to one template entity.
   */
  void assignTemplateEntityToPart(final Part part,
                                  final IS88TemplateEntity templateEntity);
  void removeTemplateEntityFromPart(final Part part);
  IMESPartS88EquipmentTemplate getPartTemplateEntityLink(final Part part);
  IS88TemplateEntity getTemplateEntityForPart(final Part part);
  List<Part> getPartsForTemplateEntity(final IS88TemplateEntity templateEntity);
  List<IMESS88Equipment> getEntitiesGeneratedFromTemplateEntity(final IS88TemplateEntity templateEntity);
}
