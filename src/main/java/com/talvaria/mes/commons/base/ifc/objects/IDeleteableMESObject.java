package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;

/**
 * The two three-argument forms share one parameter list and differ only in the case of the name
 * and in their result. Delete returns void and throws DatasweepException, while delete returns a
 * Response. Renaming either changes which one a name-based reflective lookup finds.
 */
public interface IDeleteableMESObject
{

   /**
    * Delete delegates without any parameter,
    * it has to be delegated to
    * delete(com.datasweep.compatibility.ui.Time, String, AccessPrivilege)
    * by the IMplementation
    * 
    * @see IDeleteableMESObject#delete(Time, String,
    *      AccessPrivilege)
    */
   void delete() throws DatasweepException;

   /**
    * Non conform notation of a method should be FirstUpperCase.
    * Actually this method is needed to comply with the requirements to model actionHandling by reflection via MethodExecutors
    * starting from activity.
    * <p>TODO force removal, when method is removed from interface
    * 
    * @see delete(Time, String, AccessPrivilege)
    * @param time
    * @param comment
    * @param accessLevel
    * @throws DatasweepException
    */
   void Delete(Time time, String comment, AccessPrivilege accessLevel) throws DatasweepException;

   /**
    * needed to comply with the requirements to model actionHandling by reflection via MethodExecutors starting from activity
    * if additional Parameters are needed, use this method for the call, this signature needs to be the last one for the method excecutor
    * 
    * @see delete(Time, String, AccessPrivilege)
    * @param time
    * @param comment
    * @param accessLevel
    * @return
    */
   @Deprecated
   Response delete(Time time, String comment, AccessPrivilege accessLevel);

}
