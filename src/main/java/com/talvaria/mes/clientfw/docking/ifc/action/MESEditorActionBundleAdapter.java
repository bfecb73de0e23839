package com.talvaria.mes.clientfw.docking.ifc.action;

/**
 * Adapter for {@link IMESEditorActionBundle} which destructs all actions of the bundle.
 */
public abstract class MESEditorActionBundleAdapter
   implements IMESEditorActionBundle
{


   private boolean destructed = false;
   
   
   
   @Override
   public void destruct() {
      // getActions() must still return the actions here. There is no guard, so a second destruct()
      // destructs them again.
      final MESAbstractEditorAction[] actions = this.getActions();

      for(MESAbstractEditorAction action : actions) {
         action.destruct();
      }
      
      destructed = true;
   }


   public boolean wasDestructed() {
      return destructed;
   }
}
