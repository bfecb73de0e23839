/*
 * Represents a batch master recipe structure in the editor. The model is built either around an
 * existing root element or around a master recipe newly created through the S88 recipe service,
 * and validation runs right after the base class is set up. Planned, minimum and maximum
 * quantities are read and written as named UDAs on the underlying master recipe object. Most other
 * attributes pass through to the root entity. Replacing the produced material or the ERP BOM runs
 * inside a complex update and switches MFC-relevant material parameters from the old produced
 * material to the new one. A BOM replacement also resynchronizes the MFC inputs with the new BOM
 * items.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp.ERPBomItemConsistentMaterialParameterAttributesCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import java.util.Collection;
import java.util.List;

/**
 * Representation of an instance of a master recipe structure in the recipe
 * editor.
 */
final class MasterRecipeStructureModel extends AbstractMESMasterRecipeBasedRecipeStructureModel
        implements IMasterRecipeStructureModel {

    /**
     * Validation runs after the superclass constructor has finished, so an unsuitable root element
     * fails with a MESRuntimeException only once base setup is done.
     */
    public MasterRecipeStructureModel(IRecipeElement rootElement) {
        super(rootElement, RecipeStructureType.MASTER_RECIPE);
        validateRootEntity(rootElement);
    }
    
    /**
     * Passes a null BOM header, so the recipe is created without an ERP BOM.
     */
    public MasterRecipeStructureModel(String structureName, Part producedMaterial, MasterRecipeSubType subType) {
        this(createRootElementForMasterRecipeStructure(structureName, producedMaterial, null, subType));
    }

    /**
     * The produced material is taken from the BOM header, so a null header fails here before any
     * entity is created.
     */
    public MasterRecipeStructureModel(String structureName, IMESERPBomHeader erpBomHeader, MasterRecipeSubType subType) {
        this(createRootElementForMasterRecipeStructure(
                structureName, erpBomHeader.getMaterial(), erpBomHeader, subType));
    }
    
    private static RecipeElement createRootElementForMasterRecipeStructure(
            String name, Part producedMaterial, IMESERPBomHeader erpBomHeader, MasterRecipeSubType subType) {
        IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
        // The sub type is turned into its S88 processing type, and the persistent master recipe
        // entity exists before any model wraps it.
        IMESMasterRecipe rootEntity = recipeService.createMasterRecipe(
                name, producedMaterial, erpBomHeader, subType.getProcessingType());
        return RecipeElementFactory.createRootElement(rootEntity);
    }

    /**
     * Checks that the given root element is suitable for this 
     * {@code IMasterRecipeStructureModel}. If this is not the case, a 
     * {@code MESRuntimeException} is thrown. The following conditions must be 
     * apply:
     * <ul>
     *   <li> the given root element is not the direct super-node in the 
     *        hierarchy, i.e. <code>rootRecipeElement.{@link 
     *        IRecipeElement#getParent()} == {@code null}</code>,
     *   <li> the returned type of the operation <code>recipeEntity = 
     *        rootRecipeElement.{@link IRecipeElement#getEntity()}</code> is an 
     *        {@link IMESMasterRecipe} and 
     *        {@code MASTER_RECIPE == {@link IMESMasterRecipe#getLevel()}},
     *   <li> <code>{@link IMESMasterRecipe#getProcessingType()} == 
     *        {@link S88ProcessingType#BATCH}</code>,
     *   <li> <code>this.getRootEntity() <b>has the same ID</b> as 
     *        <code>recipeEntity</code></code>,
     *   <li> <code>this.getRootEntity() <b>uses the same</b> {@code
     *        IMESERPBom} = <code>recipeEntity.{@link 
     *        IMESMasterRecipe#getErpBom()}</code></code> as
     *        <code>recipeEntity</code> or both boms 
     *        are {@code null}.
     * </ul>
     * 
     * @param rootElement the root element of the recipe structure model
     * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException if the master recipe is not of type 
     *               batch (neither base recipe type nor sub type)
     *               or any of the additional conditions listed above are not fulfilled.
     */
    @Override
    public void validateRootEntity(IRecipeElement rootElement) {
        // The general root checks run first; only a root that passes them is cast and tested for
        // the batch processing type.
        super.validateRootEntity(rootElement);
        
        IMESMasterRecipe rootEntity = (IMESMasterRecipe) getEntityOfElement(rootElement);
        // Any processing type other than BATCH is rejected, whatever the sub type passed at
        // creation.
        if (rootEntity.getProcessingType() != S88ProcessingType.BATCH) {
            throw new MESRuntimeException("Expecting a batch master recipe root entity!");
        }
    }
    
    // SUPER CLASS
    @Override
    public MasterRecipeSubType getSubType() {
        // Derived from the root entity's processing type on every call; the sub type is not stored
        // in the model.
        return MasterRecipeSubType.fromS88ProcessingType(getRootEntity().getProcessingType());
    }
    
    // SUPER CLASS
    @Override
    public IRecipeStructureCategory getStructureCategory() {
        return RecipeStructureCategory.create(getStructureType(), getSubType());
    }
    
    // INTERFACE
    @Override
    public Part getProducedMaterial() {
        // Read through the root entity's bill of materials, so it reflects a replacement as soon
        // as the root entity has been updated.
        return getRootEntity().getBillOfMaterials().getPartProduced();
    }

    // INTERFACE
    @Override
    public MeasuredValue getPlannedQuantity() {
        // Quantities are named UDAs on the underlying master recipe object, not properties of the
        // root entity.
        return MESNamedUDAMasterRecipe.getPlannedQuantity(getFTPCMasterRecipe());
    }

    // INTERFACE
    @Override
    public final void setPlannedQuantity(MeasuredValue quantity) {
        MESNamedUDAMasterRecipe.setPlannedQuantity(getFTPCMasterRecipe(), quantity);
    }

    // INTERFACE
    @Override
    public boolean isPlannedQuantityEditable() {
        MasterRecipeSubType subType = getSubType();
        // Only the BATCH sub type allows editing; every other sub type returns false.
        return subType == MasterRecipeSubType.BATCH;
    }
    
    // INTERFACE
    @Override
    public MeasuredValue getMinimumQuantity() {
        return MESNamedUDAMasterRecipe.getMinimumQuantity(getFTPCMasterRecipe());
    }
    
    // INTERFACE
    public void setMinimumQuantity(MeasuredValue quantity) {
        MESNamedUDAMasterRecipe.setMinimumQuantity(getFTPCMasterRecipe(), quantity);
    }

    // INTERFACE
    @Override
    public MeasuredValue getMaximumQuantity() {
        return MESNamedUDAMasterRecipe.getMaximumQuantity(getFTPCMasterRecipe());
    }

    // INTERFACE
    public void setMaximumQuantity(MeasuredValue quantity) {
        MESNamedUDAMasterRecipe.setMaximumQuantity(getFTPCMasterRecipe(), quantity);
    }
    
    // INTERFACE
    @Override
    public IMESERPBom getERPBom() {
        return getRootEntity().getErpBom();
    }
    
    // INTERFACE
    @Override
    public IMESChoiceElement getUsageType() {
        return getRootEntity().getUsageType();
    }

    // INTERFACE
    public void setUsageType(IMESChoiceElement usageType) {
        getRootEntity().setUsageType(usageType);
    }

    // INTERFACE
    public IMESChoiceElement getReviewMode() {
        return getRootEntity().getReviewMode();
    }

    // INTERFACE
    public void setReviewMode(IMESChoiceElement reviewMode) {
        getRootEntity().setReviewMode(reviewMode);
    }

    // INTERFACE
    @Override
    public List<IPackagingLevelBean> getPackingLevels() {
        return getRootEntity().getPackingLevels();
    }
    
    // INTERFACE
    public IPackagingLevelBean getPackagingLevel(int levelNumber) {
        return getRootEntity().getPackagingLevel(levelNumber);
    }
    
    // INTERFACE
    @Override
    public void updatePackagingLevel(IPackagingLevelBean packagingLevel) {
        getRootEntity().updatePackagingLevel(packagingLevel);
    }        
    
    // INTERFACE
    @Override
    public void replaceMaterialProduced(Part newProducedMaterial) {
        // The new material is refreshed before the complex update starts, so a refresh failure
        // aborts before anything changes and surfaces as MESRuntimeException.
        try {
            newProducedMaterial.refresh();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when refreshing material", e);
        }
        
        Part producedMaterial = getProducedMaterial();
        beginComplexUpdate();
        // The finally block pairs every beginComplexUpdate with endComplexUpdate, even when a
        // replacement step throws.
        try {
            getRootEntity().replaceMaterialProduced(newProducedMaterial);
            // For example, if M1 is replaced by M2, every MFC-relevant material parameter that
            // still references M1 is switched to M2.
            replaceProducedMaterialInMFC(producedMaterial);
        } finally {
            endComplexUpdate();
        }
    }
    
    // INTERFACE
    @Override
    public void replaceERPBOM(IMESERPBomHeader newERPBomHeader) {
        IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
        // The BOM object is created and refreshed before the complex update begins, so failures
        // here leave the model untouched.
        IMESERPBom newERPBom = recipeService.createERPBom(newERPBomHeader);
        newERPBom.refresh();
        
        // Captured before the replacement, because a new BOM header can bring a different produced
        // material.
        Part producedMaterial = getProducedMaterial();
        beginComplexUpdate();
        try {
            getRootEntity().replaceERPBOM(newERPBomHeader);
            replaceProducedMaterialInMFC(producedMaterial);
            // Runs after the produced-material swap so that the inputs are compared against the
            // new BOM items once parameters already point at the new material.
            synchronizeMFCInputsWithERPBOMAfterERPBOMChange();
        } finally {
            endComplexUpdate();
        }
    }
    
    /**
     * Must run after the root entity has been updated: getProducedMaterial then returns the new
     * material, while the parameter is the old one. Materials are matched with equals.
     */
    private void replaceProducedMaterialInMFC(Part oldProducedMaterial) {
        Part producedMaterial = getProducedMaterial();
        for (IMaterialParameter mfcRelevantParameter : MFCStructure.getMFCRelevantMaterialParameters(this)) {
            if (mfcRelevantParameter.getMaterial().equals(oldProducedMaterial)) {
                mfcRelevantParameter.replaceMaterial(producedMaterial);
            }
        }
    }
    
    @SuppressWarnings("unchecked")
    private void synchronizeMFCInputsWithERPBOMAfterERPBOMChange() {
        // The double cast is needed because the declared element type of getInputs differs from
        // IMFCInput; the unchecked warning is suppressed for the whole method.
        for (IMFCInput mfcInput : (Collection<IMFCInput>) (Collection<?>) getMFCStructure().getInputs()) {
            ERPBomItemConsistentMaterialParameterAttributesCheck
                    .synchronizeMFCInputWithCorrespondingERPBOMItemAfterERPBOMChange(mfcInput);
        }
    }
}
