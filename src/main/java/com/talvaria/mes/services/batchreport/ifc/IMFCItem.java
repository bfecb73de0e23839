package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.Part;

import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialType;

/**
 * Represents side-effect-free access to an item (item group) of a MFC (material flow chart).
 */
public interface IMFCItem {

    /**
     * return the name of the mfc item.
     */
    String getName();

    /**
     * return formatted name of the mfc item.
     */
    String getShortName();

    /**
     * return materialIn.
     */
    BatchParameterType getMaterialIn();

    /**
     * return materialOut.
     */
    BatchParameterType getMaterialOut();

    /**
     * return mfcPosition.
     */
    String getMFCPosition();

    /**
     * Returns the part of the material of this item.
     */
    @Deprecated
    Part getPart();

    /**
     * Returns the authority id for the material, which is stored in PA_MaterialIn or PA_MaterialOut. Returns the one
     * which was filled in the dialog.
     */
    String getMaterialIdentifier();

    /**
     * Returns the material for the current material item. The material is based in the id provided in
     * {@link #getMaterialIdentifier()}
     */
    MaterialType getMaterial();

    /**
     * Returns the material description for the current material item. The materilal is based in the id provided in
     * {@link #getMaterialIdentifier()}
     */
    String getMaterialShortDescription();

    /**
     * Returns the material type for the current material item. The materilal is based in the id provided in
     * {@link #getMaterialIdentifier()}
     */
    String getMaterialType();

    /**
     * return the unit proecdure in the recipe having materialIn.
     */
    String getInputUnitProcedureName();

    /**
     * return the unit proecdure in the recipe having materialOut.
     */
    String getOutputUnitProcedureName();

    /**
     * return right-neighbor items (successors) in MFC (with certain conditions)
     */
    List<IMFCItem> getSuccessors();

    /**
     * return formatted successors' names.
     */
    String getSuccessorsNamesAsString();

    /**
     * return the next unit procedure (successor) in MFC.
     */
    @Deprecated
    IMFCItem getSuccessor();

    /**
     * return the parameter if the item is a material item. Otherwise returns null.
     */
    BatchParameterType getMaterialParameter();

    /**
     * @return the type of mfc item. The types can be ITEM, ITEM_GROUP, ACTUAL_MATERIAL_ITEM, MATERIAL_ITEM,
     *         OPERATION_ITEM.
     */
    short getType();

    /**
     * Uses the get prefix on a boolean, so under JavaBeans naming the property reads as
     * isMergedWithProductOutput. Renaming the method changes the property name seen by
     * reflection-based callers.
     */
    boolean getIsMergedWithProductOutput();

}
