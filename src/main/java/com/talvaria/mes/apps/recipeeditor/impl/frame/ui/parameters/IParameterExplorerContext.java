package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerTableModelBase;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.event.ActionListener;

import javax.swing.KeyStroke;

/**
 * ParameterExplorer context of a recipe or equipment phase.
 */
interface IParameterExplorerContext {

    /**
     * Get the type of parameter which is currently valid to add.
     */
    public abstract ParameterType getCurrentParameterType();

    /**
     * Obtain the explorer type that is currently registered.
     * @return Not 0.
     */
    public abstract ParameterExplorerModel.ParameterExplorerType getCurrentExplorerType();

    /**
     * @return table model of a parameter type, or 0 if none is defined at the moment 
     */
    public abstract ParameterExplorerTableModelBase<?> getCurrentTableModel();

    /**
     * Get the parameter explorer table of current recipe or equipment phase or transition.
     */
    public abstract SortableTable getResultsTable();

    /**
     * Add an accelerator.
     * @param actionCmd Command text for Action, which is provided as 2nd argument
     * @param action Callback which is called, when the keystroke occurs.
     * @return Keystroke that could be used for {@link #removeAccelerator(KeyStroke)} method.
     */
    KeyStroke addAccelerator(String actionCmd, ActionListener action);

    /**
     * Remove an added accelerator, e.g. after focus lost.
     */
    void removeAccelerator(KeyStroke keyStroke);
}
