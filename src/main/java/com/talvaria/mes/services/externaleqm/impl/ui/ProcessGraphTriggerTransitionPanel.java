/*
 * Adds a test tab that collects receiver, sender, user, equipment, graph purpose and graph
 * trigger, and turns them into a trigger-graph-transition request. The request is paired with an
 * acknowledge response bean and returned as an ExternalEqmMessageSenderAndReplyAwaiter for the
 * superclass to use. Two demo buttons fill the fields with sample values.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessGraphTriggerTransitionBean;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageSenderAndReplyAwaiter;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmAcknowledgeGraphTriggerTransitionResponse;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmProcessGraphTriggerTransitionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/**
 * Sends messages related to ProcessGraphTriggerTransition to PharmaSuite and waits for them.
 */
public class ProcessGraphTriggerTransitionPanel extends BasicTestExternalEqmPanel {

	private static final long serialVersionUID = 1L;

	private static final String EQUIPMENT_ID = "EquipmentIdentifier";

	private static final String GRAPH_PURPOSE = "GraphPurpose";

	private static final String GRAPH_TRIGGER = "GraphTrigger";

	/**
	 * The order of this list is the order the inherited panel uses for its input fields, and the
	 * same strings are the keys read back in createExternalEqmMessageSenderAndReplyAwaiter.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", "Sender", "User", EQUIPMENT_ID, GRAPH_PURPOSE,
			GRAPH_TRIGGER);

	ProcessGraphTriggerTransitionPanel(OutputPanel outputPanel) {
		super(outputPanel, FIXED_LABELS);
		add(createProcessButton("Process Graph Trigger Transition"));
		add(createTestDataHelperPanel());
	}

	/**
	 * Creates the test data button panel.
	 * 
	 * @return Newly created test data button panel
	 */
	private JPanel createTestDataHelperPanel() {
		// The buttons appear in list order, with the successful case first.
		List<Button4TestDataFillerBuilder> demoData = new ArrayList<>();
		demoData.add(testDataGood());
		demoData.add(testDataBad());
		return createTestDataHelperPanel(demoData);
	}

	private Button4TestDataFillerBuilder testDataGood() {
		// No Receiver pair is included, so this data never supplies the receiver value that
		// PharmaSuiteMockPanel may have filled in.
		String[][] demoData = { //
				{ "Sender", "ExternalEqmMock" }, //
				{ "User", "AnyUser" }, //
				{ EQUIPMENT_ID, "anEquipment" }, //
				{ GRAPH_PURPOSE, "aPurpose" }, //
				{ GRAPH_TRIGGER, "aTrigger" } //
		};
		return new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(demoData));
	}

	private Button4TestDataFillerBuilder testDataBad() {
		// Only the equipment value differs from testDataGood ("BadEquipment" instead of
		// "anEquipment"), and the button text marks this set as the error case.
		String[][] demoData = { //
				{ "Sender", "ExternalEqmMock" }, //
				{ "User", "AnyUser" }, //
				{ EQUIPMENT_ID, "BadEquipment" }, //
				{ GRAPH_PURPOSE, "aPurpose" }, //
				{ GRAPH_TRIGGER, "aTrigger" } //
		};
		return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(demoData));
	}

	@Override
	protected ExternalEqmMessageSenderAndReplyAwaiter createExternalEqmMessageSenderAndReplyAwaiter() {
		// A new bean is built on every call, so it carries the field values as they are at send
		// time.
		IExternalEqmProcessGraphTriggerTransitionBean request = new ExternalEqmProcessGraphTriggerTransitionBean();
		// Fields are read by their label text, which must match FIXED_LABELS exactly.
		request.setReceiver(fixedParameterPanel.getInputTextValue("Receiver"));
		request.setSender(fixedParameterPanel.getInputTextValue("Sender"));
		request.setUser(fixedParameterPanel.getInputTextValue("User"));
		request.setEquipmentIdentifier(fixedParameterPanel.getInputTextValue(EQUIPMENT_ID));
		request.setGraphPurpose(fixedParameterPanel.getInputTextValue(GRAPH_PURPOSE));
		request.setGraphTrigger(fixedParameterPanel.getInputTextValue(GRAPH_TRIGGER));
		// An empty acknowledge bean of the type that matches this request, passed together with
		// the request.
		ExternalEqmAcknowledgeGraphTriggerTransitionResponse response = new ExternalEqmAcknowledgeGraphTriggerTransitionResponse();
		// TRIGGER_GRAPH_TRANSITION_REQUEST selects the message type; the request and response
		// beans must match it.
		return new ExternalEqmMessageSenderAndReplyAwaiter(
				ExternalEqmMessageFactory.TRIGGER_GRAPH_TRANSITION_REQUEST, request, response);
	}
}
