package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;

import javax.swing.Action;

/**
 * An interface shared by all editor actions.
 */
public interface IAction extends Action {
   /**
    * This method is called to execute this action after it was initialized.
    */
   Object executeAction() throws ActionFailedException;

   /**
    * This method is called to setup the action with its xml counterpart.
    */
   void setConfiguration(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action action);

   /**
    * This method is called to get the xml counterpart of the action.
    */
   com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action getConfiguration();

   /**
    * This method is called to set the data context that provides to this action.
    */
   void setAffectedDataNode(IDataNode ad);

   /**
    * This method is called to determine the context of the action.
    */
   IDataNode getAffectedDataNode();

   /**
    * This method is called to determine the context bean of the action.
    */
   Object getAffectedBeanObject();

   /**
    * This method is called to inject a client controller into the action.
    */
   void setClientController(IClientController cc);

   /**
    * This method is called to get the client controller of the action.
    */
   IClientController getClientController();

   /**
    * This method is called to determine insert point of the action.
    */
   IDataNode getInsertPoint();

   /**
    * This method is called to set the insert point of the action.
    */
   void setInsertPoint(IDataNode ip);

   /**
    * This method is called to disable the action when no access to it.
    */
   void disableBecauseOfAccessRight();

   /**
    * This method is called to activate a "leaving" node after execution. It can be used
    * to restore a selection that is lost by executing the action.
    */
   IDataNode afterExecute();

   /**
    * Returns if the SelectDataNode-Event triggered by this action must be ignored upon calling.
    * This might be necessary to avoid circular events or to transmit intermediate results to other views
    */
   boolean ignorePropertyChangeEvents();

   /**
    * Returns if the Wait Cursor (busy cursor) should be shown during the execution of this action.
    * The behavior is as follows:
    * 
    * - If this method is not overridden, the reaction to this method depends on the
    *   Configuration's startNewThread and showWaitCursor settings. 
    * <br><b><u>startNewThread</b></u> and <b><u>showWaitCursor</b></u> are a<i><u>NOT</u></i> set:
    * The Action is executed in the Event Dispatch Thread and the Wait Cursor is shown
    * <br><b><u>startNewThread</b></u> and <b><u>showWaitCursor</b></u> are both set:
    * The Action is executed in a new Thread and the Wait Cursor is shown
    * <br><b><u>startNewThread</b></u> is set and <b><u>showWaitCursor</b></u> is <i><u>NOT</u></i> set:
    * The Action is executed in a new Thread and the Wait Cursor is <i><u>NOT</u></i> shown
    * <br>(Note, that the method <code>getClientController().checkSelectDataNodeChangeVeto()</code> must be called in this case to ensure a veto call!)
    * <br><b><u>startNewThread</b></u> is <i><u>NOT</u></i> set and <b><u>showWaitCursor</b></u> is set:
    * This is confusing, but we assume that we want to use <code>BasicAction.supressWaitCursor()</code>! 
    * 
    * - In subclasses: 
    *  Override this method to explicitly define if the wait cursor should be shown during the action's execution
    *  
    * When showing the wait cursor, some things must be considered:
    * - This definition overrides the configuration options startNewThread and showWaitCursor
    * - It is recommended to execute the action in a new thread
    * - The softlock is always checked before anything else is done!
    * - If this method returns true, actions must be careful when asking for user decisions like approving exceptions!
    *   It's best to do it before the wait cursor appears or after it disappears.
    * 
    * @return should return in principle true except when the execution of the action is very quick
    */
   boolean supressWaitCursor();

   /**
    * Returns if a softlock should be set on the resource before this action is executed. Default is <code>true</code>, the ranges must be
    *  <ul>
    *  <li>Maintool: true when this is an action inside the Maintool
    *  <li>Client: true
    *  </ul>
    */
   boolean needsLock();
}
