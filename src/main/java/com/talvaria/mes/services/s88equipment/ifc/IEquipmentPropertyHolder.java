/*
 * Declares the contract for an object that owns a set of equipment properties. Properties are
 * created from a property type, removed, and looked up by name, type, purpose, UI category or
 * technical type. The owner is then persisted through Save with a change time, comment and access
 * privilege.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;

import java.util.List;

public interface IEquipmentPropertyHolder {

   <T> IMESEquipmentProperty<T> addProperty(IMESEquipmentPropertyType<T> propertyType);

   void removeProperty(IMESEquipmentProperty property);

   List<IMESEquipmentProperty<?>> getProperties();

   List<IMESEquipmentProperty<?>> getPropertiesForCategory(final MESS88EquipmentPropertyUiCategories category);
   
   int getNumberOfPropertiesForCategory(final MESS88EquipmentPropertyUiCategories category);

   IMESEquipmentProperty<?> getProperty(String name);

   <T> IMESEquipmentProperty<T> getPropertyOfType(IMESEquipmentPropertyType<T> propertyType);

   IMESEquipmentProperty<?> getPropertyWithPurpose(final IMESChoiceElement purpose);

   List<IMESEquipmentProperty<?>> getPropertiesOfTechnicalPropertyType(final Class type);
   
   List<IMESEquipmentProperty<?>> getPropertiesOfTechnicalPropertyTypeByPurpose(final IMESChoiceElement purpose);

   boolean hasPropertyOfType(IMESEquipmentPropertyType<?> propertyType);

   /**
    * Two overloads test the same kind of capability validation, one taking the enum value and one
    * a choice element.
    */
   boolean hasCapabilityValidation(final CapabilityValidationEnum validation);

   boolean hasCapabilityValidation(final IMESChoiceElement validation);

   IMESATObject getPropertyOwner();

   String getIdentifier();

   /**
    * Save declares DatasweepException, so any caller persisting the holder must handle a failed
    * save.
    */
   void Save(Time changeTime, String comment, AccessPrivilege privilege) throws DatasweepException;
   
   void refreshAssignments();
}
