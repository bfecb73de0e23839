/*
 * Static helpers that the equipment import builders use to copy data from B2MML classes and
 * entities onto MES objects. Common attributes pass through a fixed sequence of per-field setters.
 * Most text fields are set to null when the XML omits them or gives an empty string. The
 * disposable and logbook flags fall back to service defaults only for entities; for classes an
 * absent flag leaves the current value untouched. Property lists and status graph assignments are
 * synchronised: entries named in the XML are created or updated, and entries the holder had before
 * the import that the XML does not name are removed afterwards. The remaining helpers convert ID
 * lists to strings, filter classes that fail validation and resolve choice elements.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmPropertyImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.ImportBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.EquipmentClassIDType;
import org.mesa.xml.b2MMLV0600.EquipmentClassPropertyType;
import org.mesa.xml.b2MMLV0600.EquipmentClassType;
import org.mesa.xml.b2MMLV0600.EquipmentIDType;
import org.mesa.xml.b2MMLV0600.EquipmentPropertyType;
import org.mesa.xml.b2MMLV0600.EquipmentType;
import org.mesa.xml.b2MMLV0600.HierarchyScopeType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquimentStatusGraphAssignmentType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentCommonAttributesType;

public class EqmBuilderHelper
{
	/**
	 * When the class element has no common attributes block, nothing is changed and the object
	 * keeps its current values. Otherwise the block is applied with isClass set to true.
	 */
	static void setCommonAttributes(IEquipmentClassEntityCommons eqmClassOrEntity, EquipmentClassType xmlClass) throws EquipmentImportException
	{
		if (xmlClass.isSetCommonAttributes())
		{
			setCommonAttributes(eqmClassOrEntity, xmlClass.getCommonAttributes(), true);
		}
	}

	/**
	 * This is the entity variant. It passes isClass as false, so an absent disposable or logbook
	 * flag resets that flag to the service default.
	 */
	static void setCommonAttributes(IEquipmentClassEntityCommons eqmClassOrEntity, EquipmentType xmlEntity) throws EquipmentImportException
	{
		if (xmlEntity.isSetCommonAttributes())
		{
			setCommonAttributes(eqmClassOrEntity, xmlEntity.getCommonAttributes(), false);
		}
	}

	/**
	 * The hierarchy scope is the only step here that can throw. Because setShortDescription runs
	 * before it, the short description is already updated when an unknown level aborts the
	 * sequence.
	 */
	private static void setCommonAttributes(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType commonAttributes, boolean isClass) throws EquipmentImportException
	{
		setShortDescription(eqmClassOrEntity, commonAttributes);
		setHierarchyScope(eqmClassOrEntity, commonAttributes);
		setDisposable(eqmClassOrEntity, commonAttributes, isClass);
		setInventoryNumber(eqmClassOrEntity, commonAttributes);
		setLogbookEnabled(eqmClassOrEntity, commonAttributes, isClass);
		setManufacturer(eqmClassOrEntity, commonAttributes);
		setManufacturingDate(eqmClassOrEntity, commonAttributes);
		setModel(eqmClassOrEntity, commonAttributes);
		setSerialNumber(eqmClassOrEntity, commonAttributes);
	}

	/**
	 * A missing element, a null DescriptionType and an empty string all clear the short
	 * description to null.
	 */
	private static void setShortDescription(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity)
	{
		if (xmlEntity.isSetShortDescription())
		{
			DescriptionType shortDescriptionObj = xmlEntity.getShortDescription();
			if (shortDescriptionObj != null && !StringUtils.isEmpty(shortDescriptionObj.getStringValue()))
			{
				eqmClassOrEntity.setShortDescription(shortDescriptionObj.getStringValue());
			}
			else
			{
				eqmClassOrEntity.setShortDescription(null);
			}
		}
		else
		{
			eqmClassOrEntity.setShortDescription(null);
		}
	}

	/**
	 * An unset scope clears the equipment level. A scope that ImportBuilderHelper cannot resolve
	 * to a choice element is logged under the EqmEntityImportBuilder logger and aborts the import
	 * with the object identifier and the scope as message arguments.
	 */
	private static void setHierarchyScope(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity) throws EquipmentImportException
	{
		if (xmlEntity.isSetHierarchyScope())
		{
			HierarchyScopeType hierarchyScope = xmlEntity.getHierarchyScope();
			IMESChoiceElement hierarchyLevel = ImportBuilderHelper.getHierarchyLevel(hierarchyScope);
			if (hierarchyLevel != null)
			{
				eqmClassOrEntity.setEquipmentLevel(hierarchyLevel);
			}
			else
			{
				String msg = EqmImportExportLogHelper.getLocalizedMsg("unknownLevelError_logMsg", new Object[] { eqmClassOrEntity.getIdentifier(), hierarchyScope });
				LogFactory.getLog(EqmEntityImportBuilder.class).error(msg);
				throw new EquipmentImportException("unknownLevelError_logMsg", new Object[] { eqmClassOrEntity.getIdentifier(), hierarchyScope });
			}
		}
		else
		{
			eqmClassOrEntity.setEquipmentLevel(null);
		}
	}

	/**
	 * For a class, an absent disposable flag leaves the stored value unchanged. For an entity, it
	 * is reset to IS88EquipmentService.DEFAULT_VALUE_DISPOSABLE.
	 */
	private static void setDisposable(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity, boolean isClass)
	{
		if (xmlEntity.isSetDisposable())
		{
			eqmClassOrEntity.setDisposable(xmlEntity.getDisposable());
		}
		else if (!isClass)
		{
			eqmClassOrEntity.setDisposable(IS88EquipmentService.DEFAULT_VALUE_DISPOSABLE);
		}

	}

	/**
	 * A missing element and an empty string both clear the inventory number to null.
	 */
	private static void setInventoryNumber(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity)
	{
		if (xmlEntity.isSetInventoryNumber())
		{
			String invNumber = xmlEntity.getInventoryNumber();
			if (!StringUtils.isEmpty(invNumber))
			{
				eqmClassOrEntity.setInventoryNumber(invNumber);
			}
			else
			{
				eqmClassOrEntity.setInventoryNumber(null);
			}
		}
		else
		{
			eqmClassOrEntity.setInventoryNumber(null);
		}
	}

	/**
	 * This follows the same class/entity rule as setDisposable, using
	 * DEFAULT_VALUE_LOGBOOK_ENABLED for entities.
	 */
	private static void setLogbookEnabled(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity, boolean isClass)
	{
		if (xmlEntity.isSetLogbookEnabled())
		{
			eqmClassOrEntity.setLogbookEnabled(xmlEntity.getLogbookEnabled());
		}
		else if (!isClass)
		{
			eqmClassOrEntity.setLogbookEnabled(IS88EquipmentService.DEFAULT_VALUE_LOGBOOK_ENABLED);
		}
	}

	private static void setManufacturer(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity)
	{
		if (xmlEntity.isSetManufacturer())
		{
			String manufacturer = xmlEntity.getManufacturer();
			if (!StringUtils.isEmpty(manufacturer))
			{
				eqmClassOrEntity.setManufacturer(manufacturer);
			}
			else
			{
				eqmClassOrEntity.setManufacturer(null);
			}
		}
		else
		{
			eqmClassOrEntity.setManufacturer(null);
		}
	}

	/**
	 * The Calendar from the XML is wrapped in a Time value. A missing element or a null calendar
	 * clears the date.
	 */
	private static void setManufacturingDate(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity)
	{
		if (xmlEntity.isSetManufacturingDate())
		{
			Calendar manufacturingDate = xmlEntity.getManufacturingDate();
			if (manufacturingDate != null)
			{
				eqmClassOrEntity.setManufacturingDate(new Time(manufacturingDate));
			}
			else
			{
				eqmClassOrEntity.setManufacturingDate(null);
			}
		}
		else
		{
			eqmClassOrEntity.setManufacturingDate(null);
		}
	}

	/**
	 * Unlike the other text fields, the model is copied without an empty-string check, so an empty
	 * model stays empty rather than becoming null.
	 */
	private static void setModel(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity)
	{
		if (xmlEntity.isSetModel())
		{
			eqmClassOrEntity.setModel(xmlEntity.getModel());
		}
		else
		{
			eqmClassOrEntity.setModel(null);
		}
	}

	private static void setSerialNumber(IEquipmentClassEntityCommons eqmClassOrEntity, PharmaSuiteEquipmentCommonAttributesType xmlEntity)
	{
		if (xmlEntity.isSetSerialNumber())
		{
			String serialNumber = xmlEntity.getSerialNumber();
			if (!StringUtils.isEmpty(serialNumber))
			{
				eqmClassOrEntity.setSerialNumber(serialNumber);
			}
			else
			{
				eqmClassOrEntity.setSerialNumber(null);
			}
		}
		else
		{
			eqmClassOrEntity.setSerialNumber(null);
		}
	}

	/**
	 * This starts from the identifiers of all properties the holder has before the import. Each
	 * identifier returned by a property builder is struck off the set, and whatever remains is
	 * deleted. Example: the holder has A, B and C and the XML has A and D. After the loop the set
	 * is {B, C}, so B and C are removed while A and D remain. A builder returning null strikes
	 * nothing off.
	 */
	static void setProperties(IEquipmentImportConfigurationBuilder configuration, IEquipmentPropertyHolder propertyHolder,
			final List<EquipmentPropertyType> props) throws EquipmentImportException
	{
		Set<String> existingProperties = getPropertyIdentifiers(propertyHolder);
		for (EquipmentPropertyType propertyType : props)
		{
			// A new property builder is created for each XML property from the same configuration.
			IEqmPropertyImportBuilder propertyBuilder = AbstractEqmImportBuilder.createImportBuilder(IEqmPropertyImportBuilder.class, configuration);
			IMESEquipmentProperty property = propertyBuilder.createPropertyFrom(propertyHolder, propertyType);
			if (property != null)
			{
				existingProperties.remove(property.getIdentifier());
			}
		}
		deleteObsoleteProperties(propertyHolder, existingProperties);
	}

	/**
	 * This is the same synchronisation as setProperties, but for class properties given as
	 * EquipmentClassPropertyType.
	 */
	static void setClassProperties(IEquipmentImportConfigurationBuilder configuration, IEquipmentPropertyHolder propertyHolder,
			final List<EquipmentClassPropertyType> props) throws EquipmentImportException
	{
		Set<String> existingProperties = getPropertyIdentifiers(propertyHolder);
		for (EquipmentClassPropertyType propertyType : props)
		{
			IEqmPropertyImportBuilder propertyBuilder = AbstractEqmImportBuilder.createImportBuilder(IEqmPropertyImportBuilder.class, configuration);
			IMESEquipmentProperty property = propertyBuilder.createPropertyFrom(propertyHolder, propertyType);
			if (property != null)
			{
				existingProperties.remove(property.getIdentifier());
			}
		}
		deleteObsoleteProperties(propertyHolder, existingProperties);
	}

	private static Set<String> getPropertyIdentifiers(IEquipmentPropertyHolder propertyHolder)
	{
		Set<String> result = new HashSet<String>();
		for (IMESEquipmentProperty property : propertyHolder.getProperties())
		{
			result.add(property.getIdentifier());
		}
		return result;
	}

	/**
	 * The set passed in holds the identifiers to delete, meaning the pre-import properties that no
	 * imported element matched.
	 */
	private static void deleteObsoleteProperties(IEquipmentPropertyHolder propertyHolder, Set<String> existingProperties)
	{
		// The loop runs over a copy, so it is unaffected if removeProperty changes the collection
		// that getProperties returned.
		for (IMESEquipmentProperty property : new ArrayList<IMESEquipmentProperty>(propertyHolder.getProperties()))
		{
			if (existingProperties.contains(property.getIdentifier()))
			{
				propertyHolder.removeProperty(property);
			}
		}
	}

	/**
	 * Get classes whose validation can be false.
	 * @param classes list of new classes
	 * @param entity the equipment entity to validate against
	 * @return list of bad validating classes
	 */
	public static List<IMESS88EquipmentClass> determineClassesNotValidating(List<IMESS88EquipmentClass> classes, IMESS88Equipment entity)
	{
		// The classes that fail validate(entity) are returned in input order. An empty input list
		// yields an empty result.
		List<IMESS88EquipmentClass> notValidating = new ArrayList<IMESS88EquipmentClass>();
		for (IMESS88EquipmentClass singleClass : classes)
		{
			if (!singleClass.validate(entity))
			{
				notValidating.add(singleClass);
			}
		}
		return notValidating;
	}

	/**
	 * Converting an list of EquipmentClassIDType into list of String.
	 * @param idList list of EquipmentClassIDType
	 * @return list of class identifiers
	 */
	public static List<String> getStringList(List<EquipmentClassIDType> idList)
	{
		// The list is presized to the input size. Each ID element contributes its string value, in
		// order.
		List<String> result = new ArrayList<String>(idList.size());
		for (EquipmentClassIDType idType : idList)
		{
			result.add(idType.getStringValue());
		}
		return result;
	}

	/**
	 * Extract the identifiers of given list of {@link EquipmentIDType}.
	 * 
	 * @param equipmentIDList the list of {@link EquipmentIDType}.
	 * @return the list of identifiers as string.
	 */
	public static List<String> getIdentifiersOfEntities(List<EquipmentIDType> equipmentIDList)
	{
		List<String> result = new ArrayList<String>(equipmentIDList.size());
		for (EquipmentIDType equipmentID : equipmentIDList)
		{
			result.add(equipmentID.getStringValue());
		}
		return result;
	}

	/**
	 * For each XML assignment, the status graph is taken from the ExportFileType cache by its ID,
	 * and the existing assignment for that graph is reused or a new one is added. Afterwards,
	 * every assignment whose identifier is not among the imported graph IDs is removed.
	 */
	public static void setStatusGraphAssignments(IEquipmentClassEntityCommons entityOrClass, List<PharmaSuiteEquimentStatusGraphAssignmentType> b2mmlAssignments)
	{
		List<String> graphIdentifiersOfImportedGraphAssignments = new ArrayList<String>();
		for (PharmaSuiteEquimentStatusGraphAssignmentType bmlAssignment : b2mmlAssignments)
		{
			String statusGraphId = bmlAssignment.getStatusGraphID().getStringValue();
			IMESS88StatusGraphAssignment assignment = getOrCreateAssignment(entityOrClass, ExportFileType.getEquipmentStatusGraphFromCache(statusGraphId));
			// The show-on-tile flag is copied only for assignments linked to an equipment class.
			// Otherwise it is explicitly cleared to null.
			if (assignment.getEquipmentClass() != null)
			{
				assignment.setUiShowOnTile(bmlAssignment.getUiDisplayOnTile());
			}
			else
			{
				assignment.setUiShowOnTile(null);
			}
			
			// The tab position is copied for every assignment, whether or not it is linked to a
			// class.
			assignment.setUiTabPosition(bmlAssignment.getUiPosition());
			graphIdentifiersOfImportedGraphAssignments.add(statusGraphId);
		}
		removeObsoleteStatusGraphAssignments(entityOrClass, graphIdentifiersOfImportedGraphAssignments);
	}

	/**
	 * The graph identifier is used to look up an existing assignment first, so importing the same
	 * graph twice updates a single assignment instead of adding a second one.
	 */
	private static IMESS88StatusGraphAssignment getOrCreateAssignment(IEquipmentClassEntityCommons entityOrClass, IMESS88StatusGraph sg)
	{
		IMESS88StatusGraphAssignment result = entityOrClass.getStatusGraphAssignment(sg.getIdentifier());
		if (result != null)
		{
			return result;
		}
		return entityOrClass.addStatusGraph(sg);
	}

	private static void removeObsoleteStatusGraphAssignments(IEquipmentClassEntityCommons entityOrClass,
			List<String> graphIdentifiersOfImportedGraphAssignments)
	{
		// Obsolete assignments are collected in a first pass and removed in a second, so nothing
		// is removed while getStatusGraphAssignments is still being iterated.
		List<IMESS88StatusGraphAssignment> oldAssignments = new ArrayList<IMESS88StatusGraphAssignment>();
		for (IMESS88StatusGraphAssignment existingGraphAssignment : entityOrClass.getStatusGraphAssignments())
		{
			if (!graphIdentifiersOfImportedGraphAssignments.contains(existingGraphAssignment.getIdentifier()))
			{
				oldAssignments.add(existingGraphAssignment);
			}
		}
		for (IMESS88StatusGraphAssignment graphAssignment : oldAssignments)
		{
			entityOrClass.removeStatusGraphAssignment(graphAssignment);
		}
	}

	public static IMESChoiceElement toChoiceElement(ChoiceElementType bmlChoiceElement)
	{
		// The MES choice item is resolved from the choice list name and meaning carried in the XML
		// element.
		return MESChoiceListHelper.getChoiceItem(bmlChoiceElement.getChoiceListName(), bmlChoiceElement.getMeaning());
	}
}
