/*
 * Static helpers that move automation data between an IMESEquipmentProperty and its editor fields
 * in both directions. The data is the tag paths, keyed by tag name, and the OPC update rate, which
 * is parsed as a locale-dependent integer. Tag paths are exchanged only when the property has a
 * parent equipment and a TagFieldDescriptions is given. TagFieldDescriptions maps system tag names
 * to text fields and reads their text live. TagTableModelWrapper builds descriptors from the rows
 * of a user-defined tag table.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper.TagDataDescriptor;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFormattedTextField;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EquipmentPropertyTypeAutomationHelper {

	private static final Log LOGGER = LogFactory.getLog(EquipmentPropertyTypeAutomationHelper.class);

	public   static final int     MAX_LENGTH_TAG_PATH            = 255;                             // Max length of the tag path
	public   static final int     MAX_LENGTH_UPDATE_RATE         = 15;                              // Max length of the OPC update rate (used to determine max component width)

	public   static final int     LENGTH_FACTOR_TAG_PATH         = 5;                               // Factor used to calculate the field length


	private EquipmentPropertyTypeAutomationHelper () {
	}


	/**
	 * The update rate is copied even when tag paths are skipped; a null rate is handed to the
	 * field as it is.
	 */
	public static void transferDataFromEditedObjectToUI (final IMESEquipmentProperty<?>             currentEQProperty,
			final JFormattedTextField       updateRateField,
			final TagFieldDescriptions      tagFields )
	{
		if ( currentEQProperty.getParentEquipment() != null  &&  tagFields != null ) {
			setEverySingleTagPathOnUI( currentEQProperty, tagFields );
		}

		if( updateRateField!=null ) {
			updateRateField.setValue( currentEQProperty.getOPCUpdateRate() );
		}
	}


	public static void transferDataFromUIToEditedObject(final IMESEquipmentProperty<?>         currentEQProperty,
			final JTextComponent            updateRateField,
			final TagFieldDescriptions      tagFields )
	{

		if (currentEQProperty.getParentEquipment() != null  &&  tagFields != null) {
			// Built from the tag data on every call, so fields the user emptied reach the property
			// as null paths.
			final Map<String, String> tagPaths = new HashMap<String, String> ();

			for( S88EquipmentAutomationVerificationHelper.TagDataDescriptor tagData : tagFields.getCurrentTagData() ) {
				tagPaths.put(tagData.getTagName(), tagData.getTagPath());
			}

			currentEQProperty.setTagPaths(tagPaths);
		}

		// An empty field stores a null rate, while text that cannot be parsed leaves the
		// property's rate unchanged. Example: empty gives null, '250' gives 250, and 'abc' fails,
		// so nothing is set.
		if( updateRateField!=null ) {
			final String   opcUpdateRate = updateRateField.getText();
			Long   updateRate    = null;
			boolean        valid         = true;

			if (!StringUtils.isEmpty(opcUpdateRate)) {
				updateRate = parseOPCUpdateRate( opcUpdateRate );
				if (updateRate==null) {
					valid           = false;
				}
			}

			if (valid) {
				currentEQProperty.setOPCUpdateRate( updateRate );
			}
		}
	}


	/**
	 * Parses with the current locale's integer format, which reads only the leading integer part:
	 * '12.7' in an English locale gives 12. A ParseException is logged as a warning and null is
	 * returned.
	 */
	private static Long  parseOPCUpdateRate (final String       opcUpdateRateString)
	{
		if( opcUpdateRateString==null ) {
			return null;
		}

		final NumberFormat numberFormat = getNumberFormat ();

		try
		{
			return numberFormat.parse(opcUpdateRateString).longValue();
		}
		catch(final ParseException e)
		{
			LOGGER.warn(e.getMessage());
		}

		return null;
	}


	private static NumberFormat    getNumberFormat () {
		final Locale        locale          = I18nMessageUtility.getCurrentLocale();
		final NumberFormat  numberFormat    = NumberFormat.getIntegerInstance( locale );

		return numberFormat;
	}


	/**
	 * Returns the property's own flag; when it is false, a warning is logged before the tag paths
	 * are skipped.
	 */
	private static boolean isAutomationProperty(final IMESEquipmentProperty<?> eqProperty) {
		if( eqProperty.isAutomationProperty() ) {
			return true;
		}

		LOGGER.warn("hasAssignedTagSet() returns 'false' for EQ property <" + eqProperty.getIdentifier() + ">");
		return false;
	}


	/**
	 * Throws when the stored and expected counts differ; for example, 2 stored paths against 3
	 * registered fields fails with 'has 2 tags, but expected 3 tags.'
	 */
	private static void checkNrOfTags(final IMESEquipmentProperty<?> eqProperty, final int expectedLength, final int currentLength) {
		if( currentLength != expectedLength ) {

			throw new MESRuntimeException("Automation property <" + eqProperty.getIdentifier() + "> has " + currentLength
					+ " tags, but expected " + expectedLength + " tags.");
		}
	}


	private static void setEverySingleTagPathOnUI(final IMESEquipmentProperty<?> eqProperty, final TagFieldDescriptions tagPathDescriptions) {

		if (!isAutomationProperty(eqProperty)) {
			return;
		}

		final Map<String, String> tagPaths = eqProperty.getTagPaths();

		// Number of tags must match
		checkNrOfTags( eqProperty, tagPathDescriptions.size(), tagPaths.size() );

		// Because the counts are equal, the map keys are unique and get throws on an unknown name,
		// each registered field receives exactly one stored path.
		for (final Map.Entry<String, String> tagPathEntry : tagPaths.entrySet()) {
			final String tagPath = tagPathEntry.getValue();
			tagPathDescriptions.get(tagPathEntry.getKey()).setText( tagPath );
		}
	}


	/**
	 * Return the message ID of the given technical tag name; do not translate the given value!
	 * @param tagName Internal tag name used; do not translated before calling this method
	 * @return Message ID for translation
	 */
	public static String   getMessageIdOfTagName (String tagName) {
		return S88EquipmentAutomationVerificationHelper.getMessageIdOfTagName(tagName);
	}


	/**
	 * For user defined automation types only
	 */
	static class TagTableModelWrapper implements ICurrentTagPathProvider {

		private BasicTableModelEx<LiveDataGroupTagDefinition>    tagPathModel		    = null;
		private boolean                                          providesUserDefinedTags    = false;


		/**
		 * Every instance created through this constructor reports user-defined tags.
		 */
		public TagTableModelWrapper ( BasicTableModelEx<LiveDataGroupTagDefinition> liveDataTableModel ) {
			tagPathModel = liveDataTableModel;
			providesUserDefinedTags = true;
		}


		/**
		 * Builds a new descriptor for each model row, in the model's object order, from the row's
		 * identifier, value and data type; the descriptors reflect the rows only as they are at
		 * call time.
		 */
		@Override
		public List<TagDataDescriptor> getCurrentTagData() {
			final List<TagDataDescriptor>                         result = new ArrayList<TagDataDescriptor> ();

			for (final LiveDataGroupTagDefinition liveDataGroupTagDefinition : tagPathModel.getObjects()) {
				String identifier = liveDataGroupTagDefinition.getIdentifier();
				String value = liveDataGroupTagDefinition.getValue();
				Long dataType = liveDataGroupTagDefinition.getDataType();
				result.add (new TagDataDescriptor(identifier, value, dataType));
			}

			return result;
		}


		@Override
		public boolean providesUserDefinedTags() {
			return providesUserDefinedTags;
		}

	}


	/**
	 * For system defined tags only
	 */
	static class TagFieldDescriptions implements ICurrentTagPathProvider {
		/**
		 * Keyed by tag name, so adding a second descriptor with the same name replaces the first.
		 * The values are always UIComponentsTagDataDescriptorProvider instances, which get casts
		 * to.
		 */
		private final Map<String, TagDataDescriptor> components = new HashMap<String, TagDataDescriptor>();
		private final boolean providesUserDefinedTags;

		public TagFieldDescriptions() {
			this.providesUserDefinedTags = false;
		}


		/**
		 * Resolves a tag name to its text field; an unknown name, or a descriptor without a field,
		 * raises MESRuntimeException.
		 */
		private TagPathField get(final Object key) {
			TagDataDescriptor descriptor = components.get(key); // UIComponentsTagDataDescriptorProvider
			if( descriptor==null ) {
				throw new MESRuntimeException("Illegal key '" + key + "' used as tag definition name.");
			}

			TagPathField   field = ((UIComponentsTagDataDescriptorProvider)descriptor).tagPathField;
			if( field==null ) {
				throw new MESRuntimeException("Illegal key '" + key + "' used as tag definition name.");
			}

			return field;
		}


		/**
		 * Counts the registered tag names; setEverySingleTagPathOnUI uses this as the expected tag
		 * count.
		 */
		private int size() {
			return components.size();
		}


		/**
		 * Returns the stored descriptors themselves, in unspecified HashMap order; their paths are
		 * read from the fields only when getTagPath is called.
		 */
		@Override
		public List<TagDataDescriptor> getCurrentTagData() {
			final List<TagDataDescriptor>                         result = new ArrayList<TagDataDescriptor> ();

			for( Map.Entry<String, TagDataDescriptor> entry : components.entrySet() ) {
				result.add( entry.getValue() );
			}

			return result;
		}


		@Override
		public boolean providesUserDefinedTags() {
			return providesUserDefinedTags;
		}


		/**
		 * Registers the field under tagName and returns the descriptor, whose data type comes from
		 * the property's type.
		 */
		public TagDataDescriptor   addTagData ( String tagName, TagPathField tagPathField, IMESEquipmentProperty<?>eqProperty ) {
			UIComponentsTagDataDescriptorProvider descriptor = new UIComponentsTagDataDescriptorProvider (tagName, tagPathField, eqProperty);
			components.put(tagName, descriptor);
			return descriptor;
		}


		/**
		 * Descriptor whose tag path is not stored but is read from its text field.
		 */
		private static final class UIComponentsTagDataDescriptorProvider extends TagDataDescriptor {

			private final TagPathField  tagPathField;


			private UIComponentsTagDataDescriptorProvider ( String tagName, TagPathField argTagPathField, IMESEquipmentProperty<?> eqProperty ) {
				// The tag path passed up is null, because getTagPath below always reads the field
				// instead.
				super(tagName, null, getDataType(eqProperty));
				tagPathField = argTagPathField;
			}


			@Override
			public String getTagPath() {
				final String   tagPath = tagPathField.getText();
				// Empty text becomes null, so an empty field means no tag path.
				return StringUtils.isEmpty(tagPath) ? null : tagPath;
			}


			/**
			 * Narrows the property type's live data type value to a short for the descriptor.
			 */
			private static short  getDataType (final IMESEquipmentProperty<?>eqProperty) {
				return eqProperty.getEquipmentPropertyType().getLiveDateTypeAsValue().shortValue();
			}
		}

	}


	// Translatable texts
	public static final String MSG_ID_VALUE_LABEL         = "CellEditor_Value_Label";
	public static final String MSG_ID_MIN_LABEL           = "CellEditor_Min_Label";
	public static final String MSG_ID_MAX_LABEL           = "CellEditor_Max_Label";
	public static final String MSG_ID_TAG_PATH_LABEL      = "CellEditor_TagPath_Label";


	/**
	 * Client property key under which EquipmentPropertyTagVerificationSupport attaches each
	 * verification row's descriptor to its tag path field.
	 */
	static final String                TAG_DATA_DESCRIPTOR_CLIENT_PROPERTY_NAME    = "TagDataDescriptorProperty";


}
