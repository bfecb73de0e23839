/*
 * Builds the master data editor's main pane and shows one MDTEditorMainSearchView per perspective
 * inside the standard desktop frame. Each view is created the first time its perspective is
 * applied and stored in an EnumMap keyed by perspective. Later switches reuse the stored view.
 * lastPerspective marks which stored view is on screen. destruct tears down every stored view
 * before the base pane.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.editor;

import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorMainSearchView;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorPane;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IPerspectiveAwareComponent;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * The editor pane main view
 */
public class MDTEditorPane
		extends MESAbstractEditorPane
		implements IPerspectiveAwareComponent<MDTPerspective> {

	private static final long serialVersionUID = 1L;
	
		
	private JInternalFrame desktopFrame;

	/**
	 * Holds at most one view per perspective, each created on first use and kept until destruct.
	 */
	private final Map<MDTPerspective, MDTEditorMainSearchView> desktopTabbedPanes = new EnumMap<MDTPerspective, MDTEditorMainSearchView>(
	                                                                                                                                      MDTPerspective.class);
    /**
     * Stays null until the first applyPerspective call, and while it is null getDesktopTabbedPane
     * returns null.
     */
    private MDTPerspective lastPerspective = null;
	
	/**
	 * The constructor
	 * 
	 * @param theEditor
	 *            editor instance which is the parent of the component
	 */
	public MDTEditorPane(final MESAbstractEditorInstance theEditor) {
		super(theEditor);
		buildUI();
	}

	private void buildUI() {
	    // The frame returned by the standard UI build is kept so applyPerspective can add views to
	    // it and remove them.
	    desktopFrame = super.buildStandardUI();
	}

	@Override
    protected JDesktopPane createDesktopPane()
	{
        return createStandardDesktopPane();
    }
	
    private MDTEditorMainSearchView createDeskTopTabbedPane()
    {
        MDTEditorMainSearchView result = new MDTEditorMainSearchView((MDTEditorInstance) getEditor());
        result.setName("searchTabPane");
        return result;
    }


    public MDTEditorMainSearchView getDesktopTabbedPane()
    {
        if (lastPerspective == null)
        {
            return null;
        }
        return getMainSearchViewForPerspective(lastPerspective);
    }

    
    @Override
    public void initializeData() {
    };

    @Override
    public void applyPerspective(final MDTPerspective newPerspective)
    {
        // newPerspective must not be null; equals on a null lastPerspective returns false, so the
        // first call always goes on, and applying the perspective already shown does nothing.
        if (newPerspective.equals(lastPerspective))
        {
            return;
        }
        MDTEditorMainSearchView desktopTabbedPane = this.getDesktopTabbedPane();
        if (desktopTabbedPane != null)
        {
            // The old view is only taken off the frame and stays in the map, so switching back
            // shows it again with its state.
            desktopFrame.remove(desktopTabbedPane);
        }
        // Set before the second lookup so getDesktopTabbedPane now returns the new perspective's
        // stored view, or null if it has none yet.
        this.lastPerspective = newPerspective;
        desktopTabbedPane = this.getDesktopTabbedPane();
        if (desktopTabbedPane == null)
        {
            desktopTabbedPane = createDeskTopTabbedPane();
            this.desktopTabbedPanes.put(lastPerspective, desktopTabbedPane);
            // Only a newly created view gets a search tab panel, so revisits add no duplicate
            // tabs; for example EQM, then WKC, then EQM again creates two views and adds two tab
            // panels.
            this.getDesktopTabbedPane().addSearchTabPanel(newPerspective);
        }
        desktopFrame.add(desktopTabbedPane);
    }


    public MDTEditorMainSearchView getMainSearchViewForPerspective(MDTPerspective perspective)
    {
        return desktopTabbedPanes.get(perspective);
    }


    @Override
    public void destruct()
    {
        // Every stored view is destructed and the map is cleared before the base pane is
        // destructed.
        for (MDTEditorMainSearchView mainSearchView : desktopTabbedPanes.values())
        {
            if (mainSearchView != null)
            {
                mainSearchView.destruct();
            }
        }
        desktopTabbedPanes.clear();
        super.destruct();
    }

}
