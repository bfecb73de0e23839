/*
 * Republishes the check messages stored in the recipe structure's persistent messages pool as live
 * check messages. For each stored message, a reference is rebuilt from its primary reference, its
 * kind, and its optional parameters and attribute; the stored text, type and level are reused
 * unchanged. When the pool changes, all messages of this check are dropped and rebuilt. A quick
 * fix registered for type 0160RS deletes the matching stored message from the pool, which in turn
 * removes it from the model.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessagesPool;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractCheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageQuickFixRegistry;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageReferenceBuilder;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Shows check messages already stored in the persistent messages pool of the recipe structure.
 */
public class PersistentMessagesCheck extends AbstractRecipeStructureCheck {

   static {

      // Runs once when the class is loaded; the quick fix is registered only when resolving
      // external references is enabled, and otherwise nothing here gives 0160RS messages a quick
      // fix.
      final PersistentMessagesCheckQuickFix persistentMessagesCheckQuickFix = new PersistentMessagesCheckQuickFix();

      final boolean resolveExternalReferencesEnabled = InputExpressionUtility.resolveExternalReferencesEnabled();
      if (resolveExternalReferencesEnabled) {
         final List<ICheckMessageQuickFix> quickFixes = Arrays.asList((ICheckMessageQuickFix) persistentMessagesCheckQuickFix);
         CheckMessageQuickFixRegistry.register("0160RS", quickFixes);
      }
   }

   @Override
   public void checkRecipeStructureModelCompletely() {

      // Does not clear earlier messages itself; persistentMessagesPoolChanged does that before
      // calling it.
      final IPersistentMessagesPool persistentMessagesPool = getRecipeStructureModel().getPersistentMessagesPool();
      final List<IPersistentMessage> checkMessages = persistentMessagesPool.getCheckMessages();
      for (final IPersistentMessage msg : checkMessages) {
         final CheckMessageReferenceBuilder messageReferenceBuilder = new CheckMessageReferenceBuilder(msg.getPrimaryReference());
         messageReferenceBuilder.kind(msg.getReferenceKind().getMessageReferenceKind());
         // Parameters are attached only when the list is non-null and non-empty, and the attribute
         // only when it is non-null, so a stored message without them yields a plain reference of
         // the stored kind.
         if (msg.getReferencedParameters() != null && !msg.getReferencedParameters().isEmpty()) {
            messageReferenceBuilder.referToParameters(msg.getReferencedParameters());
         }
         if (msg.getReferencedAttributeName() != null) {
            messageReferenceBuilder.referToAttribute(msg.getReferencedAttributeName());
         }
         final ICheckMessageReference messageReference = messageReferenceBuilder.build();

         getCheckMessagesModel().addMessage(msg.getLocalizedMessage(), msg.getType(), msg.getLevel(), messageReference, this);
      }
   }

   @Override
   public void persistentMessagesPoolChanged() {
      // Removing first keeps the rebuilt set from duplicating messages left from the previous pool
      // state.
      getCheckMessagesModel().removeAll(this);
      checkRecipeStructureModelCompletely();
   }

   /**
    * Has no fields, so the single instance created in the static block serves every message of
    * type 0160RS.
    */
   private static class PersistentMessagesCheckQuickFix extends AbstractCheckMessageQuickFix {

      /**
       * remove the corresponding persistent message from the persistent messages pool and thereby also remove it from
       * the model.
       * 
       * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageQuickFix#fix(com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage)
       */
      @Override
      public boolean fix(final ICheckMessage issue) {
         // Returns true once a matching stored message is removed, and false when no message in
         // the pool matches the issue.
         boolean result = false;
         final IRecipeStructureModel recipeStructureModel = issue.getRecipeStructureModel();

         final IPersistentMessagesPool persistentMessagesPool = recipeStructureModel.getPersistentMessagesPool();
         final List<IPersistentMessage> checkMessages = persistentMessagesPool.getCheckMessages();
         for (final IPersistentMessage persistentMessage : checkMessages) {

            // The issue must refer to a step. Its recipe element is compared with the stored
            // reference.
            final boolean isSameRecipeElement = persistentMessage.getPrimaryReference().equals(issue.getReference().getPrimaryReference().getRecipeElementOfStep());
            // Each flag includes the previous one, so a later comparison runs only when the
            // earlier ones matched, and the last flag alone decides the match.
            final boolean isSameReferencedParameters = isSameRecipeElement && areEqual(persistentMessage.getReferencedParameters(), issue.getReference().getReferencedParameters());
            final boolean isSameReferencedAttribute = isSameReferencedParameters && Objects.equals(persistentMessage.getReferencedAttributeName(), issue.getReference().getReferencedAttributeName());
            final boolean isSameTitleToBeDisplayed = isSameReferencedAttribute && persistentMessage.getLocalizedMessage().equals(issue.getLocalizedText());

            if (isSameRecipeElement && isSameReferencedParameters && isSameReferencedAttribute && isSameTitleToBeDisplayed) {
               // Removal bypasses undo, and the loop stops at the first match, so each call
               // removes at most one stored message.
               persistentMessagesPool.removeCheckMessageWithoutUndo(persistentMessage);
               result = true;
               break;
            }
         }
         return result;
      }

      private boolean areEqual(final Collection<IParameter> referencedParametersInPersistedMessage, final Collection<IParameter> referencedParameters) {
         // Two parameter collections count as equal when both are null or empty, or when both are
         // non-empty and their first elements are equal. Example: null against an empty list gives
         // true, [p] against an empty list gives false, and [p, q] against [p, r] gives true
         // because only the first elements are compared.
         return (referencedParametersInPersistedMessage == null || referencedParametersInPersistedMessage.isEmpty())
            && (referencedParameters == null || referencedParameters.isEmpty()) || referencedParametersInPersistedMessage != null && !referencedParametersInPersistedMessage.isEmpty()
            && referencedParameters != null
            && !referencedParameters.isEmpty() && referencedParametersInPersistedMessage.iterator().next().equals(referencedParameters.iterator().next());
      }

   }
}
