/*
 * Puts the generic filterable messages model in front of an ICheckMessagesModel, so check messages
 * can be filtered before they are shown. The constructor hands the model to the superclass as an
 * IRDMessagesCoreModel, and getActualModel casts it back. When the base class forwards a change,
 * createMessagesModelChangeEvent re-issues it with this wrapper as the source.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IFilterableRDMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.AbstractFilterableMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessagesModel;

import java.util.List;

public class FilterableCheckMessagesModel
      extends AbstractFilterableMessagesModel<StepInRecipeStructure, ICheckMessage, CheckMessagesModelChangeEvent>
      implements ICheckMessagesCoreModel
            , IFilterableRDMessagesModel<StepInRecipeStructure, ICheckMessage, CheckMessagesModelChangeEvent> {

   private static final long serialVersionUID = 1L;

   public FilterableCheckMessagesModel(final ICheckMessagesModel checkMessagesModel) {
      // The given model must also implement IRDMessagesCoreModel, or construction fails with a
      // ClassCastException.
      super((IRDMessagesCoreModel) checkMessagesModel);
   }

   @Override
   public ICheckMessagesModel getActualModel() {
      return (ICheckMessagesModel) super.getActualModel();
   }

   @Override
   protected IRDMessagesModelChangeEvent createMessagesModelChangeEvent(final CheckMessagesModelChangeEvent originalChangeEvent,
         final List<ICheckMessage> added, final List<ICheckMessage> removed) {
      // The new event carries this wrapper as its source, so listeners see the filtered model. It
      // holds only the added and removed lists the base class passes in.
      return (IRDMessagesModelChangeEvent) new CheckMessagesModelChangeEvent(this, added, removed);
   }

   @Override
   public boolean hasMessagesWithPrimaryReference(final StepInRecipeStructure stepInRecipeStructure) {
      // The static helper is given this wrapper rather than the actual model, so the answer is
      // based on what this model holds.
      return CheckMessagesModel.hasMessages(this, stepInRecipeStructure);
   }

   @Override
   public List<ICheckMessageQuickFix> getQuickFixes(final ICheckMessage issue) {
      // Quick fixes are looked up in the actual model, so filtering does not change which fixes a
      // message offers.
      return getActualModel().getQuickFixes(issue);
   }
}
