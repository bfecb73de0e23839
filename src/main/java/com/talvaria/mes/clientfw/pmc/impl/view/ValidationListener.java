/*
 * Keeps, for each data node, the controls bound to it, and on request computes each matching
 * control's worst validation severity and stores it on the node under the control's name.
 * vetoableChange sends focused-object changes to property pane checks and selected-node changes to
 * object binder checks, both on the controller's selected node. Object binder checks also refresh
 * and revalidate the binders of descendant nodes that depend on the node's data. No change is ever
 * vetoed.
 */
package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.compatibility.ui.CComponent;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;
import com.talvaria.compatibility.ui.propertypane.PropertyPaneControl;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.view.IValidationListener;
import com.talvaria.validation.Validation;
import com.talvaria.validation.ValidationMessage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ValidationListener implements IValidationListener
{
	/**
	 * Each node's list is a Vector with no duplicate control, filled only by addBoundedControl.
	 */
	private Map<IDataNode, List<CComponent>> boundedControls;
	private IClientController clientController;

	/**
	 * Creates an instance of <code>ValidationListener</code>.
	 */
	public ValidationListener(IClientController clientController)
	{
		this.clientController = clientController;
		this.boundedControls = new HashMap<IDataNode, List<CComponent>>();
	}

	/**
	 * A property pane is refreshed before its validation is read; controls of any other type give
	 * null.
	 */
	private Validation getValidation(CComponent control)
	{
		Validation validation = null;

		if (control instanceof PropertyPaneControl)
		{
			((PropertyPaneControl)control).refresh();
			validation = ((PropertyPaneControl)control).getValidation();
		}
		else if ((Object) control instanceof ObjectBinderEnhanced)
		{
			validation = ((ObjectBinderEnhanced)(Object) control).getValidation();
		}

		return validation;
	}

	/**
	 * Returns -1 when there is no validation or no messages, otherwise the highest severity;
	 * messages of severity 1 and 3 give 3.
	 */
	private int getValidationStatus(Validation validation)
	{
		int status = -1;

		if (validation != null)
		{
			Object[] messages = validation.getValidationMessages();
			for (Object message : messages)
			{
				status = Math.max(status,
						   ((ValidationMessage)message).getSeverity());
			}
		}

		return status;
	}

	/**
	 * @see com.talvaria.mes.clientfw.pmc.ifc.view.IValidationListener#validate(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode, java.lang.Class)
	 */
	public void validate(IDataNode dataNode, Class controlClass)
	{
		if (dataNode == null)
		{
			return;
		}

		List<CComponent> controls = this.boundedControls.get(dataNode);

		if (controls != null)
		{
			for (CComponent component : controls)
			{
				// Exact class match, so subclasses of the requested control class are not
				// validated.
				if (component.getClass().equals(controlClass))
				{
					String name = component.getName();
                    Validation validation = getValidation(component);

					int status = getValidationStatus(validation);
					dataNode.setValidationStatus(name, status);
                    // The validation object is stored only when there is at least one message.
                    if (-1 != status)
                    {
                        dataNode.setValidationObject(name, validation);
                    }
				}
			}
		}

		//refresh all object binders of all dependent object too
		Object mainObject = dataNode.getData();
		// Only object binder checks spread to dependent objects; property pane checks stay on this
		// node.
		if( controlClass == ObjectBinderEnhanced.class){
			validateObjectBindersOfDependentObjects(mainObject, dataNode);
		}
	}

	/**
	 * @param mainObjectOfNode the object whose dependent objects are searched
	 * @param searchInChildsForDependentObjectsOf the node whose children are searched
	 */
	private void validateObjectBindersOfDependentObjects(
			Object mainObjectOfNode, IDataNode searchInChildsForDependentObjectsOf) {
		// Walks every descendant, testing each one against the top node's data. Calling validate
		// on a matching child starts a further walk of that child's subtree with the child's own
		// data, so deep nodes can be visited more than once.
		for (IDataNode childNode : (List<IDataNode>) (List) searchInChildsForDependentObjectsOf.getChildren()) {
			Object childObject = childNode.getData();
			if( childObject != null && childNode.hasDependentObject(mainObjectOfNode)){
				//refresh (fill object from data) the data controls as well
				List<CComponent> controls = this.boundedControls.get(childNode);
				if (controls != null){
					for (CComponent component : controls)
					{
						if (component.getClass().equals(ObjectBinderEnhanced.class)){
							ObjectBinderEnhanced objectBinder = (ObjectBinderEnhanced) (Object) component;
							objectBinder.refresh();
						}
					}
				}
				validate(childNode, ObjectBinderEnhanced.class);
			}
			//go through the childs of child node recursively
			validateObjectBindersOfDependentObjects(mainObjectOfNode, childNode);
		}
	}

	/**
	 * @see java.beans.VetoableChangeListener#vetoableChange(java.beans.PropertyChangeEvent)
	 */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException
	{
		String name = evt.getPropertyName();

		// "FocusedObject" triggers property pane checks and "SelectedDataNode" triggers object
		// binder checks; other property names do nothing.
		if (name.equals("FocusedObject"))
		{
			validate(this.clientController.getSelectedDataNode(), PropertyPaneControl.class);
		}
		else if (name.equals("SelectedDataNode"))
		{
			validate(this.clientController.getSelectedDataNode(),ObjectBinderEnhanced.class);
		}
	}

	/**
	 * @see com.talvaria.mes.clientfw.pmc.ifc.view.IValidationListener#addBoundedControl(com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode, com.datasweep.compatibility.ui.CComponent)
	 */
	public void addBoundedControl(IDataNode dataNode, CComponent component)
	{
		// A control already listed for the node is not added again; a node with no list yet gets a
		// new one.
		List<CComponent> boundedComponents = this.boundedControls.get(dataNode);

		if (boundedComponents != null)
		{
			if (!boundedComponents.contains(component))
			{
				boundedComponents.add(component);
				this.boundedControls.put(dataNode, boundedComponents);
			}
		}
		else
		{
			List<CComponent> components = new Vector<CComponent>();
			components.add(component);
			this.boundedControls.put(dataNode, components);
		}
	}
}
