package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

/**
 * This renderer shows a clickable icon that will open the Privilege editor UI when it is clicked.
 * The text on the icon is the number of entities. Clicking it will navigate to the parameters
 * entity. The {@link DefaultParameterButtonDecoratorRenderer} accounts for all {@link ParameterType}s, so the
 * {@link PrivilegeButtonRenderer} can be derived from it.
 */
public final class PrivilegeButtonRenderer extends DefaultParameterButtonDecoratorRenderer {

    private static final long serialVersionUID = 5114517006272491342L;

    public PrivilegeButtonRenderer() {

        // Counts privilege parameters with sub type NONE. A click opens the parameter table for
        // privileges.
        super(ParameterType.PRIVILEGE);
    }
}
