/*
 * Base for grid cell-editor popup panels that keep the edited object, a read-only flag and a help
 * id, and hand the building and placing of labels, fields, combo boxes, spacers and grid
 * constraints to one CellEditorComponentCreator built from the message provider. Numeric fields it
 * creates get this panel as their IButtonStatesListener, so they call updateButtonStates after
 * losing focus when they have an input verifier. That hook is empty here and also runs each time
 * the panel is added to a displayable hierarchy. Buttons are looked up by name in the enclosing
 * JIDE dialog's button panel.
 */
package com.talvaria.mes.clientfw.docking.ifc.celleditor;

import com.jidesoft.combobox.ListExComboBox;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Base class for Layout for Popup panels of grid cell editors.<br>
 * Supports help.
 */
@SuppressWarnings({ "squid:S2160" })
public abstract class AbstractCellEditorPopupPanel<T> extends
    MESCellEditorPopupPanelWithHelp implements CellEditorComponentCreator.IButtonStatesListener
{
  private static final long serialVersionUID = 1L;

  // Set once in the constructor and exposed to subclasses only through getEditedObject.
  private final T editedObject;
  private JComponent initialFocusComponent = null;
  private final IMESMessageProvider messageProvider;
  // Created once in the constructor with the same message provider; every create and add helper
  // below goes through this instance.
  private CellEditorComponentCreator componentCreator;

  // Read from the look and feel when the class loads; UIManager returns null if the key is not
  // defined.
  protected static final Color TEXT_FIELD_INACTIVE_BACKGROUND_COLOR = UIManager.getColor("TextField.inactiveBackground");

  private final boolean completelyReadOnly;

  protected static final boolean ENABLE_SELECT_FOR_DISABLED_FIELDS = true;

  // Both gaps mirror the creator's values, so panels and creator stay in step (5 pixels each).
  protected static final int GRIDLAYOUT_HGAP = CellEditorComponentCreator.GRIDLAYOUT_HGAP;
  protected static final int GRIDLAYOUT_VGAP = CellEditorComponentCreator.GRIDLAYOUT_VGAP;

  public static final int FIELD_HEIGHT = CellEditorComponentCreator.FIELD_HEIGHT;
  public static final int FIELD_WIDTH = CellEditorComponentCreator.FIELD_WIDTH;
  // Same value as the creator's LABEL_WIDTH (85) but declared separately, so changing one does not
  // change the other.
  protected static final int LABEL_WIDTH = 85;

  public AbstractCellEditorPopupPanel(final T objectToEdit, final String helpMsgId,
      final IMESMessageProvider messagesProvider, final String componentName, final boolean isCompletelyReadOnly)
  {
    // Passes the help id to the superclass, which keeps it for getHelpURL.
    super(helpMsgId);
    setName(componentName);
    this.editedObject = objectToEdit;
    this.completelyReadOnly = isCompletelyReadOnly;
    this.messageProvider = messagesProvider;
    this.componentCreator = new CellEditorComponentCreator(messagesProvider);
    // Focus traversal is not confined to this panel and follows the enclosing focus cycle.
    setFocusCycleRoot(false);
  }

  @Override
  public void addNotify()
  {
    super.addNotify();
    // Runs after super.addNotify so the panel is already inside its window and getButton can reach
    // the dialog's button panel.
    updateButtonStates();
  }

  protected T getEditedObject()
  {
    return editedObject;
  }

  public boolean isCompletelyReadOnly()
  {
    return completelyReadOnly;
  }

  public boolean isResetButtonVisible()
  {
    // The reset button is shown exactly when the panel is editable.
    return !completelyReadOnly;
  }

  public void setInitialFocusComponent(final JComponent initialFocusComponent)
  {
    // Only stored here; stays null until a subclass sets it.
    this.initialFocusComponent = initialFocusComponent;
  }

  public JComponent getInitialFocusComponent()
  {
    return initialFocusComponent;
  }

  protected JLabel createLabel(final String labelMsgId, final boolean setSizes)
  {
    return componentCreator.createLabel(labelMsgId, setSizes);
  }

  public JLabel createLabel(final String labelMsgId)
  {
    return componentCreator.createLabel(labelMsgId);
  }

  protected JFormattedTextField createNumericField(final String name)
  {
    // Passes this panel as the button-states listener so the field can trigger updateButtonStates
    // after focus loss.
    return componentCreator.createNumericField(name, this);
  }

  protected JFormattedTextField createNumericField(final String name, final Integer lengthFactor,
      final int maxLength, final NumberFormat numberFormat, final boolean allowNegativeValues)
  {
    return componentCreator.createNumericField(name, lengthFactor, maxLength, numberFormat, allowNegativeValues, this);
  }

  protected JTextField createTextField(final String name, final Integer lengthFactor, final int maxLength)
  {
    return componentCreator.createTextField(name, lengthFactor, maxLength, this);
  }

  protected JTextField createInputField(final String name, final Integer lengthFactor, final int maxLength,
      final boolean isNumberField, final NumberFormat numberFormat, final boolean allowNegativeValues)
  {
    return componentCreator.createInputField(name, lengthFactor, maxLength, isNumberField, numberFormat,
        allowNegativeValues, this);
  }

  public JComboBox createComboBox(final String name, final Object[] choiceElementArray)
  {
    return componentCreator.createComboBox(name, choiceElementArray);
  }

  protected ListExComboBox createListComboBox(final String name, final Object[] choiceElementArray)
  {
    return componentCreator.createListComboBox(name, choiceElementArray);
  }

  protected JPanel createSpacerPanel()
  {
    return componentCreator.createSpacerPanel();
  }

  protected JPanel createLargeSpacerPanel()
  {
    return componentCreator.createLargeSpacerPanel();
  }

  public JPanel createSpacerPanel(final int spacerHeight)
  {
    return componentCreator.createSpacerPanel(spacerHeight);
  }

  protected JPanel createSpacerPanel(final int spacerWidth, final int spacerHeight)
  {
    return componentCreator.createSpacerPanel(spacerWidth, spacerHeight);
  }

  protected GridBagConstraints createUIConstraints(final int xPos, final int yPos)
  {
    return componentCreator.createUIConstraints(xPos, yPos);
  }

  public GridBagConstraints createUIConstraints(final int xPos, final int yPos, final double xWeight)
  {
    return componentCreator.createUIConstraints(xPos, yPos, xWeight);
  }

  public GridBagConstraints createUIConstraints(final int xPos, final int yPos, final int gridWidth)
  {
    return componentCreator.createUIConstraints(xPos, yPos, gridWidth);
  }

  public void add(final JComponent component, final int xPos, final int yPos)
  {
    // Uses default constraints built from the grid position.
    componentCreator.add(component, this, xPos, yPos);
  }

  public void add(final JComponent component, final int xPos, final int yPos,
      final GridBagConstraints compConstraints)
  {
    // Placement comes entirely from compConstraints.
    componentCreator.add(component, this, xPos, yPos, compConstraints);
  }

  protected JButton getButton(final String buttonName)
  {
    // Returns null when the panel has no enclosing StandardDialogPane or StandardDialog.
    return componentCreator.getButton(buttonName, this);
  }

  @Override
  public void updateButtonStates()
  {
    // to be overridden by client code
  }

  protected void setColumnWidth(final SortableTableEx table, final String propertyName, final int colWidth,
      final boolean fixWidth)
  {
    // When the property has no column, the creator logs an error and leaves the table unchanged.
    componentCreator.setColumnWidth(table, propertyName, colWidth, fixWidth);
  }

}
