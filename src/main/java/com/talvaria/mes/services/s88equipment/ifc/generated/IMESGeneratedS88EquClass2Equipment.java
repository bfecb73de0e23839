/*
 * Describes the stored link between an equipment and an equipment class, with a Boolean
 * isStyleClassOfEntity flag. The constants tie the definition to its table and each property name
 * to its column, so queries can refer to stored columns. The typed getters and setters read and
 * write the three fields.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

public interface IMESGeneratedS88EquClass2Equipment extends IMESATObject
{
   /**
    * Each PROP_NAME constant below is followed by the SQL_COL_NAME constant for the same field;
    * keep each pair in step when changing either.
    */
   public static final String ATDEFINITION_NAME = "X_S88EquClass2Equipment";
   public static final String SQL_TABLE_NAME = "AT_X_S88EquClass2Equipment";
   public static final String PROP_NAME_EQUIPMENT = "equipment";
   public static final String SQL_COL_NAME_EQUIPMENT = "X_equipment_64";
   public static final String PROP_NAME_EQUIPMENTCLASS = "equipmentClass";
   public static final String SQL_COL_NAME_EQUIPMENTCLASS = "X_equipmentClass_64";
   public static final String PROP_NAME_ISSTYLECLASSOFENTITY = "isStyleClassOfEntity";
   public static final String SQL_COL_NAME_ISSTYLECLASSOFENTITY = "X_isStyleClassOfEntity_Y";
   public IMESS88Equipment getEquipment();

   public void setEquipment(IMESS88Equipment o);
   public IMESS88EquipmentClass getEquipmentClass();

   public void setEquipmentClass(IMESS88EquipmentClass o);
   /**
    * Boxed Boolean, so the flag can be null as well as true or false.
    */
   public Boolean getIsStyleClassOfEntity();

   public void setIsStyleClassOfEntity(Boolean o);

}
