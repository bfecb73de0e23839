package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controls storage for DashboardControl
 * 
 */
public class DashboardControlMapOfControl {

	/* mrPanel is building the MR hierarchy,
	 * the MRKey is used as key.
	 */
	private final Map<Long, DashboardControl.MRPanel> mrPanelPerMR = new HashMap<Long, DashboardControl.MRPanel>();

	/**
	 * Keyed by POI key. There is one button per POI, and a later set replaces the earlier one.
	 */
	private final Map<Long, OrderButton> orderButtonPerPOI = new HashMap<Long, OrderButton>();

	/**
	 * Keyed by RtUnitProcedure key and holds one control per key. A later add for the same key
	 * replaces the entry here.
	 */
	private final Map<Long, StatisticsControl> upsControlPerRtUP = new HashMap<Long, StatisticsControl>();

	/**
	 * Keyed by POI key and holds every UP and workflow control added for that POI.
	 */
	private final MultiMap<Long, StatisticsControl> upsControlsPerPOI = new MultiMap<Long, StatisticsControl>(); 
	
	/**
	 * Keyed by the parent RtUnitProcedure key and holds its child workflow controls.
	 */
	private final MultiMap<Long, WorkflowStatisticsControl> wfsControlsPerRtUP = 
			new MultiMap<Long, WorkflowStatisticsControl>(); 
	
	/**
	 * At most one second-row control exists for the whole map.
	 */
	private UnitProcedureStatisticsControl ups2ndRowControl = null;

	/**
	 * Resets every map and the second-row control together, so no lookup can return a control from
	 * before the clear.
	 */
	void clear() {
		mrPanelPerMR.clear();
		upsControlsPerPOI.clear();
		upsControlPerRtUP.clear();
		orderButtonPerPOI.clear();
		wfsControlsPerRtUP.clear();
		ups2ndRowControl = null;
	}

	void remove(final IProcessOrderItemModel processOrderItem) {
		final long poiKey = processOrderItem.getKey();
		removePOI(poiKey);
	}

	/**
	 * First remove all UnitProcedureStatisticsControls for this POI
	 * and second remove the order button for this POI.
	 * 
	 * @param poiKey
	 */
	private void removePOI(final long poiKey) {
		// get all unit procedure staistics controls for this POI
		final Collection<StatisticsControl> upsControls = upsControlsPerPOI.get(poiKey);
		// The RtUnitProcedure entries of each control are dropped before the POI entries.
		// Otherwise upsControlPerRtUP and wfsControlsPerRtUP would still hold controls of a
		// removed order.
		for (final StatisticsControl usControl : upsControls) {
			final RtUnitProcedureModel rtUP = usControl.getRtUnitProcedure();
			removeRtUP(rtUP.getKey());
		}
		// clean up for UP reference completed, now remove the
		// POI reference itself.
		upsControlsPerPOI.remove(poiKey);
		orderButtonPerPOI.remove(poiKey);
	}

	void remove(final RtUnitProcedureModel rtUP) {
		final long rtUPKey = rtUP.getKey();
		removeRtUP(rtUPKey);
	}

	/**
	 * Only the per-RtUnitProcedure maps change here. The control stays in upsControlsPerPOI until
	 * its POI is removed.
	 */
	private void removeRtUP(final long rtUPKey) {
		upsControlPerRtUP.remove(rtUPKey);
		wfsControlsPerRtUP.remove(rtUPKey);
	}

	/**
	 * Always checks only the UnitProcedureStatisticsControls
	 * 
	 * @param rtUnitProcedure model object 
	 * @return <code>true</code> if a UP control exists
	 */
	public boolean contains(final RtUnitProcedureModel rtUnitProcedure) {
		final Long rtUnitProcedureKey = rtUnitProcedure.getKey();
		return upsControlPerRtUP.containsKey(rtUnitProcedureKey);
	}

	StatisticsControl getUnitProcedureStatisticsControl(final RtUnitProcedureModel rtUnitProcedure) {
		final long rtUnitProcedureKey = rtUnitProcedure.getKey();
		return getUnitProcedureStatisticsControl(rtUnitProcedureKey);
	}

	StatisticsControl getUnitProcedureStatisticsControl(final long rtUnitProcedureKey) {
		return upsControlPerRtUP.get(rtUnitProcedureKey);
	}

	/**
	 * Each POI has its own button = getOrderButton(processOrder);
	 * Return now all existing UnitProcedureStatisticsControls of this POI.
	 * 
	 * @param poi model
	 * @return list of unit procedure statistics control 
	 */
	List<StatisticsControl> getUnitProcedureStatisticsControls(final IProcessOrderItemModel poi) {
		// A null POI gives an empty list and never null.
		if (poi == null) {
			return Collections.emptyList();
		}
		final long poiKey = poi.getKey();
		return getUnitProcedureStatisticsControls(poiKey);
	}

	private List<StatisticsControl> getUnitProcedureStatisticsControls(final long poiKey) {
		final List<StatisticsControl> rtUnitProcedureStatisticsControls = upsControlsPerPOI.getValuesAsList(poiKey);
		// A key with no entries is mapped to an empty list, so callers can iterate without a null
		// check.
		if (rtUnitProcedureStatisticsControls != null) {
			return rtUnitProcedureStatisticsControls;
		}

		return Collections.emptyList();
	}

	/**
	 * Return the child controls for the {@link RtUnitProcedureModel}.
	 * Uses the <code>wfsControlsPerRtUP</code>, which are based on {@link RtUnitProcedureModel#getKey()}. 
	 * 
	 * @param rtUP
	 * @return
	 */
	public List<WorkflowStatisticsControl> getChildWorkflowStatisticsControls(final RtUnitProcedureModel rtUP) {
		if (rtUP == null) {
			return Collections.emptyList();
		}
		return getChildWorkflowStatisticsControls(rtUP.getKey());
	}

	/**
	 * Return the child controls for the {@link RtUnitProcedureModel}.
	 * Uses the <code>wfsControlsPerRtUP</code>, which are based on {@link RtUnitProcedureModel#getKey()}. 
	 * 
	 * @param rtUPKey
	 * @return
	 */
	public List<WorkflowStatisticsControl> getChildWorkflowStatisticsControls(final long rtUPKey) {
		final List<WorkflowStatisticsControl> workflowControls = wfsControlsPerRtUP.getValuesAsList(rtUPKey);
		if (workflowControls != null) {
			return workflowControls;
		}
		
		return Collections.emptyList();
	}

	/**
	 * The control is registered under the POI and under its own RtUnitProcedure key. Both removal
	 * paths rely on that second key.
	 */
	void add(final IProcessOrderItemModel poi, final StatisticsControl rtUPStatControl) {
		final Long poKey = poi.getKey();
		upsControlsPerPOI.add(poKey, rtUPStatControl);

		final RtUnitProcedureModel rtUP = rtUPStatControl.getRtUnitProcedure();
		final long rtUnitProcKey = rtUP.getKey();
		upsControlPerRtUP.put(rtUnitProcKey, rtUPStatControl);
	}

	/**
	 * Sets the UnitProcedureStatisticsControl which is displayed in the 2nd row of a SequenceControl. 
	 *   
	 * @param rtUPStatControl  The UnitProcedureStatisticsControl to be displayed in the 2nd row of a SequenceControl.
	 */
	public void setUps2ndRowControl(UnitProcedureStatisticsControl rtUPStatControl) {
		this.ups2ndRowControl = rtUPStatControl;
	}

	public UnitProcedureStatisticsControl getUps2ndRowControl() {
		return ups2ndRowControl;
	}

	void set(final IProcessOrderItemModel poi, final OrderButton orderButton) {
		final long poiKey = poi.getKey(); 
		orderButtonPerPOI.put(poiKey, orderButton);
	}

	/**
	 * Always store the UnitProcedureStatisticsControl,
	 * the WorkflowStatisticsControl is stored without the POI as parent, 
	 * because a WorkflowStatisticsControl can only have a RtUnitProcedure as parent.
	 * 
	 * @param wfOrder
	 * @param wfsControl
	 * @param parentRtUnitProcedure
	 */
	public void add(final IProcessOrderItemModel wfOrder, final WorkflowStatisticsControl wfsControl,
			final RtUnitProcedureModel parentRtUnitProcedure) {
		// The workflow control is first registered like a UP control, under its POI and its own
		// RtUnitProcedure key. It is then listed as a child of the parent.
		add(wfOrder, wfsControl);

		wfsControlsPerRtUP.add(parentRtUnitProcedure.getKey(), wfsControl);
	}

	public OrderButton getOrderButton(final IProcessOrderItemModel poi) {
		// A null POI gives a null button rather than an exception.
		if (poi == null) {
			return null;
		}
		final Long poiKey = poi.getKey();
		return getOrderButton(poiKey);

	}

	public OrderButton getOrderButton(final long poiKey) {
		return orderButtonPerPOI.get(poiKey);
	}

	/**
	 * A later panel for the same master recipe key replaces the earlier one.
	 */
	void set(final long mrKey, final DashboardControl.MRPanel mrPanel) {
		mrPanelPerMR.put(mrKey, mrPanel);
	}

	public DashboardControl.MRPanel getMRPanel(final long mrKey) {
		return mrPanelPerMR.get(mrKey);
	}

	/**
	 * Removes the panel of the master recipe.
	 * 
	 * @param mrKey
	 *            The master recipe key.
	 */
	void removeMRPanel(final long mrKey) {
		mrPanelPerMR.remove(mrKey);
	}

}
