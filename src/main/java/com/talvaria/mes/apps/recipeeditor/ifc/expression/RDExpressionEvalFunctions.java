/*
 * Exposes the functions that recipe expressions can call, plus helpers that look up the runtime
 * objects these functions read. Most lookups start from the runtime procedure key or runtime unit
 * procedure key supplied by the base class. The path runs from that key to the control recipe or
 * order step, then to BOM items, material flow items, context data or the current room. A second
 * group works on S88 equipment entities: property attributes, FSM states, status graphs and
 * logbook entries. These functions return null rather than throw when arguments are missing or a
 * lookup fails, so expressions see an invalid result instead of an error. Annotated methods carry
 * their function group, sort index, argument counts and type inferencer; unannotated overloads
 * supply default arguments to them.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.jidesoft.converter.DefaultObjectConverter;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerConvertForDateOnlyUse;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerConvertToDisplayString;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerCreateWorkflowIdentifier;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerCurrentEquipmentEntity;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentFSMStatus;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentGraphExpiryDate;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentGraphStatus;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentHasGraph;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentHasPropertyAttribute;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentIdentifier;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentIsBound;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentIsMemberOfClass;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerEquipmentPropertyAttribute;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerGetContextValue;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerLastEqTransitionTimestamp;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerLastProduct;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerOrderScalingFactor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.FunctionTypeInferencerWorkflowIsAppendedToOrder;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.ExpressionFunction;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.LinearMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESPropertyUtility;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;
import com.talvaria.mes.services.commons.ifc.contextdata.MESContextDataException;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.order.ifc.IOrderExplosionService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItem;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.expression.function.ExpressionFunctionArgumentS88EquipmentClassIdentifier;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorFactory;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorModel;
import com.talvaria.mes.services.wd.ifc.OrderStepInputNumberComparator;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Functions that can be used in recipe expressions.
 *
 */
public abstract class RDExpressionEvalFunctions extends RDExpressionEvalAtoms {
  private static final Log LOGGER = LogFactory.getLog(RDExpressionEvalFunctions.class);

  private static final int ARGUMENT_TRIPLE = 3;
  private static final int CREATE_WORKFLOW_IDENTIFIER_SORTINDEX = 10;
  private static final int WORKFLOW_IS_APPENDED_TO_ORDER_SORTINDEX = 20;
  private static final int GET_CONTEXT_VALUE_SORTINDEX = 30;
  private static final int ORDER_SCALING_FACTOR_SORTINDEX = 19;
  private static final int CURRENT_EQUIPMENT_SORTINDEX = 5;
  private static final int EQUIPMENT_IS_MEMBER_OF_CLASS_SORTINDEX = 9;
  private static final int EQUIPMENT_PROPERTY_ATTRIBUTE_SORTINDEX = 10;
  private static final int EQUIPMENT_HAS_PROPERTY_ATTRIBUTE_SORTINDEX = 11;
  private static final int EQUIPMENT_IS_BOUND_SORTINDEX = 0;
  private static final int EQUIPMENT_HAS_GRAPH_SORTINDEX = 21;
  private static final int EQUIPMENT_FSM_STATUS_SORTINDEX = 35;
  private static final int EQUIPMENT_GRAPH_EXPIRY_DATE_SORTINDEX = 30;
  private static final int EQUIPMENT_GRAPH_STATUS_SORTINDEX = 20;
  private static final int EQUIPMENT_IDENTIFIER_SORTINDEX = 60;
  private static final int LAST_EQ_TRANSITION_TIMESTAMP_SORTINDEX = 40;
  private static final int LAST_PRODUCT_SORTINDEX = 50;

  /**
   * Turns any value into display text; a null argument gives null.
   */
  @ExpressionFunction(groupId = "030_Conversion", sortIndex = 930, typeInferencerClass = FunctionTypeInferencerConvertToDisplayString.class, deterministic = true)
  public String convertToDisplayString(final Object object) {
    if (object == null) {
      return null;
    }

    // first try the registered object converter
    final ObjectConverter converter = ObjectConverterManager.getConverter(object.getClass());
    final PSConverterContext context = PSConverterContext.MES_DEFAULT_CONTEXT;

    // Only a converter registered for the class itself is used, and only if it supports toString
    // in the MES default context; the generic DefaultObjectConverter is skipped so such objects
    // fall through to their bean display name.
    if ((converter != null) && (converter.getClass() != DefaultObjectConverter.class)
        && converter.supportToString(object, context)) {
      return converter.toString(object, context);
    }

    // otherwise fall back to the display name of the object
    return ExtendedBeanUtility.getDisplayName(object);
  }

  /**
   * Resolves the control recipe from the runtime procedure key: the key loads the runtime
   * procedure, whose control recipe key is passed to the S88 execution service. A key of zero or
   * less means no runtime procedure is available and gives null.
   */
  public ControlRecipe getControlRecipe() {
    final long rtProcedureKey = getRtProcedureKey();
    if (rtProcedureKey <= 0) {
      return null;
    }

    final IMESRtProcedure rtProcedure =
        MESATObjectManager.getInstance(IMESRtProcedure.class, Long.valueOf(rtProcedureKey));
    return ServiceFactory.getService(IS88ExecutionService.class).getControlRecipe(rtProcedure.getControlRecipeKey())
        .getControlRecipe();
  }

  /**
   * Resolves the order step through the runtime unit procedure key, where zero or less gives null.
   * The step is refreshed before it is returned so its values are current; if the refresh fails,
   * the error is logged and null is returned instead of a stale step.
   */
  protected OrderStep getOrderStep() {
    final long rtUnitProcedureKey = getRtUnitProcedureKey();
    if (rtUnitProcedureKey <= 0) {
      return null;
    }

    final IMESRtUnitProcedure rtUnitProcedure =
        MESATObjectManager.getInstance(IMESRtUnitProcedure.class, Long.valueOf(rtUnitProcedureKey));
    final OrderStep orderStep = rtUnitProcedure.getOrderStep();
    if (orderStep != null) {
      try {
        // Refresh runs only on a non-null step; a unit procedure without an order step returns
        // null from the line below.
        orderStep.refresh();
      } catch (final DatasweepException e) {
        final String message =
            MESRuntimeException.buildMessage("Exception during expression evaluation (Refreshing order step failed).", e);
        LOGGER.error(message, e);
        return null;
      }
    }
    return orderStep;
  }

  /**
   * Reads a nested property of the current control recipe; the control recipe may be null when no
   * runtime procedure exists, and that null is passed on to the property utility.
   */
  public Object getControlRecipeProperty(final String[] propertyPaths) {
    return MESPropertyUtility.getPropertyValue(getControlRecipe(), Arrays.asList(propertyPaths));
  }

  /**
   * Finds the process BOM of the master recipe behind the current control recipe. It returns null
   * without a control recipe, or if loading the BOM object fails, which is logged.
   */
  public ProcessBillOfMaterials getProcessBOM() {
    final ControlRecipe controlRecipe = getControlRecipe();
    if (controlRecipe == null) {
      return null;
    }

    // The query joins the control recipe to its master recipe and selects the BOM key; the first
    // column of the first row is parsed as a long key for the process BOM manager.
    final String sQuery =
        "SELECT mr.bom_key FROM MASTER_RECIPE mr, CONTROL_RECIPE cr WHERE mr.master_recipe_key = cr.master_recipe_key and cr.control_recipe_key = "
            + controlRecipe.getKey();
    final List<String[]> listbom_key = PCContext.getFunctions().getArrayDataFromActive(sQuery);
    final String[] bom_key = listbom_key.get(0);
    final long bom_keyValue = Long.parseLong(bom_key[0]);

    ProcessBillOfMaterials bom = null;
    try {
      bom = (ProcessBillOfMaterials) PCContext.getServerImpl().getProcessBomManager().getObject(bom_keyValue);
    } catch (final DatasweepException e) {
      final String message = MESRuntimeException.buildMessage("Retrieving process BOM failed", e);

      LOGGER.error(message, e);
    }
    return bom;
  }

  /**
   * Reads nested properties of the BOM item at the given position; returns null when there is no
   * process BOM or no position.
   */
  public Object getBomItemProperty(final String bomPosition, final String[] properties) {
    final ProcessBillOfMaterials bom = getProcessBOM();

    if (bom == null || bomPosition == null) {
      return null;
    }
    return MESPropertyUtility.getPropertyValue(bom.getBomItem(bomPosition), Arrays.asList(properties));
  }

  /**
   * Combines the material flow item lookup for the current control recipe with a nested property
   * read, so an unknown position or missing control recipe reaches the property utility as null.
   */
  public Object getOrderStepMfcItemProperty(final String mfcPosition, final String[] propertyPaths) {
    return MESPropertyUtility.getPropertyValue(getOrderStepMfcItem(mfcPosition, getControlRecipe()),
        Arrays.asList(propertyPaths));
  }

  /**
   * Looks an item up by position, first among the order step input groups of the control recipe
   * and, only if none matches, among its outputs. An empty position or missing control recipe
   * gives null.
   */
  protected IOrderStepMFCItem getOrderStepMfcItem(final String mfcPosition, final ControlRecipe controlRecipe) {
    if (StringUtils.isEmpty(mfcPosition)) {
      return null;
    }
    if (controlRecipe == null) {
      return null;
    }

    IOrderStepMFCItem orderStepMFC =
        ServiceFactory.getService(IOrderStepMFCItemService.class).getOSIGroup(controlRecipe, mfcPosition);
    if (orderStepMFC == null) {
      orderStepMFC = ServiceFactory.getService(IOrderStepMFCItemService.class).getOSO(controlRecipe, mfcPosition);
    }
    return orderStepMFC;
  }

  /**
   * Sums a measured-value property over several input groups. Items come from
   * getMatchingOSIGroupsOfControlRecipe and are sorted by position so the additions run in a fixed
   * order. The first non-null value is converted to a weighing unit and later values are added to
   * it with the item's part. For example, with positions 0020 and 0010, 0010 is converted first
   * and 0020 added. Items whose property is null are skipped.
   */
  public MeasuredValue getOrderStepMfcInputSummedUpProperty(final String[] mfcPositions, final String[] propertyPaths) {
    final List<IOrderStepMFCItem> mfcItems = getMatchingOSIGroupsOfControlRecipe(mfcPositions);
    if (mfcItems == null) {
      return null;
    }

    // add measured values in ascending order of the positions
    Collections.sort(mfcItems, new OrderStepMFCItemBomPosComparator(mfcItems));

    final List<String> propertyPathList = Arrays.asList(propertyPaths);
    MeasuredValue result = null;
    for (final IOrderStepMFCItem mfcItem : mfcItems) {
      final MeasuredValue value = (MeasuredValue) MESPropertyUtility.getPropertyValue(mfcItem, propertyPathList);
      if (value == null) {
        continue;
      }

      final Part part = mfcItem.getPart();
      // If the weighing conversion of the first value yields null, result stays null and the next
      // item with a value takes this branch again.
      if (result == null) {
        result = convertToWeighingUoM(value, part);
      } else {
        // Any unit that OrderUtils.add cannot reconcile with the running sum makes the whole sum
        // null, not a partial total.
        try {
          result = OrderUtils.add(result, value, part);
        } catch (final MESIncompatibleUoMException ex) {
          // null will be returned in case of exception
          // (e.g. UoM of mfcItem cannot be converted to UoM of result)
          return null;
        }
      }
    }
    return result;
  }

  /**
   * Expresses a measured value in a weighing unit. A value already in a weighing unit is returned
   * unchanged. Otherwise only a part-specific LinearMeasuredValueConverter is used: its source
   * unit is tried first, then its target unit, and the first that is a weighing unit and reachable
   * from the value's unit is used. Example: a value in litres with a litre to kilogram converter
   * fails the source check, passes the target check and is converted to kilograms. Every other
   * case returns null.
   */
  private MeasuredValue convertToWeighingUoM(final MeasuredValue value, final Part part) {
    final IWDCalculationService wdCalculationService = ServiceFactory.getService(IWDCalculationService.class);

    final IUnitOfMeasure uom = value.getUnitOfMeasure();
    if (wdCalculationService.isWeighingUOM(uom)) {
      return value;
    }

    final IMeasuredValueConverter converter =
        PartRelatedMeasuredValueUtilities.getConfiguredPartSpecificMeasuredValueConverter(part);
    if (converter == null) {
      return null;
    }

    if (converter instanceof LinearMeasuredValueConverter) {
      final LinearMeasuredValueConverter linearConverter = (LinearMeasuredValueConverter) converter;

      IUnitOfMeasure targetUoM = linearConverter.getSourceUoM();
      if (wdCalculationService.isWeighingUOM(targetUoM) && converter.canConvert(uom, targetUoM)) {
        return convert(linearConverter, value, targetUoM);
      }

      targetUoM = linearConverter.getTargetUoM();
      if (wdCalculationService.isWeighingUOM(targetUoM) && converter.canConvert(uom, targetUoM)) {
        return convert(linearConverter, value, targetUoM);
      }
    }

    return null;
  }

  /**
   * Wraps the linear conversion so an incompatible unit gives null, which the sum treats like a
   * missing conversion.
   */
  private MeasuredValue convert(final LinearMeasuredValueConverter converter, final MeasuredValue mv,
      final IUnitOfMeasure targetUom) {
    try {
      return (MeasuredValue) converter.convert(mv, targetUom);
    } catch (final MESIncompatibleUoMException e) {
      return null;
    }
  }

  /**
   * Selects the input groups to sum. With positions given, all input groups of the control recipe
   * are kept only if their position is in the argument set. Every requested position must match
   * exactly once, or null is returned: for positions 0010, 0020 and 0010 the set has two entries,
   * so finding only 0010 gives one item and a null result. Without positions, all input groups of
   * the current order step are used. removeIf needs the service to return a modifiable list.
   */
  private List<IOrderStepMFCItem> getMatchingOSIGroupsOfControlRecipe(final String[] mfcPositions) {
    List<IOrderStepMFCItem> items;

    if (mfcPositions != null && mfcPositions.length > 0) {
      final ControlRecipe controlRecipe = getControlRecipe();
      if (controlRecipe == null) {
        return null;
      }

      items = getAllOSIGroups(controlRecipe);
      final Set<String> mfcPositionSet = new HashSet<String>(Arrays.asList(mfcPositions));
      items.removeIf(mfcItem -> !mfcPositionSet.contains(mfcItem.getMfcPosition()));

      // if not all positions of the parameter have been found, something is
      // wrong with the expression
      if (items.size() != mfcPositionSet.size()) {
        return null;
      }
    } else {
      final OrderStep orderStep = getOrderStep();
      if (orderStep == null) {
        return null;
      }

      items = getAllOSIGroups(orderStep);
    }

    return items;
  }

  /**
   * Service lookup of the input groups of a whole control recipe, kept in its own protected method
   * apart from the order-step overload below.
   */
  protected List<IOrderStepMFCItem> getAllOSIGroups(final ControlRecipe controlRecipe) {
    return ServiceFactory.getService(IOrderStepMFCItemService.class).getOSIGroupsOfControlRecipe(controlRecipe);
  }

  /**
   * Same service method as the control-recipe overload, here called with the current order step.
   */
  protected List<IOrderStepMFCItem> getAllOSIGroups(final OrderStep orderStep) {
    return ServiceFactory.getService(IOrderStepMFCItemService.class).getOSIGroupsOfControlRecipe(orderStep);
  }

  /**
   * Reads nested properties of the station that the client context reports.
   */
  public Object getStationProperty(final String[] properties) {
    return MESPropertyUtility.getPropertyValue(PCContext.getFunctions().getStation(), Arrays.asList(properties));
  }

  /**
   * Reads nested properties of the current room; a room lookup failure is logged at debug level
   * and gives null.
   */
  public Object getRoomProperty(final String[] propertyPaths) {
    final IMESRoomEquipmentService roomService = ServiceFactory.getService(IMESRoomEquipmentService.class);
    final IMESRoomEquipment currentRoom;
    try {
      currentRoom = roomService.getCurrentRoom();
    } catch (final MESException e) {
      LOGGER.debug("Retrieving room failed", e);
      return null;
    }
    return MESPropertyUtility.getPropertyValue(currentRoom, Arrays.asList(propertyPaths));
  }

  /**
   * Scoped to master recipes and building blocks. It reads the scaling factor of the process order
   * item behind the control recipe, and gives null when there is no control recipe, no order item,
   * or the explosion service throws.
   */
  @ExpressionFunction(groupId = "050_OrderContext", sortIndex = ORDER_SCALING_FACTOR_SORTINDEX, typeInferencerClass = FunctionTypeInferencerOrderScalingFactor.class)
  @RDExpressionFunctionScope(structureTypes = { RecipeStructureType.MASTER_RECIPE, RecipeStructureType.BUILDING_BLOCK })
  public BigDecimal orderScalingFactor() {
    final ControlRecipe controlRecipe = getControlRecipe();
    final ProcessOrderItem order = controlRecipe != null ? controlRecipe.getProcessOrderItem() : null;
    if (order == null) {
      return null;
    }

    try {
      return ServiceFactory.getService(IOrderExplosionService.class).calculateOrderScalingFactor(order).getValue();
    } catch (final MESException e) {
      return null;
    }
  }

  /**
   * Available only in equipment rule expressions; it hands back the equipment entity provided by
   * the base class.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = CURRENT_EQUIPMENT_SORTINDEX, typeInferencerClass = FunctionTypeInferencerCurrentEquipmentEntity.class)
  @RDExpressionFunctionScope(expressionUsageType = ExpressionUsageType.EQUIPMENT_RULE_EXPRESSION)
  public IMESS88Equipment currentEquipmentEntity() {
    return getS88Equipment();
  }

  /**
   * Returns the identifier of the given entity, or null for a null entity.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = EQUIPMENT_IDENTIFIER_SORTINDEX, minArgCount = 1, maxArgCount = 1, typeInferencerClass = FunctionTypeInferencerEquipmentIdentifier.class)
  public String equipmentId(final IMESS88Equipment equipmentEntity) {
    if (equipmentEntity == null) {
      return null;
    }

    return equipmentEntity.getIdentifier();
  }

  /**
   * Core attribute read behind the two-argument and indexed overloads. Null or empty arguments
   * give null. Any exception during lookup or read is logged and turned into null so one faulty
   * expression does not stop evaluation.
   */
  public Object equipmentPropertyAttribute(final IMESS88Equipment equipmentEntity,
      final String propertyTypeIdentifier, final String attributeIdentifier) {
    if (equipmentEntity == null || StringUtils.isEmpty(propertyTypeIdentifier)
        || StringUtils.isEmpty(attributeIdentifier)) {
      return null;
    }

    try {
      final IMESEquipmentProperty property = getRefreshedEquipmentProperty(equipmentEntity, propertyTypeIdentifier);
      if (property == null) {
        return null;
      }

      // Reaching here means the property type exists and the entity has a refreshed property of
      // that type.
      return getEquipmentPropertyAttribute(attributeIdentifier, property);
    } catch (final Exception e) {
      LOGGER.error("Exception during expression evaluation to get equipement property attribute", e);
      return null;
    }
  }

  /**
   * Turns an unknown attribute name into a logged error and a null result.
   */
  private Object getEquipmentPropertyAttribute(final String attributeIdentifier, final IMESEquipmentProperty property) {
    try {
      return equipmentPropertyAttribute(attributeIdentifier, property);
    } catch (final S88UnknownAttribute e) {
      LOGGER.error("Retrieving equipment property attribute failed", e);
      return null;
    }
  }

  /**
   * Reads the raw attribute value; an ObjectState is reduced to the localized name of its current
   * state, or null when it has no state, so expressions get text instead of a state object.
   */
  private Object equipmentPropertyAttribute(final String attributeIdentifier, final IMESEquipmentProperty property)
      throws S88UnknownAttribute {
    final Object attribute = property.getAttributeValue(attributeIdentifier);
    if (attribute instanceof ObjectState) {
      final State state = ((ObjectState) attribute).getState();
      return state == null ? null : state.getLocalizedName();
    }
    return attribute;
  }

  /**
   * Loads the property type by identifier, finds the entity's property of that type and refreshes
   * that property before returning it. The refresh ensures attribute values read afterwards are
   * current. An unknown type or a missing property gives null.
   */
  private <T> IMESEquipmentProperty<T> getRefreshedEquipmentProperty(final IMESS88Equipment equipmentEntity,
      final String propertyTypeIdentifier) {
    final IS88EquipmentService EquipService = ServiceFactory.getService(IS88EquipmentService.class);
    final IMESEquipmentPropertyType<T> propertyType = EquipService.loadEquipmentPropertyTypeByIdentifier(propertyTypeIdentifier);
    if (propertyType == null) {
      return null;
    }

    final IMESEquipmentProperty<T> property = getPropertyWithRefreshIfNeeded(equipmentEntity, propertyType);
    if (property == null) {
      return null;
    }

    property.refresh();
    return property;
  }

  /**
   * Looks the property up on the entity, and on a miss refreshes the entity once and tries again,
   * since a stale entity may not yet show a newly assigned property. Both outcomes of the retry
   * are logged as warnings; a hit on the first try logs nothing.
   */
  private <T> IMESEquipmentProperty<T> getPropertyWithRefreshIfNeeded(final IMESS88Equipment equipmentEntity,
      final IMESEquipmentPropertyType<T> propertyType) {
    IMESEquipmentProperty<T> property = equipmentEntity.getPropertyOfType(propertyType);

    if (property == null) {
      equipmentEntity.refresh();
      property = equipmentEntity.getPropertyOfType(propertyType);
      if (property != null) {
        LOGGER.warn(String.format("Equipment entity: %s was refreshed, because property type: %s was not assigned before.",
            equipmentEntity.getIdentifier(), propertyType.getIdentifier()));
      } else {
        LOGGER.warn(String.format("Equipment entity: %s has not required property type: %s.", equipmentEntity.getIdentifier(),
            propertyType.getIdentifier()));
      }
    }
    return property;
  }

  /**
   * Two-argument form; it reads the attribute named value of the property.
   */
  public Object equipmentPropertyAttribute(final IMESS88Equipment equipmentEntity,
      final String propertyTypeIdentifier) {
    final String defaultAttributeIdentifier = "value";
    return equipmentPropertyAttribute(equipmentEntity, propertyTypeIdentifier, defaultAttributeIdentifier);
  }

  /**
   * Builds an indexed attribute name before delegating: name limits with index 2 becomes
   * limits[2]. A null name or index gives null.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = EQUIPMENT_PROPERTY_ATTRIBUTE_SORTINDEX, minArgCount = 2, typeInferencerClass = FunctionTypeInferencerEquipmentPropertyAttribute.class)
  public Object equipmentPropertyAttribute(final IMESS88Equipment equipmentEntity, final String propertyTypeIdentifier,
      final String indexableAttributeName, final Long index) {
    if ((indexableAttributeName == null) || (index == null)) {
      return null;
    }
    final String attributeName = indexableAttributeName + '[' + index + ']';
    return equipmentPropertyAttribute(equipmentEntity, propertyTypeIdentifier, attributeName);
  }

  /**
   * Indexed variant of the existence check, building the same name[index] form; a null name or
   * index gives null rather than false.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = EQUIPMENT_HAS_PROPERTY_ATTRIBUTE_SORTINDEX, minArgCount = 2, typeInferencerClass = FunctionTypeInferencerEquipmentHasPropertyAttribute.class)
  @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "necessary to distinguish between valid and invalid evaulation result")
  public Boolean equipmentHasPropertyAttribute(final IMESS88Equipment equipmentEntity, final String propertyTypeIdentifier,
      final String indexableAttributeName, final Long index) {
    if ((indexableAttributeName == null) || (index == null)) {
      return null;
    }
    final String attributeName = indexableAttributeName + '[' + index + ']';
    return equipmentHasPropertyAttribute(equipmentEntity, propertyTypeIdentifier, attributeName);
  }

  /**
   * Two-argument form that checks the attribute named value.
   */
  public Boolean equipmentHasPropertyAttribute(final IMESS88Equipment equipmentEntity,
      final String propertyTypeIdentifier) {
    final String defaultAttributeIdentifier = "value";
    return equipmentHasPropertyAttribute(equipmentEntity, propertyTypeIdentifier, defaultAttributeIdentifier);
  }

  /**
   * Three-valued existence check: null for null or empty arguments or any exception, false when
   * the property type or the entity's property is missing, otherwise whether the attribute can be
   * read.
   */
  @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "necessary to distinguish between valid and invalid evaulation result")
  public Boolean equipmentHasPropertyAttribute(final IMESS88Equipment equipmentEntity,
      final String propertyTypeIdentifier, final String attributeIdentifier) {
    if (equipmentEntity == null || StringUtils.isEmpty(propertyTypeIdentifier)
        || StringUtils.isEmpty(attributeIdentifier)) {
      return null;
    }

    try {
      final IMESEquipmentProperty property = getRefreshedEquipmentProperty(equipmentEntity, propertyTypeIdentifier);
      if (property == null) {
        return false;
      }

      return equipmentHasPropertyAttribute(attributeIdentifier, property);
    } catch (final Exception e) {
      LOGGER.error("Exception during expression evaluation to check if equipment has property attribute", e);
      return null;
    }
  }

  /**
   * Probes by reading the attribute: S88UnknownAttribute means it does not exist, and the read
   * value itself is discarded.
   */
  private Boolean equipmentHasPropertyAttribute(final String attributeIdentifier, final IMESEquipmentProperty property) {
    try {
      property.getAttributeValue(attributeIdentifier);
      return true;
    } catch (final S88UnknownAttribute e) {
      return false;
    }
  }

  /**
   * Reads the FSM state held in the value attribute of the property and returns its key or display
   * name as selected by returnAttribute. The empty checks also keep a null returnAttribute away
   * from the switch further down. Exceptions are logged and give null.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = EQUIPMENT_FSM_STATUS_SORTINDEX, minArgCount = 2, typeInferencerClass = FunctionTypeInferencerEquipmentFSMStatus.class)
  public String equipmentFSMStatus(final IMESS88Equipment equipmentEntity, final String propertyTypeIdentifier,
      final String returnAttribute) {

    final String defaultValueAttribute = "value";
    if (equipmentEntity == null || StringUtils.isEmpty(propertyTypeIdentifier) || StringUtils.isEmpty(returnAttribute)) {
      return null;
    }
    try {
      final IMESEquipmentProperty property = getRefreshedEquipmentProperty(equipmentEntity, propertyTypeIdentifier);
      if (property == null) {
        return null;
      }

      return equipmentFSMStatus(returnAttribute, defaultValueAttribute, property);
    } catch (final Exception e) {
      LOGGER.error("Exception during expression evaluation", e);
      return null;
    }
  }

  /**
   * Only an ObjectState with a current state yields a result: KEY gives the internal state name,
   * DISPLAY the localized name, and any other selector, non-state value or unknown attribute gives
   * null.
   */
  private String equipmentFSMStatus(final String returnAttribute, final String attributeIdentifier,
      final IMESEquipmentProperty property) {
    try {
      final Object attribute = property.getAttributeValue(attributeIdentifier);
      if (!(attribute instanceof ObjectState)) {
        return null;
      }
      final State state = ((ObjectState) attribute).getState();
      if (state == null) {
        return null;
      }

      // return the internal status identifier (key), or the status display name
      switch (returnAttribute) {
        case "KEY":
          return state.getName();
        case "DISPLAY":
          return state.getLocalizedName();
        default:
          return null;
      }
    } catch (final S88UnknownAttribute e) {
      LOGGER.error("Retrieving FSM equipment status value failed", e);
      return null;
    }
  }

  /**
   * Two-argument form; it defaults to the localized display name.
   */
  public String equipmentFSMStatus(final IMESS88Equipment equipmentEntity, final String propertyTypeIdentifier) {
    final String defaultReturnAttribute = "DISPLAY";
    return equipmentFSMStatus(equipmentEntity, propertyTypeIdentifier, defaultReturnAttribute);
  }

  /**
   * Returns the current state of the status graph assigned for the given purpose: KEY gives the
   * state identifier and DISPLAY its display string. A missing assignment, no current state, or an
   * unknown or null selector gives null; the null check is needed because a switch on a null
   * String throws.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = EQUIPMENT_GRAPH_STATUS_SORTINDEX, minArgCount = 2, typeInferencerClass = FunctionTypeInferencerEquipmentGraphStatus.class)
  public String equipmentGraphStatus(final IMESS88Equipment equipment, final String graphPurposeIdentifier,
      final String returnAttribute) {
    final IMESS88StatusGraphAssignment assignment =
        getRefreshedStatusGraphAssignment(equipment, graphPurposeIdentifier);
    if (assignment == null) {
      return null;
    }

    final IMESS88StatusGraphState graphState = assignment.getCurrentState();
    if (graphState == null || returnAttribute == null) {
      return null;
    }

    switch (returnAttribute) {
      case ("KEY"):
        return graphState.getIdentifier();
      case ("DISPLAY"):
        return graphState.getDisplayString();
      default:
        return null;
    }
  }

  /**
   * Two-argument form; unlike equipmentFSMStatus it defaults to KEY, the state identifier.
   */
  public String equipmentGraphStatus(final IMESS88Equipment equipment, final String graphPurposeIdentifier) {
    final String defaultReturnAttribute = "KEY";
    return equipmentGraphStatus(equipment, graphPurposeIdentifier, defaultReturnAttribute);
  }

  /**
   * Null for a null entity or empty purpose; otherwise true only when an assignment for the
   * purpose exists and its refresh succeeds.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = EQUIPMENT_HAS_GRAPH_SORTINDEX, typeInferencerClass = FunctionTypeInferencerEquipmentHasGraph.class)
  @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "necessary to distinguish between valid and invalid evaulation result")
  public Boolean equipmentHasGraph(final IMESS88Equipment equipmentEntity, final String graphPurposeIdentifier) {
    if (equipmentEntity == null || StringUtils.isEmpty(graphPurposeIdentifier)) {
      return null;
    }

    final IMESS88StatusGraphAssignment assignment =
        getRefreshedStatusGraphAssignment(equipmentEntity, graphPurposeIdentifier);
    return assignment != null;
  }

  /**
   * Expiry date of the refreshed status graph assignment for the purpose; null when there is no
   * such assignment.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = EQUIPMENT_GRAPH_EXPIRY_DATE_SORTINDEX, typeInferencerClass = FunctionTypeInferencerEquipmentGraphExpiryDate.class)
  public Time equipmentGraphExpiryDate(final IMESS88Equipment equipment, final String graphPurposeIdentifier) {
    final IMESS88StatusGraphAssignment assignment =
        getRefreshedStatusGraphAssignment(equipment, graphPurposeIdentifier);
    if (assignment == null) {
      return null;
    }
    return assignment.getExpiryDate();
  }

  /**
   * Shared lookup for the graph functions. The purpose identifier is resolved to its choice
   * element through the graph status type inferencer, the entity's assignment for that purpose is
   * fetched, and a refresh that reports failure turns the result into null. A null entity or
   * unknown purpose gives null.
   */
  private IMESS88StatusGraphAssignment getRefreshedStatusGraphAssignment(final IMESS88Equipment equipment,
      final String graphPurposeIdentifier) {
    if (equipment == null) {
      return null;
    }

    final IMESChoiceElement graphPurpose = FunctionTypeInferencerEquipmentGraphStatus.getStatusGraphPurpose(graphPurposeIdentifier);
    if (graphPurpose == null) {
      return null;
    }

    final IMESS88StatusGraphAssignment assignment = equipment.getStatusGraphAssignment(graphPurpose);
    if (assignment != null && !assignment.refresh()) {
      return null;
    }
    return assignment;
  }

  /**
   * Time of the last logbook entry for a transition of the given property into the given state.
   * KEY matches the state by its unlocalized identifier, DISPLAY by its localized name. Any other
   * selector or empty argument gives null, as does a missing entry.
   */
  @ExpressionFunction(groupId = "070_Equipment", minArgCount = 3, sortIndex = LAST_EQ_TRANSITION_TIMESTAMP_SORTINDEX, typeInferencerClass = FunctionTypeInferencerLastEqTransitionTimestamp.class)
  public Time lastEqTransitionTimestamp(final IMESS88Equipment equipment, final String propertyTypeIdentifier, final String stateIdentifier,
      final String attributeIdentifier) {
    if (equipment == null || StringUtils.isEmpty(propertyTypeIdentifier) || StringUtils.isEmpty(stateIdentifier)
        || StringUtils.isEmpty(attributeIdentifier)) {
      return null;
    }

    final IS88EquipmentLogbookService logbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
    final IMESS88EquipmentLogbook entry;
    switch (attributeIdentifier) {
      case "KEY":
        entry = logbookService.getLastEntryForTransitionToUnlocalizedState(equipment, propertyTypeIdentifier,
            stateIdentifier);
        break;
      case "DISPLAY":
        entry = logbookService.getLastEntryForTransitionToState(equipment,  propertyTypeIdentifier, stateIdentifier);
        break;
      default:
        entry = null;
    }
    return entry != null ? entry.getCreationTime() : null;
  }

  /**
   * Three-argument form; it matches the state by its localized name.
   */
  public Time lastEqTransitionTimestamp(final IMESS88Equipment equipment,
      final String propertyTypeIdentifier, final String stateIdentifier) {
    final String DISPLAY = "DISPLAY";
    return lastEqTransitionTimestamp(equipment, propertyTypeIdentifier, stateIdentifier, DISPLAY);
  }

  /**
   * Product part identifier from the last bind transition in the entity's logbook that records a
   * product; null when there is none.
   */
  @ExpressionFunction(groupId = "070_Equipment", minArgCount = 1, maxArgCount = 1, sortIndex = LAST_PRODUCT_SORTINDEX, typeInferencerClass = FunctionTypeInferencerLastProduct.class)
  public String lastProduct(final IMESS88Equipment equipment) {
    if (equipment == null) {
      return null;
    }

    final IS88EquipmentLogbookService logbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
    final IMESS88EquipmentLogbook entry = logbookService.getEntryForLastBindTransitionWithProduct(equipment);
    return entry != null ? entry.getProductPartIdentifier() : null;
  }

  /**
   * Null for invalid arguments or any exception; false for an unknown class identifier; otherwise
   * the class decides through contains whether the entity belongs to it.
   */
  @ExpressionFunction(groupId = "070_Equipment", sortIndex = EQUIPMENT_IS_MEMBER_OF_CLASS_SORTINDEX, typeInferencerClass = FunctionTypeInferencerEquipmentIsMemberOfClass.class)
  @ExpressionFunctionArgumentS88EquipmentClassIdentifier(argumentIndex = 2)
  @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "necessary to distinguish between valid and invalid evaulation result")
  public Boolean equipmentIsMemberOfClass(final IMESS88Equipment equipmentEntity,
              final String equipmentClassCandidate) {
    if (equipmentEntity == null || StringUtils.isEmpty(equipmentClassCandidate)) {
      return null;
    }

    try {
      final IS88EquipmentService equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
      final IMESS88EquipmentClass equipmentClass = equipmentService.loadEquipmentClassByIdentifier(equipmentClassCandidate);
      if (equipmentClass == null) {
        return false;
      }
      return equipmentClass.contains(equipmentEntity);
    } catch (final Exception e) {
        LOGGER.error("Exception during expression evaluation", e);
        return null;
    }
  }

  /**
   * Delegates identifier creation to the workflow order service; the prefix is passed unchecked.
   */
  @ExpressionFunction(groupId = "045_GeneralContext", minArgCount = 1, maxArgCount = 1, sortIndex = CREATE_WORKFLOW_IDENTIFIER_SORTINDEX, typeInferencerClass = FunctionTypeInferencerCreateWorkflowIdentifier.class)
  public String createWorkflowId(final String prefix) {
    final IS88WorkflowOrderService workflowOrderService = ServiceFactory.getService(IS88WorkflowOrderService.class);
    return workflowOrderService.createWorkflowIdentifier(prefix);
  }

  /**
   * With a contextId the value is read from that context and no control recipe is loaded; without
   * one the current control recipe name is the context, and no control recipe gives null. The type
   * string selects the data type. A missing entry gives null, while every other context data
   * failure is rethrown to the caller.
   */
  @ExpressionFunction(groupId = "045_GeneralContext", minArgCount = 2, maxArgCount = 3, sortIndex = GET_CONTEXT_VALUE_SORTINDEX, typeInferencerClass = FunctionTypeInferencerGetContextValue.class)
  public Object getContextValue(final String type, final String key, final String contextId) {
    final ControlRecipe controlRecipe = (contextId != null) ? null : getControlRecipe();
    if (contextId == null && controlRecipe == null) {
      return null;
    }
    final String context = (contextId != null) ? contextId : controlRecipe.getName();
    try {
      return ServiceFactory.getService(IMESContextDataService.class).getContextValue(context, key,
          IMESContextDataService.DataType.getDataType(type));
    } catch (final MESContextDataException e) {
      if (MESContextDataException.Cause.ERROR_DATA_DOES_NOT_EXIST.equals(e.getExceptionCause())) {
        return null;
      }
      throw e;
    }
  }

  /**
   * Two-argument form that always uses the current control recipe name as context.
   */
  public Object getContextValue(final String type, final String key) {
    return getContextValue(type, key, null);
  }

  /**
   * Reduces a time to its date part so comparisons ignore the time of day; null stays null.
   */
  @ExpressionFunction(groupId = "030_Conversion", minArgCount = 1, maxArgCount = 1, sortIndex = 1300, typeInferencerClass = FunctionTypeInferencerConvertForDateOnlyUse.class)
  public Object convertForDateOnlyUse(final Time time) {
    return time != null ? time.getDate() : null;
  }

  /**
   * Loads the entity by identifier and reports whether it is bound; an unknown identifier gives
   * null.
   */
  @ExpressionFunction(groupId = "070_Equipment", minArgCount = 1, maxArgCount = 1, sortIndex = EQUIPMENT_IS_BOUND_SORTINDEX, typeInferencerClass = FunctionTypeInferencerEquipmentIsBound.class)
  public Object equipmentIsBound(final String equipmentIdentifier) {
    final IS88EquipmentService equipService = ServiceFactory.getService(IS88EquipmentService.class);
    final IMESS88Equipment equipment = equipService.loadEquipmentByIdentifier(equipmentIdentifier);
    if (equipment == null) {
      return null;
    }
    return equipment.isBound();
  }

  /**
   * Scoped to workflows and building blocks. True when the service finds at least one runtime unit
   * procedure assignment to which the order item of the current control recipe is appended; a null
   * list counts as false, and no control recipe gives null.
   */
  @ExpressionFunction(groupId = "045_GeneralContext", minArgCount = 0, maxArgCount = 0, sortIndex = WORKFLOW_IS_APPENDED_TO_ORDER_SORTINDEX, typeInferencerClass = FunctionTypeInferencerWorkflowIsAppendedToOrder.class)
  @RDExpressionFunctionScope(structureTypes = { RecipeStructureType.WORKFLOW, RecipeStructureType.BUILDING_BLOCK })
  public Object workflowIsAppendedToOrder() {
    final ControlRecipe controlRecipe = getControlRecipe();
    if (controlRecipe == null) {
      return null;
    }
    final IS88OrderAppendService orderAppendService = ServiceFactory.getService(IS88OrderAppendService.class);
    final List<?> upAssignments = orderAppendService
        .getAllRtUPAssignmentsWhereOrderIsAppended(controlRecipe.getProcessOrderItem());
    return (upAssignments != null) && !upAssignments.isEmpty();
  }

  /**
   * Orders material flow items by position using the position-only number comparator, so the
   * summing loop adds values in ascending position order.
   */
  private static class OrderStepMFCItemBomPosComparator implements Comparator<IOrderStepMFCItem> {
    private final OrderStepInputNumberComparator comparator;

    /**
     * The factory gets all positions up front to build the comparator, so this instance fits only
     * the list it was created from.
     */
    private OrderStepMFCItemBomPosComparator(final List<IOrderStepMFCItem> items) {
      final List<String> positions = getMFCPositions(items);
      comparator = OrderStepInputComparatorFactory.POSITION_ONLY.createFromPositions(positions);
    }

    private List<String> getMFCPositions(final List<IOrderStepMFCItem> mfcItems) {
      return mfcItems.stream().map(IOrderStepMFCItem::getMfcPosition).collect(Collectors.toList());
    }

    /**
     * Each call wraps both positions in new comparator models and delegates to the number
     * comparator.
     */
    @Override
    public int compare(final IOrderStepMFCItem arg0, final IOrderStepMFCItem arg1) {
      return comparator.compare(createComparatorModel(arg0), createComparatorModel(arg1));
    }

    private OrderStepInputComparatorModel createComparatorModel(final IOrderStepMFCItem mfcItem) {
      return new OrderStepInputComparatorModel(mfcItem.getMfcPosition());
    }
  }

}
