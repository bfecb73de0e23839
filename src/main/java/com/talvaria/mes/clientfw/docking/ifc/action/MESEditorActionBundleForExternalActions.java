package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * This wrapper is a bridge between action bundles and
 * external actions. It handles a set of external actions
 * as one action bundle.
 */
public class MESEditorActionBundleForExternalActions
   implements IMESEditorActionBundle
{
   /**
    * Becomes null on destruct(), which marks the destructed state. add, getActions, update and
    * init must not be called afterwards.
    */
   private List<IMESExternalEditorAction> allActions = new ArrayList<>();


   
   public void add(IMESExternalEditorAction externalAction) {
      allActions.add(externalAction);
   }
   

   
   @Override
   public void init(IMESDockableContainer dockableContainer) {
      // The container is not used; init only brings the actions up to date.
      update();
   }

   
   
   @Override
   public MESAbstractEditorAction[] getActions() {
      final MESAbstractEditorAction[] actions = new MESAbstractEditorAction[allActions.size()];
      
      // transfer external actions to editor actions
      int i=0;
      for(IMESExternalEditorAction action : allActions) {
         // The array keeps the order in which the actions were added.
         actions[i++] = action.toEditorAction();
      }
      
      return actions;
   }
   

   
   @Override
   public void update() {
      for(IMESExternalEditorAction action : allActions) {
         action.update();
      }
   }


   
   /**
    * Return <code>true</code> if destruct was already called.
    */
   public boolean wasDestructed() {
      return allActions == null;
   }


   /**
    * Wipe out internal data structures.
    */
   @Override
   public void destruct() {
      // Makes repeated destruct() calls harmless.
      if (wasDestructed()) {
         return;
      }
      
      for(IMESExternalEditorAction action : allActions) {
         action.destruct();
      }
      allActions.clear();
      allActions = null;
   }
}
