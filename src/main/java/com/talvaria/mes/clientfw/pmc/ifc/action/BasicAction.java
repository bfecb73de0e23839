/*
 * Provides the base Swing action whose enabled state, label, tooltip, icon and accelerator key are
 * all derived from an Action configuration and an affected data node, and whose execution is
 * handed to a client controller. The configuration, affected node, controller and insert point are
 * instance state shared by every check and helper. Label and tooltip are only applied once both
 * configuration and node are set, so either setter may come first, but isEnabled and needsLock
 * read both without null checks and so need both setters called beforehand. Subclasses use the
 * parameter readers, parent-node lookup and handleException variants, which report through the
 * IExceptionHandler service.
 */
package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.TabPage;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionConfigurationFailure;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.fastbeanreader.IDataNodeFastBeanModel;
import com.talvaria.mes.clientfw.pmc.ifc.layout.FixedRootLayoutManagerUtil;
import com.talvaria.mes.clientfw.pmc.ifc.manager.ICachedFormLoader;
import com.talvaria.mes.clientfw.pmc.ifc.manager.ObjectStateDependencyManager;
import com.talvaria.mes.clientfw.pmc.ifc.model.IDependentModel;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.types.ActionTypes;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the abstract IAction interface which is a specialized
 * SWING action. This class is the basic one for creating all actions.
 */
public abstract class BasicAction extends AbstractAction implements IAction {
	private static final long serialVersionUID = 6183355283853967367L;
	private static final Log LOGGER = LogFactory.getLog(BasicAction.class);

	public static final Object NO_NEW_OBJECT = null;
	/**
	 * Name of the cached form that updateWorkAreaTabCaption searches for the work-area tab.
	 */
	protected static final String LAYOUT_FORM_NAME = "pmc_MainScreen";
	private Action configuration;
	/**
	 * Transient, like the controller and insert point, so these references are not written when
	 * the action is serialized and are null afterwards until set again.
	 */
	private transient IDataNode affected;
	private transient IClientController clientController;
	private transient IDataNode insertPoint;

	/**
	 * Only ever switched on, by disableBecauseOfAccessRight; nothing in this class resets it, and
	 * it overrides every other enabling rule.
	 */
	private boolean disabledBecauseOfAccessRight = false;

	/**
	 * Final constructor value, but needsLock() ignores it for CREATE and RESTORE configurations.
	 */
	private final boolean needsLock;

	/**
	 * Default constructor. Sets the needsLock parameter to true.
	 */
	public BasicAction() {
		this(true);
	}

	/**
	 * Constructor.
	 * 
	 * @param needsLockToBeEnabled
	 *            flag if this action needs a lock to be enabled.
	 */
	public BasicAction(boolean needsLockToBeEnabled) {
		needsLock = needsLockToBeEnabled;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// actionPerformed is final and can be invoked directly, so the access-right flag is
		// checked again here; instead of running, the action reports a localized invalid-privilege
		// error.
		if (disabledBecauseOfAccessRight) {
			String errormsg = I18nMessageUtility.getLocalizedMessage("ui_Common", "InvalidAccessPrivilege");
			getExceptionHandler().handleError(errormsg, null, null, -1, null);
		} else {
			// The controller receives this action and drives its execution; nothing runs here
			// directly.
			getClientController().executeAction(this);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Enabled state is never stored; isEnabled recomputes it on every call, so this override
		// only logs and leaves AbstractAction's flag untouched.
		LOGGER.warn("'BasicAction.setEnabled' called, but you cannot modify the sensitivity of a basic action.");
	}

	/**
	 * Asks the configuration and the affected data node for the enabled
	 * status of this action.
	 * <P>
	 * The action is only enabled if it is not disabled because of access
	 * rights and when:
	 * <ul>
	 * <li>the configuration is not disabled</li>
	 * <li>the data node is enabled</li>
	 * <li>the data node is not locked by another session if a lock is needed</li>
	 * <li>it is not disabled by version control</li>
	 * <li>the data node is not disabled because of access rights</li>
	 * <li>for save actions, the data node has changed or new data</li>
	 * <li>the status of the affected object allows the operation</li>
	 * </ul>
	 * 
	 * @return the enabled state
	 */
	@Override
	public boolean isEnabled() {
		// Checks run in order and the first failure returns false, so the status check through the
		// dependency manager is reached only when all earlier rules pass.
		if (disabledBecauseOfAccessRight) {
			return false;
		}
		Action curConfig = getConfiguration();
		IDataNode curDataNode = getAffectedDataNode();
		if (curConfig.getDisabled()) {
			return false;
		} else if (!curDataNode.isEnabled()) {
			return false;
		} else if (needsLock() && curDataNode.isLockedByOtherSession()) {
			return false;
		} else if (curDataNode.isDisabledBecauseOfVersionControl()) {
			return false;
		} else if (curDataNode.isDisabledBecauseOfAccessRight()) {
			return false;
		} else if (!wasDataNodeModifiedInSaveAction(curConfig, curDataNode)) {
			return false;
		}
		return checkCurrentStatus();
	}

	private boolean wasDataNodeModifiedInSaveAction(Action curConfig, IDataNode curDataNode) {
		ActionTypes actionType = curConfig.getType();
		// SAVE and SAVEANDREFRESH are both treated as save actions.
		boolean isSave = (actionType == ActionTypes.SAVE) || (actionType == ActionTypes.SAVEANDREFRESH);
		if (isSave) {
			return curDataNode.hasChangedData() || curDataNode.hasNewData();
		}
		return true;
	}

	private boolean checkCurrentStatus() {
		// A wrapper object is unwrapped to its stateful object, a dependent object is judged by
		// its parent's state, and any other bean, or a dependent whose parent is not stateful, is
		// allowed.
		Object curBean = getAffectedBeanObject();
		if (curBean instanceof IIntermediateStatefulObject) {
			IIntermediateStatefulObject stateObj = (IIntermediateStatefulObject) curBean;
			return checkIfStatusAllowsOperation(stateObj.getStatefulObject());
		} else if (curBean instanceof IStatefulObject) {
			return checkIfStatusAllowsOperation((IStatefulObject) curBean);
		} else if (curBean instanceof Dependent || curBean instanceof IDependentModel) {
			Categorical parent = getDependentObject(curBean).getParent();
			if (parent instanceof IStatefulObject) {
				return checkIfStatusAllowsOperation((IStatefulObject) parent);
			}
		}
		return true;
	}

	/**
	 * Callers pass only Dependent or IDependentModel instances, so the cast in the else branch
	 * matches what checkCurrentStatus tested.
	 */
	private Dependent getDependentObject(final Object curObject) {
		Dependent retval;
		if (curObject instanceof IDependentModel) {
			retval = ((IDependentModel) curObject).getDependent();
		} else {
			retval = (Dependent) curObject;
		}
		return retval;
	}

	/**
	 * returns true when action needs lock. if the action is CREATE or RESTORE
	 * the result is always false independent of the 'needsLock' attribute.
	 */
	@Override
	public boolean needsLock() {
		ActionTypes type = getConfiguration().getType();
		// For example, an action built with the default constructor but configured as CREATE
		// returns false here, so isEnabled skips the other-session lock check.
		if ((type == ActionTypes.CREATE) || (type == ActionTypes.RESTORE)) {
			return false;
		}
		return needsLock;
	}

	protected boolean checkIfStatusAllowsOperation(IStatefulObject stObj) {
		// The dependency manager is queried with the concrete subclass name, so the rule applied
		// depends on the runtime class, not on BasicAction.
		return ObjectStateDependencyManager.checkIfStatusAllowsOperation(stObj, getClass().getName());
	}

	@Override
	public void disableBecauseOfAccessRight() {
		disabledBecauseOfAccessRight = true;
	}

	@Override
	public void setConfiguration(Action actionConfiguration) {
		configuration = actionConfiguration;
		// Yields null when the configuration names no icon, which clears any previous icon.
		putValue(SMALL_ICON, getIcon(actionConfiguration));
		// Label and tooltip are only written once an affected node is also present; the
		// accelerator is looked up regardless.
		setLabel();
		setTooltip();
		setAcceleratorKey();
	}

	@Override
	public void setAffectedDataNode(IDataNode affectedDataNode) {
		affected = affectedDataNode;
		setLabel();
		setTooltip();
		setAcceleratorKey();
		// Each new affected node also becomes the insert point, so a different insert point must
		// be set after this call.
		setInsertPoint(affectedDataNode);
	}

	@Override
	public IClientController getClientController() {
		return clientController;
	}

	@Override
	public void setClientController(IClientController clientController) {
		this.clientController = clientController;
	}

	@Override
	public Action getConfiguration() {
		return configuration;
	}

	@Override
	public IDataNode getAffectedDataNode() {
		return affected;
	}

	/**
	 * Returns the node's raw data, whereas getAffectedBeanObject returns its bean data.
	 */
	public Object getAffectedObject() {
		return affected.getData();
	}

	/**
	 * Get affected bean object.
	 * 
	 * @see com.talvaria.mes.clientfw.pmc.ifc.action.IAction#getAffectedBeanObject()
	 */
	@Override
	public Object getAffectedBeanObject() {
		return affected.getBeanData();
	}

	public <T> T getAffectedObject(Class<T> objectClass) {
		Object retval = getAffectedBeanObject();
		// Throws ActionConfigurationFailure when the bean is not of the requested class, so the
		// cast below cannot fail.
		checkInstance(objectClass, retval);
		return objectClass.cast(retval);
	}

	@SuppressWarnings("unchecked")
	public <T> T getParentObject(Class<T> objectClass) {
		Object bean;
		Object retval = null;
		// Null comes back when no node on the path up from the affected node holds matching data.
		IDataNode dataNode = getParentNode(objectClass);
		if (dataNode == null) {
			return null;
		}

		bean = dataNode.getData();
		if (bean != null) {
			if (bean instanceof IDataNodeFastBeanModel) {
				bean = ((IDataNodeFastBeanModel) bean).getBeanObject();
			}
			// getParentNode already checked the unwrapped bean with isInstance, so this unchecked
			// cast matches the requested type.
			retval = (T) bean;
		}
		return (T) retval;
	}

	@SuppressWarnings("unchecked")
	public IDataNode getParentNode(Class objectClass) {
		Object bean;
		IDataNode curDataNode;
		curDataNode = getAffectedDataNode();
		// The search starts with the affected node itself and climbs through getParent until a
		// match is found or getParent returns null.
		while (curDataNode != null) {
			bean = curDataNode.getData();
			if (bean != null) {
				if (bean instanceof IDataNodeFastBeanModel) {
					// Fast bean models are unwrapped so the class test applies to the underlying
					// bean, not the wrapper.
					bean = ((IDataNodeFastBeanModel) bean).getBeanObject();
				}
				if (objectClass.isInstance(bean)) {
					return curDataNode;
				}
			}
			curDataNode = curDataNode.getParent();
		}
		LOGGER.warn("No parent of class '" + objectClass + "' found for data node '" + getAffectedDataNode() + "'.");
		return null;
	}

	private void setLabel() {
		if (configuration != null && affected != null) {
			putValue(NAME, createLabel(configuration, affected.getData()));
		}
	}

	private void setTooltip() {
		if ((configuration != null) && (affected != null)) {
			putValue(SHORT_DESCRIPTION, createTooltip(configuration, affected.getData()));
		}
	}

	private void setAcceleratorKey() {
		KeyStroke keyStroke = createAcceleratorKey();
		// A null key stroke leaves any earlier accelerator in place rather than clearing it.
		if (keyStroke != null) {
			putValue(ACCELERATOR_KEY, keyStroke);
		}
	}

	protected KeyStroke createAcceleratorKey() {
		String className = this.getClass().getName();
		// Uses the part after the last dot, e.g. "a.b.SaveAction" becomes "SaveAction", as the
		// lookup key.
		String actionTypeName = className.substring(className.lastIndexOf('.') + 1);
		IAcceleratorKeyManager accManager = ServiceFactory
				.getService(IAcceleratorKeyManager.class);
		return accManager.getAcceleratorKey(actionTypeName);
	}

	private String createLabel(Action config, Object affectedObject) {
		String result = null;
		// Fallback order: generated text from message pack plus label id, then the default label,
		// then the configuration id when the result is null or empty.
		String actionId = "The action '" + config.getId() + "'";

		if (config.getMessagePack() == null) {
			LOGGER.info(actionId + " has no message pack defined.");
		} else if (config.getLabelId() == null) {
			LOGGER.info(actionId + " has no message id defined.");
		} else {
			result = LabelWithDataGenerator.createLabel(config.getMessagePack(), config.getLabelId(),
					config.getParameter(), affectedObject);
		}
		if (result == null) {
			// Also reached when the generator itself returns null.
			result = config.getDefaultLabel();
		}
		if (StringUtils.isEmpty(result)) {
			LOGGER.info(actionId + " has no message and no default label defined. Using id as label");
			result = config.getId();
		}
		return result;
	}

	/**
	 * Same fallback chain as createLabel but keyed by the tooltip id; when missing it falls back
	 * to the default label, not a separate default tooltip.
	 */
	private String createTooltip(Action config, Object affectedObject) {
		String result = null;
		String actionId = "The action '" + config.getId() + "'";

		if (config.getMessagePack() == null) {
			LOGGER.info(actionId + " has no message pack defined.");
		} else if (config.getTooltipId() == null) {
			LOGGER.info(actionId + " has no tooltip id defined.");
		} else {
			result = LabelWithDataGenerator.createLabel(config.getMessagePack(), config.getTooltipId(),
					config.getParameter(), affectedObject);
		}
		if (result == null) {
			result = config.getDefaultLabel();
		}
		if (StringUtils.isEmpty(result)) {
			LOGGER.info(actionId + " has no tooltip and no default label defined. Using id as tooltip");
			result = config.getId();
		}
		return result;
	}

	private Icon getIcon(Action actionConfiguration) {
		Icon result = null;
		String iconName = actionConfiguration.getIcon();
		if (iconName != null) {
			result = PCContext.getFunctions().getImage(iconName);
		}
		return result;
	}

	protected IExceptionHandler getExceptionHandler() {
		return ServiceFactory.getService(IExceptionHandler.class);
	}

	@Override
	public IDataNode getInsertPoint() {
		return insertPoint;
	}

	@Override
	public void setInsertPoint(IDataNode dataNode) {
		insertPoint = dataNode;
	}

	@SuppressWarnings("unchecked")
	protected void checkInstance(Class objectClass, Object object) {
		if (!objectClass.isInstance(object)) {
			throw new ActionConfigurationFailure("The action " + this.getClass() + " can only be assigned to objects of type :" + objectClass + " but it is assigned to "
					+ object.getClass() + ".");
		}
	}

	protected void checkInstance(Class objectClass) {
		checkInstance(objectClass, getAffectedBeanObject());
	}

	protected void handleException(String errormsg, Throwable throwable) {
		getExceptionHandler().handleError(errormsg, null, null, -1, throwable);
	}

	protected void handleException(String errormsg) {
		getExceptionHandler().handleError(errormsg, null, null, -1, null);
	}

	protected String handleException(String reason, Object object, String subject) {
		// The subject message is filled with the object's display name and the reason, reported,
		// and the display name returned to the caller.
		String objectName = ExtendedBeanUtility.getDisplayName(object);
		String errormsg = ExtendedBeanUtility.getErrorMessage(subject, new Object[] { objectName, reason });
		handleException(errormsg);
		return objectName;
	}

	protected String handleException(DatasweepException dsException, Object object, String subject) {
		Response response = dsException.getResponse();
		// Prefers the server response's first error message and uses the exception's localized
		// message only when there is no response.
		String errMsg = null == response ? dsException.getLocalizedMessage() : response.getFirstErrorMessage();
		return handleException(errMsg, object, subject);
	}

	protected String handleException(MESRuntimeException mesException, Object object, String subject) {
		return handleException(mesException.getMessage(), object, subject);
	}

	protected void handleInfo(String infoMsg) {
		getExceptionHandler().handleInfo(infoMsg, null, null, -1, null);
	}

	public String getParameter(String name, boolean mandatory) {
		Action config = getConfiguration();
		// Keys match case-insensitively and the first matching parameter wins; later duplicates
		// are ignored.
		for (Parameter para : config.getParameter()) {
			if (para.getKey().equalsIgnoreCase(name)) {
				return para.getValue();
			}
		}
		// A missing mandatory parameter raises MESRuntimeException; otherwise null is returned.
		if (mandatory) {
			throw new MESRuntimeException("The CreateWithIntermediateObject action '" + config.getId()
					+ "' is missing the mandatory parameter '" + name + "'");
		}
		return null;
	}

	public String getParameter(String name) {
		return getParameter(name, false);
	}

	public String getParameter(String name, String defaultValue) {
		String retValue;

		retValue = getParameter(name, false);
		// A parameter present with a null value also gets the default.
		if (retValue == null) {
			retValue = defaultValue;
		}

		return retValue;
	}

	public boolean getBooleanParameter(String name, boolean defaultValue) {
		String value = getParameter(name);

		// Missing or empty values give the default; anything else goes through
		// Boolean.parseBoolean, so "TRUE" is true but "yes" is false.
		if (StringUtils.isEmpty(value)) {
			return defaultValue;
		}
		return Boolean.parseBoolean(value);

	}

	public boolean getBooleanParameter(String name) {
		return getBooleanParameter(name, false);
	}

	public void updateWorkAreaTabCaption(String caption) {
		// Finds the TabPage named workAreaTab inside the cached main-screen form and changes its
		// text.
		TabPage tabPage = (TabPage) FixedRootLayoutManagerUtil.getTargetComponent(ObjectFactory.getInstance().getSingletonInstance(ICachedFormLoader.class).getForm(LAYOUT_FORM_NAME),
				TabPage.class, "workAreaTab");
		tabPage.setText(caption);
	}

	@Override
	public IDataNode afterExecute() {
		// Default result is null, meaning no node is returned after execution.
		return null;
	}

	protected void refreshAffectedNodeAndForm() {
		IDataNode curDataNode = getAffectedDataNode();
		// Data is refreshed before the displayed value so the display reflects reloaded data; the
		// node is then reselected in the controller.
		curDataNode.refreshData();
		curDataNode.refreshDisplayedValue(false);
		try {
			getClientController().setSelectedDataNode(curDataNode, false);
		} catch (PropertyVetoException e) {
			// A veto on reselection goes to the exception handler instead of propagating to the
			// caller.
			getExceptionHandler().handleVeto(e);
		}
	}

	protected void setFocusToAffectedObject() {
		try {
			// Focuses the node's raw data, not its bean data.
			getClientController().setFocusedObject(getAffectedObject());
		} catch (PropertyVetoException e) {
			getExceptionHandler().handleVeto(e);
		}
	}

	@Override
	public boolean supressWaitCursor() {
		// By default the wait cursor is not suppressed and property change events are not ignored.
		return false;
	}

	@Override
	public boolean ignorePropertyChangeEvents() {
		return false;
	}
}
