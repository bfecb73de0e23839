package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/*
 * This just for the creation of a class to group a collection of actions. In principle, a class could also implement several collections of actions. Distributing the
 * collections to different classes and placing common functions (methods for ALL actions in a collection) here in the interface could ease the implementation of bundles
 * of action classes.
 */
public interface IMESEditorActionBundle extends IDestructible
{

   /**
    * Lets the bundle set the initial state of its actions, for example the enabled state by access
    * right.
    */
   public void init(IMESDockableContainer dockableContainer);
   

   /**
    * The adapter's destruct() destructs every action returned here.
    */
   MESAbstractEditorAction[] getActions();

   
   /**
    * Refreshes the state of all actions of the bundle.
    */
   public void update();
}
