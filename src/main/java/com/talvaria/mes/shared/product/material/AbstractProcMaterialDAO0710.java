/*
 * Adds a processed quantity and a free comment to the base material row. The processed quantity is
 * formatted like the planned one.
 */
package com.talvaria.mes.shared.product.material;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;

/**
 * Material DAO with a processed quantity and a comment.
 */
public abstract class AbstractProcMaterialDAO0710 extends AbstractMaterialDAO0710 {
	protected IMeasuredValue processedQtyMV;

	private String comment;

	/**
	 * A null value gives an empty string; otherwise the wrapper's draw string is returned.
	 */
	public String getProcessedQty() {
		if (processedQtyMV == null) {
			return "";
		}
		MeasuredValueWrapper wrapper = new MeasuredValueWrapper(processedQtyMV);
		
		return wrapper.getDrawString();
	}


	public void setProcessedQtyMV(IMeasuredValue processedQty) {
		this.processedQtyMV = processedQty;
	}

	public IMeasuredValue getProcessedQtyMV() {
		return processedQtyMV;
	}

	public String getComment() {
    return comment;
  }

	public void setComment(String comment) {
    this.comment = comment;
  }
}
