package com.talvaria.mes.apps.ebr.ifc.swing;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;

import java.util.List;

/**
 * Phase control to toggle between a list of measuredValue uom's when using the uomButton.
 * 
 */
public class PhaseToggleUomButton extends PhaseToggleObjectsButton {

	/**
	 * Button for toggling a unit of measure among those PhaseUomHelper reports as supported.
	 */
	private static final long serialVersionUID = -2021583337882549113L;

	/**
	 * @param status
	 *            Button active or inactive
	 */
	public PhaseToggleUomButton(final Status status) {
		// All units are offered, with a leading null entry shown as "-" because no default is
		// given.
		super(PhaseUomHelper.getSupportedUnitOfMeasures(null, null), null, status, true);
	}

	/**
	 * @param valueDisplayUOM
	 *            Default UOM
	 * @param status
	 *            Button active or inactive
	 */
	public PhaseToggleUomButton(final IUnitOfMeasure valueDisplayUOM, final Status status) {
		super(PhaseUomHelper.getSupportedUnitOfMeasures(valueDisplayUOM, null), valueDisplayUOM, status, true);
	}

	/**
	 * @param material
	 *            Material whose UOM is used as default UOM
	 * @param status
	 *            Button active or inactive
	 */
	public PhaseToggleUomButton(final Part material, final Status status) {
		// The material's own unit is both the conversion source and the default.
		super(PhaseUomHelper.getSupportedUnitOfMeasures(MESNamedUDAPart.getUnitOfMeasure(material), material),
				MESNamedUDAPart.getUnitOfMeasure(material), status, true);
	}

	/**
	 * @param valueDisplayUOM
	 *            Default UOM
	 * @param material
	 *            Material used to determine the convertible UOMs
	 * @param status
	 *            Button active or inactive
	 */
	public PhaseToggleUomButton(final IUnitOfMeasure valueDisplayUOM, final Part material, final Status status) {
		super(PhaseUomHelper.getSupportedUnitOfMeasures(valueDisplayUOM, material), valueDisplayUOM, status, true);
	}

	public IUnitOfMeasure getUnitOfMeasure() {
		// Null while the "-" entry is selected.
		return (IUnitOfMeasure) getCurrentValue();
	}

	public void setUnitOfMeasure(IUnitOfMeasure uom) {
		// A unit not in the list sets the index to -1, after which getUnitOfMeasure returns that
		// unit and clicks are ignored. No change event is fired here.
		currentIndex = this.toggleObjects.indexOf(uom);

		this.setTexts(uom);
	}

	public List<IUnitOfMeasure> getAllUnitOfMeasure() {
		// Returns the backing list itself, including any leading null entry.
		return (List<IUnitOfMeasure>) this.toggleObjects;
	}

}
