/*
 * Exception comment row attached to an exception record. It adds a statically cached maximum
 * comment length read from the column definition, a status setter taking the record's Status enum,
 * lookup of the first e-signature recorded against this row, and a toString carrying the
 * identifier and creation time. getParentItem returns the owning exception record, so comments and
 * records can be walked as the same item type.
 */
package com.talvaria.mes.commons.deviation.impl.exceptionrecording;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated.MESGeneratedExceptionComment;

import java.util.Collection;

public class MESExceptionComment extends MESGeneratedExceptionComment implements IMESExceptionComment {

	/**
	 * -1 marks "not read yet"; the real length is read on the first call.
	 */
	private static int maxLengthComment = -1;

	public MESExceptionComment(final long lHandle) {
		super(lHandle);
	}

	public MESExceptionComment(final MESExceptionComment obj) {
		super(obj);
	}

	public MESExceptionComment(final ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESExceptionComment() {
		super();
	}

	public static int getMaxLengthComment() {
		if (maxLengthComment == -1) {
			// Reads the text length of the X_comment column of the X_ExceptionComment definition;
			// later calls reuse the stored value.
			maxLengthComment = PCContext.getFunctions().getATDefinition("X_ExceptionComment")
					.getATColumnDefinition("X_comment").getTextLength();
		}
		return maxLengthComment;
	}

	@Override
	public String toString() {
		// Stays "none" when there is no row or the row has no creation time, for example before
		// first save.
		String creation = "none"; //$NON-NLS-1$
		final ATRow atRow = this.getATRow();

		if (atRow != null) {
			final Time creationTime = atRow.getCreationTime();
			if (creationTime != null) {
				creation = creationTime.toString();
			}
		}
		return (super.toString() + ";id=" + this.getIdentifier() //$NON-NLS-1$
				+ ";creation=" + creation); //$NON-NLS-1$
	}

	public IMESSignature getESignature() {
		final IESignatureService signatureService = ServiceFactory.getService(IESignatureService.class);
		final Collection<IMESSignature> esigs = signatureService.getESignatureListForContext(this.getATRow(), false);
		// Returns null when the service gives back null or an empty collection, otherwise the
		// first element it iterates.
		return esigs != null && esigs.size() >= 1 ? esigs.iterator().next() : null;
	}

	public void setStatus(final IMESExceptionRecord.Status value) {
		// Stores the choice element behind the enum value.
		this.setStatus(value.getChoiceElement());
	}

	public IMESExceptionRecordItem getParentItem() {
		return this.getExceptionRecord();
	}
}
