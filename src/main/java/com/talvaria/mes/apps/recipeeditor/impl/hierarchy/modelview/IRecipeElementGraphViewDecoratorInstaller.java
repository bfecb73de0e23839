package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;

/**
 * The logic responsible for installing decorators to SFCGraphView.
 */
public interface IRecipeElementGraphViewDecoratorInstaller {

    /**
     * Installs decorators to the view.
     * @param view
     *            the view to install decorators on.
     */
    void installDecorators(final ISFCGraphView view);
}
