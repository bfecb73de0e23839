/*
 * Base class for a single parameter explorer button such as lock or remove. The constructor asks a
 * provider for one action handler per explorer type. createButton builds a disabled icon button,
 * attaches the action listener, registers the same listener as an accelerator with the context,
 * and can also listen to selection changes in the results table. The enabled state is computed by
 * finding the handler for the current explorer type and then calling the subclass's
 * isButtonEnabled. destruct reverses these registrations and nulls the button, which is what
 * wasDestructed checks, so createButton must run before updateEnabledStateOfButton or destruct.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel.ParameterExplorerType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterTableModelBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanelChildTableFactory;

import java.awt.event.ActionListener;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Basisklasse, die verschiedene Funktionen zum Umgang mit dem Lock-Button oder RemoveButton
 * ermöglicht. 
 * 
 */
abstract class AbstractParameterButtonMananger<AH extends IParameterActionHandler>
    implements IParameterButtonManager<AH>
{
  private final IParameterExplorerContext parameterExplorerContext;
  private JButton parameterButton;
  private ActionListener buttonListener;
  private ListSelectionListener updateButtonSensitivitySelectionListener;
  private KeyStroke acceleratorKeyStroke;

  /**
   * Filled for every explorer type at construction; destruct clears it and sets it to null.
   */
  private Map<ParameterExplorerType, AH> handlerForParameterType = new EnumMap<>(ParameterExplorerType.class);

  protected AbstractParameterButtonMananger(IParameterExplorerContext theParameterExplorerContext,
                                   IParameterActionHandlerProvider<AH> theActionHandlerProvider)
  {
    parameterExplorerContext = theParameterExplorerContext;
    // Runs inside the constructor, before subclass fields are set, so providers must not depend on
    // subclass instance state.
    initializeHandlerMap(theActionHandlerProvider);
  }

  private ParameterExplorerType getCurrentExplorerType()
  {
    return parameterExplorerContext.getCurrentExplorerType();
  }

  protected ParameterTableModelBase<?> getCurrentTableModel()
  {
    // The cast requires the context's current model to be a ParameterTableModelBase.
    return (ParameterTableModelBase<?>) parameterExplorerContext.getCurrentTableModel();
  }

  protected SortableTable getResultsTable()
  {
    return parameterExplorerContext.getResultsTable();
  }
  
  protected JButton createParameterButton(String theButtonName)
  {
    JButton button = new JButton();
    // Starts disabled until the first sensitivity update enables it.
    button.setEnabled(false);
    // Icon, toggled icon and hint text are all derived from the button name: for example, "lock"
    // gives the hint key "lockButton_Hint".
    SFCEditorFactory.setButtonIcon(button,
                                   theButtonName,
                                   SFCEditorFactory.getToggledIconName(theButtonName),
                                   SFCEditorMessages.getMessage(theButtonName + "Button_Hint"),
                                   true,
                                   true, false);
    return button;
  }

  private void initializeHandlerMap(IParameterActionHandlerProvider<AH> theActionHandlerProvider)
  {
    for (ParameterExplorerType parameterType : ParameterExplorerType.values())
    {
      // The provider is asked once per type, and its result is stored as is.
      handlerForParameterType.put(parameterType, theActionHandlerProvider.defineActionHandler(parameterType));
    }
  }

  protected AH getActionHandler()
  {
    ParameterExplorerType currentExplorerType = getCurrentExplorerType();
    // With no current explorer type there is no handler, and updateEnabledStateOfButton then
    // disables the button.
    return (currentExplorerType != null) ? handlerForParameterType.get(currentExplorerType) : null;
  }

  protected JButton createButton(String theButtonName,
                              ActionListener theButtonListener,
                              String acceleratorAction, 
                              boolean addSensitivityListener)
  {
    parameterButton = createParameterButton(theButtonName);

    buttonListener = theButtonListener;
    parameterButton.addActionListener(theButtonListener);

    // The returned keystroke is kept so destruct can unregister the accelerator.
    acceleratorKeyStroke = parameterExplorerContext.addAccelerator(acceleratorAction,
                                                                   theButtonListener);


    if (addSensitivityListener)
    {
      // Update sensitivity on selection change
      updateButtonSensitivitySelectionListener = new UpdateButtonSensitivitySelectionListener();
      addSelectionListenerToResultsTable(updateButtonSensitivitySelectionListener);
    }
    return parameterButton;
  }

  protected abstract boolean isButtonEnabled(AH actionHandler);
  
  @Override
  public void updateEnabledStateOfButton()
  {
    if (wasDestructed())
    {
      return;
    }
    IParameterActionHandler actionHandler = getActionHandler();
    // Short-circuits so subclasses are never asked with a null handler.
    boolean enabled = (actionHandler != null) && isButtonEnabled((AH) actionHandler);
    getButton().setEnabled(enabled);
  }

  protected JButton getButton()
  {
    return parameterButton;
  }

  private class UpdateButtonSensitivitySelectionListener
    implements ListSelectionListener
  {

  @Override
  public void valueChanged(ListSelectionEvent theEvent)
  {
    updateEnabledStateOfButton();
  }
  }
  

  private void addSelectionListenerToResultsTable(ListSelectionListener theSelectionListener)
  {
    // For a hierarchical table, the listener goes to the selection model group of its child-table
    // factory, so selections in nested child tables also trigger updates. The cast requires the
    // factory to be an ExplorerPanelChildTableFactory.
    if (getResultsTable() instanceof HierarchicalTable)
    {
      ((ExplorerPanelChildTableFactory) ((HierarchicalTable) getResultsTable()).getComponentFactory()).getListSelectionModelGroup()
                                                                                                      .addGroupSelectionListener(theSelectionListener);
    }
    else
    {
      getResultsTable().getSelectionModel().addListSelectionListener(theSelectionListener);
    }
  }
  
  private void removeSelectionListenerFromResultsTable(ListSelectionListener theSelectionListener)
  {
    // Mirrors the add path, so the listener is removed from the same place it was added.
    if (getResultsTable() instanceof HierarchicalTable)
    {
      ((ExplorerPanelChildTableFactory) ((HierarchicalTable) getResultsTable()).getComponentFactory()).getListSelectionModelGroup()
                                                                                                      .removeGroupSelectionListener(theSelectionListener);
    }
    else
    {
      getResultsTable().getSelectionModel().removeListSelectionListener(theSelectionListener);
    }
  }

  public boolean wasDestructed()
  {
    // Also true before createButton has run, because the button is only assigned there.
    return parameterButton == null;
  }
  
  @Override
  public void destruct()
  {
    // Accesses parameterButton further down, so createButton must have run before this is called.
    parameterExplorerContext.removeAccelerator(acceleratorKeyStroke);
    acceleratorKeyStroke = null;

    if (updateButtonSensitivitySelectionListener != null)
    {
      removeSelectionListenerFromResultsTable(updateButtonSensitivitySelectionListener);
      updateButtonSensitivitySelectionListener = null;
    }

    parameterButton.removeActionListener(buttonListener);
    buttonListener = null;

    // From here on, wasDestructed returns true and further enable updates are skipped.
    parameterButton = null;
    
    handlerForParameterType.clear();
    handlerForParameterType = null;
  }
  
  /**
   * Provides the {@link IParameterActionHandler} for each {@link ParameterExplorerType}.
   */
  protected static interface IParameterActionHandlerProvider<AH>
  {
    /**
     * Called once for each explorer type while the button manager is being constructed.
     */
    AH defineActionHandler(ParameterExplorerType theParameterType);
  }

}
