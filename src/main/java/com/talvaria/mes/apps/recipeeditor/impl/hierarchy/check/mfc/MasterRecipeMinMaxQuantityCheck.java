/*
 * Validates the minimum and maximum quantities of a master recipe: each one that is set must carry
 * a UoM, and that UoM must be convertible for the produced part. A complete check, or a change to
 * the produced material or to either quantity, first clears every message of this check and then
 * re-evaluates both quantities. Failures are reported as errors on the model's root element,
 * tagged with the name of the offending property.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * For a MasterRecipeStructureModel the minimum quantity and the maximum quantity must have a UoM and the UoM must be convertible to the UoM of the
 * produced part
 *
 * Error code: 0111RS
 */
public class MasterRecipeMinMaxQuantityCheck extends AbstractRecipeStructureCheck {

    static final String ERROR_MSG_MIN_QUANTITY_NO_UOM = "masterRecipeMinimumQuantityNoUom_ErrorMsg";
    static final String ERROR_MSG_MAX_QUANTITY_NO_UOM = "masterRecipeMaximumQuantityNoUom_ErrorMsg";

    static final String ERROR_MSG_MIN_QUANTITY_UOM_NOT_CONVERTIBLE = "masterRecipeMinimumQuantityUomNotConvertible_ErrorMsg";
    static final String ERROR_MSG_MAX_QUANTITY_UOM_NOT_CONVERTIBLE = "masterRecipeMaximumQuantityUomNotConvertible_ErrorMsg";

    /**
     * The produced material is observed as well, because changing it changes the part that both
     * quantities must convert to.
     */
    private static final List<String> PROPERTIES_TO_OBSERVE = Arrays.asList("producedMaterial",
            "minimumQuantity", "maximumQuantity");


    @Override
    public boolean isApplicableForRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
        // Because the check applies only to master recipes, the cast in getRecipeStructureModel
        // holds.
        return recipeStructureModel.isMasterRecipe();
    }

    @Override
    public final IMasterRecipeStructureModel getRecipeStructureModel() {
        // The method is final, so subclasses keep the master-recipe typed model that the rest of
        // the class relies on.
        return (IMasterRecipeStructureModel) super.getRecipeStructureModel();
    }

    @Override
    public void checkRecipeStructureModelCompletely() {
        checkMasterRecipeModelAgain();
    }

    @Override
    public void structurePropertyChanged(final IRecipeStructureModel recipeStructureModel, final PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();
        if (PROPERTIES_TO_OBSERVE.contains(propertyName)) {
            checkMasterRecipeModelAgain();
        }
    }

    private void checkMasterRecipeModelAgain() {
        // All earlier messages of this check are removed first, so a corrected quantity leaves no
        // stale error and rechecking does not duplicate messages.
        getCheckMessagesModel().removeAll(this);
        IMasterRecipeStructureModel masterRecipeStructureModel = getRecipeStructureModel();
        // The minimum and the maximum are checked independently, so both can report errors in the
        // same pass.
        checkQuantity(masterRecipeStructureModel.getMinimumQuantity(), ERROR_MSG_MIN_QUANTITY_NO_UOM, ERROR_MSG_MIN_QUANTITY_UOM_NOT_CONVERTIBLE, "minimumQuantity");
        checkQuantity(masterRecipeStructureModel.getMaximumQuantity(), ERROR_MSG_MAX_QUANTITY_NO_UOM, ERROR_MSG_MAX_QUANTITY_UOM_NOT_CONVERTIBLE, "maximumQuantity");
    }

    private void checkQuantity(final MeasuredValue quantityToCheck, final String missingUomMsgID, final String uomIncompatibleID, final String propertyName) {
        if (quantityToCheck == null) {
            // either minimum or maximum not set - nothing to check
            return;
        }
        // Validate that a quantity has a UoM and that any conversion from that UoM for
        // the produced part is possible
        IUnitOfMeasure uomOfQuantity = quantityToCheck.getUnitOfMeasure();
        // The conversion is tested only when a UoM exists, so each quantity produces at most one
        // error.
        if (uomOfQuantity == null) {
            addRootElementRelatedErrorLocalizedMessage(missingUomMsgID, propertyName);
        }
        else if (!PartRelatedMeasuredValueUtilities.canConvertToPartUoM(uomOfQuantity, getRecipeStructureModel().getProducedMaterial())) {
            // For example, a quantity in litres for a part whose UoM has no litre conversion is
            // reported here with the part number and both unit symbols.
            reportUoMOfQuantityIncompatibleToProducedPart(uomOfQuantity, uomIncompatibleID, propertyName);
        }
    }

    private void reportUoMOfQuantityIncompatibleToProducedPart(final IUnitOfMeasure uomQuantityToCheck, final String errorMsgID, final String propertyName) {
        Part producedPart = getRecipeStructureModel().getProducedMaterial();
        String producedPartNumber = producedPart.getPartNumber();
        // Missing units render as empty symbols rather than failing message formatting.
        String partDefaultUoMLabel = getUomSymbol(MESNamedUDAPart.getUnitOfMeasure(producedPart));
        String quantityUomLabel = getUomSymbol(uomQuantityToCheck);
        String errorMessageText = getLocalizedMessage(errorMsgID, new Object[] { producedPartNumber, partDefaultUoMLabel, quantityUomLabel });
        addRootElementRelatedErrorMessage(errorMessageText, propertyName);
    }

    private String getUomSymbol(final IUnitOfMeasure uom) {
        return (uom == null) ? "" : uom.getSymbol();
    }

    private void addRootElementRelatedErrorLocalizedMessage(final String errMsgID, final String propertyName) {
        // Messages about a missing UoM take no arguments, so an empty array is passed.
        addRootElementRelatedErrorMessage(getLocalizedMessage(errMsgID, new Object[0]), propertyName);
    }

    private void addRootElementRelatedErrorMessage(final String localizedText, final String propertyName) {
        // The property name links the error to the minimum or maximum field of the root element,
        // with error code 0111RS at ERROR level.
        getCheckMessagesModel().addElementRelatedMessage(localizedText, "0111RS", CheckMessageLevel.ERROR, getRecipeStructureModel().getRootElement(),
                propertyName, this);
    }
}
