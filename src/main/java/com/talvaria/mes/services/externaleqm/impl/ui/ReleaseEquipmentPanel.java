/*
 * Adds a test tab that builds a release-equipment request from four input fields: receiver,
 * sender, user and equipment identifier. It wraps that request with an acknowledge-release
 * response in an ExternalEqmMessageSenderAndReplyAwaiter for the superclass. Two demo buttons fill
 * sample values.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessReleaseBean;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageSenderAndReplyAwaiter;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmAcknowledgeReleaseResponse;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmProcessReleaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/**
 * Sends messages related to ProcessRelease to PharmaSuite and waits for them.
 */
public class ReleaseEquipmentPanel extends BasicTestExternalEqmPanel {

	private static final long serialVersionUID = 1L;

	private static final String EQUIPMENT_ID = "EquipmentIdentifier";

	/**
	 * These labels set the field order in the inherited panel and are also the keys read back when
	 * the request is built.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", "Sender", "User", EQUIPMENT_ID);

	ReleaseEquipmentPanel(OutputPanel outputPanel) {
		super(outputPanel, FIXED_LABELS);
		add(createProcessButton("Release Equipment"));
		add(createTestDataHelperPanel());
	}

	/**
	 * Creates the test data button panel.
	 * 
	 * @return Newly created test data button panel
	 */
	private JPanel createTestDataHelperPanel() {
		// Good data first, then the error case.
		List<Button4TestDataFillerBuilder> demoData = new ArrayList<>();
		demoData.add(testDataGood());
		demoData.add(testDataBad());
		return createTestDataHelperPanel(demoData);
	}

	private Button4TestDataFillerBuilder testDataGood() {
		// There is no Receiver pair here, so applying this data does not supply a receiver.
		String[][] demoData = { //
				{ "Sender", "ExternalEqmMock" }, //
				{ "User", "AnyUser" }, //
				{ EQUIPMENT_ID, "anEquipment" } };
		return new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(demoData));
	}

	private Button4TestDataFillerBuilder testDataBad() {
		// The only difference from the good data is the equipment value "BadEquipment", which the
		// button text marks as the error case.
		String[][] demoData = { //
				{ "Sender", "ExternalEqmMock" }, //
				{ "User", "AnyUser" }, //
				{ EQUIPMENT_ID, "BadEquipment" } };
		return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(demoData));
	}

	@Override
	protected ExternalEqmMessageSenderAndReplyAwaiter createExternalEqmMessageSenderAndReplyAwaiter() {
		// Built new on each call from the current field values.
		IExternalEqmProcessReleaseBean request = new ExternalEqmProcessReleaseBean();
		request.setReceiver(fixedParameterPanel.getInputTextValue("Receiver"));
		request.setSender(fixedParameterPanel.getInputTextValue("Sender"));
		request.setUser(fixedParameterPanel.getInputTextValue("User"));
		request.setEquipmentIdentifier(fixedParameterPanel.getInputTextValue(EQUIPMENT_ID));
		// The acknowledge bean matching the release request type used below.
		ExternalEqmAcknowledgeReleaseResponse response = new ExternalEqmAcknowledgeReleaseResponse();
		return new ExternalEqmMessageSenderAndReplyAwaiter( //
				ExternalEqmMessageFactory.PROCESS_RELEASE_EQUIPMENT_REQUEST, //
				request, //
				response
				);
	}
}
