/*
 * Creates the master data editor's status bar and main pane for the docking framework. Right after
 * construction the pane is added to the editor's perspective manager, which is how it takes part
 * in perspective handling as an IPerspectiveAwareComponent.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.editor;

import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorStatusBar;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorPaneFactoryMethod;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorStatusBar;

import javax.swing.RootPaneContainer;

import org.w3c.dom.Node;

/**
 * Factory method for the creation of the MDT editor pane.
 */
public class MDTEditorPaneFactoryMethod extends MESAbstractEditorPaneFactoryMethod
{
	/**
	 * Constructor.
	 * @param theEditor
	 *           Editor to create the editor pane for.
	 */
    public MDTEditorPaneFactoryMethod(final MESAbstractEditorInstance theEditor)
    {
        super(theEditor);
    }

    public MESAbstractEditorStatusBar createStatusBar()
    {
        final MESAbstractEditorStatusBar result = new MDTEditorStatusBar();
        result.setName("MasterDataEditor-StatusBar");
        
        return result;
    }
    
    @Override
    public MDTEditorPane createEditorPane(Node configuration, RootPaneContainer frame)
    {
        final MDTEditorPane result = new MDTEditorPane(this.editor);
        // The configuration node and the frame are not used here; the new pane is registered with
        // the perspective manager before it is returned.
        this.editor.getPerspectiveManager().add(result);
        
        return result;
    }
    
}
