package com.talvaria.mes.apps.masterdata.impl.controller.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTAbstractEditorController;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.IMDTEditMasterDataView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorUtility;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.AbstractEqmEditViewWithDynamicPropertyPanes;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmDynamicPropertyPanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentStatusGraphView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmPropertyTypePanel;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a controller to perform the assignment of property types to
 * {@link IEquipmentWithPropertiesDataHolder}s and {@link IEquipmentStatusGraphDataHolder}s using
 * the editor of equipment objects.
 */
class EqmPropertyTypeAssignmentController extends MDTAbstractEditorController {
  
  private static final Log LOGGER = LogFactory
    .getLog(EqmPropertyTypeAssignmentController.class);

  /**
   * Package-private; binds the controller to the editor that is current at construction.
   */
  EqmPropertyTypeAssignmentController() {
    super(MDTEditorMasterController.getInstance().getEditor());

  }

  /**
   * Assigns a new property type to an equipment property.
   * 
   * @param targetView the view in which the target property pane is located
   * @param targetPropertyPane the property pane to which the property type should be assigned
   * @param propertyType the property type, which should be assigned
   * @return true, if the property type was assigned, false otherwise
   */
  public boolean doAssignPropertyTypeToEquipmentProperty(
      AbstractEqmEditViewWithDynamicPropertyPanes<IEquipmentWithPropertiesDataHolder> targetView,
      EqmDynamicPropertyPanel targetPropertyPane, IMESEquipmentPropertyType<?> propertyType) {

    // Stays false when the view or pane is null; otherwise holds the view's result.
    boolean errorValue = false;

    if (targetView != null && targetPropertyPane != null) {
      // The single property type is wrapped in a one-element list for the view's list-based
      // method.
      errorValue = targetView.assignPropertyTypes(Collections.singletonList(propertyType),
          targetPropertyPane);
    }
    return errorValue;
  }

  /**
   * Assigns the selected property type to the target property pane of the view of the focused
   * object.
   * 
   * @param selectedObject the selected property type object
   * @param focusedObject the (for this action) focused object, to which the property type should be
   *        assigned
   * @return always {@link MDTActionResult#Handled}
   * @throws MESActionFailedException if the selected object is not an equipment property type or
   *         the property type could not be assigned
   */
  MDTActionResult doAssignPropertyTypeToEquipmentWithPropertiesDataHolder(
      IMasterDataProxy selectedObject, IEquipmentWithPropertiesDataHolder focusedObject) {

    // Checked before any lookup so a wrong selection fails with a message naming it.
    if (!(selectedObject instanceof EquipmentPropertyTypeProxy)) {
      throw new MESActionFailedException(
          "The selected object '" + selectedObject.getIdentifier()
              + "' is not an equipment property type.");
    }

    // The raw class argument makes this assignment an unchecked generic conversion.
    AbstractEqmEditViewWithDynamicPropertyPanes<IEquipmentWithPropertiesDataHolder> mainComponent =
        getMainComponent(focusedObject, AbstractEqmEditViewWithDynamicPropertyPanes.class);

    // Non-silent lookup. A null holder ends the action as Handled without an exception, unlike a
    // refused assignment, which throws below.
    IMasterDataHolder fileTransferHolder = getDataHolderForProxy(selectedObject, false);
    if (fileTransferHolder == null) {
      return MDTActionResult.Handled;
    }

    IMESEquipmentPropertyType<?> propertyType =
        (IMESEquipmentPropertyType<?>) fileTransferHolder.getObject();

    // The target pane is taken from the view itself, not from the caller.
    if (!doAssignPropertyTypeToEquipmentProperty(mainComponent,
        mainComponent.getTargetPropertyPaneForAssignment(), propertyType)) {
      throw new MESActionFailedException("Could not assign property type '"
          + selectedObject.getIdentifier() + "' to '" + focusedObject.getIdentifier() + "'.");
    }
    return MDTActionResult.Handled;
  }

  /**
   * Checks if the selected equipment property type is assignable to a targetHolder
   * 
   * @param selectedProxy proxy of equipment property type
   * @param targetHolder data holder whose editor is used to assign property type
   * @param targetComponent target component in which the property type will be assigned
   * @return true if the property type is assignable, false if not allowed (same property type is
   *         already assigned, data holder of equipment is not editable, or the selected object is
   *         not an equipment property type)
   */
  public boolean isPropertyTypeAssignable(IMasterDataProxy selectedProxy,
      IMasterDataHolder targetHolder, Component targetComponent) {
    // Read-only targets are rejected before the lookup, so no holder is fetched for them.
    if (targetHolder.isReadOnly()) {
      return false;
    }
    if (!((IEquipmentObjectType) selectedProxy.getObjectType()).isPropertyType()) {
      return false;
    }

    // Silent lookup, so no lock warning comes from the lookup; the warning below is written
    // instead whenever no holder is returned.
    IMasterDataHolder propertyTypeHolder = getDataHolderForProxy(selectedProxy, true);
    if (propertyTypeHolder == null) {
      LOGGER.warn("Data holder for property type <" + selectedProxy.getIdentifier()
          + "> could not be created ==> maybe the property type was deleted in the meantime");
      return false;
    }

    // Only entities, template entities, classes and status graphs accept property types.
    IEquipmentObjectType objectType = (IEquipmentObjectType) targetHolder.getObjectType();
    if (!objectType.isEntity() && !objectType.isTemplateEntity() && !objectType.isClass()
        && !objectType.isStatusGraph()) {
      return false;
    }
    // Status graphs are the only type left for the else branch.
    if (objectType.isEntity() || objectType.isTemplateEntity() || objectType.isClass()) {
      return isPropertyTypeAssignableToEquipmentWithPropertiesDataHolder(targetHolder,
          targetComponent, propertyTypeHolder);
    } else {
      return isPropertyTypeAssignableToStatusGraphDataHolder(targetHolder, targetComponent,
          propertyTypeHolder);
    }

  }

  private boolean isPropertyTypeAssignableToEquipmentWithPropertiesDataHolder(
      IMasterDataHolder targetHolder, Component targetComponent,
      final IMasterDataHolder propertyTypeHolder) {
    if (!(targetHolder instanceof IEquipmentWithPropertiesDataHolder)) {
      return false;
    }
    // The holder's object is taken to be an equipment property type; the earlier isPropertyType
    // check on the proxy is what makes this cast expected to hold.
    IMESEquipmentPropertyType<?> object =
        (IMESEquipmentPropertyType<?>) propertyTypeHolder.getObject();
    IEquipmentWithPropertiesDataHolder holder = (IEquipmentWithPropertiesDataHolder) targetHolder;
    // A property type is refused if the same type, a unique technical type, or one with the same
    // purpose is already present.
    if (holder.hasPropertyOfType(object)) {
      return false;
    }
    if (holder.hasPropertyOfUniqueTechnicalPropertyType(object)) {
      return false;
    }
    if (holder.hasPropertyWithSamePurpose(object)) {
      return false;
    }

    // Walks up the Swing hierarchy from the target component to find the enclosing edit view;
    // without one the drop target is not inside such a view.
    AbstractEqmEditViewWithDynamicPropertyPanes<?> ancestorOfClass =
        (AbstractEqmEditViewWithDynamicPropertyPanes<?>) SwingUtilitiesEx.getAncestorOfClass(
            AbstractEqmEditViewWithDynamicPropertyPanes.class, targetComponent);
    if (ancestorOfClass == null) {
      return false;
    }
    // The view decides whether this specific pane accepts property types.
    return ancestorOfClass.checkTargetPropertyPaneForAssignmentOfPropertyTypes(targetComponent);
  }

  private boolean isPropertyTypeAssignableToStatusGraphDataHolder(IMasterDataHolder targetHolder,
      Component targetComponent, IMasterDataHolder propertyTypeHolder) {
    if (!(targetHolder instanceof IEquipmentStatusGraphDataHolder)) {
      return false;
    }
    // Status graphs accept property types only on an EqmPropertyTypePanel component.
    if (!(targetComponent instanceof EqmPropertyTypePanel)) {
      return false;
    }
    IMESEquipmentPropertyType<?> object =
        (IMESEquipmentPropertyType<?>) propertyTypeHolder.getObject();
    IEquipmentStatusGraphDataHolder holder = (IEquipmentStatusGraphDataHolder) targetHolder;
    // A property type may be referenced only once, and only if the status graph allows that
    // reference.
    if (holder.hasReferenceForPropertyType(object)) {
      return false;
    }
    if (!holder.isReferenceToPropertyTypeAllowed(object)) {
      return false;
    }
    return true;
  }

  /**
   * Checks if the equipment property type represented by the propertyTypeProxy is assignable to the
   * specified target. <br/>
   * The specified <code>target</code> must be not read-only.<br/>
   * The target must be an entity, template entity, class or status graph.<br/>
   * The target cannot have a property of the same type assigned.
   * 
   * @param propertyTypeProxy proxy of equipment property type
   * @param target data holder whose editor is used to assign property type
   * @return true if the property type is assignable, false if not allowed (same property type is
   *         already assigned or if the data holder of equipment is not editable)
   */
  boolean isPropertyTypeAssignable(IMasterDataProxy propertyTypeProxy, IMasterDataHolder target) {
    // The target pane is derived from the object's edit view. Views other than the two handled
    // here, or a missing view, give false.
    IMDTEditMasterDataView editViewOfObject = MDTEditorUtility.getEditViewOfObject(target);
    if (editViewOfObject instanceof AbstractEqmEditViewWithDynamicPropertyPanes) {
      return isPropertyTypeAssignable(propertyTypeProxy, target,
          ((AbstractEqmEditViewWithDynamicPropertyPanes<?>) editViewOfObject)
              .getTargetPropertyPaneForAssignment());
    } else if (editViewOfObject instanceof EqmEditEquipmentStatusGraphView) {
      return isPropertyTypeAssignable(propertyTypeProxy, target,
          ((EqmEditEquipmentStatusGraphView) editViewOfObject).getTargetPaneForPropertyTypeAssignment());
    }

    return false;
  }

  /**
   * No action bundles are provided; any call throws.
   */
  @Override
  public List<IMESEditorActionBundle> getActions() {
    throw new UnsupportedOperationException();
  }

}
