package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import com.datasweep.compatibility.ui.CContainer;
import com.talvaria.activity.IActivity;

import java.util.List;

/**
 * Extended interface for the parameterization of the standard grids.
 * @param <GT> Type of grid
 */
public interface IMESStandardGridActivity<GT> extends IActivity {

    /**
     * Sets or removes objects.
     * @param objects Same objects which means no need if they have already been added
     *                and additional objects which will be added and if they are not within the set
     *                anymore they will be removed.
     */
    void setObjects(List objects);

    /**
     * Removes all objects.
     */
    void clear();

    /**
     * Returns the object of the selected row. Or null if nothing selected.
     * @return The object of the selected row.
     */
    Object getSelectedRowObject();

    /**
     * Returns whether multi selection is allowed.
     * @return boolean
     */
    boolean getAllowMultiSelection();

    /**
     * Get parent dialog
     * @return parent dialog
     */
    CContainer getParent();

    /**
     * Sets the about to be bound class name.
     * @param boundClassName Bound class name. Used in the layout file.
     */
    void setBoundClassName(String boundClassName);

    /**
     * Set the column names.
     * @param columnNames List of column names, with this count of columns will be generated.
     */
    void setColumnNames(String[] columnNames);

    /**
     * If short labels should be used.
     * @param useShortLabels True if short label should be used.
     */
    void setUseShortLabels(Boolean useShortLabels);

    /**
     * Get grid
     * @return grid
     */
    GT getGrid();

    /**
     * Resizes columns to fit
     */
    void resizeColumnsToFit();
}
