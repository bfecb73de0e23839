package com.talvaria.mes.apps.masterdata.impl.controller.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTAbstractEditorController;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentEntityView;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEquipmentLevel;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controls assignments of equipment entities as ChildEntities to existing equipment entities.
 *
 */
class EqmChildEntityAssignmentController extends MDTAbstractEditorController
{

   private static final Log LOGGER = LogFactory.getLog(EqmChildEntityAssignmentController.class);

   EqmChildEntityAssignmentController()
   {
      // Uses the master controller's shared editor, so that editor must exist before this
      // controller is constructed.
      super(MDTEditorMasterController.getInstance().getEditor());
   }

   @Override
   public List<IMESEditorActionBundle> getActions()
   {
      // This controller contributes no action bundles; asking for them always throws.
      throw new UnsupportedOperationException();
   }

   MDTActionResult assignEquipmentObjectAsChild(String actionName, ITileable tileableOfChildEntity)
   {
      // Anything other than a proxy throws MESActionFailedException. A proxy whose type is not an
      // entity returns Unhandled, and an entity is assigned to the currently focused object.
      if (!(tileableOfChildEntity instanceof IMasterDataProxy))
      {
         throw new MESActionFailedException("need proxy for " + actionName);
      }
      final MDTActionResult result;

      final IMasterDataProxy proxyOfChildEntity = (IMasterDataProxy) tileableOfChildEntity;
      if (((IEquipmentObjectType) proxyOfChildEntity.getObjectType()).isEntity())
      {
         final IMasterDataHolder focussedObject = editor.getFocusedObject();
         result = doAssignChildEntityToParent(proxyOfChildEntity, focussedObject);
      }
      else
      {
         result = MDTActionResult.Unhandled;
      }
      return result;
   }

   /**
    * Assigns an entity as child entity to a parent entity.
    *
    * @param targetView View of the parent entity
    * @param selectedObject The child entity proxy to be assigned
    * @return <code>true</code> If the assignment was successfully made, <code>false</code> if an error happend
    */
   public boolean doAssignChildEntityToParent(EqmEditEquipmentEntityView targetView,
         EquipmentEntityProxy selectedObject)
   {
      if (targetView == null)
      {
         return false;
      }

      // The lookup is not silent. A missing child, or a child with unsaved changes, blocks the
      // assignment and returns false.
      IEquipmentEntityDataHolder childEntity = (IEquipmentEntityDataHolder) getDataHolderForProxy(selectedObject, false);
      if (childEntity == null)
      {
         return false;
      }

      if (hasObjectToAssignUnsavedChanges(childEntity))
      {
         return false;
      }

      return targetView.assignChildEntity(childEntity);
   }

   /**
    * Unassigns an entity as child entity to a parent entity.
    *
    * @param childEntity The childEntity to be unassigned
    * @param parentEntity The parent entity of childEntity
    * @return always <code>true</code>; a failed unassignment is only logged
    */
   public boolean doUnassignChildEntityFromParent(IEquipmentEntityDataHolder childEntity,
         IEquipmentEntityDataHolder parentEntity)
   {
      // If the parent has no open entity view, the unassignment fails and is only logged.
      EqmEditEquipmentEntityView editViewOfParent = (EqmEditEquipmentEntityView) getMainComponent(parentEntity,
            EqmEditEquipmentEntityView.class);
      if (!doUnassignChildEntityFromParent(editViewOfParent, childEntity))
      {
         if (LOGGER.isDebugEnabled())
         {
            LOGGER.debug("Could not unassign child entity '" + childEntity.getIdentifier()
                  + "' from parent entity '" + parentEntity.getIdentifier() + "'.");
         }
      }
      return true;
   }

   private boolean doUnassignChildEntityFromParent(EqmEditEquipmentEntityView editViewOfParent,
         IEquipmentEntityDataHolder childEntity)
   {
      if (editViewOfParent == null)
      {
         return false;
      }
      return editViewOfParent.unassignChildEntity(childEntity);
   }

   MDTActionResult doAssignChildEntityToParent(IMasterDataProxy newChildEntity, IMasterDataHolder parentEntity)
   {
      // Both arguments are type-checked first. A failed assignment is only logged at debug level,
      // and the result is still Handled.
      checkClass(parentEntity, IEquipmentEntityDataHolder.class);
      EquipmentEntityProxy childEntityProxy = (EquipmentEntityProxy) checkClass(newChildEntity, EquipmentEntityProxy.class);
      EqmEditEquipmentEntityView editViewOfParent = (EqmEditEquipmentEntityView) getMainComponent(parentEntity,
            EqmEditEquipmentEntityView.class);
      if (!doAssignChildEntityToParent(editViewOfParent, childEntityProxy))
      {
         if (LOGGER.isDebugEnabled())
         {
            LOGGER.debug("Could not assign child entity '" + newChildEntity.getIdentifier()
                  + "' to parent entity '" + parentEntity.getIdentifier() + "'.");
         }
      }
      return MDTActionResult.Handled;
   }

   /**
    * Checks if an equipment object can be assigned as child entity to the parent entity.
    *
    * @param selectedProxy Proxy of the equipment object to be assigned as child entity
    * @param targetHolder The parent entity which is the target for a potential assignment of childEntity
    * @param silent True if the check should be silent and not log any warning
    * @return <code>true</code> If the check is successful, <code>false</code> otherwise
    */
   public boolean isChildEntityAssignable(IMasterDataProxy selectedProxy, IMasterDataHolder targetHolder,
      boolean silent)
   {
      // Check if the equipment object to be checked is an entity
      if (!((IEquipmentObjectType) selectedProxy.getObjectType()).isEntity())
      {
         return false;
      }

      // Check if the parent entity is an entity
      if (!((IEquipmentObjectType) targetHolder.getObjectType()).isEntity())
      {
         return false;
      }

      // Parent entity is not loaded yet
      if (!(targetHolder instanceof IEquipmentEntityDataHolder))
      {
         return false;
      }
      IEquipmentEntityDataHolder parentEntity = (IEquipmentEntityDataHolder) targetHolder;

      // Test that the child is not the parent entity itself
      IEquipmentEntityDataHolder childEntity = (IEquipmentEntityDataHolder) getDataHolderForProxy(selectedProxy, silent);
      if (childEntity == null || Objects.equals(parentEntity, childEntity))
      {
         return false;
      }

      // Test if parent entity is detached
      if (parentEntity.isNew())
      {
         return false;
      }

      // Test if the parent entity is already retired
      if (parentEntity.getObject().isRetired())
      {
         return false;
      }

      IMESS88Equipment equipment = childEntity.getObject();
      // Ancestor references are refreshed so that the parent check below sees the current
      // hierarchy and not a cached one.
      equipment.refreshAncestorReferences();

      // Test if the objectToBeAssigned has a parent equipment
      if (equipment.getParentEntity() != null)
      {
         return false;
      }

      // Test if the objectToBeAssigned is already a child entity of the parent entity
      if (parentEntity.hasChildEntity(childEntity))
      {
         return false;
      }

      // Test for cycles in the hierarchy
      if (!equipment.checkForNoParentChildEntityCycle(parentEntity.getObject()))
      {
         return false;
      }
      
      //Test if objectToBeAssigned is already assigned to bind
      if (equipment.isBound())
      {
         return false;
      }

      return true;
   }
   
   /**
    * True only when the child's equipment level is exactly one below the parent's level.
    */
   private boolean checkLevelOfChildAndParent(IEquipmentEntityDataHolder childEntity, IEquipmentEntityDataHolder parentEntity)
   {
      final boolean result;
      
      EnumEquipmentLevel childEquipmentLevel = EnumEquipmentLevel.fromChoiceElement(childEntity.getObject().getEquipmentLevel());
      EnumEquipmentLevel parentEquipmentLevel = EnumEquipmentLevel.fromChoiceElement(parentEntity.getObject().getEquipmentLevel());
      
      
      result = childEquipmentLevel.isOneLevelBelow(parentEquipmentLevel);
      return result;
   }
}
