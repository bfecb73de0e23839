/*
 * Describes one property of a bean class: its name, type, kind, display label and hidden and
 * editable flags. These come either from an extended bean property descriptor or from explicit
 * arguments plus a data dictionary element. When a descriptor is present, the hidden and editable
 * flags come from it; otherwise they come from the data dictionary element. getValue reads the
 * property from a bean in one of two ways. For AT_PROPERTY it resolves the AT column definition
 * from the bean's AT row on first use, caches it on this instance and then reads the column; for
 * any other kind it reads a bean property by name.
 */
package com.talvaria.mes.commons.base.ifc.introspector;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.Response;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.Introspector;

public class MESSimplePropertyDescriptor implements IMESPropertyDesciptor, Cloneable {

	///////////////////////////////////////////////////////
	// Attributes
	///////////////////////////////////////////////////////

	private final String                name;
	/**
	 * May differ from the descriptor's own type when the first constructor is given a non-null
	 * override.
	 */
	private final Class                 propertyType;
	private final MESPropertyKind       propertyKind;
	private final Class                 beanClass;
	/**
	 * Null when built by the name-based constructors; isHidden, isEditable and clone branch on
	 * this.
	 */
	private final ExtendedPropertyDescriptor  propertyDescriptor;
	private final DataDictionaryElement dataDictElem;
	private final String                displayName;
	// resolved lazily on the first AT value access
	private ATColumnDefinition          atColumnDefinition;

	///////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////

	public MESSimplePropertyDescriptor(ExtendedPropertyDescriptor propDesc, MESPropertyKind propertyKind, 
			Class propertyType) {
		this.propertyDescriptor = propDesc; 
		this.dataDictElem       = propDesc.getDataDictionaryElement();
		this.name               = MESSimpleBeanIntrospector.getDecapitalizedPropertyName(propDesc);
		// use the given property type if present, otherwise the one of the descriptor
		if (propertyType != null) {
			this.propertyType = propertyType;
		} else {
			this.propertyType = propDesc.getPropertyType();
		}
		this.propertyKind = propertyKind;
		// The bean class is taken from the descriptor's bean info rather than passed in.
		this.beanClass    = propDesc.getBeanInfo().getBeanDescriptor().getBeanClass();
		this.displayName  = this.propertyDescriptor.getDisplayName();	
	}

	/**
	 * The label key is built from name before it is decapitalized. For example, name "BatchId"
	 * looks up "BatchId_Label" in uiMessageFile and stores the name "batchId".
	 */
	public MESSimplePropertyDescriptor(Class<?> beanClass, String name, Class<?> propertyType, 
			MESPropertyKind propertyKind, DataDictionaryElement dataDictElem, String uiMessageFile ) {
		this( beanClass, name, propertyType, propertyKind, 
				getDisplayLabel(name,uiMessageFile), dataDictElem );
	}
	
	/**
	 * Takes a ready label and is used both by the public constructor and by clone, which passes
	 * the stored display name so no message lookup happens again; note the label and data
	 * dictionary parameters come in the opposite order to the public constructor.
	 */
	private MESSimplePropertyDescriptor(Class<?> beanClass, String name, Class<?> propertyType, 
			MESPropertyKind propertyKind, String displayLabel, DataDictionaryElement dataDictElem ) 
	{
		this.propertyDescriptor  = null;
		this.dataDictElem        = dataDictElem;
		// Introspector.decapitalize lowers only the first character and leaves a name whose first
		// two characters are upper case unchanged, so "URL" stays "URL".
		this.name                = Introspector.decapitalize(name);
		this.propertyType        = propertyType;
		this.propertyKind        = propertyKind;
		this.beanClass           = beanClass;
		this.displayName         = displayLabel;
	}
	
	private static String getDisplayLabel(String name, String uiMessageFile) {
		return I18nMessageUtility.getLocalizedMessage(uiMessageFile, name + "_Label");
	}
	
	//////////////////////////////////////
	// accessors
	//////////////////////////////////////

	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public Class getPropertyType() {
		return this.propertyType;
	}

	@Override
	public ExtendedPropertyDescriptor getPropertyDescriptor() {
		return this.propertyDescriptor;		
	}

	@Override
	public Class getBeanClass() {
		return this.beanClass;		
	}	

	@Override
	public DataDictionaryElement getDataDictionaryElement() {
		return this.dataDictElem;
	}

	@Override
	public String getChoicelistName() {
		return MESChoicePropertyHelper.getChoiceListName(this.dataDictElem);
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	@Override
	public boolean isHidden() {
		// The descriptor takes priority; without one, dataDictElem must be non-null or this throws
		// a NullPointerException, and the same holds for isEditable.
		if (this.propertyDescriptor != null) {
			return this.propertyDescriptor.isHidden();
		} else {
			return this.dataDictElem.getHidden();
		}
	}

	@Override
	public boolean isEditable() {
		if (this.propertyDescriptor != null) {
			return this.propertyDescriptor.isEditable();
		} else {
			return this.dataDictElem.getEditable();
		}
	}

	//////////////////////////////////////
	// methods
	//////////////////////////////////////

	@Override
	public String toString() {
		return this.beanClass.getSimpleName() + "." + this.name + " [" + this.propertyType + "] (" + this.propertyKind + ")";
	}

	@Override
	@SuppressFBWarnings(value = "CN_IDIOM_NO_SUPER_CALL", justification = "no clone in superclass")
	public IMESPropertyDesciptor clone() {
		// Rebuilds from the same sources instead of copying fields; the descriptor branch rereads
		// name, bean class and display name from the descriptor but passes the kept type so an
		// override survives.
		if (this.propertyDescriptor != null) {
			return new MESSimplePropertyDescriptor(this.propertyDescriptor, this.propertyKind, this.propertyType);
		} else {
			return new MESSimplePropertyDescriptor( this.beanClass, this.name, this.propertyType,
					this.propertyKind, this.displayName, this.dataDictElem );
		}
	}

	//////////////////////////////////////
	// AT magic methods
	//////////////////////////////////////

	@Override
	public Object getValue(Object bean) {
		//implementation depends on kind of property (AT_PROPERTY or other)
		if (!this.beanClass.isInstance(bean)) {
			throw new MESRuntimeException("Owner '" + ExtendedBeanUtility.getDisplayName(bean) + "' is not an instance of bean class'" + this.beanClass.getSimpleName() + "'.");
		}

		// The instance check above only ensures beanClass, so for this kind beanClass must
		// implement IMESATObject or the cast throws a ClassCastException.
		if (this.propertyKind == MESPropertyKind.AT_PROPERTY) {
			IMESATObject mesATObject = (IMESATObject) bean;
			determineATColumnDefinition(mesATObject);
			return MESSimplePropertyDescriptor.getColumnValue(this.atColumnDefinition, mesATObject);
		} else {
			// Any kind other than AT_PROPERTY reads the bean property by the stored, decapitalized
			// name.
			return ExtendedBeanUtility.getPropertyValue(bean, this.name);
		}
	}


	private void determineATColumnDefinition(IMESATObject mesAtObject) {
		// If a lookup throws, the field stays null and the next getValue call tries again.
		if (this.atColumnDefinition != null) {
			return;
		}
		this.atColumnDefinition = getColumnDefinition(getName(), mesAtObject);
	}

	/**
	 * Tries to find column definition for given property name - first with
	 * capitalized first letter, then as is. Throws a runtime exception if the
	 * column definition cannot be found.
	 * 
	 * @param propertyName
	 * @param mesAtObject
	 * @return the column definition
	 */
	public static ATColumnDefinition getColumnDefinition(String propertyName, IMESATObject mesAtObject) {
		// For property "batchId" the lookup tries column "BatchId", then "batchId"; if the AT
		// definition holds both, the capitalized one wins.
		ATDefinition atDefinition = mesAtObject.getATRow().getATDefinition();

		ATColumnDefinition atColumnDefinition = atDefinition.getATColumnDefinition(StringUtilsEx.capitalize(propertyName));
		if (atColumnDefinition != null) {
			return atColumnDefinition;
		}

		ATColumnDefinition plainColumnDefinition = atDefinition.getATColumnDefinition(propertyName);
		if (plainColumnDefinition != null) {
			return plainColumnDefinition;
		}

		throw new MESRuntimeException("Cannot find AT-column for property '" + propertyName + "' in AT-definition '"
				+ atDefinition.getName() + "'.");
	}

	/**
	 * Extracts the value of an AT-Column from a given IMESATObject.
	 * 
	 * @param atColumnDefinition
	 * @param mesAtObject
	 * @return The value of the column
	 */
	public static Object getColumnValue(ATColumnDefinition atColumnDefinition, IMESATObject mesAtObject) {
		ATRow row = mesAtObject.getATRow();
		String columnName = atColumnDefinition.getName();

		// data type 8: keyed column, its value is retrieved via getKeyed
		if (atColumnDefinition.getDataType() == 8) {

			// The keyed read reports failure through the Response rather than throwing, so the
			// error is turned into a MESRuntimeException carrying the first message.
			Response response = row.getKeyed(columnName);
			if (response.isError()) {
				throw new MESRuntimeException(
						"Could not retrieve object for column " + columnName + ": " + response.getFirstErrorMessage());
			}
			return response.getResult();

		} else {

			// Every other data type returns the row's raw value for the column.
			return row.getValue(columnName);

		}
	}

}
