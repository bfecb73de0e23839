/*
 * An equipment property whose value is a map from attribute identifier to typed value, backed by
 * child MESEquipmentPropertyAttr rows. The rows are loaded lazily from the database on first
 * access. If none are stored, unsaved rows are created from the property type's attribute
 * definitions, and every ATRow refresh reloads them. setAttributes writes map values into the
 * existing rows. Bulk save and bulk delete add those rows to the caller's dependent-object map
 * under key 0. Most public methods synchronize on the instance.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttr;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MESFlexibleAttributeEquipmentProperty extends MESEquipmentProperty<Object>
      implements IMESFlexibleAttributeEquipmentProperty {

   /**
    * Null means the rows are not loaded yet. Bulk save, requiresSave and isChanged check for null
    * and skip the rows instead of triggering a load.
    */
   private volatile FlexibleAttributesObjectList persistentAttributes;

   public MESFlexibleAttributeEquipmentProperty() {
      super();
   }

   public MESFlexibleAttributeEquipmentProperty(ATRow baseATRow) {
      super(baseATRow);
   }

   public synchronized Map<String, Object> getAttributes() {
      // The runtime property is refreshed before the lazy load. The result is a new HashMap built
      // from the rows, so changing it does not touch them, and if two rows share an identifier the
      // later one wins.
      refreshRuntimeProperty();
      initializeAttributesIfRequired();

      Map<String, Object> result = new HashMap<String, Object>();

      for (Iterator<IMESEquipmentPropertyAttr> iterator = persistentAttributes.iterator(); iterator
            .hasNext();) {
         IMESEquipmentPropertyAttr persistentAttribute = iterator.next();
         result.put(persistentAttribute.getIdentifier(), persistentAttribute.getValue());
      }

      return result;
   }

   public List<String> getAttributeIdentifiers() {
      // Read from the property type, so no rows are loaded.
      return getEquipmentPropertyType().getAttributeIdentifiers();
   }

   private void initializeAttributesIfRequired() {
      if (persistentAttributes == null) {
         initializeAttributes();
      }
   }

   public synchronized void initializeAttributes() {
      // An empty database result is treated as "nothing stored", and rows built from the
      // definitions replace it. A property with no saved rows therefore always gets fresh, unsaved
      // ones.
      persistentAttributes = loadAttributesFromDatabase();

      if (persistentAttributes.isEmpty()) {
         persistentAttributes = initializeAttributesFromDefinitions();
      }
   }

   private FlexibleAttributesObjectList initializeAttributesFromDefinitions() {
      FlexibleAttributesObjectList result = new FlexibleAttributesObjectList();

      // The cast turns the type's list into a typed list without checking it; an element of
      // another class fails inside the loop.
      for (AttributeDefinition attributeDefinition : (List<AttributeDefinition>) getEquipmentPropertyType()
            .getAttributeDefinitions()) {
         IMESEquipmentPropertyAttr attribute =
               MESATObjectManager
                     .createInstance(IMESEquipmentPropertyAttr.class);
         attribute.setIdentifier(attributeDefinition.getAttributeIdentifier());
         // The data type copied here is the code that MESEquipmentPropertyAttr's getValue and
         // setValue switch on, so a definition with an unlisted code fails on the first value
         // access.
         attribute.setDataType((long) attributeDefinition.getAttributeDataType());
         attribute.setEquipmentProperty(this);
         result.add(attribute);
      }

      return result;
   }

   private FlexibleAttributesObjectList loadAttributesFromDatabase() {
      FlexibleAttributesObjectList result = new FlexibleAttributesObjectList();
      MESEquipmentPropertyAttrFilter flexibleAttributeFilter =
            new MESEquipmentPropertyAttrFilter();
      try {
         // The checked DatasweepException is wrapped in MESRuntimeException because the callers
         // declare no checked exceptions.
         flexibleAttributeFilter.forEquipmentPropertyEqualTo(this);
      } catch (DatasweepException e) {
         throw new MESRuntimeException(e);
      }
      result.addAll(flexibleAttributeFilter.getFilteredObjects());
      return result;
   }

   public synchronized void setAttributes(Map<String, Object> attributes) {
      // checkForTemplateEntity runs only for a non-empty map. The equipment-class check rejects
      // even null or empty maps.
      if ((attributes != null) && !attributes.isEmpty()) {
         checkForTemplateEntity();
      }

      if (parentIsEquipmentClass()) {
         throw new UnsupportedOperationException("This method is not supported in context of an equipment class.");
      }

      // getAttributes also loads the rows. That load guarantees persistentAttributes is non-null
      // when the list is updated next, so this call must stay first.
      Map<String, Object> oldValue = getAttributes();
      updatePersistentAttributeList(attributes);

      // The event carries the snapshot taken before the update together with the caller's own map.
      pcs.firePropertyChange("flexibleAttributes", oldValue, attributes);
   }

   /**
    * Only existing rows are changed, and map keys without a row are ignored. For example, with
    * rows a=1 and b=2 and the map {a=1, c=3}, a is left alone, b is set to null and c is dropped.
    */
   private void updatePersistentAttributeList(Map<String, Object> attributes) {
      for (Iterator<IMESEquipmentPropertyAttr> iterator = persistentAttributes.iterator(); iterator
            .hasNext();) {
         IMESEquipmentPropertyAttr persistentAttribute = iterator.next();
         // a null map clears all attribute values
         Object updatedValue = (attributes == null) ? null : attributes.get(persistentAttribute.getIdentifier());
         // When both values are null nothing is written. A row is cleared only if it currently
         // holds a value.
         if ((updatedValue == null) && (persistentAttribute.getValue() != null)) {
            persistentAttribute.setValue(null);
         }
         if ((updatedValue != null)
             && !updatedValue.equals(persistentAttribute.getValue())) {
            persistentAttribute.setValue(updatedValue);
         }
      }
   }

   @Override
   public synchronized boolean refresh() {
      return super.refresh();
   }

   @Override
   protected synchronized void synchronizeAfterATRowRefresh() {
      super.synchronizeAfterATRowRefresh();
      // The rows are reloaded after every base refresh, which replaces the loaded list along with
      // any unsaved attribute edits.
      initializeAttributes();
   }

   @Override
   public void addDependentObjectsForBulkSave(
         SortedMultiMap<Integer, IMESATObject> dependentObjects)
         throws DatasweepException {
      super.addDependentObjectsForBulkSave(dependentObjects);
      if (persistentAttributes != null) {
         // Pending deletions of attribute rows are carried out immediately. Then only the modified
         // rows are added under key 0, and nothing is added if the rows were never loaded.
         persistentAttributes.executePendingDeletions(null, null, PCContext
               .getDefaultAccessPrivilege());
         dependentObjects.addAll(0, persistentAttributes.getModifiedElements());
      }
   }

   @Override
   public void addDependentObjectsForBulkDelete(
         SortedMultiMap<Integer, IMESATObject> dependentObjects)
         throws DatasweepException {
      super.addDependentObjectsForBulkDelete(dependentObjects);
      // Unlike save, delete loads the rows first and adds all of them, not just the modified ones,
      // so stored attributes are included even if they were never read.
      initializeAttributesIfRequired();
      if (persistentAttributes != null) {
         persistentAttributes.executePendingDeletions(null, null, PCContext
               .getDefaultAccessPrivilege());
         dependentObjects.addAll(0, persistentAttributes.elements());
      }
   }

   @Override
   @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
   public synchronized void Delete(Time time, String comment,
         AccessPrivilege accessPrivilege) throws DatasweepException {
      // Deletion goes through the optimized bulk path with a one-element list instead of a
      // single-row delete.
      BulkDatabaseOperationSupportForMESATObject.deleteOptimized(Collections.singletonList((IMESATObject) this), time, comment, accessPrivilege);
   }

   @Override
   public synchronized boolean requiresSave() {
      // If the rows were never loaded they cannot have been modified, so only the base state
      // decides.
      boolean result = super.requiresSave();
      if (persistentAttributes != null) {
         result = result || persistentAttributes.isModified();
      }
      return result;
   }

   @Override
   public synchronized boolean isChanged() {
      boolean result = super.isChanged();
      if (persistentAttributes != null) {
         result |= persistentAttributes.isModified();
      }
      return result;
   }

}
