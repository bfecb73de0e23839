/*
 * Holds an immutable row of five strings for UI lists: equipment identifier, equipment short
 * description, property, property short description and value. The public constructor reads the
 * first two from an IMESS88Equipment once and then hands all five to the private constructor.
 * Getters turn null into "", while equals, hashCode, compareTo and toString work on the raw,
 * possibly null fields, field by field in declaration order.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.comparators.MESComparableToComparatorAdapter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * A basic data structure that defines all required equipment attributes to display it in UI-Lists.
 * The data items are necessary to identify an equipment, equipment property and value.
 */
public class EquipmentPropertyListRowModel
implements Serializable, Comparable<EquipmentPropertyListRowModel>
{
    /**
     * Needed because the class is Serializable. All five fields are Strings, so the whole row
     * serializes.
     */
    private static final long	serialVersionUID = 1L;

    private final String		equipmentIdentifier;
    private final String		equipmentShortDescription;
    private final String		equipmentProperty;
    private final String		equipmentPropertyShortDescription;
    private final String		equipmentPropertyValue;

    /**
     * Constructor.
     */
    public EquipmentPropertyListRowModel(final IMESS88Equipment aEquipment,
    		                             final String aEquipmentProperty,
    		                             final String aEqmPropertyShortDes,
                                         final String aEquipmentPropertyValue) {

    	// aEquipment must not be null. Its identifier and short description are copied at
    	// construction, so later changes to the equipment do not show in this row.
    	this(aEquipment.getIdentifier(),
    		 aEquipment.getShortDescription(),
    		 aEquipmentProperty,
    		 aEqmPropertyShortDes,
    		 aEquipmentPropertyValue);
    }

    /**
     * Private constructor.
     */
    private EquipmentPropertyListRowModel(final String aEquipmentIdentifier,
    		                              final String aEquipmentShortDescription,
                                          final String aEquipmentProperty,
                                          final String aEquipmentPropertyShortDes,
                                          final String aEquipmentPropertyValue) {

    	equipmentIdentifier               = aEquipmentIdentifier;
        equipmentShortDescription         = aEquipmentShortDescription;
        equipmentProperty                 = aEquipmentProperty;
        equipmentPropertyShortDescription = aEquipmentPropertyShortDes;
        equipmentPropertyValue            = aEquipmentPropertyValue;
    }

    /**
     * @return the eqmIdentifier
     */
    public String getEquipmentIdentifier() {
        // StringUtils.defaultString maps null to "", so UI code never sees null from any getter.
        return StringUtils.defaultString(this.equipmentIdentifier);
    }

    /**
     * @return the eqmShortDescription
     */
    public String getEquipmentShortDescription() {
        return StringUtils.defaultString(this.equipmentShortDescription);
    }

    /**
     * @return the eqmPropertyIdentifier
     */
    public String getEquipmentProperty() {
        return StringUtils.defaultString(this.equipmentProperty);
    }

    /**
     * @return the eqmPropertyShortDescription
     */
    public String getEquipmentPropertyShortDescription() {
        return StringUtils.defaultString(this.equipmentPropertyShortDescription);
    }

    /**
     * @return the eqmPropertyValue
     */
    public String getEquipmentPropertyValue() {
        return StringUtils.defaultString(this.equipmentPropertyValue);
    }


    /**
     * Hashes the raw fields, matching equals. A null field and a "" field give different results
     * even though both getters return "".
     */
    @Override
    public int hashCode() {
        return Objects.hash(equipmentIdentifier, equipmentShortDescription,
        		equipmentProperty, equipmentPropertyShortDescription, equipmentPropertyValue);
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity check first; it also makes a row equal to itself when fields are null.
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires the exact same class, so an instance of a subclass never equals an instance of
        // this class.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final EquipmentPropertyListRowModel other = (EquipmentPropertyListRowModel) obj;
        // StringUtils.equals is null-safe: two null fields are equal, while null and "" are not.
        return
        		StringUtils.equals(this.equipmentIdentifier, other.equipmentIdentifier) &&
        		StringUtils.equals(this.equipmentShortDescription, other.equipmentShortDescription) &&
                StringUtils.equals(this.equipmentProperty, other.equipmentProperty) &&
                StringUtils.equals(this.equipmentPropertyShortDescription, other.equipmentPropertyShortDescription) &&
                StringUtils.equals(this.equipmentPropertyValue, other.equipmentPropertyValue);
    }


	/**
	 * Compares field by field in declaration order and returns at the first difference. For
	 * example, ("E1","Tank",...) against ("E1","Vessel",...) is decided by the short descriptions
	 * alone.
	 */
	@Override
	public int compareTo(final EquipmentPropertyListRowModel eqmPropLstRowModel) {

		int result = MESComparableToComparatorAdapter.compareObjects(equipmentIdentifier,
				                                                     eqmPropLstRowModel.equipmentIdentifier);

        if (result != 0) {
            return result;
        }

        result = MESComparableToComparatorAdapter.compareObjects(equipmentShortDescription,
        		                                                 eqmPropLstRowModel.equipmentShortDescription);

        if (result != 0) {
            return result;
        }

        result = MESComparableToComparatorAdapter.compareObjects(equipmentProperty,
        		                                                 eqmPropLstRowModel.equipmentProperty);

        if (result != 0) {
            return result;
        }

        result = MESComparableToComparatorAdapter.compareObjects(equipmentPropertyShortDescription,
        		                                                 eqmPropLstRowModel.equipmentPropertyShortDescription);

        if (result != 0) {
            return result;
        }

        result = MESComparableToComparatorAdapter.compareObjects(equipmentPropertyValue,
        		                                                 eqmPropLstRowModel.equipmentPropertyValue);

        return result;
    }


	/**
	 * Uses the raw fields, so a null field prints as "null". An example row prints as "[E1 | Tank
	 * | TEMP | Temperature | 20]".
	 */
	@Override
    public String toString() {
        final StringBuilder strBld = new StringBuilder();
        strBld.append("[");

        strBld.append(this.equipmentIdentifier).append(" | ");
        strBld.append(this.equipmentShortDescription).append(" | ");
        strBld.append(this.equipmentProperty).append(" | ");
        strBld.append(this.equipmentPropertyShortDescription).append(" | ");
        strBld.append(this.equipmentPropertyValue);

        strBld.append("]");

        return strBld.toString();
    }



}
