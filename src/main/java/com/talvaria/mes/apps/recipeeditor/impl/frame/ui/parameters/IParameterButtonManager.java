package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.JButton;

/**
 * No method declared here uses AH. Implementations also take on the destruct contract of
 * IDestructible.
 */
interface IParameterButtonManager<AH> extends IDestructible {

    /**
     * Creates the button.
     * @return the created button
     */
    JButton createButton();

    /**
     * Adapt the button "right after" creation.
     */
    void adaptButton();

    /**
     * Updates the enabled state of the button.
     */
    void updateEnabledStateOfButton();

}
