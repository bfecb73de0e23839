/*
 * Supplies JasperReports field values for the equipment report from two kinds of beans: the
 * S88EquipmentRecordDocumentWrapper that forms the single main row, and the
 * EquipmentLogBookEntryType rows of the logbook data source. Each field's description is looked up
 * in a per-bean-type map from EQMReportExpressions keys to enum constants, and a switch on the
 * constant reads the value through B2MML getters. Unmapped descriptions and other bean types fall
 * back to the inherited generic getFieldValue. Both maps start null and are filled by
 * initExpressionMappings, which the wrapper calls right after creating each instance and which
 * must run before any field is read.
 */
package com.talvaria.mes.services.s88eqmreport.impl;

import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.batchreport.ifc.performance.AbstractB2MMLJRDataSource;
import com.talvaria.mes.services.s88eqmreport.ifc.IS88EquipmentB2MMLJRDataSource;
import com.talvaria.mes.services.s88eqmreport.ifc.IS88EquipmentRecordDocumentWrapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.EquipmentElementLevelType;
import org.mesa.xml.b2MMLV0600.EquipmentType;
import org.mesa.xml.b2MMLV0600.HierarchyScopeType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentLogBookEntryType;

public class S88EquipmentB2MMLJRDataSource extends AbstractB2MMLJRDataSource implements IS88EquipmentB2MMLJRDataSource {

    /** The map containing the report expression mapping for {@link IS88EquipmentRecordDocumentWrapper} elements. */
    private Map<String, IEnumEquipmentRecordDocumentWrapper> equipmentRecordDocumentWrapperMap = null;

    /** The map containing the report expression mapping for {@link EquipmentLogBookEntryType} elements. */
    private Map<String, IEnumEquipmentLogbook> equipmentLogbookMap = null;

    /**
     * @param beanCollection - Collection
     */
    public S88EquipmentB2MMLJRDataSource(final Collection beanCollection) {
        super(beanCollection);
    }

    /**
     * Each map is built only while it is still null, so repeated calls keep elements added through
     * addEquipmentRecordDocumentWrapperElement.
     */
    @Override
    public void initExpressionMappings() {
        if (equipmentRecordDocumentWrapperMap == null) {
            initEquipmentRecordDocumentWrapperMap();
        }

        if (equipmentLogbookMap == null) {
            initEquipmentLogbookMap();
        }
    }

    protected Map<String, IEnumEquipmentRecordDocumentWrapper> getEquipmentRecordDocumentWrapperMap() {
        return equipmentRecordDocumentWrapperMap;
    }

    /**
     * Needs initExpressionMappings first, because the map is null before that. The element must be
     * an EnumEquipmentRecordDocumentWrapper constant, since processEquipmentRecordDocumentWrapper
     * casts every map value to that enum.
     */
    public void addEquipmentRecordDocumentWrapperElement(String reportExpression, IEnumEquipmentRecordDocumentWrapper enumElement) {
        equipmentRecordDocumentWrapperMap.put(reportExpression, enumElement);
    }

    public IEnumEquipmentRecordDocumentWrapper  getEquipmentRecordDocumentWrapperMapElement(String reportExpression) {
        return equipmentRecordDocumentWrapperMap.get(reportExpression);
    }

    /**
     * Initializes the map for the {@link IS88EquipmentRecordDocumentWrapper} elements.
     */
    protected void initEquipmentRecordDocumentWrapperMap() {
        // Keys must match the field descriptions in the report designs exactly; a description not
        // listed here is read by the generic inherited lookup instead.
        equipmentRecordDocumentWrapperMap = new HashMap<String, IEnumEquipmentRecordDocumentWrapper>();

        equipmentRecordDocumentWrapperMap.put(EQMReportExpressions.EQUIPMENT_ID_STRING_VALUE,
        									EnumEquipmentRecordDocumentWrapper.ID_STRING_VALUE);
        equipmentRecordDocumentWrapperMap.put(EQMReportExpressions.EQUIPMENT_SHORT_DESCRIPTION_STRING_VALUE,
        									EnumEquipmentRecordDocumentWrapper.SHORT_DESCRIPTION_STRING_VALUE);
        equipmentRecordDocumentWrapperMap.put(EQMReportExpressions.EQUIPMENT_DESCRIPTION_STRING_VALUE,
        									EnumEquipmentRecordDocumentWrapper.DESCRIPTION_STRING_VALUE);

        equipmentRecordDocumentWrapperMap.put(EQMReportExpressions.EQUIPMENT_EQUIPMENTELEMENTLEVEL_EQUIPMENTELEMENTLEVEL1TYPE_OTHERVALUE,
        									EnumEquipmentRecordDocumentWrapper.EQUIPMENT_LEVEL_STRING_VALUE);

        equipmentRecordDocumentWrapperMap.put(EQMReportExpressions.DATA_SOURCE,
											EnumEquipmentRecordDocumentWrapper.DATA_SOURCE);
        equipmentRecordDocumentWrapperMap.put(EQMReportExpressions.LOGBOOK_ENTRIES,
			EnumEquipmentRecordDocumentWrapper.LOGBOOK_ENTRIES);
    }

    protected Map<String, IEnumEquipmentLogbook> getEquipmentLogbookMap() {
        return equipmentLogbookMap;
    }

    /**
     * Initializes the map for the {@link EquipmentLogBookEntryType} elements.
     */
    protected void initEquipmentLogbookMap() {
        equipmentLogbookMap = new HashMap<String, IEnumEquipmentLogbook>();

        equipmentLogbookMap.put(EQMReportExpressions.LOGBOOK_ENTRY_ID_STRINGVALUE,
								EnumEquipmentLogbook.ID_STRING_VALUE);
    }

    /**
     * Dispatches on the concrete bean class, so an IS88EquipmentRecordDocumentWrapper of another
     * class takes the generic path.
     */
    @Override
    public Object getFieldValue(JRField field) throws JRException {

        Object currentBean = getCurrentBean();

        try {
        	if (currentBean instanceof S88EquipmentRecordDocumentWrapper) {
                return processEquipmentRecordDocumentWrapper(field, (S88EquipmentRecordDocumentWrapper)currentBean);
            } else if (currentBean instanceof EquipmentLogBookEntryType) {
                return processEquipmentLogBookEntry(field, (EquipmentLogBookEntryType) currentBean);
            }
        } catch (NullPointerException e) {
            // A null anywhere in a getter chain, such as an entry without an ID or equipment
            // without common attributes, yields a null field instead of failing the fill.
            return null;
        }

        return getFieldValue(currentBean, field);
    }

    /**
     * @param field       - JRField
     * @param castedCurrentBean - IS88EquipmentRecordDocumentWrapper
     * @return the value of the expression.
     * @throws JRException e
     */
    private Object processEquipmentRecordDocumentWrapper(JRField field, IS88EquipmentRecordDocumentWrapper castedCurrentBean) throws JRException {
		String description = field.getDescription();
        // Example: a field described "equipment.ID.stringValue" maps to ID_STRING_VALUE and
        // returns the equipment's ID string.
        EnumEquipmentRecordDocumentWrapper equipmentRecordDocumentWrapper = (EnumEquipmentRecordDocumentWrapper) equipmentRecordDocumentWrapperMap.get(description);
        if (equipmentRecordDocumentWrapper != null) {
			EquipmentType equipment = castedCurrentBean.getEquipment();
        	switch (equipmentRecordDocumentWrapper) {
				case ID_STRING_VALUE:
					return equipment.getID().getStringValue();

				case SHORT_DESCRIPTION_STRING_VALUE:
					DescriptionType shortDescription = equipment.getCommonAttributes().getShortDescription();
					if (shortDescription != null) {
						return shortDescription.getStringValue();
					}
					// Absent optional values are rendered as empty text rather than null.
					return "";

				case DESCRIPTION_STRING_VALUE:
					List<DescriptionType> descriptionList = equipment.getDescriptionList();
					if (!CollectionUtility.isEmpty(descriptionList)) {
						// Only the first description is shown when several exist.
						return descriptionList.get(0).getStringValue();
					}
					return "";

				case EQUIPMENT_LEVEL_STRING_VALUE:
					// The level comes from the hierarchy scope's equipment element level; a
					// missing scope or level gives empty text.
					HierarchyScopeType hierarchyScope = equipment.getCommonAttributes().getHierarchyScope();
					if (hierarchyScope != null) {
						EquipmentElementLevelType equipmentElementLevel = hierarchyScope.getEquipmentElementLevel();
						if (equipmentElementLevel != null) {
							return equipmentElementLevel.getStringValue();
						}
					}
					return "";

                case DATA_SOURCE:
					// Each read builds a new single-row data source over the same wrapper.
					return castedCurrentBean.getEQMDataSource();

                case LOGBOOK_ENTRIES:
                    // Returns a new data source whose rows are the logbook entries, which this
                    // class then serves through processEquipmentLogBookEntry.
                    return castedCurrentBean.getEquipmentLogbookEntries();

				// NONE has no case and ends here, reaching the generic lookup below.
				default:
					break;
			}
		}

        return getFieldValue(castedCurrentBean, field);
    }

    /**
     * @param field            - JRField
     * @param castedCurrentBean - EquipmentLogBookEntryType
     * @return the value of the expression.
     * @throws JRException e
     */
    private Object processEquipmentLogBookEntry(JRField field, EquipmentLogBookEntryType castedCurrentBean) throws JRException {
        String description = field.getDescription();
        // The cast relies on every logbook map value being an EnumEquipmentLogbook constant, as
        // initEquipmentLogbookMap puts them.
        EnumEquipmentLogbook equipmentLogbookMapElement = (EnumEquipmentLogbook) equipmentLogbookMap.get(description);
        if (equipmentLogbookMapElement != null) {
        	switch (equipmentLogbookMapElement) {
				case ID_STRING_VALUE:
					return castedCurrentBean.getID().getStringValue();

				default:
					break;
			}
		}

        return getFieldValue(castedCurrentBean, field);
   }

	/**
	 * Constants the wrapper map values point to; NONE has no case in the switch and is not put
	 * into the map here.
	 */
	protected static enum EnumEquipmentRecordDocumentWrapper implements IEnumEquipmentRecordDocumentWrapper {

		ID_STRING_VALUE,
		SHORT_DESCRIPTION_STRING_VALUE,
		DESCRIPTION_STRING_VALUE,
		EQUIPMENT_LEVEL_STRING_VALUE,
		DATA_SOURCE,
		LOGBOOK_ENTRIES,

		NONE;

    };

	protected static enum EnumEquipmentLogbook implements IEnumEquipmentLogbook {

		ID_STRING_VALUE,

		NONE;

    };
  }
