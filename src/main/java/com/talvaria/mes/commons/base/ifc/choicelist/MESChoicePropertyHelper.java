package com.talvaria.mes.commons.base.ifc.choicelist;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.editor.IMESMultiSelectionChoiceEditor;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper methods to determine the choice list and selection mode of a
 * property.
 */
public class MESChoicePropertyHelper {

    /**
     * @param beanClass
     *            the bean class
     * @param attribName
     *            the name of the attribute
     * @return the trimmed choice list name, or an empty string if none
     */
    public static String getChoiceListName(final Class beanClass,
            final String attribName) {
        // If the descriptor lookup returns null, the next overload turns that into the empty
        // string.
        return getChoiceListName(ExtendedBeanUtility
                .getPropertyDescriptor(beanClass, attribName));
    }

    /**
     * @param propDescr
     *            the property descriptor, may be null
     * @return the trimmed choice list name, or an empty string if none
     */
    public static String getChoiceListName(
            final ExtendedPropertyDescriptor propDescr) {
        if (propDescr == null) {
            return StringUtils.EMPTY;
        }
        return getChoiceListName(propDescr.getDataDictionaryElement());
    }

    /**
     * @param dataDictElem
     *            the data dictionary element, may be null
     * @return the trimmed choice list name, or an empty string if none
     */
    public static String getChoiceListName(
            final DataDictionaryElement dataDictElem) {
        if (dataDictElem == null) {
            return StringUtils.EMPTY;
        }

        // trimToEmpty turns both null and a name of only whitespace into the empty string.
        // isChoiceProperty relies on this to treat such a name as no choice list.
        return StringUtils.trimToEmpty(MESNamedUDADataDictionaryElement
                .getChoicelistName(dataDictElem));
    }

    /**
     * @param epd
     *            the property descriptor
     * @return true if the property has a choice list and is of type Long or
     *         an {@link IMESChoiceElement}
     */
    public static boolean isChoiceProperty(final ExtendedPropertyDescriptor epd) {
        // A null descriptor yields an empty name, so the && stops before getPropertyType and the
        // result is false. A property needs both a choice list name and a Long or
        // IMESChoiceElement type. A String property with a choice list therefore does not count.
        return !StringUtils.isEmpty(getChoiceListName(epd))
                && (epd.getPropertyType() == Long.class || MesClassUtility
                        .implementsInterface(epd.getPropertyType(),
                                IMESChoiceElement.class));
    }

    /**
     * @param epd
     *            the property descriptor
     * @return true if the property is a single selectable choice property
     */
    public static boolean isSingleSelectableChoiceProperty(
            final ExtendedPropertyDescriptor epd) {
        // isChoiceProperty runs first and rejects a null descriptor before isMultiSelectableChoice
        // dereferences it.
        return isChoiceProperty(epd) && !isMultiSelectableChoice(epd);
    }

    /**
     * @param epd
     *            the property descriptor
     * @return true if the property is a multi selectable choice property
     */
    public static boolean isMultiSelectableChoiceProperty(
            final ExtendedPropertyDescriptor epd) {
        // Same null guard as the single-selection test. Both tests return false for a non-choice
        // property.
        return isChoiceProperty(epd) && isMultiSelectableChoice(epd);
    }

    /**
     * Tests if the attribute is a multi valued choice attribute.
     * 
     * @return true if the attribute is a multi valued choice property.
     */
    private static boolean isMultiSelectableChoice(
            final ExtendedPropertyDescriptor epd) {
        // property editor
        IMESPropertyEditor propertyEditor = ColumnDescriptor
                .getPropertyEditor(epd);
        // Property editor, cell editor factory and cell editor are checked in that order. Any one
        // implementing IMESMultiSelectionChoiceEditor is enough. The property editor is tested by
        // its runtime class.
        if (propertyEditor != null
                && isMultiSelectionChoiceEditor(propertyEditor.getClass())) {
            return true;
        }

        // cell editor factory
        Class cellEditorFactory = getCellEditorFactoryClass(epd);
        if (isMultiSelectionChoiceEditor(cellEditorFactory)) {
            return true;
        }

        // cell editor
        Class cellEditorClass = getCellEditorClass(epd);
        if (isMultiSelectionChoiceEditor(cellEditorClass)) {
            return true;
        }

        return false;
    }

    /**
     * @param editorClass
     *            the editor class, may be null
     * @return true if the class implements
     *         {@link IMESMultiSelectionChoiceEditor}
     */
    private static boolean isMultiSelectionChoiceEditor(final Class editorClass) {
        // Null means that source is not configured, which counts as not multi-selectable.
        if (editorClass == null) {
            return false;
        }
        return MesClassUtility.implementsInterface(editorClass,
                IMESMultiSelectionChoiceEditor.class);
    }

    /**
     * Retrieves the cell editor factory class configured for the given
     * property.
     * 
     * @param extPropDescr
     *            the property descriptor
     * @return the class, or null if none is configured
     */
    private static Class getCellEditorFactoryClass(
            final ExtendedPropertyDescriptor extPropDescr) {
        final String cellEditorFactory = MESNamedUDADataDictionaryElement
                .getCellEditorFactory(extPropDescr.getDataDictionaryElement());
        // A missing or blank entry means no factory. The name is trimmed before the class lookup,
        // so surrounding spaces in the data dictionary entry do not affect it.
        if (StringUtils.isBlank(cellEditorFactory)) {
            return null;
        }
        return ReflectionUtility.getClass(cellEditorFactory.trim());

    }

    /**
     * Retrieves the cell editor class configured for the given property.
     * 
     * @param extPropDescr
     *            the property descriptor
     * @return the class, or null if none is configured
     */
    private static Class getCellEditorClass(
            final ExtendedPropertyDescriptor extPropDescr) {
        // This reads the configured cell editor class name. It follows the same blank and trim
        // rules as the factory lookup above.
        final String cellEditorFactory = MESNamedUDADataDictionaryElement
                .getCellEditorClass(extPropDescr.getDataDictionaryElement());
        if (StringUtils.isBlank(cellEditorFactory)) {
            return null;
        }
        return ReflectionUtility.getClass(cellEditorFactory.trim());
    }

}
