package com.talvaria.mes.apps.recipeeditor.impl.frame.model.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.SFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev.IProcessDataDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Extends the basic drawing editor with the process data decorator handling of the control recipe model
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
public class SFCControlRecipeEditorDiagram extends SFCEditorDiagram {
    private static final long serialVersionUID = 1L;
    /**
     * Listener for all buttons displayed at the
     * phase decorators to invoke the data dialogs
     */
    private ProcessDataDialogListener processDataButtonListener;

    public SFCControlRecipeEditorDiagram(final IRecipeElementContainer theRecipeElement, final IS88File forFile, final boolean isRootDiagram, final RDEditorInstance theEditor) {
        // Installation reads the file and editor, so it runs after the superclass is constructed.
        super(theRecipeElement, forFile, isRootDiagram, theEditor);

        // Register custom decorator listeners
        installDecoratorListeners();
    }

    /**
     * Initializes the decorator listeners used by the editor.
     */
    private void installDecoratorListeners() {
        // retrieve the currently active layout cache. These are the one, controlling the decorators
        final IDecoratorManager theLayoutCache = getGraphLayoutCache();

        // phase element: add button listener to Decorators
        IControlRecipeStructureModel recipeStructureModel = (IControlRecipeStructureModel) getFile().getRecipeStructureModel();
        // One listener instance is shared by all process data decorators.
        this.processDataButtonListener = new ProcessDataDialogListener(getEditor(),
                recipeStructureModel);
        for (final IDecorator aDecorator : getRelevantProcessDataDecorators()) {
            theLayoutCache.addDecoratorEventListenerForId(aDecorator.getId(), this.processDataButtonListener);
        }
    }

    private void uninstallDecoratorListeners() {
        // The null check lets uninstalling happen only once. Later calls find no listener.
        if (this.processDataButtonListener != null) {
            // retrieve the currently active layout cache. These are the one, controlling the decorators
            final IDecoratorManager theLayoutCache = getGraphLayoutCache();

            // Decorators are looked up the same way as at installation, so every id registered
            // there is unregistered.
            for (final IDecorator aDecorator : getRelevantProcessDataDecorators()) {
                theLayoutCache.removeDecoratorEventListenerForId(aDecorator.getId(), this.processDataButtonListener);
            }

            this.processDataButtonListener.destruct();
            this.processDataButtonListener = null;
        }
    }

    private List<IDecorator> getRelevantProcessDataDecorators() {
        return getRelevantDecorators(IProcessDataDecoratorRenderer.class);
    }


    @Override
    public void destruct() {
        if (!wasDestructed()) {
            // Listeners are removed before the superclass is torn down, so no decorator event
            // reaches a destructed listener.
            uninstallDecoratorListeners();

            super.destruct();
        }
    }
}
