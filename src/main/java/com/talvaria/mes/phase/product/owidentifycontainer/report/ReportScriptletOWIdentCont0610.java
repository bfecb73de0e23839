/*
 * Turns Base64-encoded Java-serialized payloads into sorted lists for report output. The four
 * property getters decode a payload whose top level is a List of List<String[]>. Each getter
 * passes a PropValsAndStatesEnum position that picks one inner list. Every String[] in that list
 * must have exactly three entries (name, value, type usage) and becomes a PropertyRequirementItem.
 * The items are then sorted by name, then type usage, then value.
 * propertyListItemsEncoded2Collection decodes a separate payload straight into equipment property
 * row models. Empty input yields an empty list. Base64 errors and malformed arrays throw
 * MESRuntimeException.
 */
package com.talvaria.mes.phase.product.owidentifycontainer.report;

import com.talvaria.mes.commons.base.ifc.comparators.MESComparableToComparatorAdapter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.phase.product.owidentifycontainer.PropValsAndStatesEnum;
import com.talvaria.mes.services.s88.ifc.EquipmentPropertyListRowModel;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.shared.product.wd.AbstractPhaseScriptlet0610;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.xml.security.exceptions.Base64DecodingException;
import org.apache.xml.security.utils.Base64;

public class ReportScriptletOWIdentCont0610 extends AbstractPhaseScriptlet0610 {
    /**
     * Looks up keys in the "ow_IdentCont0610" pack, the same pack the property list adapter
     * reports.
     */
    protected String getLocalizedMessage(final String messageKey) {
        return I18nMessageUtility.getLocalizedMessage("ow_IdentCont0610", messageKey);
    }

    @Deprecated
    public String getBOMPositionLabel() {
        return this.getLocalizedMessage("ReportLabel_BOMPosition");
    }

    /**
     * Only text2 decides whether the separator is used. For example, ("A","B"," / ","-") gives "A
     * / B", ("A","", " / ","-") gives "A", and ("","", " / ","n/a") gives "n/a".
     */
    public static String getDisplayTextCombined(String text1, String text2, final String separator, final String fallbackIfEmpty) {
        if (StringUtils.isEmpty(text1) && StringUtils.isEmpty(text2)) {
            return fallbackIfEmpty;
        } else if (StringUtils.isEmpty(text2)) {
            return text1;
        } else {
            return text1 + separator + text2;
        }
    }

    /**
     * @return Collection of {@link PropertyRequirementItem}s required by MES-Container.
     */
    public static Collection<PropertyRequirementItem> getRequiredPropertyValues(String propertyNameValuePairsBase64) {
        return propertyItemsEncoded2Collection(propertyNameValuePairsBase64, PropValsAndStatesEnum.CONT_REQ_PROP_VALS);
    }

    /**
     * @return Collection of {@link PropertyRequirementItem}s required states by MES-Container.
     */
    public static Collection<PropertyRequirementItem> getRequiredPropertyStateValues(String propertyNameValuePairsBase64) {
        return propertyItemsEncoded2Collection(propertyNameValuePairsBase64, PropValsAndStatesEnum.CONT_REQ_PROP_VALS_STATES);
    }

    /**
     * @return Collection of {@link PropertyRequirementItem}s identified by MES-Container in OW.
     */
    public static Collection<PropertyRequirementItem> getIdentifiedEquipmentPropertyValues(String propertyNameValuePairsBase64) {
        return propertyItemsEncoded2Collection(propertyNameValuePairsBase64, PropValsAndStatesEnum.CONT_IDENT_PROP_VALS);
    }

    /**
     * @return Collection of {@link PropertyRequirementItem}s states identified by MES-Container in OW.
     */
    public static Collection<PropertyRequirementItem> getIdentifiedEquipmentPropertyStateValues(String propertyNameValuePairsBase64) {
        return propertyItemsEncoded2Collection(propertyNameValuePairsBase64, PropValsAndStatesEnum.CONT_IDENT_PROP_VALS_STATES);
    }

    /**
     * @return Collection of {@link PropertyRequirementItem}.
     */
    public static Collection<PropertyRequirementItem> propertyItemsEncoded2Collection(String base64Encoded, PropValsAndStatesEnum propValsAndStatesItem) {
        // Null or "" skips decoding entirely and returns an immutable empty list.
        if (StringUtils.isEmpty(base64Encoded)) {
            return Collections.emptyList();
        }

        // The enum's position selects which inner list of the shared payload to read, so all four
        // getters can decode the same string.
        final List<String[]> eqPropertyNameValueList = getEqPropertyNameValueList(base64Encoded, propValsAndStatesItem.getPosition());

        if (CollectionUtility.isEmpty(eqPropertyNameValueList)) {
            return Collections.emptyList();
        }
        final List<PropertyRequirementItem> propertyRequirementItems = new ArrayList<>();
        for (String[] valsStrArr : eqPropertyNameValueList) {
            // One malformed entry aborts the whole conversion rather than being skipped.
            if (valsStrArr.length != 3) {
                throw new MESRuntimeException("Invalid length of property string array.");
            }
            propertyRequirementItems.add(new PropertyRequirementItem(valsStrArr[0], valsStrArr[1], valsStrArr[2]));
        }
        // Sorting uses PropertyRequirementItem.compareTo, so report rows come out grouped by
        // property name.
        Collections.sort(propertyRequirementItems);
        return propertyRequirementItems;
    }

    private static List<String[]> getEqPropertyNameValueList(String base64Encoded, int positionOfList) {
        byte[] serialized;

        try {
            // Decoding failures are wrapped in MESRuntimeException so callers see one unchecked
            // exception type.
            serialized = Base64.decode(base64Encoded);
        } catch (Base64DecodingException e) {
            throw new MESRuntimeException("Decoding of valueBase64 failed.", e);
        }
        if (serialized == null) {
            return Collections.emptyList();
        }

        // The payload must deserialize to a List whose size exceeds positionOfList. Otherwise the
        // cast or the get call fails at runtime.
        List<List<String[]>> outerList = (List<List<String[]>>) SerializationUtils.deserialize(serialized);
        return outerList.get(positionOfList);
    }

    /**
     * @return Collection of {@link EquipmentPropertyListRowModel}.
     */
    public static Collection<EquipmentPropertyListRowModel> propertyListItemsEncoded2Collection(String propertyListItemsBase64Encoded) {
        // ArrayUtils.isEmpty covers both a null and a zero-length result, and either one yields an
        // empty list.
        byte[] deserializedByteArr = MesXMLConstants.byteArrayFromBase64EncodedString(propertyListItemsBase64Encoded);
        if (ArrayUtils.isEmpty(deserializedByteArr)) {
            return Collections.emptyList();
        }
        List<EquipmentPropertyListRowModel> propertyListerRowModels = (List<EquipmentPropertyListRowModel>) SerializationUtils
                        .deserialize(deserializedByteArr);
        // Sorting relies on the row model's natural ordering. The decoded list itself is sorted
        // and returned.
        Collections.sort(propertyListerRowModels);
        return propertyListerRowModels;
    }

    /**
     * Item, which can hold required and identified property names and values.
     */
    public static class PropertyRequirementItem implements Comparable<PropertyRequirementItem> {
        /**
         * name, value and type usage are immutable. All three take part in equals, hashCode and
         * ordering.
         */
        private final String propertyName;
        private final String propertyValue;
        private final String propertyTypeUsage;

        public PropertyRequirementItem(String propertyName, String propertyValue, String propertyTypeUsage) {
            this.propertyName = propertyName;
            this.propertyValue = propertyValue;
            this.propertyTypeUsage = propertyTypeUsage;
        }

        public String getPropertyName() {
            return this.propertyName;
        }

        public String getPropertyValue() {
            return this.propertyValue;
        }

        public String getPropertyTypeUsage() {
            return this.propertyTypeUsage;
        }

        /**
         * Compares the stored usage string with the AUTOMATION meaning, so propertyTypeUsage must
         * be non-null here.
         */
        public Boolean getIsUsageTypeAutomation() {
            return this.propertyTypeUsage.equals(EnumEqmPropertyTypeUsage.AUTOMATION.getMeaning());
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, which keeps the two consistent.
            return Objects.hash(this.propertyName, this.propertyValue, this.propertyTypeUsage);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            // Exact class match, so a subclass instance never equals a base instance even with
            // identical fields.
            if (this.getClass() != object.getClass()) {
                return false;
            }
            PropertyRequirementItem other = (PropertyRequirementItem) object;

            return StringUtils.equals(this.propertyName, other.propertyName)
                    && StringUtils.equals(this.propertyTypeUsage, other.propertyTypeUsage)
                    && StringUtils.equals(this.propertyValue, other.propertyValue);
        }

        @Override
        public int compareTo(PropertyRequirementItem otherPropertyRequirementItem) {
            // Ordering is by name, then type usage, then value. For example, ("P","U1","20") sorts
            // before ("P","U1","25") because only the values differ.
            final int propertyNameCompare = MESComparableToComparatorAdapter.compareObjects(this.propertyName, otherPropertyRequirementItem.propertyName);
            if (propertyNameCompare != 0) {
                return propertyNameCompare;
            }
            final int propertyTypeUsageCompare = MESComparableToComparatorAdapter.compareObjects(this.propertyTypeUsage, otherPropertyRequirementItem.propertyTypeUsage);
            if (propertyTypeUsageCompare != 0) {
                return propertyTypeUsageCompare;
            }
            return MESComparableToComparatorAdapter.compareObjects(this.propertyValue, otherPropertyRequirementItem.propertyValue);
        }
    }
}
