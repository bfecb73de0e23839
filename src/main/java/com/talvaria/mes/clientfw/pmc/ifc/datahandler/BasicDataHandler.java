package com.talvaria.mes.clientfw.pmc.ifc.datahandler;

import com.talvaria.mes.clientfw.commons.ifc.action.ActionConfigurationFailure;
import com.talvaria.mes.clientfw.pmc.ifc.fastbeanreader.IDataNodeFastBeanModel;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.UseCaseConfigUtils;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.Map;

/**
 * Holds the configuration, data node and runtime parameters set through the interface. setDataNode
 * must have been called before getParent or getAffectedObject, because both dereference the node.
 */
public abstract class BasicDataHandler implements IDataHandler {

	private DataHandler configuration;
	private IDataNode currentNode;
	private Map runtimeInputParameters;

	@Override
    public void setConfiguration(DataHandler handlerConfiguration) {
		this.configuration = handlerConfiguration;
	}

	@Override
    public void setDataNode(IDataNode dataNode) {
		this.currentNode = dataNode;
	}

	@Override
    public DataHandler getConfiguration() {
		return configuration;
	}

	@Override
    public IDataNode getDataNode() {
		return currentNode;
	}

	@Override
    public void setRuntimeInputParameters(Map runtimeInputParameters) {
		this.runtimeInputParameters = runtimeInputParameters;
	}

	@Override
    public Map getRuntimeInputParameters() {
		return runtimeInputParameters;
	}

	/**
	 * Walks up the ancestors of the data node and returns the first data (unwrapped from a fast bean model)
	 * that is an instance of the given class, or <code>null</code> if there is none.
	 */
	protected <ExpectedClass> ExpectedClass getParent(Class<ExpectedClass> clazz) {
		// The search starts at the parent, so the node's own data is never matched.
		IDataNode parentNode = getDataNode().getParent();
		while (parentNode != null) {
			Object foundData = parentNode.getData();

			// Ancestors without data are skipped; they do not end the search.
			if (foundData != null) {
				// Unwrapping before the type check lets a fast bean model match by the class of
				// the bean it holds.
				if (foundData instanceof IDataNodeFastBeanModel) {
					foundData = ((IDataNodeFastBeanModel) foundData).getBeanObject();
				}

				if (clazz.isInstance(foundData)) {
					return clazz.cast(foundData);
				}
			}

			parentNode = parentNode.getParent();
		}
		return null;
	}

	/**
	 * Returns the data of the node's parent, cast to the expected class.
	 * Fails if the data is not an instance of that class.
	 */
	public <ExpectedClass> ExpectedClass getAffectedObject(Class <ExpectedClass> clazz) {
		// Only the direct parent is inspected. Unlike getParent, no further ancestors are
		// searched.
		Object foundData = currentNode.getParent().getData();

		if (foundData instanceof IDataNodeFastBeanModel) {
			foundData = ((IDataNodeFastBeanModel) foundData).getBeanObject();
		}

		if (clazz.isInstance(foundData)) {
			return clazz.cast(foundData);
		} else {
			// Also reached when the parent has no data; the message then reports null as the type.
			throw new ActionConfigurationFailure("The data handler " + getClass() + " can"
												+ " only be assigned to objects of type :" + clazz
												+ " but it is assigned to " + (foundData == null ? null : foundData.getClass()) + ".");
		}
	}

	/**
	 * Provides an instance of the {@link IExceptionHandler}.
	 */
	protected IExceptionHandler getExceptionHandler() {
		return ServiceFactory.getService(IExceptionHandler.class);
	}

	/**
	 * Does nothing by default.
	 */
	@Override
    public void loadDataByKey(IDataNode node) {
	}

	/**
	 * Delegates the given {@link Exception} to the system's {@link IExceptionHandler#handleUnexpectedProblem(Throwable)}
	 */
	protected void handleException(Exception ex) {
		getExceptionHandler().handleUnexpectedProblem(ex);
	}

	/**
	 * Queries the data handler configuration and returns a parameter specified by the given <code>parameterName</code>.
	 * If the parameter could not be found, an exception is thrown if <code>mustExist</code> is set to <code>true</code>.
	 * Otherwise, <code>null</code> is returned. If there is no configuration at all, <code>null</code> is returned.
	 * <p>
	 * In case, the import of the parameter into the data handler configuration is not obvious, the following snippet should come
	 * in handy.
	 * <pre>
	 * public Object executeHandler() {
	 * 	String myParam = getParameter("some_param", true);
	 * 	String someOtherParam = getParameter("some_other", false);
	 * 
	 * 	if (someOtherParam == null) {
	 * 		//execute some default behavior
	 * 	} else {
	 * 		//execute the custom behavior based on someOtherParam
	 * 	}
	 * }
	 * </pre>
	 */
	protected String getParameter(String parameterName, boolean mustExist) {
		DataHandler handlerConfig = getConfiguration();
		// Without a configuration this returns null even when mustExist is true.
		if (null == handlerConfig) return null;

		String paramVal = UseCaseConfigUtils.findParameter(handlerConfig.getParameter(), parameterName);

		if (mustExist && null == paramVal) {
			throw new MESRuntimeException("The data handler '" + handlerConfig.getId() + "' is missing the mandatory parameter '" + parameterName + "'");
		} else {
			return paramVal;
		}
	}

	/**
	 * Looks for a parameter with the given name. Just a convenience for {@link #getParameter(String, boolean) getParameter(parameterName, true)}
	 * @param parameterName which corresponds to the {@link Parameter#key}
	 * @return the <code>value</code> of its {@link #configuration configuration}
	 */
	protected String getParameter(String parameterName) {
		// The single-argument form treats the parameter as mandatory.
		return getParameter(parameterName, true);
	}

}
