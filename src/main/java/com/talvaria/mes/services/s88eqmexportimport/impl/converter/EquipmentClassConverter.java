/*
 * Builds a b2MML EquipmentClassType from an S88 equipment class for export. The two-argument
 * convert creates an empty element and fills it in turn with the ID, an optional description, the
 * UI tile colors and icon, the common attributes, the class properties sorted by identifier, the
 * status graph assignments and the equipment IDs sorted by identifier. Each part is produced by a
 * converter obtained from ServiceFactory. The property, equipment ID and description converters
 * and both comparators sit in the static FieldHolder and are resolved once, while the ID, common
 * attribute and status graph converters are looked up on every call. An export option can leave
 * entities generated from a template out of the equipment ID list.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentClassConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentClassPropertyConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentIDConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentStatusGraphAssignmentConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPharmaSuiteEquipmentCommonAttributesConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.EquipmentClassPropertyType;
import org.mesa.xml.b2MMLV0600.EquipmentClassType;
import org.mesa.xml.b2MMLV0600.EquipmentIDType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquimentStatusGraphAssignmentType;

/**
 * Converter for IMESS88EquipmentClass to EquipmentClassType.
 */
public class EquipmentClassConverter implements
        IEquipmentClassConverter {

    /**
     * Used to record each entity that the template option skips.
     */
    private static final Log LOGGER = LogFactory
            .getLog(EquipmentClassConverter.class);

    /**
     * Passes false, so entities generated from a template are kept in the equipment ID list.
     */
    public EquipmentClassType convert(IMESS88EquipmentClass s88EquipmentClass)
            throws EquipmentExportException {
        return convert(s88EquipmentClass, false);
    }

    @Override
    public EquipmentClassType convert(IMESS88EquipmentClass s88EquipmentClass,
            boolean ignoreGeneratedEquipmentFromTemplate)
            throws EquipmentExportException {
        // A new XMLBeans instance is created on every call, so the setters below that append to
        // lists start from empty lists and repeated conversions never accumulate entries.
        EquipmentClassType result = EquipmentClassType.Factory.newInstance();

        // An EquipmentExportException from the common attribute or property conversion leaves this
        // method at that step, so no partly filled result is returned.
        setID(result, s88EquipmentClass);
        setDescription(result, s88EquipmentClass);
        setUIAttributes(result, s88EquipmentClass);
        setPharmaSuiteEquipmentCommonAttributes(result, s88EquipmentClass);
        setEquipmentClassProperties(result, s88EquipmentClass);
        setStatusGraphAssignments(result, s88EquipmentClass);
        setEquipmentIDs(result, s88EquipmentClass,
                ignoreGeneratedEquipmentFromTemplate);

        return result;
    }

    /**
     * @param target
     * @param source
     */
    protected void setID(EquipmentClassType target,
            IMESS88EquipmentClass source) {
        // This converter is looked up on each call instead of being cached in FieldHolder.
        IIDConverterForEQM converter = ServiceFactory
                .getService(IIDConverterForEQM.class);
        target.setID(converter.convert(source));
    }

    /**
     * Sets the b2mml description if the equipment class has a non-empty
     * description.
     *
     * @param equipmentClassType
     * @param s88EquipmentClass
     */
    protected void setDescription(EquipmentClassType equipmentClassType,
            IMESS88EquipmentClass s88EquipmentClass) {

        // A null or empty description leaves the element without a description, but isNotEmpty
        // does not trim, so a description of only spaces is still exported.
        if (StringUtils.isNotEmpty(s88EquipmentClass.getDescription())) {
            IDescriptionConverterForEQM converter = FieldHolder.DESCRIPTION_CONVERTER;
            DescriptionType description = converter.convert(s88EquipmentClass, false);
            // Replaces any existing description array with a single entry.
            equipmentClassType
                    .setDescriptionArray(new DescriptionType[] { description });
        }
    }

    /**
     * Sets UI attributes.
     *
     * @param equipmentClassType
     * @param s88EquipmentClass
     */
    protected void setUIAttributes(EquipmentClassType equipmentClassType,
            IMESS88EquipmentClass s88EquipmentClass) {

        // Color.getRGB packs alpha, red, green and blue into one int; for example, opaque red
        // becomes 0xFFFF0000, which is stored as -65536. A null color leaves the attribute unset.
        Color backgroundColor = s88EquipmentClass.getUiBackgroundColor();
        if (backgroundColor != null) {
            equipmentClassType.setUiTileColor(backgroundColor.getRGB());
        }

        Color foregroundColor = s88EquipmentClass.getUiForegroundColor();
        if (foregroundColor != null) {
            equipmentClassType.setUiTileTextColor(foregroundColor.getRGB());
        }

        // A null or empty icon name leaves the tile icon unset.
        String iconName = s88EquipmentClass.getUiIconName();
        if (StringUtils.isNotEmpty(iconName)) {
            equipmentClassType.setUiTileIcon(iconName);
        }
    }

    /**
     * Sets PharmaSuite equipment common attributes.
     *
     * @param equipmentClassType
     * @param s88EquipmentClass
     */
    protected void setPharmaSuiteEquipmentCommonAttributes(
            EquipmentClassType equipmentClassType,
            IMESS88EquipmentClass s88EquipmentClass)
            throws EquipmentExportException {

        // Any EquipmentExportException thrown by the common attribute converter propagates out of
        // convert.
        IPharmaSuiteEquipmentCommonAttributesConverter converter = ServiceFactory
                .getService(IPharmaSuiteEquipmentCommonAttributesConverter.class);
        equipmentClassType.setCommonAttributes(converter
                .convert(s88EquipmentClass));
    }

    /**
     * Sets equipment class properties.
     *
     * @param equipmentClassType
     * @param s88EquipmentClass
     */
    protected void setEquipmentClassProperties(
            EquipmentClassType equipmentClassType,
            IMESS88EquipmentClass s88EquipmentClass)
            throws EquipmentExportException {

        // Sort all properties by identifier
        List<IMESEquipmentProperty> eqmProperties = new ArrayList<IMESEquipmentProperty>(
                s88EquipmentClass.getProperties());
        // Sorting a new list leaves the collection returned by getProperties in its original order
        // and gives a repeatable export order; Collections.sort is stable, so properties whose
        // identifiers compare equal keep their source order.
        Collections.sort(eqmProperties, FieldHolder.PROPERTY_COMPARATOR);

        for (IMESEquipmentProperty eqmProperty : eqmProperties) {
            // Each converted property is appended to the element's live list, so the output
            // follows the sorted order, and a conversion failure stops the loop and propagates.
            EquipmentClassPropertyType classProperty = FieldHolder.CLASS_PROPERTY_CONVERTER
                    .convert(eqmProperty);
            equipmentClassType.getEquipmentClassPropertyList().add(classProperty);
        }
    }

    /**
     * Sets status graph assignments.
     *
     * @param result
     * @param s88EquipmentClass
     */
    protected void setStatusGraphAssignments(EquipmentClassType result, IMESS88EquipmentClass s88EquipmentClass) {
        IEquipmentStatusGraphAssignmentConverter converter = ServiceFactory
                .getService(IEquipmentStatusGraphAssignmentConverter.class);
        // The cast through the raw List changes only the static element type, without copying or
        // checking, so each element's type is checked only when the loop reads it.
        List<IMESS88StatusGraphAssignment> sgAssignments = (List<IMESS88StatusGraphAssignment>) (List) s88EquipmentClass
                .getStatusGraphAssignments();
        // Unlike properties and equipment IDs, assignments are appended in the order the class
        // returns them, without sorting.
        for (IMESS88StatusGraphAssignment sgAssignment : sgAssignments) {
            PharmaSuiteEquimentStatusGraphAssignmentType sgaType = converter
                    .convert(sgAssignment);
            result.getStatusGraphAssignmentList().add(sgaType);
        }
    }

    /**
     * Sets Equipment ID list.
     *
     * @param equipmentClassType
     * @param s88EquipmentClass
     * @param ignoreGeneratedEqmFromTemplate
     */
    protected void setEquipmentIDs(EquipmentClassType equipmentClassType,
            IMESS88EquipmentClass s88EquipmentClass,
            boolean ignoreGeneratedEqmFromTemplate) {

        // Sort all entities by identifier
        List<IS88EquipmentEntityBase> entities = new ArrayList<IS88EquipmentEntityBase>(
                s88EquipmentClass.getAssociatedEntities());
        // Sorts the copy with the same ascending identifier ordering used for properties.
        Collections.sort(entities, FieldHolder.ENTITY_COMPARATOR);

        for (IS88EquipmentEntityBase entity : entities) {

            // Ignore generated out of template
            if (entity.getTemplateEntity() != null
                    && ignoreGeneratedEqmFromTemplate) {
                LOGGER.info(String
                        .format("Equipment '%s' skipped, cause generated out auf template and export option is set to ignore",
                                entity.getIdentifier()));
                continue;
            }

            EquipmentIDType idType = FieldHolder.EQUIPMENT_ID_CONVERTER.convert(entity);
            equipmentClassType.getEquipmentIDList().add(idType);
        }
    }

    /**
     * The JVM initializes these fields the first time FieldHolder is accessed, so the three
     * services are looked up once and shared by every converter instance and thread.
     */
    protected static final class FieldHolder {
        protected static final IEquipmentClassPropertyConverter CLASS_PROPERTY_CONVERTER = ServiceFactory
                .getService(IEquipmentClassPropertyConverter.class);
        protected static final IEquipmentIDConverter EQUIPMENT_ID_CONVERTER = ServiceFactory
                .getService(IEquipmentIDConverter.class);
        protected static final IDescriptionConverterForEQM DESCRIPTION_CONVERTER = ServiceFactory
                .getService(IDescriptionConverterForEQM.class);
        protected static final EntityComparator ENTITY_COMPARATOR = new EntityComparator();
        protected static final PropertyComparator PROPERTY_COMPARATOR = new PropertyComparator();
    }

    /**
     * Orders properties ascending by the natural compareTo of their identifiers.
     */
    protected static final class PropertyComparator implements
            Comparator<IMESEquipmentProperty>, Serializable {

        private static final long serialVersionUID = -6155556048305855862L;

        @Override
        public int compare(IMESEquipmentProperty o1, IMESEquipmentProperty o2) {
            return o1.getIdentifier().compareTo(o2.getIdentifier());
        }
    }

    /**
     * Orders equipment entities ascending by the natural compareTo of their identifiers.
     */
    protected static final class EntityComparator implements
            Comparator<IS88EquipmentEntityBase>, Serializable {

        private static final long serialVersionUID = 2783154235696314564L;

        @Override
        public int compare(IS88EquipmentEntityBase o1, IS88EquipmentEntityBase o2) {
            return o1.getIdentifier().compareTo(o2.getIdentifier());
        }
    }
}
