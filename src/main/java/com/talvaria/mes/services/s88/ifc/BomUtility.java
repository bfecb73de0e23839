/*
 * Builds and recognises placeholder process bills of materials for S88 master recipes, and clears
 * a master recipe's MFCs and BOM items. createDummyBOM creates a BOM for a material and fills it
 * through setDummyBOMAttributes. That method adds a single item named S88_BI_1 for the shared
 * dummy material, and isDummyBOM tests for exactly that shape. Checked exceptions from the BOM
 * setters are rethrown as MESRuntimeException naming the call that failed.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessBom;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessBomItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("PMD.CommentRequired")
public class BomUtility {
    /**
     * setBOMItemAttributes writes this name and isDummyBOM compares item names against it, so this
     * one constant keeps both sides in step.
     */
    private static final String DUMMY_BOM_ITEM_NAME = "S88_BI_1";

    public static ProcessBillOfMaterials createDummyBOM(final String bomName, final Part material) {
        // Uses revision "1" when no revision is given.
        return createDummyBOM(bomName, "1", material);
    }

    public static ProcessBillOfMaterials createDummyBOM(final String bomName, final String revision,
                                                        final Part material) {
        ProcessBillOfMaterials bom = PCContext.getFunctions().createProcessBillOfMaterials(material);
        bom.setBomName(bomName);
        bom.setBomRevision(revision);
        setDummyBOMAttributes(bom);
        return bom;
    }

    public static void setDummyBOMAttributes(final ProcessBillOfMaterials bom) {
        bom.setDescription("Auto generated BOM for S88 master recipe");
        MESNamedUDAProcessBom.setMethod(bom, "s8");
        MESNamedUDAProcessBom.setMethodDescription(bom, "Method for auto generated BOM for S88 master recipe");
        // The target quantity is one, in the unit of measure of the part the BOM produces.
        MeasuredValue targetQty = MeasuredValueUtilities.createOne(MESNamedUDAPart.getUnitOfMeasure(bom.getPartProduced()));

        try {
            bom.setTargetQuantity(targetQty);
        } catch (Exception e) {
            throw new MESRuntimeException("Bom.setTargetQuantity(qty) failed", e);
        }

        // The item is appended, so the BOM satisfies isDummyBOM only when it held no items before
        // this call.
        Part material = MESMaterialUtility.getOrCreateMaterialForDummyBOMItem();
        ProcessBomItem bomItem = bom.addBomItem(material);
        setBOMItemAttributes(bomItem, DUMMY_BOM_ITEM_NAME, material);
    }

    /**
     * Check if the given bom contains only one bom-item, the dummy bom-item.
     *
     * @param bom the bom
     *
     * @return if the BOM is a dummy bom
     */
    public static boolean isDummyBOM(final ProcessBillOfMaterials bom) {
        List<?> bomItems = bom.getBomItems();

        // A BOM with zero items or with several items is never a dummy, whatever those items are.
        if (bomItems.size() != 1) {
            return false;
        }
        ProcessBomItem bomItem = (ProcessBomItem) bomItems.get(0);

        // Both the name and the part must match; an item under another name that holds the dummy
        // material does not count.
        if (!bomItem.getName().equals(DUMMY_BOM_ITEM_NAME)) {
            return false;
        }
        if (!MESMaterialUtility.isDummyMaterial(bomItem.getPart())) {
            return false;
        }
        return true;
    }

    /*
     * Delegates to MESMaterialUtility.isDummyMaterial, which should be used instead.
     */
    @Deprecated
    public static boolean isDummyMaterial(final Part material) {
        return MESMaterialUtility.isDummyMaterial(material);
    }

    private static void setBOMItemAttributes(final ProcessBomItem pBomItem, final String bomItemName,
                                             final Part material) {
        String bomItemDesc = null;
        // The permitted methods are given as the sum of the four method values, and net weighing
        // is then also set as the default.
        long allowedWeighingMethods = EnumWeighingMethods.GROSS_WEIGHING.getValue().longValue()
                + EnumWeighingMethods.NET_WEIGHING.getValue().longValue()
                + EnumWeighingMethods.IDENTIFICATION_ONLY.getValue().longValue()
                + EnumWeighingMethods.REMOVAL_WEIGHING.getValue().longValue(); // Operator Choice

        pBomItem.setBomItemName(bomItemName);

        MeasuredValue qty = MeasuredValueUtilities.createOne(MESNamedUDAPart.getUnitOfMeasure(material), 1);

        try {
            pBomItem.setQuantity(qty);
        } catch (Exception exc) {
            throw new MESRuntimeException("pBomItem.setQuantity(qty) failed for " + bomItemName, exc);
        }

        // The lower and upper boundaries are each set to 10 percent, from separate MeasuredValue
        // instances.
        qty = MeasuredValueUtilities.createMV("10.0 %");
        try {
            pBomItem.setLowerBoundaryQuantity(qty);
        } catch (Exception exc) {
            throw new MESRuntimeException("pBomItem.setLowerBoundaryQuantity(qty) failed for " + bomItemName, exc);
        }

        qty = MeasuredValueUtilities.createMV("10.0 %");

        try {
            pBomItem.setUpperBoundaryQuantity(qty);
        } catch (Exception exc) {
            throw new MESRuntimeException("pBomItem.setUpperBoundaryQuantity(qty) failed for " + bomItemName, exc);
        }

        // descriptive values
        MESNamedUDAProcessBomItem.setAllowedWeighingMethods(pBomItem, allowedWeighingMethods);
        MESNamedUDAProcessBomItem.setDefaultWeighingMethod(pBomItem, EnumWeighingMethods.NET_WEIGHING);
        MESNamedUDAProcessBomItem.setPlannedPotency(pBomItem, MeasuredValueUtilities.createMV("100.00 %"));
        // Position "010" and a planned potency of 100 percent are the same for every placeholder
        // item.
        MESNamedUDAProcessBomItem.setPosition(pBomItem, "010");
        MESNamedUDAProcessBomItem.setWeighingType(pBomItem, EnumWeighingTypes.ACTIVE);
    }

    /**
     * Passes each item returned by getBomItems to removeBomItem; the BOM object itself is kept.
     */
    public static void removeAllBomItems(ProcessBillOfMaterials pBom) {
        Iterator<?> it = pBom.getBomItems().iterator();
        while (it.hasNext()) {
            pBom.removeBomItem((ProcessBomItem) it.next());
        }
    }

    /**
     * Looks up the IMESRecipeService from ServiceFactory on each call and delegates to it.
     */
    public static void removeAllMFCs(MasterRecipe masterRecipe) {
        IMESRecipeService theService = ServiceFactory.getService(IMESRecipeService.class);
        theService.removeAllMFCs(masterRecipe);
    }
 

    /**
     * MFCs are removed through the recipe service before the items of the recipe's process BOM,
     * and only the items are removed, so the BOM stays attached to the recipe.
     */
    public static void clearMFCAndBom(MasterRecipe masterRecipe) {
        removeAllMFCs(masterRecipe);
       
        ProcessBillOfMaterials pBom = masterRecipe.getProcessBOM();
        removeAllBomItems(pBom);
    }

}
