package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Is an abstract base class for checks that test recipe properties regarding the UoM of material parameter and the related materials.
 * It extends the lifecycle-oriented abstract check class for concrete check of a single hierarchy level.
 */
public abstract class AbstractMaterialParameterQuantityUomCheck extends AbstractRecipeStructureSingleParameterCheck {

    private static final Log LOGGER = LogFactory.getLog(AbstractMaterialParameterQuantityUomCheck.class);

    /**
     * @return The list of the properties of material parameters that the check observes.
     */
    protected abstract List<String> getPropertyNamesToObserve();

    @Override
    protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        // Only the properties a subclass lists cause a recheck of the parameter.
        return getPropertyNamesToObserve().contains(propertyName);
    }

    @Override
    protected boolean isRelevantParameterType(ParameterType parameterType) {
        return (parameterType == ParameterType.MATERIAL);
    }

    @Override
    protected void checkParameter(IParameter parameter) {
        // Parameters that are not IMaterialParameter are skipped without a message.
        if (parameter instanceof IMaterialParameter) {
            checkMaterialParameter((IMaterialParameter)parameter);
        }
    }

    /**
     * Checks a material parameter.
     * @param materialParameter The material parameter to be checked.
     */
    protected abstract void checkMaterialParameter(IMaterialParameter materialParameter);


    /**
     * Checks the UOM for the given quantity related to the masterdata.
     * @param quantity the measured value for which the UOM should be checked
     * @param materialUoM The UoM of the material according to the masterdata, may be null.
     * @param materialParameter The material parameter that holds the measured value and the related relevant error message is assigned to.
     * @param msgIDNoUom The error message resource ID used, if there is no UoM.
     * @param msgIDUomNoConvertable The error message resource ID used, if there UoM cannot be converted with the masterdata UoM. 
     * @param propertyName Name of the material parameter property that contains the measured value.
     */
    protected void checkUom(MeasuredValue quantity, IUnitOfMeasure materialUoM, IMaterialParameter materialParameter, String msgIDNoUom, String msgIDUomNoConvertable, String propertyName) {
        /*
         * UOM checks are only relevant if a quantity is specified in the recipe.
         * A missing UOM is allowed if the quantity is also empty.
         */
        if (quantity == null) {
            return;
        }
        IUnitOfMeasure recipeUom = quantity.getUnitOfMeasure();
        // A missing recipe UoM has already been reported, and nothing can be converted without it.
        if (checkUomIsNotEmpty(recipeUom, materialParameter, propertyName, msgIDNoUom)) {
            return;
        }
        /*
         * Due to a missing UOM for the material, no conversion is possible and checks would fail.
         */
        if (materialUoM == null) {
            // No error without a material UoM; getMaterialUom only logs this case at debug level.
            return;
        }
        Part part = materialParameter.getMaterial();
        // A UoM is accepted if it can be converted to the material UoM. It does not have to be
        // identical.
        if (PartRelatedMeasuredValueUtilities.canConvertToUoM(part, recipeUom, materialUoM)) { 
            return;
        }
        
        String parentName = materialParameter.getParent().getName();
        String partName = part.getPartNumber();
        String expectedUomSymbol = materialUoM.getSymbol();
        String recipeUomSymbol = (recipeUom != null) ? recipeUom.getSymbol() : "";     
        String errMsg = getLocalizedMessage(msgIDUomNoConvertable, parentName, partName, expectedUomSymbol, recipeUomSymbol);
        // Type "0069RS" is shared by the missing-UoM, not-convertible and not-percentage errors.
        addParameterRelatedError(errMsg, "0069RS", materialParameter, propertyName);
    }

    /**
     * Reports an error if no UoM is set.
     * @param uom The UoM to be checked.
     * @param matParam The material parameter the error message is assigned to.
     * @param propertyName Name of the material parameter property that contains the UoM.
     * @param msgIDNoUom The error message resource ID used, if there is no UoM.
     * @return true if no uom is set.
     */
    protected boolean checkUomIsNotEmpty(IUnitOfMeasure uom, IMaterialParameter matParam, String propertyName,
            String msgIDNoUom) {
        // The return value is inverted from what the name suggests: true means the UoM is missing
        // and an error was added.
        if (uom != null) {
            return false;
        }
        
        String parentName = matParam.getParent().getName();
        String errMsg = getLocalizedMessage(msgIDNoUom, parentName);
        addParameterRelatedError(errMsg, "0069RS", matParam, propertyName);
        return true;
    }

    /**
     * Returns the UoM of the material assigned to this material parameter.
     * @param materialParameter The material parameter for which to get the material and then its UoM.
     * @return Returns the UoM of the material assigned to the material parameter according to the masterdata.
     *         Returns null, if no UoM has been assigned to the material in the masterdata, yet.
     */
    protected IUnitOfMeasure getMaterialUom(IMaterialParameter materialParameter) {
        Part material = materialParameter.getMaterial();
        // A null UoM is only logged. Callers must handle null, as checkUom does.
        UnitOfMeasure uom = MESNamedUDAPart.getUnitOfMeasure(material);
        if (uom == null) {
            LOGGER.debug("The material '" + material.getPartNumber() + "' has no UoM defined." + StringConstants.LINE_BREAK + "Cannot check the entered parameter quantity.");
        }
        return uom;
    }

    /**
     * No quantity means no error. A missing UoM is reported as such. Any other UoM must have
     * exactly the symbol "%".
     */
    protected void checkPercentage(final MeasuredValue quantity, final IMaterialParameter matParam, final String propertyName,
            final String msgIdNoUoM, final String msgIdNotPercentage) {
        if (quantity == null) { // no quantity exists
            return;
        }

        IUnitOfMeasure uom = quantity.getUnitOfMeasure();
        if (checkUomIsNotEmpty(uom, matParam, propertyName, msgIdNoUoM)) {
            return;
        }

        // return immediately if uom is percent
        if ("%".equals(uom.getSymbol())) {
            return;
        }

        // error: uom is not percent
        String materialNumber = matParam.getMaterial().getPartNumber();
        String parentName = matParam.getParent().getName();
        String errMsg = getLocalizedMessage(msgIdNotPercentage, parentName, materialNumber);
        addParameterRelatedError(errMsg, "0069RS", matParam, propertyName);
    }

    /**
     * The error type is "0077RS", separate from the UoM errors.
     */
    protected void checkValueNotNegative(final MeasuredValue mv, final IMaterialParameter matParam, final String propertyName,
            final String msgIdNegativeValue) {

        if (MeasuredValueUtilities.isNegative(mv)) {
            String parentName = matParam.getParent().getName();
            String errMsg = getLocalizedMessage(msgIdNegativeValue, parentName);
            addParameterRelatedError(errMsg, "0077RS", matParam, propertyName);
        }
    }

}
