package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterTableModelBase;

import java.awt.Component;

/**
 * Adds parameters to an explorer table model. A negative selectedRow appends at the end, and the
 * two coordinates place the popup within parentComponent.
 */
interface IParameterExplorerAddParameterBundleHandler extends IParameterActionHandler {

    /**
     * Check whether a parameter can be added to given table model.
     * @param tableModel not 0
     * @return true, if parameter can be added.
     */
    public abstract boolean canAddParameter(ParameterTableModelBase<?> tableModel);

    /**
     * Create a parameter and add it to given table model.
     * @param tableModel not null.
     * @param selectedRow Index of row in table before which we create a new row. If less 0, the new parameter will be added to end of the table model.
     * @param parentComponent not null.
     * @param xCoordWhichParentVisible X coord of point, where the popup menu will be show.
     * @param yCoordWhichParentVisible Y coord of point, where the popup menu will be show.
     */
    public abstract void addParameter(ParameterTableModelBase<?> tableModel, int selectedRow, Component parentComponent,
            int xCoordWhichParentVisible, int yCoordWhichParentVisible);

}
