/*
 * Coordinates one process parameter bundle: a master attribute table plus one table per slave
 * parameter class, each slave table with add, remove, move-up and move-down buttons.
 * createProcessParameterBundlePanel builds the models and their child tables through the supplied
 * creator and wraps them in a ProcessParameterBundlePanel. addSlaveParameterTableModelAndTable
 * records each slave model with its table in a shared map. ValueChangedListener rekeys that map
 * when slave models are rebuilt, and destruct clears column data the instruction table layout does
 * not use before destructing the models. destruct and updateUI need
 * createProcessParameterBundlePanel to have run first, as they use the master model and panel it
 * sets.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.AbstractProcessParameterAttributesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterBundleModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterMasterAttributesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterSlavesAttributesTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableStyleUtils;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.processparameter.EnumInstructionTableLayoutType;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableDefinition;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableText;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * manages the master table and the slave tables of a process parameter bundle
 */
public class ProcessParameterBundleManager implements IDestructible {

    private final ProcessParameterBundleModel bundleModel;
    /**
     * Slave table models keyed to the table showing them. The map is filled only through
     * addSlaveParameterTableModelAndTable, rekeyed by ValueChangedListener and set to null by
     * destruct.
     */
    private Map<AbstractProcessParameterAttributesTableModel, SortableTable> slaveParameterTableModelsAndTables;
    private ProcessParameterMasterAttributesTableModel masterParameterTableModel;
    private ProcessParameterBundlePanel processParameterBundlePanel;

    /**
     * One manager per button kind, shared by all slave tables of this bundle; each creates a
     * button per table and updates its enabled state.
     */
    private final AddSlaveParameterManager addButtonManager;
    private final MoveUpSlaveParameterManager moveUpButtonManager;
    private final MoveDownSlaveParameterManager moveDownButtonManager;
    private final RemoveSlaveParameterManager removeButtonManager;


    public ProcessParameterBundleManager(ProcessParameterBundleModel processParameterBundleModel) {

        this.bundleModel = processParameterBundleModel;
        addButtonManager = new AddSlaveParameterManager();
        moveUpButtonManager = new MoveUpSlaveParameterManager();
        moveDownButtonManager = new MoveDownSlaveParameterManager();
        removeButtonManager = new RemoveSlaveParameterManager();
        slaveParameterTableModelsAndTables = new HashMap<>();

    }

    public ProcessParameterBundlePanel createProcessParameterBundlePanel(ParameterExplorerChildComponentFactory.IChildTableCreator childTableCreator) {

        masterParameterTableModel = bundleModel.createMasterParameterTableModel();
        Component masterComponent = childTableCreator.createChildTable(masterParameterTableModel);

        // Each slave model gets its own child table. The map key is the parameter class name of
        // the model's first parameter, so every slave model needs at least one parameter, and
        // models sharing a class name leave only the last in the map.
        List<ProcessParameterSlavesAttributesTableModel> slaveTableModels = bundleModel.createSlaveParameterTableModels();
        Map<String, Pair<SortableTable, Component>> slaveComponents = new HashMap<>();
        for (ProcessParameterSlavesAttributesTableModel slaveTableModel : slaveTableModels) {

            Component slaveComponent = childTableCreator.createChildTable(slaveTableModel);
            // The table half of the pair is read from slaveParameterTableModelsAndTables, so it is
            // null unless addSlaveParameterTableModelAndTable was called for this model before
            // this point.
            slaveComponents.put(slaveTableModel.getParameters().get(0).getParameterClass().getName(),
                    new Pair<>(slaveParameterTableModelsAndTables.get(slaveTableModel), slaveComponent));
        }

        processParameterBundlePanel = new ProcessParameterBundlePanel(this, masterComponent, slaveComponents);
        return processParameterBundlePanel;
    }

    public ValueChangedListener createValueChangedListener() {
        return new ValueChangedListener();
    }

    @Override
    public void destruct() {
        // Slave models are cleared and destructed here only when the master parameter's data is an
        // instruction table definition, whose layout decides which columns are cleared.
        IMESProcessParameterData processParameterData = masterParameterTableModel.getMasterParameter().getParameterData();
        if (processParameterData instanceof IMESParamInstructionTableDefinition) {
            clearAndDestructSlaveParameterTableModel((IMESParamInstructionTableDefinition) processParameterData);
        }
        masterParameterTableModel.destruct();
        masterParameterTableModel = null;
        // Once the master model is null, wasDestructed returns true; the panel's removeNotify runs
        // only if a panel was built.
        slaveParameterTableModelsAndTables = null;
        if (processParameterBundlePanel != null) {
            processParameterBundlePanel.removeNotify();
        }
    }

    private void clearAndDestructSlaveParameterTableModel(IMESParamInstructionTableDefinition tableDef) {
        Long tableLayout = tableDef.getTableLayoutType();
        // At a layout value equal to or above the five-column layout's value nothing is cleared,
        // but every slave model is still destructed.
        boolean isNotMaxLayout = tableLayout.compareTo(EnumInstructionTableLayoutType.LAYOUT_FIVE_COLUMNS.getChoiceElement().getValue()) < 0;
        for (AbstractProcessParameterAttributesTableModel slaveModel : slaveParameterTableModelsAndTables.keySet()) {
            if (isNotMaxLayout) {
                List<IProcessParameter> parameters = slaveModel.getParameters();
                for (IProcessParameter parameter : parameters) {
                    clearUnusedData(tableLayout, parameter);
                }
            }
            slaveModel.destruct();
        }
    }

    /**
     * Nulls the columns a layout does not show, cascading down: column 5 always, then 4, 3 and 2
     * while the layout stays below the four-, three- and two-column values in turn. For a layout
     * between the three- and four-column values, columns 5 and 4 are cleared and columns 2 and 3
     * keep their text.
     */
    private void clearUnusedData(Long tableLayout, IProcessParameter parameter) {
        IMESProcessParameterData processParameterData = parameter.getParameterData();
        if (processParameterData instanceof IMESParamInstructionTableText) {
            IMESParamInstructionTableText text = (IMESParamInstructionTableText) processParameterData;
            text.setColumn5(null);
            if (tableLayout.compareTo(EnumInstructionTableLayoutType.LAYOUT_FOUR_COLUMNS.getChoiceElement().getValue()) < 0) {
                text.setColumn4(null);
                if (tableLayout.compareTo(EnumInstructionTableLayoutType.LAYOUT_THREE_COLUMNS.getChoiceElement().getValue()) < 0) {
                    text.setColumn3(null);
                    if (tableLayout.compareTo(EnumInstructionTableLayoutType.LAYOUT_TWO_COLUMNS.getChoiceElement().getValue()) < 0) {
                        text.setColumn2(null);
                    }
                }
            }
        }
    }

    public boolean wasDestructed() {
        return masterParameterTableModel == null;
    }

    /**
     * The panel calls this once per slave table after creating its buttons.
     */
    public void updateEnabledStateOfButtons(SortableTable slaveParameterTable) {
        addButtonManager.updateEnabledStateOfButton(slaveParameterTable);
        removeButtonManager.updateEnabledStateOfButton(slaveParameterTable);
        moveUpButtonManager.updateEnabledStateOfButton(slaveParameterTable);
        moveDownButtonManager.updateEnabledStateOfButton(slaveParameterTable);
    }

    /**
     * The cast requires an AbstractProcessParameterAttributesTableModel; any other TableModel
     * raises ClassCastException. A model already present gets its table replaced.
     */
    public void addSlaveParameterTableModelAndTable(TableModel model, SortableTable table) {
        slaveParameterTableModelsAndTables.put((AbstractProcessParameterAttributesTableModel) model, table);
    }

    /**
     * Order is add, remove, move up, move down; the panel lays the buttons out in this order.
     */
    public List<JButton> createButtons(SortableTable table) {
        List<JButton> buttons = new ArrayList<>();
        buttons.add(addButtonManager.createButton(table, this));
        buttons.add(removeButtonManager.createButton(table, this));
        buttons.add(moveUpButtonManager.createButton(table, this));
        buttons.add(moveDownButtonManager.createButton(table, this));
        return buttons;
    }

    public void updateUI() {
        processParameterBundlePanel.updateUI();
    }

    /**
     * Reacts to changes in column 1 when the master's associated data is an instruction table
     * definition, by building fresh slave models and setting each into the existing table whose
     * old model has the same parameters class.
     */
    private class ValueChangedListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent tableModelEvent) {
            if (bundleModel.getMasterParameter().getInstance().getAssociatedProcessParameterData() instanceof IMESParamInstructionTableDefinition
                    && tableModelEvent.getColumn() == 1) {
                List<ProcessParameterSlavesAttributesTableModel> slaveTableModels = bundleModel.createSlaveParameterTableModels();
                List<AbstractProcessParameterAttributesTableModel> replacedSlaveModels = new ArrayList<>();
                Map<ProcessParameterSlavesAttributesTableModel, SortableTable> newModelsAndTables = new HashMap<>();

                for (ProcessParameterSlavesAttributesTableModel slaveModel : slaveTableModels) {
                    for (Map.Entry<AbstractProcessParameterAttributesTableModel, SortableTable> slaveModelAndTableEntry : slaveParameterTableModelsAndTables.entrySet()) {
                        AbstractProcessParameterAttributesTableModel oldModel = slaveModelAndTableEntry.getKey();

                        // A match keeps the table and its place in the panel while swapping the
                        // model, and the header renderers are configured again for the new model.
                        if (slaveModel.getParametersClass().equals(oldModel.getParametersClass())) {
                            replacedSlaveModels.add(oldModel);
                            SortableTable table = slaveModelAndTableEntry.getValue();
                            table.setModel(slaveModel);
                            newModelsAndTables.put(slaveModel, table);
                            TableStyleUtils.configureTableHeaderRenderers(table);
                        }
                    }
                }

                // Old entries are removed only after the loop over the map's entry set has ended,
                // since removing from a HashMap while iterating it throws
                // ConcurrentModificationException.
                for (AbstractProcessParameterAttributesTableModel model : replacedSlaveModels) {
                    slaveParameterTableModelsAndTables.remove(model);
                    model.destruct();
                }
                for (Map.Entry<ProcessParameterSlavesAttributesTableModel, SortableTable> modelTableEntry : newModelsAndTables.entrySet()) {
                    slaveParameterTableModelsAndTables.put(modelTableEntry.getKey(), modelTableEntry.getValue());
                }
            }
        }
    }
}
