package com.talvaria.mes.apps.masterdata.impl.controller.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTAbstractEditorController;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentEntityProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentClassView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentEntityBaseView;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller to perform the assignment and unassignment of {@link IEquipmentClassDataHolder}s and
 * {@link IEquipmentEntityBaseDataHolder}s using the editor of the equipment master data.
 */
public class EqmClassEntityAssignmentController extends MDTAbstractEditorController {

  private static final Log LOGGER = LogFactory.getLog(EqmClassEntityAssignmentController.class);

  /**
   * Constructor
   */
  public EqmClassEntityAssignmentController() {
    super(MDTEditorMasterController.getInstance().getEditor());
  }

  /**
   * Assigns the selected equipment class to the opened equipment entity or template entity
   *
   * @param selectedObject the selected object to be assigned
   * @param focusedObject the entity to which the class should be assigned
   * @return always {@link MDTActionResult#Handled}
   * @throws MDTInvalidPositionException is thrown, when the {@link EqmEditEquipmentEntityBaseView}
   *         of the focusedObject is not the active editor
   */
  MDTActionResult doAssignEquipmentClassToEntity(IMasterDataProxy selectedObject, IMasterDataHolder focusedObject) {
    // Type check only; the returned value is not needed, and the view lookup below relies on the
    // focused object being an entity or template entity.
    checkClass(focusedObject, IEquipmentEntityBaseDataHolder.class);
    // The cast proxy is kept because the overload below only accepts an EquipmentClassProxy.
    EquipmentClassProxy proxy = checkClass(selectedObject, EquipmentClassProxy.class);

    EqmEditEquipmentEntityBaseView component =
        getMainComponent(focusedObject, EqmEditEquipmentEntityBaseView.class);
    // A failed assignment is only logged. The action still reports Handled, so failure never
    // reaches the caller as an exception.
    if (!doAssignEquipmentClassToEntity(component, proxy)) {
      LOGGER.warn("Could not assign equipment class '" + selectedObject.getIdentifier()
          + "' to equipment entity or template entity '" + focusedObject.getIdentifier() + "'.");
    }
    return MDTActionResult.Handled;
  }

  /**
   * Assigns a class to an entity
   * 
   * @param view view used to assign class
   * @param selObj equipment class to be assigned
   * @return true if the class was assigned, false if the assignment was not possible (class or
   *         entity is locked by another user, entity already has same class)
   */
  public boolean doAssignEquipmentClassToEntity(EqmEditEquipmentEntityBaseView view,
      EquipmentClassProxy selObj) {
    // A missing view is reported as "not assigned" rather than raising an error, so callers see a
    // null view the same as a refused assignment.
    if (view == null) {
      return false;
    }

    // Non-silent lookup, so a warning may be written. A null result, for example when the class is
    // locked by another user, ends the assignment.
    IEquipmentClassDataHolder eqClassHolder =
        (IEquipmentClassDataHolder) getDataHolderForProxy(selObj, false);
    if (eqClassHolder == null) {
      return false;
    }
    // A class holder with unsaved changes is rejected before the view is touched.
    if (hasObjectToAssignUnsavedChanges(eqClassHolder)) {
      return false;
    }
    // The view decides the remaining cases, such as a locked entity or a class that is already
    // assigned.
    return view.assignClass(eqClassHolder);
  }

  /**
   * Unassigns the equipment class from the opened equipment entity or template entity
   *
   * @param eqClassHolder the equipment class to unassign
   * @param focusedObject the entity from which the equipment class should be unassigned
   * @return always true
   * @throws MDTInvalidPositionException is thrown, when the {@link EqmEditEquipmentEntityBaseView}
   *         of the focusedObject is not the active editor
   */
  public boolean doUnassignEquipmentClassFromEntity(IEquipmentClassDataHolder eqClassHolder,
      IMasterDataHolder focusedObject) {

    // Type check only; guarantees the view lookup below is made for an entity or template entity.
    checkClass(focusedObject, IEquipmentEntityBaseDataHolder.class);

    if (!doUnassignEquipmentClassFromEntity(this.<EqmEditEquipmentEntityBaseView>getMainComponent(focusedObject,
        EqmEditEquipmentEntityBaseView.class), eqClassHolder)) {
      LOGGER.warn("Could not unassign equipment class '" + eqClassHolder.getIdentifier()
          + "' from equipment entity  or template entity '" + focusedObject.getIdentifier() + "'.");
    }
    // Returns true even when the unassignment failed; the failure is visible only in the log.
    return true;
  }

  /**
   * Removes an assigned equipment class from an equipment entity or template entity
   * 
   * @param view view used to unassign class
   * @param eqClass equipment class to be unassigned
   * @return true if the class was unassigned, false if the unassignment was not possible (class is
   *         not assigned or entity is locked by another user)
   */
  public boolean doUnassignEquipmentClassFromEntity(EqmEditEquipmentEntityBaseView view,
      IEquipmentClassDataHolder eqClass) {
    // A null view gives false, which the caller above turns into a warning.
    if (view == null) {
      return false;
    }

    return view.unassignClass(eqClass);
  }

  /**
   * Assigns an equipment entity to the opened equipment class
   *
   * @param selectedObject the equipment entity to be assigned to the opened equipment class
   * @param focusedObject the equipment class to which the equipment entity should be assigned
   * @return always {@link MDTActionResult#Handled}
   * @throws MDTInvalidPositionException is thrown, when the {@link EqmEditEquipmentClassView}
   *         corresponding to the focusedObject is not the active editor
   */
  MDTActionResult doAssignEquipmentEntityToClass(IMasterDataProxy selectedObject,
      IMasterDataHolder focusedObject) {
    // Mirrors the class-to-entity direction: here the focused object must be a class and the
    // selection an entity proxy.
    checkClass(focusedObject, IEquipmentClassDataHolder.class);

    EquipmentEntityProxy proxy = checkClass(selectedObject, EquipmentEntityProxy.class);

    EqmEditEquipmentClassView component =
        getMainComponent(focusedObject, EqmEditEquipmentClassView.class);
    // As with class assignment, failure is logged and the result stays Handled.
    if (!doAssignEquipmentEntityToClass(component, proxy)) {
      LOGGER.warn("Could not assign equipment entity  or template entity '"
          + selectedObject.getIdentifier() + "' to equipment class '" + focusedObject.getIdentifier()
          + "'.");
    }
    return MDTActionResult.Handled;
  }

  /**
   * Assigns an entity to a class
   * @param view view used to assign entity
   * @param selObj equipment entity to be assigned
   * @return true if the entity was assigned, false if the assignment was not possible (class or
   *         entity is locked by another user, class already has same entity, template entity is
   *         assigned)
   */
  public boolean doAssignEquipmentEntityToClass(EqmEditEquipmentClassView view,
      EquipmentEntityProxy selObj) {
    if (view == null) {
      return false;
    }

    // Non-silent lookup; null covers an entity that could not be obtained, for example because it
    // is locked.
    IEquipmentEntityBaseDataHolder eqEntityHolder =
        (IEquipmentEntityBaseDataHolder) getDataHolderForProxy(selObj, false);
    if (eqEntityHolder == null) {
      return false;
    }
    // An entity with unsaved changes is not assigned.
    if (hasObjectToAssignUnsavedChanges(eqEntityHolder)) {
      return false;
    }
    // The view rejects the remaining cases, such as a duplicate entity or a locked class.
    return view.assignEntity(eqEntityHolder);
  }

  /**
   * Unassigns the equipment entity from the opened equipment class
   *
   * @param eqEntity the equipment entity to unassign
   * @param focusedObject the equipemnt class from which the equipment entity should be unassigned
   * @return always true
   * @throws MDTInvalidPositionException is thrown, when the {@link EqmEditEquipmentClassView} of
   *         the focusedObject is not the active editor
   */
  public boolean doUnassignEquipmentEntityFromClass(IEquipmentEntityBaseDataHolder eqEntity,
      IMasterDataHolder focusedObject) {
    checkClass(focusedObject, IEquipmentClassDataHolder.class);

    if (!doUnassignEquipmentEntityFromClass(this.<EqmEditEquipmentClassView>getMainComponent(focusedObject,
        EqmEditEquipmentClassView.class), eqEntity)) {
      LOGGER
          .warn("Could not unassign equipment entity or template entity '" + eqEntity.getIdentifier()
              + "' from equipment class '" + focusedObject.getIdentifier() + "'.");
    }
    // Always true, whether or not the entity was removed.
    return true;
  }

  /**
   * Removes an assigned equipment entity from an equipment class.
   * 
   * @param view view used to unassign entity
   * @param eqEntity equipment entity to be unassigned
   * @return true if the entity was unassigned, false if the unassignment was not possible (entity
   *         is not assigned or class is locked by another user).
   */
  public boolean doUnassignEquipmentEntityFromClass(EqmEditEquipmentClassView view,
      IEquipmentEntityBaseDataHolder eqEntity) {

    if (view == null) {
      return false;
    }

    return view.unassignEntity(eqEntity);
  }

  /**
   * Checks if the equipment class is assignable to the specified object
   * 
   * @param selectedProxy proxy of equipment class
   * @param targetHolder data holder whose view is used to assign class
   * @param silent true, if the action should not write a warning when the equipment class is
   *        locked by another user
   * @return true if the class is assignable, false if not allowed (component is from wrong class,
   *         object is not an equipment class or entity, holder of correct type or class from data
   *         holder is already assigned)
   */
  public boolean isClassAssignable(IMasterDataProxy selectedProxy, IMasterDataHolder targetHolder,
      boolean silent) {
    // Cheap checks come first; the data holder lookup runs only once the target and proxy types
    // fit.
    if (targetHolder.isReadOnly()) {
      return false;
    }
    // The proxy's object type must be an IEquipmentObjectType; any other type fails this cast with
    // a ClassCastException.
    if (!((IEquipmentObjectType) selectedProxy.getObjectType()).isClass()) {
      return false;
    }
    IEquipmentObjectType objectType = (IEquipmentObjectType) targetHolder.getObjectType();
    // Both plain entities and template entities can receive a class.
    if (!objectType.isEntity() && !objectType.isTemplateEntity()) {
      return false;
    }

    // The object type alone does not prove the holder type, so the cast below is guarded
    // separately.
    if (!(targetHolder instanceof IEquipmentEntityBaseDataHolder)) {
      return false;
    }
    IEquipmentEntityBaseDataHolder holder = (IEquipmentEntityBaseDataHolder) targetHolder;
    IEquipmentClassDataHolder dataHolderForProxy =
        (IEquipmentClassDataHolder) getDataHolderForProxy(selectedProxy, silent);
    if (dataHolderForProxy == null) {
      return false;
    }
    // A class that is already assigned is not offered again.
    if (holder.hasAssignedClass(dataHolderForProxy)) {
      return false;
    }

    return true;
  }

  /**
   * Checks if the entity is assignable to the specified object
   * 
   * @param selectedProxy proxy of equipment entity
   * @param targetHolder data holder whose view is used to assign entity
   * @param silent true, if the action should not write a warning when the equipment entity is
   *        locked by another user
   * @return true if the entity is assignable, false if not allowed (component is from wrong class,
   *         object is not an equipment entity, holder of correct type or entity from data holder is
   *         already assigned)
   */
  public boolean isEntityAssignable(IMasterDataProxy selectedProxy, IMasterDataHolder targetHolder,
      boolean silent) {
    // Same order as isClassAssignable with the roles swapped: the selection must be an entity or
    // template entity, and the target a class.
    if (targetHolder.isReadOnly()) {
      return false;
    }
    IEquipmentObjectType objectType = (IEquipmentObjectType) selectedProxy.getObjectType();
    if (!objectType.isEntity() && !objectType.isTemplateEntity()) {
      return false;
    }
    if (!((IEquipmentObjectType) targetHolder.getObjectType()).isClass()) {
      return false;
    }

    if (!(targetHolder instanceof IEquipmentClassDataHolder)) {
      return false;
    }
    IEquipmentClassDataHolder holder = (IEquipmentClassDataHolder) targetHolder;
    IEquipmentEntityBaseDataHolder dataHolderForProxy =
        (IEquipmentEntityBaseDataHolder) getDataHolderForProxy(selectedProxy, silent);
    if (dataHolderForProxy == null) {
      return false;
    }
    // An entity that is already assigned to this class is not offered again.
    if (holder.hasAssignedEntity(dataHolderForProxy)) {
      return false;
    }

    return true;
  }

  @Override
  public List<IMESEditorActionBundle> getActions() {
    // This controller provides no action bundles; any call throws.
    throw new UnsupportedOperationException();
  }

}
