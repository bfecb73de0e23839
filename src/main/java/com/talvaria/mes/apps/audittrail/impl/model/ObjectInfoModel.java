package com.talvaria.mes.apps.audittrail.impl.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;

/**
 * Forwards every read to the wrapped IObjectInfo and keeps no copy of its data, so the results
 * always follow the wrapped instance.
 */
public class ObjectInfoModel implements INamedMESObject
{
   protected IObjectInfo objectInfo = null;

   /**
    * Create an "adaptor" to enhanced data model when an IObjectInfo instance is provided
    * @param objInfo Instance of a IObjectInfo - mandatory parameter
    */
   public ObjectInfoModel(IObjectInfo objInfo)
   {
      // The argument is not checked here. Every getter dereferences it, so a null argument
      // surfaces as a NullPointerException on the first access.
      objectInfo = objInfo;
   }

   public long getKey()
   {
      return objectInfo.getKey();
   }

   /**
    * Get name of the object
    * @see com.talvaria.mes.commons.audittrail.ifc.IObjectInfo#getName()
    */
   public String getName()
   {
      return objectInfo.getName();
   }

   /**
    * the object referenced by this objectinfo might not exist anymore
    * then use this time
    * @see com.talvaria.mes.commons.audittrail.ifc.IObjectInfo#getTime()
    */
   public Time getTime()
   {
      return objectInfo.getTime();
   }

   /**
    * The type of the object as Java class
    * @see com.talvaria.mes.commons.audittrail.ifc.IObjectInfo#getType()
    */
   public Class getType()
   {
      return objectInfo.getType();
   }

   /**
    * The type as categorical type string
    * @see com.talvaria.mes.commons.audittrail.ifc.IObjectInfo#getTypeString()
    * @return Type of object
    */
   public String getTypeString()
   {
      return objectInfo.getTypeString();
   }

   /**
    * Creates the text that shall be used as tree item label or list box content
    * @return name of the object
    */
   @Override
   public String getUniqueDisplayName()
   {
      // The label is only the object name, so two objects with the same name show identical
      // labels.
      return getName();
   }

   /**
    * Creates human readable text for an object info
    * @return Returns text information about the object store for this info
    */
   @Override
   public String toString()
   {
      return getTypeString() + " " + getName();
   }
}
