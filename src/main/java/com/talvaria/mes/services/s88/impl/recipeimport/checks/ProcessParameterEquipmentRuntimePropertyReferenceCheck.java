package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.IProcessParameterSoftReferenceCheck;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.ProcessParameterSoftReferenceCheckException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Soft reference check for equipment properties. Checks the consistency of identifier, kind, attribute and equipment class
 * parameters of an equipment property (only equipment property types and status graphs are currently supported).
 */
public class ProcessParameterEquipmentRuntimePropertyReferenceCheck implements IProcessParameterSoftReferenceCheck
{
  private static final String MSG_NOT_ASSIGNED_TO_EQUIPMENT_CLASS = " is not assigned to equipment class ";

  private static final String COL_NAME_EQUIPMENT_CLASS     = "RS_PropertyClass";
  private static final String PROP_NAME_EQUIPMENT_CLASS    = "propertyClass";
  private static final String PROP_NAME_PROPERTY_IDENTIFIER      = "propertyIdentifier";
  private static final String PROP_NAME_PROPERTY_KIND      = "propertyKind";
  private static final String PROP_NAME_PROPERTY_ATTRIBUTE = "propertyAttribute";

  private static final String MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST                               =
      "expectedEquipmentPropertyTypeDoesNotExist_WarningMsg";
  private static final String MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_ATTRIBUTE_DOES_NOT_EXIST                    =
      "expectedEquipmentPropertyTypeAttributeDoesNotExist_WarningMsg";
  private static final String MSGID_EQUIPMENT_PROPERTY_TYPE_NOT_ASSIGNED_TO_CLASS                                 =
      "equipmentPropertyTypeNotAssignedToClass_WarningMsg";

  private static final String MSGID_EXPECTED_STATUS_GRAPH_DOES_NOT_EXIST                                          =
      "expectedStatusGraphDoesNotExist_WarningMsg";
  private static final String MSGID_EXPECTED_STATUS_GRAPH_ATTRIBUTE_DOES_NOT_EXIST                                =
      "expectedStatusGraphAttributeDoesNotExist_WarningMsg";
  private static final String MSGID_STATUS_GRAPH_NOT_ASSIGNED_TO_CLASS                                            = "statusGraphNotAssignedToClass_WarningMsg";

  /**
   * @see com.talvaria.mes.services.s88.ifc.recipeimport.checks.IProcessParameterSoftReferenceCheck#checkAndFixSoftReferences(com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData,
   *      java.lang.String, java.lang.String, short, java.lang.String, java.lang.String)
   */
  @Override
  public List<MessageData> checkAndFixSoftReferences(
      final IMESProcessParameterData processParameterData,
      final String parameterName,
      final String attributeName,
      final short objectType,
      final String applicationTableName,
      final String referenceAttributeName)
      throws ProcessParameterSoftReferenceCheckException
  {
    Object equipmentClass = null;
    // The class value is read only if the parameter's AT definition has the RS_PropertyClass
    // column. Otherwise eqmClass stays null, and the assignment-to-class checks further down are
    // skipped.
    if(processParameterData.getATDefinition().getATColumnDefinition(COL_NAME_EQUIPMENT_CLASS) != null )
    {
      equipmentClass = ReflectionUtility.getValueOfObject(processParameterData, PROP_NAME_EQUIPMENT_CLASS);
    }

    Object propertyKind = ReflectionUtility.getValueOfObject(processParameterData, PROP_NAME_PROPERTY_KIND);
    Object propertyIdentifier = ReflectionUtility.getValueOfObject(processParameterData, PROP_NAME_PROPERTY_IDENTIFIER);
    Object propertyAttribute = ReflectionUtility.getValueOfObject(processParameterData, PROP_NAME_PROPERTY_ATTRIBUTE);

    // An unset reference is accepted with no warnings. All three values being null counts as
    // unset, and so does the kind "Undefined". In every other case, kind and identifier must be
    // Strings; a partly filled reference with a null kind or identifier fails the instanceof tests
    // below and throws.
    if ((propertyIdentifier == null && propertyKind == null && propertyAttribute == null)
        || (propertyKind != null && "Undefined".equals(
            propertyKind.toString())))
    {
      return Collections.emptyList();
    }

    final String errorBasisMsg = "The attribute ";
    final String errorBasisMsg2 = " is not a String reference";
    if (equipmentClass != null && !(equipmentClass instanceof IMESS88EquipmentClass))
    {
      throw new MESRuntimeException(errorBasisMsg + PROP_NAME_EQUIPMENT_CLASS + " is not an equipment class reference");
    }
    if (!(propertyKind instanceof String))
    {
      throw new MESRuntimeException(errorBasisMsg + PROP_NAME_PROPERTY_KIND + errorBasisMsg2);
    }
    if (!(propertyIdentifier instanceof String))
    {
      throw new MESRuntimeException(errorBasisMsg + PROP_NAME_PROPERTY_IDENTIFIER + errorBasisMsg2);
    }
    // The attribute is optional. Null passes here, and an empty attribute skips the attribute
    // existence check later on.
    if (propertyAttribute != null && !(propertyAttribute instanceof String))
    {
      throw new MESRuntimeException(errorBasisMsg + PROP_NAME_PROPERTY_ATTRIBUTE + errorBasisMsg2);
    }

    return checkEquipmentRuntimePropertyReference(
        processParameterData,
        (IMESS88EquipmentClass) (equipmentClass != null ? equipmentClass : null),
        (String) propertyKind,
        (String) propertyIdentifier,
        (String) propertyAttribute);
  }

  /**
   * Checks whether the given values for parameter and properties of the equipment class provide a correct equipment property
   * type or status graph reference: <br/>
   * <ul>
   * <li>Check for existence of the equipment property type or of the status graph by identifier.</li>
   * <li>Check for existence of the attribute for the equipment property type or the status graph.</li>
   * <li>Check for assignment of the equipment property type or the status graph to the equipment class.</li>
   * </ul>
   *
   * @param eqmClass The equipment class from property "propertyClass".
   * @param propertyKindString The property kind from property "propertyKind".
   * @param propertyIdentifier The property identifier from property "propertyIdentifier".
   * @param propertyAttribute The property attribute from property "propertyAttribute".
   *
   * @throws ProcessParameterSoftReferenceCheckException Thrown if something goes wrong in the check process, e.g. the
   * property kind does not exist.
   *
   * @return The found soft reference warnings or an empty list if everything is correct
   */
  private List<MessageData> checkEquipmentRuntimePropertyReference(
      final IMESProcessParameterData processParameterData,
      final IMESS88EquipmentClass eqmClass,
      final String propertyKindString,
      final String propertyIdentifier,
      final String propertyAttribute)
      throws ProcessParameterSoftReferenceCheckException
  {
    EquipmentQueryPropertyKind propKind;
    try
    {
      // An unknown kind name arrives as IllegalArgumentException. It is turned into the checked
      // soft reference exception, so the caller gets a failure rather than a warning.
      propKind = EquipmentQueryPropertyKind.fromCamelCaseName(propertyKindString);
    }
    catch (IllegalArgumentException ex)
    {
      throw new ProcessParameterSoftReferenceCheckException("Property kind " + propertyKindString + " does not exist.");
    }

    List<MessageData> res = new ArrayList<MessageData>();
    switch (propKind)
    {
      // Each branch adds warnings to res and may clear the parameter's reference properties. The
      // returned list is empty when the reference is fully valid.
      case EQUIPMENT_PROPERTY_TYPE:
        checkEquipmentPropertyReference(processParameterData, propertyIdentifier, propertyAttribute, res, eqmClass);
        break;

      case STATUS_GRAPH:
        checkStatusGraphReference(processParameterData, propertyIdentifier, propertyAttribute, res, eqmClass);
        break;

      // Only equipment property types and status graphs are supported. Any other kind the enum may
      // contain ends the check with an exception.
      default:
        throw new ProcessParameterSoftReferenceCheckException("Property kind " + propertyKindString + " not supported");
    }
    return res;
  }

  /**
   * Checks whether the given values for property identifier, attribute and equipment class provide a correct equipment
   * property type reference: <br/>
   * <ul>
   * <li>Check for existence of the equipment property type.</li>
   * <li>Check for existence of the attribute for the equipment property type.</li>
   * <li>Check for assignment of the equipment property type to the equipment class.</li>
   * </ul>
   *
   * @param eqmClass The equipment class from property "propertyClass".
   * @param propertyIdentifier The property identifier from property "propertyIdentifier".
   * @param propertyAttribute The property attribute from property "propertyAttribute".
   * @param res List of messages for soft references warnings
   */
  private void checkEquipmentPropertyReference(
      final IMESProcessParameterData processParameterData,
      final String propertyIdentifier,
      final String propertyAttribute,
      final List<MessageData> res,
      final IMESS88EquipmentClass eqmClass)
  {
    // The three checks below run in this order, and each one can add its own warning. A reset in
    // an earlier step does not stop the later steps, because they use the local copies of
    // identifier and attribute.
    IMESEquipmentPropertyType eqmPropType =
        ServiceFactory.getService(IS88EquipmentService.class).loadEquipmentPropertyTypeByIdentifier(
            propertyIdentifier);
    if (eqmPropType == null)
    {
      res.add(new MessageData(
          "The expected equipment property type " + propertyIdentifier + " does not exist.",
          "ui_RecipeDesigner_Checks",
          MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_DOES_NOT_EXIST,
          propertyIdentifier,
          PROP_NAME_PROPERTY_IDENTIFIER));
      // Clearing identifier, attribute and kind leaves the parameter with no broken reference. The
      // class assignment check below still runs with the old identifier and can add a second
      // warning.
      resetReferenceProperties(processParameterData);
    }

    // The attribute is checked only if the type exists and an attribute is given. A missing type
    // already produced a warning above, and a null or empty attribute means no attribute is
    // referenced.
    if (eqmPropType != null && StringUtils.isNotEmpty(propertyAttribute)
        && !eqmPropType.getAttributeIdentifiers().contains(propertyAttribute))
    {
      res.add(new MessageData(
          "The expected equipment property type " + propertyIdentifier + " attribute " + propertyAttribute
          + " does not exist.",
          "ui_RecipeDesigner_Checks",
          MSGID_EXPECTED_EQUIPMENT_PROPERTY_TYPE_ATTRIBUTE_DOES_NOT_EXIST,
          Arrays.<ILocalizableMessageArgument>asList(new ConstantMessageArgument(propertyIdentifier), new ConstantMessageArgument(
              propertyAttribute)),
          PROP_NAME_PROPERTY_ATTRIBUTE));
      // Only the attribute is cleared here. The identifier and kind still form a valid property
      // type reference.
      ReflectionUtility.setValueOfObject(processParameterData, PROP_NAME_PROPERTY_ATTRIBUTE, null);
    }

    if (eqmClass != null)
    {
      // Assignment is judged by identifier, comparing the property types of the class to the
      // referenced identifier.
      List<String> eqmProps = eqmClass.getProperties().stream().map(p -> p.getIdentifier()).collect(Collectors.toList());
      if (!eqmProps.contains(propertyIdentifier))
      {
        addEquipmentPropertyTypeNotAssignedToEquipmentClassWarnings(
            processParameterData,
            propertyIdentifier,
            res,
            eqmClass);
      }
    }
  }

  /**
   * Clears the whole property reference: identifier, attribute and kind. The equipment class value
   * is left untouched.
   */
  private void resetReferenceProperties(IMESProcessParameterData processParameterData)
  {
    ReflectionUtility.setValueOfObject(processParameterData, PROP_NAME_PROPERTY_IDENTIFIER, null);
    ReflectionUtility.setValueOfObject(processParameterData, PROP_NAME_PROPERTY_ATTRIBUTE, null);
    ReflectionUtility.setValueOfObject(processParameterData, PROP_NAME_PROPERTY_KIND, null);
  }

  /**
   * Checks whether the given values for property identifier, attribute and equipment class provide a correct status graph
   * reference: <br/>
   * <ul>
   * <li>Check for existence of the status graph.</li>
   * <li>Check for existence of the attribute for the status graph.</li>
   * <li>Check for assignment of the status graph to the equipment class.</li>
   * </ul>
   *
   * @param eqmClass The equipment class from property "propertyClass".
   * @param propertyIdentifier The property identifier from property "propertyIdentifier".
   * @param propertyAttribute The property attribute from property "propertyAttribute".
   * @param res List of messages for soft references warnings
   */
  private void checkStatusGraphReference(
      final IMESProcessParameterData processParameterData,
      final String propertyIdentifier,
      final String propertyAttribute,
      final List<MessageData> res,
      final IMESS88EquipmentClass eqmClass)
  {
    // A null result from the graph lookup means no graph exists with this identifier.
    if (ServiceFactory.getService(IS88StatusGraphService.class).loadGraphFromDB(
        propertyIdentifier) == null)
    {
      res.add(new MessageData(
          "The expected status graph " + propertyIdentifier + " does not exist.",
          "ui_RecipeDesigner_Checks",
          MSGID_EXPECTED_STATUS_GRAPH_DOES_NOT_EXIST,
          propertyIdentifier,
          PROP_NAME_PROPERTY_IDENTIFIER));
      resetReferenceProperties(processParameterData);
    }

    // A status graph has only two attributes, "status" and "expiryDate". This check runs even when
    // the graph itself was not found above.
    if (StringUtils.isNotEmpty(propertyAttribute)
        && !Arrays.asList("status", "expiryDate").contains(propertyAttribute))
    {
      res.add(new MessageData(
          "The expected status graph " + propertyIdentifier + " attribute " + propertyAttribute + " does not exist.",
          "ui_RecipeDesigner_Checks",
          MSGID_EXPECTED_STATUS_GRAPH_ATTRIBUTE_DOES_NOT_EXIST,
          Arrays.<ILocalizableMessageArgument>asList(new ConstantMessageArgument(propertyIdentifier), new ConstantMessageArgument(
              propertyAttribute)),
          PROP_NAME_PROPERTY_ATTRIBUTE));
      ReflectionUtility.setValueOfObject(processParameterData, PROP_NAME_PROPERTY_ATTRIBUTE, null);
    }

    if (eqmClass != null)
    {
      // A null assignment means the graph is not assigned to the class, and a warning is added.
      if (eqmClass.getStatusGraphAssignment(propertyIdentifier) == null)
      {
        addStatusGraphNotAssignedToEquipmentClassWarnings(
            processParameterData,
            propertyIdentifier,
            res,
            eqmClass);
      }
    }
  }

  private void addEquipmentPropertyTypeNotAssignedToEquipmentClassWarnings(
      final IMESProcessParameterData processParameterData,
      final String equipmentPropertyType,
      final List<MessageData> res,
      final IMESS88EquipmentClass eqmClass)
  {
    // The attribute name is null, so the warning is not tied to a single parameter attribute. It
    // concerns the identifier and class together.
    res.add(new MessageData(
        "The equipment property type " + equipmentPropertyType + MSG_NOT_ASSIGNED_TO_EQUIPMENT_CLASS
        + eqmClass.getIdentifier(),
        "ui_RecipeDesigner_Checks",
        MSGID_EQUIPMENT_PROPERTY_TYPE_NOT_ASSIGNED_TO_CLASS,
        Arrays.<ILocalizableMessageArgument>asList(new ConstantMessageArgument(equipmentPropertyType), new ConstantMessageArgument(
            eqmClass.getIdentifier())),
        null));
    // A reference to a type not assigned to the class is cleared as a whole, the same way as a
    // missing type.
    resetReferenceProperties(processParameterData);
  }

  private void addStatusGraphNotAssignedToEquipmentClassWarnings(
      final IMESProcessParameterData processParameterData,
      final String statusGraphIdentifier,
      final List<MessageData> res,
      final IMESS88EquipmentClass eqmClass)
  {
    // The attribute name is null here as well, because the warning covers the graph and class
    // pair.
    res.add(new MessageData(
        "The status graph " + statusGraphIdentifier + MSG_NOT_ASSIGNED_TO_EQUIPMENT_CLASS
            + eqmClass.getIdentifier(),
        "ui_RecipeDesigner_Checks",
        MSGID_STATUS_GRAPH_NOT_ASSIGNED_TO_CLASS,
        Arrays.<ILocalizableMessageArgument>asList(new ConstantMessageArgument(statusGraphIdentifier), new ConstantMessageArgument(
            eqmClass.getIdentifier())),
        null));
    resetReferenceProperties(processParameterData);
  }
}
