/*
 * Converts one domain equipment logbook entry into a B2MML logbook entry element. The convert
 * method starts from an empty element and always sets the ID from the entry's row key. It then
 * maps the creation time and category through converter services, copies several optional fields,
 * and hands the rest to five topic helpers. Apart from the ID, each field is set only when its
 * source value is non-null, so a missing value leaves the element unset rather than empty. The
 * signature is the one value built from two sources: the signature identifier joined with the
 * signature comment.
 */
package com.talvaria.mes.services.s88eqmreport.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;
import com.talvaria.mes.services.s88eqmreport.ifc.EQMReportScriptlet;
import com.talvaria.mes.services.s88eqmreport.ifc.converter.IEquipmentLogbookEntryConverter;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentLogBookEntryType;
import org.mesa.xml.b2MMLV0600AllExtensions.IdentifierType;

public class EquipmentLogbookEntryConverter implements IEquipmentLogbookEntryConverter {

	@Override
	public EquipmentLogBookEntryType convert(final IEqmLogbookEntry logbookEntry) {
		// Both converter services are looked up anew on every call to convert, so converting a
		// list of entries repeats these lookups for each one.
		IChoiceElementConverter choiceElementConverter = ServiceFactory
				.getService(IChoiceElementConverter.class);
		IDateTimeConverter dateTimeConverter = ServiceFactory
				.getService(IDateTimeConverter.class);


		// The element starts empty, and any field not set below stays absent in the output.
		EquipmentLogBookEntryType logbookEntryType = EquipmentLogBookEntryType.Factory.newInstance();

		// ID
		logbookEntryType.setID(convertToIdentifierType(logbookEntry));

		// EquipmentLogBookEntryType.CreationTime
		if (logbookEntry.getTimestamp() != null) {
			// Only the value returned by the timestamp's getTime is passed on, and the date-time
			// converter builds the XML creation time from it.
			logbookEntryType.setCreationTime(dateTimeConverter.convert(logbookEntry.getTimestamp().getTime()));
		}
		// EquipmentLogBookEntryType.Category
		IMESChoiceElement choiceElement = MESChoiceListHelper.getChoiceElement("S88EquipmentLogbookCategory", logbookEntry.getCategory());
		if (choiceElement != null) {
			logbookEntryType.setCategory(choiceElementConverter.convert(choiceElement));
		}

		// EquipmentLogBookEntryType.CreationSequenceIndex
		if (logbookEntry.getEqmCreationSeqIndex() != null) {
			logbookEntryType.setCreationSequenceIndex(logbookEntry.getEqmCreationSeqIndex());
		}
		// EquipmentLogBookEntryType.PropertyType
		if (logbookEntry.getPropertyTypeIdentifier() != null) {
			logbookEntryType.setPropertyType(logbookEntry.getPropertyTypeIdentifier());
		}
		// EquipmentLogBookEntryType.StatusGraph
		if (logbookEntry.getStatusGraphDisplayString() != null) {
			logbookEntryType.setStatusGraph(logbookEntry.getStatusGraphDisplayString());
		}
		// EquipmentLogBookEntryType.FlexibleStateModel
		if (logbookEntry.getFlexibleStateModel() != null) {
			// Only the state model's name is exported, not the model object itself.
			logbookEntryType.setFlexibleStateModel(logbookEntry.getFlexibleStateModel().getName());
		}
		// EquipmentLogBookEntryType.Information
		if (logbookEntry.getInformation() != null) {
			logbookEntryType.setInformation(logbookEntry.getInformation());
		}

		// The five helpers write disjoint fields, so their order does not change the result.
		setLocalizedValues(logbookEntry, logbookEntryType);

		setNonLocalizedValues(logbookEntry, logbookEntryType);

		setBatchAndMaterialValues(logbookEntry, logbookEntryType);

		setExecutionContextValues(logbookEntry, logbookEntryType);

		setUserAndSignatureValues(logbookEntry, logbookEntryType);

		return logbookEntryType;
	}

	/**
	 * Copies the localized forms of transition, old state and new state. setNonLocalizedValues
	 * sets the separate non-localized fields, so an entry can carry both forms side by side.
	 */
	private void setLocalizedValues(final IEqmLogbookEntry logbookEntry,
			final EquipmentLogBookEntryType logbookEntryType) {
		// EquipmentLogBookEntryType.TransitionLocalized
		if (logbookEntry.getTransitionIdentifier() != null) {
			logbookEntryType.setTransitionLocalized(logbookEntry.getTransitionIdentifier());
		}
		// EquipmentLogBookEntryType.OldStateLocalized
		if (logbookEntry.getOldState() != null) {
			logbookEntryType.setOldStateLocalized(logbookEntry.getOldState());
		}
		// EquipmentLogBookEntryType.NewStateLocalized
		if (logbookEntry.getNewState() != null) {
			logbookEntryType.setNewStateLocalized(logbookEntry.getNewState());
		}
	}

	/**
	 * Counterpart of setLocalizedValues that fills the plain Transition, OldState and NewState
	 * fields from the non-localized getters.
	 */
	private void setNonLocalizedValues(final IEqmLogbookEntry logbookEntry,
			final EquipmentLogBookEntryType logbookEntryType) {
		// EquipmentLogBookEntryType.Transition
		if (logbookEntry.getTransitionIdentifierNotLocalized() != null) {
			logbookEntryType.setTransition(logbookEntry.getTransitionIdentifierNotLocalized());
		}
		// EquipmentLogBookEntryType.OldState
		if (logbookEntry.getOldStateNotLocalized() != null) {
			logbookEntryType.setOldState(logbookEntry.getOldStateNotLocalized());
		}
		// EquipmentLogBookEntryType.NewState
		if (logbookEntry.getNewStateNotLocalized() != null) {
			logbookEntryType.setNewState(logbookEntry.getNewStateNotLocalized());
		}
	}


	/**
	 * Maps the product batch, the product material (written as Part) and the material used. Each
	 * one is copied independently when it is non-null.
	 */
	private void setBatchAndMaterialValues(final IEqmLogbookEntry logbookEntry,
			final EquipmentLogBookEntryType logbookEntryType) {
		// EquipmentLogBookEntryType.Batch
		if (logbookEntry.getProductBatchIdentifier() != null) {
			logbookEntryType.setBatch(logbookEntry.getProductBatchIdentifier());
		}
		// EquipmentLogBookEntryType.Part
		if (logbookEntry.getProductMaterialIdentifier() != null) {
			logbookEntryType.setPart(logbookEntry.getProductMaterialIdentifier());
		}
		// EquipmentLogBookEntryType.MaterialUsed
		if (logbookEntry.getMaterialIdentifier() != null) {
			logbookEntryType.setMaterialUsed(logbookEntry.getMaterialIdentifier());
		}
	}


	/**
	 * Copies the entry's execution context into the element, from process order item and workflow
	 * through procedure levels down to work center, station and device. Any subset may be present.
	 */
	private void setExecutionContextValues(final IEqmLogbookEntry logbookEntry,
			final EquipmentLogBookEntryType logbookEntryType) {
		// EquipmentLogBookEntryType.ProcessOrderItem
		if (logbookEntry.getPoiIdentifier() != null) {
			logbookEntryType.setProcessOrderItem(logbookEntry.getPoiIdentifier());
		}
		// EquipmentLogBookEntryType.Workflow
		if (logbookEntry.getWorkflowIdentifier() != null) {
			logbookEntryType.setWorkflow(logbookEntry.getWorkflowIdentifier());
		}
		// EquipmentLogBookEntryType.Procedure
		if (logbookEntry.getRtProcedureIdentifier() != null) {
			logbookEntryType.setProcedure(logbookEntry.getRtProcedureIdentifier());
		}
		// EquipmentLogBookEntryType.UnitProcedure
		if (logbookEntry.getRtUnitProcedureIdentifier() != null) {
			logbookEntryType.setUnitProcedure(logbookEntry.getRtUnitProcedureIdentifier());
		}
		// EquipmentLogBookEntryType.Operation
		if (logbookEntry.getRtOperationIdentifier() != null) {
			logbookEntryType.setOperation(logbookEntry.getRtOperationIdentifier());
		}
		// EquipmentLogBookEntryType.Phase
		if (logbookEntry.getRtPhaseIdentifier() != null) {
			logbookEntryType.setPhase(logbookEntry.getRtPhaseIdentifier());
		}
		// EquipmentLogBookEntryType.WorkCenter
		if (logbookEntry.getWorkcenterIdentifier() != null) {
			logbookEntryType.setWorkCenter(logbookEntry.getWorkcenterIdentifier());
		}
		// EquipmentLogBookEntryType.Station
		if (logbookEntry.getStationIdentifier() != null) {
			logbookEntryType.setStation(logbookEntry.getStationIdentifier());
		}
		// EquipmentLogBookEntryType.Device
		if (logbookEntry.getDeviceIdentifier() != null) {
			logbookEntryType.setDevice(logbookEntry.getDeviceIdentifier());
		}
	}

	/**
	 * Sets the user when present. It also builds the signature, but only when a signature
	 * identifier exists; a comment without an identifier is ignored.
	 */
	private void setUserAndSignatureValues(final IEqmLogbookEntry logbookEntry,
			final EquipmentLogBookEntryType logbookEntryType) {
		// EquipmentLogBookEntryType.User
		if (logbookEntry.getUserIdentifier() != null) {
			logbookEntryType.setUser(logbookEntry.getUserIdentifier());
		}
		// EquipmentLogBookEntryType.Signature
		String sigIdentifier = logbookEntry.getSignatureIdentifier();
		if (sigIdentifier != null) {
			String sigComment = logbookEntry.getSignatureComment();
			// An empty comment is turned into null so that stringOrDashes treats it the same way
			// as a missing comment.
			if (StringUtils.isEmpty(sigComment)) {
				sigComment = null;
			}
			sigComment = StringUtilsEx.stringOrDashes(sigComment);

			// The identifier always comes first and the processed comment second, joined by the
			// report scriptlet's path-separator helper into a single signature string.
			final String signature = EQMReportScriptlet.joinIdentifiersWithPathSeparator(new String[] {sigIdentifier, sigComment});
			logbookEntryType.setSignature(signature);
		}
	}



	/**
	 * The ID is the entry's row key rendered with String.valueOf, so a row key of 42 becomes the
	 * identifier "42".
	 */
	private IdentifierType convertToIdentifierType(final IEqmLogbookEntry logbookEntry) {
		String id = String.valueOf(logbookEntry.getAtRowKey());
		IdentifierType identifierType = IdentifierType.Factory.newInstance();
		identifierType.setStringValue(id);
		return identifierType;
	}

}
