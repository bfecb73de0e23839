/*
 * Runs the audit trail search behind a user filter. setUpActivityControl binds the activity and
 * its result grid to IObjectInfo and picks the grid columns, defaulting to key, name and
 * typeString. handleSearchButton turns the user filter into a query filter, asks the audit trail
 * service for the matching objects and their count, and shows them with all columns auto-sized. A
 * DatasweepException goes to the exception handler.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Filter activity to select the relevant audit trail objects.
 */
public class AuditTrailDataFilterActivity extends UserFilterActivity {
    /**
     * Queries the audit trail objects matching the current user filter and shows them in the result grid.
     */
    @Override
    public void handleSearchButton() {

        try {
            // apply filter...
            Filter aFilter = this.getFilterService().createPCFilter(this.getUserFilterObject());

            // do the query
            final IAuditTrailService auditTrailService = ServiceFactory.getService(IAuditTrailService.class);
            // The class to query comes from the named filter's object type, so one filter both
            // picks the class and restricts its objects.
            final Class objectClass = ClassUtility.toClass(this.getUserFilterObject().getNamedFilter().getFilter().getObjectType());

            this.showResult(auditTrailService.getObjects(objectClass, aFilter, true), auditTrailService.getObjectCount(objectClass, aFilter));
            this.autoSizeAllColumns();
        } catch (final DatasweepException dse) {
            this.getExceptionHandler().handleUnexpectedProblem(dse);
        }

    }

    @Override
    public void setUpActivityControl(boolean boolSelectable, final String[] colNames) {

        final String classname = IObjectInfo.class.getName();
        this.setBoundClassName(classname);
        String[] col = null;
        if (colNames == null) {

            // Used only when the caller passes null; an empty array is passed on unchanged.
            col = new String[] { "key", "name", "typeString" };
        } else {

            col = colNames;
        }

        super.setUpActivityControl(boolSelectable, col);

        // Set on the result grid after the superclass setup has run with the chosen columns.
        this.resultGrid.setBoundClassName(classname);
        this.resultGrid.setUseShortLabels(true);
    }

}
