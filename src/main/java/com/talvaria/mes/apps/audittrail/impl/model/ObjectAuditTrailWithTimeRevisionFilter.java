package com.talvaria.mes.apps.audittrail.impl.model;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrail;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.ObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectAuditTrail;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;

import java.util.List;

/**
 * Object for holding Audit Trail filtering criteria. Additionally the AuditTrail can be cached.
 *
 */
public class ObjectAuditTrailWithTimeRevisionFilter extends ObjectInfo
{

   /**
    * Use this for customData for undefined state
    */
   public static final int CUSTOMDATA_UNDEFINED = 0;

   /**
    * Use this for customData for data from internal AuditTrail access
    */
   public static final int CUSTOMDATA_FROMAUDITTRAIL = 1;

   /**
    * Use this for customData if the data is already from an active object just like an AuditTrail access.
    */
   public static final int CUSTOMDATA_FROMACTIVEOBJECT = 2;

   /**
    * Use this for customData if the object information shall be updated.
    */
   public static final int CUSTOMDATA_DOUPDATE = 0x10;

   private Time pointOfTime;
   private Time startTime;
   private Time endTime;

   private User user;

   /**
    * The array size follows the number of SystemAccessEntryType constants. Each constant's
    * getArrayIndex() selects its slot.
    */
   private static final int NR_SYSTEM_ACCESS_ENTRIES = IObjectAuditTrail.SystemAccessEntryType.values().length;
   private Boolean[] typeOfEntry = new Boolean[NR_SYSTEM_ACCESS_ENTRIES];

   /**
    * holds the audit trail information for the related object
    */
   private IAuditTrail cachedAuditTrail = null;
   /**
    * holds the information about the revisions of the related object
    */
   private List<ObjectRevisionInfoModel> cachedAuditTrailRevisions = null;

   /**
    * used to transport information about data source
    */
   private long customData = 0;

   /**
    * Create instance of Object Audit Trail Filter providing ObjectInfo instance
    * @param objInfo Instance of ObjectInfo
    */
   public ObjectAuditTrailWithTimeRevisionFilter(IObjectInfo objInfo)
   {
      // Clears the entry-type flags before the object info is set, so every new filter starts with
      // no entry type selected.
      initTypeOfEntry();
      setObjectInfo(objInfo);
   }

   /**
    * Create instance of Object Audit Trail Filter providing Categorical object instance
    * @param obj Instance of Categorical
    */
   public ObjectAuditTrailWithTimeRevisionFilter(Categorical obj)
   {
      initTypeOfEntry();
      setObjectInfo(obj);
   }

   /**
    * Sets the flag for every system access entry type to false. This relies on each
    * getArrayIndex() lying between 0 and NR_SYSTEM_ACCESS_ENTRIES - 1; any other index throws
    * ArrayIndexOutOfBoundsException.
    */
   private void initTypeOfEntry()
   {
      for (IObjectAuditTrail.SystemAccessEntryType sysEventType : IObjectAuditTrail.SystemAccessEntryType.values())
      {
         int index = sysEventType.getArrayIndex();
         typeOfEntry[index] = false;
      }
   }

   /**
    * Set point of time
    * @param inTime A time object for point in time.
    */
   public void setPointOfTime(final Time inTime)
   {
      pointOfTime = inTime;
   }

   /**
    * Get point of time
    * @return Time object
    */
   public Time getPointOfTime()
   {
      return pointOfTime;
   }

   /**
    * Set start time
    * @param inTime Time
    */
   public void setStartTime(final Time inTime)
   {
      startTime = inTime;
   }

   /**
    * Get start time
    * @return Time
    */
   public Time getStartTime()
   {
      return startTime;
   }

   /**
    * Set end time
    * @param inTime Time
    */
   public void setEndTime(final Time inTime)
   {
      endTime = inTime;
   }

   /**
    * Get end time
    * @return Time
    */
   public Time getEndTime()
   {
      return endTime;
   }

   public User getUser()
   {
      return user;
   }

   public void setUser(User user)
   {
      this.user = user;
   }

   /**
    * Get boolean array with one entry per system access entry type
    *
    * @return boolean array
    */
   public Boolean[] getTypeOfEntry()
   {
      // Returns the array itself, not a copy, so writes through the returned array change this
      // filter.
      return typeOfEntry;
   }

   /**
    * Set boolean array with one entry per system access entry type
    *
    * @param typeOfEntry Boolean array
    */
   public void setTypeOfEntry(Boolean[] typeOfEntry)
   {
      this.typeOfEntry = typeOfEntry;
   }

   /**
    * Get cached audit trail
    * @return AuditTrail object
    */
   public IAuditTrail getCachedAuditTrail()
   {
      return cachedAuditTrail;
   }

   /**
    *  set cached audit trail
    *  
    * @param auditTrail Audit trail object
    */
   public void setCachedAuditTrail(IAuditTrail auditTrail)
   {
      cachedAuditTrail = auditTrail;
   }

   public List<ObjectRevisionInfoModel> getCachedAuditTrailRevisions()
   {
      return cachedAuditTrailRevisions;
   }

   public void setCachedAuditTrailRevisions(List<ObjectRevisionInfoModel> auditTrailRevisions)
   {
      this.cachedAuditTrailRevisions = auditTrailRevisions;
   }

   /**
    * Set flag values to identify the source for the current filter.
    * 
    * @param value Custom data as a long value
    */
   public void setCustomData(long value)
   {
      this.customData = value;
   }

   /**
    * The value defaults to 0, which is CUSTOMDATA_UNDEFINED. CUSTOMDATA_DOUPDATE (0x10) is a bit
    * apart from the source values 1 and 2, so the two can be combined. For example, 0x11 means the
    * data came from the audit trail and also needs an update.
    */
   public long getCustomData()
   {
      return customData;
   }

   /**
    * Creates human readable text for an object info but taking revisions into an account.
    * @return Returns text information about the object store for this info
    */
   @Override
   public String toString()
   {
      StringBuilder value = new StringBuilder(super.toString());
      String typeString = getTypeString();
      // Only ProcessBillOfMaterials and Route objects get their revision appended in square
      // brackets. All other types keep the plain ObjectInfo text. A null type string throws a
      // NullPointerException here.
      if (typeString.equals("ProcessBillOfMaterials") || typeString.equals("Route"))
      {
         value.append(" [");
         value.append(getRevision());
         value.append("]");
      }
      return value.toString();
   }
}
