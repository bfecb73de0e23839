package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractCheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageQuickFixRegistry;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMaterialParameterCustomAttributesHandler;
import com.talvaria.mes.services.s88.ifc.recipe.MaterialParameterHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Applies to master recipes, works rather independently as executed for a particular {@link IMasterRecipeStructureModel recipeModel}, which was configured with an
 * ERPBOM. All material parameters of a {@link HierarchyLevel#PHASE Phase} are checked. Parameter identifies an {@link IMESERPBomItem ERPBOMItem} via the
 * parameter field, {@link IMaterialParameter#getMFCPosition()}. Then the compliance of attributes is checked according to
 * {@link ERPBomItemConsistentMaterialParameterAttributesCheck#isConsistent(com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem, com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter)
 * isConsistent} method logic.
 * <p>
 * Error messages (one per parameter) are shown as related to a particular inconsistent parameter. Uses quick fix
 * {@link ERPBomItemConsistentMaterialParameterAttributesCheck.ERPBomItemConsistentMaterialParameterAttributesQuickFix ERPBomItemConsistentMaterialParameterAttributesQuickFix} to fix.
 */
public class ERPBomItemConsistentMaterialParameterAttributesCheck extends AbstractRecipeStructureSingleParameterCheck
{
    private static final Log LOGGER = LogFactory.getLog(ERPBomItemConsistentMaterialParameterAttributesCheck.class);

    /** solution: parameter's attributes and the referenced inconsistent ERPBOMItem's attributes must be made consistent. */
    static final String ERP_BOMITEM_CHECK_INCONSISTENT_ATTRIBUTES_MSG_ID = "ERPBOMItemPhaseLevelCheck_IncompatibleMaterial_ErrorMsg";

    static
    {
        // The quick fix is registered under "0056RS" when the class loads. reportInconsistency
        // adds its errors with the same code, which is what links them to this fix.
        CheckMessageQuickFixRegistry.register("0056RS", new ERPBomItemConsistentMaterialParameterAttributesQuickFix());
    }

    /**
     * This check applies to master recipes only; it is active only while an ERP BOM is assigned.
     */
    @Override
    public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel model)
    {
        // Applies to every master recipe, even without an ERP BOM. While none is assigned, the
        // active flag keeps all checking switched off.
        return model.isMasterRecipe();
    }

    /** Whether the master recipe currently has an ERP BOM assigned. */
    private boolean active;

    @Override
    public void setRecipeStructureModel(IRecipeStructureModel model)
    {
        super.setRecipeStructureModel(model);
        // The flag must follow the newly set model. getRecipeStructureModel casts to a master
        // recipe model, so only master recipe models may be passed here.
        updateActiveFlag();
    }

    private void updateActiveFlag()
    {
        active = ERPBomHelper.hasERPBom(getRecipeStructureModel());
    }

    @Override
    public void structurePropertyChanged(IRecipeStructureModel model, PropertyChangeEvent e)
    {
        // Only "erpBOM" changes toggle the check. Removing the BOM clears this check's messages.
        // Assigning or replacing one (active afterwards) triggers a full re-check. Nothing happens
        // if it stays unassigned.
        if (e.getPropertyName().equals("erpBOM"))
        {
            boolean wasActive = active;
            updateActiveFlag();
            if (wasActive && !active)
            {
                // ERP BOM removed: check becomes inactive
                getCheckMessagesModel().removeAll(this);
            }
            else if (active)
            {
                // ERP BOM added
                checkRecipeStructureModelCompletely();
            }
        }
    }

    /**
     * The cast holds because this check applies only to master recipes.
     */
    @SuppressWarnings("javadoc")
    @Override
    public final IMasterRecipeStructureModel getRecipeStructureModel()
    {
        return (IMasterRecipeStructureModel) super.getRecipeStructureModel();
    }

    /**
     * Each relevance filter also requires active, so incremental checks after edits do nothing
     * while no ERP BOM is assigned.
     */
    @Override
    protected boolean isRelevantParameterType(ParameterType parameterType)
    {
        return parameterType == ParameterType.MATERIAL && active;
    }

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
    {
        return active;
    }

    @Override
    protected boolean isRelevantRecipeElement(IRecipeElement recipeElement)
    {
        return recipeElement.getLevel() == HierarchyLevel.PHASE && active;
    }

    /** Skips the complete check if no ERP BOM is assigned. */
    @Override
    public void checkRecipeStructureModelCompletely()
    {
        if (!active)
        {
            return;
        }

        super.checkRecipeStructureModelCompletely();
    }

    @Override
    protected void checkParameter(IParameter parameter)
    {
        IMaterialParameter mtrlParameter = (IMaterialParameter) parameter;

        if (!(mtrlParameter.getSubType() == ParameterType.ParameterSubType.IN))
        {
            // only material input parameters are checked against ERP BOM
            return;
        }

        String mfcPosition = mtrlParameter.getMFCPosition();

        if (StringUtils.isBlank(mfcPosition))
        {
            // no mfc position set, no material being assigned
            return;
        }

        // getERPBom is dereferenced without a null check, so this relies on an ERP BOM being
        // assigned.
        IMESERPBomItem bomItemForParam = getRecipeStructureModel().getERPBom().getItem(mfcPosition);

        if (bomItemForParam == null)
        {
            // no ERPBOMItem for this position
            return;
        }

        // Any differing attribute yields a single error for this parameter, not one error per
        // attribute.
        if (!(isConsistent(bomItemForParam, mtrlParameter)))
        {
            reportInconsistency(bomItemForParam, mtrlParameter);
        }
        else
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("bom position [OK]:" + mfcPosition + " has one compatible BOM Item assigned. [" + bomItemForParam.getMaterialIdentifier() + "]");
            }
        }
    }

    /**
     * Compares {@link IMESERPBomItem erpBomItem} with the corresponding {@link ParameterType#MATERIAL material parameter} for following attributes.
     * <ul>
     * <li>{@link IMESERPBomItem#getMaterial() material} compared to {@link IMaterialParameter#getMaterial()}</li>
     * <li>{@link IMESERPBomItem#getPlannedQty() plannedQuantity} compared to {@link IMaterialParameter#getPlannedQuantity()}</li>
     * <li>{@link IMESERPBomItem#isFixedQuantity() fixedQuantity} compared to {@link IMaterialParameter#isQuantityFixed()}</li>
     * </ul>
     */
    protected boolean isConsistent(IMESERPBomItem erpBomItem, IMaterialParameter materialParameter)
    {
        // Objects.equals treats two nulls as equal. A BOM item and a parameter that both lack a
        // material or planned quantity therefore count as consistent. Quantities match as decided
        // by their equals.
        return Objects.equals(erpBomItem.getMaterial(), materialParameter.getMaterial()) &&
                Objects.equals(erpBomItem.getPlannedQty(), materialParameter.getPlannedQuantity()) &&
                erpBomItem.isFixedQuantity() == materialParameter.isQuantityFixed();
    }

    protected void reportInconsistency(IMESERPBomItem erpBomItem, IMaterialParameter materialParameter)
    {
        final IRecipeElement parent = materialParameter.getParent();
        // The parent's level name is inserted into the message in lower case.
        final String parentLevelNameLowerCase = HierarchyLevelAndStructureTypeTraits.getLocalizedName(parent.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE);

        String isQuantityFixedString = I18nMessageUtility.getI18NValue(erpBomItem.isFixedQuantity());
        final String plannedQuantityString = MeasuredValueUtilities.toDisplayString(erpBomItem.getPlannedQty());
        String message = getLocalizedMessage(ERP_BOMITEM_CHECK_INCONSISTENT_ATTRIBUTES_MSG_ID,
                parent.getName(),
                parentLevelNameLowerCase,
                erpBomItem.getPosition(),
                erpBomItem.getMaterialIdentifier(),
                erpBomItem.getMaterialShortDescription(),
                plannedQuantityString,
                isQuantityFixedString);

        // The code "0056RS" must match the static registration so that the quick fix is offered.
        // The quick fix reads the parameter back from the message's referenced parameters.
        addParameterRelatedError(message, "0056RS", materialParameter, null);
    }

    /**
     * Synchronizes the input parameter of the given MFC input with the ERP BOM item at the input's {@link IMaterialParameter#getMFCPosition() MFC position},
     * after an ERP BOM change. The material on the input's path, the planned quantity, the fixed-quantity flag and the custom attributes are updated.
     * Nothing is done if no ERP BOM item exists for the position.
     *
     * @param mfcInput the MFC input to synchronize
     * @see IMaterialParameter#getMFCPosition()
     */
    public static void synchronizeMFCInputWithCorrespondingERPBOMItemAfterERPBOMChange(IMFCInput mfcInput)
    {
        // true selects the ERP_BOM_CHANGED copy mode for custom attributes; the quick fix passes
        // false, which selects SYNC.
        synchronizeMFCInputWithCorrespondingERPBOMItem(mfcInput, true);
    }

    /**
     * See {@link #synchronizeMFCInputWithCorrespondingERPBOMItemAfterERPBOMChange(IMFCInput)}.
     *
     * @param mfcInput the MFC input to synchronize
     * @param hasERPBomChange indicates if the synchronization action is taken immediately after an ERP BOM change.
     */
    private static void synchronizeMFCInputWithCorrespondingERPBOMItem(IMFCInput mfcInput, boolean hasERPBomChange)
    {
        IMaterialParameter mtrlParameter = mfcInput.getMaterialInputParameter();
        IMasterRecipeStructureModel model = (IMasterRecipeStructureModel) mtrlParameter.getParent().getRecipeStructureModel();
        String bomPosition = mfcInput.getMFCPosition();
        // getERPBom is not null-checked. Callers must use this only on a master recipe that has an
        // ERP BOM assigned.
        IMESERPBomItem erpBomItem = model.getERPBom().getItem(bomPosition);

        // A position without a BOM item leaves the material, quantity and custom attributes
        // untouched.
        if (erpBomItem == null)
        {
            return;
        }

        Part material = erpBomItem.getMaterial();
        IMFCStructure mfcStructure = model.getMFCStructure();

        IMFCLink inputLink = mfcStructure.getOutgoingLink(mfcInput);
        // The material is replaced along the whole path that starts at the input's outgoing link,
        // not only on the input parameter.
        mfcStructure.replaceMaterialOnPath(inputLink, material);

        synchronizePlannedQuantityOfMaterialParameterWithERPBOMItem(mtrlParameter, erpBomItem);

        synchronizeCustomAttributesOfMaterialParameterWithERPBOMItem(mtrlParameter, erpBomItem, hasERPBomChange);

        // For a dispense, only the planned quantity reaches the output parameter. Custom
        // attributes are copied to the input parameter only.
        if (inputLink.getTargetUnitProcedure().isDispense())
        {
            // If the path leads to a dispense, the parameter of the dispense's outgoing link is updated too
            // when it carries the same material.
            IMFCLink outputLink = mfcStructure.getOutgoingLink(mfcStructure.getTarget(inputLink));

            if ((outputLink != null) && outputLink.getMaterial().equals(material))
            {
                synchronizePlannedQuantityOfMaterialParameterWithERPBOMItem(outputLink.getSourceParameter(), erpBomItem);
            }
        }
    }

    /**
     * Sets the planned quantity of the {@link IMaterialParameter parameter} to the planned quantity of the {@link IMESERPBomItem ERPBOMItem}.
     * For input parameters the fixed-quantity flag is taken over as well.
     *
     * @param materialParameter the parameter to update
     * @param erpBOMItem the ERP BOM item providing the values
     */
    private static void synchronizePlannedQuantityOfMaterialParameterWithERPBOMItem(IMaterialParameter materialParameter, IMESERPBomItem erpBOMItem)
    {
        materialParameter.setPlannedQuantity(erpBOMItem.getPlannedQty());

        // Only input parameters take over the fixed-quantity flag; parameters of any other subtype
        // keep their own.
        if (materialParameter.getSubType() == ParameterType.ParameterSubType.IN)
        {
            materialParameter.setQuantityFixed(erpBOMItem.isFixedQuantity());
        }
    }

    /**
     * Copies the custom attribute values of the {@link IMESERPBomItem ERPBOMItem} corresponding to the {@link IMaterialParameter input material parameter} to the {@link IParameter
     * input material parameter}.
     *
     * @param mtrlParameter the input material parameter
     * @param erpBomItem the ERP BOM item providing the values
     * @param hasERPBomChange
     *           indicates if the custom attributes synchronization is taken immediately after an ERP BOM change.
     * @see IMaterialParameter
     */
    private static void synchronizeCustomAttributesOfMaterialParameterWithERPBOMItem(IMaterialParameter mtrlParameter, IMESERPBomItem erpBomItem, boolean hasERPBomChange)
    {
        IMaterialParameterCustomAttributesHandler customAttrHandler = MaterialParameterHelper.getMaterialParameterCustomAttributesHandler();
        // ERP_BOM_CHANGED is used right after a BOM change, SYNC when called from the quick fix.
        // What each mode copies is decided by the handler.
        IMaterialParameterCustomAttributesHandler.ERPBomItemCopyMode copyMode = hasERPBomChange
                ? IMaterialParameterCustomAttributesHandler.ERPBomItemCopyMode.ERP_BOM_CHANGED
                : IMaterialParameterCustomAttributesHandler.ERPBomItemCopyMode.SYNC;
        customAttrHandler.copyCustomAttributes(erpBomItem, mtrlParameter.getInstance(), copyMode);
    }

    private static class ERPBomItemConsistentMaterialParameterAttributesQuickFix extends AbstractCheckMessageQuickFix
    {
        /**
         * Synchronizes the referenced parameter's MFC input with its corresponding ERPBOMItem.
         */
        @Override
        public boolean fix(ICheckMessage issue)
        {
            // the first referenced parameter is the checked one
            IMaterialParameter mtrlParameterERPBomItemAssociation = (IMaterialParameter) CollectionUtility.getFirstElement(issue.getReference().getReferencedParameters());
            IRecipeStructureModel bomReferencingModel = issue.getRecipeStructureModel();
            IMFCStructure mfcStructure = bomReferencingModel.getMFCStructure();
            // If the parameter is not an MFC input, getInput returns null. Nothing is changed
            // then, yet the fix still returns true.
            IMFCInput mfcInput = mfcStructure.getInput(mtrlParameterERPBomItemAssociation);

            if (mfcInput != null)
            {
                synchronizeMFCInputWithCorrespondingERPBOMItem(mfcInput, false);
            }

            return true;
        }
    }
}
