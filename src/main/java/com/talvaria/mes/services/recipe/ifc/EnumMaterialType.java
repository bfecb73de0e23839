/*
 * Exposes the MaterialType choice list as ten constant choice elements. Each one is fetched by
 * meaning through getChoiceElement while the class initialises, in declaration order. The same
 * method also serves callers that need an element for any other meaning of that list.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumMaterialType {
    public static final String CHOICE_LIST_NAME = "MaterialType";

    /**
     * Like every constant here, this one is fixed at class initialisation, so later changes to the
     * choice list do not reach it.
     */
    public static final IMESChoiceElement RAW_MATERIAL = getChoiceElement("RawMaterial");

    public static final IMESChoiceElement AUXILIARY_SUBSTANCE = getChoiceElement("AuxiliarySubstance");

    public static final IMESChoiceElement BULK = getChoiceElement("Bulk");

    public static final IMESChoiceElement SEMI_FINISHED_GOODS = getChoiceElement("SemiFinishedGoods");

    public static final IMESChoiceElement FINISHED_GOODS = getChoiceElement("FinishedGoods");

    public static final IMESChoiceElement PACKAGING_MATERIAL = getChoiceElement("PackagingMaterial");

    public static final IMESChoiceElement SECONDARY_PACKAGING_MATERIAL = getChoiceElement("SecondaryPackagingMaterial");

    public static final IMESChoiceElement AUXILIARY_PACKAGING_MATERIAL = getChoiceElement("AuxiliaryPackagingMaterial");

    public static final IMESChoiceElement INTERMEDIATE_GOODS = getChoiceElement("IntermediateGoods");

    public static final IMESChoiceElement INTRA_MATERIAL = getChoiceElement("IntraMaterial");

    /**
     * Resolves a meaning against the MaterialType list only; what comes back for an unknown
     * meaning depends on MESChoiceListHelper.
     */
    public static IMESChoiceElement getChoiceElement(final String meaning) {
        return MESChoiceListHelper.getChoiceElement(EnumMaterialType.CHOICE_LIST_NAME, meaning);
    }
}
