package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

/**
 * This class holds additional information that is required to write logbook
 * entries when a property value or attribute value is changed.
 */
public class EqmPropertyValueUpdateLogbookContext implements IEqmLogbookContext {

  /**
   * Identifier of the property type that is affected.
   */
  protected String propertyIdentifier;

  /**
   * Identifier of the attribute of the property type that is affected.
   */
  protected String propertyAttributeIdentifier;

  /**
   * Property that is affected.
   */
  private IMESEquipmentProperty affectedProperty;
  /**
   * Old property value.
   */
  private String oldLocalizedValue;
  
  /**
   * Locale-independent form of the old value. It is always set together with oldLocalizedValue by
   * setOldLocalizedAndUnlocalizedValue.
   */
  private String oldUnlocalizedValue;
  
  /**
   * New property value.
   */
  private String newLocalizedValue;
  
  /**
   * Locale-independent form of the new value. It is always set together with newLocalizedValue by
   * setNewLocalizedAndUnlocalizedValue.
   */
  private String newUnlocalizedValue;
  
  /**
   * Name of the action that is responsible for the update.
   */
  private String actionDisplayName;

  /**
   * Name of the action that is responsible for the update.
   */
  private String actionName;

  /**
   * Localized display string of the status graph that the affected entity do
   * participate in.
   */
  private String statusGraphDisplayString;

  /**
   * Identifier of the status graph that the affected entity do participate in.
   */
  private String statusGraphIdentifier;

  /**
   * Set once by either constructor and returned unchanged by getLocalizedAdditionalInformation, so
   * a null passed in is returned as null.
   */
  private final String additionalInformation;

  /**
   * C'tor. Initializes the context from a property type attribute reference and
   * a corresponding transition (which may be null, if property update is
   * triggered due to a property initialization).
   * 
   * @param theAttrRef
   *          Attribute reference that describes what property value is affected
   *          by the property value update (propertyIdentifier stays
   *          {@code null} if {@code null} passed here)
   * @param theAffectedProperty
   *          Affected property (required)
   * @param theTransition
   *          Transition, if given (the action id and name and the status graph
   *          id and name of the transition will be used)
   * @param theAdditionalInformation
   *          if {@code null} the standard text for property changes is used
   */
  protected EqmPropertyValueUpdateLogbookContext(PropertyTypeAttributeReference theAttrRef, IMESEquipmentProperty theAffectedProperty,
      IMESS88StatusGraphTransition theTransition, String theAdditionalInformation) {
    // The affected property is dereferenced only inside this branch. A null property is therefore
    // accepted only together with a null reference.
    if (theAttrRef != null) {
      // The property identifier comes from the reference as given, while the attribute identifier
      // comes from its normalized form.
      this.propertyIdentifier = theAttrRef.getPropertyTypeIdentifier();
      PropertyTypeAttributeReference normalizedRef = theAttrRef.normalized(theAffectedProperty.getEquipmentPropertyType());
      this.propertyAttributeIdentifier = normalizedRef.getAttributeIdentifier();
    }
    // Stored even when theAttrRef is null, so getProperty can return a property while both
    // identifiers stay null.
    this.affectedProperty = theAffectedProperty;
    this.additionalInformation = theAdditionalInformation;

    // Without a transition, the action and status graph fields stay null.
    if (theTransition != null) {
      initActionAndStatusGraphFromTransition(theTransition);
    }
  }

  /**
   * Can be used to initialize Property identifier if not by a attribute
   * reference. This is especially useful, when we do not want to see a property
   * attribute in the corresponding logbook text
   * 
   * @param thePropertyIdentifier
   */
  protected void initSimplePropertyIdentifier(String thePropertyIdentifier) {
    // Overwrites any identifier taken from an attribute reference. propertyAttributeIdentifier is
    // left as it was, so no attribute is shown unless one was set earlier.
    this.propertyIdentifier = thePropertyIdentifier;
  }

  /**
   * Initializes name and id of the action and the status graph by using the
   * given transition as source. Assumes that theTransition is not null.
   * 
   * @param theTransition
   *          Transition to initialize action and status graph info from
   *          (required)
   */
  private void initActionAndStatusGraphFromTransition(IMESS88StatusGraphTransition theTransition) {
    // A transition without a trigger leaves the action fields null, but the status graph is still
    // read.
    IMESS88StatusGraphTrigger trigger = theTransition.getTrigger();
    if (trigger != null) {
      this.actionName = trigger.getIdentifier();
      this.actionDisplayName = trigger.getDisplayString();
    }

    // The transition's status graph must not be null, because initStatusGraphProperties
    // dereferences it.
    initStatusGraphProperties(theTransition.getStatusGraph());
  }

  /**
   * This c'tor creates am {@link EqmPropertyValueUpdateLogbookContext} for
   * transition.  
   * @param theActionName action name (identifier)
   * @param theActionDisplayName action display name
   * @param theStatusGraph status graph
   * @param theAdditionalInformation {@link ILogService#setAdditionalInformation(String)}
   */
  protected EqmPropertyValueUpdateLogbookContext(String theActionName, String theActionDisplayName, IMESS88StatusGraph theStatusGraph, String theAdditionalInformation) {
    // This path never sets the property, the property identifier or the attribute identifier. They
    // stay null unless initSimplePropertyIdentifier is called afterwards.
    this.actionName = theActionName;
    this.actionDisplayName = theActionDisplayName;
    initStatusGraphProperties(theStatusGraph);
    this.additionalInformation = theAdditionalInformation;
  }

  /**
   * Initializes the information regarding the status graph from a status graph object.
   * @param theStatusGraph status graph (required)
   */
  private void initStatusGraphProperties(IMESS88StatusGraph theStatusGraph) {
    // A null status graph causes a NullPointerException here.
    this.statusGraphDisplayString = theStatusGraph.getDisplayString();
    this.statusGraphIdentifier = theStatusGraph.getIdentifier();
  }

  /**
   * @return the affected property
   */
  public IMESEquipmentProperty getProperty() {
    return this.affectedProperty;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPropertyIdentifier() {
    return this.propertyIdentifier;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPropertyAttributeIdentifier() {
    return this.propertyAttributeIdentifier;
  }

  /**
   * @param oldValueLocalized
   *          old property value localized
   * @param oldValueUnlocalized
   *          old property value unlocalized
   */
  public void setOldLocalizedAndUnlocalizedValue(String oldValueLocalized, String oldValueUnlocalized) {
    this.oldLocalizedValue = oldValueLocalized;
    this.oldUnlocalizedValue = oldValueUnlocalized;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getOldValueAsLocalizedString() {
    return this.oldLocalizedValue;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getOldValueAsUnlocalizedString() {
    return this.oldUnlocalizedValue;
  }

  /**
   * @param newValueLocalized
   *          new property value localized
   * @param newValueUnlocalized
   *          new property value unlocalized
   */
  public void setNewLocalizedAndUnlocalizedValue(String newValueLocalized, String newValueUnlocalized) {
    this.newLocalizedValue = newValueLocalized;
    this.newUnlocalizedValue = newValueUnlocalized;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getNewValueAsLocalizedString() {
    return this.newLocalizedValue;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getNewValueAsUnlocalizedString() {
    return this.newUnlocalizedValue;
  }
  
  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getActionName() {
    return this.actionName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getActionDisplayName() {
    return this.actionDisplayName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getStatusGraphDisplayString() {
    return this.statusGraphDisplayString;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getStatusGraphIdentifier() {
    return this.statusGraphIdentifier;
  }

  /**
   * Additional information (content of description field of logbook entry)
   * @return {@link ILogService#setAdditionalInformation(String)}
   */
  @Override
  public String getLocalizedAdditionalInformation() {
    return this.additionalInformation;
  }
  
}
