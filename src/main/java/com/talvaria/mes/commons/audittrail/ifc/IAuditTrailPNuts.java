/*
 * Mirrors the audit-trail operations: revisions for all times, for a time range, for one time, or
 * for combined time, user and boolean filters, plus model creation and class-name queries. Each
 * method returns a Response in place of the direct result.
 */
package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

public interface IAuditTrailPNuts extends IMESObjectPNuts {

   Response getRevision(final Time time);
   Response createModel(final IObjectRevisionInfo modelFor);
   Response getModelClassName();
   Response getModelInterfaceName();
   Response getRevisionInfoInterfaceName();
   Response getRevisions();
   Response getRevisions(final Time fromTime, final Time toTime);
   /**
    * The Boolean array uses the same index layout as the matching IAuditTrail method.
    */
   Response getRevisions(final Time fromTime, final Time toTime, final Time atTime, final User user, final Boolean[] booleanAndOrFilters);
}
