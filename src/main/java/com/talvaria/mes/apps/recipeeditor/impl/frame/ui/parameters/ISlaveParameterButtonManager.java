package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.JButton;

/**
 * Manages one slave parameter movement button. Its enabled state follows whether the selected rows
 * form a valid slave parameter. The button is released through destruct.
 */
interface ISlaveParameterButtonManager extends IDestructible {

    /**
     * Create button for supported slave parameter movement operation.
     */
    public abstract JButton createButton(SortableTable eventOrigin, ProcessParameterBundleManager slaveParametersManager);

    /**
     * Update the enabled state of button in according to whether selected rows are a valid slave parameter.
     */
    public abstract void updateEnabledStateOfButton(SortableTable eventOrigin);

    /**
     * @return true iff a slave parameter may be moved.
     */
    public abstract boolean isButtonEnabled(SortableTable eventOrigin);

}
