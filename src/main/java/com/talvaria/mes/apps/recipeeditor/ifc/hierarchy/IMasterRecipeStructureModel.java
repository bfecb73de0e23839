package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsHolder;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

/**
 * Interface for the master recipe model.
 */
public interface IMasterRecipeStructureModel extends IRecipeStructureModel, IPackagingLevelsHolder {

    /**
     * Sub type for master recipes (See data model definition of "Recipe").
     * Note that other master recipe sub types may exist that are not represented by this enum type,
     * since the data model extension fields of master recipes are accessed via named fields.
     */
    public static enum MasterRecipeSubType {

        /**
         * Each constant maps to one S88ProcessingType, and fromS88ProcessingType relies on that
         * mapping being unique.
         */
        BATCH(S88ProcessingType.BATCH);

        /**
         * Set once per constant in the constructor and never changed.
         */
        private final S88ProcessingType processingType;

        MasterRecipeSubType(S88ProcessingType s88processingType) {
            this.processingType = s88processingType;
        }

        public S88ProcessingType getProcessingType() {
            return this.processingType;
        }

        /**
         * Scans in declaration order and compares by identity, so if two constants shared a
         * processing type, the first would always win and the later one could never be returned.
         */
        public static MasterRecipeSubType fromS88ProcessingType(S88ProcessingType s88ProcessingType) {
            for (MasterRecipeSubType type : MasterRecipeSubType.values()) {
                if (type.getProcessingType() == s88ProcessingType) {
                    return type;
                }
            }
            // A processing type with no constant ends here instead of returning null, so callers
            // must catch this or pass only mapped types.
            throw new IllegalArgumentException("no corresponding sub-type for " + s88ProcessingType);
        }
    }

    /**
     * Property names follow the getter names, except "erpBOM", which does not match the bean name
     * of getERPBom.
     */
    String PROPERTY_PRODUCED_MATERIAL = "producedMaterial";
    String PROPERTY_ERP_BOM = "erpBOM";
    /**
     * Same string as IMaterialParameter.PROPERTY_PLANNED_QUANTITY, so the name alone does not tell
     * which of the two models it refers to.
     */
    String PROPERTY_PLANNED_QUANTITY = "plannedQuantity";
    String PROPERTY_MINIMUM_QUANTITY = "minimumQuantity";
    String PROPERTY_MAXIMUM_QUANTITY = "maximumQuantity";
    String PROPERTY_USAGE_TYPE = "usageType";
    String PROPERTY_REVIEW_MODE = "reviewMode";

    /**
     * Gets the sub type.
     *
     * @return the sub type
     */
    public MasterRecipeSubType getSubType();

    /**
     * Gets the material produced.
     *
     * @return the material produced
     */
    public Part getProducedMaterial();

    /**
     * Gets the planned quantity.
     *
     * @return the planned quantity
     */
    public MeasuredValue getPlannedQuantity();

    /**
     * Sets the planned quantity.
     *
     * @param plannedQuantity
     *            the new planned quantity
     */
    public void setPlannedQuantity(MeasuredValue plannedQuantity);

    /**
     * @return true if the planned quantity is editable for the master recipe sub-type
     */
    public boolean isPlannedQuantityEditable();

    /**
     * Gets the minimum quantity.
     *
     * @return the minimum quantity
     */
    public MeasuredValue getMinimumQuantity();

    /**
     * Sets the minimum quantity.
     *
     * @param minimumQuantity
     *            the new minimum quantity
     */
    public void setMinimumQuantity(MeasuredValue minimumQuantity);

    /**
     * Gets the maximum quantity.
     *
     * @return the maximum quantity
     */
    public MeasuredValue getMaximumQuantity();

    /**
     * Sets the maximum quantity.
     *
     * @param maximumQuantity
     *            the new maximum quantity
     */
    public void setMaximumQuantity(MeasuredValue maximumQuantity);

    /**
     * Gets the ERP BOM.
     *
     * @return the ERP BOM
     */
    public IMESERPBom getERPBom();

    /**
     * Gets the usage type.
     *
     * @return the usage type
     */
    public IMESChoiceElement getUsageType();

    /**
     * Sets the usage type.
     *
     * @param usageType
     *            the new usage type
     */
    public void setUsageType(IMESChoiceElement usageType);

    /**
     * Gets the review mode.
     *
     * @return the review mode
     */
    public IMESChoiceElement getReviewMode();

    /**
     * Sets the review mode.
     *
     * @param reviewMode
     *            the new review mode
     */
    public void setReviewMode(IMESChoiceElement reviewMode);

    /**
     * Replace material produced.
     *
     * @param newProducedMaterial
     *            the new produced material
     */
    public void replaceMaterialProduced(Part newProducedMaterial);

    /**
     * Replace ERP bom.
     *
     * @param newERPbom
     *            the new ERP bom
     */
    public void replaceERPBOM(IMESERPBomHeader newERPbom);

}
