/*
 * Collects any number of material parameter entries. Each entry is an InputFieldPanel with seven
 * fixed text fields, three per row, stacked vertically in outerPanel. Entries are added empty
 * through addInputFieldsElement or prefilled through addInputFieldPairs. createMFCPositions turns
 * each entry, in creation order, into an IDCSMaterialParameter bean and adds it to the given order
 * context.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.data.IDCSMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;
import com.talvaria.mes.dcs.ifc.data.MaterialParameterTypeEnum;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

public class MaterialParameterInputPanel extends AddableInputFieldsPanel {

	private static final long serialVersionUID = 1L;

	public static final String MAT_POSITION = "MaterialPosition";

	public static final String MATERIAL_ID = "MaterialID";

	public static final String ORDER_STEP_ID = "OrderStepID";

	public static final String TYPE = "PositionType";

	public static final String QUANTITY = "Quantity";

	public static final String UOM = "UnitOfMeasure";

	public static final String ALLOCATED_BATCHES = "AllocatedBatches";

	private static final int FIELDS_PER_ROW = 3;

	private static final List<String> FIXED_LABELS = Arrays.asList(MAT_POSITION, MATERIAL_ID, ORDER_STEP_ID, TYPE,
			QUANTITY, UOM, ALLOCATED_BATCHES);

	/**
	 * Creation order decides both which entries fillExistingInputFields overwrites first and the
	 * order of the beans produced.
	 */
	private final List<InputFieldPanel> mfcPositionInputFields = new ArrayList<>();

	private JPanel outerPanel;

	public MaterialParameterInputPanel() {
		setName("AnyInputFieldsPanel");
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(createAddParamButton("Add new Material Parameter"));
		add(createOuterInputPanel());
	}

	private Component createOuterInputPanel() {
		this.outerPanel = new JPanel();
		this.outerPanel.setLayout(new BoxLayout(this.outerPanel, BoxLayout.PAGE_AXIS));
		return this.outerPanel;
	}

	@Override
	protected void addInputFieldsElement() {
		addInputFieldPair(new String[0][0]);
	}

	/**
	 * Each row of values is a {label, value} pair, and its label must be one of FIXED_LABELS.
	 */
	private void addInputFieldPair(String[][] values) {
		InputFieldPanel inputFields = new InputFieldPanel(FIXED_LABELS, Collections.emptyList(), Collections.emptyList(),
				FIELDS_PER_ROW);
		this.mfcPositionInputFields.add(inputFields);
		this.outerPanel.add(inputFields);
		if (values.length != 0) {
			setValuesForAnMFCPosition(inputFields, values);
		}
	}

	/**
	 * With createNewInputFields true, every value set gets a new entry. Otherwise existing entries
	 * are overwritten first and only the rest get new ones. For example, 2 entries and 3 sets
	 * overwrite both entries and add one.
	 */
	void addInputFieldPairs(List<String[][]> listOfValues, boolean createNewInputFields) {
		List<String[][]> remaining = createNewInputFields ? listOfValues : fillExistingInputFields(listOfValues);
		for (String[][] values : remaining) {
			addInputFieldPair(values);
		}
		packJFrame(this);
	}

	private List<String[][]> fillExistingInputFields(List<String[][]> listOfTableRowValues) {
		// The returned subList is a view of this copy, not of the caller's list.
		List<String[][]> remaining = new ArrayList<>(listOfTableRowValues);
		int idx;
		int pos = 0;
		for (InputFieldPanel inputFields : this.mfcPositionInputFields) {
			if (pos >= remaining.size()) {
				break;
			}
			idx = pos++;
			setValuesForAnMFCPosition(inputFields, remaining.get(idx));
		}
		// pos counts the entries filled. With 2 entries and 3 sets, this returns subList(2, 3),
		// holding the third set.
		return remaining.subList(pos, remaining.size());
	}

	private void setValuesForAnMFCPosition(InputFieldPanel inputFields, String[][] tableRowValues) {
		// Only the named fields are set; all others keep their current text.
		for (String[] items : tableRowValues) {
			inputFields.setInputValue(items[0], items[1]);
		}
	}

	public void createMFCPositions(IOrderContextParameter beanToProcess) {
		for (InputFieldPanel inputFields : this.mfcPositionInputFields) {
			IDCSMaterialParameter materialParameter = DCSServiceFactory.createBean(IDCSMaterialParameter.class);
			materialParameter.setMaterialPosition(inputFields.getInputTextValue(MAT_POSITION));
			materialParameter.setMaterialID(inputFields.getInputTextValue(MATERIAL_ID));
			materialParameter.setOrderStepID(inputFields.getInputTextValue(ORDER_STEP_ID));
			// valueOf needs the exact constant name. Empty or other text throws
			// IllegalArgumentException, and beans from earlier entries have already been added by
			// then.
			materialParameter.setType(MaterialParameterTypeEnum.valueOf(inputFields.getInputTextValue(TYPE)));
			String quantity = inputFields.getInputTextValue(QUANTITY);
			// The unit is read only when a quantity is given. Non-numeric quantity text makes the
			// BigDecimal constructor throw NumberFormatException.
			if (!StringUtils.isEmpty(quantity)) {
				materialParameter.setQuantity(new BigDecimal(quantity));
				materialParameter.setUnitOfMeasure(inputFields.getInputTextValue(UOM));
			}
			String allocatedBatches = inputFields.getInputTextValue(ALLOCATED_BATCHES);
			if (StringUtils.isNotEmpty(allocatedBatches)) {
				// Splits only on comma followed by a space: "B1, B2" gives B1 and B2, while
				// "B1,B2" stays one batch id.
				for (final String batchId : allocatedBatches.split(", ")) {
					materialParameter.addAllocatedBatch(batchId);
				}
			}
			beanToProcess.addMaterialParameter(materialParameter);
		}
	}

}
