/*
 * Declares the base holder for equipment objects that carry assigned objects, with settings for
 * showing them in a tileable view.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;

/**
 * T is bounded to objects that can be assigned to equipment.
 */
public interface IEquipmentWithAssignedObjectsDataHolder <T extends IAssignableEquipmentObject> extends IMasterDataHolder{

    /**
     * Tells whether the show-in-tileable setting may be edited on this holder.
     */
    boolean isEditingOfShowInTileableAllowed();

    /**
     * Returns a count, as an int, of the properties shown in the tileable view.
     */
    int getNumberOfPropertiesShownInTileable();

}
