/*
 * Concrete runtime data of the identify-container phase: it adds Base64 string views of the two
 * byte-array columns and serves the equipment property list blob from the contPropertyList column.
 */
package com.talvaria.mes.phase.product.owidentifycontainer;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.IEquipmentPropertyListRtPhaseData;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSOData;

public class MESRtPhaseDataOWIdentCont0610 extends MESGeneratedRtPhaseDataOWIdentCont0610 implements IMESRtPhaseOSIData, IMESRtPhaseOSOData, IEquipmentPropertyListRtPhaseData {
   public MESRtPhaseDataOWIdentCont0610(long key) {
      super(key);
   }

   public MESRtPhaseDataOWIdentCont0610(MESRtPhaseDataOWIdentCont0610 source) {
      super(source);
   }

   public MESRtPhaseDataOWIdentCont0610(ATRow baseATRow) {
      super(baseATRow);
   }

   public MESRtPhaseDataOWIdentCont0610() {
   }

   /**
    * Encodes the property values and states array through MesXMLConstants; getEqPropertyListBase64
    * does the same for the property list.
    */
   public String getContPropValsAndStatesBase64() {
      return this.byteArrayToBase64EncodedString(this.getContPropValsAndStates());
   }

   public String getEqPropertyListBase64() {
      return this.byteArrayToBase64EncodedString(this.getEquipmentPropertyListBlob());
   }

   private String byteArrayToBase64EncodedString(byte[] byteArray) {
      return MesXMLConstants.byteArrayToBase64EncodedString(byteArray);
   }

   /**
    * The blob getter and setter read and write RS_contPropertyList, so each setter call also fires
    * a contPropertyList change event.
    */
   public byte[] getEquipmentPropertyListBlob() {
      return this.getContPropertyList();
   }

   public void setEquipmentPropertyListBlob(byte[] blob) {
      this.setContPropertyList(blob);
   }
}
