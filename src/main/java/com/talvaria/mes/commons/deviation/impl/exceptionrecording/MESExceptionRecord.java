/*
 * Exception record row with typed setters that turn enum values into stored choice elements, and
 * queries for its comments, comment count, related context objects and first e-signature. Before
 * each save, once the parent has prepared the row without error, the risk class is swapped for its
 * variant without a mandatory comment. Comments are fetched ordered by the database and then
 * re-sorted in memory with a shared comparator, so the comparator's order is the one callers see.
 * The maximum description length is read from the column definition once and kept in a static
 * field.
 */
package com.talvaria.mes.commons.deviation.impl.exceptionrecording;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionCommentFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.MESExceptionCommentComparator;
import com.talvaria.mes.commons.deviation.impl.exceptionrecording.generated.MESGeneratedExceptionRecord;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MESExceptionRecord extends MESGeneratedExceptionRecord implements IMESExceptionRecord {

	/**
	 * Shared, stateless comparator used to re-sort comments after each query.
	 */
	private static final Comparator<IMESExceptionRecordItem> EXCEPTION_COMMENT_COMPARATOR = new MESExceptionCommentComparator();

	/**
	 * -1 marks "not read yet"; filled on the first getMaxLengthDescription call.
	 */
	private static int maxLengthDescription = -1;

	public MESExceptionRecord(final long lHandle) {
		super(lHandle);
	}

	public MESExceptionRecord(final MESExceptionRecord obj) {
		super(obj);
	}

	public MESExceptionRecord(final ATRow dgtATRow) {
		super(dgtATRow);
	}

	public MESExceptionRecord() {
		super();
	}

	public static int getMaxLengthDescription() {
		if (maxLengthDescription == -1) {
			// Reads the text length of the X_description column of the X_ExceptionRecord
			// definition, then reuses it.
			maxLengthDescription = PCContext.getFunctions().getATDefinition("X_ExceptionRecord")
					.getATColumnDefinition("X_description").getTextLength();
		}
		return maxLengthDescription;
	}

	public void setExceptionCategory(final ExceptionCategory value) {
		this.setExceptionCategory(value.getChoiceElement());
	}

	public void setRiskClass(final RiskClass value) {
		this.setRiskClass(value.getChoiceElement());
	}

	@Override
	protected Response prepareATRowForSave() {
		final Response res = super.prepareATRowForSave();
		// On an error the parent's response is returned without touching the risk class.
		if (res.isError()) {
			return res;
		}

		this.ensureRiskClassWithoutMandatoryCommentIsSaved();

		return res;
	}

	private void ensureRiskClassWithoutMandatoryCommentIsSaved() {
		// A null risk class is left as is; otherwise it is replaced by the element returned by
		// getChoiceElementWithoutMandatoryComment.
		final IMESChoiceElement choiceElement = this.getRiskClass();
		if (choiceElement != null) {
			super.setRiskClass(RiskClass.getChoiceElementWithoutMandatoryComment(choiceElement));
		}
	}

	public void setExceptionResult(final ExceptionResult value) {
		this.setExceptionResult(value.getChoiceElement());
	}

	public void setStatus(final Status value) {
		this.setStatus(value.getChoiceElement());
	}

	public void setExceptionCause(final ExceptionCause exceptionCause) {
		this.setExceptionCause(exceptionCause.getChoiceElement());
	}

	public void setExceptionClassification(final ExceptionClassification exceptionClassification) {
		// The stored column setter is named setExcClassification, not setExceptionClassification.
		this.setExcClassification(exceptionClassification.getChoiceElement());
	}

	public List<IMESExceptionComment> getExceptionComments() {
		// The comments are first filtered to this record and ordered by the database, then sorted
		// again below.
		final MESExceptionCommentFilter exceptionCommentFilter = new MESExceptionCommentFilter();
		try {
			exceptionCommentFilter.forExceptionRecordEqualTo(this);
			exceptionCommentFilter.addOrderBy((short) 5, (short) 1);
		} catch (final DatasweepException e) {
			throw new MESRuntimeException("Error when filtering comments of exception record", e);
		}
		final List<IMESExceptionComment> exceptionComments = exceptionCommentFilter.getFilteredObjects();
		// Sorts the returned list in place, so its final order comes from the comparator.
		Collections.sort(exceptionComments, EXCEPTION_COMMENT_COMPARATOR);
		return exceptionComments;
	}

	@Override
	public long getExceptionCommentsCount() {
		final IMESExceptionCommentFilter exceptionCommentFilter = new MESExceptionCommentFilter();
		try {
			exceptionCommentFilter.forExceptionRecordEqualTo(this);
			// Counts matching comment rows through the filter without loading them.
			return exceptionCommentFilter.getCount();
		} catch (final DatasweepException e) {
			throw new MESRuntimeException("Error when counting comments of exception record", e);
		}
	}

	public IMESSignature getESignature() {
		final IESignatureService signatureService = ServiceFactory.getService(IESignatureService.class);
		final Collection<IMESSignature> esigs = signatureService.getESignatureListForContext(this.getATRow(), false);
		// Returns null when the service finds no signature for this row, otherwise the first one
		// in the collection.
		if (CollectionUtility.isEmpty(esigs)) {
			return null;
		}
		return CollectionUtility.getFirstElement(esigs);
	}

	public long getContextObjectsCount() {
		// Counts relation rows that point at this record, giving the number of linked context
		// objects.
		final MESExceptionObjectRelationFilter relFilter = new MESExceptionObjectRelationFilter();
		try {
			relFilter.forExceptionRecordEqualTo(this);
			return relFilter.getCount();
		} catch (final DatasweepException e) {
			throw new MESRuntimeException("Error when counting object relations of exception record", e);
		}
	}

	public IMESExceptionRecordItem getParentItem() {
		// A record is a top-level item, so it has no parent, unlike a comment, which returns its
		// record.
		return null;
	}

	public boolean isSystemTriggered() {
		// Maps the stored choice element back to the enum; only systemTriggered yields true.
		final ExceptionCategory category = ExceptionCategory.valueOf(this.getExceptionCategory());
		return ExceptionCategory.systemTriggered == category;
	}

	public String getUniqueDisplayName() {
		// The identifier doubles as the display name.
		return this.getIdentifier();
	}

	@Override
	public String toString() {
		// Stays "none" when there is no row or the row has no creation time.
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
}
