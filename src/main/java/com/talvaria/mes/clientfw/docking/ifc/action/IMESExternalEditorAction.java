/*
 * Contract for editor actions configured by implementation class. They can be refreshed through
 * update, report a label context, and hand themselves out as an MESAbstractEditorAction so bundles
 * can treat them like ordinary actions.
 */
package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

/**
 * @see MESAbstractExternalEditorAction#getConfiguredExternalImplementation(org.w3c.dom.Node,com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance)
 */
public interface IMESExternalEditorAction extends IDestructible
{
   /**
    * Update the external action with the current state. 
    */
   void update();

   
   public static final String PROPERTY_LABEL_CONTEXT = "labelContext";
   public List<String> getLabelContext();

   MESAbstractEditorAction toEditorAction();
}
