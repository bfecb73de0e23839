/*
 * Provides a test panel that requests the graph status of a piece of equipment. It offers four
 * fields (receiver, sender, equipment identifier and graph purpose) and, unlike the other panels,
 * no user field. When the button is pressed, the factory copies these four values into a
 * get-graph-status bean. It pairs that bean with an empty show-graph-status response under the
 * GET_GRAPH_STATUS_REQUEST type for the base class to send.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetGraphStatusBean;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageSenderAndReplyAwaiter;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmGetGraphStatusBean;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmShowGraphStatusResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/**
 * Panel to demonstrate the simple use of the External Equipment Module.
 */
public class GetPropertyGraphStatusPanel extends BasicTestExternalEqmPanel {

	private static final long serialVersionUID = 1L;

	// @formatter:off
	private static final String EQUIPMENT_ID = "EquipmentIdentifier";
	private static final String GRAPH_PURPOSE = "GraphPurpose";
	
	/**
	 * USER is not in this list, and the factory sets no user on the request.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList(new String[] {
			RECEIVER, 
			SENDER,
			EQUIPMENT_ID, 
			GRAPH_PURPOSE
	});
	// @formatter:on

	GetPropertyGraphStatusPanel(final OutputPanel outputPanel) {
		super(outputPanel, FIXED_LABELS);

		// The process button goes directly under the fields, with the test-data button row below
		// it.
		add(createProcessButton("Get Graph Status"));
		add(createTestDataHelperPanel());
	}

	private JPanel createTestDataHelperPanel() {
		final List<Button4TestDataFillerBuilder> list = new ArrayList<>(); 
		list.add(testDataGood());
		list.add(testDataBad());
		return createTestDataHelperPanel(list);
	}

	/**
	 * The rows leave out RECEIVER and supply sender, equipment identifier and graph purpose.
	 */
	private Button4TestDataFillerBuilder testDataGood() {
		// @formatter:off
		final String[][] rows = {
				{SENDER, EXTERNAL_EQM_MOCK},
				{EQUIPMENT_ID, ANY_EQUIPMENT_ID},
				{GRAPH_PURPOSE, ANY_PURPOSE}
		};
		// @formatter:on
		return new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(rows));
	}

	/**
	 * This data set differs from the successful one only in the equipment identifier.
	 */
	private Button4TestDataFillerBuilder testDataBad() {
		// @formatter:off
		final String[][] rows = {
				{SENDER, EXTERNAL_EQM_MOCK},
				{EQUIPMENT_ID, A_BAD_EQUIPMENT_ID},
				{GRAPH_PURPOSE, ANY_PURPOSE}
		};
		// @formatter:on
		return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(rows));
	}

	@Override
	protected ExternalEqmMessageSenderAndReplyAwaiter createExternalEqmMessageSenderAndReplyAwaiter() {
		// A new request bean is built on each press, so it always reflects the current field
		// contents.
		final IExternalEqmGetGraphStatusBean request = new ExternalEqmGetGraphStatusBean();
		// set the receiver to specifically send this JMS message to
		request.setReceiver(fixedParameterPanel.getInputTextValue(RECEIVER));

		request.setSender(fixedParameterPanel.getInputTextValue(SENDER));

		request.setEquipmentIdentifier(fixedParameterPanel.getInputTextValue(EQUIPMENT_ID));
		request.setGraphPurpose(fixedParameterPanel.getInputTextValue(GRAPH_PURPOSE));

		// The response starts empty; the base class reads the reply back from the awaiter after
		// sendAndListen4Reply returns.
		final ExternalEqmShowGraphStatusResponse response = new ExternalEqmShowGraphStatusResponse();
		return new ExternalEqmMessageSenderAndReplyAwaiter(ExternalEqmMessageFactory.GET_GRAPH_STATUS_REQUEST, (IExternalEqmBean) request, response);
	}
}
