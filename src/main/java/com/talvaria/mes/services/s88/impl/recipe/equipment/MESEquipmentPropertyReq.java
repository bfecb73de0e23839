/*
 * Models an equipment property requirement stored in an AT row and built on the generated base
 * class. A requirement is property-related when it has an equipment property type and rule-related
 * when it has none, and most display and type methods branch on that. Typed value accessors
 * delegate to the property type, while the decimal and duration accessors convert to and from row
 * columns and fire property change events. The rule expression is cached in a container read from
 * row fields, and setEquipmentRuleExpression writes a container back to them. Saving runs in a
 * transaction that persists a new property type first, then the referenced object support, then
 * the row itself.
 */
package com.talvaria.mes.services.s88.impl.recipe.equipment;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;
import com.talvaria.mes.services.s88.impl.recipe.AbstractDatabaseOperationWithChangeProtection;
import com.talvaria.mes.services.s88.impl.recipe.equipment.generated.MESGeneratedEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.utils.ReferencedColumnSupport;
import com.talvaria.mes.services.s88equipment.ifc.validator.RangeValidationMode;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Generated class with business methods
 */
public class MESEquipmentPropertyReq<T> 
    extends MESGeneratedEquipmentPropertyReq 
    implements IMESEquipmentPropertyReq<T> {
   
   /**
    * Wraps this object; refresh, save, the copy constructor and the referenced object accessors
    * all go through it.
    */
   private final ReferencedColumnSupport referencedObject;
   /**
    * Cache built by getEquipmentRuleExpression or replaced by setEquipmentRuleExpression; null
    * until one of them runs.
    */
   private InputExpressionContainer ruleExpression;
    
   /**
    * Constructor for a (newly created) MESEquipmentPropertyReq with the persistent key given
    * 
    * @param persistentKey key of entry
    */
   public MESEquipmentPropertyReq(long persistentKey) {
      super(persistentKey);
      referencedObject = new ReferencedColumnSupport(this);
   }
   
   /**
    * Copy constructor of MESEquipmentPropertyReq.
    * Note: the copy is not assigned to any {@link IMESEquipmentReqParameter}.
    * @param source MESEquipmentPropertyReq to copy.
    */
   public MESEquipmentPropertyReq(MESEquipmentPropertyReq source) {
	      super(source);
	      // The copy's support is built from the source's support, so the copy starts with the
	      // source's referenced object state.
	      referencedObject = new ReferencedColumnSupport(this, source.referencedObject);
	      // Clearing this column leaves the copy unassigned to any equipment requirement
	      // parameter, so isMemberOfParentPropertyTypes returns false for it.
	      getATRow().setValue("X_equipmentReqParameter", null);
	   }
   /**
   * {@inheritDoc}
   */
   @Override
   public boolean refresh() {
      final boolean refreshSuccess = super.refresh();
      // The referenced object support is refreshed only after a successful superclass refresh; on
      // failure it is left untouched.
      if (!refreshSuccess) {
          return false;
      } 
      referencedObject.refreshSupport();
      return true;
   }

   /**
    * Constructor for a (newly created) MESEquipmentPropertyReq
    * 
    * @param row Dependent row
    */
   public MESEquipmentPropertyReq(ATRow row) {
      super(row);
      referencedObject = new ReferencedColumnSupport(this);
   }
   
   /**
    * Constructor for a (newly created) MESEquipmentPropertyReq
    */
   public MESEquipmentPropertyReq() {
     referencedObject = new ReferencedColumnSupport(this);
   }

   public BigDecimal getDecimalValue() {
       // Only the numeric part is returned; the unit is dropped, and a missing value gives null.
       final MeasuredValue measuredValue = getMeasuredValue();
       return measuredValue == null
           ? null
           : measuredValue.getValue();
   }

   public void setDecimalValue(final BigDecimal newValue) {
       final BigDecimal oldValue = getDecimalValue();
       
       // A null value clears the column; otherwise the number is wrapped by createMV with an empty
       // unit argument.
       final MeasuredValue newMeasuredValue = newValue == null
           ? null
           : MeasuredValueUtilities.createMV(newValue, "");
       
       dgtATRow.setValue("X_measuredValue",  newMeasuredValue);
       // Listeners receive BigDecimal values under "decimalValue", not the stored MeasuredValue.
       pcs.firePropertyChange("decimalValue", oldValue, newValue);
   }

   public BigDecimal getDecimalValueMax() {
       final MeasuredValue measuredValue = getMeasuredValueMax();
       return measuredValue == null
           ? null
           : measuredValue.getValue();
   }

   /**
    * Same conversion as setDecimalValue, written to the maximum column.
    */
   public void setDecimalValueMax(final BigDecimal newValue) {
       final BigDecimal oldValue = getDecimalValueMax();
       
       final MeasuredValue newMeasuredValue = newValue == null
           ? null
           : MeasuredValueUtilities.createMV(newValue, "");
       
       dgtATRow.setValue("X_measuredValueMax",  newMeasuredValue);
       pcs.firePropertyChange("decimalValueMax", oldValue, newValue);
   }
   
   public BigDecimal getDecimalValueMin() {
       final MeasuredValue measuredValue = getMeasuredValueMin();
       return measuredValue == null
           ? null
           : measuredValue.getValue();
   }

   /**
    * Same conversion as setDecimalValue, written to the minimum column.
    */
   public void setDecimalValueMin(final BigDecimal newValue) {
       final BigDecimal oldValue = getDecimalValueMin();
       
       final MeasuredValue newMeasuredValue = newValue == null
           ? null
           : MeasuredValueUtilities.createMV(newValue, "");
        
       dgtATRow.setValue("X_measuredValueMin",  newMeasuredValue);
       pcs.firePropertyChange("decimalValueMin", oldValue, newValue);
   }

   public T getPropertyValue() {
      // Unchecked cast to T; this needs a property type, so on a rule-related requirement it
      // throws a NullPointerException, as do the other typed value accessors below.
      return (T) getEquipmentPropertyType().getPropertyValue(this);
   }
   
   public T getMinPropertyValue() {
      return (T) getEquipmentPropertyType().getMinPropertyValue(this);
   }
   
   public T getMaxPropertyValue() {
      return (T) getEquipmentPropertyType().getMaxPropertyValue(this);
   }

   public void setPropertyValue(final T value) {
      getEquipmentPropertyType().setPropertyValue(this, value);
   }

   public void setMinPropertyValue(final T value) {
      getEquipmentPropertyType().setMinPropertyValue(this, value);
   }
   
   public void setMaxPropertyValue(final T value) {
      getEquipmentPropertyType().setMaxPropertyValue(this, value);
   }
   
   public Set<RangeValidationMode> getValidationMode() {
      // Converts the stored range validation value into a set of modes.
      return RangeValidationMode.createSet(getRangeValidation());
   }
   
   @Override
   @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
   public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
       // The actual writes happen in Saver.dbOperation inside the transaction.
       new Saver(time, comment, accessPrivilege).executeInTransaction();
   }
   @Override
   public IMESEquipmentPropertyReq<T> createCopy(final String newIdentifier) {
      // newIdentifier is not used; the copy comes from the copy constructor and is unassigned to
      // any parameter.
      return new MESEquipmentPropertyReq<>(this);
   }
   
   @Override
   public void cleanup() {
   }
   
   public Keyed getReferencedObject() {
      return referencedObject.getReferencedObject();
   }

   public void setReferencedObject(final Keyed value) {
      // The support returns the previous value, which becomes the old value of the change event.
      final Keyed oldValue = referencedObject.setReferencedObject(value);
      this.pcs.firePropertyChange("referencedObject", oldValue, value);
   }
   
   /**
    * Method returns itself (used instead of content relation)
    * @return itself
    */
   public final IMESEquipmentPropertyReq<T> getContent() {
      // Content is this requirement itself, so setContent has nothing to store.
      return this;
   }
   
   /**
    * Do nothing as the content is this object itself
    * @param ignoredValue is ignored
    */
   public final void setContent(IMESEquipmentPropertyReq<T> ignoredValue) {
      //do nothing as the content is this object itself
   }
   
   @Override
   public void setUiExpression(String newUIExpression) {
      if (!Objects.equals(getUiExpression(), newUIExpression)) {
         // Only a real change is written.
         super.setUiExpression(newUIExpression);
         // Surrogate PCS update to notify listeners about the changed content
         this.pcs.firePropertyChange("content", null, this);
      }
   }
   
   /**
    * The localized fallback message is loaded when this holder class is first used, not when the
    * outer class loads.
    */
   private static final class FieldHolder {
	      private static final String SIMPLE_RULE_EXISTS = I18nMessageUtility.getLocalizedMessage(
		  		"srv_s88equipment.MESEquipmentPropertyReq", "Rule_PropertyType_Exists");
	   }
   
   public String getDisplayString() {
	   if (isRuleRelated()) {
		   // Rule-related requirements have no property type to describe.
		   return null;
	   }
	   final IMESEquipmentPropertyType propertyType = getEquipmentPropertyType();
	   // Identifier, a colon and the technical display string; if that string is null or empty the
	   // localized message is used, so identifier "T" with an empty display gives "T: " followed
	   // by the message.
	   return propertyType.getIdentifier() + ": " + StringUtils.defaultIfEmpty(
		   propertyType.getTechnicalEquipmentPropertyType().getDisplayString(this), FieldHolder.SIMPLE_RULE_EXISTS);
   }
   
   public String getValueOnlyDisplayString() {
	   if (isRuleRelated()) {
		   return null;
	   }
	   // Same as getDisplayString but without the identifier prefix.
	   return StringUtils.defaultIfEmpty(getEquipmentPropertyType().getTechnicalEquipmentPropertyType()
			   .getDisplayString(this), FieldHolder.SIMPLE_RULE_EXISTS);
   }
   
   public String getUIRepresentation() {
	   // Order of preference: a non-empty description, then the raw UI rule expression for
	   // rule-related requirements, then the display string.
	   final String description = getDescription();
	   if (StringUtils.isNotEmpty(description)) {
	      return description;
	   }
	   if (isRuleRelated()) {
		   return getEquipmentRuleExpression().getRawUiExpression();
	   }
	   return getDisplayString();
   }

   @Override
   public String toString() {
	   return getIdentifier();
   }
   
   @Override
   public String getIdentifier() {
      // A non-empty stored identifier wins; otherwise the property type's identifier is used, or
      // null when there is no property type.
      final String fromSuper = super.getIdentifier();
      if (StringUtils.isNotEmpty(fromSuper)) {
         return fromSuper;
      }
      final IMESEquipmentPropertyType equipmentPropertyType = getEquipmentPropertyType();
      return equipmentPropertyType != null ? equipmentPropertyType.getIdentifier() : null; 
   }

   public String getShortDescription() {
      final IMESEquipmentPropertyType equipmentPropertyType = getEquipmentPropertyType();
      return equipmentPropertyType != null ? equipmentPropertyType.getShortDescription() : null;
   }

   public Long getTechnicalTypeAsValue() {
      final IMESEquipmentPropertyType equipmentPropertyType = getEquipmentPropertyType();
      return equipmentPropertyType != null ? equipmentPropertyType.getTechnicalTypeAsValue() : null;
   }

   public Long getPropertyReqTypeAsValue() {
      // Throws whenever getActualType throws.
      return getActualType().getValue();
   }
   
   @Override
   public IMESChoiceElement getActualType() {
      // Rule-related requirements report their stored type; property-related ones report DEPENDENT
      // when the parent already holds a property of the same type and INDEPENDENT otherwise.
      if (isRuleRelated()) {
         return getType();
      } else if (isPropertyRelated()) {
         if (isMemberOfParentPropertyTypes()) {
            return EnumEqmPropertyReqType.DEPENDENT;
         } else {
            return EnumEqmPropertyReqType.INDEPENDENT;
         }
      } else {
         throw new IllegalStateException("Unexpected type " + this.getTypeAsMeaning());
      }
   }
   
   public boolean isMemberOfParentPropertyTypes() {
      final IMESEquipmentReqParameter equipmentReqParameter = getEquipmentReqParameter();
      // Without a parameter there is no parent to check, so the requirement counts as INDEPENDENT.
      if (equipmentReqParameter == null) {
         return false;
      }
      return equipmentReqParameter.hasPropertyOfTypeInParent(getEquipmentPropertyType());
   }

   @Override
   public InputExpressionContainer getEquipmentRuleExpression() {
      if (ruleExpression == null) {
          // A null flag is read as false.
          boolean hasResolvedReference = getHasResolvedReference() == null ? false : getHasResolvedReference();
          // Built once from the current row fields; the external reference flag is derived from
          // the UI expression.
          ruleExpression = new InputExpressionContainer(getUiExpression(), getPnutsExpression(),
              getReferencedOutputs(), getDescription(), getIdentifier(),
              InputExpressionUtility.isMarkedAsExternalReference(getUiExpression()), hasResolvedReference);
      }
      return ruleExpression;
   }
   
   public void setEquipmentRuleExpression(InputExpressionContainer processRuleExpression) {
      ruleExpression = processRuleExpression;
      // A non-null container writes every field back to the row, including the identifier.
      if (ruleExpression != null)
      {
          setUiExpression(ruleExpression.getUiExpression());
          setDescription(ruleExpression.getDescription());
          setIdentifier(ruleExpression.getIdentifier());
          setPnutsExpression(ruleExpression.getPnutsExpression());
          setReferencedOutputs(ruleExpression.getReferencedOutputs());
          
          boolean resolved = ruleExpression.hasResolvedReference();
          setHasResolvedReference(resolved);
      }
      else
      {
          // Clearing leaves the stored identifier unchanged and sets the resolved flag to false
          // rather than null.
          setUiExpression(null);
          setDescription(null);
          setPnutsExpression(null);
          setReferencedOutputs(null);
          setHasResolvedReference(Boolean.FALSE);
          
      }
   }

   public boolean hasEquipmentRuleExpression() {
      // Calling this also creates the cached container if it does not exist yet.
      return StringUtils.isNotEmpty(getEquipmentRuleExpression().getUiExpression());
   }
   
   @Override
   public boolean isRuleRelated() {
      // Exactly one of isRuleRelated and isPropertyRelated is true at any moment.
      return getEquipmentPropertyType() == null;
   }
   
   @Override
   public boolean isPropertyRelated() {
       return getEquipmentPropertyType() != null;
   }

   /**
    * Get information about equipment requirement is flexible rule.
    * @return True when equipment requirement is flexible rule, false otherwise.
    */
   public boolean isFlexibleRule() {
      // equals is called on the constant, so a null type gives false instead of an exception.
      return EnumEqmPropertyReqType.FLEXIBLE_RULE.equals(getType());
   }

   /**
    * Get information about equipment requirement is conditional rule.
    * @return True when equipment requirement is conditional rule, false otherwise.
    */
   public boolean isConditionalRule() {
      return EnumEqmPropertyReqType.CONDITIONAL_RULE.equals(getType());
   }
   
   @Override
   protected IS88Parameter getParameter() {
      // Supplies the equipment requirement parameter as this object's parameter to the superclass.
      return getEquipmentReqParameter();
   }  
    
    public MESDuration getDurationValue()
    {
        // The long column holds the duration; a null column gives null.
        final Long longValue = getLongValue();
        if (longValue == null)
        {
            return null;
        }
        return MESDuration.fromLong(longValue);
    }
   
    public void setDurationValue(MESDuration newDuration)
    {
        final Long longValue = getLongValue();
        MESDuration oldDuration = null;
        if (longValue != null)
        {
            oldDuration = MESDuration.fromLong(longValue);
        }
        Long newLongValue = null;
        if (newDuration != null)
        {
            // A null duration clears the column.
            newLongValue = Long.valueOf(MESDuration.toLong(newDuration));
        }
        dgtATRow.setValue("X_longValue", newLongValue);
        // The event is named "longValue" but carries MESDuration values.
        firePropertyChange("longValue", oldDuration, newDuration);
    }

    public String getUnlocalizedDisplayStringRepresentation() 
    {
        if (isRuleRelated())
        {
            return null;
        }
        // Same fallback as getDisplayString, using the unlocalized representation.
        return StringUtils.defaultIfEmpty( getEquipmentPropertyType().getTechnicalEquipmentPropertyType().getUnlocalizedDisplayStringRepresentation(this), FieldHolder.SIMPLE_RULE_EXISTS);
    }
    
    public String getUnlocalizedString() 
    {
        if (isRuleRelated())
        {
            return null;
        }
        // Same fallback as getValueOnlyDisplayString, using the unlocalized string.
        return StringUtils.defaultIfEmpty( getEquipmentPropertyType().getTechnicalEquipmentPropertyType().getUnlocalizedString(this), FieldHolder.SIMPLE_RULE_EXISTS);
    }
    
    /**
     * Internal implementation class for storing values in DB
     */
    private class Saver extends AbstractDatabaseOperationWithChangeProtection {
        
        private Saver(final Time time, final String comment, final AccessPrivilege accessPrivilege) {
            // Runs the change-protected operation on the enclosing requirement.
            super(MESEquipmentPropertyReq.this, time, comment, accessPrivilege);
        }
        
        @Override
        public Void dbOperation() throws DatasweepException {
            final IMESEquipmentPropertyType equipmentPropertyType = MESEquipmentPropertyReq.this.getEquipmentPropertyType();
            // rule related requirements have no property type
            if (equipmentPropertyType != null && equipmentPropertyType.isNew()) {
                equipmentPropertyType.Save(time, comment, accessPrivilege);
            }
            // The referenced object support is saved before the requirement row.
            MESEquipmentPropertyReq.this.referencedObject.saveSupport();
            // Calls the generated superclass Save directly; calling the overridden Save here would
            // start another Saver.
            MESEquipmentPropertyReq.super.Save(time, comment, accessPrivilege);
            return null;
        }
    }

}
