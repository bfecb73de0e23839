package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;

/**
 * The two three-argument forms share one parameter list and differ only in the case of the name
 * and in their result. Save returns void and throws DatasweepException, while save returns a
 * Response. Renaming either changes which one a name-based reflective lookup finds.
 */
public interface ISaveableMESObject
{

   /**
    * save delegates without any parameter,
    * it has to be delegated to
    * save(com.datasweep.compatibility.ui.Time, String, AccessPrivilege)
    * by the IMPlementation
    * 
    * @see ISaveableMESObject#save(Time, String,
    *      AccessPrivilege)
    */
   void save() throws DatasweepException;

   /**
    * Non conform notation of a method should be FirstUpperCase.
    * Actually this method is needed to comply with the requirements to model actionHandling by reflection via MethodExecutors
    * starting from activity.
    * <p>TODO force removal, when method is removed from interface
    * 
    * @see save(Time, String, AccessPrivilege)
    * @param time
    * @param comment
    * @param accessLevel
    * @throws DatasweepException
    */
   void Save(Time time, String comment, AccessPrivilege accessLevel) throws DatasweepException;

   /**
    * needed to comply with the requirements to model actionHandling by reflection via MethodExecutors starting from activity
    * if additional Parameters are needed, use this method for the call, this signature needs to be the last one for the method excecutor
    * 
    * @see save(Time, String, AccessPrivilege)
    * @param time
    * @param comment
    * @param accessLevel
    * @return
    */
   @Deprecated
   Response save(Time time, String comment, AccessPrivilege accessLevel);

}
