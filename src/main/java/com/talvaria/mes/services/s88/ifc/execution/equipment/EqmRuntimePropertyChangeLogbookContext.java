package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

import java.util.List;

/**
 * Logbook context for runtime and administrative property changes, built through the static
 * factories. It keeps its own old and new strings, which take precedence over the unlocalized
 * values held by the base class.
 */
public class EqmRuntimePropertyChangeLogbookContext extends EqmPropertyValueUpdateLogbookContext implements IEqmLogbookContext {

  /**
   * When not null, these replace the base class's unlocalized values in the getters below. null
   * means the getters fall back to the base class.
   */
  private String newValueAsString;
  private String oldValueAsString;

  /**
   * Protected c'tor, use factory methods for creation!
   * 
   * @param theAttrRef
   *          attribute reference
   * @param theAffectedProperty
   *          affected property
   * @param theAdditionalInformation
   *          {@link ILogService#setAdditionalInformation(String)}
   */
  protected EqmRuntimePropertyChangeLogbookContext(PropertyTypeAttributeReference theAttrRef, IMESEquipmentProperty theAffectedProperty, String theAdditionalInformation) {
    super(theAttrRef, theAffectedProperty, null, theAdditionalInformation);
  }

  /**
   * protected c'tor, use factory methods for creation!
   * 
   * @param theStatusGraph
   *          status graph
   * @param theAdditionalInformation
   *          {@link ILogService#setAdditionalInformation(String)}
   */
  protected EqmRuntimePropertyChangeLogbookContext(IMESS88StatusGraph theStatusGraph, String theAdditionalInformation) {
    // Because the third argument is a status graph, this resolves to the base constructor that
    // takes action names. Both action names become null, and the property and its identifiers stay
    // null.
    super(null, null, theStatusGraph, theAdditionalInformation);
  }

  /**
   * protected c'tor, use factory methods for creation!
   * 
   * @param theStatusGraph
   *          status graph
   * @param simplePropertyIdentifier
   *          {@link #initSimplePropertyIdentifier(String)}
   * @param theAdditionalInformation
   *          {@link ILogService#setAdditionalInformation(String)}
   */
  protected EqmRuntimePropertyChangeLogbookContext(IMESS88StatusGraph theStatusGraph, String simplePropertyIdentifier, String theAdditionalInformation) {
    // The property identifier is set after the delegated constructor, because that path never
    // assigns it.
    this(theStatusGraph, theAdditionalInformation);
    initSimplePropertyIdentifier(simplePropertyIdentifier);
  }

  /**
   * Sets the new value
   * 
   * @param newValue
   *          can be {@code null}
   */
  private void setNewValueAsString(String newValue) {
    newValueAsString = newValue;
  }

  @Override
  public String getNewValueAsUnlocalizedString() {
    // A null override cannot hide the base value. The expiry date and graph state factories set no
    // override, so they always reach the base value.
    if (newValueAsString != null) {
      return newValueAsString;
    }
    return super.getNewValueAsUnlocalizedString();
  }

  /**
   * Sets the old value
   * 
   * @param oldValue
   *          can be {@code null}
   */
  private void setOldValueAsString(String oldValue) {
    oldValueAsString = oldValue;
  }

  @Override
  public String getOldValueAsUnlocalizedString() {
    if (oldValueAsString != null) {
      return oldValueAsString;
    }
    return super.getOldValueAsUnlocalizedString();
  }

  /**
   * Creates an {@link EqmRuntimePropertyChangeLogbookContext} for a sublot
   * change on an equipment.
   * <p>
   * The sublot can be added or removed (thats the case that one sublot is
   * {@code null}).
   * 
   * @param container
   *          container equipment
   * @param oldSublot
   *          old sublot or {@code null}
   * @param newSublot
   *          new sublot or {@code null}
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForAssignedSublotChange(IMESContainerEquipment container, Sublot oldSublot, Sublot newSublot) {
    // Throws MESRuntimeException if the container has no property with the current sublot purpose.
    IMESEquipmentProperty sublotAssignmentProperty = getSublotAssignmentProperty(container);
    String identifier = sublotAssignmentProperty.getEquipmentPropertyType().getIdentifier();
    // The reference is normalized here against the property type and normalized again by the base
    // constructor.
    PropertyTypeAttributeReference reference = new PropertyTypeAttributeReference(identifier, "value");
    PropertyTypeAttributeReference normalized = reference.normalized(sublotAssignmentProperty.getEquipmentPropertyType());

    // null additional information; the base constructor documents that the standard property
    // change text is then used.
    EqmRuntimePropertyChangeLogbookContext context = new EqmRuntimePropertyChangeLogbookContext(normalized, sublotAssignmentProperty, null);

    String oldSublotIdentifier = null;
    // The old value is derived from the old sublot, but the new value is not derived from
    // newSublot. Instead it is read from the property's current string value at the time of this
    // call.
    if (oldSublot != null) {
      oldSublotIdentifier = container.createIdentifierForSublotAssignment(oldSublot);
    }
    // The same string is used for both the localized and the unlocalized form. It is null when no
    // old sublot was assigned.
    context.setOldLocalizedAndUnlocalizedValue(oldSublotIdentifier, oldSublotIdentifier);
    context.setOldValueAsString(oldSublotIdentifier);

    String newSublotValue = null;
    if (newSublot != null) {
      // newSublot only decides whether a new value is logged at all; its own identifier is never
      // read.
      newSublotValue = sublotAssignmentProperty.getStringValue();
    }
    context.setNewLocalizedAndUnlocalizedValue(newSublotValue, newSublotValue);
    context.setNewValueAsString(newSublotValue);

    return context;
  }

  /**
   * Creates an
   * {@link EqmRuntimePropertyChangeLogbookContext} for a current tare change.
   * <p>
   * The tare can not be removed.
   * 
   * @param container
   *          container equipment
   * @param oldTare
   *          old tare or {@code null}
   * @param newTare
   *          new tare
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForCurrentTareChange(IMESContainerEquipment container, IMeasuredValue oldTare, IMeasuredValue newTare) {
    IMESEquipmentProperty currentTareProperty = getCurrentTareProperty(container);
    String identifier = currentTareProperty.getEquipmentPropertyType().getIdentifier();
    PropertyTypeAttributeReference reference = new PropertyTypeAttributeReference(identifier, "value");
    PropertyTypeAttributeReference normalized = reference.normalized(currentTareProperty.getEquipmentPropertyType());
    EqmRuntimePropertyChangeLogbookContext context = new EqmRuntimePropertyChangeLogbookContext(normalized, currentTareProperty, null);
    {
      // Both forms come from the same measured value, and the unlocalized form is also stored as
      // the old override.
      String oldLocalized = LocalizationHelper.convertMeasuredValueToLocalizedString(oldTare);
      String oldUnlocalized = LocalizationHelper.convertAttributeValueToUnlocalizedString(oldTare, MeasuredValue.class);
      context.setOldLocalizedAndUnlocalizedValue(oldLocalized, oldUnlocalized);
      context.setOldValueAsString(oldUnlocalized);
    }

    {
      String newLocalized = LocalizationHelper.convertMeasuredValueToLocalizedString(newTare);
      String newUnlocalized = LocalizationHelper.convertAttributeValueToUnlocalizedString(newTare, MeasuredValue.class);
      context.setNewLocalizedAndUnlocalizedValue(newLocalized, newUnlocalized);
      context.setNewValueAsString(newUnlocalized);
    }

    return context;
  }

  /**
   * Convenience method to get the current tare property.
   * 
   * @param entity
   *          {@link IMESEquipment}
   * @return the current tare property
   */
  private static IMESEquipmentProperty< ? > getCurrentTareProperty(IMESContainerEquipment entity) {
    // Throws MESRuntimeException if the container has no current tare property.
    return getPropertyByPurpose(entity, S88EquipmentPropertyTypePurpose.CURRENT_TARE.getChoiceElement());
  }

  /**
   * Creates an {@link EqmRuntimePropertyChangeLogbookContext} for a reference
   * tare change.
   * <p>
   * The tare can not be removed.
   * 
   * @param container
   *          container equipment
   * @param oldReferenceTare
   *          old reference tare or {@code null}
   * @param newReferenceTare
   *          new reference tare
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForReferenceTareChange(IMESContainerEquipment container, IMeasuredValue oldReferenceTare, IMeasuredValue newReferenceTare) {
    IMESEquipmentProperty referenceTareProperty = getReferenceTareProperty(container);
    String identifier = referenceTareProperty.getEquipmentPropertyType().getIdentifier();
    PropertyTypeAttributeReference reference = new PropertyTypeAttributeReference(identifier, "value");
    PropertyTypeAttributeReference normalized = reference.normalized(referenceTareProperty.getEquipmentPropertyType());
    EqmRuntimePropertyChangeLogbookContext context = new EqmRuntimePropertyChangeLogbookContext(normalized, referenceTareProperty, null);
    {
      // Same layout as the current tare case, except that the property is found by the reference
      // tare purpose.
      String oldLocalized = LocalizationHelper.convertMeasuredValueToLocalizedString(oldReferenceTare);
      String oldUnlocalized = LocalizationHelper.convertAttributeValueToUnlocalizedString(oldReferenceTare, MeasuredValue.class);
      context.setOldLocalizedAndUnlocalizedValue(oldLocalized, oldUnlocalized);
      context.setOldValueAsString(oldUnlocalized);
    }

    {
      String newLocalized = LocalizationHelper.convertMeasuredValueToLocalizedString(newReferenceTare);
      String newUnlocalized = LocalizationHelper.convertAttributeValueToUnlocalizedString(newReferenceTare, MeasuredValue.class);
      context.setNewLocalizedAndUnlocalizedValue(newLocalized, newUnlocalized);
      context.setNewValueAsString(newUnlocalized);
    }

    return context;
  }

  /**
   * Convenience method to get the reference tare property.
   * 
   * @param entity
   *          {@link IMESEquipment}
   * @return the reference tare property
   */
  private static IMESEquipmentProperty< ? > getReferenceTareProperty(IMESContainerEquipment entity) {
    return getPropertyByPurpose(entity, S88EquipmentPropertyTypePurpose.REFERENCE_TARE.getChoiceElement());
  }

  /**
   * Convenience method to get the sublot assignment property.
   * 
   * @param entity
   *          {@link IMESEquipment}
   * @return the current sublot assignment property
   */
  private static IMESEquipmentProperty< ? > getSublotAssignmentProperty(IMESContainerEquipment entity) {
    return getPropertyByPurpose(entity, S88EquipmentPropertyTypePurpose.CURRENT_SUBLOT.getChoiceElement());
  }

  /**
   * Creates an {@link EqmRuntimePropertyChangeLogbookContext} for a load
   * change on the given scale.
   * <p>
   * The old load or the new load can be {@code null} (in order to signal that
   * the load was removed or added).
   * 
   * @param scaleEquipment
   *          scale
   * @param oldLoad
   *          old load or {@code null}
   * @param newLoad
   *          new load or {@code null}
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForScalesLoadedChange(IMESScaleEquipment scaleEquipment, String oldLoad, String newLoad) {
    IMESEquipmentProperty currentScalesLoadedProperty = getCurrentScalesLoadedProperty(scaleEquipment);
    String identifier = currentScalesLoadedProperty.getEquipmentPropertyType().getIdentifier();
    PropertyTypeAttributeReference reference = new PropertyTypeAttributeReference(identifier, "value");
    PropertyTypeAttributeReference normalized = reference.normalized(currentScalesLoadedProperty.getEquipmentPropertyType());
    EqmRuntimePropertyChangeLogbookContext context = new EqmRuntimePropertyChangeLogbookContext(normalized, currentScalesLoadedProperty, null);
    // The load strings are taken verbatim for both forms. A null old load marks an added load and
    // a null new load marks a removed one.
    context.setOldLocalizedAndUnlocalizedValue(oldLoad, oldLoad);
    context.setOldValueAsString(oldLoad);
    context.setNewLocalizedAndUnlocalizedValue(newLoad, newLoad);
    context.setNewValueAsString(newLoad);
    return context;
  }

  /**
   * Convenience method to get the scales loaded property.
   * 
   * @param mesEquipment
   *          {@link IMESEquipment}
   * @return the scales loaded property
   */
  private static IMESEquipmentProperty< ? > getCurrentScalesLoadedProperty(IMESEquipment mesEquipment) {
    return getPropertyByPurpose(mesEquipment, S88EquipmentPropertyTypePurpose.CURRENT_LOAD.getChoiceElement());
  }

  /**
   * Gets a property of the given entity by choice list value.
   * <p>
   * Assumption is, that there is at least one property by the given purpose.
   * 
   * @param entity
   *          {@link IMESEquipment}
   * @param purpose
   *          purpose (see
   *          {@link S88EquipmentPropertyTypePurpose#getChoiceElement()})
   * @return a property of the given entity with the purpose
   */
  private static IMESEquipmentProperty< ? > getPropertyByPurpose(IMESEquipment entity, IMESChoiceElement purpose) {
    // When several properties share the purpose, only the first one in the returned list is used.
    List< ? extends IMESEquipmentProperty< ? >> propertiesOfTechnicalPropertyTypeByPurpose = entity.getS88Equipment().getPropertiesOfTechnicalPropertyTypeByPurpose(purpose);
    if (propertiesOfTechnicalPropertyTypeByPurpose.isEmpty()) {
      // An empty result is treated as a configuration error, and the message names the purpose's
      // meaning.
      throw new MESRuntimeException("Equipment must have property of type " + purpose.getMeaning());
    }
    return propertiesOfTechnicalPropertyTypeByPurpose.get(0);
  }

  /**
   * Creates the logbook context for the expiry date of a status graph visible
   * in the data manager.
   * 
   * @param statusGraph
   *          the status graph.
   * @param nameOfExpiryAttribute
   *          The name of the expiry attribute to modify.
   * @param oldExpiryDate
   *          The old expiry date.
   * @param newExpiryDate
   *          The new expiry date.
   * @param duringMassChange
   *          whether the change is performed during a mass change.
   * @param massChangeOwner
   *          the administrative action performed.
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForExpiryDateUpdateInDataManager(IMESS88StatusGraph statusGraph, String nameOfExpiryAttribute, Time oldExpiryDate,
      Time newExpiryDate, boolean duringMassChange, IEquipmentClassEntityCommons massChangeOwner) {
    // massChangeOwner is dereferenced only when duringMassChange is true, so it may be null
    // otherwise.
    String performedByMassChangeInfoString;
    if (duringMassChange) {
      performedByMassChangeInfoString = getPerformedByMassChangeInfoString(massChangeOwner);
    } else {
      performedByMassChangeInfoString = EqmRuntimePropertyChangeLogbookContext.getLocalizedAdministrationString();
    }

    // The expiry attribute name is used as a simple property identifier, so no attribute
    // identifier is set.
    EqmRuntimePropertyChangeLogbookContext context = new EqmRuntimePropertyChangeLogbookContext(statusGraph, nameOfExpiryAttribute, performedByMassChangeInfoString);

    {
      // Only the base values are set, with no string override, so the unlocalized getters return
      // these base values.
      String oldExpDateLocalized = LogbookEntryValueType.GRAPH_EXPIRY_DATE.getLocalizedString(oldExpiryDate, null, null);
      String oldExpDateUnlocalized = LogbookEntryValueType.GRAPH_EXPIRY_DATE.getUnlocalizedString(oldExpiryDate, null, null);
      context.setOldLocalizedAndUnlocalizedValue(oldExpDateLocalized, oldExpDateUnlocalized);
    }

    {
      String newExpDateLocalized = LogbookEntryValueType.GRAPH_EXPIRY_DATE.getLocalizedString(newExpiryDate, null, null);
      String newExpDateUnlocalized = LogbookEntryValueType.GRAPH_EXPIRY_DATE.getUnlocalizedString(newExpiryDate, null, null);
      context.setNewLocalizedAndUnlocalizedValue(newExpDateLocalized, newExpDateUnlocalized);
    }
    return context;
  }

  /**
   * Creates the logbook context for the state of a status graph visible in the
   * data manager.
   * 
   * @param statusGraph
   *          The status graph
   * @param theFromState
   *          The old state.
   * @param theToState
   *          The new state.
   * @param duringMassChange
   *          whether the change is performed during a mass change.
   * @param massChangeOwner
   *          The administrative action performed.
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForStatusGraphStateUpdateInDataManager(IMESS88StatusGraph statusGraph, IMESS88StatusGraphState theFromState,
      IMESS88StatusGraphState theToState, boolean duringMassChange, IEquipmentClassEntityCommons massChangeOwner) {
    String performedByMassChangeInfoString;
    if (duringMassChange) {
      performedByMassChangeInfoString = getPerformedByMassChangeInfoString(massChangeOwner);
    } else {
      performedByMassChangeInfoString = EqmRuntimePropertyChangeLogbookContext.getLocalizedAdministrationString();
    }

    EqmRuntimePropertyChangeLogbookContext context = new EqmRuntimePropertyChangeLogbookContext(statusGraph, performedByMassChangeInfoString);
    // A null from-state leaves both old values null. theToState is formatted without any null
    // check.
    if (theFromState != null) {
      String oldLocalizedString = LogbookEntryValueType.GRAPH_STATE.getLocalizedString(theFromState, null, null);
      String oldUnlocalizedString = LogbookEntryValueType.GRAPH_STATE.getUnlocalizedString(theFromState, null, null);
      context.setOldLocalizedAndUnlocalizedValue(oldLocalizedString, oldUnlocalizedString);
    }

    {
      String newLocalizedString = LogbookEntryValueType.GRAPH_STATE.getLocalizedString(theToState, null, null);
      String newUnlocalizedString = LogbookEntryValueType.GRAPH_STATE.getUnlocalizedString(theToState, null, null);
      context.setNewLocalizedAndUnlocalizedValue(newLocalizedString, newUnlocalizedString);
    }

    return context;
  }

  /**
   * Creates the logbook message for the execution of a mass change.
   * 
   * @param massChangeOwner
   *          the administrative action performed.
   * @return the logbook message for the execution of a mass change.
   */
  private static String getPerformedByMassChangeInfoString(IEquipmentClassEntityCommons massChangeOwner) {
    // The owner's identifier fills the message parameter; massChangeOwner must not be null here.
    return I18nMessageUtility.getLocalizedMessage("srv_s88equipment", "LogbookEntryCausedByMassChange_LogbookMsg", new String[] { massChangeOwner.getIdentifier() });
  }

  /**
   * Creates the logbook context for the state of a status graph visible in the
   * execution.
   * 
   * @param statusGraph
   *          The status graph
   * @param theFromState
   *          The old state.
   * @param theToState
   *          The new state.
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForStatusGraphStateUpdate(IMESS88StatusGraph statusGraph, IMESS88StatusGraphState theFromState, IMESS88StatusGraphState theToState) {
    // No additional information and no action names are set for execution-time state changes.
    EqmRuntimePropertyChangeLogbookContext context = new EqmRuntimePropertyChangeLogbookContext(statusGraph, null);
    if (theFromState != null) {
      String oldLocalizedString = LogbookEntryValueType.GRAPH_STATE.getLocalizedString(theFromState, null, null);
      String oldUnlocalizedString = LogbookEntryValueType.GRAPH_STATE.getUnlocalizedString(theFromState, null, null);
      context.setOldLocalizedAndUnlocalizedValue(oldLocalizedString, oldUnlocalizedString);
    }

    {
      String newLocalizedString = LogbookEntryValueType.GRAPH_STATE.getLocalizedString(theToState, null, null);
      String newUnlocalizedString = LogbookEntryValueType.GRAPH_STATE.getUnlocalizedString(theToState, null, null);
      context.setNewLocalizedAndUnlocalizedValue(newLocalizedString, newUnlocalizedString);
    }

    return context;
  }

  /**
   * Creates the logbook message for administrative actions.
   * 
   * @return the logbook message for administrative actions.
   */
  public static String getLocalizedAdministrationString() {
    return I18nMessageUtility.getLocalizedMessage("srv_s88equipment", "LogbookEntryCausedByAdministrativeAction_LogbookMsg");
  }

  /**
   * Creates the logbook context for an administrative property value change.
   * 
   * @param property
   *          The property.
   * @param attributeIdentifier
   *          The attribute identifier.
   * @param oldValue
   *          The oldValue.
   * @param newValue
   *          The new value.
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForPropertyValueChange(IMESEquipmentProperty property, String attributeIdentifier, Object oldValue, Object newValue) {
    // Administrative changes always carry the localized administration text as additional
    // information.
    return createForPropertyValueChangeInternal(property, attributeIdentifier, oldValue, newValue, EqmRuntimePropertyChangeLogbookContext.getLocalizedAdministrationString());
  }

  /**
   * Creates the logbook context for a property value change.
   * 
   * @param property
   *          The property.
   * @param attributeIdentifier
   *          The attribute identifier.
   * @param oldValue
   *          The oldValue.
   * @param newValue
   *          The new value.
   * @param additionalInformation
   *          {@link ILogService#setAdditionalInformation(String)}
   * @return {@link EqmRuntimePropertyChangeLogbookContext}
   */
  private static EqmRuntimePropertyChangeLogbookContext createForPropertyValueChangeInternal(IMESEquipmentProperty property, String attributeIdentifier, Object oldValue, Object newValue,
      String additionalInformation) {
    String identifier = property.getEquipmentPropertyType().getIdentifier();
    // The reference is normalized for the logged attribute identifier, while value formatting
    // below receives the raw attributeIdentifier.
    PropertyTypeAttributeReference reference = new PropertyTypeAttributeReference(identifier, attributeIdentifier);
    PropertyTypeAttributeReference normalized = reference.normalized(property.getEquipmentPropertyType());

    EqmRuntimePropertyChangeLogbookContext context = new EqmRuntimePropertyChangeLogbookContext(normalized, property, additionalInformation);

    String oldLocalized = LogbookEntryValueType.PROPERTY_VALUE.getLocalizedString(oldValue, property, attributeIdentifier);
    String oldUnlocalized = LogbookEntryValueType.PROPERTY_VALUE.getUnlocalizedString(oldValue, property, attributeIdentifier);
    context.setOldLocalizedAndUnlocalizedValue(oldLocalized, oldUnlocalized);
    // The unlocalized strings double as overrides, so the getters return exactly these formatted
    // values.
    context.setOldValueAsString(oldUnlocalized);

    String newLocalized = LogbookEntryValueType.PROPERTY_VALUE.getLocalizedString(newValue, property, attributeIdentifier);
    String newUnlocalized = LogbookEntryValueType.PROPERTY_VALUE.getUnlocalizedString(newValue, property, attributeIdentifier);
    context.setNewLocalizedAndUnlocalizedValue(newLocalized, newUnlocalized);
    context.setNewValueAsString(newUnlocalized);

    return context;
  }

  /**
   * Creates the logbook context for a property value change during execution
   * (no additional information is set).
   * 
   * @param property
   *          affected property
   * @param attributeIdentifier
   *          attribute identifier
   * @param oldValue
   *          old value
   * @param newValue
   *          new value
   * @return attribute change {@link EqmRuntimePropertyChangeLogbookContext}
   */
  public static EqmRuntimePropertyChangeLogbookContext createForPropertyValueChangeDuringExecution(IMESEquipmentProperty property, String attributeIdentifier, Object oldValue, Object newValue) {
    // A null additional information marks the change as execution-driven rather than
    // administrative.
    return createForPropertyValueChangeInternal(property, attributeIdentifier, oldValue, newValue, null);
  }

}
