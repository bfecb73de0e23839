/*
 * Model behind a phase that edits an order's bill of materials, backing a grid of row models that
 * the view builds. It resolves the "Order" process parameter to a control recipe and then to its
 * process order item. The view uses this to check whether the order is in the "Exploded" state.
 * Grid access runs through the executor to its view, so the view must have created the grid before
 * items are added, removed or read as selected. Each add or remove keeps rows sorted by position,
 * registers a selection listener that refreshes the view's button states, and clears the
 * selection.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.parameter.order.MESParamOrder0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.services.order.ifc.OrderUtils;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RtPhaseModelWDEditBom0200 extends AbstractPhaseModel0200 {
	/**
	 * Name of the process parameter that getOrderIdentifier reads to find the order.
	 */
	public static final String PARAMETER_ORDER = "Order";
	private String oldMaterialId;
	private String newMaterialId;

	protected RtPhaseModelWDEditBom0200(RtPhaseExecutorWDEditBom0200 executor) {
		super(executor);
	}

	public RtPhaseExecutorWDEditBom0200 getExecutor() {
		return (RtPhaseExecutorWDEditBom0200) executor;
	}

	public String getOrderIdentifier() {
		// The identifier read here is later used as the control recipe name in
		// getProcessOrderItem.
		MESParamOrder0100 order = executor.getProcessParameterData(MESParamOrder0100.class, PARAMETER_ORDER);
		return order.getIdentifier();
	}

	public ProcessOrderItem getProcessOrderItem() {
		ProcessOrderItem pOItem = null;

		// Looked up by the order identifier; when no recipe is found the method returns null, so
		// callers check for null.
		ControlRecipe controlRecipe = PCContext.getFunctions().getControlRecipeByName(getOrderIdentifier());
		if (controlRecipe != null)
			pOItem = controlRecipe.getProcessOrderItem();
		return pOItem;
	}

	public boolean isOrderExploded() {
		boolean isExploded = false;

		ProcessOrderItem pOItem = getProcessOrderItem();
		if (pOItem != null) {
			// Only the state named "Exploded" on the "orderStatus" state gives true; any other
			// state, or no order item, leaves false.
			if (pOItem.getCurrentState("orderStatus").getState().getName().equals("Exploded")) {
				isExploded = true;
			}
		}

		return isExploded;
	}

	public RtPhaseTableRowModelWDEditBom0200 getSelectedBomItem() {
		return (RtPhaseTableRowModelWDEditBom0200) getBomItemsGrid().getSelectedRowObject();
	}

	public MESStandardGrid getBomItemsGrid() {
		return getExecutor().getView().getBomItemsGrid();
	}

	public OrderStep getOrderStep() {
		OrderStep sopStep = null;

		if (getProcessOrderItem() != null) {
			// Takes the first order step of the item's control recipe; getProcessOrderItem runs
			// twice here, each time resolving the recipe by name again.
			sopStep = (OrderStep) OrderUtils.getControlRecipe(getProcessOrderItem()).getOrderSteps().get(0);
		}

		return sopStep;
	}

	public void addBomItem(RtPhaseTableRowModelWDEditBom0200 bomItem) {
		if (bomItem != null) {
			// Index is chosen so the grid stays sorted by position after insertion.
			int index = calculatePosition(bomItem);
			getBomItemsGrid().addObject(bomItem, index, false);
			// After the change, selection events trigger the view's button refresh, and all rows
			// start deselected.
			getBomItemsGrid().getGrid().getSelectionModel().addListSelectionListener(new BomItemsGridListSelectionListener());
			getBomItemsGrid().setAllRowObjectsDeSelected();
		}
	}

	private int calculatePosition(RtPhaseTableRowModelWDEditBom0200 objectToAdd) {
		int position = 0;
		// Counts the leading rows that do not sort after the new item and stops at the first that
		// does; with positions 10, 20, 30 and a new 20, compare gives 1, 0 and then below 0, so
		// the index is 2 and an equal position goes after the existing one.
		for (RtPhaseTableRowModelWDEditBom0200 object : (List<RtPhaseTableRowModelWDEditBom0200>) (List) getBomItemsGrid().getObjects()) {
			if (compare(objectToAdd, object) < 0) {
				break;
			}
			position++;
		}

		return position;
	}

	private class BomItemsGridListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent arg0) {
			// Any change of selection re-evaluates which of the view's buttons are enabled.
			getExecutor().getView().setButtonMode();

		}
	}

	private int compare(RtPhaseTableRowModelWDEditBom0200 modelItem1, RtPhaseTableRowModelWDEditBom0200 modelItem2) {
		int compare = 0;
		String pos1 = modelItem1.getOrderStepInputPosition();
		String pos2 = modelItem2.getOrderStepInputPosition();
		// Both positions are compared as integers when both parse, so "9" sorts before "10"; if
		// either fails to parse, plain string order is used, so "9a" against "10" gives a positive
		// result because '9' follows '1'.
		try {
			Integer nmbr1 = Integer.valueOf(pos1);
			Integer nmbr2 = Integer.valueOf(pos2);
			compare = nmbr1.compareTo(nmbr2);
		} catch (NumberFormatException nfe) {
			compare = pos1.compareTo(pos2);
		}
		return compare;
	}

	public void removeBomItem(RtPhaseTableRowModelWDEditBom0200 bomItem) {
		if (bomItem != null) {
			// Mirrors addBomItem: after removal, the listener is registered and the selection is
			// cleared.
			getBomItemsGrid().removeObject(bomItem);
			getBomItemsGrid().getGrid().getSelectionModel().addListSelectionListener(new BomItemsGridListSelectionListener());
			getBomItemsGrid().setAllRowObjectsDeSelected();
		}
	}

	public String getOldMaterialId() {
		return oldMaterialId;
	}

	public void setOldMaterialId(String oldMaterialId) {
		this.oldMaterialId = oldMaterialId;
	}

	public String getNewMaterialId() {
		return newMaterialId;
	}

	public void setNewMaterialId(String newMaterialId) {
		this.newMaterialId = newMaterialId;
	}
}
