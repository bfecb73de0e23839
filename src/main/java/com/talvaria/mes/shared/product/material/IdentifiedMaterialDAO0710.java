/*
 * Carries the per-line data of an identified material on top of the inherited processing-material
 * fields. It adds a display string of related batches and sublots, the accounted quantity as a
 * measured value, and a flag for local identification. Two static helpers format batch, logistic
 * unit and sublot names through localized message templates. toString joins inherited and own
 * fields into a multi-line debug text.
 */
package com.talvaria.mes.shared.product.material;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;

public class IdentifiedMaterialDAO0710 extends AbstractProcMaterialDAO0710 {
	private String relatedBatchesSublotsDisplayString;
	private IMeasuredValue accountedQtyMV;
	/**
	 * Boxed, so it has three states: unset (null), true and false.
	 */
	private Boolean localIdentified;

	public void setRelatedBatchesSublotsDisplayString(String relatedBatchesSublotsDisplayString) {
		this.relatedBatchesSublotsDisplayString = relatedBatchesSublotsDisplayString;
	}

	public String getRelatedBatchesSublotsDisplayString() {
		return relatedBatchesSublotsDisplayString;
	}

	/**
	 * Use 'BatchSublot_DisplayString' message from sheet 'PhaseProductMaterial0710' and format with arguments. 
	 * Therefore, message should be:
	 * 	<pre>
	 * {0}/{1}
	 * </pre>
	 * corresponding to <i>batchName/sublotName</i>
	 *  
	 * @param batchName 
	 * @param sublotName 
	 * @return formatted batch-sublot string
	 */
	public static String getDisplayString(final String batchName, final String sublotName) {

			// The arguments fill placeholders {0} and {1} in array order, so swapping batchName
			// and sublotName swaps them in the output.
			return I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "BatchSublot_DisplayString",
					new String[] { batchName, sublotName });
	}

	/**
	 * Use 'BatchLUSublot_DisplayString' message from sheet 'PhaseProductMaterial0710' and format with arguments. 
	 * Therefore, message should be:
	 * 	<pre>
	 * {0} / {1}
	 * {2}
	 * </pre>
	 * corresponding to <i>batchName / logisticUnit {linebreak} sublotName</i>
	 * 
	 * @param batchName 
	 * @param logisticUnitName 
	 * @param sublotName 
	 * @return formatted batch-logistic unit-sublot string
	 */
	public static String getDisplayString(String batchName, String logisticUnitName, String sublotName) {
		// Placeholders {0}, {1} and {2} take batch, logistic unit and sublot in that order; any
		// line break comes from the message text itself.
		return I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", "BatchLUSublot_DisplayString",
				new String[] { batchName, logisticUnitName, sublotName });
	}

	public String getAccountedQty() {

		// An unset quantity yields an empty string, not null; otherwise the value is rendered
		// through MeasuredValueWrapper's draw string.
		if (accountedQtyMV == null) {
			return "";
		} else {
			return (new MeasuredValueWrapper(accountedQtyMV)).getDrawString();
		}
	}

	public void setAccountedQtyMV(IMeasuredValue accountedQtyMV) {
		this.accountedQtyMV = accountedQtyMV;
	}

	public IMeasuredValue getAccountedQtyMV() {
		return this.accountedQtyMV;
	}

	public boolean isLocalIdentified() {

		// A value that was never set, or was set to null, counts as false.
		return localIdentified == null ? false : localIdentified.booleanValue();
	}

	public void setLocalIdentified(Boolean localIdentified) {

		this.localIdentified = localIdentified;
	}

	@Override
	public String toString() {
		// The output spans several lines: LINE_BREAK separates the quantity and status group, the
		// sublot and batch group, and the related display string, and it also ends the text.
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName()).append(": ");
		sb.append("Pos: ").append(this.getMfcPosition());
		sb.append(" MaterialPos: ").append(this.getMaterialMfcPosition());
		sb.append(" isHeader: ").append(this.isHeader());
		sb.append(" osiKey: ").append(this.getOsiKey());
		sb.append(" plannedQty: ").append(this.getPlannedQty());
		sb.append(" identifiedQty: ").append(this.getProcessedQty());
		sb.append(" local identified: ").append(isLocalIdentified());
		// Uses the formatted quantity, so an unset one appears as empty after the label.
		sb.append(" accountedQty: ").append(this.getAccountedQty());
		sb.append(" statusString: ").append(this.getStatusString());
		sb.append(StringConstants.LINE_BREAK);
		sb.append(" sublot: ").append(this.getSublot());
		sb.append(" batch: ").append(this.getBatchStr());
		sb.append(StringConstants.LINE_BREAK);
		sb.append(" relatedBatchesSublotsDisplayString: ").append(this.getRelatedBatchesSublotsDisplayString());

		sb.append(StringConstants.LINE_BREAK);
		return sb.toString();
	}
}
