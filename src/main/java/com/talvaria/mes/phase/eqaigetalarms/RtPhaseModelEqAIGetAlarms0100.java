/*
 * Monitors the alarm tags of one equipment property and records their state as runtime phase data
 * and phase output. The constructor resolves the configured alarm property and update interval
 * once. initTagDataList builds a single live-data tag data object, bound to the property only
 * while active, and restores stored tag values when phase data already exists. execute reads
 * values from the equipment, evaluateOverallStatus derives the alarm condition and overall status,
 * and setPhaseData and setPhaseOutput write one row per tag plus a summary, saving when asked.
 * Most accessors synchronize on the model, and state changes are announced as property change
 * events.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.LDTagSetDefinition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.parameter.alarmProperty.MESParamAlarmProperty0100;
import com.talvaria.mes.parameter.checkconfig.MESParamCheckConfig0100;
import com.talvaria.mes.parameter.phasecompletionmode.PhaseCompletionMode0100;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.shared.ai.AITagValueException0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExecutor0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIGetModel0100;
import com.talvaria.mes.shared.ai.AlarmStatus0100;
import com.talvaria.mes.shared.ai.CategoryMsgID0100;
import com.talvaria.mes.shared.ai.ErrorMsgID0100;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0100;
import com.talvaria.mes.shared.ai.tagdata.LiveDataGroupAITagData0100;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseModelEqAIGetAlarms0100 extends AbstractPhaseEqAIGetModel0100<MESRtPhaseDataEqAIGetAlarms0100,
		MESRtPhaseOutputEqAIGetAlarms0100>
{
	protected RtPhaseModelEqAIGetAlarms0100(AbstractPhaseEqAIExecutor0100 executor)
	{
		super(executor);
		// The final alarmProperty field is still null here and gotAlarmProperty is false, so this
		// call always performs the lookup. Its result stays fixed for the life of the model.
		alarmProperty = getAlarmProperty();
		// updateInterval is still null at this point, so the getter computes the value from the
		// parameter. Every later call returns this stored value.
		updateInterval = getPhaseInputUpdateInterval();
		supportedDataTypes.add(Short.valueOf((short) 9));
	}

	public String getMsgpack()
	{
		return "PhaseEqmAIGetAlarms0100";
	}

	@Override
	public PhaseCompletionMode0100 getCompletionMode()
	{
		return PhaseCompletionMode0100.MANUAL_COMPLETE;
	}

	/**
	 * Gives the completion mode of the superclass, while getCompletionMode itself always reports
	 * manual completion.
	 */
	public PhaseCompletionMode0100 getCompletionModeAfterMonitoringStopped()
	{
		return super.getCompletionMode();
	}

	/**
	 * Leaves tagDataList untouched when no alarm property resolves. Otherwise it adds at most one
	 * tag data object and then restores values from existing phase data.
	 */
	protected void initTagDataList()
	{
		final IMESEquipmentProperty ldProp = getAlarmProperty();
		if (ldProp == null)
		{
			return; // continue with the defaults
		}
		final IMESEquipmentPropertyType tagType = getAlarmPropertyType();
		AITagData0100 ldTagData = null;
		switch (getStatus())
		{
		// Only an active phase binds the equipment property. If that fails, the error is kept in
		// initErrors and an unbound object is built instead, so values can still be shown. If the
		// rebuild also fails, no tag data is added.
		case ACTIVE:
			try
			{
				ldTagData = initializeTagDataObject(tagType);
				ldTagData.setEquipmentProperty(ldProp);
			}
			catch (final MESException e)
			{
				initErrors.add(e);
				try
				{
					ldTagData = initializeTagDataObject(tagType);
				}
				catch (final MESException ex)
				{
					ldTagData = null;
				}
			}
			break;
		// Preview and completed phases get an unbound object, because their values come from
		// stored phase data rather than live reads.
		case PREVIEW:
		case COMPLETED:
			try
			{
				ldTagData = initializeTagDataObject(tagType);
			}
			catch (final MESException e)
			{
				initErrors.add(e);
			}
			break;
		default:
			throw new MESRuntimeException("Invalid phase status");
		}
		if (ldTagData != null)
		{
			tagDataList.add(ldTagData);
		}

		// Runs for every status that got this far. It returns early when there is no phase data or
		// no tag data.
		initTagDataFromPhaseData();
	}

	protected AITagData0100 initializeTagDataObject(IMESEquipmentPropertyType tagType) throws MESException
	{
		return new LiveDataGroupAITagData0100(this, this.getPhaseInputEquipment(), tagType);
	}

	/**
	 * Initialize tag data with phase data of completed or preview phase.
	 */
	@SuppressWarnings("rawtypes")
	protected void initTagDataFromPhaseData()
	{
		// Only the first tag data entry is used, and it must be a LiveDataGroupAITagData0100,
		// which initializeTagDataObject guarantees. Each configured tag identifier must have a
		// stored row, otherwise an IllegalStateException is thrown.
		if (!this.hasRtPhaseData() || this.tagDataList.isEmpty())
		{
			return;
		}

		final Map<String, MESRtPhaseDataEqAIGetAlarms0100> rtPhaseDataMap = getRtPhaseDataMap();
		LiveDataGroupAITagData0100 tagData = (LiveDataGroupAITagData0100) tagDataList.get(0);

		for (String tagIdentifier : getTagIdentifiers())
		{
			MESRtPhaseDataEqAIGetAlarms0100 rtPhaseData = rtPhaseDataMap.get(tagIdentifier);

			if (rtPhaseData == null)
			{
				throw new IllegalStateException("Missing phase data, for tag: " + tagIdentifier);
			}

			// Every row carries the same overall exception text, so it is added as an error only
			// while the tag data has no errors yet. This keeps it from being added once per tag.
			if (StringUtils.isNotEmpty(rtPhaseData.getOverAllException()) && tagData.getErrors().isEmpty())
			{
				tagData.addError(new MESException(rtPhaseData.getOverAllException()));
			}

			tagData.initTagValue(tagIdentifier, AlarmStatus0100.valueOf(rtPhaseData.getAlarmTagStatus()),
					rtPhaseData.getAlarmTagQuality(), rtPhaseData.getAlarmTagTimestamp(),
					rtPhaseData.getAlarmTagException());
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map<String, MESRtPhaseDataEqAIGetAlarms0100> getRtPhaseDataMap()
	{
		// Keys rows by alarm tag identifier. If two rows share an identifier, the later one in
		// getAllRtPhaseData order replaces the earlier one.
		final Map<String, MESRtPhaseDataEqAIGetAlarms0100> rtPhaseDataMap = new HashMap<String, MESRtPhaseDataEqAIGetAlarms0100>();
		for (IMESRtPhaseData rtPhaseData : (List<IMESRtPhaseData>) (List) getRtPhase().getAllRtPhaseData())
		{
			final MESRtPhaseDataEqAIGetAlarms0100 rtPhaseDataEqAIGetAlarms = (MESRtPhaseDataEqAIGetAlarms0100) rtPhaseData;
			rtPhaseDataMap.put(rtPhaseDataEqAIGetAlarms.getAlarmTagIdentifier(), rtPhaseDataEqAIGetAlarms);
		}
		return rtPhaseDataMap;
	}

	/**
	 * Joins the localized messages of all general tag data errors with newlines. For example,
	 * errors "A" and "B" give "A\nB". It returns null instead of an empty string when there are no
	 * errors or no tag data.
	 */
	private static String getOverallExceptionString(AITagData0100 tagData)
	{
		if (tagData == null)
		{
			return null;
		}

		// check for overall errors
		List<MESException> errorList = tagData.getErrors();
		List<String> messageList = new ArrayList<String>();
		for (MESException mesException : errorList)
		{
			messageList.add(mesException.getLocalizedMessage());
		}
		String returnedValue = StringUtils.join(messageList, "\n");
		return StringUtils.isEmpty(returnedValue) ? null : returnedValue;
	}

	private static String getAlarmTagExceptionString(final AITagValue0100 tagValue)
	{
		AITagValueException0100 exceptionOfTag = tagValue.getError();
		return exceptionOfTag != null ? exceptionOfTag.getLocalizedMessage() : null;
	}

	/**
	 * Reads every tag data entry under its own lock. getFromAI is evaluated before the running
	 * result, so later entries are still read after one fails. The result is false if any read
	 * failed and true for an empty list.
	 */
	public boolean execute()
	{
		boolean result = true;
		for (final AITagData0100 tagData : tagDataList)
		{
			synchronized (tagData)
			{
				result = tagData.getFromAI() && result;
			}
		}
		return result;
	}

	@Override
	public synchronized void setPhaseData(final boolean save)
	{
		AITagData0100 alarmTagData = getAlarmPropertyTagData();

		Long index = 0L;
		// equipment property not found or no tag defintions
		if (alarmTagData == null || getTagIdentifiers().isEmpty())
		{
			setOverallPhaseData(null, index);
		}
		else
		{
			for (String tagIdentifier : getTagIdentifiers())
			{
				// The post-increment passes the current index, so the first identifier gets 0 and
				// reuses the existing row.
				MESRtPhaseDataEqAIGetAlarms0100 rtPhaseData = setOverallPhaseData(alarmTagData, index++);

				rtPhaseData.setAlarmTagIdentifier(tagIdentifier);

				AITagValue0100 tagValue = alarmTagData.getTagValue(tagIdentifier);
				// When no value exists for a tag, its row keeps only the identifier and the
				// overall fields.
				if (tagValue != null)
				{
					Long statusValue = AlarmStatus0100.asLong(tagValue);
					rtPhaseData.setAlarmTagStatus(statusValue);
					rtPhaseData.setAlarmTagStatusI18N(AlarmStatus0100.asLocalizedString(AlarmStatus0100.valueOf(statusValue)));
					rtPhaseData.setAlarmTagQuality(tagValue.getQuality());
					rtPhaseData.setAlarmTagTimestamp(tagValue.getTimestamp());
					rtPhaseData.setAlarmTagException(getAlarmTagExceptionString(tagValue));
				}
			}
		}

		if (!save)
		{
			return;
		}

		try
		{
			// Persists the runtime phase together with the rows added through addRtPhaseData. A
			// DatasweepException is logged and rethrown unchecked.
			getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		catch (DatasweepException e)
		{
			LOGGER.error(e.getMessage(), e);
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Index 0 reuses the phase's existing row and any other index appends a new one. Calling this
	 * twice with a non-zero index therefore adds two rows.
	 */
	private MESRtPhaseDataEqAIGetAlarms0100 setOverallPhaseData(AITagData0100 alarmTagData, Long index)
	{
		// the first tag uses the existing rt phase data, every further tag gets a new one
		MESRtPhaseDataEqAIGetAlarms0100 rtPhaseData = (MESRtPhaseDataEqAIGetAlarms0100) (index == 0 ? getRtPhaseData()
				: getRtPhase().addRtPhaseData());
		rtPhaseData.setEqIdentifier(getPhaseInputEquipmentIdentifier());
		rtPhaseData.setEqShortDescription(getPhaseInputEquipmentShortDescription());
		// These values are empty strings when no alarm property resolved.
		rtPhaseData.setAlarmPropIdentifier(getPhaseInputAlarmPropertyIdentifier());
		rtPhaseData.setAlarmPropShortDescr(getPhaseInputAlarmPropertyShortDescription());
		AlarmStatus0100 status = getOverallStatus();
		rtPhaseData.setOverallAlarmStatus(AlarmStatus0100.asLong(status));
		rtPhaseData.setOverallAlarmStatI18N(AlarmStatus0100.asLocalizedString(status));
		rtPhaseData.setOverAllException(getOverallExceptionString(alarmTagData));
		rtPhaseData.setStoppedAt(getStoppedAt());

		rtPhaseData.setAlarmTagIndex(index);
		return rtPhaseData;
	}

	public void setPhaseOutput(final boolean save)
	{
		MESRtPhaseOutputEqAIGetAlarms0100 rtPhaseOutput = getRtPhaseOutput();
		// Lists only the tags whose current status is ALARM, joined with ";".
		rtPhaseOutput.setAlarmTags(getAlarmTagIdentifiersAsCSV(";"));
		rtPhaseOutput.setOverallStatus(getOverallStatus().toString());
		if (!save)
		{
			return;
		}
		try
		{
			rtPhaseOutput.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		catch (DatasweepException e)
		{
			LOGGER.error(e.getMessage(), e);
			throw new MESRuntimeException(e);
		}
	}

	final String getAlarmTagIdentifiersAsCSV(final String sep)
	{
		return getTagIdentifiersByStatusAsCSV(sep, AlarmStatus0100.ALARM);
	}

	final String getFailedTagIdentifiersAsCSV(final String sep)
	{
		return getTagIdentifiersByStatusAsCSV(sep, AlarmStatus0100.ERROR);
	}

	/**
	 * Scans tags in getTagIdentifiers order and keeps those whose status equals the requested one.
	 * With T1 in ALARM, T2 GOOD and T3 ALARM, asking for ALARM with ";" gives "T1;T3". Without tag
	 * data the result is an empty string.
	 */
	private String getTagIdentifiersByStatusAsCSV(final String sep, AlarmStatus0100 alarmStatus)
	{
		List<String> identifierList = new ArrayList<String>();

		AITagData0100 alarmTagData = getAlarmPropertyTagData();
		if (alarmTagData != null)
		{
			for (String tagIdentifier : getTagIdentifiers())
			{
				AITagValue0100 tagValue = alarmTagData.getTagValue(tagIdentifier);
				AlarmStatus0100 status = AlarmStatus0100.valueOf(tagValue);

				if (status == alarmStatus)
				{
					identifierList.add(tagIdentifier);
				}
			}
		}
		return StringUtils.join(identifierList, sep);
	}

	// START SUPPRESS CHECKSTYLE This method should be implemented as public MESParamAlarmProperty0100 getParameterAlarmProperty().
	private MESParamAlarmProperty0100 getParameterAlarmProperty()
	{
		// Loads the parameter set named "Alarm property" from the executor.
		return executor.getProcessParameterData(MESParamAlarmProperty0100.class, "Alarm property");
	}

	/**
	 * Returns null in two cases: when the parameter set cannot be loaded, or when it names no
	 * property. Otherwise the property type is loaded by its identifier through the equipment
	 * service.
	 */
	public final IMESEquipmentPropertyType<LDTagSetDefinition> getAlarmPropertyType()
	{
		MESParamAlarmProperty0100 alarmPropertyParam = getParameterAlarmProperty();
		if (alarmPropertyParam == null)
		{
			return null; // signal that parameter data could not be loaded
		}
		String propertyTypeIdentifier = alarmPropertyParam.getProperty();
		if (StringUtils.isEmpty(propertyTypeIdentifier))
		{
			return null; // signal that no alarm property has been configured
		}
		// a specific instance has been configured (by the formulation developer)
		return ServiceFactory.getService(IS88EquipmentService.class)
				.loadEquipmentPropertyTypeByIdentifier(propertyTypeIdentifier);
	}

	public final synchronized IMESEquipmentProperty<LDTagSetDefinition> getAlarmProperty()
	{
		// Only the first lookup does any work. Outside preview, gotAlarmProperty is then set, so
		// later calls return the field. In preview it is not set, so each call looks up again
		// until equipment is connected.
		if (alarmProperty == null && !gotAlarmProperty)
		{
			final IMESEquipmentPropertyType<LDTagSetDefinition> propertyType = getAlarmPropertyType();
			boolean isPreview = (getStatus() == IPhaseExecutor.Status.PREVIEW);
			// In preview without equipment, it returns null early without marking the lookup as
			// done.
			if (isPreview && getPhaseInputEquipment() == null)
			{
				return null;
			}
			IMESEquipmentProperty<LDTagSetDefinition> property = 
					getEquipmentPropertyMatchingPropertyType(propertyType);
			/*
			 * If the phase is in preview the execution (here: constructor code) may be triggered
			 * repeatedly and then we do not set gotAlarmProperty to be sure that we get the 
			 * property when the preview already shows the property tree (if the formulation 
			 * developer connects this phase to the equipment before that).
			 */
			gotAlarmProperty = !isPreview;
			return property;
		}
		return alarmProperty;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final synchronized List<String> getTagIdentifiers()
	{
		// Fills the cache lazily from the tag definitions of the property type. If the type is
		// null, the list stays empty and the lookup is repeated on the next call. Callers get a
		// read-only view.
		if (tagIdentifierList.isEmpty())
		{
			final IMESEquipmentPropertyType<LDTagSetDefinition> tagType = getAlarmPropertyType();
			if (tagType != null)
			{
				for (final TagDefinition tagDef : (List<TagDefinition>) (List) tagType.getTagDefinitions())
				{
					tagIdentifierList.add(tagDef.getTagId());
				}
			}
		}
		return Collections.unmodifiableList(tagIdentifierList);
	}

	// END SUPPRESS CHECKSTYLE This method should be implemented as public MESParamAlarmProperty0100
	// getParameterAlarmProperty().

	public final synchronized String getPhaseInputAlarmPropertyIdentifier()
	{
		// Returns an empty string rather than null when no property resolved, so phase data rows
		// always receive a value.
		if (alarmProperty == null)
		{
			return "";
		}
		return alarmProperty.getIdentifier();
	}

	public final synchronized String getPhaseInputAlarmPropertyShortDescription()
	{
		if (alarmProperty == null)
		{
			return "";
		}
		return alarmProperty.getShortDescription();
	}

	/**
	 * Update interval determined once during construction, returned instead of the parameter value in follow-up
	 * invocations.
	 */
	private final MESDuration updateInterval;

	/**
	 * Returns the update interval of the alarm property parameter, at least {@link #MINIMUM_DURATION}.
	 */
	public final synchronized MESDuration getPhaseInputUpdateInterval()
	{
		// Returns null when the parameter set cannot be loaded. A missing interval, or one shorter
		// than MINIMUM_DURATION, is replaced by MINIMUM_DURATION.
		if (updateInterval != null)
		{
			return updateInterval;
		}
		MESParamAlarmProperty0100 alarmPropertyParam = getParameterAlarmProperty();
		if (alarmPropertyParam == null)
		{
			return null;
		}
		MESDuration duration = alarmPropertyParam.getUpdateInterval();
		return duration != null && duration.compareTo(MINIMUM_DURATION) >= 0 ? duration : MINIMUM_DURATION;
	}

	/**
	 * Announced to listeners under PROPERTY_NEXT_SCAN_TIME whenever it is set.
	 */
	private Time nextScanTime;

	static final String PROPERTY_NEXT_SCAN_TIME = "nextScanTime";

	public final synchronized Time getNextScanTime()
	{
		return nextScanTime;
	}

	public final synchronized void setNextScanTime(final Time value)
	{
		final Time oldValue = this.nextScanTime;
		this.nextScanTime = value;
		propertyChangeSupport.firePropertyChange(PROPERTY_NEXT_SCAN_TIME, oldValue, this.nextScanTime);
	}

	/**
	 * Latches: within this class it is only ever set to true, and evaluateAlarmCondition stops
	 * evaluating once it is set.
	 */
	private boolean hasAlarmCondition;

	/**
	 * Gives the single tag data entry, but only when an alarm property resolved. Otherwise it
	 * returns null.
	 */
	public final synchronized AITagData0100 getAlarmPropertyTagData()
	{
		if (alarmProperty != null && !getTagDataList().isEmpty())
		{
			return getTagDataList().get(0);
		}
		return null;
	}

	/**
	 * If tag data has been read then iterate the related list of tag values for setting alarm condition.<br/>
	 * Alarm condition is true if at least one tag value either is signaled by a not null error member or evaluates to
	 * <b>true</b>
	 */
	private void evaluateAlarmCondition()
	{
		// Checks run in a fixed order, and the first hit sets the alarm. Missing tag data or
		// general errors come first, then for each tag an error, a non-Boolean value, or a true
		// value. A null value raises no alarm.
		if (hasAlarmCondition)
		{
			return;
		}

		AITagData0100 alarmTagData = getAlarmPropertyTagData();
		
		// equipment is not connected, tag data is not available
		if (alarmTagData == null || alarmTagData.hasGeneralErrors())
		{
			setAlarmCondition(true);
			return;
		}

		for (String tagIdentifier : getTagIdentifiers())
		{
			AITagValue0100 tagValue = alarmTagData.getTagValue(tagIdentifier);
			if (tagValue.hasError())
			{
				// at least one tag value has an error -> alarm
				setAlarmCondition(true);
				return;
			}

			// A value of another type is marked as an invalid data format error. For example, with
			// values false and "x", the second tag gets the error and the alarm is set.
			if (tagValue.getPhaseValue() != null && tagValue.getPhaseValue().getClass() != Boolean.class)
			{
				// invalid data format -> stop (set tag value to error)
				tagValue.setError(CategoryMsgID0100.OTHER_ERROR_CATEGORY,
						ErrorMsgID0100.OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG);
				setAlarmCondition(true);
				return;
			}

			if (Boolean.TRUE.equals(tagValue.getPhaseValue()) && !tagValue.hasError())
			{
				// boolean value of tag is true -> alarm
				setAlarmCondition(true);
				return;
			}
		}
	}

	private AlarmStatus0100 overallStatus;

	/**
	 * Evaluates the alarm condition first so the status reflects the latest values. Missing tag
	 * data gives ERROR.
	 */
	public final synchronized void evaluateOverallStatus()
	{
		evaluateAlarmCondition();
		AITagData0100 alarmTagData = getAlarmPropertyTagData();
		if (alarmTagData == null)
		{
			setOverallStatus(AlarmStatus0100.ERROR);
			LOGGER.error("No valid property found - nothing to monitor.");
		}
		else
		{
			synchronized (alarmTagData)
			{
				if (alarmProperty == null)
				{
					setOverallStatus(AlarmStatus0100.GOOD);
				}
				else if (alarmTagData.hasGeneralErrors() || alarmTagData.hasTagSpecificErrors())
				{
					setOverallStatus(AlarmStatus0100.ERROR);
				}
				else
				{
					if (hasAlarmCondition())
					{
						setOverallStatus(AlarmStatus0100.ALARM);
					}
					else
					{
						setOverallStatus(AlarmStatus0100.GOOD);
					}
				}
			}
		}
	}

	static final String PROPERTY_ALARM_CONDITION = "alarmCondition";

	public final synchronized boolean hasAlarmCondition()
	{
		return hasAlarmCondition;
	}

	private final synchronized void setAlarmCondition(final boolean value)
	{
		final boolean oldValue = hasAlarmCondition;
		hasAlarmCondition = value;
		propertyChangeSupport.firePropertyChange(PROPERTY_ALARM_CONDITION, oldValue, value);
	}

	static final String PROPERTY_OVERALL_STATUS = "overallStatus";

	public final synchronized AlarmStatus0100 getOverallStatus()
	{
		// When no status was evaluated in memory, it is restored once from the stored row and then
		// kept.
		if (overallStatus == null && hasRtPhaseData())
		{
			overallStatus = AlarmStatus0100.valueOf(getRtPhaseData().getOverallAlarmStatus());
		}
		return overallStatus;
	}

	final synchronized void setOverallStatus(final AlarmStatus0100 value)
	{
		AlarmStatus0100 oldValue = this.overallStatus;
		this.overallStatus = value;
		propertyChangeSupport.firePropertyChange(PROPERTY_OVERALL_STATUS, oldValue, value);
	}

	public final synchronized boolean isStopped()
	{
		// Monitoring counts as stopped once phase data exists, an alarm condition has latched, or
		// a manual stop was requested.
		return hasRtPhaseData() || hasAlarmCondition() || isStoppedManually();
	}

	private boolean stoppedManually;

	public final synchronized boolean isStoppedManually()
	{
		return stoppedManually;
	}

	/**
	 * One-way flag: nothing in this class clears it.
	 */
	public final synchronized void stopManually()
	{
		stoppedManually = true;
	}

	private Time stoppedAt;

	static final String PROPERTY_STOPPED_AT = "stoppedAt";

	public synchronized Time getStoppedAt()
	{
		// Restored from the stored row when not set in memory, and kept after that.
		if (stoppedAt == null && hasRtPhaseData())
		{
			stoppedAt = getRtPhaseData().getStoppedAt();
		}
		return stoppedAt;
	}

	public synchronized void setStoppedAt(Time value)
	{
		Time oldValue = this.stoppedAt;
		this.stoppedAt = value;
		propertyChangeSupport.firePropertyChange(PROPERTY_STOPPED_AT, oldValue, stoppedAt);
	}

	/*****
	 * Alarm exception details.
	 *****/

	private MESParamCheckConfig0100 getParameterAlarmException()
	{
		// Loads the parameter set named "Alarm exception" from the executor.
		return executor.getProcessParameterData(MESParamCheckConfig0100.class, "Alarm exception");
	}

	/**
	 * Get the parameter 'enabled' in the parameter set 'Alarm exception'.
	 * 
	 * @return <b>true</b> if alarm exception parameter is enabled, <b>false</b> otherwise.
	 */
	public boolean getParamAlarmExceptionEnabled()
	{
		Boolean enabled = getParameterAlarmException().getEnabled();
		// A null setting counts as disabled.
		return Boolean.TRUE.equals(enabled);
	}

	/**
	 * Get the (risk) class of alarm exception parameter.
	 * 
	 * @return the risk class set for the alarm exception,
	 *         {@link com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass#none}
	 *         if not set.
	 */
	public IMESExceptionRecord.RiskClass getParamAlarmExceptionRiskclass()
	{
		Long riskClassLong = getParameterAlarmException().getRiskAssessment();
		if (riskClassLong == null)
		{
			return IMESExceptionRecord.RiskClass.none;
		}
		// Maps the stored number to a name through the "RiskClass" choice list and then to the
		// enum constant. Enum valueOf throws if the name does not match any constant.
		return IMESExceptionRecord.RiskClass.valueOf(
				MESChoiceListHelper.getChoiceElement("RiskClass", riskClassLong));
	}

	/**
	 * Get the exception text of alarm exception parameter set.
	 * 
	 * @return the exception text set, or a localized default text if none is set.
	 */
	public String getParamAlarmExceptionText()
	{
		String paramText = getParameterAlarmException().getExceptionText();
		// An empty or null text falls back to the localized "missingAlarmExceptionText" message
		// from this phase's message pack.
		return StringUtils.isEmpty(paramText) ? I18nMessageUtility.getLocalizedMessage("PhaseEqmAIGetAlarms0100",
				"missingAlarmExceptionText") : paramText;
	}

	@Override
	public boolean checkBeforeExecute()
	{
		// checkErrors is cleared first so repeated checks do not pile up. The result depends only
		// on the errors collected during initialization.
		checkErrors.clear();
		boolean verified = true;
		final boolean newErrorsFound = hasInitErrors();
		verified = verified && !newErrorsFound;
		if (newErrorsFound)
		{
			checkErrors.addAll(getInitErrors());
		}
		return verified;
	}

	/**
	 * Lower bound applied to the configured update interval.
	 */
	final private static MESDuration MINIMUM_DURATION = MESDuration.createFromSections(0L, 0L, 0L, 1L, 0L);

	/**
	 * Resolved once in the constructor. It stays null when no property matched or when a preview
	 * had no equipment yet.
	 */
	private final IMESEquipmentProperty alarmProperty;

	/**
	 * Cache of the tag IDs of the alarm property type, filled on first use by getTagIdentifiers.
	 */
	private final List<String> tagIdentifierList = new ArrayList<String>();

	/**
	 * Set to true after a lookup outside preview, so getAlarmProperty does not repeat it.
	 */
	private boolean gotAlarmProperty = false;
}
