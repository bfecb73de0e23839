/*
 * Backs a two-level JIDE hierarchical grid: each top-level row is a ForceTransitionHolder, and its
 * child is a TransitionsDetailTableModel of ForceTransitionBean rows. Callers fill it through
 * addTransitionHolder, which appends the holder row and then adds each bean to that holder's
 * detail model, created on first use and kept in a map keyed by holder. The grid's calls to
 * hasChild, isExpandable and getChildValueAt all look up that same per-holder model, so a row
 * expands only when its detail model holds at least one bean.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.jidesoft.grid.HierarchicalTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.List;
import java.util.Map;

class ForceTransitionTableModel extends
		BasicTableModelEx<ForceTransitionHolder> implements
		HierarchicalTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds one detail model per holder; getDetailTableModel adds entries lazily and this class
	 * never removes them.
	 */
	private final Map<ForceTransitionHolder, TransitionsDetailTableModel> detailTableModelOfTransitions = new ArrayMap<ForceTransitionHolder, TransitionsDetailTableModel>();

	ForceTransitionTableModel() {

		super(MESExtendedBeanIntrospectionSupport.initIntrospection(ForceTransitionHolder.class, null, null));
	}

	void addTransitionHolder(ForceTransitionHolder transitionHolder,
			List<ForceTransitionBean> transitions) {

		addObject(transitionHolder);

		TransitionsDetailTableModel detailTableModel = getDetailTableModel(transitionHolder);
		for (ForceTransitionBean bean : transitions)
			detailTableModel.addObjectIfAbsent(bean);
	}

	private TransitionsDetailTableModel getDetailTableModel(
			ForceTransitionHolder transitionHolder) {

		// If we do not have a detail table model,
		// for our transition detail bean...
		TransitionsDetailTableModel model = detailTableModelOfTransitions
				.get(transitionHolder);

		// A lookup also creates and stores an empty model, so simply querying hasChild for a row
		// leaves a map entry for that holder.
		if (model == null) {
			// Create one...
			model = new TransitionsDetailTableModel();
			detailTableModelOfTransitions.put(transitionHolder, model);
		}
		return model;
	}

	public boolean isExpandable(int row) {

		return hasChild(row);
	}

	public boolean hasChild(int row) {

		ForceTransitionHolder object = getObject(row);

		if (object != null) {
			return !getDetailTableModel(object).isEmpty();
		} else {
			return false;
		}
	}

	public Object getChildValueAt(int row) {

		ForceTransitionHolder object = getObject(row);

		if (object != null) {

			TransitionsDetailTableModel detailTableModel = getDetailTableModel(object);
			return !detailTableModel.isEmpty() ? detailTableModel : null;

		} else {
			return null;
		}
	}

	public boolean isHierarchical(int row) {

		return true;
	}

	public static class TransitionsDetailTableModel extends
			BasicTableModelEx<ForceTransitionBean> {

		private static final long serialVersionUID = 1L;

		public TransitionsDetailTableModel() {
			super(MESExtendedBeanIntrospectionSupport.initIntrospection(ForceTransitionBean.class, null, null));
		}
	}
}
