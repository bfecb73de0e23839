/*
 * Main view of the order-release phase: stacks the instruction panel above a single-column panel
 * holding the confirm button and a label naming the order. The label shows the order name only
 * while ACTIVE with an Exploded order, or once COMPLETED with an order found; otherwise a generic
 * label is used. The navigator column shows the order identifier parameter.
 */
package com.talvaria.mes.phase.product.wdreleaseorder;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RtPhaseViewWDReleaseOrder0200 extends AbstractPhaseMainView0200<RtPhaseModelWDReleaseOrder0200> {

	private static final long serialVersionUID = 1L;

	protected RtPhaseViewWDReleaseOrder0200(RtPhaseModelWDReleaseOrder0200 model) {
		super(model);
	}

	@Override
	protected String getNavigatorInfoColumn() {
		// get navigator info label
		return getModel().getOrderIdentifier();
	}

	@Override
	protected void createUI() {
		// The vertical box layout places rows in the order they are added, so the instruction row
		// sits above the button row.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);

		// 1st row: instruction panel
		add(createInstructionPanel(getModel().getInstructionTextColumn1(), UIConstants.DEFAULT_PANEL_WIDTH));

		// 2nd row: to be released order column
		add(createButtonPanel());

	}

	protected Component createButtonPanel() {
		JPanel buttonPanel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN,
				getModel().getStatus());
		// The confirm button belongs to the PhaseColumnLayout that the helper created, so it is
		// taken from that layout before being configured.
		setConfirmButton(((PhaseColumnLayout) buttonPanel.getLayout()).getConfirmButton());
		configureConfirmButton();

		// create phase label depending on order
		String stringLabel = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorWDReleaseOrder0200.MSGPACK,
				"ReleaseOrder_WithoutIdentifier_Label"); //$NON-NLS-1$
		// Both branches imply an order item was found when checked, since isOrderExploded is false
		// for a missing order, which guards the getName call below.
		if (((getModel().getStatus() == IPhaseExecutor.Status.ACTIVE) && getModel().isOrderExploded())
				|| ((getModel().getStatus() == IPhaseExecutor.Status.COMPLETED) && (getModel().getProcessOrderItem() != null))) {
			stringLabel = I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorWDReleaseOrder0200.MSGPACK,
					"ReleaseOrder_WithIdentifier_Label", new String[] { getModel().getProcessOrderItem().getName() }); //$NON-NLS-1$
		}
		// Display label
		JLabel processLabel = new JLabel(stringLabel);
		processLabel.setPreferredSize(new Dimension(786, 30));
		buttonPanel.add(processLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
		return buttonPanel;
	}
}
