/*
 * An equipment property whose value is the current state of a flexible state model attached to the
 * parent entity's state proxy. The state is read live from the proxy under the relationship name
 * given by the property type. The string column holds only the required semantic property name.
 * During bulk save the type's automatic FSM is attached if no state exists yet, and finalCleanup
 * detaches it before the base cleanup runs.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

public class MESFSMEquipmentProperty extends MESEquipmentProperty<ObjectState> implements
      IMESFSMEquipmentProperty {

   public MESFSMEquipmentProperty() {
      super();
   }

   public MESFSMEquipmentProperty(ATRow baseATRow) {
      super(baseATRow);
   }

   /**
    * The semantic property name shares the string column, so it is the only string this property
    * stores.
    */
   public void setRequiredSemanticProperty(String semanticPropertyName) {
      setStringValue(semanticPropertyName);
   }

   public String getRequiredSemanticProperty() {
      return getStringValue();
   }

   @Override
   public boolean requiresSave() {
      if (super.requiresSave()) {
         return true;
      }
      if (isStateful()) {
         return false;
      }
      if (getStateProxy() != null) {
         return true;
      }
      return false;
   }

   public boolean isStateful() {
      return getCurrentState() != null;
   }

   public ObjectState getCurrentState() {
      IStatefulObject stateProxy = getStateProxy();
      if (stateProxy == null) {
         return null;
      }
      // Looks up the state only under this property type's relationship name, so the result
      // depends on which type the property has.
      return stateProxy.getCurrentState(getFsmRelationshipName());
   }

   public IStatefulObject getStateProxy() {
      IS88EquipmentEntityBase actualParentEntity = getActualParentEntity();
      // Without a parent entity there is no proxy. The property is then stateless, and every FSM
      // step in this class is skipped.
      return (actualParentEntity != null) ? actualParentEntity.getStateProxy() : null;
   }

   private String getFsmRelationshipName() {
      return getEquipmentPropertyType().getFsmRelationshipName();
   }

   private FlexibleStateModel getFSM() {
      return getEquipmentPropertyType().getAutomaticFSM();
   }

   @Override
   public void addDependentObjectsForBulkSave(
         SortedMultiMap<Integer, IMESATObject> dependentObjects)
         throws DatasweepException {
      // This override only attaches the FSM. It adds no objects to the map.
      initStateProxyIfNecessary();
   }

   private void initStateProxyIfNecessary() throws DatasweepException {
      if (!isStateful()) {
         IStatefulObject stateProxy = getStateProxy();
         if (stateProxy != null) {
            // Attaches the type's automatic FSM with the default access privilege. An error
            // response becomes a DatasweepException, which propagates out of the bulk-save
            // preparation.
            Response response =
                  stateProxy.changeFSM(null,
                        getFsmRelationshipName(),
                        getFSM(),
                        null,
                        PCContext.getDefaultAccessPrivilege());
            if (response.isError()) {
               throw new DatasweepException(response);
            }
         }
      }
   }

   @Override
   public void finalCleanup() throws DatasweepException {
      if (getStateProxy() != null) {
         // Sets the relationship to a null FSM through the parent equipment's proxy. If that
         // fails, the exception is thrown before super.finalCleanup runs.
         Response response =
               (getParentEquipment().getStateProxy()).changeFSM(null,
                     getFsmRelationshipName(),
                     null,
                     null,
                     PCContext.getDefaultAccessPrivilege());
         if (response.isError()) {
            throw new DatasweepException(response);
         }
      }
      super.finalCleanup();
   }

}
