package com.talvaria.mes.clientfw.pmc.ifc.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;

import java.util.Map;

/**
 * A data handler providing the data of a data node: setters for its {@link DataHandler configuration} and
 * its current node, an {@link #executeHandler() execute} method, as well as an accessor for the {@link #getConfiguration() configuration}.
 */
public interface IDataHandler {

	/**
	 * The handlers here read both the configuration and the node in executeHandler, so both must
	 * be set first.
	 */
	void setConfiguration(DataHandler handlerConfiguration);
	void setDataNode(IDataNode dataNode);

	IDataNode getDataNode();

	/**
	 * Returns the data for the node. The handlers here return null after reporting a failure.
	 */
	Object executeHandler();
	DataHandler getConfiguration();
	void setRuntimeInputParameters(Map runtimeInputParameters);
	Map getRuntimeInputParameters();

	/**
	 * BasicDataHandler implements this as a no-op.
	 */
	void loadDataByKey(IDataNode dataNode);
}
