/*
 * Specialises the recipe designer model for control recipes. After a control recipe file is opened
 * or refreshed, it replays the recipe's past execution on the structure model, and it creates
 * control-recipe diagrams for those files' root elements. A file that is not a control recipe
 * makes open and refresh throw outside unified mode; in unified mode, open just returns the base
 * result and refresh does nothing. A control recipe message handler lives as long as this model
 * and is destroyed in destruct.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.pev;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureHeader;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.pev.ControlRecipeMessageHandler;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.pev.ControlRecipeVisualization;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.pev.RecipeStructureLoaderControlRecipeModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Customized version of {@link RecipeDesignerModel} for handling Control Recipes
 */
public class ControlRecipeDesignerModel extends RecipeDesignerModel {
    private static final long serialVersionUID = 1L;
    /**
     * Local logger
     */
    private static final Log LOGGER = LogFactory.getLog(ControlRecipeDesignerModel.class);

    // message handler for control recipes, destructed together with this model
    private transient ControlRecipeMessageHandler crMessageHandler;

    /**
     * Create a new model for control recipes
     *
     * @param theEditor {@link RDEditorInstance} to connect this editor to
     */
    public ControlRecipeDesignerModel(final RDEditorInstance theEditor) {
        super(theEditor);
        // Created per model instance; transient, so it is not serialized, and it is released only
        // in destruct.
        this.crMessageHandler = new ControlRecipeMessageHandler(theEditor);
    }

    /**
     * Opens the file and, for a control recipe, simulates its past execution.
     */
    @Override
    public IS88File openS88File(final IRecipeStructureHeader recipeHeaderObj, final boolean withLocking, final IRecipeStructureFindingContainer findingsList, final boolean mustExist)
            throws DatasweepException,
            MESException {
        // The base class loads the file first; simulation then runs on the loaded structure model,
        // and a null result is returned without simulating.
        final IS88File result = super.openS88File(recipeHeaderObj, withLocking, findingsList, mustExist);

        // The cast below relies on checkFileType having confirmed isControlRecipe; a non-control
        // file outside unified mode throws before any simulation.
        if (checkFileType(result)) {
            simulatePast((IControlRecipeStructureModel) result.getRecipeStructureModel());
        }

        return result;
    }

    /**
     * Refreshes the runtime data of the passed file, simulates its past again and refreshes the selected cell.
     *
     * @param theFile {@link IS88File} to refresh
     */
    @Override
    public void refresh(final IS88File theFile) {
        // The base refresh is not called; only control recipe files are refreshed here.
        if (checkFileType(theFile)) {
            IControlRecipeStructureModel recipeStructureModel = (IControlRecipeStructureModel) theFile.getRecipeStructureModel();
            // Runtime data is reloaded before the replay so the simulation works on current data;
            // the selection is applied again only after the model has changed.
            RecipeStructureLoaderControlRecipeModel.refreshRuntimeData(recipeStructureModel);
            simulatePast(recipeStructureModel);
            refreshSelectedCellInGraph();
        }
    }

    /**
     * Selects the currently selected cell of the focused graph again.
     */
    private void refreshSelectedCellInGraph() {
        // Only the focused graph is touched; with no focused graph, or no selected cell, nothing
        // happens.
        ISFCGraph graph = WorkAreaFocusManager.getInstance().getFocusedSFCGraph();
        if (graph != null) {
            final Object selectedCell = graph.toJGraph().getSelectionCell();
            if (null != selectedCell) {
                // Sets the cell that is already selected, so selection-driven views update from
                // the refreshed model.
                graph.setSelectedCell(selectedCell);
            }
        }
    }

    /**
     * Simulates that the control recipe has already been executed
     *
     * @param rsm The model of the control recipe
     */
    private void simulatePast(final IControlRecipeStructureModel rsm) {
        LOGGER.debug("Simulating past ...");
        ControlRecipeVisualization.simulatePast(rsm);
        LOGGER.debug("Simulated past ...");
    }

    /**
     * Rules: null gives false; a control recipe gives true; any other file gives false in unified
     * mode and throws MESRuntimeException otherwise.
     */
    private boolean checkFileType(final IS88File aFile) {
        if (aFile == null) {
            return false;
        }
        else if (aFile.isControlRecipe()) {
            return true;
        }
        else if (!RDPerspectiveTraits.runsInUnifiedMode()) {
            throw new MESRuntimeException("Wrong S88 file type, expected: control recipe");
        }
        return false;
    }

    @Override
    public ISFCEditorDiagram createRootElementDiagram(final IS88File theFile, final IRecipeElementContainer theRecipeElement, final boolean isRootDiagram, final RDEditorInstance theEditor) {
        ISFCEditorDiagram result;

        // Chooses by file type alone and never throws for other types, unlike checkFileType;
        // theFile must not be null.
        if (theFile.isControlRecipe()) {
            result = new SFCControlRecipeEditorDiagram(theRecipeElement, theFile, isRootDiagram, theEditor);
        }
        else {
            result = super.createRootElementDiagram(theFile, theRecipeElement, isRootDiagram, theEditor);
        }

        return result;
    }


    @Override
    public void destruct() {
        // The guard makes a second call do nothing; without it, the handler field, nulled below,
        // would be dereferenced again. The base model is torn down first, then the handler.
        if (!wasDestructed()) {
            super.destruct();

            this.crMessageHandler.destruct();
            this.crMessageHandler = null;
        }
    }
}
