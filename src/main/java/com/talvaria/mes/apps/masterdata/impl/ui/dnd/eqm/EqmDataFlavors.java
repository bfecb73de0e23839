package com.talvaria.mes.apps.masterdata.impl.ui.dnd.eqm;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentStatusGraphProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentTemplateEntityProxy;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.DataFlavors;

import java.awt.datatransfer.DataFlavor;

/**
 * This class provides the additional DataFlavors for the classes and entities for Drag And Drop.
 * 
 *
 */
public class EqmDataFlavors extends DataFlavors {

    /**
     * Data flavor for the {@link EquipmentPropertyTypeProxy}.
     */
    public static final DataFlavor PROPERTY_TYPE_PROXY_DATA_FLAVOR =
        EqmDataFlavors.addDataFlavor(EquipmentPropertyTypeProxy.class, "Tileable-EquipmentPropertyTypeProxy");

    /**
     * Data flavor for the {@link EquipmentClassProxy}.
     */
    public static final DataFlavor EQUIPMENT_CLASS_PROXY_DATA_FLAVOR =
        EqmDataFlavors.addDataFlavor(EquipmentClassProxy.class, "Tileable-EquipmentClassProxy");

    /**
     * Data flavor for the {@link EquipmentEntityProxy}.
     */
    public static final DataFlavor EQUIPMENT_ENTITY_PROXY_DATA_FLAVOR =
        EqmDataFlavors.addDataFlavor(EquipmentEntityProxy.class, "Tileable-EquipmentProxy");
    
    /**
     * Data flavor for the {@link EquipmentTemplateEntityProxy}.
     */
    public static final DataFlavor EQUIPMENT_TEMPLATE_ENTITY_PROXY_DATA_FLAVOR =
        EqmDataFlavors.addDataFlavor(EquipmentTemplateEntityProxy.class, "Tileable-EquipmentTemplateProxy");  
    
    /**
     * Data flavor for the {@link EquipmentStatusGraphProxy}.
     */
    public static final DataFlavor EQUIPMENT_STATUS_GRAPH_PROXY_DATA_FLAVOR =
        EqmDataFlavors.addDataFlavor(EquipmentStatusGraphProxy.class, "Tileable-EquipmentStatusGraphProxy");
    
    /**
     * Dummy methods to ensure the usage/usability of the class and force the
     * initialization of the DataFlavors.
     */
    public static void register() {
    }

}
