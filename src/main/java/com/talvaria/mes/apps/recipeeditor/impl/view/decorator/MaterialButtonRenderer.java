package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

/**
 * This renderer shows a clickable icon that will open the Material editor UI when it is clicked.
 * The text on the icon is the number of entities. Clicking it will navigate to the parameters
 * entity.
 * The {@link DefaultParameterButtonDecoratorRenderer} accounts for all {@link ParameterType}s,
 * so the {@link MaterialButtonRenderer} can be derived from it.
 */
public final class MaterialButtonRenderer extends DefaultParameterButtonDecoratorRenderer {

    private static final long serialVersionUID = 5114517006272491342L;

    public MaterialButtonRenderer(final ParameterType.ParameterSubType subtype) {

        // The sub type decides which material parameters are counted and checked against minimum
        // and maximum. The click dialog is chosen by type alone.
        super(ParameterType.MATERIAL, subtype);
    }
}
