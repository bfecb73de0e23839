package com.talvaria.mes.apps.masterdata.impl.controller.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTAbstractEditorController;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentPropertyTypeProxy;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentStatusGraphProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.AbstractEqmEditViewWithDynamicPropertyPanes;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmEditEquipmentStatusGraphView;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.EqmPropertyTypePanel;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.util.Collections;
import java.util.List;

/**
 * A class for handling treatments for status graphs, as for example adding status graphs to equipment class properties or equipment entity base.
 *
 */
class EqmStatusGraphController extends MDTAbstractEditorController
{
	// --------------------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------------------

	/**
	 * Constructs an instance of <code>EqmStatusGraphController</code>.
	 */
	EqmStatusGraphController()
	{
		// The editor is taken from the master controller singleton once, when this controller is
		// constructed.
		super(MDTEditorMasterController.getInstance().getEditor());
	}

	// --------------------------------------------------------------------------------------------
	// Public methods
	// --------------------------------------------------------------------------------------------

	/**
	 * Assigns a status graph to an equipment (class or entity). Checks, if assignment is allowed are done before.
	 * <p>
	 * <i>Note</i>: This method is used for assigning to equipment class properties or equipment entity base.
	 * 
	 * @param targetView	view of the equipment class or entity to which status graph should be added
	 * @param statusGraph	status graph to be added
	 * @return			<code>true</code> if the status graph has been added, <code>false</code> if adding of status graph has been canceled.
	 */
	public boolean doAssignEquipmentStatusGraphToEquipmentObject(AbstractEqmEditViewWithDynamicPropertyPanes<IEquipmentWithPropertiesDataHolder> targetView, IMESS88StatusGraph statusGraph)
	{
		boolean addStatusGraphDone = false;
		// A null target view yields false, the same result as a canceled assignment. A non-null
		// target view needs a non-null statusGraph, because it is dereferenced right away.
		if (targetView != null)
		{
			IMESObjectLockService lockService = ServiceFactory.getService(IMESObjectLockService.class);
			// Only a graph that is unchanged and not locked by the current session is refreshed. A
			// graph with pending changes, or one held under this session's lock, is passed on as
			// it is.
			if (statusGraph.isChanged()==false && !lockService.isLockedByCurrentSession(statusGraph.getLockableKeyed()))
			{
				statusGraph.refresh();
			}
			List<IMESS88StatusGraph> selectedStatusGraphs = Collections.singletonList(statusGraph);
			addStatusGraphDone = ((AbstractEqmEditViewWithDynamicPropertyPanes<?>)targetView).assignStatusGraphs(selectedStatusGraphs);
		}
		return addStatusGraphDone;
	}
	
	/**
	 * Assigns the selected equipment property type to the status graph shown for targetHolder. A
	 * wrong proxy type or a failed assignment throws MESActionFailedException. If no data holder
	 * can be obtained, the action counts as handled and nothing is assigned.
	 */
	MDTActionResult doAssignPropertyTypeToStatusGraph(IMasterDataProxy selectedObject,
			IEquipmentStatusGraphDataHolder targetHolder)
	{
		if (!(selectedObject instanceof EquipmentPropertyTypeProxy))
			throw new MESActionFailedException("The selected object '" + selectedObject.getIdentifier() + "' is not an equipment property type.");
		
		EqmEditEquipmentStatusGraphView targetView = (EqmEditEquipmentStatusGraphView)getMainComponent(targetHolder, EqmEditEquipmentStatusGraphView.class);
		// Passing false means messages are not suppressed while the data holder is obtained.
		IMasterDataHolder dataHolder = getDataHolderForProxy(selectedObject, false);
		if (dataHolder == null)
			return MDTActionResult.Handled;
		IMESEquipmentPropertyType<?> propertyType = (IMESEquipmentPropertyType<?>)dataHolder.getObject();
			
		EqmPropertyTypePanel propertyPaneForTargetView = targetView.getTargetPaneForPropertyTypeAssignment();
		// A null target pane or a canceled assignment both come back as false, and that false is
		// turned into an exception below.
		boolean executedSuccessfully = doAssignPropertyTypeToStatusGraph(targetView, propertyPaneForTargetView, propertyType);
		
		if (!executedSuccessfully)
			throw new MESActionFailedException("Could not assign property type '" + selectedObject.getIdentifier() + "' to '" + targetHolder.getIdentifier() + "'.");
			
		return MDTActionResult.Handled;
	}
	
	/**
	 * Assigns a property type to an equipment status graph.
	 * 
	 * @param targetView {@link EqmEditEquipmentStatusGraphView} to which property type should be added
	 * @param targetPropertyPaneForAssignment The property type pane to which the property type is to be assigned.
	 * @param propertyType the property type to be added
	 * @return <code>true</code>, if the property type has been added, <code>false</code> if adding of property type has been canceled.
	 */
	public boolean doAssignPropertyTypeToStatusGraph(EqmEditEquipmentStatusGraphView targetView,
			EqmPropertyTypePanel targetPropertyPaneForAssignment, IMESEquipmentPropertyType<?> propertyType)
	{
		boolean addPropertyTypeDone = false;
		if (targetView != null)
		{
			// Without a target pane nothing is assigned and false is returned.
			if (targetPropertyPaneForAssignment != null)
			{
				List<IMESEquipmentPropertyType<?>> selectedPropertyTypes = Collections.singletonList(propertyType);
				addPropertyTypeDone = targetView.assignPropertyTypes(selectedPropertyTypes, targetPropertyPaneForAssignment);
			}
		}
		return addPropertyTypeDone;
	}

	
	/**
	 * Assigns the selected status graph to the focused equipment object. The checks run in order:
	 * proxy type, then null focus, then holder type, so each message names the first rule broken.
	 * A data holder that cannot be obtained ends as handled without any assignment.
	 */
	MDTActionResult doAssignEquipmentStatusGraphToEquipmentObject(IMasterDataProxy selectedObject,
			IMasterDataHolder focusedObject)
	{
		if (!(selectedObject instanceof EquipmentStatusGraphProxy))
			throw new MESActionFailedException("The selected object '" + selectedObject.getIdentifier() + "' is not an equipment status graph.");
		
		if (focusedObject==null)
			throw new MESActionFailedException("The focused object is null");
		
		if (!(focusedObject instanceof IEquipmentWithPropertiesDataHolder))
			throw new MESActionFailedException("The focused object '" + focusedObject.getIdentifier() + "' is not an IEquipmentWithPropertiesDataHolder.");
		
		AbstractEqmEditViewWithDynamicPropertyPanes targetView = (AbstractEqmEditViewWithDynamicPropertyPanes)getMainComponent(focusedObject, AbstractEqmEditViewWithDynamicPropertyPanes.class);
		IMasterDataHolder dataHolder = getDataHolderForProxy(selectedObject, false);
		if (dataHolder == null)
			return MDTActionResult.Handled;
		IMESS88StatusGraph statusGraph = (IMESS88StatusGraph)dataHolder.getObject();
			
		boolean executedSuccessfully = doAssignEquipmentStatusGraphToEquipmentObject(targetView, statusGraph);
		
		if (!executedSuccessfully)
			throw new MESActionFailedException("Could not assign status graph '" + selectedObject.getIdentifier() + "' to '" + focusedObject.getIdentifier() + "'.");
			
		return MDTActionResult.Handled;
	}

	/**
	 * Checks if status graph can be assigned to class properties or equipment entity base object type.
	 * @param selectedProxy proxy of status graph, which should be assigned.
	 * @param targetDataHolder data holder of {@link IEquipmentClassDataHolder} or {@link IEquipmentEntityBaseDataHolder}, to which status graph should be assigned.
	 * @param silentMode <i>silentMode</i>.<br>If set to <code>true</code> any messages are suppressed and hidden.
	 * @return <code>true</code> assigning of status graph is allowed,<br><code>false</code> if assigning of status graph is not allowed.
	 */
	public boolean isStatusGraphAssignable(IMasterDataProxy selectedProxy, IMasterDataHolder targetDataHolder, boolean silentMode)
	{
		// Each step runs only while isAllowed is still true, so later steps depend on earlier
		// ones. The casts in steps 4 and 6 rely on the instance check in step 2. The use of
		// statusGraphDH relies on step 3 having found it. Keep this order when adding or moving
		// checks.
		boolean isAllowed = true;

		// A read-only target is refused before any type is looked at.
		if (isAllowed && targetDataHolder.isReadOnly())
			isAllowed = false;
		
		// 1) Is the selected object a status graph?
		if (isAllowed && !((IEquipmentObjectType)selectedProxy.getObjectType()).isStatusGraph())
			isAllowed = false;

		// 2) Is the focused object a class or entity?
		if (isAllowed)
		{
			IEquipmentObjectType focusedObjectType = (IEquipmentObjectType)(targetDataHolder.getObjectType());
			// Template entities count as entities here. Both the object type and the holder
			// interface must match.
			if ((!focusedObjectType.isClass() && !focusedObjectType.isEntity() && !focusedObjectType.isTemplateEntity()))
				isAllowed = false;
			if (!(targetDataHolder instanceof IEquipmentClassDataHolder) && !(targetDataHolder instanceof IEquipmentEntityBaseDataHolder))
				isAllowed = false;
		}
				
		// 3) Is the status graph loadable?
		IEquipmentStatusGraphDataHolder statusGraphDH = null;
		if (isAllowed)
		{
			// The data holder is obtained only after the cheaper checks pass, and silentMode is
			// handed on to control messages.
			statusGraphDH = (IEquipmentStatusGraphDataHolder)getDataHolderForProxy(selectedProxy, silentMode);
			if (statusGraphDH == null)
				isAllowed = false;
		}

		// 4) Is the status graph already assigned?
		if (isAllowed)
		{
			IEquipmentWithPropertiesDataHolder targetDataHolderCasted = (IEquipmentWithPropertiesDataHolder)targetDataHolder;
			if (targetDataHolderCasted.hasStatusGraphAssigned(statusGraphDH.getIdentifier()))
				isAllowed = false;
		}
		
		// 5) Is the status graph changed or new?
		if (isAllowed)
		{
			if (statusGraphDH.isChanged())
				isAllowed = false;
			else
			{
				IMESS88StatusGraphState initialDataHolderState = statusGraphDH.getInitialState();
				// A missing initial state is treated like a new or changed one, so the graph is
				// refused.
				if (initialDataHolderState == null || initialDataHolderState.isNew() || initialDataHolderState.isChanged())
					isAllowed = false;
			}
		}

		// 6) Does a status graph with the same purpose already exist?
		if (isAllowed)
		{
			IEquipmentWithPropertiesDataHolder targetDataHolderCasted = (IEquipmentWithPropertiesDataHolder)targetDataHolder;
			
			// A graph without a purpose skips the same-purpose check entirely.
			if (statusGraphDH.getPurpose() != null)
			{
				if (targetDataHolderCasted.hasStatusGraphAssignedWithSamePurpose(statusGraphDH.getPurpose()))
					isAllowed = false;
			}
		}
		
		return isAllowed;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IMESEditorActionBundle> getActions() {
		// This controller has no actions of its own, and any call fails.
		throw new UnsupportedOperationException();
	}

}
