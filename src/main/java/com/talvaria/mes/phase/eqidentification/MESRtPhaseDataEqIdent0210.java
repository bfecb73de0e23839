/*
 * Runtime phase-data record for the equipment identification phase, built on the generated base
 * class to which all four constructors forward (by key, by copy, from an ATRow or empty). It adds
 * Base64 string forms of six binary attributes and maps the IEquipmentPropertyListRtPhaseData blob
 * accessors onto the EqPropertyList attribute.
 */
package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IEquipmentPropertyListRtPhaseData;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public class MESRtPhaseDataEqIdent0210 extends MESGeneratedRtPhaseDataEqIdent0210 implements IEquipmentPropertyListRtPhaseData,
      IMESRtPhaseData
{
   public MESRtPhaseDataEqIdent0210(long key)
   {
      super(key);
   }

   public MESRtPhaseDataEqIdent0210(MESRtPhaseDataEqIdent0210 source)
   {
      super(source);
   }

   public MESRtPhaseDataEqIdent0210(ATRow baseATRow)
   {
      super(baseATRow);
   }

   public MESRtPhaseDataEqIdent0210()
   {
      super();
   }
   
   // Base64 representations of the binary attributes
   public String getEqIdentPropValsBase64()
   {
      // Each getter encodes the attribute's current bytes on every call; nothing is cached between
      // calls.
      return byteArrayToBase64EncodedString(getEqIdentPropVals());
   }
   
   public String getEqIdentPropValsStatesBase64()
   {
      return byteArrayToBase64EncodedString(getEqIdentPropValsStates());
   }
   
   public String getEqReqPropValsBase64()
   {
      return byteArrayToBase64EncodedString(getEqReqPropVals());
   }
   
   public String getEqReqPropValsStatesBase64()
   {
      return byteArrayToBase64EncodedString(getEqReqPropValsStates());
   }
   
   public String getChildGridDataBase64()
   {
     return byteArrayToBase64EncodedString(getChildGridData());
   }
   
   public String getEqPropertyListBase64()
   {
      return byteArrayToBase64EncodedString(getEqPropertyList());
   }
   
   /**
    * All six Base64 getters pass through this helper, so the encoding, including what a null array
    * yields, is decided by MesXMLConstants alone.
    */
   private String byteArrayToBase64EncodedString(byte[] byteArray)
   {
      return MesXMLConstants.byteArrayToBase64EncodedString(byteArray);
   }

   // the equipment property list blob is stored in the EqPropertyList attribute
   public byte[] getEquipmentPropertyListBlob()
   {
      return getEqPropertyList();
   }

   /**
    * Writes the same attribute that getEquipmentPropertyListBlob and getEqPropertyListBase64 read.
    */
   public void setEquipmentPropertyListBlob(byte[] propertyListSerialized)
   {
      setEqPropertyList(propertyListSerialized);
   }

   
   
}
