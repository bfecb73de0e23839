/*
 * Holds a copied recipe substructure in the paste buffer, together with a user-editable
 * description, the client time it was copied, and a usage type. The usage type, ENTITY or GROUP,
 * decides how the entry is classified and pasted. Instances are created only through copyAsElement
 * and copyAsGroup. The name lives on the copied structure itself. Name and description changes
 * fire property change events to registered listeners. Paste and merge switch on the usage type to
 * pick the matching recipe structure model call. pasteAtStepOrGroup also wraps the insert in a
 * graph builder modification and dissolves any resulting group.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

public class TemporaryBuildingBlockForPaste implements IMESBasePropertyChangeSupport {

    public static final String PROPERTY_NAME_NAME = "name";
    public static final String PROPERTY_NAME_DESCRIPTION = "description";
    /**
     * Property change support with this object as the event source.
     */
    private final PropertyChangeSupport pcs = new MESPropertyChangeSupport(this);

    private final IRecipeStructureModel copiedTemporaryStructure;
    private final Time copiedOn;
    /**
     * The description stays null until setDescription is called.
     */
    private String description;
    private final BuildingBlockUsageType usageType;


    private TemporaryBuildingBlockForPaste(IRecipeStructureModel copiedSubStructure, BuildingBlockUsageType buildingBlockUsageType) {
        Objects.requireNonNull(copiedSubStructure);
        // Only substructure-type models are accepted; a null model fails earlier in
        // requireNonNull.
        if (copiedSubStructure.getStructureType() != RecipeStructureType.SUBSTRUCTURE) {
            throw new IllegalArgumentException("Expecting sub-substructure");
        }

        this.copiedTemporaryStructure = copiedSubStructure;
        // The copy time is taken once at construction and cannot change afterwards.
        this.copiedOn = PCContext.getCurrentClientTime();
        this.usageType = buildingBlockUsageType;
    }


    public String getName() {
        return this.copiedTemporaryStructure.getName();
    }


    public void setName(String newName) {
        // The old name is read before the change so that the event carries both the old and the
        // new value.
        String name = this.getName();
        this.copiedTemporaryStructure.setName(newName);
        this.pcs.firePropertyChange("name", name, newName);
    }


    public HierarchyLevel getHierarchyLevel() {
        // ENTITY uses the copy's root level. GROUP uses the level below it: a group copied at
        // operation root level reports OPERATION's level below.
        switch (this.usageType) {
            case ENTITY:
                return this.copiedTemporaryStructure.getRootLevel();

            case GROUP:
                return this.copiedTemporaryStructure.getRootLevel().getLevelBelow();

            default:
                throw new MESRuntimeException("Unsupported usage type (HL): " + this.usageType);
        }
    }


    /** Can return a value from {@link SetListCategory}.
     * @return Building element or group type. */
    public String getGroupOrBuildingBlockType() {
        // The level comes from getHierarchyLevel, so an unsupported usage type fails there first.
        HierarchyLevel hierarchyLevel = this.getHierarchyLevel();
        switch (this.usageType) {
            case ENTITY:
                // Phase or operation
                return hierarchyLevel.getLocalizedRepresentation();

            case GROUP:
                // Phase group or operation group
                switch (hierarchyLevel) {
                    // Group labels come from SetListCategory, whereas entity labels use the
                    // level's own localized text.
                    case OPERATION:
                        return SetListCategory.OPERATION_GROUP.getLocalizedRepresentationSentenceCase();

                    case PHASE:
                        return SetListCategory.PHASE_GROUP.getLocalizedRepresentationSentenceCase();

                    default:
                        throw new MESRuntimeException("Unsupported group level: " + hierarchyLevel);
                }

            default:
                throw new MESRuntimeException("Unsupported usage type (BBT): " + this.usageType);
        }
    }


    public BuildingBlockUsageType getUsageType() {
        return this.usageType;
    }


    public Time getCopiedOn() {
        return this.copiedOn;
    }


    public String getDescription() {
        return this.description;
    }


    public void setDescription(String newDescription) {
        // The previous value is captured so that the "description" event reports old and new
        // values.
        String description = this.getDescription();
        this.description = newDescription;
        this.pcs.firePropertyChange("description", description, newDescription);
    }


    public IRecipeStructureModel getCopiedSubStructure() {
        return this.copiedTemporaryStructure;
    }


    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }


    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }


    /**
     * Runs the insert inside one graph builder modification. If the result is a group, its
     * attached recipe element group is dissolved.
     */
    public void pasteAtStepOrGroup(IRecipeElementContainer targetContainer, ISFCStepOrGroup targetStepOrGroupInParentContainer) throws CBBInsertException {
        ISFCGraphBuilder graphBuilder = targetContainer.getGraphView().getGraphBuilder();
        graphBuilder.beginModification();
        try {
            ISFCStepOrGroup group = this.pasteAtStepOrGroupWithoutAutoDissolve(targetContainer, targetStepOrGroupInParentContainer);
            if (group instanceof ISFCGroup) {
                targetContainer.getAttachedRecipeElementGroup((ISFCGroup)group).dissolve();
            }

        } catch (RuntimeException | CBBInsertException e) {
            // On any runtime or insert failure the modification is cancelled and the exception is
            // rethrown.
            graphBuilder.cancelModification();
            throw e;
        } finally {
            // endModification runs on every path, including after cancelModification.
            graphBuilder.endModification();
        }
    }


    public ISFCStepOrGroup pasteAtStepOrGroupWithoutAutoDissolve(IRecipeElementContainer targetContainer, ISFCStepOrGroup targetStepOrGroupInParentContainer) throws CBBInsertException {
        IRecipeStructureModel copiedSubStructure = this.getCopiedSubStructure();
        IRecipeStructureModel recipeStructureModel = targetContainer.getRecipeStructureModel();

        switch (this.usageType) {
            case ENTITY:
                // ENTITY inserts the copied structure and returns the first element of the result,
                // cast to a step or group.
                return (ISFCStepOrGroup) recipeStructureModel.insertBuildingBlockAtStepOrGroup(targetStepOrGroupInParentContainer, targetContainer, copiedSubStructure).getFirst();

            case GROUP:
                // GROUP inserts the copy as a group and returns that group in the parent, without
                // dissolving it.
                return recipeStructureModel.insertBuildingBlockAsGroupAtStepOrGroupWithoutAutoDissolve(targetStepOrGroupInParentContainer, targetContainer, copiedSubStructure).getSFCGroupInParent();

            default:
                throw new MESRuntimeException("Unsupported usage type (P): " + this.usageType);
        }
    }


    public ISFCStepOrGroup mergePasteAtStepOrGroupWithoutAutoDissolve(IRecipeElementContainer targetContainer, ISFCStepOrGroup targetStepOrGroupInParentContainer) throws MESException {
        IRecipeStructureModel recipeStructureModel = targetContainer.getRecipeStructureModel();

        switch (this.usageType) {
            case ENTITY:
                // Merging an entity needs a step as its target. The error key depends on whether
                // the container holds phases or something else, which is treated as operations.
                if (!(targetStepOrGroupInParentContainer instanceof ISFCStep)) {
                    String s = targetContainer.getLevelOfContainedElements() == HierarchyLevel.PHASE ? "SmartReplaceCannotReplaceGroupWithPhase_ErrorMsg" : "SmartReplaceCannotReplaceGroupWithOperation_ErrorMsg";
                    throw new MESException(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName(), s);
                }
                return (ISFCStepOrGroup) recipeStructureModel.mergeBuildingBlockAtStep((ISFCStep)targetStepOrGroupInParentContainer, targetContainer, this.getCopiedSubStructure()).getFirst();

            case GROUP:
                // Merging a group needs a group as its target, with the error key chosen the same
                // way by container level.
                if (!(targetStepOrGroupInParentContainer instanceof ISFCGroup)) {
                    String s = targetContainer.getLevelOfContainedElements() == HierarchyLevel.PHASE ? "SmartReplaceCannotReplacePhaseWithGroup_ErrorMsg" : "SmartReplaceCannotReplaceOperationWithGroup_ErrorMsg";
                    throw new MESException(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName(), s);
                }
                return recipeStructureModel.mergeBuildingBlockAsGroupAtGroupWithoutAutoDissolve((ISFCGroup)targetStepOrGroupInParentContainer, targetContainer, this.getCopiedSubStructure()).getSFCGroupInParent();

            default:
                throw new MESRuntimeException("Unsupported usage type (M): " + this.usageType);
        }
    }


    public static TemporaryBuildingBlockForPaste copyAsElement(IRecipeElement rootOfSubStructureToCopy) {
        // Copies the substructure rooted at the given element and stores it as an ENTITY entry.
        IRecipeStructureModel model = rootOfSubStructureToCopy.getRecipeStructureModel().copySubstructure(rootOfSubStructureToCopy, false);
        return new TemporaryBuildingBlockForPaste(model, BuildingBlockUsageType.ENTITY);
    }


    public static TemporaryBuildingBlockForPaste copyAsGroup(IRecipeStructureModel copiedGroup) {
        // The given model is stored as it is, but the constructor still requires it to be a
        // substructure.
        return new TemporaryBuildingBlockForPaste(copiedGroup, BuildingBlockUsageType.GROUP);
    }

}
