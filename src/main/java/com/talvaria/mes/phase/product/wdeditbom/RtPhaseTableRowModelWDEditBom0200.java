/*
 * Wraps one order step input as a row of the BOM grid, and its getters supply each column's
 * display text. Position and tolerances come from named UDAs on the input; material number and
 * short description come from the input's part. Each tolerance cell shows the absolute value and
 * the relative value on two lines, with a localized not-applicable text for a missing value.
 * Sorting tries a numeric order step input comparator first and falls back to a string comparator
 * when that throws NumberFormatException. Equality looks at the input's key and the row's property
 * change support.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.wd.ifc.OrderStepInputNumberComparator;
import com.talvaria.mes.services.wd.ifc.OrderStepInputStringComparator;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Comparator;

public class RtPhaseTableRowModelWDEditBom0200 implements IMESBasePropertyChangeSupport, Comparable {
	@Override
	public int hashCode() {
		// Uses the usual 31-based combination of the input's hash and the property change
		// support's hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((orderStepInput == null) ? 0 : orderStepInput.hashCode());
		result = prime * result + ((pcs == null) ? 0 : pcs.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof RtPhaseTableRowModelWDEditBom0200)) {
			return false;
		}
		RtPhaseTableRowModelWDEditBom0200 other = (RtPhaseTableRowModelWDEditBom0200) obj;
		// Two rows match on the input only when their inputs report the same key, not when they
		// are equal objects.
		if (orderStepInput == null) {
			if (other.orderStepInput != null) {
				return false;
			}
		} else if (orderStepInput.getKey() != other.orderStepInput.getKey()) {
			return false;
		}
		if (pcs == null) {
			if (other.pcs != null) {
				return false;
			}
		} else if (!pcs.equals(other.pcs)) {
			return false;
		}
		return true;
	}

	private OrderStepInput orderStepInput;
	/**
	 * One support instance per row, with this row as the event source, created with the object and
	 * never replaced.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	RtPhaseTableRowModelWDEditBom0200(OrderStepInput input) {
		this.orderStepInput = input;
		// Announces the wrapped input under the property name "osi", with null as the old value.
		pcs.firePropertyChange("osi", null, this.orderStepInput);
	}

	public OrderStepInput getOrderStepInput() {
		return orderStepInput;
	}

	// getter methods for columns of the wizard data grid

	public String getOrderStepInputPosition() {
		// This string drives the model's sorting and insert position in the grid.
		return MESNamedUDAOrderStepInput.getPosition(orderStepInput);
	}

	public String getMaterialIdentifier() {
		// Needs a non-null input with a non-null part, as do the other part-based getters.
		return orderStepInput.getPart().getPartNumber();
	}

	public String getShortDescription() {
		return MESNamedUDAPart.getShortDescription(orderStepInput.getPart());
	}

	public String getPlannedQuantity() {
		return orderStepInput.getPlannedQuantity().toString();
	}

	public String getLowerTolerance() {
		MeasuredValue lowerToleranceRelative = MESNamedUDAOrderStepInput.getLowerToleranceRelative(orderStepInput);
		MeasuredValue lowerToleranceAbsolute = MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(orderStepInput);

		// Absolute value first, then a line break, then the relative value; with only an absolute
		// value the cell shows its string, a line break and the not-applicable text.
		String rslt = "" + (lowerToleranceAbsolute == null ? I18NHelper.getUIMessage("notApplicable_Message") : lowerToleranceAbsolute.toString());
		rslt += StringConstants.LINE_BREAK;
		rslt += lowerToleranceRelative == null ? I18NHelper.getUIMessage("notApplicable_Message") : lowerToleranceRelative.toString();
		return rslt;
	}

	public String getUpperTolerance() {
		MeasuredValue upperToleranceRelative = MESNamedUDAOrderStepInput.getUpperToleranceRelative(orderStepInput);
		MeasuredValue upperToleranceAbsolute = MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(orderStepInput);

		// Same layout as the lower tolerance: absolute value, line break, relative value, with the
		// not-applicable text for a missing one.
		String rslt = "" + (upperToleranceAbsolute == null ? I18NHelper.getUIMessage("notApplicable_Message") : upperToleranceAbsolute.toString());
		rslt += StringConstants.LINE_BREAK;
		rslt += upperToleranceRelative == null ? I18NHelper.getUIMessage("notApplicable_Message") : upperToleranceRelative.toString();
		return rslt;
	}

	public String getWeighingMaterialType() {
		// The weighing type must be non-null, since its localized message is read directly.
		return MESNamedUDAOrderStepInput.getWeighingType(orderStepInput).getLocalizedMessage();
	}

	public int compareTo(Object obj) {
		// Always ascending; the flag is passed to whichever comparator is used.
		boolean ascending = true;
		Comparator c;
		int cmp = 0;

		// The numeric comparator is tried first; a NumberFormatException switches to string
		// comparison of the same two inputs. The cast needs obj to be another row of this type.
		try {
			c = new OrderStepInputNumberComparator(ascending);
			cmp = c.compare(this.orderStepInput, ((RtPhaseTableRowModelWDEditBom0200) obj).getOrderStepInput());
		} catch (NumberFormatException e) {
			c = new OrderStepInputStringComparator(ascending);
			cmp = c.compare(this.orderStepInput, ((RtPhaseTableRowModelWDEditBom0200) obj).getOrderStepInput());
		}

		return cmp;
	}
}
