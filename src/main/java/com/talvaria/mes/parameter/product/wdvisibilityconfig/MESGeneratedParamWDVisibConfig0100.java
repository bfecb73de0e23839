/*
 * Wraps one row of the AT definition RS_ParamWDVisibConfig0100 as an object with two Boolean
 * columns, RS_Visible and RS_Mandatory, held in the inherited dgtATRow. Each setter reads the old
 * value, writes the column and then fires a change event through the inherited pcs. The static
 * factory methods build filters, and getFilteredObjects turns their matches into objects. Refresh,
 * save preparation and Save pass straight through to the base class.
 */
package com.talvaria.mes.parameter.product.wdvisibilityconfig;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

@SuppressWarnings("serial")
public class MESGeneratedParamWDVisibConfig0100 extends BulkSaveableMESATObject {

    /**
     * Row type name returned by getATDefinitionName; the Rt subclass overrides that method to
     * point at its own definition.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamWDVisibConfig0100";

    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamWDVisibConfig0100(long key) {
        super(key);
    }

    public MESGeneratedParamWDVisibConfig0100(MESGeneratedParamWDVisibConfig0100 source) {
        super(source);
    }

    public MESGeneratedParamWDVisibConfig0100(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedParamWDVisibConfig0100() {
    }

    /**
     * Creates a filter.
     *
     * @param server the server connection for which a new mesParamWDVisibConfig0100
     *               filter will be created
     * @return newly created MESParamWDVisibConfig0100Filter
     */
    public static MESParamWDVisibConfig0100Filter createFilter(Server server) {
        return new MESParamWDVisibConfig0100Filter(server);
    }

    /**
     * Creates a filter.
     *
     * @return newly created MESParamWDVisibConfig0100Filter
     */
    public static MESParamWDVisibConfig0100Filter createFilter() {
        return new MESParamWDVisibConfig0100Filter();
    }

    /**
     * Returns a list of objects that match the query criteria of the given filter.
     *
     * @param filter Filter with query criteria
     * @return List of objects matching the query
     */
    public static List<MESParamWDVisibConfig0100> getFilteredObjects(MESParamWDVisibConfig0100Filter filter) {
        // Each match is built as MESParamWDVisibConfig0100, so its constructors' defaults and
        // null-to-false getters apply to the results.
        return MESATObject.getFilteredMESATObjectList(filter, MESParamWDVisibConfig0100.class);
    }

    @Override
    public boolean refresh() {
        // The class adds no state of its own to reload, so the result is the base class's result.
        if (!super.refresh()) {
            return false;
        }
        return true;
    }

    public Boolean getVisible() {
        // Returns the stored value as is, so an unset column gives null here.
        return (Boolean) dgtATRow.getValue("RS_Visible");
    }

    public void setVisible(Boolean value) {
        // The old value must be read before the write so the event can carry it. In a subclass
        // this call reaches the overriding getter, so a null column is reported as false.
        Boolean oldValue = getVisible();
        dgtATRow.setValue("RS_Visible", value);
        // By java.beans rules, no event is sent when the old and new values are equal and
        // non-null.
        pcs.firePropertyChange("visible", oldValue, value);
    }

    public Boolean getMandatory() {
        return (Boolean) dgtATRow.getValue("RS_Mandatory");
    }

    public void setMandatory(Boolean value) {
        Boolean oldValue = getMandatory();
        dgtATRow.setValue("RS_Mandatory", value);
        pcs.firePropertyChange("mandatory", oldValue, value);
    }

    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
        Response res = super.prepareATRowForSave(isBulkSave);

        return res;
    }

    @Override
    public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        super.Save(time, comment, accessPrivilege);
    }

}
