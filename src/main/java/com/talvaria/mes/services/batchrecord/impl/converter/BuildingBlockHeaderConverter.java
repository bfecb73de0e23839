/*
 * Converts a building block template into the header element of a recipe building block in the
 * batch record XML. convert creates an empty header and fills it one step at a time: ID and
 * version, status, descriptions, baseline, categories, approval and archive signatures, access
 * privilege, exception text lists, phase-only flags, individual approvals from the status history,
 * usage and custom attributes. Most sub-converters are looked up through ServiceFactory on every
 * call, while the S88 library service is resolved once when the class loads. convertSignature is
 * public, so other code can use the same signature mapping.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBaselineConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBuildingBlockHeaderConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDescriptionConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIndividualApprovalConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITopLevelIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IVersionConverter;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatusHistoryEntry;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchStatusType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600AllExtensions.ASignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.BaselineType;
import org.mesa.xml.b2MMLV0600AllExtensions.ESignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.RecipeBuildingBlockHeader;

public class BuildingBlockHeaderConverter implements IBuildingBlockHeaderConverter
{
	protected static final Log LOGGER = LogFactory.getLog(BuildingBlockHeaderConverter.class);
	/**
	 * Resolved once in the static initializer, so the service must be obtainable before this class
	 * is first used.
	 */
	private static final IS88LibraryService S88_LIBRARY_SERVICE = ServiceFactory.getService(IS88LibraryService.class);

	@Override
	public RecipeBuildingBlockHeader convert(IBuildingBlockTemplate bbTemplate, boolean codeNewLines)
	{
		RecipeBuildingBlockHeader rbbHeader = RecipeBuildingBlockHeader.Factory.newInstance();
		convertBasicFields(bbTemplate, rbbHeader);
		addStatusFields(bbTemplate, rbbHeader);
		addDescriptionFields(bbTemplate, rbbHeader);
		addBaseline(bbTemplate, rbbHeader);
		addCategories(bbTemplate, rbbHeader);
		addSignatures(bbTemplate, rbbHeader);
		convertAccessPrivilege(bbTemplate, rbbHeader);
		convertExceptionTexts(bbTemplate, rbbHeader);
		// Only phase templates carry the hidden-in-report flag, so other template types skip this
		// step.
		if (bbTemplate instanceof IMESPhase)
		{
			addPhaseRelatedFields((IMESPhase) bbTemplate, rbbHeader);
		}
		convertIndividualApproval(bbTemplate, rbbHeader);
		addUsageAsGroup(bbTemplate, rbbHeader);
		addValuesOfCustomerATColumns(bbTemplate, rbbHeader, codeNewLines);
		return rbbHeader;
	}

	private void convertBasicFields(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		// ID and version come from separate converter services, and each call looks up its service
		// again.
		rbbHeader.setID(ServiceFactory.getService(ITopLevelIdentifierConverter.class).convert(bbTemplate));
		rbbHeader.setVersion(ServiceFactory.getService(IVersionConverter.class).convert(bbTemplate));
	}

	private void addStatusFields(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		// The status must not be null, because its toString and localized text are both read
		// below.
		BuildingBlockStatus status = bbTemplate.getStatus();
		BatchStatusType batchStatusType = rbbHeader.addNewStatus();
		// The standard status value is set to "Other", and the template's own status name goes
		// into OtherValue so it is kept in full; the localized text is stored in a separate field.
		batchStatusType.setOtherValue(status.toString());
		batchStatusType.setStringValue("Other");
		String localizedStatus = status.getLocalizedRepresentation();
		rbbHeader.setLocalizedStatus(localizedStatus);
	}

	private void addDescriptionFields(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		DescriptionType description = ServiceFactory.getService(IDescriptionConverter.class).convert(bbTemplate);
		if (description != null)
		{
			// This replaces any existing description array with a single entry; a null result
			// leaves the descriptions untouched.
			rbbHeader.setDescriptionArray(new DescriptionType[] { description });
		}
		if (bbTemplate.getShortDescription() != null)
		{
			rbbHeader.setShortDescription(bbTemplate.getShortDescription());
		}
	}

	private void addBaseline(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		BaselineType baseline = ServiceFactory.getService(IBaselineConverter.class).convert(bbTemplate);
		if (baseline != null)
		{
			rbbHeader.setBaseline(baseline);
		}
	}

	private void addCategories(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		// There are always exactly three entries, and null categories become empty strings so each
		// position keeps its meaning; for example, categories "A", null, "C" give {"A", "", "C"}.
		rbbHeader.setCategoryArray(new String[] { StringUtils.defaultString(bbTemplate.getCategory1()),
				StringUtils.defaultString(bbTemplate.getCategory2()), StringUtils.defaultString(bbTemplate.getCategory3()) });
	}

	private void addSignatures(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		// The approve and archive signatures are checked on their own, so a template can have
		// either, both or neither.
		IMESSignature eSigForStatusApprove = bbTemplate.getESigForStatusApprove();
		if (eSigForStatusApprove != null)
		{
			convertSignature(eSigForStatusApprove, rbbHeader.addNewSignatureApproved());
		}
		IMESSignature eSigForStatusArchive = bbTemplate.getESigForStatusArchive();
		if (eSigForStatusArchive != null)
		{
			convertSignature(eSigForStatusArchive, rbbHeader.addNewSignatureArchive());
		}
	}

	private void addPhaseRelatedFields(IMESPhase mesPhase, RecipeBuildingBlockHeader rbbHeader)
	{
		Boolean isHiddenInEBReport = mesPhase.getIsHiddenInEBReport();
		// A null flag leaves the header field unset, so it is not written as false.
		if (isHiddenInEBReport != null)
		{
			rbbHeader.setIsHiddenInEBReport(isHiddenInEBReport.booleanValue());
		}
	}

	private void addUsageAsGroup(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		// The allowed usage types are folded into a bit set, which is then written as a choice
		// element from the "BuildingBlockUsageAsGroup" list.
		rbbHeader.setUsageAsGroup(SingleEventConverter.getChoiceElementInfo("BuildingBlockUsageAsGroup",
				BuildingBlockUsageType.getBitSetFromUsageTypes(bbTemplate.getAllowedUsageTypes())));
	}

	@SuppressWarnings("unchecked")
	private void convertIndividualApproval(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		IIndividualApprovalConverter individualApprovalConverter = ServiceFactory.getService(IIndividualApprovalConverter.class);
		// Each status history entry becomes one individual approval, in the order the library
		// service returns them.
		List<BuildingBlockStatusHistoryEntry> statusHistory = S88_LIBRARY_SERVICE.retrieveStatusHistory(bbTemplate);
		// A raw List is used so the converted objects can be added straight to the header's
		// generated approval list.
		List individualApprovalList = new ArrayList<>();
		for (BuildingBlockStatusHistoryEntry entry : statusHistory)
		{
			individualApprovalList.add(individualApprovalConverter.convert(entry));
		}

		// With no history entries, the header's approval list is not touched at all.
		if (!individualApprovalList.isEmpty())
		{
			rbbHeader.getIndividualApprovalList().addAll(individualApprovalList);
		}
	}

	private void convertAccessPrivilege(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		AccessPrivilege accessPrivilegeConfidentialObject = bbTemplate.getAccessPrivilegeConfidentialObject();
		if (accessPrivilegeConfidentialObject != null)
		{
			// Only the privilege's name is written, not the privilege object.
			rbbHeader.setAccessPrivilegeConfidentialObject(accessPrivilegeConfidentialObject.getName());
		}
	}

	private void convertExceptionTexts(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader)
	{
		// Only templates that implement IEntityWithExceptionTexts have exception text lists;
		// others skip this step, and each list is recorded by name only.
		if (bbTemplate instanceof IEntityWithExceptionTexts)
		{
			DsList operatorExceptionTxts = ((IEntityWithExceptionTexts) bbTemplate).getOperatorExceptionTxts();
			DsList reviewerExceptionTxts = ((IEntityWithExceptionTexts) bbTemplate).getReviewerExceptionTxts();

			if (operatorExceptionTxts != null)
			{
				rbbHeader.setOperatorExceptionTextList(operatorExceptionTxts.getName());
			}

			if (reviewerExceptionTxts != null)
			{
				rbbHeader.setReviewerExceptionTextList(reviewerExceptionTxts.getName());
			}
		}
	}

	@Override
	public void convertSignature(IMESSignature mesSig, ESignatureType eSignature)
	{
		// The signature type is read with intValue, so getSigType must not return null.
		eSignature.setType(mesSig.getSigType().intValue());
		eSignature.setName(mesSig.getSigname());
		if (mesSig.getStation() != null)
		{
			eSignature.setStation(mesSig.getStation().getName());
		}
		// Entries are added in a fixed order: Nr 1 for the first signer, then Nr 2 if a second
		// user name is present, then Nr 0 for the logged-in user if present. For example, a double
		// signature with a logged-in user gives entries numbered 1, 2, 0.
		addFirstSignature(mesSig, eSignature);
		if (StringUtils.isNotEmpty(mesSig.getUsername2()))
		{
			addSecondSignature(mesSig, eSignature);
		}
		if (StringUtils.isNotEmpty(mesSig.getLoggedInUser()))
		{
			addUserLoggedIn(mesSig, eSignature);
		}
	}

	private void addFirstSignature(IMESSignature mesSig, ESignatureType eSignature)
	{
		ASignatureType sig = eSignature.addNewSignatures();
		sig.setNr(1);
		String userFirstName = mesSig.getUserFirstName();
		if (userFirstName != null)
		{
			sig.addNewFirstName().setStringValue(userFirstName);
		}
		String userLastName = mesSig.getUserLastName();
		if (userLastName != null)
		{
			sig.addNewLastName().setStringValue(userLastName);
		}
		String username = mesSig.getUsername();
		// The full name is always added from the user name, while first and last name are optional
		// elements.
		sig.addNewFullName().setStringValue(username);
		String comment = mesSig.getComment();
		if (comment != null)
		{
			sig.setComment(comment);
		}
		String description = mesSig.getDescription();
		if (description != null)
		{
			sig.setDescription(description);
		}
		// The reason is set even when it is null. The timestamp must not be null, because its
		// calendar is read.
		sig.setReason(mesSig.getReason());
		Time timestamp = mesSig.getTimestamp();
		sig.addNewTimeStamp().setCalendarValue(timestamp.getCalendar());
	}

	private void addSecondSignature(IMESSignature mesSig, ESignatureType eSignature)
	{
		ASignatureType sig = eSignature.addNewSignatures();
		// This mirrors addFirstSignature but uses the second-user getters; it runs only when
		// username2 is non-empty.
		sig.setNr(2);
		String user2FirstName = mesSig.getUser2FirstName();
		if (user2FirstName != null)
		{
			sig.addNewFirstName().setStringValue(user2FirstName);
		}
		String user2LastName = mesSig.getUser2LastName();
		if (user2LastName != null)
		{
			sig.addNewLastName().setStringValue(user2LastName);
		}
		String username2 = mesSig.getUsername2();
		sig.addNewFullName().setStringValue(username2);
		String comment2 = mesSig.getComment2();
		if (comment2 != null)
		{
			sig.setComment(comment2);
		}
		String description2 = mesSig.getDescription2();
		if (description2 != null)
		{
			sig.setDescription(description2);
		}
		String reason2 = mesSig.getReason2();
		sig.setReason(reason2);
		Time timestamp2 = mesSig.getTimestamp2();
		// The second timestamp must be present whenever a second user name is set, because its
		// calendar is read here.
		sig.addNewTimeStamp().setCalendarValue(timestamp2.getCalendar());
	}

	private void addUserLoggedIn(IMESSignature mesSig, ESignatureType eSignature)
	{
		ASignatureType sig = eSignature.addNewSignatures();
		// The logged-in user gets Nr 0 and has only name elements: no comment, reason or
		// timestamp.
		sig.setNr(0);
		String userFirstName = mesSig.getLoggedInUserFirstName();
		if (userFirstName != null)
		{
			sig.addNewFirstName().setStringValue(userFirstName);
		}
		String userLastName = mesSig.getLoggedInUserLastName();
		if (userLastName != null)
		{
			sig.addNewLastName().setStringValue(userLastName);
		}
		String username = mesSig.getLoggedInUser();
		sig.addNewFullName().setStringValue(username);
	}

	/**
	 * <code>BuildingBlockHeaderType.getCustomAttributes()</code> allows you to add custom attributes (Name-Value pairs). The
	 * values are added to the batch record xml. With that you are able to transfer additional values.
	 * <p>
	 * Adds the values of the customer-specific columns of the template's AT row as custom attributes.
	 * 
	 * @param bbTemplate
	 *            Pattern entity that should be converted
	 * @param rbbHeader
	 *            The converted XML will be added here.
	 * @param codeNewLines
	 *            whether new lines in the values are coded
	 */
	@SuppressWarnings("deprecation")
	public void addValuesOfCustomerATColumns(IBuildingBlockTemplate bbTemplate, RecipeBuildingBlockHeader rbbHeader,
			boolean codeNewLines)
	{
		// The helper builds the custom attribute values from the template's AT row, and
		// codeNewLines is passed on to it.
		@SuppressWarnings("unchecked")
		List customAttributes = ATRowConversionHelper
				.getBatchValueTypesForCustomerSpecificColumns(bbTemplate.getATRow(), codeNewLines);
		// The values are appended, so any custom attributes already on the header stay in place.
		rbbHeader.getCustomAttributesList().addAll(customAttributes);
	}

}
