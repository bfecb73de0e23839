package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

/**
 * Helper class for Phase application GUI.
 */
public class PhaseUIHelper {

	private static final Form DUMMY_FORM = new Form();

	/**
	 * Calls startup() methods on all GUI activities within a container.
	 *
	 * @param container
	 *            Container
	 */
	public static void simulateStartOfAllGUIActivities(final CComponent container) {
		// During startup() the container is attached to a single shared, static form, and it is
		// removed again afterwards.
		DUMMY_FORM.add(container);
		callMethodOnAllGUIActivities(container, "startup");
		DUMMY_FORM.remove(container);
	}

	/**
	 * Calls methods on all GUI activities within a container.
	 *
	 * @param container
	 *            Container
	 * @param methodName
	 *            Method name
	 */
	public static void callMethodOnAllGUIActivities(final CComponent container, final String methodName) {
		// The container itself is checked for being an activity. Recursion only descends into
		// child controls that are CContainers.
		if ((Object) container instanceof ActivityControl) {
			callMethodOnGUIActivity((ActivityControl) (Object) container, methodName);
		}

		for (final CComponent component : container.getControls()) {
			if (component instanceof CContainer) {
				callMethodOnAllGUIActivities((CContainer) component, methodName);
			}
		}
	}

	/**
	 * Calls a method on a GUI activity
	 *
	 * @param guiActivity
	 *            GUI activity.
	 * @param methodName
	 *            Method name
	 */
	public static void callMethodOnGUIActivity(final ActivityControl guiActivity, final String methodName) {
		// The method is looked up and invoked by name through reflection.
		ReflectionUtility.callMethod(guiActivity, methodName);
	}

	private static StringBuilder getRtOperationPrefix(final IMESRtOperation rtOperation) {
		final StringBuilder builder = new StringBuilder(getOrderstepName(rtOperation));
		final IMESOperation operation = rtOperation.getOperation();
		builder.append("_").append(getUnitProcedureName(operation));
		builder.append("_").append(operation.getName());
		return builder;
	}

	private static String getOrderstepName(final IMESRtOperation rtOperation) {
		return rtOperation.getParent().getOrderStepName();
	}

	private static String getUnitProcedureName(final IMESOperation operation) {
		return operation.getParent().getName();
	}

	/**
	 * Builds a unique name for GUI elements related to the RT operation.
	 *
	 * @param rtOperation
	 *            Runtime Operation.
	 * @return The unique name
	 */
	public static String getUniqueName(final IMESRtOperation rtOperation) {

		final StringBuilder builder = new StringBuilder(getRtOperationPrefix(rtOperation));
		builder.append(".").append(getInstanceCountForName(rtOperation));
		builder.append("_");
		return builder.toString();
	}

	/**
	 * Returns the instance count of the runtime operation as used in names. For an ETO instance the template count
	 * is put in front of the instance count.
	 *
	 * @param rtOperation
	 *            Runtime Operation.
	 * @return the instance count
	 */
	public static String getInstanceCountForName(IMESRtOperation rtOperation) {
		// An ETO instance gets "template.instance", for example "3.2". Otherwise only the instance
		// count is used, for example "2".
		Long instanceCount = rtOperation.getInstanceCount();
		if (rtOperation.isETOInstance()) {
			IMESOperationRtTemplate operationRtTemplate = rtOperation.getOperationRtTemplate();
			return	String.format("%d.%d", operationRtTemplate.getTemplateCount(), instanceCount);
		}
		return instanceCount.toString();
	}


}
