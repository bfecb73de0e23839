/*
 * Asks the packaging level service to validate a material parameter's own packaging levels and
 * reports one error for each level the service returns as invalid. No part is involved; only the
 * parameter's list is validated. Invalid zero levels get a separate message that omits the level
 * label and content. Checks rerun only on a "packagingLevel" property change whose old and new
 * beans differ in level or content, and that static filter is also used by
 * MaterialParameterPackagingLevelsCheck. All errors share one error code, and no quick fix is
 * registered here.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;

public class MaterialParameterPackagingLevelsConsistencyCheck extends AbstractRecipeStructureSingleParameterCheck
{
    // Error Messages
    static final String ERROR_MSG_PACKAGING_LEVEL_INCONSISTENT = "matParamPkgLevelInconsistent_ErrorMsg";
    static final String ERROR_MSG_PACKAGING_LEVEL_ZERO_NOT_SET = "matParamPkgLevelZeroNotSet_ErrorMsg";

    // Error Codes
    private static final String ERROR_CODE_PACKAGING_LEVELS_INCONSISTENT = "0108RS";

    public MaterialParameterPackagingLevelsConsistencyCheck()
    {
    }

    /**
     * This check method checks the {@code packagingLevel} and {@code packagingLevelContent} properties in order to prevent saving inconsistent packaging levels.
     * <br>
     * Each packaging level reported as invalid by the packaging level service gets an error message.
     */
    protected void checkMaterialParameter(IMaterialParameter materialParameter)
    {
        // Runs only through checkParameter, which the base class calls for parameters passing the
        // type filter.
        checkPackagingLevels(materialParameter);
    }

    private void checkPackagingLevels(IMaterialParameter materialParameter)
    {
        IPackagingLevelService packagingLevelService = getPackagingLevelService();

        List<IPackagingLevelBean> packagingLevels = materialParameter.getPackingLevels();
        // Only the levels judged invalid come back; an empty result produces no messages.
        List<IPackagingLevelBean> invalidPackagingLevels = packagingLevelService.validatePackagingLevels(packagingLevels);
        for (IPackagingLevelBean invalidPackagingLevel : invalidPackagingLevels)
        {
            // A missing level choice is shown with the choice list's none label instead of null.
            String packagingLevelString = invalidPackagingLevel.getPackagingLevel() != null ? invalidPackagingLevel.getPackagingLevel()
                    .getLocalizedMessage() : I18nMessageUtility.getChoiceListNoneEntryLabel();
            // Kept as text, for example 3 becomes "3", and reused for the property name
            // "packagingLevel_3", the same name the part comparison check uses for that level.
            String levelNumber = String.valueOf(invalidPackagingLevel.getPackagingLevelNumber());
            Long packagingLevelContent = invalidPackagingLevel.getPackagingLevelContent();
            String materialExternalId = materialParameter.getParent().getName();

            String propertyName = "packagingLevel_" + levelNumber;

            String message;
            // The zero level's message takes only the number and the parameter parent's name,
            // while other levels also show the level label and content value.
            if (invalidPackagingLevel.isZeroLevel())
            {
                message = getLocalizedMessage(ERROR_MSG_PACKAGING_LEVEL_ZERO_NOT_SET, new Object[]
                { levelNumber, materialExternalId });
            }
            else
            {
                message = getLocalizedMessage(ERROR_MSG_PACKAGING_LEVEL_INCONSISTENT, new Object[]
                { levelNumber, packagingLevelString, packagingLevelContent, materialExternalId });
            }
            addParameterRelatedErrorMessage(materialParameter, message, propertyName);
        }
    }

    private void addParameterRelatedErrorMessage(final IMaterialParameter materialParameter, final String localizedMessage,
            final String propertyName)
    {
        // Every invalid level is reported under the same error code, each on its own per-level
        // property.
        addParameterRelatedError(localizedMessage, ERROR_CODE_PACKAGING_LEVELS_INCONSISTENT, materialParameter, propertyName);
    }

    @Override
    protected final void checkParameter(IParameter parameter)
    {
        // Relies on isRelevantParameterType to only let material parameters reach this cast.
        checkMaterialParameter((IMaterialParameter) parameter);
    }

    @Override
    protected boolean isRelevantParameterType(ParameterType type)
    {
        return type == ParameterType.MATERIAL;
    }

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
    {
        return isPackagingLevelOrPackingContentRelatedChange(event);
    }

    public static boolean isPackagingLevelOrPackingContentRelatedChange(PropertyChangeEvent event)
    {
        // Only the exact property name "packagingLevel" counts; the old and new values are cast to
        // packaging level beans, and the old value is dereferenced, so it must not be null.
        if (event.getPropertyName().equals("packagingLevel"))
        {
            IPackagingLevelBean oldPackagingLevel = (IPackagingLevelBean) event.getOldValue();
            IPackagingLevelBean newPackagingLevel = (IPackagingLevelBean) event.getNewValue();
            Collection<String> diffProperties = oldPackagingLevel.determineNamesOfDifferingProperties(newPackagingLevel);
            // Edits to other properties of the bean are ignored, so they neither retrigger this
            // check nor the part comparison check that shares this filter.
            return diffProperties.contains("packagingLevel") || diffProperties.contains("packagingLevelContent");
        }
        return false;
    }

    private static IPackagingLevelService getPackagingLevelService()
    {
        // Looked up on each call rather than cached.
        return ServiceFactory.getService(IPackagingLevelService.class);
    }
}
