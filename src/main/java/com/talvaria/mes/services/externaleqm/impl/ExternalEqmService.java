/*
 * Exposes S88 equipment entities to external systems through request and response beans: reading a
 * status graph's state, firing a graph trigger, reading and writing property or attribute values,
 * and binding or releasing an entity. Each public method builds a response addressed back to the
 * request's sender and loads the entity by identifier. It then runs validation helpers that throw
 * MESException, and hands the work to the equipment and execution services. Any MESException
 * raised on that path is turned into the response's reply error message rather than thrown, so
 * callers inspect the response to tell success from failure. Writes, triggers, binds and releases
 * attach logbook data naming the sender and optional user.
 */
package com.talvaria.mes.services.externaleqm.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.services.externaleqm.ifc.IExternalEqmService;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeBindResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeGraphTriggerTransitionResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeReleaseResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBatchValue;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmChangePropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetGraphStatusBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGetPropertyValueBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGraphStatusResult;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessBindBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessGraphTriggerTransitionBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmProcessReleaseBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmRespondChangePropertyValueResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowGraphStatusResponse;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmShowPropertyValueResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.MessageCreationHelper;
import com.talvaria.mes.services.externaleqm.impl.data.ExternalEqmBatchValue;
import com.talvaria.mes.services.s88.ifc.AdditionalLogbookData;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentEntityStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.technical.AbstractNumberEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.BooleanEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.DurationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.FlexibleAttributeEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.MeasuredValueEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.StringEquipmentPropertyType;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state: every call looks up the services it needs through ServiceFactory and
 * the entity through loadEquipmentEntity, so methods can be called in any order and the same
 * instance can serve every request.
 */
public class ExternalEqmService implements IExternalEqmService {

	/* message key in resource bundle 'srv_externals88equipment' */
	private static final String EQM_PROPERTY_TYPE_NOT_SUPPORTED_ERROR_MSG = "PropertyTypeNotSupported_ErrorMsg";

	/** 
	 * Constants for configuration parameters
	 */
	private static final Log LOGGER = LogFactory.getLog(ExternalEqmService.class);
	/**
	 * Prefix for configuration keys; MINIMUM_STATE appends the key name to it, and the full key is
	 * also quoted in the configuration error raised by ensureEntityMinimumState.
	 */
	private static final String CONFIG_PATH = "LibraryHolder/services-externaleqm-ifc.jar/";
	private static final String MINIMUM_STATE = CONFIG_PATH + "MinimumStateEntity";

	/**
	 * Get localized string using the given sender or an unknown external system.
	 * 
	 * @param sender
	 *            Sender information string
	 * @return Localized string of where the logbook entry has been created
	 */
	private static String getLocalizedPerformedBy(final String sender) {
		// A blank sender (null, empty or whitespace only, per StringUtils.isBlank) selects the
		// unknown external system text; otherwise the sender string is passed into the message as
		// its parameter.
		String pattern = null;

		if (StringUtils.isBlank(sender)) {
			pattern = I18nMessageUtility.getLocalizedMessage("srv_externals88equipment",
					"LogbookEntryPerformedByUnknownExternalSystem_LogbookMsg");
		} else {
			pattern = I18nMessageUtility.getLocalizedMessage("srv_externals88equipment",
					"LogbookEntryPerformedByExternalSystem_LogbookMsg", sender);

		}
		return pattern;
	}

	/**
	 * Gets the graph status.
	 *
	 * @param getGraphStatusBean
	 *            Payload
	 * @return Response bean
	 */
	@Override
	public IExternalEqmShowGraphStatusResponse getGraphStatus(IExternalEqmGetGraphStatusBean getGraphStatusBean) {
		// The reply is addressed to whoever sent the request, and the sender field is filled from
		// MessageCreationHelper. Every public method in this class uses this same addressing
		// pattern.
		IExternalEqmShowGraphStatusResponse response = ServiceFactory
				.newMESObject(IExternalEqmShowGraphStatusResponse.class);
		response.setReceiver(getGraphStatusBean.getSender());
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		try {
			// Either lookup can throw MESException, either because the entity does not exist or
			// because no assignment exists for the purpose. In that case the result is never set
			// and only the error message is returned.
			IMESS88Equipment entity = loadEquipmentEntity(getGraphStatusBean.getEquipmentIdentifier());
			IMESS88StatusGraphAssignment statusGraphAssignment = getGraphAssignment(entity,
					getGraphStatusBean.getGraphPurpose());
			Time expiryDate = statusGraphAssignment.getExpiryDate();
			// The status is the identifier of the current graph state, or null when the assignment
			// has no current state. A null status is still returned as a successful result rather
			// than as an error.
			String srcGraphStatus = getGraphStatus(statusGraphAssignment);
			IExternalEqmGraphStatusResult result = ServiceFactory.newMESObject(IExternalEqmGraphStatusResult.class);
			result.setExpiryDate(expiryDate);
			result.setGraphStatus(srcGraphStatus);
			response.setResult(result);
		} catch (MESException me) {
			response.setReplyErrorMessage(me.getMessage());
		}
		return response;
	}

	private String getGraphStatus(IMESS88StatusGraphAssignment statusGraphAssignment) {
		IMESS88StatusGraphState currentState = statusGraphAssignment.getCurrentState();
		String srcGraphStatus = null;
		// Returns null instead of failing when the assignment has no current state, so callers
		// must accept a null status.
		if (currentState != null) {
			srcGraphStatus = currentState.getIdentifier();
		}

		return srcGraphStatus;
	}

	/**
	 * Fire process graph trigger (Interface with Equipment)
	 *
	 * @param processGraphTriggerTransitionBean
	 *            Payload
	 * @return Response
	 */
	@Transactional
	@Override
	public IExternalEqmAcknowledgeGraphTriggerTransitionResponse processGraphTriggerTransition(
			IExternalEqmProcessGraphTriggerTransitionBean processGraphTriggerTransitionBean) {
		IExternalEqmAcknowledgeGraphTriggerTransitionResponse response = ServiceFactory
				.newMESObject(IExternalEqmAcknowledgeGraphTriggerTransitionResponse.class);
		response.setReceiver(processGraphTriggerTransitionBean.getSender());
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		// A successful trigger leaves the response with no result and no error message. Only a
		// MESException from the steps below fills in the error message.
		try {
			IMESS88Equipment entity = loadEquipmentEntity(processGraphTriggerTransitionBean.getEquipmentIdentifier());
			// Checks that the purpose resolves to a graph assignment before firing. This ensures
			// the choice element looked up again in fireGraphTrigger is not null for a purpose
			// that failed to resolve.
			validateGraphPurpose(entity, processGraphTriggerTransitionBean.getGraphPurpose());
			fireGraphTrigger(processGraphTriggerTransitionBean, entity);
		} catch (MESException me) {
			response.setReplyErrorMessage(me.getMessage());
		}
		return response;
	}

	private void fireGraphTrigger(IExternalEqmProcessGraphTriggerTransitionBean processGraphTriggerTransitionBean,
			IMESS88Equipment entity) throws MESException {
		// Resolves the purpose a second time. The earlier validation already guarantees that this
		// lookup succeeds and that the entity has an assignment for it.
		IMESChoiceElement ceGraphPurpose = getCEGraphPurpose(processGraphTriggerTransitionBean.getGraphPurpose());
		String trigger = processGraphTriggerTransitionBean.getGraphTrigger();
		// Builds the logbook data from the request, so the trigger's logbook entry records the
		// sender text and optional user name.
		AdditionalLogbookData data = createAdditionalLogbookData(processGraphTriggerTransitionBean);
		LOGGER.info(String.format("------ Sender: [%s], Entity: [%s], Graph: [%s] --> Trigger: [%s]",
				processGraphTriggerTransitionBean.getSender(), entity.getIdentifier(),
				processGraphTriggerTransitionBean.getGraphPurpose(), trigger));
		fireGraphTrigger(entity, ceGraphPurpose, trigger, data);
	}

	/**
	 * Util method for firing the trigger
	 * 
	 * @param entity
	 * @param ceGraphPurpose
	 * @param trigger
	 * @param addLogbookData
	 * @throws MESException
	 */
	private void fireGraphTrigger(IMESS88Equipment entity, IMESChoiceElement ceGraphPurpose, String trigger,
			AdditionalLogbookData addLogbookData) throws MESException {
		try {
			// Passes null for the fourth argument and supplies the logbook data built from the
			// request.
			IS88StatusGraphFireTriggerResult fireTriggerResult = ServiceFactory
					.getService(IS88EquipmentExecutionService.class).fireGraphTriggerExtendedLogbook(entity,
							ceGraphPurpose, trigger, null, addLogbookData);
			// A result code other than OK is treated as a failure even though no exception was
			// thrown. Its localized contextual message becomes the MESException text.
			if (!S88StatusGraphFireTriggerResultCode.OK.equals(fireTriggerResult.getResultCode())) {
				throw new MESException(fireTriggerResult.getLocalizedErrorMessageWithContext());
			}
		} catch (MESFireStatusGraphTriggerFailedException e) {
			// The second failure path: the service throws instead of returning a non-OK code. The
			// result carried by the exception supplies the same kind of message, so callers see
			// one exception type for both paths.
			throw new MESException(e.getFireTriggerResult().getLocalizedErrorMessageWithContext());
		}
	}

	/**
	 * Gets the property/attribute values of a given entity (optionally the
	 * attribute of the property if the property is flexible). If the attribute
	 * does not exist, an exception is thrown.
	 *
	 * @param getPropertyValueBean
	 *            Payload
	 * @return Response bean
	 */
	@Override
	public IExternalEqmShowPropertyValueResponse getPropertyValue(IExternalEqmGetPropertyValueBean getPropertyValueBean) {
		// Read-only path: nothing is saved and no logbook data is built, in contrast to
		// changePropertyValue.
		IExternalEqmShowPropertyValueResponse response = ServiceFactory
				.newMESObject(IExternalEqmShowPropertyValueResponse.class);
		response.setReceiver(getPropertyValueBean.getSender());
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());

		try {
			IMESS88Equipment entity = loadEquipmentEntity(getPropertyValueBean.getEquipmentIdentifier());
			IMESEquipmentProperty property = getProperty(entity, getPropertyValueBean.getPropertyIdentifier());

			// validate property
			validatePropertyTypeToRead(property, getPropertyValueBean.getPropertyIdentifier());

			ExternalEqmBatchValue value;
			// Flexible properties are read per attribute through getAttributeValue, which reports
			// an unknown attribute as an error. All other allowed types are read as a whole
			// property value, and any attribute identifier in the request is ignored.
			if (isFlexibleProperty(property)) {
				value = getAttributeValue(property, getPropertyValueBean.getAttributeIdentifier());
			} else {
				value = new ExternalEqmBatchValue(property.getPropertyValue());
			}

			response.setResult(value);
		} catch (MESException me) {
			response.setReplyErrorMessage(me.getMessage());
		}
		return response;
	}

	/**
	 * Changes the property/attribute value of a given entity.
	 *
	 * @param changePropertyValueBean
	 *            Payload
	 * @return Response bean
	 */
	@Transactional
	@Override
	public IExternalEqmRespondChangePropertyValueResponse changePropertyValue(
			IExternalEqmChangePropertyValueBean changePropertyValueBean) {
		IExternalEqmRespondChangePropertyValueResponse response = ServiceFactory
				.newMESObject(IExternalEqmRespondChangePropertyValueResponse.class);
		response.setReceiver(changePropertyValueBean.getSender());
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		// Logbook data is built before the entity is loaded, so a sender or user problem surfaces
		// here and not inside the try block.
		AdditionalLogbookData addLogbookData = createAdditionalLogbookData(changePropertyValueBean);

		try {
			IMESS88Equipment entity = loadEquipmentEntity(changePropertyValueBean.getEquipmentIdentifier());
			try {
				// History monitoring starts and the logbook data is attached before any value
				// changes. This order lets the change and the save be recorded with this sender
				// and user.
				prepareLogbookCreation(entity, addLogbookData);
				changePropertyValue(entity, changePropertyValueBean);
			} finally {
				// The finally block ends monitoring even when validation, type checks or saving
				// throw. It therefore pairs with every successful prepareLogbookCreation call in
				// this method.
				finishLogbookCreation(entity);
			}
		} catch (MESException me) {
			response.setReplyErrorMessage(me.getMessage());
		}
		return response;
	}

	private AdditionalLogbookData createAdditionalLogbookData(IExternalEqmBean bean) {
		String localizedPerformedBy = getLocalizedPerformedBy(bean.getSender());
		// The user name is taken only when the bean reports it as set; otherwise null is passed to
		// the logbook data.
		String user = (bean.isSetUser() ? bean.getUser() : null);
		return new AdditionalLogbookData().setInformation(localizedPerformedBy).setUserName(user);
	}

	private void prepareLogbookCreation(final IMESS88Equipment entity, final AdditionalLogbookData addLogbookData) {
		// Log History.
		entity.startMonitorChangeHistoryEvents();

		// Attaches the sender text and user name to the entity so the change history recorded
		// while monitoring carries them.
		entity.addAdditionalLogbookData(addLogbookData.getInformation(), addLogbookData.getUserName());
	}

	private void finishLogbookCreation(IMESS88Equipment entity) {
		// Must follow prepareLogbookCreation on the same entity; the public changePropertyValue
		// pairs the two with try/finally.
		entity.finishMonitorChangeHistoryEvents();
	}

	/**
	 * Changes the value of the property (or attribute) given in the
	 * {@link IExternalEqmChangePropertyValueBean} and saves the entity
	 * 
	 * @param entity
	 * @param changePropertyValueBean
	 * @throws MESException
	 */
	private void changePropertyValue(final IMESS88Equipment entity,
			final IExternalEqmChangePropertyValueBean changePropertyValueBean) throws MESException {
		// Write validation is stricter than read validation: only runtime properties pass. For
		// example, a specification-only property can be read by getPropertyValue, but a change
		// request for it gets the PropertyTypeNotSupported message.
		IMESEquipmentProperty property = getProperty(entity, changePropertyValueBean.getPropertyIdentifier());
		validatePropertyTypeToWrite(property, changePropertyValueBean.getPropertyIdentifier());

		final String attributeIdentifier = changePropertyValueBean.getAttributeIdentifier();
		// A missing value bean fails here with ValueIsMissing. A present bean whose inner value is
		// null continues and clears the property or attribute.
		final Object val = getValue(changePropertyValueBean).getValue();
		LOGGER.info(String.format("------ Sender: [%s], Entity.Property/Attribute = Value: [%s].[%s]/[%s] = {%s}",
				changePropertyValueBean.getSender(), entity.getIdentifier(), property.getIdentifier(),
				isFlexibleProperty(property) ? attributeIdentifier : "n/a", val));

		// The new value is only applied in memory; nothing is stored until persistChanges saves
		// the whole entity.
		changePropertyValue(property, attributeIdentifier, val);

		// If the save fails, the MESException propagates to the public method. Its finally block
		// still ends history monitoring before the error message is set on the response.
		persistChanges(entity);
	}

	private void changePropertyValue(IMESEquipmentProperty property, final String attributeIdentifier, final Object val)
			throws MESException {

		// Flexible properties require the attribute identifier and check the value against that
		// attribute's class. All other types dispatch on the value's Java class and the property's
		// data type code.
		if (isFlexibleProperty(property)) {
			setAttributeValue(property, attributeIdentifier, val);
		} else {
			setPropertyValue(property, val);
		}
	}

	private IExternalEqmBatchValue getValue(IExternalEqmChangePropertyValueBean changePropertyValueBean)
			throws MESException {
		IExternalEqmBatchValue value = changePropertyValueBean.getValue();
		// Distinguishes a missing value bean from a bean carrying null. Only the former is an
		// error, and the message names the property identifier.
		if (value == null) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"ValueIsMissing_ErrorMsg", changePropertyValueBean.getPropertyIdentifier());
			throw new MESException(errorMessage);
		}

		return value;
	}

	private void persistChanges(final IMESS88Equipment entity) throws MESException {
		try {
			// The library exception text goes only to the log. The caller receives a localized
			// message naming the entity instead.
			entity.save();
		} catch (DatasweepException dsEx) {
			LOGGER.error("Technical issue occurred: " + dsEx.getMessage());
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"TechnicalIssuesOccurred_ErrorMsg", entity.getIdentifier());
			throw new MESException(errorMessage);
		}
	}

	/**
	 * Sets the given value to the attribute of the given property
	 * 
	 * @param property
	 * @param attributeIdentifier
	 * @param val
	 * @throws MESException
	 */
	private void setAttributeValue(final IMESEquipmentProperty property, final String attributeIdentifier,
			final Object val) throws MESException {
		// Looked up before the null check because the attribute class is needed only for non-null
		// values; the property type is needed in both cases.
		Class attributeValueClass = property.getAttributeValueClass(attributeIdentifier);
		IMESEquipmentPropertyType equipmentPropertyType = property.getEquipmentPropertyType();
		// The classes must match exactly, so a subclass of the attribute's class is rejected too.
		// For example, if the attribute's class is BigDecimal, a String value yields
		// TypeMismatchAttribute, while null skips the check and is passed straight through to
		// clear the attribute.
		if (val != null && attributeValueClass != val.getClass()) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment", "TypeMismatchAttribute_ErrorMsg",
					attributeIdentifier);
			throw new MESException(errorMessage);
		} else {
			equipmentPropertyType.setAttributeValue(property, attributeIdentifier, val);
		}
	}

	/**
	 * Sets the given value to the property directly.
	 * <p>
	 * The class of the value must match the data type of the property,
	 * otherwise an exception is thrown.
	 * 
	 * @param property
	 * @param val
	 */
	private void setPropertyValue(final IMESEquipmentProperty property, final Object val) throws MESException {
		// data types: 5 = decimal, 2 = duration, 9 = boolean, 10 = measured value, 4 = text
		if (val == null) {
			// Null carries no Java type, so the property's own data type code decides which setter
			// to clear.
			setPropertyValueNull(property);
		} else if (val instanceof BigDecimal) {
			// Each branch pairs a value class with the data type code the property must have. For
			// example, a BigDecimal written to a property whose code is 5 calls setDecimalValue,
			// while the same value on a property whose code is 4 raises TypeMismatchProperty.
			setPropertyValueTemplate(property, 5L,
					() -> property.setDecimalValue((BigDecimal) val));
		} else if (val instanceof MESDuration) {
			setPropertyValueTemplate(property, 2L,
					() -> property.setDurationValue((MESDuration) val));
		} else if (val instanceof Boolean) {
			setPropertyValueTemplate(property, 9L,
					() -> property.setBooleanValue((Boolean) val));
		} else if (val instanceof MeasuredValue) {
			setPropertyValueTemplate(property, 10L,
					() -> property.setMeasuredValue((MeasuredValue) val));
		} else if (val instanceof String) {
			setPropertyValueTemplate(property, 4L,
					() -> property.setStringValue((String) val));
		} else {
			// Any other value class, such as an Integer, is rejected before the property's data
			// type is even read.
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					EQM_PROPERTY_TYPE_NOT_SUPPORTED_ERROR_MSG, property.getIdentifier());
			throw new MESException(errorMessage);
		}
	}

	private void setPropertyValueNull(final IMESEquipmentProperty property) throws MESException {

		final Long dataType = property.getDataType();
		// Mirrors the codes used in setPropertyValue. A property whose code matches none of the
		// five gets the PropertyTypeNotSupported message rather than being cleared.
		if (5L == dataType) {
			property.setDecimalValue(null);
		} else if (9L == dataType) {
			property.setBooleanValue(null);
		} else if (2L == dataType) {
			property.setDurationValue(null);
		} else if (10L == dataType) {
			property.setMeasuredValue(null);
		} else if (4L == dataType) {
			property.setStringValue(null);
		} else {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					EQM_PROPERTY_TYPE_NOT_SUPPORTED_ERROR_MSG, property.getIdentifier());
			throw new MESException(errorMessage);
		}
	}

	private void setPropertyValueTemplate(IMESEquipmentProperty property, final long mECMetaType, Runnable call)
			throws MESException {

		final Long dataType = property.getDataType();
		// The setter passed as call runs only when the property's data type code equals the
		// expected code. Otherwise nothing is changed and the mismatch message names the property.
		if (dataType == mECMetaType) {
			call.run();
		} else {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment", "TypeMismatchProperty_ErrorMsg",
					property.getIdentifier());
			throw new MESException(errorMessage);
		}
	}

	/**
	 * Validates if the given graph purpose exists.
	 *
	 * @param eqm
	 *            entity
	 * @param graphPurpose
	 *            graph purpose to get validate
	 * @throws MESException
	 */
	private void validateGraphPurpose(IMESS88Equipment eqm, String graphPurpose) throws MESException {
		// Used only for its exception; the returned assignment is discarded.
		getGraphAssignment(eqm, graphPurpose);
	}

	/**
	 * Gets the graph assignment for the given graph purpose if it exists. If
	 * not, then exception will be thrown
	 * 
	 * @param entity
	 * @param graphPurpose
	 *            purpose of the graph to be checked
	 * @return
	 * @throws MESException
	 */
	private IMESS88StatusGraphAssignment getGraphAssignment(IMESS88Equipment entity, String graphPurpose)
			throws MESException {

		IMESS88StatusGraphAssignment status = null;
		// An unknown purpose name yields null here rather than an exception. This makes an unknown
		// purpose and a purpose the entity has no graph for produce the same
		// StatusGraphPurposeDoesNotExist message.
		IMESChoiceElement ceGraphPurpose = getCEGraphPurpose(graphPurpose);

		if (ceGraphPurpose != null) {
			status = entity.getStatusGraphAssignment(ceGraphPurpose);
		}

		if (status == null) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"StatusGraphPurposeDoesNotExist_ErrorMsg", graphPurpose);
			throw new MESException(errorMessage);

		}
		return status;
	}

	private IMESChoiceElement getCEGraphPurpose(String graphPurpose) {
		try {
			// Looks the name up in the choice list "S88StatusGraphPurpose"; a missing item is
			// reported to callers as null.
			return MESChoiceListHelper.getChoiceElement("S88StatusGraphPurpose", graphPurpose);
		} catch (MESChoiceListHelper.MESItemNotFoundException itemNotFoundException) {
			return null;
		}
		
	}

	/**
	 * Utility to obtain the value for the given property and attribute in the
	 * entity.
	 *
	 * @param property
	 * @param attributeIdentifier
	 * @return
	 * @throws MESException
	 */
	private ExternalEqmBatchValue getAttributeValue(IMESEquipmentProperty property, String attributeIdentifier)
			throws MESException {
		try {
			// Wraps the raw attribute value in the batch value bean. The library's unknown
			// attribute exception is replaced by a localized message naming the attribute.
			return new ExternalEqmBatchValue(property.getAttributeValue(attributeIdentifier));
		} catch (S88UnknownAttribute unknownAttribute) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"AttributeDoesNotExist_ErrorMsg", attributeIdentifier);
			throw new MESException(errorMessage);
		}
	}

	/**
	 * Utility to get the S88 equipment entity from the DB. If the equipment
	 * does not exist a MESException is thrown.
	 *
	 * @param equipmentIdentifier
	 * @return
	 * @throws MESException
	 */
	IMESS88Equipment loadEquipmentEntity(String equipmentIdentifier) throws MESException {
		// The service returns null for an unknown identifier, and this method turns that into a
		// MESException. Callers can therefore rely on a non-null entity.
		IMESS88Equipment eqm = ServiceFactory.getService(IS88EquipmentService.class)
				.loadEquipmentByIdentifier(equipmentIdentifier);
		if (eqm == null) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"EquipmentEntityDoesNotExist_ErrorMsg", equipmentIdentifier);
			throw new MESException(errorMessage);
		}

		return eqm;
	}

	/**
	 * Utility to obtain the property with the given propertyIdentifier from
	 * the entity. If the property does not exist a MESException is thrown.
	 * 
	 * @param entity
	 * @param propertyIdentifier
	 * @return
	 * @throws MESException
	 */
	IMESEquipmentProperty getProperty(final IMESS88Equipment entity, final String propertyIdentifier)
			throws MESException {
		// A null property is turned into a MESException naming the requested identifier, so
		// callers always get a non-null property.
		IMESEquipmentProperty property = entity.getProperty(propertyIdentifier);
		if (property == null) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"PropertyDoesNotExist_ErrorMsg", propertyIdentifier);
			throw new MESException(errorMessage);
		}
		return property;
	}

	/**
	 * Utility method to validate that the type of the EquipmentPropertyType is
	 * allowed to be written. If the type of the property is not allowed an
	 * exception is thrown.
	 *
	 * @param property
	 * @param propertyIdentifier
	 * @throws MESException
	 */
	private void validatePropertyTypeToWrite(IMESEquipmentProperty property, String propertyIdentifier)
			throws MESException {
		// Rejects unsupported technical types and any property that is not a runtime property.
		// Both cases share the PropertyTypeNotSupported message.
		if (!isAllowedPropertyType(property.getEquipmentPropertyType()) || !property.isRuntimeProperty()) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					EQM_PROPERTY_TYPE_NOT_SUPPORTED_ERROR_MSG, propertyIdentifier);
			throw new MESException(errorMessage);
		}
	}

	/**
	 * Utility method to validate that the type of the EquipmentPropertyType is
	 * allowed to be read. If the type of the property is not allowed an
	 * exception is thrown.
	 *
	 * @param property
	 * @param propertyIdentifier
	 * @throws MESException
	 */
	private void validatePropertyTypeToRead(IMESEquipmentProperty property, String propertyIdentifier)
			throws MESException {
		// Reading accepts runtime or specification properties; only a property that is neither, or
		// one of an unsupported technical type, is rejected.
		if (!isAllowedPropertyType(property.getEquipmentPropertyType())
				|| (!property.isRuntimeProperty() && !property.isSpecificationProperty())) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					EQM_PROPERTY_TYPE_NOT_SUPPORTED_ERROR_MSG, propertyIdentifier);
			throw new MESException(errorMessage);
		}
	}

	/**
	 * Checks if the technical type of the equipment property type is allowed.
	 * If not then false is returned otherwise true
	 * 
	 * @param objectEquipmentPropertyType
	 * @return
	 */
	private boolean isAllowedPropertyType(IMESEquipmentPropertyType objectEquipmentPropertyType) {
		AbstractTechnicalEquipmentPropertyType propertyType = objectEquipmentPropertyType
				.getTechnicalEquipmentPropertyType();
		// Six technical types are allowed. Because these are instanceof checks, subclasses of
		// AbstractNumberEquipmentPropertyType and of the other listed types also pass.
		return propertyType instanceof AbstractNumberEquipmentPropertyType
				|| propertyType instanceof BooleanEquipmentPropertyType
				|| propertyType instanceof DurationEquipmentPropertyType
				|| propertyType instanceof FlexibleAttributeEquipmentPropertyType
				|| propertyType instanceof MeasuredValueEquipmentPropertyType
				|| propertyType instanceof StringEquipmentPropertyType;
	}

	/**
	 * Utility method to validate if the given property is a flexible property
	 * or not.
	 *
	 * @param property
	 *            to be checked
	 * @return Result of validation
	 */
	boolean isFlexibleProperty(IMESEquipmentProperty property) {
		// Decides between the attribute-based and the whole-property paths for both reading and
		// writing.
		return property.getEquipmentPropertyType()
				.getTechnicalEquipmentPropertyType() instanceof FlexibleAttributeEquipmentPropertyType;
	}

	/**
	 * Bind the entity in EXC (interface with Equipment).
	 *
	 * @param bindEntityBean
	 *            Equipment to be dealt with
	 * @return Response
	 */
	@Transactional
	@Override
	public IExternalEqmAcknowledgeBindResponse bindEquipment(IExternalEqmProcessBindBean bindEntityBean) {
		IExternalEqmAcknowledgeBindResponse response = ServiceFactory
				.newMESObject(IExternalEqmAcknowledgeBindResponse.class);
		response.setReceiver(bindEntityBean.getSender());
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		try {
			// The checks run in order: the entity must exist, then be neither bound nor
			// identified, then meet the configured minimum state. The first failure stops the
			// request and its message is returned.
			final IMESS88Equipment entity = loadEquipmentEntity(bindEntityBean.getEquipmentIdentifier());
			ensureEntityIsNotBound(entity);
			ensureEntityMinimumState(entity);
			LOGGER.info(
					String.format("------ Sender: [%s], Entity: [%s]", bindEntityBean.getSender(), entity.getIdentifier()));
			// Runs only after both checks pass. An entity that another caller identifies or binds
			// in the meantime is still reported as in use by identifyAndBindEntity.
			identifyAndBindEntity(entity, bindEntityBean);
		} catch (MESException me) {
			response.setReplyErrorMessage(me.getMessage());
		}
		return response;
	}

	private void ensureEntityIsNotBound(final IMESS88Equipment entity) throws MESException {
		// Either flag alone counts as in use. For example, an entity that is identified but not
		// bound is rejected with the same EntityInUse message.
		if (entity.isBound() || entity.isIdentified()) {
			throwEntityInUseException(entity);
		}
	}

	private void ensureEntityMinimumState(final IMESS88Equipment entity) throws MESException {
		IS88EquipmentExecutionService executionService = ServiceFactory
				.getService(IS88EquipmentExecutionService.class);

		// Defaults to "Approved" when the configuration key is not set.
		final String minimumEntityStateName = getMinimumEntityStateName();

		try {
			// A null result means the entity's state satisfies the minimum; any non-null result
			// carries the localized reason the bind is refused.
			final EquipmentEntityStatusValidationErrorResult result = executionService.checkEntityState(entity,
					(IMESRtPhase) null, minimumEntityStateName);
			if (result != null) {
				final String message = result.getI18nErrorMessage();
				throw new MESException( message);
			}
		} catch (IllegalArgumentException unknownState) {
			// An IllegalArgumentException from the state check is reported as a configuration
			// problem with MINIMUM_STATE, and the message includes the full key.
			throw new MESException(
					String.format("Configuration error of %s: %s", MINIMUM_STATE, unknownState.getLocalizedMessage()));
		}
	}

	/**
	 * Gets the minimum state as configured via {@value #MINIMUM_STATE}.
	 * 
	 * @return minimum state of entity to be able to bind, identify, etc.
	 */
	private String getMinimumEntityStateName() {
		// get state
		return MESConfiguration.getMESConfiguration()
				.getString(MINIMUM_STATE, "Approved",
						"Specifies the minimum state of the entity that is allowed to bind.");
	}

	/**
	 * Always throws; it returns normally to no caller, which lets callers use it as the final step
	 * of a failed check.
	 */
	private void throwEntityInUseException(final IMESS88Equipment entity) throws MESException {
		String errorMessage = I18nMessageUtility.getLocalizedMessage(
				"srv_externals88equipment",
				"EntityInUse_ErrorMsg",
				entity.getIdentifier());
		throw new MESException(errorMessage);
	}

	/**
	 * @param entity
	 * @param bindEntityBean
	 * @throws MESException
	 */
	private void identifyAndBindEntity(final IMESS88Equipment entity, IExternalEqmProcessBindBean bindEntityBean)
			throws MESException {

		IS88EquipmentExecutionService executionService = ServiceFactory
				.getService(IS88EquipmentExecutionService.class);
		try {
			// The same logbook data object is passed to both calls, so the identify and bind
			// entries carry the same sender and user.
			final AdditionalLogbookData data = createAdditionalLogbookData(bindEntityBean);
			// Identify is called before bind. If identify fails, bind is never attempted.
			executionService.identifyOnlyExcExtendedLogbook(entity, (IMESRtPhase) null, data);
			// A MESTransitionFailedException from either call is reported as EntityInUse. The
			// exception thrown from that catch clause is not caught by the Throwable clause below,
			// so the in-use message reaches the caller.
			executionService.bindExcExtendedLogbook(entity, (IMESRtPhase) null, data);
		} catch (MESTransitionFailedException e) {
			// Given entity has been concurrently identified or bound
			throwEntityInUseException(entity);
		} catch (Throwable e) {
			// Every other failure, including runtime exceptions and errors, is logged with its
			// stack trace and replaced by a localized message naming the entity.
			LOGGER.warn("Failed to identify and bind entity '" + entity + "':", e);
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"FailedToIdentifyAndBindEntity_ErrorMsg",
					entity.getIdentifier());
			throw new MESException(errorMessage);
		}
	}

	/**
	 * Release the entity in EXC (interface with Equipment).
	 *
	 * @param releaseEntityBean
	 *            Equipment to be dealt with
	 * @return Response
	 */
	@Transactional
	@Override
	public IExternalEqmAcknowledgeReleaseResponse releaseEquipment(IExternalEqmProcessReleaseBean releaseEntityBean) {
		IExternalEqmAcknowledgeReleaseResponse response = ServiceFactory
				.newMESObject(IExternalEqmAcknowledgeReleaseResponse.class);
		response.setReceiver(releaseEntityBean.getSender());
		response.setSender(MessageCreationHelper.getExternalEqmReceiver());
		try {
			// Release requires the entity to exist, to be bound, and to have a binding context
			// that the execution service accepts for no runtime entity, checked in that order.
			final IMESS88Equipment entity = loadEquipmentEntity(releaseEntityBean.getEquipmentIdentifier());
			ensureEntityIsBound(entity);
			// Separates entities bound by this interface from those bound within an execution
			// context. The latter are refused with EntityBoundInExecution.
			ensureEntityIsBoundToNullContext(entity);
			LOGGER.info(String.format("------ Sender: [%s], Entity: [%s]", releaseEntityBean.getSender(),
					entity.getIdentifier()));
			// Performed only after the checks; failures inside it are converted to FailedToRelease
			// in releaseEntity.
			releaseEntity(entity, releaseEntityBean);
		} catch (MESException me) {
			response.setReplyErrorMessage(me.getMessage());
		}
		return response;
	}

	private void ensureEntityIsBound(final IMESS88Equipment entity) throws MESException {
		if (!entity.isBound()) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"EntityNotBound_ErrorMsg",
					entity.getIdentifier());
			throw new MESException(errorMessage);
		}
	}

	private void ensureEntityIsBoundToNullContext(final IMESS88Equipment entity) throws MESException {
		IS88EquipmentExecutionService executionService = ServiceFactory
				.getService(IS88EquipmentExecutionService.class);

		// Passes the entity's current binding context with null as the runtime entity. A false
		// answer means the entity is bound in a context this interface must not release.
		if (!executionService.isContextForRtEntity(executionService.getBindingContext(entity), entity, null, true)) {
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment", "EntityBoundInExecution_ErrorMsg",
					entity.getIdentifier());
			throw new MESException(errorMessage);
		}
	}

	private void releaseEntity(final IMESS88Equipment entity, IExternalEqmProcessReleaseBean releaseEntityBean)
			throws MESException {

		IS88EquipmentExecutionService executionService = ServiceFactory
				.getService(IS88EquipmentExecutionService.class);
		try {
			// One call both unidentifies and unbinds. Any Throwable, including a MESException from
			// the service, is logged and replaced by FailedToRelease with the entity identifier.
			executionService.releaseExcExtendedLogbook(entity, createAdditionalLogbookData(releaseEntityBean));
		} catch (Throwable e) {
			LOGGER.warn("Failed to release (unidentify/unbind) entity '" + entity + "':", e);
			String errorMessage = I18nMessageUtility.getLocalizedMessage(
					"srv_externals88equipment",
					"FailedToRelease_ErrorMsg",
					entity.getIdentifier());
			throw new MESException(errorMessage);
		}
	}

}
