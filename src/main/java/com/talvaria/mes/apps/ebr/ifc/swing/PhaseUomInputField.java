/*
 * A Swing component wrapping one touch text field where the user types a unit-of-measure symbol,
 * checked against a list of supported units. Each constructor fills that list from PhaseUomHelper,
 * removes a null entry, records a default unit and then builds the field, prefilling it with the
 * default's symbol. When focus leaves the field, the input verifier runs validateInput and shows
 * an error dialog if the text matches no supported symbol.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;

public class PhaseUomInputField extends JComponent implements IMESBasePropertyChangeSupport {
	private static final long serialVersionUID = -3459205191668796413L;

	private List<IUnitOfMeasure> data;
	private IUnitOfMeasure defaultValue;
	private JTextField inputField;

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The inner field is what the user types into, so the state has to reach it too.
		inputField.setEnabled(isEnabled);
	}

	public PhaseUomInputField(final IPhaseExecutor.Status status) {
		data = PhaseUomHelper.getSupportedUnitOfMeasures(null, null); // no default uom and no material given
		// List.remove(null) drops only the first null element the helper returned.
		data.remove(null);
		defaultValue = null;
		createAndAddInputField(status);
	}

	public PhaseUomInputField(IUnitOfMeasure defaultUom, final IPhaseExecutor.Status status) {
		data = PhaseUomHelper.getSupportedUnitOfMeasures(defaultUom, null); // default uom taken from param
		data.remove(null);
		defaultValue = defaultUom;
		createAndAddInputField(status);
	}

	public PhaseUomInputField(Part material, final IPhaseExecutor.Status status) {
		// The material's own unit serves as the default and also shapes which units are supported.
		data = PhaseUomHelper.getSupportedUnitOfMeasures(MESNamedUDAPart.getUnitOfMeasure(material), material); // default uom taken from material
		data.remove(null);
		defaultValue = MESNamedUDAPart.getUnitOfMeasure(material);
		createAndAddInputField(status);
	}

	public PhaseUomInputField(IUnitOfMeasure defaultUom, Part material, final IPhaseExecutor.Status status) {
		data = PhaseUomHelper.getSupportedUnitOfMeasures(defaultUom, material); // default uom taken from param, supported uoms also depend on the material
		data.remove(null);
		defaultValue = defaultUom;
		createAndAddInputField(status);
	}

	private void createAndAddInputField(final IPhaseExecutor.Status status) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setPreferredSize(UIConstants.EDIT_UOM_PREFERRED_SIZE);
		setMaximumSize(UIConstants.EDIT_UOM_PREFERRED_SIZE);

		// The field is created only after defaultValue is set, because the prefill below reads it.
		inputField = PhaseSwingHelper.createAlphaNumericTouchField(status, "unitOfMeasure");
		inputField.setPreferredSize(UIConstants.EDIT_UOM_PREFERRED_SIZE);

		// With no default the field starts empty.
		if (defaultValue != null) {
			inputField.setText(defaultValue.getSymbol());
		}
		inputField.setInputVerifier(new UomInputVerifier());
		add(inputField);
	}

	public String getText() {
		return inputField.getText();
	}

	public void setText(String text) {
		inputField.setText(text);
	}

	/**
	 * Returns at the first unit whose symbol equals the text exactly, case included; with units
	 * [kg, g], "g" passes on the second entry while "G" throws.
	 */
	public void validateInput() {
		for (IUnitOfMeasure uom : data) {
			if (uom == null && StringUtils.isEmpty(inputField.getText())) {
				return;
			}
			if (uom != null && uom.getSymbol().equals(inputField.getText())) {
				return;
			}
		}
		// it seems inputfield has invalid value
		throw new MESRuntimeException(inputField.getText() + " is not valid unit of measure. Avaialable unit of measures are" + data);
	}

	public List<IUnitOfMeasure> getAllowedUnitOfMeasures() {
		// A read-only view of data, not a copy.
		return Collections.unmodifiableList(data);
	}

	/**
	 * Joins symbols with ", ", so [kg, g] gives "kg, g"; a null entry is shown as a single space.
	 */
	public String getAllowedUomsAsString() {
		StringBuilder roText = new StringBuilder();
		boolean first = true;

		for (IUnitOfMeasure uom : data) {
			if (!first) {
				roText.append(", ");
			}
			roText.append(uom != null ? uom.getSymbol() : " ");
			first = false;
		}

		return roText.toString();
	}

	private final class UomInputVerifier extends InputVerifier {
		@Override
		public boolean verify(JComponent arg0) {
			try {
				validateInput();
				return true;
			} catch (Exception e) {
				new ErrorDialog().showDialog("pec_ExceptionMessage", "invalidUom_ErrorMsg",
						new Object[] { getText(), getAllowedUnitOfMeasures() });
			}
			return false;
		}
	};
}
