package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorDiagramPane;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorKit;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;
import org.jgraph.JGraph;
import org.jgraph.graph.GraphLayoutCache;
import org.w3c.dom.Node;

/**
 * Factory for Recipe Designer. Creates diagram panes and graphs as used by the editor.
 */
public class SFCEditorFactory extends MESAbstractEditorFactory {

    public SFCEditorFactory(final IMESEditorKit theKit) {
        super(theKit);
    }

    /**
     * Creates the diagram pane showing the given diagram.
     */
    public SFCEditorDiagramPane createDiagramPane(final ISFCEditorDiagram diagram) {
        // The new graph gets a layout cache converted from the diagram's own cache. The cast
        // relies on the JGraph returned by createGraph also implementing ISFCGraph.
        ISFCGraph graph = (ISFCGraph) createGraph(diagram.getGraphLayoutCache().toGraphLayoutCache());
        return new SFCEditorDiagramPane(diagram, graph, (RDEditorInstance) getEditor());
    }

    /**
     * Create the graph out of a layout-cache.
     * @param cache the cache which should be used in the new graph
     * @return the graph 
     */
    public JGraph createGraph(final GraphLayoutCache cache) {
        // ObjectFactory chooses the ISFCGraph implementation, and every call creates a new graph.
        JGraph graph = ObjectFactory.getInstance().createObject(ISFCGraph.class).toJGraph();
        graph.setGraphLayoutCache(cache);
        return graph;
    }

    /**
     * Sets the button icon, the image is taken from resources, it must exist.
     * @param aButton The button to set icon for
     * @param aResourceName The name of the resource
     * @return true if the icon could be set
     */
    public static boolean setButtonIcon(AbstractButton aButton, String aResourceName) {
        // Example: resource "Save" gives "Save_Button". That name keys the normal icon, the
        // toggled icon name, the tooltip message and, if the button has none, the button name. The
        // size and footprint flags are off and the text is removed.
        String aIconName = aResourceName + "_Button";
        return setButtonIcon(aButton, aIconName, getToggledIconName(aIconName), 
            SFCEditorMessages.getMessage(aIconName), false, false, true);
    }

    /**
     * Sets the button icon, the image is taken from resources, it must exist.
     * @param aButton The button to set icon for
     * @param aIconName The name of the icon
     * @param aToggledIconName The name of the toggled icon, if any
     * @param aToolTipText The tooltip to set
     * @param aAdjustButtonSize flag whether the button size should be configured
     * @param aForceMinimumFootprint flag whether the focus should be ignored
     * @param aRemoveText flag whether the text should be removed
     * @return true if the icon could be set
     */
    public static boolean setButtonIcon(final AbstractButton aButton, final String aIconName,
            final String aToggledIconName, final String aToolTipText, final boolean aAdjustButtonSize,
            final boolean aForceMinimumFootprint, final boolean aRemoveText) {
        ImageIcon aNormal = SFCEditorResources.getImage(aIconName, true);
        ImageIcon aToggled = null;
        // The toggled icon is optional and is only looked up when a name is given.
        if (aToggledIconName != null) {
            aToggled = SFCEditorResources.getImage(aToggledIconName, false);
        }
        boolean aRet =
                setButtonIcon(aButton, aNormal, aToggled, aToolTipText, aAdjustButtonSize, aForceMinimumFootprint,
                    aRemoveText);
        // An existing button name is kept. The icon name is used only when the name is null or
        // empty, whatever the result of setting the icon.
        if (StringUtils.isEmpty(aButton.getName())) {
            aButton.setName(aIconName);
        }
        return aRet;
    }

    /**
     * Resolves the perspectives from their internal identifiers.
     */
    protected List<RDPerspective> getPerspectives(final String perspectiveStrings) {
        return RDPerspective.fromInternalIdentifiers(perspectiveStrings);
    }

    /** retrieves the "perspective" attribute from a XML node */
    public static List<RDPerspective> getPerspectivesAttribute(Node containerElement) {
        // Reads the "perspective" attribute of the node and resolves it the same way as
        // getPerspectives.
        String visibilityFlags = MESEditorSettings.getAttributeValue(containerElement, "perspective");
        return RDPerspective.fromInternalIdentifiers(visibilityFlags);
    }

}
