/*
 * Models a recipe parameter that requires either a specific equipment class or a specific
 * equipment item, and owns a list of property requirements that is loaded only on first use. A new
 * parameter starts with an empty list; a stored one loads its requirements through the recipe
 * service's filter, ordered by identifier, and rebuilds each one in its type-specific form.
 * Validation runs in two stages: first the class or item must match, then each property
 * requirement is checked against a property holder, and all failures are collected into one
 * result. Save and Delete each run in a transaction that handles the parameter and its
 * requirements in a fixed order. The display getters take their values from the class when one is
 * set, else from the item.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentRecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentReqValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.recipe.IFlexibleRuleEvaluator;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReqFilter;
import com.talvaria.mes.services.s88.impl.recipe.equipment.PropertyReqCreator;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;

/**
 * The propertyRequirements field stays null until something needs it, so code that reads the field
 * directly (Saver, addDependentObjectsForBulkSave) treats null as never loaded and therefore
 * unchanged.
 */
public class MESEquipmentReqParameter extends MESGeneratedEquipmentReqParameter implements IMESEquipmentReqParameter {


  /**
   * List of property requirements for this equipment requirement.
   * 
   */
  private EquipmentPropertyReqList propertyRequirements;

  /**
   * One counter is shared by all instances in the JVM and starts at 1 when the class loads. Each
   * new parameter that is prepared for save takes the next value: the first takes 1 and the second
   * takes 2. getAndIncrement keeps the values distinct when saves run at the same time.
   */
  private final static AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

  /**
   * constructor.
   * 
   * @param atrowtype
   */
  public MESEquipmentReqParameter(final long atrowtype) {
    super(atrowtype);
  }

  /**
   * Copy constructor used by createCopy; the new object's propertyRequirements field starts null,
   * and copyEqmPropertyRequirements fills it afterwards.
   */
  public MESEquipmentReqParameter(final MESEquipmentReqParameter reference) {
    super(reference);
  }

  public MESEquipmentReqParameter(final ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * constructor.
   */
  public MESEquipmentReqParameter() {
    // Only this constructor sets the locked flag explicitly; getLocked still reports false for
    // objects whose flag was never set.
    setLocked(false);
  }

  /*
   * implementation of IMESEquipmentReqParameter
   */

  @Override
  public List<IMESEquipmentPropertyReq<? extends Object>> getPropertyRequirements() {
    // The list must exist before its elements are returned, so every read goes through the lazy
    // initialiser first.
    initPropertyRequirementsIfNecessary();
    return propertyRequirements.elements();
  }

  /**
   * Builds the list at most once. isNew decides whether there can be stored requirements to load;
   * an unsaved parameter has none, so it gets an empty list.
   */
  private void initPropertyRequirementsIfNecessary() {
    if (propertyRequirements == null) {
      if (isNew()) {
        propertyRequirements = new EquipmentPropertyReqList(getPropertyChangeSupport());
      } else {
        // Queries the stored requirements that point at this parameter, ordered by the
        // X_identifier column, so the list order is stable between loads.
        final IS88EquipmentRecipeService recipeService = ServiceFactory.getService(IS88EquipmentRecipeService.class);
        final IMESEquipmentPropertyReqFilter equipmentPropertyReqFilter =
            recipeService.createEquipmentPropertyReqFilter();
        try {
          equipmentPropertyReqFilter.forEquipmentReqParameterEqualTo(this);
          equipmentPropertyReqFilter.addOrderATColumnBy("X_identifier", (short) 1);
        } catch (final DatasweepException e) {
          // The checked exception from setting up the filter is wrapped, so
          // getPropertyRequirements and the other callers do not have to declare it.
          throw new MESRuntimeException("Error when filtering EQM property requirements of parameter", e);
        }
        final List<IMESEquipmentPropertyReq> equipmentPropertyReqs = equipmentPropertyReqFilter.getFilteredObjects();
        final List<IMESEquipmentPropertyReq<? extends Object>> typeSpecificEquipmentPropertyReqs = new ArrayList<IMESEquipmentPropertyReq<? extends Object>>(equipmentPropertyReqs.size());
        // The filter returns generic requirements; reshape turns each into its type-specific form.
        // The creator is chosen from the requirement type's meaning: a flexible rule, then a
        // conditional rule, otherwise a creator keyed by the equipment property type.
        for (final IMESEquipmentPropertyReq equipmentPropertyReq : equipmentPropertyReqs) {
          final String propertyReqTypeMeaning = equipmentPropertyReq.getType().getMeaning();
          final PropertyReqCreator propertyReqCreator;
          if(EnumEqmPropertyReqType.FLEXIBLE_RULE.getMeaning().equals(propertyReqTypeMeaning)) {
            propertyReqCreator = PropertyReqCreator.getFlexibleRuleCreator();
          }
          else if(EnumEqmPropertyReqType.CONDITIONAL_RULE.getMeaning().equals(propertyReqTypeMeaning)) {
            propertyReqCreator = PropertyReqCreator.getConditionalRuleCreator();

          }
          else {
            propertyReqCreator = PropertyReqCreator.getPropertyReqCreator(equipmentPropertyReq.getEquipmentPropertyType());
          }
          typeSpecificEquipmentPropertyReqs.add(propertyReqCreator.reshape(equipmentPropertyReq));
        }
        // The list receives the parameter's property change support under the name
        // "propertyRequirements", the same as the list built for a new parameter.
        propertyRequirements = new EquipmentPropertyReqList(getPropertyChangeSupport(), typeSpecificEquipmentPropertyReqs);
      }
    }
  }

  /**
   * A null type is rejected before any object is created. The new requirement is then passed to
   * the generic add, which also refuses a type that is already present.
   */
  public <T> IMESEquipmentPropertyReq<T> addPropertyRequirement(final IMESEquipmentPropertyType<T> propertyType) {
    if (propertyType == null) {
      throw new IllegalArgumentException("property type must not be null.");
    }
    final IMESEquipmentPropertyReq<T> newEqPropReq = (IMESEquipmentPropertyReq<T>) PropertyReqCreator.getPropertyReqCreator(propertyType).createPropertyRequirement();
    return addPropertyRequirement(newEqPropReq);
  }

  /**
   * The rule requirement is created by the flexible-rule creator and given the caller's
   * identifier. When it has no property type, the duplicate check in addPropertyRequirement is
   * skipped.
   */
  public IMESEquipmentPropertyReq<Void> addFlexiblePropertyRequirement(final String identifier) {
    final IMESEquipmentPropertyReq<Void> newEqPropReq = (IMESEquipmentPropertyReq<Void>) PropertyReqCreator.getFlexibleRuleCreator().createPropertyRequirement();
    newEqPropReq.setIdentifier(identifier);
    return addPropertyRequirement(newEqPropReq);
  }

  public IMESEquipmentPropertyReq<Void> addConditionalRulePropertyRequirement(final String identifier) {
    final IMESEquipmentPropertyReq<Void> newEqPropReq = (IMESEquipmentPropertyReq<Void>) PropertyReqCreator.getConditionalRuleCreator().createPropertyRequirement();
    newEqPropReq.setIdentifier(identifier);
    return addPropertyRequirement(newEqPropReq);
  }

  @Override
  public <T> IMESEquipmentPropertyReq<T> addPropertyRequirement(final IMESEquipmentPropertyReq<T> propertyReq) {
    // The type is read before the list is loaded. A null type skips the duplicate check entirely,
    // so any number of such requirements can be added.
    final IMESEquipmentPropertyType<T> newEqPropReqType = propertyReq.getEquipmentPropertyType();
    initPropertyRequirementsIfNecessary();
    if (newEqPropReqType != null) {
      for (final Iterator<IMESEquipmentPropertyReq<? extends Object>> iterator = propertyRequirements.iterator(); iterator.hasNext();) {
        final IMESEquipmentPropertyReq<?> eqPropReq = iterator.next();
        // Only requirements that are not rule-related are compared. Example: adding a second
        // requirement for a property type that is already required throws; adding a rule
        // requirement never does.
        if (!eqPropReq.isRuleRelated() && eqPropReq.getEquipmentPropertyType().equals(newEqPropReqType)) {
          throw new IllegalArgumentException("property type can be added only once: " + newEqPropReqType);
        }
      }
    }
    // The owner back-reference is set before the requirement joins the list, so the requirement
    // points at this parameter from then on.
    propertyReq.setEquipmentReqParameter(this);
    propertyRequirements.add(propertyReq);
    return propertyReq;

  }

  public void removePropertyRequirement(final IMESEquipmentPropertyReq<? extends Object> propertyRequirement) {
    initPropertyRequirementsIfNecessary();
    // A requirement that is not in the list is ignored. cleanup runs only after a real removal, so
    // it never touches a requirement that belongs elsewhere.
    if (propertyRequirements.contains(propertyRequirement)) {
      propertyRequirements.remove(propertyRequirement);
      propertyRequirement.cleanup();
    }
  }
  
  /**
   * Removes property requirement on a given position in the list
   * 
   * @param position Position in property requirements list which should be removed
   */
  public void removePropertyRequirement(final int position) {
    // The position indexes the list returned by getPropertyRequirements; an index out of range
    // throws from List.get before anything is removed.
    final IMESEquipmentPropertyReq<? extends Object> propertyRequirement = get(position);
    removePropertyRequirement(propertyRequirement);
  }

  public <T> IMESEquipmentPropertyReq<T> getPropertyRequirementOfType(final IMESEquipmentPropertyType<T> propertyType) {
    // Linear search that returns the first non-rule requirement with an equal type, or null when
    // there is none.
    for (final IMESEquipmentPropertyReq<?> eqPropReq : getPropertyRequirements()) {
      if (!eqPropReq.isRuleRelated() && eqPropReq.getEquipmentPropertyType().equals(propertyType)) {
        return (IMESEquipmentPropertyReq<T>) eqPropReq;
      }
    }
    return null;
  }

  /**
   * Get property requirements by position in list
   * 
   * @param index Index of requirement
   * @return Selected property requirement
   */
  public IMESEquipmentPropertyReq<?> get(final int index) {
    return getPropertyRequirements().get(index);
  }

  /**
   * Checks if parameter has property requirement of given property type
   * 
   * @param propertyType IMESEquipmentPropertyType
   * 
   * @return True if requirement property type already added
   */
  public boolean hasPropertyRequirementOfType(final IMESEquipmentPropertyType<?> propertyType) {
    // Uses the same match rule as getPropertyRequirementOfType but only reports whether a match
    // exists.
    for (final IMESEquipmentPropertyReq<?> eqPropReq : getPropertyRequirements()) {
      if (!eqPropReq.isRuleRelated() && eqPropReq.getEquipmentPropertyType().equals(propertyType)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPropertyOfTypeInParent(final IMESEquipmentPropertyType<?> propertyType) {
    
    // The class takes precedence over the item; with neither set, the answer is false.
    final IMESS88EquipmentClass equipmentClass = getS88EquipmentClass();
    if (equipmentClass != null) {
      return equipmentClass.hasPropertyOfType(propertyType);
    }
    
    final IMESS88Equipment equipmentItem = getS88Equipment();
    if (equipmentItem != null) {
      return equipmentItem.hasPropertyOfType(propertyType); 
    }

    return false;
  }
  
  @Override
  public EquipmentReqValidationErrorResult isFulFilledByClassOrEntity(final IMESS88Equipment equipment) {
    
    final IMESS88Equipment entity = getS88Equipment();

    // A required item must be exactly the given equipment; with no item set, this check passes.
    if (entity != null && !entity.equals(equipment)) {
      return new EquipmentReqValidationErrorResult(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_ENTITY_NOT_MATCH, this, equipment);
    }

    final IMESS88EquipmentClass equipmentClass = getS88EquipmentClass();

    if (equipmentClass != null) {
      
      // Assignments are refreshed only when the class has no unsaved changes; a changed class is
      // checked as it stands in memory.
      if (!equipmentClass.isChanged()) {
        equipmentClass.refreshAssignments();
      }
      
      // When both an item and a class are set, both checks must pass. Null means the class or item
      // matches.
      if (!equipment.isMemberOf(equipmentClass)) {
        return new EquipmentReqValidationErrorResult(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_CLASS_NOT_MATCH, this, equipment);
      }
    }
    
    return null;
  }

  @Override
  public EquipmentReqValidationErrorResult isFulFilledByPropertyReqs(final IEquipmentPropertyHolder eqmPropertyHolder, final IMESRtPhase phase) {
    
    // One result object gathers every failing requirement; it is returned only if at least one
    // failure was added, otherwise null.
    final EquipmentReqValidationErrorResult errorResult = new EquipmentReqValidationErrorResult(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_PROPERTIES_NOT_MATCH, this, eqmPropertyHolder);
    // A class holder switches validate into inverse mode, which swaps which side is the demand and
    // which is the supply. instanceof is false for null, so a null holder uses normal mode.
    final boolean inverseMode = eqmPropertyHolder instanceof IMESS88EquipmentClass;

    if (eqmPropertyHolder != null) {
      boolean isChanged = false;

      if (eqmPropertyHolder instanceof IMESS88EquipmentClass) {
        isChanged = ((IMESS88EquipmentClass) eqmPropertyHolder).isChanged();
      }
      else if (eqmPropertyHolder instanceof IMESS88Equipment) {
        isChanged = ((IMESS88Equipment) eqmPropertyHolder).isChanged();
      }
      
      // As with classes, a holder with unsaved changes is not refreshed, so its in-memory property
      // assignments are validated.
      if(!isChanged) {
        eqmPropertyHolder.refreshAssignments();
      }
    }

    // There is no early exit, so the result lists all failing requirements, not just the first.
    for (IMESEquipmentPropertyReq<?> propReq : getPropertyRequirements()) {
      validatePropertyRequirement(propReq, eqmPropertyHolder, errorResult, inverseMode, phase);
    }
    
    return errorResult.hasPropertiesResult() ? errorResult : null;
  }

  /**
   * Validates single property requirement
   * 
   * @param propertyRequirement Property requirement to validate
   * @param eqmPropertyHolder Holder where the property is defined
   * 
   * @return EquipmentValidationResult in case of failure, remains null if successfully validated
   */
  public EquipmentReqValidationErrorResult isFulFilledByPropertyReq(final IMESEquipmentPropertyReq<?> propertyRequirement, 
      final IEquipmentPropertyHolder eqmPropertyHolder, boolean doInverseMode, IMESRtPhase phase) {

    // Single-requirement variant of isFulFilledByPropertyReqs; here the caller picks the mode
    // instead of it being derived from the holder's type.
    final EquipmentReqValidationErrorResult errorResult = new EquipmentReqValidationErrorResult(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_PROPERTIES_NOT_MATCH, this, eqmPropertyHolder);
    validatePropertyRequirement(propertyRequirement, eqmPropertyHolder, errorResult, doInverseMode, phase);
    
    return errorResult.hasPropertiesResult() ? errorResult : null;
  }

  public boolean isFulFilledBy(final IMESS88Equipment equipment, IMESRtPhase phase) {
    // The property requirements are checked only after the class or item check passes; true only
    // when both stages return null.
    EquipmentReqValidationErrorResult result = isFulFilledByClassOrEntity(equipment);

    if (result == null) {
      result = isFulFilledByPropertyReqs(equipment, phase);
    }
    
    return result == null;
  }

  public EquipmentReqValidationErrorResult isFulFilledByWithResult(final IMESS88Equipment equipment, IMESRtPhase phase) {
    // Same two stages, but returns the first failing result (a class or item mismatch, or the
    // collected property failures), or null when fulfilled.
    EquipmentReqValidationErrorResult result = isFulFilledByClassOrEntity(equipment);

    if (result == null) {
      result = isFulFilledByPropertyReqs(equipment, phase);
    }
    
    return result;
  }
  
  
  private void validatePropertyRequirement(final IMESEquipmentPropertyReq<?> propertyRequirement, 
      final IEquipmentPropertyHolder eqmPropertyHolder, final EquipmentReqValidationErrorResult totalResult, 
      final boolean inverseMode, IMESRtPhase phase) {
    
    // A null result from validate means the requirement passed, so nothing is added.
    final EquipmentPropertyValidationResult validationResult = validate(propertyRequirement, eqmPropertyHolder, inverseMode, phase);
    
    if (validationResult != null) {
      totalResult.addPropertyTypeValidationFailure(validationResult);
    }
  }
  
  /**
   * Validates the property requirement given by the first parameter with an appropriate
   * {@code IEquipmentProperty} of the holder given by the second parameter.
   * 
   * @param propReq
   *          The {@code IMESEquipmentPropertyReq} to validate
   * @param equipmentPropertyHolder
   *          The {@code IEquipmentPropertyHolder} holding the equipment properties for the
   *          equipment item or class
   * 
   * @return an {@code EquipmentValidationResult} containing the properties which did not match;
   *         returns {@code null}, if the complete validation was successful
   */
  private <T> EquipmentPropertyValidationResult validate(final IMESEquipmentPropertyReq<T> propReq, 
      final IEquipmentPropertyHolder equipmentPropertyHolder, final boolean inverseMode, IMESRtPhase phase) {
    
    // Rule requirements are evaluated only against an equipment item. For a class or any other
    // holder they count as passed.
    if(propReq.isRuleRelated()) {
      if(equipmentPropertyHolder instanceof IMESS88Equipment) {
        return evaluateFlexibleRule(propReq, phase, (IMESS88Equipment)equipmentPropertyHolder);
      }
      return null;
    }
    
    final IMESEquipmentPropertyType<T> equipmentPropertyType = propReq.getEquipmentPropertyType();
    final IMESEquipmentProperty<T> equipmentProp = equipmentPropertyHolder.getPropertyOfType(equipmentPropertyType);
    final IValueMinMaxBean materialProp;
    final IValueMinMaxBean eqpProp;
    
    // In inverse mode the holder's property is the material side and the requirement is the
    // equipment side; otherwise the requirement is the material side and the holder's property the
    // equipment side.
    if(inverseMode) {
      materialProp = equipmentProp;
      eqpProp = propReq;
    }
    else {
      materialProp = propReq;
      eqpProp = equipmentProp;
    }
    
    // In normal mode the material side is the requirement, which cannot be null here. This pass
    // therefore fires only in inverse mode, when the class has no property of the type.
    if(materialProp == null) {
      return null;
    }
    
    // Only reachable in normal mode: the holder lacks the required property, so a failure is
    // returned that names the requirement and a null property.
    if (eqpProp == null) {
      return new EquipmentPropertyValidationResult(propReq, equipmentProp);
    } 
    
    // Both sides are present, so the property type's own validator compares their values and
    // returns its failure result, or null on a match.
    return equipmentPropertyType.getValidator().validateWithResult(materialProp, eqpProp);
  }

  private EquipmentPropertyValidationResult evaluateFlexibleRule(IMESEquipmentPropertyReq<?> propReq, IMESRtPhase phase, IMESS88Equipment equ){
    // A fresh evaluator is created and initialised for every rule check, so no state carries over
    // between requirements or phases.
    IFlexibleRuleEvaluator ruleEvaluator = ObjectFactory.getInstance().createObject(IFlexibleRuleEvaluator.class);
    ruleEvaluator.initialize(propReq, phase, equ);
    return ruleEvaluator.evaluate();
  }

  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // The parameter and its requirements are saved inside one transaction.
    new Saver(time, comment, accessPrivilege).executeInTransaction();
  }


  /**
   * Saves the parameter first, then its requirements.
   */
  private class Saver extends AbstractDatabaseOperationWithChangeProtection {

    private Saver(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
      super(MESEquipmentReqParameter.this, time, comment, accessPrivilege);
    }

    @Override
    public Void dbOperation() throws DatasweepException {
      // save the parameter itself, then its property requirements
      MESEquipmentReqParameter.super.Save(time, comment, accessPrivilege);
      
      // A null list was never loaded or edited, so there are no requirement changes to save.
      if (propertyRequirements != null) {
        propertyRequirements.saveAllChanges(time, comment, accessPrivilege);
      }
      return null;
    }
  }
  
  @Override
  protected Response prepareATRowForSave() {
    // Validation runs first. An error response returns before the row is prepared and before a
    // sequence number is taken.
    Response response = validateBeforeSave();
    if (response.isError()) {
      return response;
    }
    // Only new rows take a sequence index; rows that were already stored keep the value they were
    // given.
    if (isNew()) {
      setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement()); 
    }
    return super.prepareATRowForSave();
  }

  /**
   * Bulk-save path: pending deletions run at once (as the existing comment says), and only
   * modified requirements are handed to the caller's map under key 0. A list that was never loaded
   * contributes nothing.
   */
  public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {

    if (propertyRequirements != null) {
      // removed property requirements are deleted right away, not via bulk save
      propertyRequirements.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());

      if (!propertyRequirements.isEmpty()) {
        dependentObjects.addAll(0, propertyRequirements.getModifiedElements());
      }
    }
  }

  private com.datasweep.compatibility.client.Error createError(final String msg) {
    return new com.datasweep.compatibility.client.Error(createDatasweepException(msg), PCContext.getServerImpl());
  }

  private Response createErrorResponse(final String msg) {
    return new Response(createError(msg));
  }

  /**
   * Both building-block fields are required. For example, a key of null or 0 fails, and a type of
   * null or "" fails because StringUtils.isEmpty is true for both.
   */
  private Response validateBeforeSave() {
    Long buildingBlockKey = getBuildingBlockKey();
    if (buildingBlockKey == null || buildingBlockKey <= 0) {
      return createErrorResponse("Can't save equipment requirement parameter without building block key.");
    }
    if (StringUtils.isEmpty(getBuildingBlockType())) {
      return createErrorResponse("Can't save equipment requirement parameter without building block type.");
    }
    return new Response();
  }

  /**
   * Wraps the message in a plain Exception inside an Error within a Response, because
   * DatasweepException is built from a Response; createError then wraps this exception once more.
   */
  private static DatasweepException createDatasweepException(final String msg) {
    Response response = new Response();
    Exception ex = new Exception(msg);
    response.addError(new com.datasweep.compatibility.client.Error(ex, PCContext.getServerImpl()));
    return new DatasweepException(response);
  }

  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
    // Deletes the requirements and the parameter inside one transaction.
    new Deleter(time, comment, accessPrivilege).executeInTransaction();
  }

  /**
   * List of property requirements bound to the parent's change support under the name
   * "propertyRequirements".
   */
  private static class EquipmentPropertyReqList extends ATObjectListForwardingChangeEvents<IMESEquipmentPropertyReq<?>> {

    public EquipmentPropertyReqList(final IPropertyChangeSupport propertyChangeSupport) {
      super(propertyChangeSupport, "propertyRequirements");
    }

    public EquipmentPropertyReqList(final IPropertyChangeSupport propertyChangeSupport, final List<IMESEquipmentPropertyReq<?>> equipmentPropertyReqs) {
      super(propertyChangeSupport, "propertyRequirements", equipmentPropertyReqs);
    }
  }

  /**
   * Deletes the children before the parent.
   */
  private class Deleter extends AbstractDatabaseOperationWithChangeProtection {

    private Deleter(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
      super(MESEquipmentReqParameter.this, time, comment, accessPrivilege);
    }

    @Override
    public Void dbOperation() throws DatasweepException {
      // The list is loaded even if nothing ever read it, so stored requirements are found and
      // deleted along with their parameter.
      initPropertyRequirementsIfNecessary();
      propertyRequirements.deleteAll(time, comment, accessPrivilege);
      MESEquipmentReqParameter.super.Delete(time, comment, accessPrivilege);
      return null;
    }
  }
  
  @Override
  public IMESEquipmentReqParameter createCopy(final String newIdentifier) {
    // getIdentifier derives the identifier from the class or item, so a caller cannot supply a new
    // one; any non-null value is rejected.
    if (newIdentifier != null) {
      throw new IllegalArgumentException("newIdentifier must be null");
    }

    final IMESEquipmentReqParameter copy = new MESEquipmentReqParameter(this);
    
    // The copy constructor leaves the copy's list empty, so the requirements are copied in a
    // separate step.
    copyEqmPropertyRequirements(copy);

    return copy;
  }

  
  protected void copyEqmPropertyRequirements(final IMESEquipmentReqParameter targetEqmRequirement) {
    // Each requirement is copied with its own identifier and added through addPropertyRequirement,
    // so the copies point at the target parameter and the duplicate-type check applies to them.
    for (IMESEquipmentPropertyReq<?> source : getPropertyRequirements()) {
      targetEqmRequirement.addPropertyRequirement((IMESEquipmentPropertyReq<?>) source.createCopy(source.getIdentifier()));
    }
  }

  @Override
  public ParameterType getParameterType() {
    return ParameterType.EQUIPMENT_REQUIREMENT;
  }

  /**
   * @return A flag which indicates that parameter is locked. Locked means parameter should not be edited.
   *         If the flag is not set, default value false will be returned.
   */
  @Override
  public Boolean getLocked() {
    // An unset flag is reported as FALSE, so callers never receive null.
    Boolean lockedValue = super.getLocked();
    return lockedValue != null ? lockedValue : Boolean.FALSE;
  }
  
  public String getIdentifier() {
    // Class first, then item; with neither set the result is an empty string, and the description
    // getters below follow the same order.
    if(getS88EquipmentClass() != null) {
      return getS88EquipmentClass().getIdentifier();
    }
    else if(getS88Equipment() != null) {
      return getS88Equipment().getIdentifier();
    }
    
    return "";
  }

  public String getShortDescription() {
    if(getS88EquipmentClass() != null) {
      return getS88EquipmentClass().getShortDescription();
    }
    else if(getS88Equipment() != null) {
      return getS88Equipment().getShortDescription();
    }
    
    return "";
  }

  public String getDescription() {
    if(getS88EquipmentClass() != null) {
      return getS88EquipmentClass().getDescription();
    }
    else if(getS88Equipment() != null) {
      return getS88Equipment().getDescription();
    }
    
    return "";
  }

  /**
   * Unlike the string getters, this returns null when neither a class nor an item is set.
   */
  public Long getEquipmentLevelAsValue() {
    if(getS88EquipmentClass() != null) {
      return getS88EquipmentClass().getEquipmentLevelAsValue();
    }
    else if(getS88Equipment() != null) {
      return getS88Equipment().getEquipmentLevelAsValue();
    }
    
    return null;
  }

  public String getEquipmentRequirementType() {
    if(getS88EquipmentClass() != null) {
      // Returns a localized label from the ui_RecipeDesigner bundle that shows whether the
      // requirement targets a class or an item.
      return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "Eqm_Req_Type_Class");
    }
    else if(getS88Equipment() != null) {
      return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "Eqm_Req_Type_Item");
    }
    
    return "";
  }
}
