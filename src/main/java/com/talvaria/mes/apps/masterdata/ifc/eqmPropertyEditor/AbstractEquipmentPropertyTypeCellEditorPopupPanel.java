package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.AbstractCellEditorPopupPanel;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Popup panel base for the equipment property type cell editors.
 *
 * @param <T>
 *            The type of the edited object.
 *
 */
public abstract class AbstractEquipmentPropertyTypeCellEditorPopupPanel<T> extends AbstractCellEditorPopupPanel<T>
{
   //*****************************************************************************************
   //**  Serial UID
   //*****************************************************************************************
   private static final long serialVersionUID = 1L;

   //*****************************************************************************************
   //**  Attributes
   //*****************************************************************************************
   @Deprecated
   protected static final String TEXT_FIELD_INACTIVE_BACKGROUND = "TextField.inactiveBackground"; //$NON-NLS-1$
   /**
    * Read once when the class loads, so it reflects the look and feel active at that time.
    * UIManager returns null if the key is not defined.
    */
   protected static final Color TEXT_FIELD_INACTIVE_BACKGROUND_COLOR = UIManager.getColor(TEXT_FIELD_INACTIVE_BACKGROUND);
   
   /**
    * The <code>ENABLE_SELECT_FOR_DISABLED_FIELDS</code> field indicates whether the content of a disabled
    * {@link TagPathField} can be selected or not.
    */
   protected static final boolean ENABLE_SELECT_FOR_DISABLED_FIELDS = true;

   //*****************************************************************************************
   //**  Constructors
   //*****************************************************************************************
   /**
    * Constructor for {@link AbstractEquipmentPropertyTypeCellEditorPopupPanel}
    *
    * @param pObjectToEdit
    *            The object to edit at the first time.
    * @param pHelpMsgID
    *            The Help Message ID for this content.
    * @param pCompletelyReadOnly
    *            The property editor is completely in read only mode and the value couldn't be modified.
    */
   public AbstractEquipmentPropertyTypeCellEditorPopupPanel(T pObjectToEdit, String pHelpMsgID, boolean pCompletelyReadOnly)
   {
      // All panels share this name and MDTEditorMessages for their texts.
      super(pObjectToEdit, pHelpMsgID, MDTEditorMessages.getInstance(), "EquipmentPropertyTypeCellEditorPopupPanel", pCompletelyReadOnly); //$NON-NLS-1$
   }

   //*****************************************************************************************
   //**  Method: isEditingPropertyType
   //*****************************************************************************************
   /**
    * This method returns if the currently edited object is a {@link IMESEquipmentPropertyType} or
    * {@link IMESEquipmentProperty}. Difference is relevant especially for the automation relevant fields.
    *
    * @return <code>true</code> if the currently edited object is a {@link IMESEquipmentPropertyType},
    *         otherwise <code>false</code>.
    */
   protected boolean isEditingPropertyType()
   {
      // False when no object is edited, and also for an IMESEquipmentProperty.
      return this.getEditedObject() instanceof IMESEquipmentPropertyType;
   }

   //*****************************************************************************************
   //**  Methods
   //*****************************************************************************************
   /**
    * Set the new selected (Equipment) object.
    *
    * {@inheritDoc}
    */
   @Override
   public void setSelectedObject(Object pNewSelection, boolean pFromEditor)
   {
      // The object must be set before the UI is filled from it.
      super.setSelectedObject(pNewSelection, pFromEditor);
      transferDataFromEditedObjectToUI();
      // One-shot listener: on the first focus gain it passes focus to the initial component, then
      // removes itself. Each selection adds a new one.
      this.addFocusListener(new FocusAdapter() {
         @Override
         public void focusGained(FocusEvent pFE)
         {
            if (getInitialFocusComponent() != null)
               getInitialFocusComponent().requestFocusInWindow();
            AbstractEquipmentPropertyTypeCellEditorPopupPanel.this.removeFocusListener(this);
         }
      });
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public final Object getSelectedObject()
   {
      // Set values in the object:
      if (!isCompletelyReadOnly())
         transferDataFromUIToEditedObject();
      // Unless the panel is completely read only, every call has first written the UI values into
      // the edited object, so this getter changes that object.
      return super.getSelectedObject();
   }

   //*****************************************************************************************
   //**  Protected Methods
   //*****************************************************************************************
   /**
    * This method updates the GUI components from the connected object.
    */
   protected abstract void transferDataFromEditedObjectToUI();

   /**
    * This method transfers the control values into the edited object.
    */
   protected abstract void transferDataFromUIToEditedObject();

   //*****************************************************************************************
   //**  UPDATE RATE LINE
   //*****************************************************************************************
   /**
    * This method creates two components and adds to the panel in one line:
    * <ul>
    * <li>Label
    * <li>Information text field
    * </ul>
    * 
    * @param pCurrentRow
    *           The current row in the current layout to create the components in.
    *           
    *  @return The reference to the updated row.
    */
   protected int createDefaultUpdateRateLine(int pCurrentRow)
   {
      // Shows the default tag update rate of the live data service as read-only information.
      int vCurrentColumn = 0;

      // Label:
      add(createLabel("CellEditor_DefaultOPCUpdateRate_Label"), vCurrentColumn++, pCurrentRow); //$NON-NLS-1$

      // Information Field(TextField)
      JFormattedTextField vTextField = createNumericField(
            "InputField_DefaultValue_UpdateRate", // $NON-NLS-1$
            null, 15, null, false);
      GridBagConstraints vConstraints = createUIConstraints(vCurrentColumn++, pCurrentRow);
      vConstraints.weightx = 1.0D;
      add(vTextField, vConstraints);
      // Kept enabled but not editable, so the value shows normally and can be selected, not
      // changed.
      vTextField.setEnabled(true);
      vTextField.setEditable(false);
      // The rate is read once when the line is built and is not refreshed afterwards.
      vTextField.setValue(ServiceFactory.getService(ILiveDataService.class).getDefaultTagUpdateRate());
      
      // The row is returned unchanged; the caller advances to the next row.
      return pCurrentRow;
   }

   /**
    * This method creates the verify tag button.
    * 
    * @param  pCurrentRow
    *            The current row in the current layout to create the components in.
    * @param  pLeftMargin
    * 			 The x-position for the button creation.
    * @param  pCurrentVerificationTagPathProvider
    *            The {@link ICurrentTagPathProvider} for the button.
    * @param  pCurrentVerificationDataProvider
    *            The {@link ICurrentVerificationDataProvider} that shall verify the {@link IMESEquipmentProperty}
    *           
    *  @return The reference to the updated row.
    */
   protected int createVerifyTagsLine(final int pCurrentRow, final int pLeftMargin, final ICurrentTagPathProvider pCurrentVerificationTagPathProvider, final ICurrentVerificationDataProvider pCurrentVerificationDataProvider)
   {
	  // The verify button exists only for equipment properties. For a property type nothing is
	  // added and the row is returned unchanged.
	  if (getEditedObject() instanceof IMESEquipmentProperty)
         add(new VerifyTagsButton((IMESEquipmentProperty) getEditedObject(), pCurrentVerificationTagPathProvider, pCurrentVerificationDataProvider), pLeftMargin, pCurrentRow);
         
      return pCurrentRow;

   }

   /**
    * This method creates the verify Historian archive path button.
    * 
    * @param  pCurrentRow
    *            The current row in the current layout to create the components in.
    * @param  pLeftMargin
    * 			 The x-position for the button creation.
    * @param  pConstraints
    * 			 The GridBagConstraints to use for the button creation.
    * @param  pCurrentVerificationHistorianArchivePathProvider
    *            The {@link TagPathField} that shall verify the Historian archive path {@link IMESEquipmentProperty}
    *           
    *  @return The reference to the updated row.
    */
   protected int createVerifyHistorianPathLine(final int pCurrentRow, final int pLeftMargin, GridBagConstraints pConstraints, TagPathField pCurrentVerificationHistorianArchivePathProvider)
   {
	  // Only for equipment properties; for a property type nothing is added.
	  if (getEditedObject() instanceof IMESEquipmentProperty)
         add(new VerifyHistorianPathButton((IMESEquipmentProperty) getEditedObject(), pCurrentVerificationHistorianArchivePathProvider), pLeftMargin, pCurrentRow, pConstraints);
         
      return pCurrentRow;

   }

   /**
    * This method creates two components and adds to the panel in one line:
    * <ul>
    * <li>Label
    * <li>Input field (TextField)
    * </ul>
    * This method also calls {@link #setAutomationFieldEnabled(JLabel, JComponent)} for the
    * created label and text field.
    *
    * @param pCurrentRow
    *           The current row in the current layout to create the components in.
    *
    * @return The {@link JFormattedTextField} created.
    *
    */
   protected JFormattedTextField createInputUpdateRateLine(int pCurrentRow)
   {
      // Starts at column 0.
      return createInputUpdateRateLine(pCurrentRow, 0);
   }

   /**
    * This method creates two components and adds to the panel in one line:
    * <ul>
    * <li>Label
    * <li>Input field (TextField)
    * </ul>
    * This method also calls {@link #setAutomationFieldEnabled(JLabel, JComponent)} for the
    * created label and text field.
    *
    * @param pCurrentRow
    *           The current row in the current layout to create the components in.
    * @param pCurrentColumn
    *           The current column in the current layout to create the components in.
    *
    * @return The {@link JFormattedTextField} created.
    *
    */
   protected JFormattedTextField createInputUpdateRateLine(int pCurrentRow, int pCurrentColumn)
   {
      // The label goes in the given column and the field in the next one.
      int vCurrentColumn = pCurrentColumn;
      int vCurrentRow = pCurrentRow;

      // Label
      JLabel vLabel = createLabel("CellEditor_OPCUpdateRate_Label"); //$NON-NLS-1$
      add(vLabel, vCurrentColumn++, vCurrentRow);

      // Text field
      JFormattedTextField vTextField = createNumericField(
            "InputField_NumericValue_UpdateRate", // $NON-NLS-1$
            null, 15, BigDecimalUtilities.getDecimalFormat(), false);
      add(vTextField, vCurrentColumn++, vCurrentRow);

      // Set enabled state of the components:
      setAutomationFieldEnabled(vLabel, vTextField);

      return vTextField;
   }

   /**
    * This method creates two components and adds to the panel in one line:
    * <ul>
    * <li>Label
    * <li>Input field (TextField)
    * </ul>
    * The default message ID is used for the label.
    *
    * @param pCurrentRow
    *           The current row in the current layout to create the components in.
    * @param pTagPathIdentifier
    *           The identifier for the input field (TextField)
    * @param pColumnSpan
    *           The span value for the column of the tag path field.
    *
    * @return The {@link TagPathField} created.
    *
    */
   protected TagPathField createTagPathLine(int pCurrentRow, String pTagPathIdentifier, int pColumnSpan)
   {
      // Uses the default tag path label and the normal automation enable rule.
      return createTagPathLine(pCurrentRow, pTagPathIdentifier, pColumnSpan, true, createLabel("CellEditor_TagPath_Label")); //$NON-NLS-1$
   }

   /**
    * This method creates two components and adds to the panel in one line:
    * <ul>
    * <li>Label&nbsp;&nbsp;(message id specified with the pMsgIdLabelText parameter)
    * <li>Input field (TextField)
    * </ul>
    *
    * @param pCurrentRow
    *           The current row in the current layout to create the components in.
    * @param pTagPathIdentifier
    *           The identifier for the input field (TextField)
    * @param pMsgIdLabelText
    *           The message id for the label text.
    * @param pColumnSpan
    *           The span value for the column of the tag path field.
    *
    * @return The {@link TagPathField} created.
    *
    */
   protected TagPathField createTagPathLine(int pCurrentRow, String pTagPathIdentifier, String pMsgIdLabelText, int pColumnSpan)
   {
      return createTagPathLine(pCurrentRow, pTagPathIdentifier, pColumnSpan, true, createLabel(pMsgIdLabelText));
   }
   
   // The tag browser is enabled only for properties of automation property types.
   private boolean enableTagBrowser()
   {
	   // Unchecked cast: tag path lines work only while an IMESEquipmentProperty is edited; a
	   // property type raises ClassCastException.
	   IMESEquipmentProperty vProperty = (IMESEquipmentProperty) getEditedObject();
	   return EnumEqmPropertyTypeUsage.AUTOMATION.equals(vProperty.getEquipmentPropertyType().getUsage());	
   }

   /**
    * This method creates the needed components for the tag path line (label and text field).
    * This method also calls {@link #setAutomationFieldEnabled(JLabel, JComponent)} for the
    * created label and text field if the second parameter is set to <code>true</code>.
    *
    * @param pCurrentRow
    *           The current row in the current layout to create the components in.
    * @param pTagPathIdentifier
    *           The identifier for the input field (TextField)
    * @param pColumnSpan
    *           The span value for the column of the tag path field.
    * @param pEnableValue
    *           The flag for the enabling of the text fields. If set to <code>true</code>
    *           the fields are enabled or disabled according to {@link #setAutomationFieldEnabled(JLabel, JComponent)}.
    *           otherwise the {@link #setAutomationFieldDisabled(JLabel, JComponent)} method is called.
    * @param pTagPathLabel
    *           The label to use for the tag path line.
    *
    * @return The {@link TagPathField} created.
    *
    */
   protected TagPathField createTagPathLine(int pCurrentRow, String pTagPathIdentifier, int pColumnSpan, boolean pEnableValue, final JLabel pTagPathLabel)
   {
      // The label is always placed in column 0 and the field in column 1, spanning pColumnSpan
      // columns.
      int vCurrentColumn = 0;
      int vCurrentRow = pCurrentRow;
      JTextField vTagPathTextField = null;

      // Label Component
      add(pTagPathLabel, vCurrentColumn++, vCurrentRow);

      // Input Field
      vTagPathTextField = createTextField(pTagPathIdentifier, 5, 255);
      // Also requires an edited IMESEquipmentProperty. The tag browser is offered only for
      // automation usage.
      final TagPathField vTagPathField = new TagPathField((IMESEquipmentProperty) getEditedObject(), vTagPathTextField, enableTagBrowser());
      add(vTagPathField, createUIConstraints(vCurrentColumn, vCurrentRow, pColumnSpan));

      // Set enabled/disabled state of the label and field.
      if (pEnableValue)
         setAutomationFieldEnabled(pTagPathLabel, vTagPathField);
      else
         setAutomationFieldDisabled(pTagPathLabel, vTagPathField);

      return vTagPathField;
   }

   /**
    * This method sets the given field to be editable unless the panel is completely read only or
    * the edited {@link IMESEquipmentProperty} has a parent equipment class.
    *
    * @param pAutomationLabel
    *           The label of the automation relevant field.
    * @param pAutomationField
    *           The automation relevant component/field itself to set the editable state to it.
    */
   @SuppressWarnings("nls")
   protected void setAutomationFieldEnabled(JLabel pAutomationLabel, JComponent pAutomationField)
   {
      // Check if the field should be enabled
      boolean vEnabled = !isCompletelyReadOnly();  
     
      // Fields of a property that belongs to a parent equipment class are locked even when the
      // panel is editable.
      if (vEnabled && this.getEditedObject() instanceof IMESEquipmentProperty)
         vEnabled = ((IMESEquipmentProperty)getEditedObject()).getParentEquipmentClass() == null;
      
      pAutomationField.setEnabled(vEnabled);   
      // Locked text components and TagPathFields end up enabled but not editable, with the
      // inactive background, so their content stays visible and selectable. Other components are
      // simply disabled.
      if (pAutomationField instanceof JTextComponent)
      {
         if (!vEnabled)
         {
            // Set enabled to true, otherwise the background color will not be shown,
            // after that disable the text field for UI interaction:
            pAutomationField.setEnabled(true);
            pAutomationField.setBackground(TEXT_FIELD_INACTIVE_BACKGROUND_COLOR);
         }
         ((JTextComponent)pAutomationField).setEditable(vEnabled);
      }
      else if (pAutomationField instanceof TagPathField)
      {
         if (!vEnabled)
         {
            // Set enabled to true, otherwise the background color will not be shown,
            // after that disable the field for UI interaction:
            pAutomationField.setEnabled(true);
            pAutomationField.setBackground(TEXT_FIELD_INACTIVE_BACKGROUND_COLOR);
         }
         ((TagPathField)pAutomationField).setEditable(vEnabled);
      }
   }

   /**
    * This method sets the given field to always be disabled.
    *
    * @param pAutomationLabel
    *           The label of the automation relevant field.
    * @param pAutomationField
    *           The automation relevant component/field itself to set the editable state to it.
    *
    */
   @SuppressWarnings("nls")
   protected void setAutomationFieldDisabled(JLabel pAutomationLabel, JComponent pAutomationField)
   {
      // Disable the display of the field:
      pAutomationField.setEnabled(false);

      // Same handling as setAutomationFieldEnabled, but always locked: text components and
      // TagPathFields become enabled and non-editable, and any other component stays disabled.
      if (pAutomationField instanceof JTextComponent)
      {
         // Set enabled to true, otherwise the background color will not be shown,
         // after that disable the text field for UI interaction:
         pAutomationField.setEnabled(true);
         pAutomationField.setBackground(TEXT_FIELD_INACTIVE_BACKGROUND_COLOR);
         ((JTextComponent)pAutomationField).setEditable(false);
      }
      else if (pAutomationField instanceof TagPathField)
      {
         // Set enabled to true, otherwise the background color will not be shown,
         // after that disable the text field for UI interaction:
         pAutomationField.setEnabled(true);
         pAutomationField.setBackground(TEXT_FIELD_INACTIVE_BACKGROUND_COLOR);
         ((TagPathField)pAutomationField).setEditable(false);
      }
   }
}
