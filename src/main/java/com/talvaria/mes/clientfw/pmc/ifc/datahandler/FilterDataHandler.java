package com.talvaria.mes.clientfw.pmc.ifc.datahandler;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.UseCaseConfigUtils;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

/**
 * Convenience abstract class for data handlers using user filters.
 */
public abstract class FilterDataHandler extends BasicDataHandler {


	/**
	 * Returns the {@link IMESUserFilterService} to execute the filter.
	 */
	protected IMESUserFilterService getFilterService() {
		return ServiceFactory.getService(IMESUserFilterService.class);
	}

	/**
	 * Returns the {@link IMESUFUserFilter filter}, i.e. the data of the parent node
	 */
	protected IMESUFUserFilter getUserFilter() {
		// The parent data must itself be an IMESUFUserFilter; a value wrapped in a fast bean model
		// fails this cast.
		return (IMESUFUserFilter) getDataNode().getParent().getData();
	}


	/**
	 * Returns the {@link NamedFilter} instance corresponding to the
	 * filter name given as first parameter of the data handler configuration or <code>null</code>
	 * if no name is configured.
	 */
	protected NamedFilter getNamedFilter() {
		// The name is read from parameter 0 of the configuration of the node's data handler
		// instance, not through getConfiguration().
		String filterName = UseCaseConfigUtils.getParameter(getDataNode()
														   .getDataHandlerInstance()
														   .getConfiguration(),
															0);
		if (filterName == null) {
			return null;
		}

		return PCContext.getFunctions().getFilterByName(filterName);
	}

	/**
	 * Sets {@link IDataNode#getNrOfAllRecords()} and {@link IDataNode#getNrOfFoundRecords()}
	 * for the parent node of this {@link IDataHandler data handler's} {@link #getDataNode() node}
	 * to the given values
	 */
	protected void setNrOfRecords(long nrAllRecs, long nrFoundRecs) {
		IDataNode parentNode = getDataNode().getParent();
		parentNode.setNrOfAllRecords(nrAllRecs);
		parentNode.setNrOfFoundRecords(nrFoundRecs);
	}


	protected void setNrOfRecords(IMESUFUserFilter filter) {
		setNrOfRecords(filter.getNrAllRecords(), filter.getNrFoundRecords());
	}

	/**
	 * Resets the info related to {@link IDataNode#getNrOfAllRecords()} and {@link IDataNode#getNrOfFoundRecords()}
	 */
	protected void resetNrOfRecords() {
		// -1 is the value for counts not determined by the current run.
		setNrOfRecords(-1, -1);
	}


	/**
	 * Hook to configure the given <code>pcFilter</code> before it is executed. Does nothing by default.
	 * @param pcFilter the pcFilter to be configured
	 */
	protected void configureFilter(Filter pcFilter) {
	}

	/**
	 * Executes the {@link IMESUFUserFilter} linked to the {@link #getDataNode() data node}.
	 * If <code>getCount</code> is set, only the number of records is determined and <code>null</code> is returned.
	 */
	protected List<Object> executeFilter(boolean getCount, String[] columnNames) {
		// Counts are reset first, so after a failed run the parent node shows -1 for both.
		resetNrOfRecords();

		IMESUserFilterService userFilterService = getFilterService();
		IMESUFUserFilter userFilter = getUserFilter();
		try {
			if (getCount) {
				// Only the total is set. The found count stays -1 and no records are read.
				setNrOfRecords(userFilterService.getCountOfUserFilter(userFilter), -1);
				return null;
			} else {
				Filter pcFilter = userFilterService.createPCFilter(userFilter);
				// The hook runs after the filter is created and before it executes.
				this.configureFilter(pcFilter);

				List<Object> result;
				if (columnNames == null) {
					result = userFilterService.executeUserFilter(pcFilter, userFilter);
				} else {
					result = userFilterService.executeUserFilter(pcFilter, userFilter, columnNames);
				}

				// The counts are taken from the user filter only after it has executed.
				setNrOfRecords(userFilter);

				return result;
			}
		} catch (DatasweepException ex) {
			// Both exception kinds are reported and not rethrown, and the method then returns
			// null.
			this.handleException(ex);
		} catch (MESException mesError) {
			getExceptionHandler().handleError(mesError.getLocalizedMessage(), null, null, -1, mesError);
		}

		return null;
	}

	protected List<Object> executeFilter() {
		return executeFilter(false, null);
	}

	protected List<Object> executeFilterWithArrayData(String[] columnNames) {
		return executeFilter(false, columnNames);
	}

	/**
	 * Determines the number of all records of the user filter via
	 * {@link IMESUserFilterService#getCountOfUserFilter(IMESUFUserFilter)} and stores it at the parent node.
	 * @see #setNrOfRecords(long, long)
	 * @see #resetNrOfRecords()
	 */
	public void setFilterCount() {
		executeFilter(true, null);
	}
}
