/*
 * Keeps a trigger's phase reference as two stored fields, an optional operation name and a phase
 * name, plus an external-reference flag, and exposes them as one combined path.
 * getTriggerPhasePath builds the masked, '/'-joined expression; parseTriggerPhasePath and
 * setTriggerPhasePath read such an expression back into a list of at most two names. The
 * overridden setters for the operation name, the phase name and the external flag each read the
 * path before and after the change and fire a "triggerPhasePath" property change.
 * setTriggerPhasePathAsList writes through the superclass setters so that only one event fires for
 * the whole update.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterChild;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParTriggerAttr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This class is the implementation of {@link IMESCapabilityParTriggerAttr}.
 */
public class MESCapabilityParTriggerAttr extends MESGeneratedCapabilityParTriggerAttr implements
      IMESCapabilityParTriggerAttr {

   /**
    * Separator used to delimit internal identifiers
    */
   private static final char ELEMENT_SEP = '/';

   /**
    * Regular expression used by {@link String#split(String)} to break up internal identifiers.
    */
   private static final String SEP_REG_EX = String.format("\\%s%s\\%s", "}", ELEMENT_SEP, "{");


   /**
    * Constructs a new instance with the given key.
    * 
    * @param key
    *           the key
    */
   public MESCapabilityParTriggerAttr(long key) {
      super(key);
   }


   /**
    * Copy constructor.
    * 
    * @param source
    *           the original instance
    */
   public MESCapabilityParTriggerAttr(MESCapabilityParTriggerAttr source) {
      super(source);
   }


   /**
    * Constructs a new instance based on the given row.
    * 
    * @param baseATRow
    *           the original object instance
    */
   public MESCapabilityParTriggerAttr(ATRow baseATRow) {
      super(baseATRow);

   }


   /**
    * Constructor to instantiate a new detached instance
    */
   public MESCapabilityParTriggerAttr() {
      // The constructor calls the superclass setter, not this class's override, so no
      // "triggerPhasePath" event fires while the object is being built.
      super();
      // By default, the trigger attr is not an external reference.
      super.setHasExternalReference(Boolean.FALSE);
   }


   /**
    * @see com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr#getInternalIdentifier()
    */
   @Override
   public String getInternalIdentifier() {
      return this.getIdentifier();

   }


   public void setInternalIdentifier(String internalIdentifier) {
      this.setIdentifier(internalIdentifier);

   }


   public String getLocalizedIdentifier() {
      return this.getIdentifier();
   }


   @Override
   public IMESCapabilityParameterChild createCopy(String targetIdentifier) {
      // targetIdentifier is ignored; the copy is built by the copy constructor from this instance.
      return new MESCapabilityParTriggerAttr(this);
   }


   /**
    * Empty names are left out, so the path has zero, one or two masked elements. For example,
    * operation "OP1" and phase "P1" give masked("OP1") + '/' + masked("P1"), and with no operation
    * name only masked("P1") remains.
    */
   public final String getTriggerPhasePath() {
      List<String> path = new ArrayList<>();

      String opName = this.getTriggerPhaseOPName();
      if (StringUtils.isNotEmpty(opName)) {
         path.add(InputExpressionUtility.maskElementNameForExpression(opName));
      }

      String name = this.getTriggerPhaseName();
      if (StringUtils.isNotEmpty(name)) {
         path.add(InputExpressionUtility.maskElementNameForExpression(name));
      }

      // get the internal identifier for display
      String myInternalIdentifier = StringUtils.join(path, ELEMENT_SEP);

      // The external marker wraps the whole joined path, after the '/' join, not each element.
      if (this.isMarkedAsExternalReferernce()) {
         myInternalIdentifier = InputExpressionUtility.markExternalReference(myInternalIdentifier);
      }
      return myInternalIdentifier;
   }


   public void setTriggerPhasePath(String p_InternalIdentifier) {

      // The parsed flag is passed on too, so the external marking in the expression updates
      // hasExternalReference.
      Pair<List<String>, Boolean> parsedInput = this.parseTriggerPhasePath(p_InternalIdentifier);

      this.setTriggerPhasePathAsList(parsedInput.getFirst(), parsedInput.getSecond().booleanValue());
   }


   public List<String> getTriggerPhasePathAsList() {
      List<String> path = new ArrayList<>();

      String opName = this.getTriggerPhaseOPName();
      // Unlike getTriggerPhasePath, the raw unmasked names are returned here.
      if (!StringUtils.isEmpty(opName)) {
         path.add(opName);
      }
      
      String name = this.getTriggerPhaseName();
      if (!StringUtils.isEmpty(name)) {
         path.add(name);
      } else if (!path.isEmpty()) {
         throw new MESRuntimeException("non-empty phase name expected");
      }

      // The list is unmodifiable, so callers must use setTriggerPhasePathAsList to change the
      // path.
      return Collections.unmodifiableList(path);
   }

   
   public void setTriggerPhasePathAsList(List<String> triggerPhasePath, boolean isExternal) {

      // The old path has to be read before the fields change, because it is derived from them and
      // cannot be rebuilt afterwards.
      String oldInternalExpression = this.getTriggerPhasePath();
      
      final String opName, phaseName;
      // The list size picks the mapping: 0 clears both names, 1 sets only the phase and clears the
      // operation, 2 sets operation then phase, and 3 or more is rejected before any field is
      // touched.
      if (triggerPhasePath.isEmpty()) {
         opName = null;
         phaseName = null;
      } else if (triggerPhasePath.size() == 1) {
         opName = null;
         phaseName = triggerPhasePath.get(0);
      } else if (triggerPhasePath.size()==2){
         opName = triggerPhasePath.get(0);
         phaseName = triggerPhasePath.get(1);
      } else {
         throw new IllegalArgumentException("path too long");
         
      }
      
      // Call setter of super class to prevent firing event.
      super.setHasExternalReference(isExternal);
      super.setTriggerPhaseOPName(opName);
      super.setTriggerPhaseName(phaseName);

      String newInternalExpression = this.getTriggerPhasePath();
      this.pcs.firePropertyChange("triggerPhasePath", oldInternalExpression, newInternalExpression);

   }


   /**
    * This helper method extracts all configured phase reference path elements from the specified input expression and
    * parse them to a List that holds with the single phase reference path elements as String values.
    * 
    * @param p_InternalIdentifier the internal expression of this trigger attribute.
    * @return the path (never {@code null}) and whether the expression is marked as external reference
    */
   public Pair<List<String>, Boolean> parseTriggerPhasePath(String p_InternalIdentifier) {

      // The external flag is read from the raw input, so it is computed even for blank input,
      // where the path stays empty.
      boolean isExternalReference = InputExpressionUtility.isMarkedAsExternalReference(p_InternalIdentifier);
      String[] splitResult = ArrayUtils.EMPTY_STRING_ARRAY;

      if (!StringUtils.isBlank(p_InternalIdentifier)) {
         // strip markers
         int begin = p_InternalIdentifier.indexOf("{");
         int end = p_InternalIdentifier.lastIndexOf("}");

         // Only text between the first "{" and the last "}" is used; without that pair in that
         // order the path stays empty. For example, "{OP}/{PH}" gives the inner text "OP}/{PH",
         // which splits on "}/{" into ["OP", "PH"].
         if ((0 <= begin) && (begin < end)) {
            String pathWithoutAttributeRef = p_InternalIdentifier.substring(begin + 1, end);
            // With a limit of 2 the result never has more than two elements, so any further
            // separators stay inside the second element.
            splitResult = pathWithoutAttributeRef.split(SEP_REG_EX, 2);
         }
      }
      // Arrays.asList returns a fixed-size list backed by the array.
      List<String> path = Arrays.asList(splitResult);

      return new Pair<List<String>, Boolean>(path, isExternalReference);
   }


   @Override
   public final void setTriggerPhaseOPName(String value) {
      // Because the event reports the combined path, listeners see the change even though only the
      // operation part was set.
      String oldInternalExpression = this.getTriggerPhasePath();

      super.setTriggerPhaseOPName(value);

      String newInternalExpression = this.getTriggerPhasePath();
      this.pcs.firePropertyChange("triggerPhasePath", oldInternalExpression, newInternalExpression);

   }


   @Override
   public final void setTriggerPhaseName(String value) {
      String oldInternalExpression = this.getTriggerPhasePath();

      super.setTriggerPhaseName(value);

      String newInternalExpression = this.getTriggerPhasePath();
      this.pcs.firePropertyChange("triggerPhasePath", oldInternalExpression, newInternalExpression);
   }


   public String getTriggerPhasePathComponent(HierarchyLevel fromLevel) {
      // Levels other than OPERATION and PHASE yield null here, but the matching setter throws for
      // them.
      switch (fromLevel) {

         case UNIT_PROCEDURE:
            throw new MESRuntimeException("Cannot reference a Unit Procedure in a trigger reference.");

         case OPERATION:
            return this.getTriggerPhaseOPName();

         case PHASE:
            return this.getTriggerPhaseName();

         default:
            return null;
      }
   }


   public void setTriggerPhasePathComponent(HierarchyLevel toLevel, String value) {
      switch (toLevel) {

         case UNIT_PROCEDURE:
            throw new MESRuntimeException("Cannot reference a Unit Procedure in a trigger reference.");

         case OPERATION:
            this.setTriggerPhaseOPName(value);
            break;

         case PHASE:
            this.setTriggerPhaseName(value);
            break;

         default:
            throw new MESRuntimeException();
      }
   }


   public void markAsExternalReference() {
      // This goes through the overriding setter, so the "triggerPhasePath" event fires.
      this.setHasExternalReference(Boolean.TRUE);
   }


   @Override
   public void setHasExternalReference(Boolean value) {
      String oldInternalExpression = this.getTriggerPhasePath();

      super.setHasExternalReference(value);
      String newInternalExpression = this.getTriggerPhasePath();
      this.pcs.firePropertyChange("triggerPhasePath", oldInternalExpression, newInternalExpression);
   }


   public boolean isMarkedAsExternalReferernce() {
      // A null flag counts as not external.
      return Boolean.TRUE.equals(this.getHasExternalReference());
   }


   @Override
   public String toString() {
      // The key is printed with %d, so getKey must return an integer type.
      return String.format("%s; key=%d", getInternalIdentifier(), this.getKey());
   }
}
