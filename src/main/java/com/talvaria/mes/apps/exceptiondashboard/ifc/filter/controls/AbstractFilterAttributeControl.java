package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls;

import com.jidesoft.swing.JideToggleButton;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * an abstract control which allows modification of attributes values
 * 
 * @param <T> type of FilterAttribute which is edited in this control
 */
public abstract class AbstractFilterAttributeControl<T extends IFilterAttribute> extends JideToggleButton implements IDestructible {
    private static final long serialVersionUID = 1L;

    /**
     * constructor
     */
    public AbstractFilterAttributeControl() {
        super();
        // Every filter control takes its font from the shared UI config, so subclasses get a
        // consistent look without setting a font themselves.
        setFont(ExceptionReviewUIConfig.FONT_FILTER_CONTROLS);
    }

    /**
     * @return attribute which is processed by this UI control
     */
    public abstract T getFilterAttribute();
}
