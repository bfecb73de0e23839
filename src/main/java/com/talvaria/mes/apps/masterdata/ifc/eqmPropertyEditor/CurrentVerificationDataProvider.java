package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper.VerificationTagDescriptor;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.JComboBox;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class to provide current verification user interface data to the edited object.
 */
class CurrentVerificationDataProvider implements ICurrentVerificationDataProvider {

	/**
	 * Keyed by verification type, so adding data for a type that is already present replaces the
	 * earlier entry.
	 */
	private final Map<VerificationSchemeTypes, VerificationTagDescriptor> components = new HashMap<>();

	CurrentVerificationDataProvider() {
		super();
	}

	@Override
	public List<VerificationTagDescriptor> getCurrentVerificationTagData() {
		List<VerificationTagDescriptor> result = null;
		result = new ArrayList<>();

		for (Entry<VerificationSchemeTypes, VerificationTagDescriptor> entry : components.entrySet()) {
			result.add(entry.getValue());
		}

		return result;
	}

	/**
	 * Adds a verification data entry that will be returned when the getCurrentVerificationTagData method is executed.
	 * 
	 * @param argVerificationType
	 *            the verification type used by this entry
	 * @param argVerificationIDField
	 *            the UI component to get the actual verification id from
	 * @param argVerificationTagPathField
	 *            the UI component to get the actual tag path from
	 * 
	 * @return a view to the actual verification tag data. Later changes to the UI components will be reflected in the
	 *         results of this descriptor as well.
	 */
	public VerificationTagDescriptor addVerificationData(final VerificationSchemeTypes argVerificationType, final JComboBox argVerificationIDField, final TagPathField argVerificationTagPathField) {
		VerificationTagDescriptor result = new UIComponentsVerificationTagDescriptorProvider(argVerificationType, argVerificationIDField, argVerificationTagPathField);
		components.put(argVerificationType, result);
		return result;
	}

	/**
	 * Reads the id and the tag path live from the UI components. The values passed to the super
	 * constructor are null and are not used by these getters.
	 */
	private final static class UIComponentsVerificationTagDescriptorProvider extends VerificationTagDescriptor {

		private final JComboBox verificationIDField;

		private final TagPathField verificationTagPathField;

		private UIComponentsVerificationTagDescriptorProvider(final VerificationSchemeTypes argVerificationType, final JComboBox argVerificationIDField, final TagPathField argVerificationTagPathField) {
			super(argVerificationType, null, null);
			verificationIDField = argVerificationIDField;
			verificationTagPathField = argVerificationTagPathField;
		}

		@Override
		@SuppressWarnings("unchecked")
		public String getVerificationID() {
			// Combo box items must be Map.Entry<String, String>. The verification id is the entry
			// key.
			return ((Entry<String, String>) verificationIDField.getSelectedItem()).getKey();
		}

		@Override
		public String getTagPath() {
			String result = verificationTagPathField.getText();
			// An empty tag path field is reported as null, never as an empty string.
			if (StringUtils.isEmpty(result)) {
				result = null;
			}
			return result;
		}
	}
}
