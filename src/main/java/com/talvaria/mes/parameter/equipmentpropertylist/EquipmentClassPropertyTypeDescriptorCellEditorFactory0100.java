/*
 * Supplies the recipe-editor cell editor for EqPropertyTypeDescriptor0100 values, which lets the
 * user pick an equipment property type or a status graph through a universe explorer. The traits
 * object links the edited row to the explorer in several ways. It reads the equipment class from
 * the edited bean to title the popup and to build a SQL filter. It converts the chosen universe
 * object into a descriptor. It also converts a descriptor back into an object type plus a matcher,
 * so the current value can be located. The where-condition builder restricts both object types to
 * those tied to that equipment class by its key.
 */
package com.talvaria.mes.parameter.equipmentpropertylist;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseWhereConditionBuilder;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm.AbstractEqPropertyTypeUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Objects;
import java.util.function.Predicate;

import javax.swing.CellEditor;

/**
 * Dedicated editor for the {@link EqPropertyTypeDescriptor0100} field,
 * for allowing only the properties of the equipment class selected in the same row by the user
 */
public class EquipmentClassPropertyTypeDescriptorCellEditorFactory0100 extends AbstractMESCellEditorFactory {

    /**
     * A single traits instance, which declares no fields, is shared by every editor that this
     * factory creates.
     */
    private static final EqClassPropertyTypeUniverseExplorerBasedCellEditorTraits TRAITS =
            new EqClassPropertyTypeUniverseExplorerBasedCellEditorTraits();

    public CellEditor create() {
        return IUniverseExplorerBasedCellEditorFactory.getInstance()
                .createUniverseExplorerBasedCellEditor(TRAITS);
    }

    /**
     * Accepts only the descriptor class and then registers this factory instance for it. Any other
     * type fails with IllegalArgumentException before anything is registered.
     */
    public MESEditorContext registerFor(final Class<?> type) {
        if (type != EqPropertyTypeDescriptor0100.class) {
            throw new IllegalArgumentException(
                    "Can only register for 'EquipmentClassPropertyTypeDescriptor0100'");
        }
        MESCellEditorManager.registerEditor(type, this);
        return MESEditorContext.MES_DEFAULT_CONTEXT;
    }

    @Override
    public MESEditorContext createEditorContext(final IMESExtendedPropertyDescriptor beanPropertyDescriptor) {
        // Optional properties are rejected when the context is created, so this editor works only
        // for mandatory fields. The check runs before the superclass builds the context.
        if (!beanPropertyDescriptor.isMandatory()) {
            throw new MESRuntimeException("property needs to be mandatory");
        }
        return super.createEditorContext(beanPropertyDescriptor);
    }

    /**
     * Registers a new factory for the descriptor class directly, without the type check that
     * registerFor performs.
     */
    public static void register() {
        MESCellEditorManager.registerEditor(EqPropertyTypeDescriptor0100.class,
                                            new EquipmentClassPropertyTypeDescriptorCellEditorFactory0100());
    }

    private static class EqClassPropertyTypeUniverseExplorerBasedCellEditorTraits
            extends AbstractEqPropertyTypeUniverseExplorerBasedCellEditorTraits<EqPropertyTypeDescriptor0100> {

        /**
         * For a MESParamEqPropertyList0100 bean whose property class is set, the title includes
         * that class's identifier; otherwise the superclass title is used.
         */
        public String getPopupTitle(Object beanEdited, final Object cellValueEdited) {
            if (beanEdited instanceof MESParamEqPropertyList0100) {
                final IMESS88EquipmentClass propertyClass = ((MESParamEqPropertyList0100) beanEdited).getPropertyClass();
                if (propertyClass != null) {
                    return I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner",
                            "equipmentPropertyAndGraphForEquipmentClassSelector_Title",
                            new Object[]{propertyClass.getIdentifier()});
                }
            }
            return super.getPopupTitle();
        }

        @Override
        public EqPropertyTypeDescriptor0100 convertUniverseObjectContentToValue(
                final IUniverseObjectContent objectContent) {
            // The object type string must equal a kind's camel-case name. Property types read
            // their attribute from attributeIdentifier, while status graphs read it from
            // attribute; any other type throws.
            final String objectType = objectContent.getObjectType();
            if (objectType.equals(EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE.nameCamelCase())) {
                String identifier = (String) objectContent.getPropertyValue("identifier");
                String attributeIdentifier = (String) objectContent.getPropertyValue("attributeIdentifier");
                return new EqPropertyTypeDescriptor0100(EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE,
                        identifier, attributeIdentifier);
            } else if (objectType.equals(EquipmentQueryPropertyKind.STATUS_GRAPH.nameCamelCase())) {
                String identifier = (String) objectContent.getPropertyValue("identifier");
                String attribute = (String) objectContent.getPropertyValue("attribute");
                return new EqPropertyTypeDescriptor0100(EquipmentQueryPropertyKind.STATUS_GRAPH, identifier, attribute);
            } else {
                throw new MESRuntimeException("Unknown type " + objectType);
            }
        }

        @Override
        public Pair<String, Predicate<IUniverseObjectContent>> getUniverseObjectTypeIdentifierAndContentMatcherForValue(
                final EqPropertyTypeDescriptor0100 propertyTypeDescriptor) {
            final Predicate<IUniverseObjectContent> predicate;
            // Each matcher compares the same property names that
            // convertUniverseObjectContentToValue reads, so a descriptor built from a universe
            // object matches that object again. Objects.equals lets a null attribute match a null
            // property value.
            switch (propertyTypeDescriptor.getKind()) {
                case EQUIPMENT_PROPERTY_TYPE:
                    predicate = (universeObject -> Objects
                            .equals(universeObject.getPropertyValue("identifier"),
                                    propertyTypeDescriptor.getPropertyIdentifier()) && Objects
                            .equals(universeObject.getPropertyValue("attributeIdentifier"),
                                    propertyTypeDescriptor.getPropertyAttribute()));
                    break;
                case STATUS_GRAPH:
                    predicate = (universeObject -> Objects
                            .equals(universeObject.getPropertyValue("identifier"),
                                    propertyTypeDescriptor.getPropertyIdentifier()) && Objects
                            .equals(universeObject.getPropertyValue("attribute"),
                                    propertyTypeDescriptor.getPropertyAttribute()));
                    break;
                // UNDEFINED and any kind other than the two above have no universe object type, so
                // they throw.
                default:
                    throw new MESRuntimeException("Unknown kind " + propertyTypeDescriptor
                            .getKind());
            }
            // The camel-case kind name is the same string that convertUniverseObjectContentToValue
            // and buildWhereCondition compare against, which ties the three paths together.
            final String universeObjectIdentifier = propertyTypeDescriptor.getKind().nameCamelCase();
            return new Pair<String, Predicate<IUniverseObjectContent>>(universeObjectIdentifier, predicate);
        }


        public IUniverseWhereConditionBuilder createWhereConditionBuilder(Object editedBean, Object editedCellValue) {
            // No builder is created unless the bean is a MESParamEqPropertyList0100 that has a
            // property class set.
            if (!(editedBean instanceof MESParamEqPropertyList0100)) {
                return null;
            }
            final IMESS88EquipmentClass propertyClass = ((MESParamEqPropertyList0100) editedBean).getPropertyClass();
            if (propertyClass == null) {
                return null;
            }

            // Only the numeric key is captured, so the builder does not keep the equipment class
            // object.
            final long key = propertyClass.getKey();
            return new EqClassPropertyTypeUniverseWhereConditionBuilder(key);
        }
    }

    private static class EqClassPropertyTypeUniverseWhereConditionBuilder implements IUniverseWhereConditionBuilder {

        /**
         * Key of the equipment class whose property types or status graphs the explorer may show.
         */
        private final long keyOfEqClass;

        private EqClassPropertyTypeUniverseWhereConditionBuilder(final long keyOfEqClass) {
            this.keyOfEqClass = keyOfEqClass;
        }

        public String buildWhereCondition(final String universeObjectIdentifier) {
            final String whereCondition;
            // For key 42 this yields " AT_X_EquipmentPropertyType.atr_key IN (SELECT
            // X_equipmentPropertyType_64 FROM AT_X_EquipmentProperty WHERE
            // X_parentEquipmentClass_64 = 42)", with each part ending in %n, the platform line
            // separator. A property type is kept only when some equipment property of that class
            // references it.
            if (universeObjectIdentifier.equals(EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE.nameCamelCase())) {
                whereCondition = String.format(
                        " %s.%s IN %n"
                                + "(SELECT %s %n"
                                + "  FROM %s %n"
                                + " WHERE %s = %s) %n",
                        "AT_X_EquipmentPropertyType", "atr_key",

                        "X_equipmentPropertyType_64",

                        "AT_X_EquipmentProperty",
                        "X_parentEquipmentClass_64",
                        keyOfEqClass);
            } else if (universeObjectIdentifier.equals(EquipmentQueryPropertyKind.STATUS_GRAPH.nameCamelCase())) {
                // Same shape for status graphs: only graphs named in an
                // AT_X_S88StatusGraphAssignment row whose X_equipmentClass_64 equals the key pass
                // the filter.
                whereCondition = String.format(
                        " %s.%s IN %n"
                                + "(SELECT %s %n"
                                + "  FROM %s %n"
                                + " WHERE %s = %s) %n",
                        "AT_X_S88StatusGraph", "atr_key",

                        "X_statusGraph_64",

                        "AT_X_S88StatusGraphAssignment",
                        "X_equipmentClass_64",
                        keyOfEqClass);
            } else {
                // Any identifier other than the two kind names throws instead of producing a
                // condition.
                throw new MESRuntimeException(
                        "Unknown universe object identifier" + universeObjectIdentifier);
            }
            return whereCondition;
        }
    }

}
