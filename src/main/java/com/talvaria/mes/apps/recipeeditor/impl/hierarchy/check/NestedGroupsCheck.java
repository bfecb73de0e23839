/*
 * Reports an error for every group placed directly in the root element of a building block whose
 * allowed usage types include GROUP, so a building block usable as a group must not itself contain
 * groups. The check applies only to building block models whose root level supports use as a
 * group. It reruns on group additions or removals and on step renames, because the messages quote
 * group names. It also reruns on a change of allowedUsageTypes, which can switch the rule on or
 * off. Each error has type 0150RS and refers to the group's SFC element in the root graph.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Check which looks after semantical problems in the structure where a group contains a group.
 */
public class NestedGroupsCheck extends AbstractRecipeStructureGraphCheck {

   /**
    * Message types this check can produce; matches the type passed in checkGraphOfRecipeElement.
    */
   public final static Collection<String> ERROR_MESSAGE_TYPES = Collections.singleton("0150RS");

   /**
    * This check is applicable for building block structures whose root level supports the usage as group.
    * 
    * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck#isApplicableForRecipeStructureModel(com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel)
    */
   @Override
   public boolean isApplicableForRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
      final HierarchyLevel hierarchyLevel = recipeStructureModel.getRootLevel();
      return HierarchyLevelAndStructureTypeTraits.isUsageAsGroupSupported(hierarchyLevel) && recipeStructureModel instanceof IBuildingBlockRecipeStructureModel;
   }

   @Override
   public IBuildingBlockRecipeStructureModel getRecipeStructureModel() {
      return (IBuildingBlockRecipeStructureModel) super.getRecipeStructureModel();
   }

   @Override
   protected boolean isRelevantChange(final IElementContainerGraphModelChangedEvent changeEvent) {
      return changeEvent.containsRecipeElementGroupAdditionOrRemoval() || changeEvent.containsNameChange(ISFCStep.class);
   }

   @Override
   protected void checkGraphOfRecipeElement(final IRecipeElement recipeElement) {
      // Only the root element's child groups are inspected; for every other element this returns
      // without messages.
      if (!recipeElement.isRootElement()) {
         return;
      }

      final Set<BuildingBlockUsageType> allowedUsageTypes = getRecipeStructureModel().getAllowedUsageTypes();
      // Without GROUP among the allowed usage types, nested groups are accepted and nothing is
      // reported.
      if (allowedUsageTypes.contains(BuildingBlockUsageType.GROUP)) {
         final List<? extends IRecipeElementGroup> childGroups = recipeElement.getChildGroups();
         for (final IRecipeElementGroup recipeElementGroup : childGroups) {
            // The level below the root is named in lower case for the message text, along with the
            // allowed usages; both values are the same for every group in the loop.
            final String levelBelow = HierarchyLevelHelper.getLocalizedName(getRecipeStructureModel().getRootLevel().getLevelBelow(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
            final String allowedUses = BuildingBlockUsageType.getLocalizedRepresentation(allowedUsageTypes);
            final String errorText = getLocalizedMessage("nestingOfGroups_ErrorMsg", new Object[] {recipeElementGroup.getName(), levelBelow, allowedUses});
            // One message per child group; for example, three child groups give three messages,
            // each pointing to its own step in the root graph.
            getCheckMessagesModel().addSFCElementRelatedMessage(errorText, "0150RS", CheckMessageLevel.ERROR, recipeElement,
               Collections.singleton(recipeElementGroup.getSFCGroupInParent()), this);
         }
      }
   }

   @Override
   public void structurePropertyChanged(final IRecipeStructureModel recipeStructureModel, final PropertyChangeEvent e) {
      // Rechecks only the root element, the only element that checkGraphOfRecipeElement evaluates.
      if ("allowedUsageTypes".equals(e.getPropertyName())) {
         checkGraphOfRecipeElementAgain(recipeStructureModel.getRootElement());
      }
   }

}
