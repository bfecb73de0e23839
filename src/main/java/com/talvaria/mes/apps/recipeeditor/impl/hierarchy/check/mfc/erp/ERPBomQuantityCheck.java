package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractCheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageQuickFixRegistry;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

import java.beans.PropertyChangeEvent;

/**
 * Check of ERP-BOM data consistency against attributes of the associated master recipe struct: the master recipe planned quantity is compared
 * to the base quantity of the ERP BOM header. Only applies if the planned quantity of the master recipe is editable.
 * <p>
 * See the only quick fix {@link ERPBomQuantityCheckQuickFix synchronize plannedQty := BOM baseQty}.
 */
public class ERPBomQuantityCheck extends AbstractMasterRecipeWithERPBomHeaderAttributesConsistencyCheck
{
    /**
     * Static registration block pushing the corresponding quick fix.
     */
    static
    {
        // The quick fix is registered under "0057RS", the code used when the quantity error is
        // added below.
        CheckMessageQuickFixRegistry.register("0057RS", new ERPBomQuantityCheckQuickFix());
    }

    /** For message details see {@link #checkConsistencyOfMasterRecipeAttributesWithERPBomHeader(IMasterRecipeStructureModel, IMESERPBomHeader)}. */
    static final String ERROR_MSG_QUANTITIES_DIFFER = "ERPBOMHeader_BaseQtyDiffersFromMRPlannedQty_ErrorMsg"; //$NON-NLS-1$

    @Override
    protected boolean isRelevantStructurePropertyChange(PropertyChangeEvent e)
    {
        // Only planned-quantity edits re-trigger this check incrementally.
        return e.getPropertyName().equals("plannedQuantity");
    }

    @Override
    public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
    {
        if (!super.isApplicableForRecipeStructureModel(recipeStructureModel))
        {
            return false;
        }
        // Recipes whose planned quantity is not editable are excluded; the quick fix works by
        // setting the planned quantity.
        return ((IMasterRecipeStructureModel) recipeStructureModel).isPlannedQuantityEditable();
    }

    /**
     * Compares the master recipe planned quantity with the ERPBOM header base quantity.
     * Differences should be displayed as error messages.
     *
     * @param masterRecipeModel a non-null master recipe model
     * @param erpBomHeader a non-null ERP BOM header
     */
    @Override
    protected void checkConsistencyOfMasterRecipeAttributesWithERPBomHeader(IMasterRecipeStructureModel masterRecipeModel, IMESERPBomHeader erpBomHeader)
    {
        MeasuredValue masterRecipePlannedQty = masterRecipeModel.getPlannedQuantity();
        MeasuredValue ERPBOMBaseQty = erpBomHeader.getBaseQty();

        // A mismatch yields one error, attached to the root element's "plannedQuantity" attribute,
        // which is the value the quick fix sets.
        if (!ObjectUtilsEx.areEqual(masterRecipePlannedQty, ERPBOMBaseQty))
        {
            String masterRecipePlannedQtyStr = I18nMessageUtility.getI18NValue(masterRecipePlannedQty);
            String ERPBOMBaseQtyStr = I18nMessageUtility.getI18NValue(ERPBOMBaseQty);
            String errorMsg = getLocalizedMessage(ERROR_MSG_QUANTITIES_DIFFER, masterRecipePlannedQtyStr, ERPBOMBaseQtyStr);
            getCheckMessagesModel().addElementRelatedMessage(errorMsg, "0057RS", CheckMessageLevel.ERROR, masterRecipeModel.getRootElement(),
                    "plannedQuantity", this);
        }
    }

    private static class ERPBomQuantityCheckQuickFix extends AbstractCheckMessageQuickFix
    {
        @Override
        public boolean fix(ICheckMessage issue)
        {
            IMasterRecipeStructureModel masterRecipeModel = (IMasterRecipeStructureModel) issue.getRecipeStructureModel();
            // Copies the header's base quantity as it is, null included. getERPBom is dereferenced
            // without a null check.
            masterRecipeModel.setPlannedQuantity(masterRecipeModel.getERPBom().getHeader().getBaseQty());
            return true;
        }
    }
}
