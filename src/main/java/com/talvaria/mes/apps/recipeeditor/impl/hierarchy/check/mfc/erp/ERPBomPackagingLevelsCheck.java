package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractCheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageQuickFixRegistry;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterPackagingLevelsConsistencyCheck;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * Check of ERP-BOM header data consistency against the packaging levels and packaging level contents of the associated master recipe.
 */
public class ERPBomPackagingLevelsCheck extends AbstractMasterRecipeWithERPBomHeaderAttributesConsistencyCheck
{
    /**
     * Static registration block pushing the corresponding quick fix.
     */
    static
    {
        // The quick fix is registered under "0058RS", the same code
        // addRootElementRelatedErrorMessage uses for every message of this check.
        CheckMessageQuickFixRegistry.register("0058RS", new ERPBomPackagingLevelsCheckQuickFix());
    }

    /** For message details see {@link #checkPackagingLevel(IMESChoiceElement, IMESChoiceElement, String, int) checkPackagingLevel}. */
    static final String ERROR_MSG_PACKAGING_LEVEL_DIFFER = "ERPBOMHeader_PkgLevelDiffersFromMRPkgLevel_ErrorMsg"; //$NON-NLS-1$

    /** For message details see {@link #checkPackagingLevelContent(Long, Long, String, int) checkPackagingLevelContent}. */
    static final String ERROR_MSG_PACKAGING_LEVEL_CONTENT_DIFFER = "ERPBOMHeader_PkgLvlContentDiffersFromMRPkgLvlContent_ErrorMsg";

    @Override
    protected boolean isRelevantStructurePropertyChange(PropertyChangeEvent e)
    {
        // Re-checks only on changes that the packaging-level consistency check classifies as
        // packaging level or content related.
        return MaterialParameterPackagingLevelsConsistencyCheck.isPackagingLevelOrPackingContentRelatedChange(e);
    }

    /**
     * Compare {@link IPackagingLevelBean MR-PackagingLevels} with the ERP-BOM header packaging levels.
     * Differences should be displayed as error messages.
     *
     * @param masterRecipeModel a non-null master recipe model
     * @param erpBomHeader a non-null ERP BOM header
     */
    @Override
    protected void checkConsistencyOfMasterRecipeAttributesWithERPBomHeader(IMasterRecipeStructureModel masterRecipeModel, IMESERPBomHeader erpBomHeader)
    {
        // The raw-list cast assumes every element is an IPackagingLevelBean; any other element
        // would fail with a ClassCastException in the loop.
        List<IPackagingLevelBean> packingLevels = (List<IPackagingLevelBean>) (List) masterRecipeModel.getPackingLevels();

        for (IPackagingLevelBean level : packingLevels)
        {
            // Each recipe level is looked up in the header by its number, and the header's entry
            // is dereferenced directly. It must therefore exist for every number the recipe uses.
            // Header levels absent from the recipe are never compared.
            int packagingLevelNumber = level.getPackagingLevelNumber();
            // For example, level number 2 gives "packagingLevel_2". Level and content errors for
            // one level share this attribute name.
            String attributeName = "packagingLevel_" + packagingLevelNumber;

            // check packaging level
            checkPackagingLevel(level.getPackagingLevel(), erpBomHeader.getPackagingLevel(packagingLevelNumber).getPackagingLevel(), attributeName, packagingLevelNumber);

            // check packaging level content
            checkPackagingLevelContent(level.getPackagingLevelContent(), erpBomHeader.getPackagingLevel(packagingLevelNumber).getPackagingLevelContent(), attributeName, packagingLevelNumber);
        }
    }

    /**
     * Check packaging levels for consistency.
     * If differ, an error message is shown.
     *
     * @param mrPackagingLevel packaging level set in the master recipe
     * @param erpBOMHeaderPackagingLevel corresponding packaging level set in the ERPBOM header
     */
    private void checkPackagingLevel(final IMESChoiceElement mrPackagingLevel, final IMESChoiceElement erpBOMHeaderPackagingLevel, final String attributeName, final int mrPackagingLevelNumber)
    {
        if (!ObjectUtilsEx.areEqual(mrPackagingLevel, erpBOMHeaderPackagingLevel))
        {
            // A null side is shown as the choice list's none label, so both message arguments are
            // always text.
            String mrPackagingLevelLocalized = (mrPackagingLevel != null) ? mrPackagingLevel.getLocalizedMessage() : I18nMessageUtility.getChoiceListNoneEntryLabel();
            String erpBOMHeaderPackagingLevelLocalized = (erpBOMHeaderPackagingLevel != null) ? erpBOMHeaderPackagingLevel.getLocalizedMessage() : I18nMessageUtility.getChoiceListNoneEntryLabel();

            addRootElementRelatedErrorMessage(getLocalizedMessage(ERROR_MSG_PACKAGING_LEVEL_DIFFER, mrPackagingLevelLocalized, erpBOMHeaderPackagingLevelLocalized, mrPackagingLevelNumber), attributeName);
        }
    }


    /**
     * Check packaging level content for consistency.
     * If differ, an error message is shown.
     * If both fields are null, the consistency assertion still holds.
     *
     * @param mrPackagingLevelContent packaging level content set in the master recipe
     * @param erpBOMHeaderPackagingLevelContent corresponding packaging level content set in the ERPBOM header
     */
    private void checkPackagingLevelContent(final Long mrPackagingLevelContent, final Long erpBOMHeaderPackagingLevelContent, final String attributeName, final int mrPackagingLevelNumber)
    {
        if (!ObjectUtilsEx.areEqual(mrPackagingLevelContent, erpBOMHeaderPackagingLevelContent))
        {
            // The raw Long values are passed to the message, including null.
            addRootElementRelatedErrorMessage(getLocalizedMessage(ERROR_MSG_PACKAGING_LEVEL_CONTENT_DIFFER, mrPackagingLevelContent, erpBOMHeaderPackagingLevelContent, mrPackagingLevelNumber), attributeName);
        }
    }


    private void addRootElementRelatedErrorMessage(final String localizedText, final String attributeName)
    {
        // Messages attach to the recipe's root element under the per-level attribute name, not to
        // a parameter.
        getCheckMessagesModel().addElementRelatedMessage(localizedText, "0058RS", CheckMessageLevel.ERROR, getRecipeStructureModel().getRootElement(), attributeName, this);
    }


    private static class ERPBomPackagingLevelsCheckQuickFix extends AbstractCheckMessageQuickFix
    {
        /**
         * Synchronize the master recipe {@link IMasterRecipeStructureModel#getPackingLevels() PackagingLevels} with the corresponding ERPBOM header.
         *
         * @param issue the ERPBOM check message
         */
        @Override
        public boolean fix(ICheckMessage issue)
        {
            IMasterRecipeStructureModel masterRecipeModel = (IMasterRecipeStructureModel) issue.getRecipeStructureModel();
            IMESERPBomHeader erpBomHeader = masterRecipeModel.getERPBom().getHeader();
            List<IPackagingLevelBean> packingLevels = (List<IPackagingLevelBean>) (List) masterRecipeModel.getPackingLevels();

            // Overwrites level and content for every recipe level, not only the differing ones.
            // updatePackagingLevel applies each changed bean to the model.
            for (IPackagingLevelBean pkgLevelBean : packingLevels)
            {
                int packagingLevelNumber = pkgLevelBean.getPackagingLevelNumber();
                pkgLevelBean.setPackagingLevel(erpBomHeader.getPackagingLevel(packagingLevelNumber).getPackagingLevel());
                pkgLevelBean.setPackagingLevelContent(erpBomHeader.getPackagingLevel(packagingLevelNumber).getPackagingLevelContent());
                masterRecipeModel.updatePackagingLevel(pkgLevelBean);
            }
            return true;
        }
    }
}
