/*
 * Exception object relation row, linking an exception record to a context object; it adds only the
 * constructors by handle, by copy, from an ATRow and empty, all passed to the generated parent.
 */
package com.talvaria.mes.commons.deviation.impl.exceptionrecording;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionObjectRelation;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated.MESGeneratedExceptionObjectRelation;

public class MESExceptionObjectRelation extends MESGeneratedExceptionObjectRelation
		implements IMESExceptionObjectRelation {

	public MESExceptionObjectRelation(final long lHandle) {
		super(lHandle);
	}

	public MESExceptionObjectRelation(final MESExceptionObjectRelation obj) {
		super(obj);
	}

	public MESExceptionObjectRelation(final ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESExceptionObjectRelation() {
		super();
	}

}
