package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Collection;

/**
 * This class wraps an {@link IMasterDataObjectType} and is identified by an enum name.
 * The localized texts and the icon name are derived from the enum name in camel case,
 * all other methods delegate to the wrapped object type.
 */
public class ObjectTypeEnumDelegate implements IMasterDataObjectType {

	/**
	 * All behaviour except names, texts and icon is delegated to this wrapped type.
	 */
	private IMasterDataObjectType wrappedObjectType;

	private String enumName;
	private String localizedLabel;
	private String localizedShortLabel;
	private String localizedTitle;
	private String localizedTerm;
	private String iconName;

	/**
	 * Constructor to create a new instance of the enum delegate
	 * @param theObjectType the type that is wrapped
	 * @param theEnumName the enum name used to build the message keys and the icon name
	 */
	public ObjectTypeEnumDelegate(IMasterDataObjectType theObjectType, String theEnumName) {
		// enumName must be set before the nameCamelCase() calls below, which derive every key from
		// it.
		enumName = theEnumName;
		wrappedObjectType = theObjectType;

		// Texts are resolved once, here. For a camel-case name N the keys are N_Label,
		// N_ShortLabel, N_Title and N_Name. Later changes to the messages are not picked up.
		localizedLabel = MDTEditorMessages.getMessage(nameCamelCase()+ "_Label");
		localizedShortLabel = MDTEditorMessages.getMessage(nameCamelCase()+ "_ShortLabel");
		localizedTitle = MDTEditorMessages.getMessage(nameCamelCase()+ "_Title");
		localizedTerm = MDTEditorMessages.getMessage(nameCamelCase()+ "_Name");
		// The icon name is only built here, not looked up. For name N it is
		// "mdt_ObjectType_N_Icon".
		iconName = "mdt_ObjectType_" + nameCamelCase() + "_Icon";
	}

	/**
	 * Return the object types name to camel case
	 * see {@link #nameCamelCase() nameCamelCase()}
	 * @return the object types name to camel case
	 */
	@Override
	public String getName() {
		// Gives the camel-case form, never the enum name as passed in.
		return nameCamelCase();
	}

	/**
	 * Translates the enum name to camel case
	 * @return the name in camel case
	 */
	@Override
	public final String nameCamelCase() {
		// final because the constructor calls it, so a subclass cannot run its own version before
		// its fields exist. It is recomputed on every call.
		return StringUtilsEx.toCamelCase(enumName);
	}


	/**
	 * Return the localized label text of the object type
	 * @return the localized message for the key "&lt;name&gt;_Label"
	 */
	@Override
	public String getLocalizedLabel() {
		return localizedLabel;
	}

	/**
	 * This method returns a short form of {@link #getLocalizedLabel()}.
	 * @return the localized message for the key "&lt;name&gt;_ShortLabel"
	 */
	@Override
	public String getLocalizedShortLabel() {
		return localizedShortLabel;
	}

	/**
	 * Returns localized title of the object type.
	 * @return the localized message for the key "&lt;name&gt;_Title"
	 */
	@Override
	public String getLocalizedTitle() {
		return localizedTitle;
	}

	/**
	 * Returns the localized name of the object type
	 * @return the localized message for the key "&lt;name&gt;_Name"
	 */
	@Override
	public String getLocalizedTerm() {
		return localizedTerm;
	}

	/**
	 * Returns the data handler corresponding to the object type.
	 * @return the results of {@link IMasterDataObjectType#getDataHandler() getDataHandler()}
	 */
	@Override
	public IDataHandler getDataHandler() {
		return wrappedObjectType.getDataHandler();
	}

	/**
	 * Every type is assigned to a class of the data dictionary.
	 * @return the result of {@link IMasterDataObjectType#getFacadeOfDataDictClass() getFacadeOfDataDictClass() }
	 */
	@Override
	public Class getFacadeOfDataDictClass() {
		return wrappedObjectType.getFacadeOfDataDictClass();
	}

	/**
	 * Information about whether a data object of the type can be edited.
	 * @return the result of {@link IMasterDataObjectType#areInstancesEditable() areInstancesEditable() }
	 */
	@Override
	public boolean areInstancesEditable() {
		return wrappedObjectType.areInstancesEditable();
	}


	/**
	 * Information as to whether instances of this type can be archived.
	 * @return the result of {@link IMasterDataObjectType#areInstancesArchivable() areInstancesArchivable() }
	 */
	@Override
	public boolean areInstancesArchivable() {
		return wrappedObjectType.areInstancesArchivable();
	}


	/**
	 * An identifier to build up a sort order within types.
	 * @return the result of {@link IMasterDataObjectType#getSortID() getSortID() }
	 */
	@Override
	public String getSortID() {
		return wrappedObjectType.getSortID();
	}

	/**
	 * Returns the name of the icon to be displayed for that type in the UI.
	 * @return the icon name "mdt_ObjectType_&lt;name&gt;_Icon"
	 */
	@Override
	public String getIcon() {
		return iconName;
	}

	/**
	 * Returns a list of types whose objects may have references to objects of this type.
	 * @return immediately returns the result of {@link IMasterDataObjectType#getReferencingObjectTypes() getReferencingObjectTypes()}
	 */
	@Override
	public Collection<IMasterDataObjectType> getReferencingObjectTypes() {
		return wrappedObjectType.getReferencingObjectTypes();
	}


	/**
	 * Validates the identifier by delegating to the wrapped object type.
	 * @return immediately returns the result of {@link IMasterDataObjectType#validateIdentifier(String) validateIdentifier()}
	 */
	@Override
	public String validateIdentifier(String identifier) {
		return wrappedObjectType.validateIdentifier(identifier);
	}

}
