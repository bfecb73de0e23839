package com.talvaria.mes.parameter.product.consumpttype;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * GENERATED CODE <br> <br>
 *
 */
public class MESGeneratedParamConsumptType0200 extends BulkSaveableMESATObject {
    /**
     * Static constants are not looked up polymorphically, so code must call getATDefinitionName.
     * The runtime subclass overrides that method with its own table name.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamConsumptType0200";

    public String getATDefinitionName() {
        return MESGeneratedParamConsumptType0200.ATDEFINITION_NAME;
    }

    /**
     * Initialize a new object.
     * @param anATRowId ATRowId of the underlying ATRow
     */
    public MESGeneratedParamConsumptType0200(long anATRowId) {
        super(anATRowId);
    }

    /**
     * Initialize a new object.
     * @param aConsumptType consumptType object exists
     */
    public MESGeneratedParamConsumptType0200(MESGeneratedParamConsumptType0200 aConsumptType) {
        super(aConsumptType);
    }

    /**
     * Initialize a new object.
     * @param aRow ATRow of the underlying ATRow
     */
    public MESGeneratedParamConsumptType0200(ATRow aRow) {
        super(aRow);
    }

    /**
     * Initialize a new object.
     */
    public MESGeneratedParamConsumptType0200() {
        super();
    }

    /**
     * Creates a filter object for MESParamConsumptType0200.
     * @param server server
     * @return The filter object
     */
    public static MESParamConsumptType0200Filter createFilter(Server server) {
        return new MESParamConsumptType0200Filter(server);
    }

    /**
     * Creates an empty filter object for MESParamConsumptType0200.
     * @return The filter object
     */
    public static MESParamConsumptType0200Filter createFilter() {
        return new MESParamConsumptType0200Filter();
    }

    /**
     * Gets a List of MESParamConsumptType0200 objects, each containing the data from the ATRows that are filter by aFilter.
     * @param aFilter The filter
     * @return A List of MESParamConsumptType0200 objects
     */
    public static List<MESParamConsumptType0200> getFilteredObjects(MESParamConsumptType0200Filter aFilter) {
        // Rows are always wrapped as MESParamConsumptType0200, never as this generated base class.
        return MESATObject.getFilteredMESATObjectList(aFilter, MESParamConsumptType0200.class);
    }

    /**
     * Getter (generated) <br> <br>
     * Values are: checked = yes, unchecked = no
     * @return autoConsume
     */
    public Boolean getAutoConsume() {
        // Null when the row holds no value; MESParamConsumptType0200 replaces that with FALSE on
        // construction.
        return (Boolean)dgtATRow.getValue("RS_AutoConsume");
    }

    /**
     * Setter (generated) <br> <br>
     * Values are: checked = yes, unchecked = no
     * @param anAutoConsume
     */
    public void setAutoConsume(Boolean anAutoConsume) {
        // Read before the write so listeners receive both the old and the new value.
        Boolean vOldAutoConsume = getAutoConsume();
        dgtATRow.setValue("RS_AutoConsume", anAutoConsume);
        // Listeners register on the bean name autoConsume, not on the column name RS_AutoConsume.
        pcs.firePropertyChange("autoConsume", vOldAutoConsume, anAutoConsume);
    }
}
