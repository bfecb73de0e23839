package com.talvaria.mes.parameter.equipmentpropertylist;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm.EquipmentClassDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.IEquipmentPropertyListItemDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.utility.DefaultATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.IATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Wrapper implementation of generated AT class used within process parameters.
 */
public class MESParamEqPropertyList0100 extends MESGeneratedParamEqPropertyList0100 implements IMESProcessParameterData, IEquipmentPropertyListItemDescriptor {

    /**
     * Maps the "propertyKind" column to "propertyKindChoice", so the column is read and written
     * through getPropertyKindChoice and setPropertyKindChoice instead of the raw camel-case
     * string.
     */
    private static final IATColumnNameMapper EQ_QUERY_PROPERTY_KIND_MAPPER = new DefaultATColumnNameMapper() {
        @Override
        public String getAttributeNameForAtColumnName(String atColumnName, String prefix) {
            return getChoiceName(super.getAttributeNameForAtColumnName(atColumnName, prefix));
        }

        @Override
        public String getPropertyNameForAtColumnName(String atColumnName, String prefix) {
            return getChoiceName(super.getPropertyNameForAtColumnName(atColumnName, prefix));
        }

        private String getChoiceName(String attributeName) {
            String result = attributeName;

            // Only the exact name "propertyKind" is renamed; every other name, including null,
            // passes through unchanged.
            if ("propertyKind".equals(attributeName)) {
                result = "propertyKindChoice";
            }

            return result;
        }
    };

    /**
     * Shared by all instances in this class loader and updated by every setPropertyClass call, so
     * a new instance takes the class most recently set on any instance.
     */
    private static IMESS88EquipmentClass lastUsedEqClass;

    static {
        // register column mapper mapping the property kind to its choice attribute
        MESAtColumnNameManager.registerColumnMapper(MESParamEqPropertyList0100.class, EQ_QUERY_PROPERTY_KIND_MAPPER);
        // register factory for equipment property type dependent cell editor
        EquipmentClassPropertyTypeDescriptorCellEditorFactory0100.register();
        // register reference manager for equipment class dependent cell editor
        EqClassReferenceManager.register();
    }

    /**
     * Constructor of instance.
     *
     */
	public MESParamEqPropertyList0100() {
		super();
		// Only this constructor applies defaults; the key, copy and row constructors keep the
		// stored values.
		setDefaultValues();
	}

    /**
	 * Constructor of instance.
	 *
	 * @param key
	 *            The key of the instance to be wrapped.
	 */
    public MESParamEqPropertyList0100(long key) {
        super(key);
    }

    /**
     * Constructor of a instance from the provided base module instance.
     *
     * @param base
     *            Instance from which the fields are copied.
     */
    public MESParamEqPropertyList0100(MESParamEqPropertyList0100 base) {
        super(base);
    }

    /**
     * Constructor of a instance from the provided base at rows instance.
     *
     * @param baseATRow
     *            The base at rows to copy from.
     */
    public MESParamEqPropertyList0100(ATRow baseATRow) {
        super(baseATRow);
    }

	public String getDataAsString() {

        IMESS88EquipmentClass eqClass = this.getPropertyClass();
        // A missing class or property type is shown as an empty string in the formatted text, not
        // as "null".
        String eqClassRep = eqClass != null ? eqClass.getIdentifier() : StringUtils.EMPTY;

        EqPropertyTypeDescriptor0100 propertyType = getPropertyTypeDescriptor();
        String propertyTypeRep = propertyType != null ? propertyType.getLocalizedRepresentation() : StringUtils.EMPTY;

        return EqPropertyListLocalization0100.getLocalizedMessage("eqPropertyList_Format", eqClassRep, propertyTypeRep);
    }

    public EquipmentClassDescriptor getEquipmentClassDescriptor() {
        IMESS88EquipmentClass eqClass = getPropertyClass();
        return eqClass == null ? null : new EquipmentClassDescriptor(eqClass);
    }

    public void setEquipmentClassDescriptor(EquipmentClassDescriptor eqClassDescriptor) {
        setPropertyClass(eqClassDescriptor == null ? null : eqClassDescriptor.getEquipmentClass());
    }

    public EqPropertyTypeDescriptor0100 getPropertyTypeDescriptor() {
        EquipmentQueryPropertyKind kind = getEquipmentQueryPropertyKind();
        // UNDEFINED is treated like no kind at all, so no descriptor is built and the display
        // shows an empty type.
        if ((kind != null) && (EquipmentQueryPropertyKind.UNDEFINED != kind)) {
            String propertyIdentifier = getPropertyIdentifier();
            String propertyAttribute = getPropertyAttribute();
            return new EqPropertyTypeDescriptor0100(kind, propertyIdentifier, propertyAttribute);
        } else {
            return null;
        }
    }

    public void setPropertyTypeDescriptor(EqPropertyTypeDescriptor0100 propertyTypeDescriptor) {

        String kindName = null;
        String propertyIdentifier = null;
        String propertyAttribute = null;

        if (propertyTypeDescriptor != null) {
            kindName = propertyTypeDescriptor.getKind().nameCamelCase();
            propertyIdentifier = propertyTypeDescriptor.getPropertyIdentifier();
            propertyAttribute = propertyTypeDescriptor.getPropertyAttribute();
        }

        // All three fields are always written together, so a null descriptor clears kind,
        // identifier and attribute.
        setPropertyKind(kindName);
        setPropertyIdentifier(propertyIdentifier);
        setPropertyAttribute(propertyAttribute);
    }

    @Override
    public final void setPropertyClass(IMESS88EquipmentClass propertyClass) {

        // Read before the super call; afterwards only the new value is visible and a change could
        // not be detected.
        IMESS88EquipmentClass previous = getPropertyClass();

        super.setPropertyClass(propertyClass);

        // Recorded even when null, so the next instance built with the no-arg constructor also
        // starts without a class.
        setLastUsedEqClass(propertyClass);

        // reset property kind if an equipment class has been set and it is different from the previous class
        if ((propertyClass != null) && !propertyClass.equals(previous)) {

            String kindName = getPropertyKind();
            String defaultName = EquipmentQueryPropertyKind.UNDEFINED.nameCamelCase();

            // Writes only when the kind differs from UNDEFINED, so an unchanged kind is not set
            // again.
            if (!StringUtils.equals(kindName, defaultName)) {
                setPropertyKind(defaultName);
            }
        }
    }

    public EquipmentQueryPropertyKind getEquipmentQueryPropertyKind() {
        String kindName = getPropertyKind();
        // A null kind name returns null rather than being passed to fromCamelCaseName.
        return kindName != null ? EquipmentQueryPropertyKind.fromCamelCaseName(kindName) : null;
    }

    // -- convenience methods --

    /**
     * @return the choice element eqivalent to the property kind
     */
    public IMESChoiceElement getPropertyKindChoice() {
        EquipmentQueryPropertyKind equipmentQueryPropertyKind = getEquipmentQueryPropertyKind();
        return equipmentQueryPropertyKind != null ? equipmentQueryPropertyKind.getChoiceElement() : null;
    }

    /**
     * Sets the property kind to the provided choice element.
     *
     * @param choice
     *            The choice element to set.
     */
    public void setPropertyKindChoice(IMESChoiceElement choice) {
        setPropertyKind(EquipmentQueryPropertyKind.fromChoiceElement(choice).nameCamelCase());
    }

    // -- overwritten methods of Object --

    @Override
    public String toString() {
        return getDataAsString();
    }

    /**
     * Sets the static last used equipment class.
     *
     * @param eqClass The last used equipment class.
     */
    private static void setLastUsedEqClass(IMESS88EquipmentClass eqClass) {
        // Objects.equals covers null on either side, so setting null never throws.
        if (!Objects.equals(lastUsedEqClass, eqClass)) {
            lastUsedEqClass = eqClass;
        }
    }

    /**
     * Sets some default values for a new instance
     */
    private void setDefaultValues() {
        // This goes through setPropertyClass, so a non-null last class differs from the empty
        // previous class and also sets the kind to UNDEFINED.
        setPropertyClass(lastUsedEqClass);
    }
}
