/*
 * Lists the equipment property UI categories, each with a fixed tab sort index from Specification
 * at 100 up to PropertyType at 500.
 */
package com.talvaria.mes.services.s88equipment.ifc;

public enum MESS88EquipmentPropertyUiCategories {

   Specification(100),
   Process(200),
   Engineering(300),
   StatusGraph(400),
   PropertyType(500);
   
   private final int tabSortIndex;
   
   private MESS88EquipmentPropertyUiCategories(int sortIndex) {
      this.tabSortIndex = sortIndex;
   }

   /**
    * @return the tabSortIndex
    */
   public int getTabSortIndex() {
      return tabSortIndex;
   }
   
   

}
