package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

import java.util.List;

/**
 * History of one base object as a list of revision infos. Revisions can be filtered by a time
 * range, or looked up for a single time, which gives null when there is no match. The overload
 * taking a Boolean array reads each flag by its documented index, so callers must keep that
 * six-entry order.
 */
public interface IAuditTrail extends IMESObject {
   /**
    * Returns the revisions related to the base object this audit trail is linked to.
    * 
    * @return list of the revisions.
    */
   List<IObjectRevisionInfo> getRevisions();

   /**
    * Returns the revisions related to the base object this audit trail is linked to.
    * 
    * @param fromTime
    * @param toTime
    * @return list of the revisions filtered on the from time and to time.
    */
   List<IObjectRevisionInfo> getRevisions(final Time fromTime, final Time toTime);
   
   /**
    * return the revision for the base object for the given time.
    * @param time
    * @return one revision for the given time. if no corresponding revision for the given time is found, null is returned.
    */
   IObjectRevisionInfo getRevision(final Time time);
   
   /**
    * creates and returns the model to represent the revision.
    * @param modelFor
    */
   ObjectRevisionInfoModel createModel(final IObjectRevisionInfo modelFor);
   
   /**
    * returns the model's implementation class name to used for querying - with a fully qualified package name.
    */
   String getModelClassName();
   
   /**
    * returns the model's interface class name to used for creating list of the model in a fully qualified package name.
    */
   String getModelInterfaceName();
   
   /**
    * returns the revision info implementation class name to used for returning a list of <code>IRevisionInfo</code> in a fully qualified package name.
    */
   String getRevisionInfoInterfaceName();

   /**
    * Returns the revisions based on start time, end time, as of time and user and also based on whether audit records should be considered.
    * @param fromTime
    * @param toTime
    * @param atTime
    * @param user
    * @param booleanAndOrFilters in the form of array of booleans at indices: 0:greaterthan, 1:equal, 2:lessthan, 3:and, 4:or, 5:=Audit
    * @return list of revisions filtered based on the parameters.
    */
   List<IObjectRevisionInfo> getRevisions(final Time fromTime, final Time toTime, final Time atTime, final User user, final Boolean[] booleanAndOrFilters);
}
