/*
 * Maps dotted paths to getters on a PersonnelIdentificationManifestType for the person's full
 * name, time stamp, reason and comment. Reason and comment are optional and are read only when
 * isSetReason or isSetComment reports them present, otherwise the getter returns null.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.Date;

import org.mesa.xml.b2MMLV0600.NameType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;

enum EnumPersonnelIdentificationType
   implements IFastBeanPropertyAccessor<PersonnelIdentificationManifestType>
{
   /**
    * The full name is the second name entry: names [a, b] give b's string value, while zero names
    * or one name give null.
    */
   PERSON_FULL_NAME_STRING_VALUE("personFullName.stringValue")
   {
      @Override
      public String getPropertyValue(PersonnelIdentificationManifestType currentBean)
      {
         if (currentBean.getNameList().isEmpty() || currentBean.getNameList().size() < 2)
         {
            return null;
         }
         else
         {
            return currentBean.getNameList().get(1).getStringValue();
         }
      }
   },
   /**
    * The time stamp is dereferenced without a check, so it must be present.
    */
   TIME_STAMP_DATE_VALUE("timeStamp.dateValue")
   {
      @Override
      public Date getPropertyValue(PersonnelIdentificationManifestType currentBean)
      {
         return currentBean.getTimeStamp().getDateValue();
      }
   },
   REASON_STRING_VALUE("reason.stringValue")
   {
      @Override
      public String getPropertyValue(PersonnelIdentificationManifestType currentBean)
      {
         return currentBean.isSetReason() ? currentBean.getReason().getStringValue() : null;
      }
   },
   COMMENT_STRING_VALUE("comment.stringValue")
   {
      @Override
      public String getPropertyValue(PersonnelIdentificationManifestType currentBean)
      {
         return currentBean.isSetComment() ? currentBean.getComment().getStringValue() : null;
      }
   };

   /**
    * Dotted path this constant stands for, returned by getAccessPath.
    */
   private final String accessPath;

   private EnumPersonnelIdentificationType(String bmlAccessPath)
   {
      accessPath = bmlAccessPath;
   }

   @Override
   public String getAccessPath()
   {
      return accessPath;
   }
}
