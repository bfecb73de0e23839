package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.pmc.ifc.layout.FixedRootLayoutManagerUtil;
import com.talvaria.mes.clientfw.pmc.ifc.manager.IActionManager;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.PropertyPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.TransactionPanel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;

/**
 * This action is a base class which ables you to enter data step by step
 *
 */
public abstract class CreateWithIntermediateObjectBase extends BasicAction {
	private static final long serialVersionUID = 6117392223690681938L;
	/**
	 * Configuration option - qualified class name of the intermediate
	 * object.
	 */
	public static final String INTERMEDIATE_OBJECT_CLASS = "Class"; //$NON-NLS-1$

	/**
	 * Mandatory configuration option - name of the form which is used for display
	 */
	public static final String INTERMEDIATE_OBJECT_FORM = "Form"; //$NON-NLS-1$

	/**
	 * Mandatory configuration option - name of the action which is executed after "CreateIntermediateObject" has finished
	 */
	public static final String CREATE_FINAL_OBJECT_ACTION = "CreateActionId"; //$NON-NLS-1$

	/**
	 * Optional configuration option - the object which triggered the action can be
	 * passed to an intermediate object.
	 * The setter that is called must have one parameter. This parameter can be the object or the action itself.
	 */
	public static final String OPTIONAL_SETTER_TO_PASS_DATA = "SetterToPassData";

	/**
	 * Resolved once, when the class is loaded.
	 */
	private static final String LAYOUT_MANAGER_CLASS = FixedRootLayoutManagerUtil.getFixedRootLayoutManagerClassName();

	/**
	 * Enabled only if the basic check passes and, when CreateActionId is set, the referenced
	 * create action is enabled too. An id that is not found anywhere up the node tree throws a
	 * RuntimeException.
	 */
	@Override
	public boolean isEnabled() {
		if (!isBasicActionEnabled()) {
			return false;
		}

		String actionId = getParameter(CREATE_FINAL_OBJECT_ACTION, true);
		boolean isEnabled = true;
		if (!StringUtils.isEmpty(actionId)) {
			IDataNode ad = getAffectedDataNode();
			// the runtime action is created to know precisely if it is enabled or not
			IAction action = createRuntimeActionByConfigId(ad, actionId, ad);
			// An action that is not a BasicAction leaves the result true.
			if (action instanceof BasicAction) {
				isEnabled = ((BasicAction) action).isEnabled();
			}
		}

		return isEnabled;
	}

	public boolean isBasicActionEnabled() {
		return super.isEnabled();
	}

	@Override
	public Object executeAction() {
		// Builds a data node that holds the intermediate object as a child of the affected node.
		// It shows the configured form in "workArea" of "pmc_MainScreen", with an empty property
		// pane and a transaction panel. Selecting this node displays it.
		Object intermediateObject = createIntermediateObject();

		IDataNode newDataNode = (IDataNode) ServiceFactory.newMESObject(IDataNode.class);
		DataTemplate template = new DataTemplateWithoutHelp();
		template.setId(getClass().getSimpleName());
		newDataNode.setTemplate(template);
		// The create action's insert point is set to this parent, so the final object is inserted
		// under the affected node.
		newDataNode.setParent(getAffectedDataNode());
		newDataNode.setData(intermediateObject);
		// setup the layout we are using
		LayoutView layoutViewIntermediateNode = new LayoutView();
		layoutViewIntermediateNode.setFormName("pmc_MainScreen");
		layoutViewIntermediateNode.setLayoutManagerClass(LAYOUT_MANAGER_CLASS);

		// setup the top panel for the intermediate object
		EmbeddedFormView efv = new EmbeddedFormView();
		efv.setFormName(getParameter(INTERMEDIATE_OBJECT_FORM, true));
		efv.setTargetRegion("workArea");
		efv.setLayoutRef(layoutViewIntermediateNode);
		newDataNode.getTemplate().setEmbeddedFormView(new EmbeddedFormView[] { efv });

		// set empty property pane
		PropertyPane emptyPane = new PropertyPane();
		emptyPane.setFormName("pmc_MainScreen");
		emptyPane.setTargetRegion("propertyPaneControl");
		emptyPane.setLayoutRef(layoutViewIntermediateNode);
		emptyPane.setEmpty(true);
		newDataNode.getTemplate().setPropertyPane(new PropertyPane[] { emptyPane });

		// setup transaction panel to trigger the create action after ok is clicked
		TransactionPanel tp = new TransactionPanel();
		tp.setFormName("pmc_MainScreen");
		tp.setTargetRegion("transactionPanel");
		tp.setLayoutRef(layoutViewIntermediateNode);
		newDataNode.getTemplate().setTransactionPanel(tp);

		String createActionId = getParameter(CREATE_FINAL_OBJECT_ACTION, true);
		// The search starts at the affected node because the new node's template has no actions.
		// The action is bound to newDataNode so that it works on the intermediate object.
		IAction action = createRuntimeActionByConfigId(getAffectedDataNode(), createActionId, newDataNode);
		Hashtable availableActions = new Hashtable();
		// The same action instance is registered under the form view, the toolbar key
		// "globalActions", and the transaction panel.
		availableActions.put(efv, new IAction[] { action }); // allow the action in workspace
		availableActions.put("globalActions", new IAction[] { action }); // allow in tool bar and toolbar in menu
		availableActions.put(tp, new IAction[] { action }); // allow to execute action with right button

		newDataNode.setAvailableActions(availableActions);

		try {
			getClientController().setSelectedDataNode(newDataNode);
		} catch (PropertyVetoException e) {
			// The veto goes to the exception handler, and null is still returned.
			getExceptionHandler().handleVeto(e);
		}
		return null;
	}

	/**
	 * The class is loaded with this class's loader and needs a public no-argument constructor. Any
	 * failure is wrapped in MESRuntimeException.
	 */
	private Object createIntermediateObject() {
		Object intermediateObject;

		String intermediateObjectClass = getParameter(INTERMEDIATE_OBJECT_CLASS, true);
		try {
			intermediateObject = getClass().getClassLoader().loadClass(intermediateObjectClass).newInstance();
		} catch (Exception exc) {
			throw new MESRuntimeException(exc);
		}

		// When a setter is configured, src must not be null, because its class is read.
		Object src = getAffectedBeanObject();
		String setterMethod = getParameter(OPTIONAL_SETTER_TO_PASS_DATA, false);
		if (setterMethod != null) {
			// The setter is tried with the concrete class of src first, then with its directly
			// declared interfaces in order, stopping at the first success. Superclasses and
			// inherited interfaces are not tried.
			List possibleInterfacesOfT = new ArrayList();
			possibleInterfacesOfT.add(src.getClass());
			possibleInterfacesOfT.addAll(Arrays.asList(src.getClass().getInterfaces()));

			Iterator itInterfaces = possibleInterfacesOfT.iterator();
			while (itInterfaces.hasNext()) {
				Class interfaceOfT = (Class) itInterfaces.next();
				if (callSetter(setterMethod, interfaceOfT, intermediateObject, src)) {
					break;
				}
			}
			//try to pass the action as last possibility
			callSetter(setterMethod, BasicAction.class, intermediateObject, this);
		}
		return intermediateObject;
	}

	/**
	 * @param setterMethod
	 * @param possibleClassOfParameter
	 * @param intermediateObject
	 * @param objectToBePassed
	 * @return true iff successful called
	 */
	private boolean callSetter(String setterMethod, Class possibleClassOfParameter, Object intermediateObject,
			Object objectToBePassed) {

		// getMethod needs a public method whose parameter type is exactly the given class. Every
		// reflective failure, including an exception thrown by the setter itself, yields false.
		try {
			intermediateObject.getClass().getMethod(setterMethod, new Class[] { possibleClassOfParameter })
					.invoke(intermediateObject, new Object[] { objectToBePassed });
			return true;
		} catch (SecurityException e) {
			// ignore
		} catch (NoSuchMethodException e) {
			// ignore
		} catch (IllegalArgumentException e) {
			// ignore
		} catch (IllegalAccessException e) {
			// ignore
		} catch (InvocationTargetException e) {
			// ignore
		}
		return false;
	}

	/**
	 * Search for the action which has to be executed after okay is clicked. The search starts at the given
	 * data node and continues with its parents.
	 * 
	 * @param ad
	 *            the data node from where to start the search
	 * @param createFinalObjectActionId
	 *            the parameter of the action which id has to be searched
	 * @param newDataNode
	 *            the data node which is created with this action. It contains the action which
	 *            should be created and executed.
	 * @return never returns null. The searched action.
	 * @throws RuntimeException
	 *             if the action could not be found
	 */
	private IAction createRuntimeActionByConfigId(IDataNode ad, String createFinalObjectActionId, IDataNode newDataNode) {
		for (Enumeration itActions = ad.getTemplate().enumerateAction(); itActions.hasMoreElements();) {
			Action actionConfig = (Action) itActions.nextElement();
			if (actionConfig.getId() != null && actionConfig.getId().equalsIgnoreCase(createFinalObjectActionId)) {
				IActionManager am = ServiceFactory.getService(IActionManager.class);
				IAction action = am.createActionPublic(actionConfig, newDataNode, getClientController());
				action.setInsertPoint(newDataNode.getParent());
				return action;
			}
		}
		if (ad.getParent() != null) {
			return createRuntimeActionByConfigId(ad.getParent(), createFinalObjectActionId, newDataNode);
		} else {
			throw new RuntimeException(new StringBuilder().append("The CreateWithIntermediateObject action '")
					.append(getConfiguration().getId()).append("' references the action '")
					.append(createFinalObjectActionId).append("' which was not found. This is setup in the parameter '")
					.append(CREATE_FINAL_OBJECT_ACTION).append("'.").toString());
		}
	}

	/**
	 * Search for the the configuration of the action which should be executed
	 * after okay is clicked.
	 * Than the accelerator key from the action is used.
	 */
	@Override
	protected KeyStroke createAcceleratorKey() {
		String createActionId = getParameter(CREATE_FINAL_OBJECT_ACTION, true);
		IDataNode currentDataNode = getAffectedDataNode(); // walk up the tree of affected data nodes
		while (currentDataNode != null) {
			for (Enumeration itActions = currentDataNode.getTemplate().enumerateAction(); itActions.hasMoreElements();) {
				Action actionConfig = (Action) itActions.nextElement();
				if (actionConfig.getId() != null && actionConfig.getId().equalsIgnoreCase(createActionId)) {
					String actionClassName = actionConfig.getActionClass();
					String actionName = actionClassName.substring(actionClassName.lastIndexOf(".") + 1);
					IAcceleratorKeyManager akm = ServiceFactory
							.getService(IAcceleratorKeyManager.class);
					return akm.getAcceleratorKey(actionName);
				}
			}
			currentDataNode = currentDataNode.getParent();
		}
		//if not found by loop return super
		return super.createAcceleratorKey();
	}

}
