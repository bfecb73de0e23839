/*
 * Adapts a table of status graph transitions into a hierarchical table in which each transition
 * row can expand into a nested table of its actions. Action tables are built lazily for each
 * transition from the backend action list and cached in a map keyed by transition, but only for
 * transitions that already have a backend object. Combo box editors for cells of trigger and state
 * type come from factories registered once under a shared context name. getEditorContextAt hands
 * those factories the status graph data holder as the context's user object. When the wrapped
 * model reports a change to a single row, the transition and its actions are checked again for
 * errors.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveCellEditorFactory;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractDynamicTablePanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.expression.StatusGraphExpressionCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractAddEmptyElementListener;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.event.TableModelEvent;

class EqmStatusGraphTransitionTableModel extends AbstractDynamicTablePanel.TableModelForDynamicTable<EqmStatusGraphTransition>
    implements HierarchicalTableModel
{
  /**
   * Context name shared by the static editor registrations and the EditorContext built in
   * getEditorContextAt; the registered factories are only found when both use this same string.
   */
  private final static String TRANSITIONS_TABLE_MODEL = "TransitionsTableModel";

  /**
   * Cache of nested action tables per transition. After refreshActionTableModel a key can map to
   * null, which getActionTableModel treats like a missing entry.
   */
  private final Map<EqmStatusGraphTransition, ActionTableModel> actionTableModelsOfTransitions =
      new ArrayMap<EqmStatusGraphTransition, ActionTableModel>();

  private IEquipmentStatusGraphDataHolder statusGraphDataHolder;

  /**
   * Creates combo box editors listing the triggers of the status graph.
   */
  private static class TriggerCellEditorFactory implements ContextSensitiveCellEditorFactory, IMESCellEditorFactory
  {
    /**
     * Only the context-aware create builds an editor, because the choices come from the data
     * holder carried by the EditorContext.
     */
    @Override
    public CellEditor create()
    {
      return null;
    }

    @Override
    public CellEditor create(EditorContext context)
    {
      // The user object is the data holder that getEditorContextAt supplies for the trigger,
      // fromState and toState columns. Every backend trigger is wrapped in a fresh
      // EqmStatusGraphTrigger, which matches the cell value because trigger equality compares only
      // the wrapped backend object.
      List<IMESS88StatusGraphTrigger> triggers =
          ((IEquipmentStatusGraphDataHolder) context.getUserObject()).getTriggers();
      Vector<EqmStatusGraphTrigger> listTriggers = new Vector<EqmStatusGraphTrigger>(triggers.size());
      for (IMESS88StatusGraphTrigger trigger : triggers)
      {
        EqmStatusGraphTrigger occStatusGraphTrigger = new EqmStatusGraphTrigger(trigger);
        listTriggers.add(occStatusGraphTrigger);
      }
      return new ListComboBoxCellEditor(listTriggers, EqmStatusGraphTrigger.class);
    }
  }

  /**
   * Counterpart of TriggerCellEditorFactory for cells of class EqmStatusGraphState, listing the
   * graph's states read from the context's data holder.
   */
  private static class StateCellEditorFactory implements ContextSensitiveCellEditorFactory, IMESCellEditorFactory
  {
    @Override
    public CellEditor create()
    {
      return null;
    }

    @Override
    public CellEditor create(EditorContext context)
    {
      List<IMESS88StatusGraphState> states = ((IEquipmentStatusGraphDataHolder) context.getUserObject()).getStates();
      Vector<EqmStatusGraphState> listStates = new Vector<EqmStatusGraphState>(states.size());
      for (IMESS88StatusGraphState state : states)
      {
        EqmStatusGraphState occStatusGraphState = new EqmStatusGraphState(state);
        listStates.add(occStatusGraphState);
      }
      return new ListComboBoxCellEditor(listStates, EqmStatusGraphState.class);
    }
  }

  /**
   * Runs once when the class loads. Each factory is keyed by cell class plus the
   * TRANSITIONS_TABLE_MODEL context, so it applies only to cells whose editor context carries that
   * name.
   */
  static
  {
    MESCellEditorManager.registerEditor(EqmStatusGraphTrigger.class, new TriggerCellEditorFactory(),
        new MESEditorContext(TRANSITIONS_TABLE_MODEL));
    MESCellEditorManager.registerEditor(EqmStatusGraphState.class, new StateCellEditorFactory(),
        new MESEditorContext(TRANSITIONS_TABLE_MODEL));
  }

  EqmStatusGraphTransitionTableModel(BasicTableModelEx<EqmStatusGraphTransition> modelToWrap,
      IEquipmentStatusGraphDataHolder theStatusGraphDataHolder)
  {
    super(modelToWrap);
    statusGraphDataHolder = theStatusGraphDataHolder;
  }

  @Override
  protected boolean isNonIdentifierColumnModifiable(int rowIndex, int columnIndex, boolean isIdentifierSpecified)
  {
    return true; // Wrapped Tablemodel has to figure out the flag
  }

  /**
   * Returns the cached action table or builds a new one and fills it from the backend. A
   * transition without a backend object gets a fresh, empty model that is never cached, so every
   * call for such a transition returns a new instance.
   */
  ActionTableModel getActionTableModel(EqmStatusGraphTransition transition)
  {
    ActionTableModel model = actionTableModelsOfTransitions.get(transition);
    if (model == null)
    {
      model = new ActionTableModel(transition);
      if (transition.getWrappedObject() != null)
      {
        List<EqmStatusGraphTransitionAction> actions = getActionsFromBackend(transition);
        for (EqmStatusGraphTransitionAction action : actions)
        {
          model.addObject(action);
        }
        actionTableModelsOfTransitions.put(transition, model);
      }
    }
    return model;
  }

  ActionTableModel refreshActionTableModel(EqmStatusGraphTransition transition)
  {
    // Remove the ActionTableModel from the map so that it will be processed and read again
    actionTableModelsOfTransitions.put(transition, null);
    // The null entry makes getActionTableModel rebuild the model from the backend actions and
    // cache the new instance, as long as the transition has a backend object.
    ActionTableModel actionTableModel = getActionTableModel(transition);
    // After reading, add an empty Action
    actionTableModel.addEmptyAction();
    // The returned model holds the backend actions plus one trailing empty row for entering a new
    // action.
    return actionTableModel;
  }

  @Override
  public boolean isExpandable(int row)
  {
    return hasChild(row);
  }

  /**
   * Empty placeholder rows never expand. For any other row this call loads and caches its action
   * table as a side effect, and the row counts as having a child only when at least one action
   * exists.
   */
  @Override
  public boolean hasChild(int row)
  {
    EqmStatusGraphTransition object =
        getWrappedTableModel().getObject(row);
    if ((object != null) && (!object.isEmptyElement()))
    {
      return !getActionTableModel(object).isEmpty();
    }
    return false;
  }

  /**
   * Unlike hasChild, empty elements are not filtered out here. A null result means no nested table
   * is shown, which is the case whenever the action table is empty.
   */
  @Override
  public Object getChildValueAt(int row)
  {
    EqmStatusGraphTransition object =
        getWrappedTableModel().getObject(row);
    if (object != null)
    {
      ActionTableModel actionTableModel = getActionTableModel(object);
      return !actionTableModel.isEmpty() ? actionTableModel : null;
    }
    return null;
  }

  @Override
  public boolean isHierarchical(int row)
  {
    // Every row is reported as hierarchical; whether a row can actually expand is decided by
    // isExpandable.
    return true;
  }

  @Override
  public ConverterContext getConverterContextAt(int rowIndex, int columnIndex)
  {
    // Transition condition expressions use the condition converter context; the nested
    // ActionTableModel uses the action variant instead.
    if (ExpressionWithDescription.class.equals(getCellClassAt(rowIndex, columnIndex)))
    {
      return StatusGraphExpressionCellEditor.createConverterContextForCondition();
    }
    return super.getConverterContextAt(rowIndex, columnIndex);
  }

  @Override
  public EditorContext getEditorContextAt(int rowIndex, int columnIndex)
  {
    // Column indices are looked up by property name on every call. These three columns receive the
    // named context carrying the data holder, which is what the statically registered factories
    // cast and read.
    if ((columnIndex == getWrappedTableModel()
        .getColumnIndexOfProperty("trigger"))
        ||
        (columnIndex == getWrappedTableModel()
            .getColumnIndexOfProperty("fromState"))
        ||
        (columnIndex == getWrappedTableModel()
            .getColumnIndexOfProperty("toState")))
    {
      return new EditorContext(TRANSITIONS_TABLE_MODEL, statusGraphDataHolder);
    }
    else if (ExpressionWithDescription.class.equals(getCellClassAt(rowIndex, columnIndex)))
    {
      // The condition editor needs both the whole status graph and the row's backend transition.
      IMESS88StatusGraphTransition wrappedObject =
          getWrappedTableModel().getObject(rowIndex).getWrappedObject();
      return StatusGraphExpressionCellEditor.createEditorContextForCondition(statusGraphDataHolder.getObject(),
          wrappedObject);
    }
    return super.getEditorContextAt(rowIndex, columnIndex);
  }

  /**
   * Precondition: the transition has a backend object. The returned list keeps the backend's
   * action order, and each UI action is bound to this transition.
   */
  private List<EqmStatusGraphTransitionAction> getActionsFromBackend(EqmStatusGraphTransition transition)
  {
    List<EqmStatusGraphTransitionAction> actions = new ArrayList<EqmStatusGraphTransitionAction>();
    List<IMESS88StatusGraphTrnsAction> actionsFromBackend = transition.getWrappedObject().getActions();
    for (IMESS88StatusGraphTrnsAction action : actionsFromBackend)
    {
      EqmStatusGraphTransitionAction uiAction = new EqmStatusGraphTransitionAction(transition, action);
      actions.add(uiAction);
    }
    return actions;
  }

  /**
   * Only single-row events are examined after the default handling. Multi-row events, deletions,
   * empty placeholder rows and changes confined to the icon column skip the error check.
   */
  @Override
  protected void observeTableModelChangeEventInWrappedModel(TableModelEvent tableModelEvent)
  {
    super.observeTableModelChangeEventInWrappedModel(tableModelEvent);
    boolean deletion = tableModelEvent.getType() == TableModelEvent.DELETE;
    if (tableModelEvent.getFirstRow() == tableModelEvent.getLastRow())
    {
      int changedRowIndex = tableModelEvent.getFirstRow();
      BasicTableModelEx<EqmStatusGraphTransition> wrappedTableModel =
          getWrappedTableModel();
      final EqmStatusGraphTransition changedTransition = wrappedTableModel.getObject(changedRowIndex);

      if (!changedTransition.isEmptyElement() && !deletion)
      {
        if (tableModelEvent.getColumn() == BasicTableModelEx.getColumnIndexOfProperty(wrappedTableModel, "icon"))
        {
          return;
        }
        changedTransition.markAsErrorIfNecessary();
        // Getting the action table here may load and cache it if it was not yet built.
        for (EqmStatusGraphTransitionAction action : getActionTableModel(changedTransition).getObjects())
        {
          action.markAsErrorIfNecessary();
        }
      }
    }
  }

  /**
   * Nested table of one transition's actions, wrapping a bean table model of
   * EqmStatusGraphTransitionAction and keeping one trailing empty row for new entries.
   */
  static class ActionTableModel
      extends ContextSensitiveTableModelWrapperWithReadOnlyEditorStyle<BasicTableModelEx<EqmStatusGraphTransitionAction>>
  {
    private EqmStatusGraphTransition transition;
    /**
     * Field initializers run after the superclass constructor, so getWrappedTableModel already
     * returns the bean model when the listener is created.
     */
    @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
    private AddEmptyActionElementListener addEmptyActionListener =
        new AddEmptyActionElementListener(
            getWrappedTableModel());

    ActionTableModel(EqmStatusGraphTransition theTransition)
    {
      super(BeanTableModelCreator.createTableModel(EqmStatusGraphTransitionAction.class));
      // Computed only once, at construction. Rows are editable only in edit mode, for a transition
      // with a backend object, and only when its backend graph is editable. A later mode change
      // takes effect only on a newly built model, for example after refreshActionTableModel.
      boolean editable = MDTEditorMasterController.getInstance().getEditor().isEditModeEnabled()
          && theTransition.getWrappedObject() != null
          && theTransition.getWrappedObject()
              .getStatusGraph()
              .isEditable();
      getWrappedTableModel().setEditable(editable);

      transition = theTransition;
    }

    private EqmStatusGraphTransitionAction createEmptyAction()
    {
      return new EqmStatusGraphTransitionAction(transition, null, null);
    }

    /**
     * Called when the empty row is first edited: it creates the backend action on the transition's
     * backend object and binds it to the UI row. It therefore requires a backend transition, and
     * it always reports success.
     */
    private boolean createNewS88Action(EqmStatusGraphTransitionAction uiAction)
    {
      IMESS88StatusGraphTrnsAction newS88Action = uiAction.getTransition().getWrappedObject().addAction();
      uiAction.setS88StatusGraphTransitionAction(newS88Action);
      return true;
    }

    @Override
    public ConverterContext getConverterContextAt(int rowIndex, int columnIndex)
    {
      if (ExpressionWithDescription.class.equals(getCellClassAt(rowIndex, columnIndex)))
      {
        return StatusGraphExpressionCellEditor.createConverterContextForAction();
      }
      return super.getConverterContextAt(rowIndex, columnIndex);
    }

    /**
     * Appends a trailing empty row. On success the listener's addEmptyRow override also makes the
     * transition recount its actions.
     */
    void addEmptyAction()
    {
      addEmptyActionListener.addEmptyRow();
    }

    @Override
    public EditorContext getEditorContextAt(int rowIndex, int columnIndex)
    {
      // The backend action is null for the empty placeholder row, because its UI action wraps no
      // backend object.
      if (ExpressionWithDescription.class.equals(getCellClassAt(rowIndex, columnIndex)))
      {
        EqmStatusGraphTransitionAction object = getObject(rowIndex);
        IMESS88StatusGraphTrnsAction action = null;
        if (object != null)
        {
          action = object.getWrappedObject();
        }
        return StatusGraphExpressionCellEditor.createEditorContextForAction(transition.getWrappedObject(), action);
      }
      return super.getEditorContextAt(rowIndex, columnIndex);
    }

    public void addObject(EqmStatusGraphTransitionAction action)
    {
      getWrappedTableModel().addObject(action);

    }

    public boolean isEmpty()
    {
      return getWrappedTableModel().isEmpty();
    }

    public int indexOfObject(EqmStatusGraphTransitionAction action)
    {
      return getWrappedTableModel().indexOfObject(action);
    }

    public EqmStatusGraphTransitionAction getObject(int rowIndex)
    {
      return getWrappedTableModel().getObject(rowIndex);
    }

    public List<EqmStatusGraphTransitionAction> getObjects()
    {
      return getWrappedTableModel().getObjects();
    }

    public void removeObject(EqmStatusGraphTransitionAction action)
    {
      getWrappedTableModel().removeObject(action);
    }


    /**
     * Supplies empty actions for this model and turns an edited empty row into a real backend
     * action.
     */
    private class AddEmptyActionElementListener
        extends AbstractAddEmptyElementListener
    {

      public AddEmptyActionElementListener(BasicTableModelEx<EqmStatusGraphTransitionAction> theTableModel)
      {
        super(theTableModel);
      }

      /**
       * When the base class accepts the event, its source is the edited UI action, which then gets
       * a newly created backend action. If the base class rejects the event, false is returned and
       * nothing is created.
       */
      @Override
      protected boolean addEmptyRow(PropertyChangeEvent evt)
      {
        if (!super.addEmptyRow(evt))
        {
          return false;
        }

        EqmStatusGraphTransitionAction uiAction = (EqmStatusGraphTransitionAction) evt.getSource();
        return createNewS88Action(uiAction);
      }

      @Override
      protected EqmStatusGraphTransitionAction createEmptyElement()
      {
        return createEmptyAction();
      }

      /**
       * Only a successful append triggers the transition's action recount.
       */
      @Override
      public boolean addEmptyRow()
      {
        if (super.addEmptyRow())
        {
          transition.refreshNumberOfActions();
          return true;
        }
        return false;
      }
    }
  }
}
