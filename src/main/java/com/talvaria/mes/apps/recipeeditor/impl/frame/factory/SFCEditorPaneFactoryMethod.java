/*
 * Overrides the editor-pane factory base's creation hooks so the Recipe Designer gets an
 * SFCEditorStatusBar and an SFCEditorPane built on its editor instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorStatusBar;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorPaneFactoryMethod;

import javax.swing.RootPaneContainer;

import org.w3c.dom.Node;

/**
 * Factory for Recipe Designer's editor pane and status bar.
 */
public class SFCEditorPaneFactoryMethod extends MESAbstractEditorPaneFactoryMethod {

    /**
     * Creates a diagram pane factory method.
     * 
     * @param theEditor the editor instance
     */
    public SFCEditorPaneFactoryMethod(final RDEditorInstance theEditor) {
        super(theEditor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SFCEditorStatusBar createStatusBar() {
        // A new status bar is created on every call, and each one gets the same fixed component
        // name.
        SFCEditorStatusBar statusBar = new SFCEditorStatusBar();
        statusBar.setName("RecipeDesigner-StatusBar");
        return statusBar;
    }
    
    @Override
    public SFCEditorPane createEditorPane(Node aConfiguration, RootPaneContainer aFrame) {
        // The XML configuration and the root pane container are not used. The cast holds because
        // the constructor only accepts an RDEditorInstance, which it passes to the base as the
        // editor.
        return new SFCEditorPane((RDEditorInstance) editor);
    }
}
