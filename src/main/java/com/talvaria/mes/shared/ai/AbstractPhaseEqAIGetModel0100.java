package com.talvaria.mes.shared.ai;

import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;

import java.util.Map;

/**
 * 
 * @param <RtPhaseDataType>
 * @param <RtPhaseOutputType>
 * 
 *            <p>
 *            This class represents the model of any phase capable of retrieving data from the connected
 *            equipment.
 *            </p>
 *            <p>
 *            Whenever a phase inherits from this class, {@link #execute()} will only retrieve data from
 *            the connected equipment but will not write any value to it.
 *            </p>
 * 
 */
public abstract class AbstractPhaseEqAIGetModel0100<RtPhaseDataType extends IMESRtPhaseData, RtPhaseOutputType extends IMESRtPhaseOutput>
		extends AbstractPhaseEqAIModel0100<RtPhaseDataType, RtPhaseOutputType> {

	public static final String MSGPACK = "PhaseEqmAIGetManager0100";

	protected AbstractPhaseEqAIGetModel0100(AbstractPhaseEqAIExecutor0100 executor) {
		super(executor);
	}

	/**
	 * @return this method returns true as long as <code>true</code> is returned by
	 *         {@link AITagData0100#checkBeforeGet() tagData0100.checkBeforeGet()} for all defined tags.
	 */
	@Override
	public boolean checkBeforeExecute() {
		// Cleared on every call so errors from earlier checks do not pile up.
		checkErrors.clear();

		boolean checkResult = true;

		// Do not check the tags if an override exception has been signed
		if (((AbstractPhaseEqAIExecutor0100) executor).isAnOverrideExceptionSigned()) {
			// Once any override is signed, the check fails with this one error and no tag is
			// checked.
			checkResult = false;
			checkErrors
					.add(new CategorizedMESException0100(CategoryMsgID0100.BUSINESS_LOGIC_ERROR_CATEGORY, ErrorMsgID0100.READ_PRECHECK__NO_GET_AFTER_OVERRIDE__ERROR_MSG));
		}
		else {
			for (AITagData0100 tagData : tagDataList) {
				boolean tagCheckResult = tagData.checkBeforeGet();
				// checkBeforeGet is evaluated before the && so every tag is checked and all errors
				// are collected in one pass.
				checkResult = tagCheckResult && checkResult;
				if (!tagCheckResult) {
					checkErrors.addAll(tagData.getAllErrors());
				}
			}
		}

		// Phase data is stored whether or not the check passed.
		setPhaseData(true);

		return checkResult;
	}

	/**
	 * <p>
	 * This method checks that for all defined tags:<br/>
	 * {@link AITagData0100#checkValuesAfterGet() tagData0100.checkValuesAfterGet()} returns
	 * <code>true</code>
	 * </p>
	 * 
	 */
	@Override
	public boolean checkBeforeComplete() {
		checkErrors.clear();

		boolean checkResult = true;
		for (AITagData0100 tagData : tagDataList) {
			boolean tagCheckResult = tagData.checkValuesAfterGet();
			// Same order as above, so every tag is checked even after one fails.
			checkResult = tagCheckResult && checkResult;
			if (!tagCheckResult) {
				checkErrors.addAll(tagData.getAllErrors());
			}
		}

		return checkResult;
	}

	/**
	 * <p>
	 * This method checks to see if <code>tagValue.toString()</code>, for each <code>tagValue</code> passed
	 * as a <code>parameter</code>, can be converted to the type of <code>tagData</code>.
	 * </p>
	 * <p>
	 * <code>tagData</code> is retrieved from the <code>tagDataList</code> and is located at the
	 * <code>indexTagData</code> passed as a <code>parameter</code>.
	 * </p>
	 * 
	 * @param indexTagData - The index of the <code>tagData</code> element to check.
	 * @param tagValues - The list of <code>tagValue</code>
	 * @return if the <code>tagValue</code> can be converted, then this methods returns <code>true</code>.
	 */
	@Override
	public boolean checkOverrideManually(int indexTagData, Map<String, Object> tagValues) {
		// Errors of all tags are cleared, but only the tag at indexTagData is checked; the index
		// must be valid for tagDataList.
		clearAllTagErrors();
		return tagDataList.get(indexTagData).checkConversions(tagValues);
	}

	/**
	 * @return this method returns the value of {@link AITagData0100#getFromAI() tagData0100.getFromAI()}
	 *         for all defined tags.
	 */
	@Override
	public boolean execute() {
		boolean executeResult = true;
		for (AITagData0100 tagData : tagDataList) {
			// getFromAI is called first, so every tag is read even after an earlier read fails.
			executeResult = tagData.getFromAI() && executeResult;
		}

		// Phase data is stored even when a read failed.
		setPhaseData(true);

		return executeResult;
	}

	@Override
	public String getMsgpack() {
		return MSGPACK;
	}

}
