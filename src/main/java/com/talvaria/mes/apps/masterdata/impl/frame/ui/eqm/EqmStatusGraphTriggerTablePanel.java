/*
 * Shows the status graph's triggers in an editable dynamic table, supplying its behaviour to the
 * abstract base panel through overrides. Rows are built from the graph's backend triggers. New
 * rows start as unattached empty triggers and are bound to a backend trigger created from their
 * identifier. Removal deletes the trigger from the backend graph first and from the table only if
 * that succeeds. System-created triggers cannot be edited in the table, and
 * calculateButtonSensitivity returns false for them.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractDynamicTablePanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphErrorCode;

import java.util.ArrayList;
import java.util.List;

public class EqmStatusGraphTriggerTablePanel
    extends AbstractEqmStatusGraphStatusTriggerTablePanel<EqmStatusGraphTrigger>
{

  /**
   * generated serial version UID
   */
  private static final long serialVersionUID = 1L;

  /** the table column width of the identifier column */
  private final static int TABLE_COLUMN_WIDTH_IDENTIFIER = 200;

  /** the table column width of the display name column */
  private final static int TABLE_COLUMN_WIDTH_DISPLAY_NAME = 200;

  /** the table column width of the description column */
  private final static int TABLE_COLUMN_WIDTH_DESCRIPTION = 400;

  /** the table width */
  private final static int TABLE_WIDTH = 825;

  /**
   * Creates the equipment status graph trigger panel
   * 
   * @param theStatusGraph equipment status graph to edit
   * @param theDecoratingContainerActionName the identifier passed to the superclass
   */
  public EqmStatusGraphTriggerTablePanel(IEquipmentStatusGraphDataHolder theStatusGraph,
      String theDecoratingContainerActionName)
  {
    super(theStatusGraph, theDecoratingContainerActionName);
  }

  /**
   * Creates the bean table model for the triggers of the status graph
   * 
   * @return the table model
   */
  @Override
  protected BasicTableModelEx<EqmStatusGraphTrigger> createDynamicTableModel()
  {
    return BeanTableModelCreator.createTableModel(EqmStatusGraphTrigger.class);
  }

  @Override
  protected TriggerTableModel createTableModelForDynamicTable(
      BasicTableModelEx<EqmStatusGraphTrigger> modelToWrap)
  {
    return new TriggerTableModel(modelToWrap);
  }

  @Override
  protected List<EqmStatusGraphTrigger> getInitialElementsOfGraph()
  {
    // Each backend trigger gets a new UI wrapper, kept in backend order.
    List<IMESS88StatusGraphTrigger> s88Triggers = objectToEdit.getTriggers();
    List<EqmStatusGraphTrigger> uiTriggers = new ArrayList<EqmStatusGraphTrigger>(s88Triggers.size());
    for (IMESS88StatusGraphTrigger s88Trigger : s88Triggers)
    {
      EqmStatusGraphTrigger occStatusGraphTrigger = new EqmStatusGraphTrigger(s88Trigger);
      uiTriggers.add(occStatusGraphTrigger);
    }
    return uiTriggers;
  }

  @Override
  protected void configureColumnWidthOfDynamicTable()
  {
    setColumnWidth(dynamicTable, EqmStatusGraphTrigger.IDENTIFIER, TABLE_COLUMN_WIDTH_IDENTIFIER, false);
    setColumnWidth(dynamicTable, EqmStatusGraphTrigger.DISPLAY_NAME, TABLE_COLUMN_WIDTH_DISPLAY_NAME, false);
    setColumnWidth(dynamicTable, EqmStatusGraphTrigger.DESCRIPTION, TABLE_COLUMN_WIDTH_DESCRIPTION, true);
  }

  @Override
  protected EqmStatusGraphTrigger createEmptyUIElement()
  {
    // Empty strings rather than nulls keep the identifier non-null, since setIdentifier trims.
    // With no backend trigger, the row equals every other unattached row.
    return new EqmStatusGraphTrigger("", "", "", false);
  }

  @Override
  protected void removeElement(final EqmStatusGraphTrigger uiTrigger)
  {
    // Rows without a backend trigger are not touched by this method.
    final IMESS88StatusGraphTrigger wrappedObject = uiTrigger.getWrappedObject();
    if (wrappedObject != null)
    {
      try
      {
        // The backend removal comes first, so when it throws, the table row stays, and refresh
        // reloads the list before the error dialog is shown.
        objectToEdit.getObject().removeTrigger(wrappedObject);
        dynamicTableModel.removeObject(uiTrigger);
      }
      catch (MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException e)
      {
        refresh();
        final String message = MDTEditorMessages.getMessage("CannotRemoveTriggerReferencedByTransition_ErrorMsg");
        SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(this, message);
      }
    }
  }

  @Override
  protected int getTableWidth()
  {
    return TABLE_WIDTH;
  }

  @Override
  protected boolean createNewS88Object(EqmStatusGraphTrigger uiTrigger)
  {

    // Only the identifier is passed to the backend, and setS88StatusGraphTrigger copies no other
    // field of the row.
    IMESS88StatusGraphTrigger newS88Trigger = objectToEdit.getObject().addTrigger(uiTrigger.getIdentifier());
    uiTrigger.setS88StatusGraphTrigger(newS88Trigger);
    return true;
  }

  @Override
  protected String getDeleteElementActionName()
  {
    return "removeTrigger";
  }

  @Override
  protected boolean calculateButtonSensitivity(EqmStatusGraphTrigger uiElement)
  {
    boolean enabled = isEnabled();
    // The row must already have a backend trigger, since its system-created flag is read there
    // rather than from the UI copy.
    IMESS88StatusGraphTrigger s88Element = uiElement.getWrappedObject();
    boolean systemCreated = Boolean.TRUE.equals(s88Element.getSystemCreated());
    return enabled && !systemCreated;
  }

  @Override
  protected S88StatusGraphErrorCode checkIdentifier(EqmStatusGraphTrigger trigger)
  {
    // Identifier validation is done by the backend graph, using the row's current identifier.
    return objectToEdit.getObject().checkTriggerIdentifier(trigger.getIdentifier());
  }

  /**
   * Refreshes the list after a system trigger was added
   */
  public void systemTriggerAdded()
  {
    refresh();
  }

  @Override
  public void destruct()
  {
    // A repeated call returns early, so the base class is destructed only once.
    if (wasDestructed())
      return;

    super.destruct();
  }

  /**
   * Blocks edits to system-created rows in the identifier column and in every other column; all
   * other rows follow the base class rules.
   */
  private static class TriggerTableModel extends AbstractDynamicTablePanel.TableModelForDynamicTable<EqmStatusGraphTrigger>
  {
    public TriggerTableModel(BasicTableModelEx<EqmStatusGraphTrigger> modelToWrap)
    {
      super(modelToWrap);
    }

    @Override
    protected boolean isIdentifierColumnModifiable(int rowIndex)
    {
      EqmStatusGraphTrigger trigger =
          getWrappedTableModel().getObject(rowIndex);
      if (trigger.isSystemCreated())
      {
        return false; // do not allow to modify system-created elements
      }
      return super.isIdentifierColumnModifiable(rowIndex);
    }

    @Override
    protected boolean isNonIdentifierColumnModifiable(int rowIndex, int columnIndex, boolean isIdentifierSpecified)
    {
      EqmStatusGraphTrigger trigger =
          getWrappedTableModel().getObject(rowIndex);
      if (trigger.isSystemCreated())
      {
        return false; // do not allow to modify system-created elements
      }
      return super.isNonIdentifierColumnModifiable(rowIndex, columnIndex, isIdentifierSpecified);
    }
  }


}
