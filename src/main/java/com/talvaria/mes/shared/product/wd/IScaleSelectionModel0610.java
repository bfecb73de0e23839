/*
 * A model for the selected scale that connects to it, returns its equipment and records whether it
 * is usable, selectable, loaded or manual.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.scales.Scales;

public interface IScaleSelectionModel0610
{
    /**
     * Each state has a positive and a negative property name, for example scalesIsUsable and
     * scalesIsNotUsable.
     */
    String PROPERTY_SCALES_IS_USEABLE = "scalesIsUsable";
    String PROPERTY_SCALES_IS_NOT_USEABLE = "scalesIsNotUsable";
    String PROPERTY_SCALES_IS_SELECTABLE = "scalesIsSelectable";
    String PROPERTY_SCALES_IS_NOT_SELECTABLE = "scalesIsNotSelectable";
    String PROPERTY_SCALES_IS_LOADED = "scalesIsLoaded";
    String PROPERTY_SCALES_IS_NOT_LOADED = "scalesIsNotLoaded";
    String PROPERTY_SCALES_IS_MANUAL = "scalesIsManual";
    String PROPERTY_SCALES_IS_NOT_MANUAL = "scalesIsNotManual";

    Scales getAndConnectToSelectedScales();

    IMESScaleEquipment getSelectedScalesEquipment();

    void setIsScalesUsable(IMESScaleEquipment selectedScalesEquipment, boolean valid);

    void setIsScalesSelectable(IMESScaleEquipment selectedScalesEquipment, boolean equipmentPermission);

    /**
     * Unlike the usable and selectable setters, the loaded and manual setters take only the
     * equipment and no flag.
     */
    void setIsScalesLoaded(IMESScaleEquipment selectedScalesEquipment);

    void setIsScalesManual(IMESScaleEquipment selectedScalesEquipment);
}
