/*
 * Builds B2MML SingleEventType entries from three sources: exception records, comments on
 * exception records, and order changes. Each public convert starts a new event and fills entry ID,
 * object type Event, description, message text and time stamp through converter services. It then
 * sets event type "Operator" and a subtype of "Other" that names the source kind. Person IDs are
 * added only for a non-empty name list, and a computer ID only for a non-null e-signature station.
 * Details go into user attributes, mostly choice-list entries, in the order of the add calls.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataReferenceConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IExceptionCommentEventUserAttributeIDTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IExceptionEventUserAttributeIDTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISingleEventConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITextConverter;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;

import java.util.Collection;

import org.mesa.xml.b2MMLV0600.EventSubTypeType;
import org.mesa.xml.b2MMLV0600.EventTypeType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.NameType;
import org.mesa.xml.b2MMLV0600.SingleEventType;
import org.mesa.xml.b2MMLV0600.TextType;
import org.mesa.xml.b2MMLV0600.UserAttributeType;
import org.mesa.xml.b2MMLV0600.ValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.DataReferenceType;
import org.mesa.xml.b2MMLV0600AllExtensions.ExceptionCommentEventTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.ExceptionRecordEventTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.OrderChangeEventTypeType;

public class SingleEventConverter implements ISingleEventConverter {

	/**
	 * Fixed string written as the event type for all three kinds of event built by this class.
	 */
	public static final String EVT_TYPE_OPERATOR = "Operator";

	/**
	 * ServiceFactory is asked for each converter service once, at class initialization, and the
	 * result is shared by every instance and call.
	 */
	private static final IDateTimeConverter DATETIME_CONVERTER_SVC = ServiceFactory
			.getService(IDateTimeConverter.class);
	private static final IDataReferenceConverter DATAREFERENCE_CONVERTER_SRV = ServiceFactory
			.getService(IDataReferenceConverter.class);
	private static final IIdentifierConverter IDENTIFIER_CONVERTER_SVC = ServiceFactory
			.getService(IIdentifierConverter.class);
	private static final ITextConverter TEXT_CONVERTER_SVC = ServiceFactory
			.getService(ITextConverter.class);

	/**
	 * Builds the event for one exception record within the given runtime recipe element context.
	 * The other two conversions skip three things written here: a procedural element reference, a
	 * RecipeElementType attribute and a Category. If the context's definition name is none of the
	 * five that getRecipeElementType supports, it throws and no event is returned.
	 */
	@Override
	public SingleEventType convert(ExceptionRecordFastBeanModel exceptionRecord,
			IS88ExceptionRecordContext referencedRuntimeRecipeElement) {
        SingleEventType event = SingleEventType.Factory.newInstance();
		event.setEntryID(IDENTIFIER_CONVERTER_SVC.convert(exceptionRecord));
		event.setObjectType(IRecordObjectTypeConverter.Enum.Event.asRecordObjectTypeType());
		event.addNewDescription().setStringValue(exceptionRecord.getIdentifier());
		event.setMessageTextArray(new TextType[] { TEXT_CONVERTER_SVC.convert(exceptionRecord) });
		event.setTimeStamp(DATETIME_CONVERTER_SVC.convert(exceptionRecord.getCreationTime()));

		// Checkstyle:Off
		event.setEventType(createEventTypeOperator());

        event.setEventSubType(createEventSubType(EventSubtype.EXCEPTION));
        // When the identifier converter returns no names, the person ID list is left untouched.
        Collection<NameType> identifierList = IDENTIFIER_CONVERTER_SVC.convertToName(exceptionRecord);
        if (!identifierList.isEmpty()) {
			event.getPersonIDList().addAll(identifierList);
		}
        // Only the string value of the context's data reference is copied; the data reference
        // converter's second argument is passed as null.
        event.addNewProceduralElementReference().setStringValue(DATAREFERENCE_CONVERTER_SRV.convert(referencedRuntimeRecipeElement, null).getStringValue());
        addRecipeElementType(event, referencedRuntimeRecipeElement);
        String esigStation = exceptionRecord.getEsigStation();
		// Checkstyle:On
		if (esigStation != null) {
			event.addNewComputerID().setStringValue(esigStation);
		}
		// Category follows the RecipeElementType attribute. The user attributes come last, in
		// fixed order: exception record event type, CategoryChoice, Capa ID.
		setCategory(exceptionRecord, event);
		convertUserAttributesForExceptionEvent(exceptionRecord, event);
		return event;
	}

	/**
	 * Always adds a Category element, which stays without a string value when the lookup returns
	 * null. Unlike getChoiceElementInfo, the lookup runs even for a null category key, and only
	 * the localized message is kept.
	 */
	private void setCategory(ExceptionRecordFastBeanModel exceptionRecord, SingleEventType singleEvent) {
		IMESChoiceElement exceptionCategoryChoice = MESChoiceListHelper.getChoiceElement(
				"ExceptionCategory", exceptionRecord.getExceptionCategory());
		IdentifierType category = singleEvent.addNewCategory();
		if (exceptionCategoryChoice != null) {
			category.setStringValue(exceptionCategoryChoice.getLocalizedMessage());
		}
	}

	private static void convertUserAttributesForExceptionEvent(ExceptionRecordFastBeanModel exceptionRecord,
			SingleEventType singleEvent) {
		addEventType(exceptionRecord, singleEvent);
		addCategoryChoice(exceptionRecord, singleEvent);
		addCapaID(exceptionRecord, singleEvent);
	}

	/**
	 * Adds one attribute whose value holds an ExceptionRecordEventType built from four choice
	 * lists: RiskClass, ExceptionStatus, ExceptionResult and ExceptionClassification. Each entry
	 * is stored in full and again as its localized text in a plain field. So a null key on the
	 * record shows the no-choice label in both places.
	 */
	private static void addEventType(ExceptionRecordFastBeanModel exceptionRecord, SingleEventType singleEvent) {
		UserAttributeType userAttribute = addNewUserAttribute(singleEvent,
				IExceptionEventUserAttributeIDTypeConverter.Enum.ExceptionRecordEventType.toString());
		ExceptionRecordEventTypeType exceptionRecordEventType = addNewValueType(userAttribute)
				.addNewExceptionRecordEventType();

		ChoiceElementType riskChoiceEntry = getChoiceElementInfo("RiskClass",
				exceptionRecord.getRiskClass());
		exceptionRecordEventType.setRiskChoice(riskChoiceEntry);
		exceptionRecordEventType.setRisk(riskChoiceEntry.getLocalized());

		ChoiceElementType statusChoiceEntry = getChoiceElementInfo("ExceptionStatus",
				exceptionRecord.getStatus());
		exceptionRecordEventType.setStatusChoice(statusChoiceEntry);
		exceptionRecordEventType.setStatus(statusChoiceEntry.getLocalized());

		ChoiceElementType resultChoiceEntry = getChoiceElementInfo("ExceptionResult",
				exceptionRecord.getExceptionResult());
		exceptionRecordEventType.setResultChoice(resultChoiceEntry);
		exceptionRecordEventType.setResult(resultChoiceEntry.getLocalized());

		ChoiceElementType classificationChoiceEntry = getChoiceElementInfo(
				"ExceptionClassification", exceptionRecord.getExcClassification());
		exceptionRecordEventType.setClassificationChoice(classificationChoiceEntry);
		exceptionRecordEventType.setClassification(classificationChoiceEntry.getLocalized());

	}

	/**
	 * Stores the exception category as a full choice entry under attribute ID "CategoryChoice",
	 * beside the localized-only Category element from setCategory.
	 */
	private static void addCategoryChoice(ExceptionRecordFastBeanModel exceptionRecord, SingleEventType singleEvent) {
		UserAttributeType userAttribute = addNewUserAttribute(singleEvent, "CategoryChoice");
		ChoiceElementType categoryChoiceEntryType = getChoiceElementInfo("ExceptionCategory",
				exceptionRecord.getExceptionCategory());
		ValueType newValueType = addNewValueType(userAttribute);
		newValueType.setCategoryChoice(categoryChoiceEntryType);
	}

	private static void addCapaID(ExceptionRecordFastBeanModel exceptionRecord, SingleEventType singleEvent) {
		UserAttributeType userAttribute = addNewUserAttribute(singleEvent, "Capa ID");
		ValueType valueType = addNewValueType(userAttribute);
		valueType.setCapaID(exceptionRecord.getCapaID());
	}
	

	/**
	 * Each call appends a new user attribute, so two calls with the same ID give two entries with
	 * that ID.
	 */
	private static UserAttributeType addNewUserAttribute(SingleEventType singleEvent, String temp) {
		UserAttributeType userAttribute = singleEvent.addNewUserAttribute();
		userAttribute.addNewAttributeID().setStringValue(temp);
		return userAttribute;
	}

	/**
	 * Sets the new value's plain string to null, then each caller adds one typed child.
	 * addRecipeElementType does not use this helper and fills a value string instead.
	 */
	private static ValueType addNewValueType(UserAttributeType userAttribute) {
		ValueType valueType = userAttribute.addNewValue();
		valueType.setValueString(null);
		return valueType;
	}

	/**
	 * A null key gives meaning "", the localized no-choice label and no value. For example, a
	 * record without a risk class yields list name "RiskClass", meaning "" and the no-choice text.
	 * A non-null key is resolved through MESChoiceListHelper, and meaning, localized message and
	 * value are copied from the found element.
	 */
	static ChoiceElementType getChoiceElementInfo(String choiceListName, Long choice) {
		ChoiceElementType riskChoiceEntry = ChoiceElementType.Factory.newInstance();
		riskChoiceEntry.setChoiceListName(choiceListName);
		if (choice == null) {
			riskChoiceEntry.setMeaning("");
			riskChoiceEntry.setLocalized(MESChoiceListLabels.getLocalizedNoChoiceEntry());
		} else {
			IMESChoiceElement selectedChoiceElement = MESChoiceListHelper.getChoiceElement(choiceListName, choice);
			riskChoiceEntry.setMeaning(selectedChoiceElement.getMeaning());
			riskChoiceEntry.setLocalized(selectedChoiceElement.getLocalizedMessage());
			riskChoiceEntry.setValue(selectedChoiceElement.getValue());
		}
		return riskChoiceEntry;
	}

	/**
	 * Builds the event for one comment on an exception record, using the comment's identifier,
	 * creation time and comment text. The parent record is linked through AssociatedEventID, taken
	 * from the string value of its data reference. No procedural element reference,
	 * RecipeElementType or Category is written.
	 */
	@Override
	public SingleEventType convert(ExceptionCommentFastBeanModel exceptionComment,
			ExceptionRecordFastBeanModel exceptionRecord) {
		SingleEventType commentEvent = SingleEventType.Factory.newInstance();
		commentEvent.setEntryID(IDENTIFIER_CONVERTER_SVC.convert(exceptionComment));
		commentEvent.setObjectType(IRecordObjectTypeConverter.Enum.Event.asRecordObjectTypeType());
		commentEvent.setEventType(createEventTypeOperator());
		commentEvent.setEventSubType(createEventSubType(EventSubtype.COMMENT));
		String description = exceptionComment.getIdentifier();
		commentEvent.addNewDescription().setStringValue(description);
		commentEvent.setTimeStamp(DATETIME_CONVERTER_SVC.convert(exceptionComment.getCreationTime()));
		DataReferenceType associatedEventID = DATAREFERENCE_CONVERTER_SRV.convert(exceptionRecord, null);
		commentEvent.addNewAssociatedEventID().setStringValue(associatedEventID.getStringValue());
		if (!IDENTIFIER_CONVERTER_SVC.convertToName(exceptionComment).isEmpty()) {
			commentEvent.getPersonIDList().addAll(IDENTIFIER_CONVERTER_SVC.convertToName(exceptionComment));
		}
		commentEvent.setMessageTextArray(new TextType[] { TEXT_CONVERTER_SVC.convert(exceptionComment) });
		setComputerID(exceptionComment, commentEvent);
		convertUserAttributesForCommentEvent(exceptionComment, commentEvent);

		return commentEvent;
	}

	private void setComputerID(ExceptionCommentFastBeanModel exceptionComment, SingleEventType commentEvent) {
		String esigStation = exceptionComment.getEsigStation();
		if (esigStation != null) {
			commentEvent.addNewComputerID().setStringValue(esigStation);
		}
	}

	/**
	 * Comment events get just two attributes, the comment event type and then Capa ID; there is no
	 * CategoryChoice.
	 */
	private static void convertUserAttributesForCommentEvent(ExceptionCommentFastBeanModel exceptionComment,
			SingleEventType commentEvent) {
		addCommentEventType(exceptionComment, commentEvent);
		
		addCapaID(exceptionComment, commentEvent);
	}

	/**
	 * Same four choice lists as addEventType, but they go into the RecommendedEvent fields of an
	 * ExceptionCommentEventType. The result is read from getResult, not getExceptionResult.
	 */
	private static void addCommentEventType(ExceptionCommentFastBeanModel exceptionComment,
			SingleEventType commentEvent) {
		UserAttributeType userAttribute = addNewUserAttribute(commentEvent,
				IExceptionCommentEventUserAttributeIDTypeConverter.Enum.ExceptionCommentEventType.toString());
		ExceptionCommentEventTypeType exceptionCommentEventType = addNewValueType(userAttribute)
				.addNewExceptionCommentEventType();

		ChoiceElementType riskChoiceEntry = getChoiceElementInfo("RiskClass",
				exceptionComment.getRiskClass());
		exceptionCommentEventType.setRecommendedEventRiskChoice(riskChoiceEntry);
		exceptionCommentEventType.setRecommendedEventRisk(riskChoiceEntry.getLocalized());

		ChoiceElementType statusChoiceEntry = getChoiceElementInfo("ExceptionStatus",
				exceptionComment.getStatus());
		exceptionCommentEventType.setRecommendedEventStatusChoice(statusChoiceEntry);
		exceptionCommentEventType.setRecommendedEventStatus(statusChoiceEntry.getLocalized());

		ChoiceElementType resultChoiceEntry = getChoiceElementInfo("ExceptionResult",
				exceptionComment.getResult());
		exceptionCommentEventType.setRecommendedEventResultChoice(resultChoiceEntry);
		exceptionCommentEventType.setRecommendedEventResult(resultChoiceEntry.getLocalized());

		ChoiceElementType classificationChoiceEntry = getChoiceElementInfo(
				"ExceptionClassification", exceptionComment.getExcClassification());
		exceptionCommentEventType.setRecommendedEventClassificationChoice(classificationChoiceEntry);
		exceptionCommentEventType.setRecommendedEventClassification(classificationChoiceEntry.getLocalized());
	}

	private static void addCapaID(ExceptionCommentFastBeanModel exceptionComment,
			SingleEventType commentEvent) {
		UserAttributeType userAttribute = addNewUserAttribute(commentEvent, "Capa ID");
		ValueType valueType = addNewValueType(userAttribute);
		valueType.setCapaID(exceptionComment.getCapaID());
	}

	private EventTypeType createEventTypeOperator() {
		EventTypeType eventTypeInternal = EventTypeType.Factory.newInstance();
		eventTypeInternal.setStringValue(EVT_TYPE_OPERATOR);
		return eventTypeInternal;
	}

	/**
	 * Each subtype is written as "Other", with the specific kind carried in OtherValue from the
	 * enum constant's toString. EventSubtype.COMMENT, for example, gives "Other" plus COMMENT's
	 * string.
	 */
	private static EventSubTypeType createEventSubType(EventSubtype specificSubtype) {
		EventSubTypeType eventSubTypeType = EventSubTypeType.Factory.newInstance();
		eventSubTypeType.setStringValue("Other");
		eventSubTypeType.setOtherValue(specificSubtype.toString());
		return eventSubTypeType;
	}

	/**
	 * Builds the event for one order change record. The description is the process order item key
	 * passed through String.valueOf, so a key of 42 becomes "42". The only user attribute is the
	 * order change event type.
	 */
	@Override
	public SingleEventType convert(OrderChangeFastBeanModel orderChangeRecord) {
		SingleEventType event = SingleEventType.Factory.newInstance();
		event.setEntryID(IDENTIFIER_CONVERTER_SVC.convert(orderChangeRecord));
		event.setObjectType(IRecordObjectTypeConverter.Enum.Event.asRecordObjectTypeType());
		event.addNewDescription().setStringValue(String.valueOf(orderChangeRecord.getProcessOrderItemKey()));
		event.setMessageTextArray(new TextType[] { TEXT_CONVERTER_SVC.convert(orderChangeRecord) });
		event.setTimeStamp(DATETIME_CONVERTER_SVC.convert(orderChangeRecord.getCreationTime()));
		// Checkstyle:Off
		event.setEventType(createEventTypeOperator());
		event.setEventSubType(createEventSubType(EventSubtype.ORDER_CHANGE));
		Collection<NameType> identifierList = IDENTIFIER_CONVERTER_SVC.convertToName(orderChangeRecord);
		if (!identifierList.isEmpty()) {
			event.getPersonIDList().addAll(identifierList);
		}
		String esigStation = orderChangeRecord.getEsigStation();
		// Checkstyle:On
		if (esigStation != null) {
			event.addNewComputerID().setStringValue(esigStation);
		}
		convertUserAttributesForOrderChangeEvent(orderChangeRecord, event);
		return event;

	}
	
	/**
	 * Stores the OrderChangeType choice entry under "Order Change Event Type". Names are added
	 * only when a logged-in user name exists, and then as a pair in fixed order: the plain user
	 * name first, then the display string from SignatureUtil.
	 */
	private static void convertUserAttributesForOrderChangeEvent(OrderChangeFastBeanModel orderChangeRecord,
			SingleEventType singleEvent) {
		UserAttributeType userAttribute = addNewUserAttribute(singleEvent, "Order Change Event Type");
		OrderChangeEventTypeType orderChangeEventType = addNewValueType(userAttribute)
				.addNewOrderChangeEventType();

		ChoiceElementType changeTypeChoiceEntry = getChoiceElementInfo(
				"OrderChangeType", orderChangeRecord.getOrderChangeType());
		orderChangeEventType.setOrderChangeTypeChoice(changeTypeChoiceEntry);
		String loggedInUserName = orderChangeRecord.getLoggedInUserName();
		if (loggedInUserName != null) {
			orderChangeEventType.addNewName().setStringValue(loggedInUserName);
			orderChangeEventType.addNewName().setStringValue(getLoggedInUserFullName(orderChangeRecord));
		}
	}

	private static String getLoggedInUserFullName(OrderChangeFastBeanModel orderChangeRecord) {
		String performerDisplayString = SignatureUtil.getPerformerDisplayString(orderChangeRecord.getLoggedInUserName(),
				orderChangeRecord.getLoggedInUserFirstName(), orderChangeRecord.getLoggedInUserLastName());
		return performerDisplayString;
	}
	
	/**
	 * The value is a plain value string holding the mapped label, created through addNewValue
	 * directly.
	 */
	private void addRecipeElementType(SingleEventType singleEvent, IS88ExceptionRecordContext referencedRuntimeRecipeElement) {
		UserAttributeType userAttribute = addNewUserAttribute(singleEvent, "RecipeElementType");
		userAttribute.addNewValue().addNewValueString().setStringValue(getRecipeElementType(referencedRuntimeRecipeElement));
	}

	/**
	 * Maps the context's AT definition name to a label: "X_RtUnitProcedure" gives "UnitProcedure",
	 * and "X_OperationRtTemplate" gives "OperationRuntimeTemplate". Any other name throws
	 * MESRuntimeException with that name in its message.
	 */
	private String getRecipeElementType(IS88ExceptionRecordContext runtimeEntity) {
		String atDefName = runtimeEntity.getATDefinition().getName();
		switch (atDefName) {
		case "X_RtProcedure":
			return "Procedure";
		case "X_RtUnitProcedure":
			return "UnitProcedure";
		case "X_RtOperation":
			return "Operation";
		case "X_OperationRtTemplate":
			return "OperationRuntimeTemplate";
		case "X_RtPhase":
			return "Phase";
		default:
			throw new MESRuntimeException("Unsupported type for exception reference: " + atDefName);
		}		
	}
}
