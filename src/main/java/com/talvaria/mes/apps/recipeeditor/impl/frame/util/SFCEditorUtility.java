/*
 * Resolves recipe-editor objects from Swing components and JGraph views by walking up the
 * component hierarchy. The nearest IComponentOfRecipeDesignerFile ancestor yields the file. The
 * nearest SFCEditorTabPanel yields the S88 file and its recipe structure model, and the nearest
 * SFCEditorDiagramPane yields the diagram and its recipe element container. The IGraphBase and
 * ISFCGraph overloads convert to JGraph and delegate. Each lookup returns null when an ancestor,
 * graph or intermediate result is missing, and the selection helpers map the selected SFC step or
 * group back to the recipe element or group attached to it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.util;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.IComponentOfRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorDiagramPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;

import org.jgraph.JGraph;

/**
 * Utility for the SFC editor.
 */
public class SFCEditorUtility {

    /**
     * Get the current file the component is a member of.
     * 
     * @param component arbitrary Swing component that is located within the sfc editor application.
     */
    public static IRecipeDesignerFile getFile(final Component component) {
        // The nearest enclosing component of the interface type supplies the file. A component
        // with no such ancestor gives null.
        final IComponentOfRecipeDesignerFile ancestorOfBaseClass = SwingUtilitiesEx
                .getAncestorOfBaseClass(IComponentOfRecipeDesignerFile.class, component);
        if (ancestorOfBaseClass != null) {
            return ancestorOfBaseClass.getFile();
        }
        return null;
    }

    public static IRecipeStructureModel getRecipeStructureModel(final Component component) {
        final IRecipeDesignerFile file = getFile(component);
        // Only S88 files carry a recipe structure model, so any other file type, or no file at
        // all, gives null.
        if (file instanceof IS88File) {
            return ((IS88File) file).getRecipeStructureModel();
        } else {
            return null;
        }
    }

    public static SFCEditorDiagramPane getParentDiagramPane(final Component component) {
        return SwingUtilitiesEx.getAncestorOfBaseClass(SFCEditorDiagramPane.class, component);
    }

    public static SFCEditorTabPanel getParentTabPanel(final Component component) {
        return SwingUtilitiesEx.getAncestorOfBaseClass(SFCEditorTabPanel.class, component);
    }

    /**
     * The diagram comes from the enclosing diagram pane, whereas the file and the structure model
     * for a graph come from the enclosing tab panel, so a graph can resolve one without the other.
     */
    public static ISFCEditorDiagram getDiagram(final JGraph sfcGraph) {
        final SFCEditorDiagramPane parentDiagramPane = getParentDiagramPane(sfcGraph);
        return parentDiagramPane != null ? parentDiagramPane.getDiagram() : null;
    }

    /**
     * Unlike getFile(Component), this looks up the tab panel and returns the S88 file type
     * directly.
     */
    public static IS88File getFile(final JGraph sfcGraph) {
        final SFCEditorTabPanel parentTabPanel = getParentTabPanel(sfcGraph);
        return parentTabPanel != null ? parentTabPanel.getFile() : null;
    }

    public static IS88File getFile(final IGraphBase sfcGraph) {
        // A null graph gives null instead of reaching toJGraph.
        return sfcGraph != null ? getFile(sfcGraph.toJGraph()) : null;
    }

    public static IS88File getFile(final ISFCGraph sfcGraph) {
        return sfcGraph != null ? getFile(sfcGraph.toJGraph()) : null;
    }

    public static IRecipeElementContainer getRecipeElementContainer(final JGraph sfcGraph) {
        // Two steps: graph to diagram pane to diagram, then diagram to container. A null at either
        // step gives null.
        final ISFCEditorDiagram diagram = getDiagram(sfcGraph);
        return diagram != null ? diagram.getRecipeElementContainer() : null;
    }

    public static IRecipeElementContainer getRecipeElementContainer(final ISFCGraph sfcGraph) {
        return sfcGraph != null ? getRecipeElementContainer(sfcGraph.toJGraph()) : null;
    }

    public static IRecipeStructureModel getRecipeStructureModel(final JGraph sfcGraph) {
        // Reads the model from the tab panel rather than from the file, unlike
        // getRecipeStructureModel(Component).
        final SFCEditorTabPanel parentTabPanel = getParentTabPanel(sfcGraph);
        return parentTabPanel != null ? parentTabPanel.getRecipeStructureModel() : null;
    }

    public static IRecipeStructureModel getRecipeStructureModel(final IGraphBase sfcGraph) {
        return sfcGraph != null ? getRecipeStructureModel(sfcGraph.toJGraph()) : null;
    }

    public static IRecipeStructureModel getRecipeStructureModel(final ISFCGraph sfcGraph) {
        return sfcGraph != null ? getRecipeStructureModel(sfcGraph.toJGraph()) : null;
    }

    public static IRecipeElement getRecipeElement(final JGraph sfcGraph, final ISFCStep sfcStep) {
        final IRecipeElementContainer recipeElementContainer = getRecipeElementContainer(sfcGraph);
        // The step is mapped to its recipe element by the container of the diagram holding the
        // graph. A null step or a missing container gives null.
        return recipeElementContainer != null && sfcStep != null
                ? recipeElementContainer.getAttachedRecipeElement(sfcStep)
                        : null;
    }

    /**
     * Find the selected recipe element if a step is selected.
     *
     * @param currentGraph
     *            the graph with the selected element or the selection in the graph can be null.
     * @return the selectedRecipeElement in the graph.
     */
    public static IRecipeElement getSelectedRecipeElement(final ISFCGraph currentGraph) {
        final ISFCStep selectedStep = SFCEditorUtil.getSelectedStep(currentGraph);
        // toJGraph is called only when a step is selected.
        return selectedStep != null ? getRecipeElement(currentGraph.toJGraph(), selectedStep) : null;
    }

    public  static IRecipeElementGroup getSelectedRecipeElementGroup(final ISFCGraph currentGraph) {
        final ISFCGroup selectedGroup = SFCEditorUtil.getSelectedGroup(currentGraph);
        if (selectedGroup != null) {
            // Groups are resolved through the root element of the whole structure model, rather
            // than through the diagram's container used for steps.
            final IRecipeStructureModel recipeStructureModel = getRecipeStructureModel(currentGraph);
            return recipeStructureModel != null ? recipeStructureModel.getRootElement().getAttachedRecipeElementGroup(selectedGroup)
                    : null;
        } else {
            return null;
        }
    }

}
