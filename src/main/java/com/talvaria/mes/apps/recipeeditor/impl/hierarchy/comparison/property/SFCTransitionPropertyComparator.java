package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.ISFCGraphComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Comparator for properties of ISFCTransition.
 */
public class SFCTransitionPropertyComparator {

   /**
    * Target for collecting the differences.
    */
   private final ISFCGraphComparisonResultsCollector comparisonResultsCollector;

   /**
    * Technical property names used in the reported differences. The displayed names come from
    * localized messages.
    */
   static final String ATTRIBUTE_TRANSITION_CONDITION = "transitionCondition";

   static final String ATTRIBUTE_DESCRIPTION = "description";

   static final String ATTRIBUTE_LOCKED = "locked";

   /**
    * Constructor.
    * 
    * @param resultsCollector target for collecting the differences
    */
   public SFCTransitionPropertyComparator(ISFCGraphComparisonResultsCollector resultsCollector) {
      comparisonResultsCollector = resultsCollector;
   }

   /**
    * Compares the properties of two ISFCTransition objects.
    * 
    * @param leftTransition left transition
    * @param leftTransitionAttributes attributes of left transition
    * @param rightTransition right transition
    * @param rightTransitionAttributes attributes of right transition
    */
   public void compareTransitionProperties(ISFCTransition leftTransition, SFCTransitionAttributes leftTransitionAttributes,
         ISFCTransition rightTransition, SFCTransitionAttributes rightTransitionAttributes) {
      // The call order sets the order in which differences for one transition pair reach the
      // collector.
      compareTransitionCondition(leftTransition, leftTransitionAttributes, rightTransition, rightTransitionAttributes);
      compareDescription(leftTransition, leftTransitionAttributes, rightTransition, rightTransitionAttributes);
      compareLockFlag(leftTransition, leftTransitionAttributes, rightTransition, rightTransitionAttributes);
   }

   /**
    * Compares the transition condition of two transitions.
    * 
    * @param leftTransition left transition
    * @param leftTransitionAttributes attributes of left transition
    * @param rightTransition right transition
    * @param rightTransitionAttributes attributes of right transition
    */
   private void compareTransitionCondition(ISFCTransition leftTransition,
         SFCTransitionAttributes leftTransitionAttributes,
         ISFCTransition rightTransition, SFCTransitionAttributes rightTransitionAttributes) {
      String transitionCondition = leftTransitionAttributes.getTransitionCondition();
      String rightTransitionCondition = rightTransitionAttributes.getTransitionCondition();
      // The raw conditions decide whether a difference exists. The localized forms are used only
      // for display.
      if (!StringUtilsEx.areEquivalent(transitionCondition, rightTransitionCondition)) {
         // One label serves both sides, because both sides hold the same property.
         String localizedLeftName =
               SFCEditorMessages.getMessage("ComparisonMessage_TransitionCondition_Label");
         String localizedLeftTransitionCondition = leftTransitionAttributes.getLocalizedTransitionCondition();
         String localizedRightTransitionCondition = rightTransitionAttributes.getLocalizedTransitionCondition();

         IPropertyDifference differenceProperty = PropertyDifference.createPropertyDifference(
               PropertyDifference.createPropertyWithValue(ATTRIBUTE_TRANSITION_CONDITION, localizedLeftName, transitionCondition, localizedLeftTransitionCondition),
               PropertyDifference.createPropertyWithValue(ATTRIBUTE_TRANSITION_CONDITION, localizedLeftName, rightTransitionCondition, localizedRightTransitionCondition));
         // Reported only when the conditions differ. Equivalent conditions produce no entry.
         comparisonResultsCollector.addTransitionPropertyDifference(leftTransition, rightTransition, differenceProperty);
      }
   }

   /**
    * Compares the description of two transitions.
    * 
    * @param leftTransition left transition
    * @param leftTransitionAttributes attributes of left transition
    * @param rightTransition right transition
    * @param rightTransitionAttributes attributes of right transition
    */
   private void compareDescription(ISFCTransition leftTransition,
         SFCTransitionAttributes leftTransitionAttributes,
         ISFCTransition rightTransition, SFCTransitionAttributes rightTransitionAttributes) {
      String description = leftTransitionAttributes.getDescription();
      String rightDescription = rightTransitionAttributes.getDescription();
      if (!StringUtilsEx.areEquivalent(description, rightDescription)) {
         String localizedLeftName = SFCEditorMessages.getMessage("ComparisonMessage_TransitionDescription_Label");

         // A null description gets "" as its displayed value, while the raw value stays null.
         IPropertyDifference differenceProperty = PropertyDifference.createStringPropertyDifference(ATTRIBUTE_DESCRIPTION,
               localizedLeftName, description, rightDescription);
         comparisonResultsCollector.addTransitionPropertyDifference(leftTransition, rightTransition, differenceProperty);
      }
   }

   /**
    * Compares the lock flag of two transitions.
    * 
    * @param leftTransition left transition
    * @param leftTransitionAttributes attributes of left transition
    * @param rightTransition right transition
    * @param rightTransitionAttributes attributes of right transition
    */
   private void compareLockFlag(ISFCTransition leftTransition, SFCTransitionAttributes leftTransitionAttributes,
         ISFCTransition rightTransition, SFCTransitionAttributes rightTransitionAttributes) {

      boolean leftLocked = leftTransitionAttributes.isLocked();
      boolean rightLocked = rightTransitionAttributes.isLocked();
      // A primitive comparison, so no null case arises for the lock flag.
      if (leftLocked != rightLocked) {
         String localizedLeftName =
               SFCEditorMessages.getMessage("ComparisonMessage_TransitionLockFlag_Label");

         String localizedLeftLockFlag = getLocalizedLockFlag(leftLocked);
         String localizedRightLockFlag = getLocalizedLockFlag(rightLocked);

         IPropertyDifference differenceProperty = PropertyDifference.createPropertyDifference(
               PropertyDifference.createPropertyWithValue(ATTRIBUTE_LOCKED, localizedLeftName, leftLocked, localizedLeftLockFlag),
               PropertyDifference.createPropertyWithValue(ATTRIBUTE_LOCKED, localizedLeftName, rightLocked, localizedRightLockFlag));
         comparisonResultsCollector.addTransitionPropertyDifference(leftTransition, rightTransition, differenceProperty);
      }
   }

   /**
    * Returns a localized string representation of the lock flag.
    * 
    * @param lockFlag lock flag
    * @return localized string representation
    */
   private static String getLocalizedLockFlag(Boolean lockFlag) {
      // Takes a boxed Boolean, so the primitive flags are autoboxed and never null here.
      return PSObjectConverterManager.toString(lockFlag, Boolean.class);
   }
}
