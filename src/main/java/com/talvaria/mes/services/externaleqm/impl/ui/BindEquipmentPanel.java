/*
 * Provides a test panel that sends a process-bind-equipment request. It offers four input fields
 * (receiver, sender, user and equipment identifier), a process button and two buttons that fill in
 * test data. When the button is pressed, the factory copies the four field values into a
 * process-bind bean. It pairs that bean with an empty acknowledge-bind response under the
 * PROCESS_BIND_EQUIPMENT_REQUEST type, and the base class then sends it and displays the result.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessBindBean;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageSenderAndReplyAwaiter;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmAcknowledgeBindResponse;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmProcessBindBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/**
 * Panel to demonstrate the simple use of the External Equipment Module.
 */
public class BindEquipmentPanel extends BasicTestExternalEqmPanel {

	private static final long serialVersionUID = 1L;

	// @formatter:off
	private static final String EQUIPMENT_ID = "EquipmentIdentifier";
	
	/**
	 * Each label becomes an input field in the base panel and is also the key the factory reads
	 * back.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList(new String[] {
			RECEIVER, 
			SENDER,
			USER,
			EQUIPMENT_ID
	});
	// @formatter:on

	BindEquipmentPanel(final OutputPanel outputPanel) {
		super(outputPanel, FIXED_LABELS);
		
		// The add order fixes the vertical layout below the fields: the process button first, then
		// the row of test-data buttons.
		add(createProcessButton("Bind Equipment"));
		add(createTestDataHelperPanel());
	}

	/**
	 * The rows omit RECEIVER, so this button supplies no receiver value, and only sender, user and
	 * equipment identifier are filled.
	 */
	private Button4TestDataFillerBuilder testDataGoodForBind() {
		// @formatter:off
		final String[][] rows = {
				{SENDER, EXTERNAL_EQM_MOCK},
				{USER, ANY_USER},
				{EQUIPMENT_ID, ANY_EQUIPMENT_ID},
		};
		// @formatter:on
		return new Button4TestDataFillerBuilder("Add test data for successful processing", Arrays.asList(rows));
	}

	private JPanel createTestDataHelperPanel() {
		final List<Button4TestDataFillerBuilder> list = new ArrayList<>(); 
		list.add(testDataGoodForBind());
		list.add(testDataBadForBind());
		return createTestDataHelperPanel(list);
	}

	/**
	 * This data set differs from the successful one only in the equipment identifier.
	 */
	private Button4TestDataFillerBuilder testDataBadForBind() {
		// @formatter:off
		final String[][] rows = {
				{SENDER, EXTERNAL_EQM_MOCK},
				{USER, ANY_USER},
				{EQUIPMENT_ID, A_BAD_EQUIPMENT_ID}
		};
		// @formatter:on
		return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(rows));
	}

	@Override
	protected ExternalEqmMessageSenderAndReplyAwaiter createExternalEqmMessageSenderAndReplyAwaiter() {
		final IExternalEqmProcessBindBean request = new ExternalEqmProcessBindBean();
		// set the receiver to specifically send this JMS message to
		request.setReceiver(fixedParameterPanel.getInputTextValue(RECEIVER));

		request.setSender(fixedParameterPanel.getInputTextValue(SENDER));

		request.setUser(fixedParameterPanel.getInputTextValue(USER));
		request.setEquipmentIdentifier(fixedParameterPanel.getInputTextValue(EQUIPMENT_ID));

		// The response starts empty; the base class reads the reply back through
		// getReceivedResponse when it prints the result.
		final ExternalEqmAcknowledgeBindResponse response = new ExternalEqmAcknowledgeBindResponse();
		return new ExternalEqmMessageSenderAndReplyAwaiter(ExternalEqmMessageFactory.PROCESS_BIND_EQUIPMENT_REQUEST,
				(IExternalEqmBean) request, response);
	}

}
