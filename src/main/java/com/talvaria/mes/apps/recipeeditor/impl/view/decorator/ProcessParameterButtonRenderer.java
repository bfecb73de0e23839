package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

/**
 * Decorator to display the number of process parameter for an element. Displays 0 if none are defined.
 */
public class ProcessParameterButtonRenderer extends DefaultParameterButtonDecoratorRenderer {

    private static final long serialVersionUID = 888922871676463000L;

    public ProcessParameterButtonRenderer() {

        // Counts process parameters with sub type NONE across the element's descendants.
        super(ParameterType.PROCESS);
    }
}
