/*
 * Provides a test panel that sends a change-property-value request. It has six labelled fields
 * plus a separate typed value field, which starts with a duration example, and it shows usage
 * hints when it is built. When the process button is pressed, the factory copies the fields into a
 * change-property-value bean. It turns the typed value into a batch value chosen by its data-type
 * name and pairs the bean with an empty change-property-value response. The two test-data buttons
 * fill in every fixed field except the receiver.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.commons.base.ifc.utility.Triple;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBatchValue;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmChangePropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageFactory;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageSenderAndReplyAwaiter;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmBatchValue;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmChangePropertyValueBean;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmRespondChangePropertyValueResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/**
 * Panel to demonstrate the simple usage of the dcs adapter api.
 */
public class ChangePropertyValuePanel extends BasicTestExternalEqmPanel {

	private static final long serialVersionUID = 1L;

	// @formatter:off
	private static final String EQUIPMENT_ID = "EquipmentIdentifier";
	private static final String PROPERTY_ID = "PropertyIdentifier";
	private static final String ATTRIBUTE_ID = "AttributeIdentifier";
	private static final String VALUE = "Value";
	
	/**
	 * VALUE is not in this list because the value is entered in the separate typed panel, not in
	 * the fixed-parameter panel.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList(new String[] {
			RECEIVER, 
			SENDER,
			USER,
			EQUIPMENT_ID, 
			PROPERTY_ID,
			ATTRIBUTE_ID,
			});

	/**
	 * The field initializer runs after super() returns and before the constructor body, so the
	 * panel already exists when the constructor calls initialize.
	 */
	private final InputFieldWithDataTypePanel inputFieldWithDataTypePanel = new InputFieldWithDataTypePanel();

	ChangePropertyValuePanel(final OutputPanel outputPanel) {
		super(outputPanel, FIXED_LABELS);

		// initialize must run before fillValue, and the panel is added below the fixed fields and
		// above the process button.
		inputFieldWithDataTypePanel.initialize(VALUE);
		add(inputFieldWithDataTypePanel);
		// The default "P5DT12H35M30S" uses the xsd:duration format from the usage hints: 5 days,
		// 12 hours, 35 minutes and 30 seconds, sent as the DURATION type.
		inputFieldWithDataTypePanel.fillValue("P5DT12H35M30S", ValueDataType.DURATION.toString());
		
		add(createProcessButton("Change Property Value"));
		add(createTestDataHelperPanel());
		
		// Called last, so the hints appear in the output panel as soon as this panel is built.
		showUsageHints();		
	}

	private JPanel createTestDataHelperPanel() {
		final List<Button4TestDataFillerBuilder> list = new ArrayList<>();
		list.add(testDataGood());
		list.add(testDataBad());
		return createTestDataHelperPanel(list);
	}

	private Button4TestDataFillerBuilder testDataGood() {
		// @formatter:off
		final String[][] rows = {
				{SENDER, EXTERNAL_EQM_MOCK},
				{USER, ANY_USER},
				{EQUIPMENT_ID, ANY_EQUIPMENT_ID},
				{PROPERTY_ID, ANY_PROPERTY_ID},
				{ATTRIBUTE_ID, ANY_ATTRIBUTE_ID}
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
				{USER, ANY_USER},
				{EQUIPMENT_ID, A_BAD_EQUIPMENT_ID},
				{PROPERTY_ID, ANY_PROPERTY_ID},
				{ATTRIBUTE_ID, ANY_ATTRIBUTE_ID}
		};
		// @formatter:on
		return new Button4TestDataFillerBuilder("Add test data producing an error", Arrays.asList(rows));
	}

	@Override
	protected ExternalEqmMessageSenderAndReplyAwaiter createExternalEqmMessageSenderAndReplyAwaiter() {
		final IExternalEqmChangePropertyValueBean message = new ExternalEqmChangePropertyValueBean();
		// set the receiver to specifically send this JMS message to
		message.setReceiver(fixedParameterPanel.getInputTextValue(RECEIVER));

		message.setSender(fixedParameterPanel.getInputTextValue(SENDER));

		message.setUser(fixedParameterPanel.getInputTextValue(USER));
		message.setEquipmentIdentifier(fixedParameterPanel.getInputTextValue(EQUIPMENT_ID));
		message.setPropertyIdentifier(fixedParameterPanel.getInputTextValue(PROPERTY_ID));
		message.setAttributeIdentifier(fixedParameterPanel.getInputTextValue(ATTRIBUTE_ID));
		// The typed panel returns a Triple; createBatchValue uses only its second element (the
		// value text) and its third element (the data-type name).
		message.setValue(createBatchValue(inputFieldWithDataTypePanel.getValue()));

		final ExternalEqmRespondChangePropertyValueResponse response = new ExternalEqmRespondChangePropertyValueResponse();
		return new ExternalEqmMessageSenderAndReplyAwaiter(ExternalEqmMessageFactory.CHANGE_PROPERTY_VALUE_REQUEST, (IExternalEqmBean) message, response);
	}

	/**
	 * Compares the data-type name with each ValueDataType constant's toString in turn, and the
	 * first match picks the converter. For example, a Triple whose third element is the DURATION
	 * name and whose second is "P5DT12H35M30S" goes to convertInputValueToDuration.
	 */
	private IExternalEqmBatchValue createBatchValue(final Triple<String, String, String> inputValue) {

		final String value = inputValue.getSecond();
		final String valueDataType = inputValue.getThird();

		// equals is called on the constant's string, so a null data-type name matches nothing and
		// reaches the final fallback instead of throwing.
		if (ValueDataType.STRING.toString().equals(valueDataType)) {
			return new ExternalEqmBatchValue<>(UIHelper.convertInputValueToString(value));

		} else if (ValueDataType.DECIMAL.toString().equals(valueDataType)) {
			return new ExternalEqmBatchValue<>(UIHelper.convertInputValueToBigDecimal(value));

		} else if (ValueDataType.LONG.toString().equals(valueDataType)) {
			return new ExternalEqmBatchValue<>(UIHelper.convertInputValueToLong(value));

		} else if (ValueDataType.BOOLEAN.toString().equals(valueDataType)) {
			return new ExternalEqmBatchValue<>(UIHelper.convertInputValueToBoolean(value));

		} else if (ValueDataType.DATETIME.toString().equals(valueDataType)) {
			return new ExternalEqmBatchValue<>(UIHelper.convertInputValueToTime(value));

		}  else if (ValueDataType.DURATION.toString().equals(valueDataType)) {
			return new ExternalEqmBatchValue<>(UIHelper.convertInputValueToDuration(value));

		} else if (ValueDataType.MEASUREDVALUE.toString().equals(valueDataType)) {
			return new ExternalEqmBatchValue<>(UIHelper.convertInputValueToMeasuredValue(value));
		}

		return new ExternalEqmBatchValue<>(null); // unknown data type: send an empty value
	}		
}
