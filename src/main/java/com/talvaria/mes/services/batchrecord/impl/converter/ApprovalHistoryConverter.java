/*
 * Builds a B2MML approval history for a versioned object from its transition history. The history
 * is fetched once through retrieveVersionHistory. When it has entries, the last one supplies the
 * final approval date and the optional signature comments for the description, and the object's
 * extended revision supplies the version. Every entry, first to last, is then turned into an
 * individual approval by the individual approval converter and appended in list order.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.batchrecord.ifc.converter.IApprovalHistoryConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIndividualApprovalConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IVersionConverter;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.ApprovalHistoryType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.IndividualApprovalType;

public class ApprovalHistoryConverter  implements IApprovalHistoryConverter
{
	@Override
	public ApprovalHistoryType convert(Keyed object)
	{
		 // approvalHistory
		ApprovalHistoryType approvalHistory = ApprovalHistoryType.Factory.newInstance();
		
		// retrieve version history
		List<ITransitionHistoryEntry> historyEntries = this.retrieveVersionHistory(object);
		
		// validate history
		if(!CollectionUtility.isEmpty(historyEntries))
		{
			// get last entry 
			ITransitionHistoryEntry lastEntry = historyEntries.get(historyEntries.size()-1);
						
			// convert final approval date
			IDateTimeConverter dateTimeConverter = ServiceFactory.getService(IDateTimeConverter.class);
			dateTimeConverter.populateDateTimeElement(approvalHistory.addNewFinalApprovalDate(), lastEntry.getTimestamp().getTime());
			
			// set entry version
			IVersionConverter versionConverter = ServiceFactory.getService(IVersionConverter.class);
			// The cast requires the converted object to implement IVPVersionObject; any other
			// Keyed ends in a ClassCastException here, but only when the history has entries.
			IVPVersionObject vpVersionObject = (IVPVersionObject)object;
			approvalHistory.setVersion(versionConverter.convert(vpVersionObject.getExtendedRevision()));

			// get signature
			IMESSignature approvalSignature = lastEntry.getAssignedSignature();
			// Without a signature no description element is added at all, rather than an empty
			// one.
			if (approvalSignature != null) 
			{			
				// set description
				DescriptionType description =  approvalHistory.addNewDescription();
				StringBuilder sb = new StringBuilder();
				String comment = approvalSignature.getComment();
				String comment2 = approvalSignature.getComment2();
				sb.append(StringUtils.defaultString(comment));
				// The separator is added only when both comments are non-null: comment "A" with
				// comment2 "B" gives "A / B", a null comment with comment2 "B" gives just "B", and
				// two nulls give an empty description.
				sb.append(comment!=null && comment2!=null ? " / " : "");
				sb.append(StringUtils.defaultString(comment2));	
				description.setStringValue(sb.toString());
			}
		}
		
		// history entries
		IIndividualApprovalConverter individualApprovalConverter = ServiceFactory.getService(IIndividualApprovalConverter.class);
		// This loop runs whatever the outcome of the check above, so an empty history yields an
		// approval history with no final date, version, description or individual approvals.
		for (ITransitionHistoryEntry vh : historyEntries)
		{			
			IndividualApprovalType individualApproval = individualApprovalConverter.convert(vh);
			approvalHistory.getIndividualApprovalList().add(individualApproval);
		}

		return approvalHistory;
	}

	public List<ITransitionHistoryEntry> retrieveVersionHistory(Keyed object)
	{
		ITransitionHistoryService historyService = ServiceFactory.getService(ITransitionHistoryService.class);
		// The flag is passed as true, and the list is returned exactly as the transition history
		// service delivers it.
		List<ITransitionHistoryEntry> historyEntries = historyService.retrieveTransitionHistory(object, true);
		
		return historyEntries;
	}
}
