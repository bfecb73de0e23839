package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESTargetStateConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class UniverseDataPostProcessorFactory {

	/**
	 * Both processors are built when the class is first used. Their constructors call the S88
	 * recipe service, so that service must be available on the first lookup.
	 */
	private static final Map<String, IUniverseDataPostProcessor> CHANGE_REQUEST_DATA_POST_PROCESSOR = new ArrayMap<>();

	static {
		CHANGE_REQUEST_DATA_POST_PROCESSOR.put("ChangeRequestBatch", new ChangeRequestDataPostProcessor(
				S88ProcessingType.BATCH));
		CHANGE_REQUEST_DATA_POST_PROCESSOR.put("ChangeRequestWorkflow", new ChangeRequestDataPostProcessor(
				S88ProcessingType.WORKFLOW));
	}

	/**
	 * @param universeObject
	 *            the {@link UniverseObject} to retrieve data for
	 * @return the {@link IUniverseDataPostProcessor} to be used for the given object to convert
	 *         data read
	 */
	static IUniverseDataPostProcessor getDataPostProcessor(UniverseObject universeObject) {
		String name = universeObject.getName();
		// The prefix only chooses the map. The lookup itself uses the exact name, so only the two
		// names registered in the static block get a change-request processor.
		if (name.startsWith("ChangeRequest")) {
			return CHANGE_REQUEST_DATA_POST_PROCESSOR.get(name);
		} else if (name.startsWith("signaturePrivilege")) {
			return SignaturePrivilegePostProcessor.INSTANCE;
		} else {
			return DefaultDataPostProcessor.INSTANCE;
		}
	}

	/**
	 * {@link IUniverseDataPostProcessor} implementation used for
	 * {@link UniverseObject UniverseObjects} whose {@link UniverseObject#getName() name} starts with
	 * "signaturePrivilege".
	 */
	private static enum SignaturePrivilegePostProcessor implements IUniverseDataPostProcessor {

		INSTANCE;

		private static final Log LOGGER = LogFactory.getLog(SignaturePrivilegePostProcessor.class);

		/**
		 * @param dbColumnConfig
		 *            the {@link IDBColumnConfig} to check
		 * @return {@link String}.class
		 */
		@Override
		public Class<?> getClassOfConvertedValue(IDBColumnConfig dbColumnConfig) {
			return String.class;
		}

		/**
		 * The reader calls this after every value in the row has been converted and message IDs
		 * have been localized. A reason written here therefore replaces the localized text.
		 */
		@Override
		public void convertRow(List<IDBColumnConfig> colConfigList, List<Object> convertedRow) {
			// -1 marks a column that is not in the configuration. replaceSignatureReason then logs
			// a warning and leaves that reason unchanged.
			int firstSigReasonIndex = -1;
			int firstSigReasonMsgIdIndex = -1;
			int secondSigReasonIndex = -1;
			int secondSigReasonMsgIdIndex = -1;
			// The configured index is used directly as a position in convertedRow. Temporary
			// columns are not added to that row.
			for (IDBColumnConfig config: colConfigList) {
				String identifier = config.getIdentifier();
				if ("firstSigReason".equals(identifier)) {
					firstSigReasonIndex = config.getIndex();
				}

				if ("secondSigReason".equals(identifier)) {
					secondSigReasonIndex = config.getIndex();
				}

				if ("firstSigReasonMsgID".equals(identifier)) {
					firstSigReasonMsgIdIndex = config.getIndex();
				}

				if ("secondSigReasonMsgID".equals(identifier)) {
					secondSigReasonMsgIdIndex = config.getIndex();
				}
			}

			replaceSignatureReason(firstSigReasonIndex, firstSigReasonMsgIdIndex, convertedRow);
			replaceSignatureReason(secondSigReasonIndex, secondSigReasonMsgIdIndex, convertedRow);
		}

		/**
		 * Replaces the hard-coded signature reason by the value of the source column, if that value
		 * is a non-empty String.
		 *
		 * @param columnIndexOfReplacementTarget
		 *            the index of the column containing the value to be replaced
		 * @param columnIndexOfReplacementSource
		 *            the index of the column used to replace the value
		 * @param convertedRow
		 *            the row to replace the value in
		 */
		private void replaceSignatureReason(int columnIndexOfReplacementTarget, int columnIndexOfReplacementSource,
				List<Object> convertedRow) {
			if ((columnIndexOfReplacementTarget < 0) || (columnIndexOfReplacementSource < 0)) {
				LOGGER.warn(
						"columnIndexOfReplacementTarget < 0 || columnIndexOfReplacementSource < 0 ==> replacement of hard-coded signature reason by localization not possible");
				return;
			}

			// Only a non-empty String replaces the reason. For null, "" or a non-String value, the
			// hard-coded reason is kept.
			Object sourceValue = convertedRow.get(columnIndexOfReplacementSource);
			if (sourceValue instanceof String) {
				String reason = (String) sourceValue;
				if (StringUtils.isNotEmpty(reason)) {
					convertedRow.set(columnIndexOfReplacementTarget, reason);
				}
			}
		}
	}

	private static class ChangeRequestDataPostProcessor implements IUniverseDataPostProcessor {
		private final MESTargetStateConverterContext targetStateConverterContext;

		/**
		 * @param s88ProcessingType
		 *            the {@link S88ProcessingType} to get the state models to be used for retrieval of
		 *            {@link FlexibleStateDataDictionaryElement}s for attribute "targetStatusOfRecipes"
		 */
		public ChangeRequestDataPostProcessor(S88ProcessingType s88ProcessingType) {
			// The state model is read once per processing type and reused for every row converted
			// by this processor.
			IS88RecipeService so88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
			FlexibleStateModel stateModel = so88RecipeService.getInitialVersioningFlexibleStateModel(s88ProcessingType);
			targetStateConverterContext = new MESTargetStateConverterContext(stateModel, String.class);
		}

		/**
		 * @param dbColumnConfig
		 *            the {@link IDBColumnConfig} to check
		 * @return {@link HierarchyLevel}.class for attribute "replacementLevel", {@link String}.class
		 *         else
		 */
		@Override
		public Class<?> getClassOfConvertedValue(IDBColumnConfig dbColumnConfig) {
			if (dbColumnConfig.getIdentifier().equals("replacementLevel")) {
				return HierarchyLevel.class;
			} else {
				return String.class;
			}
		}

		@Override
		public Object convertValue(String value, IDBColumnConfig dbColumnConfig) {
			if (dbColumnConfig.getIdentifier().equals("replacementLevel")) {
				// A null or empty replacementLevel becomes null. Any other value is passed to
				// HierarchyLevel.valueOf unchanged.
				return StringUtils.isNotEmpty(value) ? HierarchyLevel.valueOf(value) : null;
			} else if (dbColumnConfig.getIdentifier().equals("targetStatusOfRecipes")) {
				// The target status text is converted with the state model of this processor's
				// processing type.
				return PSObjectConverterManager.toString(value, String.class, targetStateConverterContext);
			} else {
				return value;
			}
		}
	}

	/**
	 * {@link IUniverseDataPostProcessor} to use as fallback for
	 * {@link UniverseObject#getName() UniverseObject-names} without dedicated post processor.
	 */
	private static enum DefaultDataPostProcessor implements IUniverseDataPostProcessor {

		INSTANCE;

		/**
		 *
		 * @param dbColumnConfig
		 *            the {@link IDBColumnConfig} to check
		 * @return {@link String}.class
		 */
		@Override
		public Class<?> getClassOfConvertedValue(IDBColumnConfig dbColumnConfig) {
			return String.class;
		}

		/**
		 * @param value
		 *            the String value to convert
		 * @param dbColumnConfig
		 *            the {@link IDBColumnConfig} for the value to read
		 * @return the given value without any changes
		 */
		@Override
		public Object convertValue(String value, IDBColumnConfig dbColumnConfig) {
			return value;
		}
	}
};
