/*
 * Validates the packaging levels defined on the master recipe root and reports each level the
 * service returns from validatePackagingLevels as an error on the root element with code "0107RS".
 * Each message carries an attribute id "packagingLevel_" plus the level number, so it points at
 * that level. A recheck is triggered by property changes that the material parameter consistency
 * check classifies as packaging level or packing content changes.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;

import java.beans.PropertyChangeEvent;
import java.util.List;

public class MasterRecipePackagingLevelsConsistencyCheck extends AbstractMasterRecipeStructureAttributesCheck {

    /**
     * Package-private key; its text is formatted with four arguments: level number, level label,
     * number of units and contained level.
     */
    static final String ERROR_MSG_MASTER_RECIPE_PACKAGING_LEVEL_INCONSISTENT = "masterRecipePkgLevelInconsistent_ErrorMsg";

    @Override
    protected boolean isRelevantStructurePropertyChange(PropertyChangeEvent propertyChangeEvent) {
        return MaterialParameterPackagingLevelsConsistencyCheck.isPackagingLevelOrPackingContentRelatedChange(propertyChangeEvent);
    }

    @Override
    protected void checkMasterRecipeAttributes() {
        checkPackagingLevels();
    }

    private void checkPackagingLevels() {
        IMasterRecipeStructureModel recipeStructureModel = getRecipeStructureModel();
        // The service's result is taken as the list of invalid levels; the raw cast performs no
        // element check, and an empty result adds no messages.
        List<IPackagingLevelBean> invalidPackagingLevels = (List<IPackagingLevelBean>) (List) getPackagingLevelService().validatePackagingLevels(recipeStructureModel.getPackingLevels());

        for (IPackagingLevelBean packagingLevel : invalidPackagingLevels) {
            // A level with no packaging level value is labelled with the choice list's none entry.
            String packagingLevelLabel = packagingLevel.getPackagingLevel() != null ? packagingLevel.getPackagingLevel().getLocalizedMessage() : I18nMessageUtility.getChoiceListNoneEntryLabel();
            int packagingLevelNumber = packagingLevel.getPackagingLevelNumber();
            String messageParamLevelNumber = String.valueOf(packagingLevelNumber);
            Long messageParamNumberOfUnits = packagingLevel.getPackagingLevelContent();
            // The contained-level argument is always null here, so the fourth placeholder receives
            // null.
            String messageParamContainedLevel = null;
            String message = getLocalizedMessage(
                    ERROR_MSG_MASTER_RECIPE_PACKAGING_LEVEL_INCONSISTENT,
                    new Object[] { messageParamLevelNumber, packagingLevelLabel, messageParamNumberOfUnits, messageParamContainedLevel } );
            // Example: level number 2 gives attribute id "packagingLevel_2".
            String attributeID = "packagingLevel_" + packagingLevelNumber;
            addRootElementRelatedErrorMessage(message, attributeID);
        }
    }

    private void addRootElementRelatedErrorMessage(String localizedText, String attributeID) {
        getCheckMessagesModel().addElementRelatedMessage(
                localizedText, "0107RS", CheckMessageLevel.ERROR,
                getRecipeStructureModel().getRootElement(), attributeID, this);
    }

    private static IPackagingLevelService getPackagingLevelService() {
        return ServiceFactory.getService(IPackagingLevelService.class);
    }


}
