package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.ControlRecipe;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

/**
 * Terminates matching cockpit items and notifies cockpit listeners. The constructor keeps the
 * given list itself, so removals here change the caller's list.
 */
public class CockpitItemTerminator {
	private final CockpitModel cockpitModel;
	private final List<ICockpitItem> currentItems;

	CockpitItemTerminator(CockpitModel theCockpitModel, List<ICockpitItem> theCurrentItems) {
		this.cockpitModel = theCockpitModel;
		this.currentItems = theCurrentItems;
	}

	/**
	 * Terminates all cockpit items that match the given filter criteria
	 *
	 * @param filter
	 *            filter that determines all cockpit items to be terminated
	 * @param terminalASState
	 *            the AS state that shall hold the affected operation after termination
	 * @return true, if any cockpit items got terminated - otherwise false
	 */
	boolean terminateCockpitItems(CollectionUtility.IFilter<ICockpitItem> filter, final int terminalASState) {
		// Loops over the filtered result rather than currentItems, because items are removed from
		// currentItems inside the loop.
		List<ICockpitItem> filteredList = CockpitModelHelper.getFilteredList(this.currentItems, filter);
		for (ICockpitItem item : filteredList) {
			if (item instanceof IRtOperationCockpitItem) {
				// Runtime operations are ended through CockpitModel with the terminal state.
				// Templates and unit procedures are removed here, with the removed object sent as
				// the old value. A matching item of any other type is left in place but still
				// makes the method return true.
				CockpitModel.terminateOperationWorkflow(this.cockpitModel, (IRtOperationCockpitItem) item,
						terminalASState);
			} else if (item instanceof IOperationRtTemplateCockpitItem) {
				this.currentItems.remove(item);
				this.cockpitModel.firePropertyChange("RT_TEMPLATE_REMOVED",
						((IOperationRtTemplateCockpitItem) item).getOperationRtTemplate(), null);
			} else if (item instanceof IRtUnitProcedureCockpitItem) {
				this.currentItems.remove(item);
				this.cockpitModel.firePropertyChange("RT_UNITPROCEDURE_REMOVED",
						((IRtUnitProcedureCockpitItem) item).getRtUnitProcedure(), null);
			}
		}

		boolean hasFilteredItems = !filteredList.isEmpty();
		// Summary events fire once per call, after all per-item events, and only if something
		// matched.
		if (hasFilteredItems) {
			this.cockpitModel.firePropertyChange("WorkflowTerminated", null, null);
			this.cockpitModel.firePropertyChange("StartableWorkflowChanged", null, null);
		}
		return hasFilteredItems;
	}

	/**
	 * Cockpit items filter which considers the items' control recipe. If the cockpit item refers to the same control
	 * recipe as specified, it matches the filter criteria.
	 */
	public static class CockpitItemsControlRecipeFilter implements CollectionUtility.IFilter<ICockpitItem> {
		private final long controlRecipeKey;

		public CockpitItemsControlRecipeFilter(final long theControlRecipeKey) {
			this.controlRecipeKey = theControlRecipeKey;
		}

		@Override
		public boolean filter(ICockpitItem item) {
			ControlRecipe controlREc = CockpitModelHelper.getControlRecipeOf(item);
			// Items without a control recipe never match.
			return controlREc != null ? controlREc.getKey() == this.controlRecipeKey : false;
		}
	}

	/**
	 * Cockpit items filter which considers the items' rt unit procedure. If the cockpit item refers to the same unit
	 * procedure as specified, it matches the filter criteria.
	 */
	public static class CockpitItemsRtUnitProcedureFilter implements CollectionUtility.IFilter<ICockpitItem> {
		private final IMESRtUnitProcedure rtUnitProcedure;

		public CockpitItemsRtUnitProcedureFilter(IMESRtUnitProcedure theRtUnitProcedure) {
			this.rtUnitProcedure = theRtUnitProcedure;
		}

		@Override
		public boolean filter(ICockpitItem cockpitItem) {
			boolean bResult = false;
			IMESRtUnitProcedure rtUnitProc = CockpitModelHelper.getRtUnitProcedureOf(cockpitItem);
			// The configured unit procedure must not be null. Items without a unit procedure give
			// false under the equals contract.
			if (this.rtUnitProcedure.equals(rtUnitProc)) {
				bResult = true;
			}
			return bResult;
		}
	}

	/**
	 * Selects all operation related and rt unit procedure cockpit items.
	 */
	public static class CockpitItemsAllOperationsAndUPFilter implements CollectionUtility.IFilter<ICockpitItem> {
		@Override
		public boolean filter(ICockpitItem cockpitItem) {
			boolean bResult = false;
			if (cockpitItem instanceof IOperationRelatedCockpitItem
					|| cockpitItem instanceof IRtUnitProcedureCockpitItem) {
				bResult = true;
			}
			return bResult;
		}
	}
}
