package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

/**
 * Identity of an audited object: key, name, time and class. It is Comparable, so lists of infos
 * can be sorted.
 */
public interface IObjectInfo extends IMESObject, Comparable<IObjectInfo> {

   long getKey();
   
   Time getTime();
   
   String getName();
   
   /**
    * returns the object type: Application.class
    * @return Class
    */
   Class getType();
   
   /**
    * returns the object type String: "Application" - fails if base type is null. Use getType to protect against null.
    * @return String
    */
   String getTypeString();

   String getRevision();
   
   /**
    * All four identifying fields are set in one call.
    */
   void setObjectInfo(final long key, final String name, final Time time, final Class type);
   
   void setObjectInfo(final Keyed obj);
   
   void setObjectInfo(final IObjectInfo objInfo);
}
