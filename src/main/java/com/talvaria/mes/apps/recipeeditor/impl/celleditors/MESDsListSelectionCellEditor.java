/*
 * Shows a table-cell editor for a DsList value: in editable mode the cell gets a "..." trigger
 * button, plus a clear button when a DsList is already set. The trigger opens a popup panel that
 * wraps MESDsListSelectionPane for the property's name. A double-click on a list in that pane
 * fires IMESDsListSelectionListener, which runs the popup dialog's default action. The popup then
 * reports the pane's selected DsList through getSelectedObject. The nested factory registers a
 * converter that displays a DsList by its name, and binds this editor to the DsList type.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.datasweep.compatibility.client.DsList;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.TableCellEditorWithPopup;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.MESCellEditorPopupPanelWithHelp;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Enables the user to select a DsList from a pop-up panel.
 */
public class MESDsListSelectionCellEditor extends TableCellEditorWithPopup {

  private static final long        serialVersionUID = 1L;


  private DsList getDsList() {
    // The editor value must be a DsList or null; any other type fails this cast.
    return (DsList) getCellEditorValue();
  }

  private void setDsList(final DsList object) {
    this.setCellEditorValue(object);
  }

  @Override
  protected Component getTriggerPopupComponent(final AbstractButton triggerPopupButton) {
    // In read-only style no trigger panel is built, so neither the clear button nor the popup
    // trigger is offered.
    if (!hasEditableEditorStyle()) {
      return null;
    }

    // The clear button is added before the trigger button, so in this zero-gap centered flow it
    // sits in front of "...".
    final JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    addClearButtonToPanelIfDsListIsSet(panel);
    panel.add(triggerPopupButton);
    return panel;
  }

  private void addClearButtonToPanelIfDsListIsSet(final JPanel buttonPanel) {
    // Nothing is selected, so there is nothing to clear and only the trigger button is shown.
    if (getDsList() == null) {
      return;
    }

    final AbstractButton clearButton = createClearButton();
    clearButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(final ActionEvent e) {
        clearDsList();
      }
    });
    // disable button until it is visible
    clearButton.setEnabled(false);
    // This runs on a later event-dispatch cycle, after the panel has had a chance to be shown; if
    // the button is still not visible then, it stays disabled.
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        if (clearButton.isVisible()) {
          clearButton.setEnabled(true);
        }
      }
    });

    buttonPanel.add(clearButton);
  }

  private void clearDsList() {
    if (!hasEditableEditorStyle()) {
      // The clear button is only created in editable style, so this check also guards direct
      // calls.
      throw new MESRuntimeException("Cannot clear selected DsList in read-only mode!");
    }

    // The value is set to null before editing stops, so stopCellEditing commits null as the new
    // cell value.
    setDsList(null);
    // complete editing, in order to finally clear the DsList which is set in stopCellEditing
    // (the trigger button does also complete the editing as it closes the popup)
    stopCellEditing();
  }

  @Override
  protected AbstractButton createTriggerPopupButton() {
    return createDsListSelectionButton();
  }

  private JButton createDsListSelectionButton() {
    final JButton button = new JButton("...");
    button.setName("dsListSelectionEditorButton");
    button.setMargin(new Insets(0, 1, -1, 0));
    return button;
  }

  @Override
  protected MESCellEditorPopupPanel createPopupPanel() {
    if (!hasEditableEditorStyle()) {
      // getTriggerPopupComponent offers no trigger in read-only style, so reaching this in that
      // mode is treated as an error.
      throw new MESRuntimeException("Cannot open pop-up in read-only mode!");
    }

    final MESCellEditorPopupPanel panel = createDsListSelectionPopupPanel();
    // Help is installed on all help-providing descendants, including the pane's context help
    // button.
    MESHelpUtil.installHelpInHelpProviderDescendants(panel, true);
    return panel;
  }

  protected MESCellEditorPopupPanel createDsListSelectionPopupPanel() {
    // The editor context's user object must be an IMESExtendedPropertyDescriptor. Its name drives
    // both the title key and the filter lookup: for example, name "Unit" gives the title key
    // "UnitSelectionPanel_Title" and the named filter "s88_Unit".
    final String name = ((IMESExtendedPropertyDescriptor) this.getEditorContext().getUserObject()).getName();
    return new MESDsListSelectionPopupPanel(name);
  }

  /**
   * Listener interface to the DsList selection popup panel.
   */
  public interface IMESDsListSelectionListener extends EventListener {

    /**
     * Informs the listener that the given DsList was selected.
     *
     * @param object the current selection
     */
    void listSelected(DsList object);
  }

  /**
   * Converter to transform {@link DsList} object to a string representation.
   * <p>
   * The string representation of a {@link DsList} is its name.
   */
  private static class MESDsListSelectionStringConverter implements IPSObjectConverter {

    @Override
    public String toString(final Object object, final ConverterContext context) {
      final DsList list = (DsList) object;
      // A null value shows as null text, not as an empty string.
      if (list == null) {
        return null;
      }
      return list.getName();
    }

    @Override
    public boolean supportToString(final Object object, final ConverterContext context) {
      return true;
    }

    @Override
    public Object fromString(final String string, final ConverterContext context) {
      // Converting text back is not supported (supportFromString is false), so typing a name never
      // produces a DsList; selection happens only through the popup.
      return null;
    }

    @Override
    public boolean supportFromString(final String string, final ConverterContext context) {
      return false;
    }
  }

  private static class MESDsListSelectionPopupPanel extends MESCellEditorPopupPanelWithHelp implements IDestructible {

    private static final long serialVersionUID  = 1L;

    private static final String     HELP_MESSAGE_ID = "MESDsListSelection";

    private MESDsListSelectionPane  listSelectionPanel;


    public MESDsListSelectionPopupPanel(final String attribute) {
      super("CellEditor_" + HELP_MESSAGE_ID, new BorderLayout());
      // The attribute name is turned into a title key in the "ui_CellEditors" bundle.
      setTitle(I18nMessageUtility.getLocalizedMessage("ui_CellEditors", attribute + "SelectionPanel_Title"));
      setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));

      listSelectionPanel = new MESDsListSelectionPane(attribute);
      add(listSelectionPanel, BorderLayout.CENTER);
      // The pane's quick filter text field receives focus when the popup opens, so the user can
      // start typing a search at once.
      setDefaultFocusComponent(listSelectionPanel.getQuickFilterField().getTextField());
      AWTComponentOrientationAdapter.adaptContainer(this);

      // Without this listener a double-click in the pane would only record the selection and would
      // not close or confirm the popup.
      final MESDsListSelectionListener listener = new MESDsListSelectionListener();
      listSelectionPanel.addMESDsListSelectionListener(listener);
    }

    public PopupPanelDialog getParentDialog() {
      final PopupPanelDialog ancestorOfClass =
          SwingUtilitiesEx.getAncestorOfClass(PopupPanelDialog.class, this);
      // The panel must be inside a PopupPanelDialog when a selection is made; otherwise confirming
      // the selection throws.
      if (ancestorOfClass == null) {
        throw new MESRuntimeException("parent dialog could not be determined");
      }
      return ancestorOfClass;
    }

    @Override
    public Object getSelectedObject() {
      // This is the DsList last double-clicked in the pane, or null if no list has been chosen.
      return listSelectionPanel.getSelectedDsList();
    }

    @Override
    public boolean needsButtons() {
      // The panel asks for no extra buttons; a selection is confirmed by double-click through the
      // listener below.
      return false;
    }

    @Override
    public void destruct() {
      // Destructing twice is harmless, because the null pane field marks the panel as already
      // destructed.
      if (!wasDestructed()) {
        listSelectionPanel.destruct();
        listSelectionPanel = null;
      }
    }

    @Override
    public boolean wasDestructed() {
      return listSelectionPanel == null;
    }

    private class MESDsListSelectionListener implements IMESDsListSelectionListener {

      @Override
      public void listSelected(final DsList object) {
        // A null event is passed; the default action confirms the dialog, which then reads the
        // choice through getSelectedObject rather than from this argument.
        getParentDialog().getDefaultAction().actionPerformed(null);
      }
    }

  }

  /**
   * Factory for MESDsListSelectionCellEditor instances.
   *
   */
  public static class MESDsListSelectionCellEditorFactory extends DefaultMESCellEditorFactory {

    static {
      // This runs once, when the factory class is initialized, so the name converter is registered
      // before any factory instance exists.
      final MESDsListSelectionStringConverter converter = new MESDsListSelectionStringConverter();
      PSObjectConverterManager.registerConverter(DsList.class, converter);
    }

    public MESDsListSelectionCellEditorFactory() {
      // This ties the editor class to cells whose value type is DsList.
      super(MESDsListSelectionCellEditor.class, new Class[] {DsList.class});
    }
  }

}
