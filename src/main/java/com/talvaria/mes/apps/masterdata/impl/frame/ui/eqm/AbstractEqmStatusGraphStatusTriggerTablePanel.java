package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTImageSupport;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractDynamicTablePanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractDynamicTableEntry;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphErrorCode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * This is an abstract super class of the status / trigger table panels for the S88 equipment
 * graph editor state model.
 */
abstract class AbstractEqmStatusGraphStatusTriggerTablePanel<ContainedElementType extends AbstractDynamicTableEntry>
   extends AbstractDynamicTablePanel<IEquipmentStatusGraphDataHolder, ContainedElementType>
{
   /**
    * This message ID is the error message for invalid IDs of statuses / triggers
    */
   private final static String IDENTIFIER_INVALID_ERROR_MSG = "IdentifierInvalid_ErrorMsg";
   
   /**
    * This message ID is the error message for non-unique IDs of statuses / triggers
    */
   private final static String IDENTIFIER_NOT_UNIQUE_ERROR_MSG = "IdentifierNotUnique_ErrorMsg";

   /**
    * This message ID is the error message for empty IDs of statuses / triggers.
    */
   private final static String IDENTIFIER_EMPTY_ERROR_MSG = "IdentifierEmpty_ErrorMsg";

   /**
    * This auto-generated UID is required for serialization.
    */
   private final static long serialVersionUID = 1L;
   
   /**
    * The button for removing the element.
    */
   private JButton removeElementButton;
      
   /**
    * The action listener attached to the button which removes the selected elements from the table
    */
   private transient ActionListener removeElementListener;
   
   /**
    * Constructor
    * 
    * @param editObject
    *           the object to edit
    * @param noElementsHintMessageID
    *           the message ID of the hint message which is displayed if no elements are present. 
    */
   public AbstractEqmStatusGraphStatusTriggerTablePanel(
         IEquipmentStatusGraphDataHolder editObject,
         String noElementsHintMessageID)
   {
      super(editObject, noElementsHintMessageID);
   }
   
   /**
    * @return an action listener for the remove element button.
    */
   private ActionListener createRemoveElementListener()
   {
      return new RemoveElementListener();
   }
   
   /**
    * Method uses factory methods to create the button.
    */
   @Override
   protected JButton createDeleteElementButton()
   {
      // The listener is kept in a field so the button and the keyboard accelerator share one
      // instance, and destruct can detach it.
      removeElementListener = createRemoveElementListener();
      removeElementButton = new JButton();
      String tooltip = MDTEditorMessages.getHint(getDeleteElementActionName());
      ImageIcon image = MDTImageSupport.getImage("removeAssignment", true);
      ImageIcon imageToggled =
            MDTImageSupport.getImage(
                  MESAbstractEditorFactory.getToggledIconName("removeAssignment"), false);
      MESAbstractEditorFactory.setButtonIcon(removeElementButton, image, imageToggled, tooltip,
            true, true, false);
      removeElementButton.setName(getDeleteElementActionName());
      removeElementButton.addActionListener(removeElementListener);
      KeyStroke accelerator =
            MDTEditorMasterController.getInstance().getEditor().getFactory().getAccelerator(
      getDeleteElementActionName());
      // Registering on the panel lets the accelerator fire while focus is anywhere inside it.
      // Because the listener checks whether the button is enabled, the shortcut obeys the same
      // sensitivity rules as a click.
      this.registerKeyboardAction(removeElementListener, accelerator,
      JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      return removeElementButton;
   }
   
   /**
    * Updates the button sensitivity/visibility based on the currently selected element.
    */
   @Override
   protected void updateButtonSensitivity()
   {
      // The remove button is enabled only when the panel is enabled, a row is selected, the holder
      // is not read-only, the row maps to a model entry, that entry is not empty, and the subclass
      // check agrees. Only the lead selected row is checked, even when several rows are selected.
      boolean sensitive = this.isEnabled();
      sensitive =
            sensitive && (this.dynamicTable.getSelectedRow() != -1)
                  && (!this.objectToEdit.isReadOnly());

      if (sensitive)
      {
         int selectedRow = this.dynamicTable.getSelectedRow();
         // The selected view row is mapped to its model row through getActualRowAt. A result of -1
         // leaves the button disabled.
         int actualRowAt = this.dynamicTable.getActualRowAt(selectedRow);
         
         sensitive = sensitive && (actualRowAt != -1);
         
         @SuppressWarnings("unchecked")
         ContainedElementType object =
               this.dynamicTableModel.getObject(actualRowAt);

         // Empty elements can never be removed, so selecting one disables the button.
         sensitive = sensitive && (!object.isEmptyElement());
         sensitive = sensitive && calculateButtonSensitivity(object);
      }

      removeElementButton.setEnabled(sensitive);
   }
   
   /**
    * Returns true if the button should be sensitive, otherwise false (sub-class)
    * 
    * @param selectedObject
    *            The selected object which may be a status or a trigger.
    * @return true if the button should be sensitive, otherwise false.
    */
   protected abstract boolean calculateButtonSensitivity(ContainedElementType selectedObject);

   /**
    * Validate identifiers: empty or not unique IDs are highlighted in the table
    * 
    * @return true, if the validation succeeded
    */
   @Override
   protected boolean validateIdentifiers()
   {
      boolean valid = true;

      // All entries, empty ones included, are cleared first so that errors from an earlier
      // validation run disappear once corrected.
      for (AbstractDynamicTableEntry tmpTableEntry : this.dynamicTableModel.getObjects())
      {
         tmpTableEntry.clearErrorMessages();
      }
      
      for (AbstractDynamicTableEntry tmpTableElement : this.dynamicTableModel.getObjects())
      {
         // Empty elements are not checked and stay free of error messages.
         if (tmpTableElement.isEmptyElement())
         {
            continue;
         }
         @SuppressWarnings("unchecked")
         ContainedElementType elementToCheck = (ContainedElementType) tmpTableElement;
         S88StatusGraphErrorCode errCode = this.checkIdentifier(elementToCheck);
         
         // Both not-unique codes produce the same message, which carries the identifier. A code
         // not listed here adds no message.
         switch (errCode)
         {
         case EMPTY_IDENTIFIER:
            String emptyErrorMsg = MDTEditorMessages.getMessage(IDENTIFIER_EMPTY_ERROR_MSG);
            tmpTableElement.addErrorMessage(emptyErrorMsg);
            valid = false;
            break;
         case TRIGGER_IDENTIFIER_NOT_UNIQUE:
         case STATUS_IDENTITIFER_NOT_UNIQUE:
            String notUniqueErrorMsg =
                  MDTEditorMessages.getMessage(IDENTIFIER_NOT_UNIQUE_ERROR_MSG,
                        new Object[] {elementToCheck.getIdentifier()});   
            tmpTableElement.addErrorMessage(notUniqueErrorMsg);
            valid = false;
            break;
         case INVALID_IDENTIFIER:
            String invalidErrorMsg =
                  MDTEditorMessages.getMessage(IDENTIFIER_INVALID_ERROR_MSG,
                        new Object[] {elementToCheck.getIdentifier()});   
            tmpTableElement.addErrorMessage(invalidErrorMsg);
            valid = false;
            break;
         }
      }

      return valid;
   }
   
   /**
    * This method checks a specific identifier
    * 
    * @param elementToCheck
    *           The element to check
    * @return an error code, if any (or {@code null})
    */
   protected abstract S88StatusGraphErrorCode checkIdentifier(ContainedElementType elementToCheck);

   /**
    * Destruct methode, called before removing from editor facety gui and instance
    */
   @Override
   public void destruct()
   {
      // A second call returns at once, so destruct may be called more than once.
      if (this.wasDestructed())
      {
         return;
      }
      
      // A null listener means it has already been detached from the button.
      if (removeElementListener != null)
      {
         this.removeElementButton.removeActionListener(removeElementListener);
         removeElementListener = null;
      }
      
      super.destruct();
   }
   
   /**
    * This class handles the removal of element.
    */
   private class RemoveElementListener
      implements ActionListener
   {
      /**
       * @param e
       *           the event.
       */
      @Override   
      public void actionPerformed(ActionEvent e)
      {
         // do nothing while the button is disabled
         if ((removeElementButton != null) && (!removeElementButton.isEnabled()))
         {
            return;
         }

         int[] selectedElements = dynamicTable.getSelectedRows();
         int countOfSelectedElements = selectedElements.length;
         
         // With nothing selected, nothing is removed and no row is reselected. Without this
         // return, the selectedElements[0] access below would fail.
         if (countOfSelectedElements <= 0)
         {
            return;
         }
         
         // Remove the last line at first in order to prevent shifted, undeleted lines
         for (int i = countOfSelectedElements - 1; i >= 0; i--)
         {
            int elementToDelete = selectedElements[i];
            // Each view index is mapped to its model row just before its element is removed.
            int actualRowAt = dynamicTable.getActualRowAt(elementToDelete);
            @SuppressWarnings("unchecked")
            ContainedElementType object =
                  dynamicTableModel.getObject(actualRowAt);
            
            // Empty entries in a mixed selection are skipped silently while the others are still
            // removed.
            if (!object.isEmptyElement())
            {
               removeElement(object); 
            }
         }

         // select the first element of the deletion list
         MESTableUtils.selectRow(dynamicTable, selectedElements[0]);
      }
   }
}
