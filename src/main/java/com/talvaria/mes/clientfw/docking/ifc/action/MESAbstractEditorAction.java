package com.talvaria.mes.clientfw.docking.ifc.action;

import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;

/**
 * Abstract implementation of an action for the use within an editor. This class adds a reference to the editor facilitating the access for the actions.
 */
public abstract class MESAbstractEditorAction
   extends AbstractAction
   implements IDestructible
{
   private static final long serialVersionUID = 1L;
	
   public static final String PROPERTY_LABEL_CONTEXT = "labelContext";
   /**
    * The selected state is stored as a Boolean under this key in the action's values. Listeners
    * observe it through property change events.
    */
   public static final String PROPERTY_ISSELECTED = "isSelected";
	
   private boolean isToggleAction;
   private IMESEditorInstance editor;

	
	
   /**
    * Instantiates a new operating area action.
    * @param name the name
    * @param theEditor the editor the action works on
    */
   public MESAbstractEditorAction(String name, IMESEditorInstance theEditor) {
      // Actions are non-toggle unless stated otherwise.
      this(name, false, theEditor);
   }
   
   
   
   /**
    * Instantiates a new operating area action.
    * @param name the name
    * @param toggleAction - determines whether the action is a toggle action (works like check-box)
    * @param theEditor the editor the action works on
    */
   public MESAbstractEditorAction(String name, boolean toggleAction, IMESEditorInstance theEditor) {
      super(name);
      this.editor = theEditor;
      setToggleAction(toggleAction);
   }


   /**
    * Returns the name of this action as provided by the "name" parameter in the constructor.
    * @return name the name of this action
    */
   public String getName() {
      // String.valueOf turns a missing name into the text "null", so this never returns null.
      return String.valueOf(getValue(Action.NAME));
   }
   

   
   /**
    * Returns a list of labels used to determine the location of the action in the menu/commandbar/...
    * @return list with labels (must not be <code>null</code>);
    */
   public List<String> getLabelContext() {
      // The default is an immutable empty list; callers must not modify it.
      return Collections.emptyList();
   }
	
	
   public boolean isToggleAction() {
      return isToggleAction;
   }
   

   protected final void setToggleAction(boolean isToggleAction) {
      this.isToggleAction = isToggleAction;
   }
   
   
   
   public boolean isSelected() {
      // A missing value means not selected.
      final Boolean value = (Boolean)getValue(PROPERTY_ISSELECTED);
      
      if (value != null)
         return value.booleanValue();
      else
         // it's Swing convention to have a false as default
         return false;
   }


   /**
    * sets the state of the action and fires an event, thus notifying the observers too.
    * <br><b>Note:</b> logic should be implemented via separate property change listeners.
    * @param selected
    */
   public void setSelected(boolean selected) {
      // putValue fires a property change only when the value actually changes. Setting the same
      // state twice notifies nobody.
      putValue(PROPERTY_ISSELECTED, selected);
   }



   @Override
   public void setEnabled(boolean newValue) {
      super.setEnabled(newValue);
      
      // can be overridden in subclasses for further processing the changed enabled state.
   }



   public IMESEditorInstance getEditor() {
      return editor;
   }

   abstract protected IMESEditorDialogs getDialogs();

   /**
    * Central method for showing a {@link JDialog} as part of an action.
    * See {@link IMESEditorDialogs} for details.
    *
    * @param dialog
    * @param windowKey
    */
   protected void showDialog(final JDialog dialog, final String windowKey) {
      // Indicate that the action is currently in progress, because a dialog is shown as long as the action lasts.
      // The "isToggleAction" property does NOT matter here!
      setSelected(true);
      
      // Both closing and closed events run cleanup. The isSelected guard makes only the first one
      // reset the state and remove the listener.
      dialog.addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosing(final WindowEvent evt) {
            cleanup(dialog);
         }
         
         @Override
         public void windowClosed(final WindowEvent evt) {
            cleanup(dialog);
         }
         
         private void cleanup(final JDialog dialog) {
            // important because there will be multiple "windowClosed" events triggered on the same dialog
            if (isSelected())
            {
               // reset the action to "not selected"
               setSelected(false);
               
               // remove the listener itself if it was not done yet
               dialog.removeWindowListener(this);
            }
         }
      });

      // show the daialog
      IMESEditorSettings settings = getEditor().getSettings();
      getDialogs().showDialog(dialog, settings, windowKey);
   }
   
   

   protected AutoWaitCursor createAutoWaitCursor()
   {
      // AutoWaitCursor is used as a resource elsewhere; the caller must close the returned
      // instance to restore the cursor.
      return new AutoWaitCursor(getEditor().getFrame().getRootPane());
   }



   @Override
   public void destruct() {
      // After this, getEditor() returns null, so showDialog and createAutoWaitCursor must not be
      // used anymore.
      editor = null;
   }

   public boolean wasDestructed() {
      return editor == null;
   }
   
   
   @Override
   public String toString() {
      return getName();
   }



   /**
    * Runs the action synchronously and returns the result it stored in the event. The result is
    * false if the action never calls setResult.
    */
   public static boolean invokeActionWithBooleanResult(MESAbstractEditorInstance editor, String actionID) {
      final AbstractAction action = editor.getKit().getAction(actionID);
      if (action != null) {
         // The editor is the event source, the id is 0 and the command is the action ID.
         final MESActionEventWithResult actionEvent = new MESActionEventWithResult(editor, 0, actionID);
         action.actionPerformed(actionEvent);
         
         return actionEvent.getResult();
      }
      else {
         // An unknown ID throws rather than returning false, so a false result always comes from
         // the action itself.
         throw new MESRuntimeException("Action not available: " + actionID);
      }
   }

}
