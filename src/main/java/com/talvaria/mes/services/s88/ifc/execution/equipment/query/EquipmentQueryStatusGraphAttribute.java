/*
 * Names the two status graph attributes a query column may request, each mapped to the exact
 * string compared against the column attribute.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.query;

public enum EquipmentQueryStatusGraphAttribute {
   STATUS_GRAPH_ATTRIBUTE_STATUS("status"),
   STATUS_GRAPH_ATTRIBUTE_EXPIRY_DATE("expiryDate");

   private String attribute;

   
   private EquipmentQueryStatusGraphAttribute(String attributeName) {
      this.attribute = attributeName;
   }

   public String getAttribute() {
      return this.attribute;
   }
}
