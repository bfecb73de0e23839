/*
 * Compares the packaging levels of a material parameter with those the packaging level service
 * returns for the parameter's material (part). It reports a mismatch for each level whose choice
 * differs and, except for the zero level, for each level whose content value differs. Checking
 * runs only for material parameters, and only when a property whose name ends in "material"
 * changes or when the consistency check's static filter sees a packaging level or content edit.
 * Every reported error carries one error code. A static initializer registers a quick fix for that
 * code, which copies the part's packaging level settings onto the parameter through the same
 * service.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractCheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageQuickFixRegistry;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * All packaging levels of the material parameter must also be defined in the material <br>
 * - Packaging levels need to match. <br>
 * - Packaging level content values need to match.
 * 
 * @see MaterialParameterPackagingLevelsConsistencyCheck
 */
public class MaterialParameterPackagingLevelsCheck extends AbstractRecipeStructureSingleParameterCheck
{
    // Error Messages
    static final String ERROR_MSG_PACKAGING_LEVEL_DIFFER = "matParamPkgLevelDiffersFromPart_ErrorMsg";
    static final String ERROR_MSG_PACKAGING_LEVEL_CONTENT_DIFFER = "matParamPkgLvlContentDiffersFromPart_ErrorMsg";
    
    // Error Codes
    private static final String ERROR_CODE_PACKAGING_LEVELS_DIFFER = "0109RS";

    /**
     * Runs once when the class is initialized, so the quick fix is registered for this error code
     * before any message of this check can be produced by an instance.
     */
    static
    {
        CheckMessageQuickFixRegistry.register(ERROR_CODE_PACKAGING_LEVELS_DIFFER, new MaterialParameterPackagingLevelsCheckQuickFix());
    }

    public MaterialParameterPackagingLevelsCheck()
    {
        super();
    }

    @Override
    protected boolean isRelevantParameterType(ParameterType type)
    {
        // checkParameter casts to IMaterialParameter and relies on this filter to only receive
        // material parameters.
        return type == ParameterType.MATERIAL;
    }

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
    {
        // Any property name ending in "material" qualifies, including "material" itself; a changed
        // part changes the reference levels, so the whole comparison reruns.
        if (event.getPropertyName().endsWith("material"))
        {
            return true;
        }

        // Delegates to the consistency check's static filter, so both checks react to the same
        // packaging level and content edits.
        return MaterialParameterPackagingLevelsConsistencyCheck.isPackagingLevelOrPackingContentRelatedChange(event);
    }

    @Override
    protected final void checkParameter(IParameter parameter)
    {
        // A parameter that is not an IMaterialParameter would fail here with a ClassCastException.
        checkMaterialParameter((IMaterialParameter) parameter);
    }

    protected void checkMaterialParameter(IMaterialParameter materialParameter)
    {
        // check packaging levels
        checkPackagingLevels(materialParameter);
    }

    private void checkPackagingLevels(IMaterialParameter materialParameter)
    {
        Part materialParameterMaterial = materialParameter.getMaterial();
        IPackagingLevelService packagingLevelService = ServiceFactory.getService(IPackagingLevelService.class);
        // The part's levels drive the loop: only level numbers defined on the part are compared,
        // and levels the parameter holds beyond those are not examined by this check.
        List<IPackagingLevelBean> packagingLevelsPart = packagingLevelService.retrievePackagingLevelsOfPart(materialParameterMaterial);

        for (IPackagingLevelBean packagingLevelPart : packagingLevelsPart)
        {
            // compare the packaging level of the material parameter with the one of the part
            int levelNumber = packagingLevelPart.getPackagingLevelNumber();
            // The result is dereferenced without a null test, so the parameter must return a bean
            // for every level number the part defines.
            IPackagingLevelBean packagingLevel = materialParameter.getPackagingLevel(levelNumber);
            // Ties the error to a per-level property, for example level 2 gives
            // "packagingLevel_2"; the consistency check builds the same name.
            String propertyName = "packagingLevel_" + levelNumber;
            checkPackagingLevel(materialParameter, packagingLevel.getPackagingLevel(), packagingLevelPart.getPackagingLevel(), propertyName,
                    levelNumber);

            // check packaging level content unless it is the zero level
            if (!packagingLevel.isZeroLevel())
            {
                // Whether content is compared depends on the parameter's bean being non-zero, not
                // on the part's bean.
                checkPackagingLevelContent(materialParameter, packagingLevel.getPackagingLevelContent(), packagingLevelPart
                        .getPackagingLevelContent(), propertyName, levelNumber);
            }
        }
    }

    private void checkPackagingLevel(final IMaterialParameter materialParameter, final IMESChoiceElement packagingLevel,
            final IMESChoiceElement packagingLevelPart, final String propertyName, final int levelNumber)
    {
        // Errors are raised only on a difference; the message texts below are built only in that
        // case.
        if (!ObjectUtilsEx.areEqual(packagingLevel, packagingLevelPart))
        {
            // set message
            String materialExternalId = materialParameter.getParent().getName();
            // A missing choice on either side is shown with the choice list's none label, so the
            // message never prints null for a level.
            String packagingLevelString = packagingLevel != null ? packagingLevel.getLocalizedMessage() : I18nMessageUtility
                    .getChoiceListNoneEntryLabel();
            String requiredPackagingLevel = packagingLevelPart != null ? packagingLevelPart.getLocalizedMessage() : I18nMessageUtility
                    .getChoiceListNoneEntryLabel();

            // Argument order is actual level, required level, the parameter parent's name and the
            // level number, and must match the placeholders of the message key.
            String message = getLocalizedMessage(ERROR_MSG_PACKAGING_LEVEL_DIFFER, new Object[]
            { packagingLevelString, requiredPackagingLevel, materialExternalId, levelNumber });
            addParameterRelatedErrorMessage(materialParameter, message, propertyName);
        }
    }

    private void checkPackagingLevelContent(final IMaterialParameter materialParameter, final Long packagingLevelContent,
            final Long packagingLevelContentPart, final String propertyName, int levelNumber)
    {
        // The raw Long values, which may be null, go straight into the message without a none
        // label.
        if (!ObjectUtilsEx.areEqual(packagingLevelContent, packagingLevelContentPart))
        {
            // set message
            String materialExternalId = materialParameter.getParent().getName();
            String message = getLocalizedMessage(ERROR_MSG_PACKAGING_LEVEL_CONTENT_DIFFER, new Object[]
            { packagingLevelContent, packagingLevelContentPart, materialExternalId, levelNumber });
            addParameterRelatedErrorMessage(materialParameter, message, propertyName);
        }
    }

    private void addParameterRelatedErrorMessage(final IMaterialParameter materialParameter, final String localizedMessage,
            final String propertyName)
    {
        // Level and content mismatches share one error code, so the registered quick fix applies
        // to both.
        addParameterRelatedError(localizedMessage, ERROR_CODE_PACKAGING_LEVELS_DIFFER, materialParameter, propertyName);
    }

    /**
     * Corrects the packaging levels of the given material parameter according to the part
     */
    public static void copyPackagingLevelRelatedParametersFromMaterial(final IMaterialParameter materialParameter, final Part part)
    {
        // Static so the quick fix can use it without a check instance; the service does the actual
        // copying from the part.
        IPackagingLevelService packagingLevelService = ServiceFactory.getService(IPackagingLevelService.class);
        packagingLevelService.copyPackagingLevelRelatedParametersFromMaterial(materialParameter, part);
    }

    /**
     * Corrects the packaging levels of the given material parameter according to the part
     */
    private static class MaterialParameterPackagingLevelsCheckQuickFix extends AbstractCheckMessageQuickFix
    {
        @Override
        public boolean fix(ICheckMessage issue)
        {
            // Takes the single referenced parameter of the message, so the message reference must
            // hold exactly one parameter, which is the material parameter the error was added for.
            IMaterialParameter materialParameter = (IMaterialParameter) CollectionUtility.getSingletonElement(issue.getReference()
                    .getReferencedParameters());
            // The material is read again at fix time, so the copy uses the part the parameter
            // refers to now.
            Part part = materialParameter.getMaterial();
            copyPackagingLevelRelatedParametersFromMaterial(materialParameter, part);

            // Reports success unconditionally, whatever the service did.
            return true;
        }
    }
}
