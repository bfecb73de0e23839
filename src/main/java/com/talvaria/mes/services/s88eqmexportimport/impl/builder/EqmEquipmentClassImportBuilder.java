/*
 * Imports a B2MML equipment class into an MES equipment class and compares incoming XML with what
 * is already stored. The build method copies the description, UI colours and icon, common
 * attributes, properties and status graph assignments onto the class. It then reconciles the
 * class's assigned equipment entities with the XML's EquipmentID list, using the export-file
 * entity cache. For comparison, the stored class is rendered back to B2MML through a data
 * aggregator and validated, with errors collected in the shared XMLErrorUtil list. The result is
 * deep-compared with the incoming XML, ignoring entity assignments.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.XMLBeansHelper;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentClassDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmEquipmentClassImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmImportBuilderResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.ImportBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.S88EquValidationMismatchException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.EquipmentClassDocument;
import org.mesa.xml.b2MMLV0600.EquipmentClassType;
import org.mesa.xml.b2MMLV0600.EquipmentIDType;
import org.mesa.xml.b2MMLV0600.IdentifierType;

public class EqmEquipmentClassImportBuilder extends AbstractEqmTopLevelObjectImportBuilder<IMESS88EquipmentClass, EquipmentClassType>
		implements IEqmEquipmentClassImportBuilder {

	public EqmEquipmentClassImportBuilder(IEquipmentImportConfigurationBuilder configurationBuilder) {
		super(configurationBuilder);
	}

	@Override
	public boolean exists(EquipmentClassType xmlClassType) {
		// Existence is decided only by the ID's string value, the same key getIdentifier returns.
		IdentifierType id = xmlClassType.getID();
		return AbstractEqmImportBuilder.FieldHolder.S88EQUIPMENT_SERVICE.existsEquipmentClass(id.getStringValue());
	}

	@Override
	public String getIdentifier(EquipmentClassType xmlClassType) {
		return xmlClassType.getID().getStringValue();
	}

	@Override
	public void build(IMESS88EquipmentClass eqmClass, IEqmImportBuilderResult importResult, EquipmentClassType xmlClass)
			throws EquipmentImportException {

		// Attributes are set before entity assignments, so a failing assignment throws only after
		// the plain attributes have already been changed on the class.
		setDescription(eqmClass, xmlClass);

		setUIAttributes(eqmClass, xmlClass);

		EqmBuilderHelper.setCommonAttributes(eqmClass, xmlClass);

		setProperties(eqmClass, xmlClass);

		setStatusGraphs(eqmClass, xmlClass);

		handleEntityAssignments(eqmClass, xmlClass);
	}

	private void setDescription(IMESS88EquipmentClass eqmClass, EquipmentClassType xmlClass) {
		final List descriptionList = xmlClass.getDescriptionList();
		// A missing or empty description list sets the description to null, clearing any value
		// from an earlier state.
		if ((descriptionList != null) && !descriptionList.isEmpty()) {
			eqmClass.setDescription(ImportBuilderHelper.getDescription(descriptionList));
		} else {
			eqmClass.setDescription(null);
		}
	}

	private void setUIAttributes(IMESS88EquipmentClass eqmClass, EquipmentClassType xmlClass) {
		// Colours are only overwritten when the XML element is set, so an absent colour keeps the
		// class's current value rather than resetting it.
		if (xmlClass.isSetUiTileColor()) {
			eqmClass.setUiBackgroundColor(ImportBuilderHelper.getColor(xmlClass.getUiTileColor()));
		}
		if (xmlClass.isSetUiTileTextColor()) {
			eqmClass.setUiForegroundColor(ImportBuilderHelper.getColor(xmlClass.getUiTileTextColor()));
		}
		String iconName = xmlClass.getUiTileIcon();
		// A null or empty icon name leaves the existing icon name untouched.
		if (StringUtils.isNotEmpty(iconName)) {
			eqmClass.setUiIconName(iconName);
		}
	}

	private void setProperties(IEquipmentPropertyHolder propertyHolder, EquipmentClassType xmlClass)
			throws EquipmentImportException {

		final List equipmentClassPropertyList = xmlClass.getEquipmentClassPropertyList();
		// The raw property list goes to the shared helper together with this builder's import
		// configuration, which governs how properties are applied.
		EqmBuilderHelper.setClassProperties(getConfiguration(), propertyHolder, equipmentClassPropertyList);
	}

	private void setStatusGraphs(IMESS88EquipmentClass eqmClass, EquipmentClassType xmlClass) {
		EqmBuilderHelper.setStatusGraphAssignments(eqmClass, xmlClass.getStatusGraphAssignmentList());
	}

	private void handleEntityAssignments(IMESS88EquipmentClass eqmClass, EquipmentClassType xmlClass)
			throws EquipmentImportException {
		// Obsolete entities are removed before the XML's entities are added, so the class ends
		// with the XML's EquipmentID list as its assignments.
		removeObsoleteAssignedEntities(eqmClass, xmlClass);

		assignEntities(eqmClass, xmlClass);
	}

	private void removeObsoleteAssignedEntities(IMESS88EquipmentClass eqmClass, EquipmentClassType xmlClass)
			throws EquipmentImportException {

		// These identifiers are the ones the class should keep; any assigned entity not among them
		// is detached below.
		final List<String> identifiersOfEntities = EqmBuilderHelper
				.getIdentifiersOfEntities(xmlClass.getEquipmentIDList());

		// The associated entities are copied into a new list so that removeEquipment can change
		// the class's own collection while the loop runs.
		List<IS88EquipmentEntityBase> assignedEquipmentEntities = new ArrayList<IS88EquipmentEntityBase>(
				eqmClass.getAssociatedEntities());
		for (IS88EquipmentEntityBase equipmentEntity : assignedEquipmentEntities) {
			if (!identifiersOfEntities.contains(equipmentEntity.getIdentifier())) {

				// When the removed entity uses this class as its style class, the entity is placed
				// in the export cache and setStyleClass is called with false, before the entity
				// leaves the class.
				if (eqmClass.equals(equipmentEntity.getStyleClass())) {
					ExportFileType.putObjectToCache(equipmentEntity);
					equipmentEntity.setStyleClass(eqmClass, false);
				}
				eqmClass.removeEquipment(equipmentEntity);
			}
		}
	}

	private void assignEntities(IMESS88EquipmentClass eqmClass, EquipmentClassType xmlClass)
			throws EquipmentImportException {
		List<EquipmentIDType> idList = xmlClass.getEquipmentIDList();
		for (EquipmentIDType equipmentIDType : idList) {
			String equipmentId = equipmentIDType.getStringValue();

			// The entity is looked up in the equipment cache first and in the template-entity
			// cache only when that returns null.
			IS88EquipmentEntityBase equipmentEntityFromCache = ExportFileType.getEquipmentFromCache(equipmentId);
			if (equipmentEntityFromCache == null) {
				equipmentEntityFromCache = ExportFileType.getTemplateEntityFromCache(equipmentId);
			}

			try {
				eqmClass.addEquipment(equipmentEntityFromCache);
			} catch (S88EquValidationMismatchException e) {
				String errorMessage = "Internal error: Imported equipment entity "
						+ equipmentEntityFromCache.getIdentifier() + " is not valid for class "
						+ eqmClass.getIdentifier();
				logger().error(errorMessage);
				logger().error(e.getI18nErrorMessage());
				throw new EquipmentImportException(errorMessage);
			}
		}
	}

	@Override
	protected EquipmentClassType createXML(String identifier) {
		// Loads the stored class by identifier and renders it with the overload below.
		final IMESS88EquipmentClass existingEquClass = AbstractEqmImportBuilder.FieldHolder.S88EQUIPMENT_SERVICE
				.loadEquipmentClassByIdentifier(identifier);
		return createXML(existingEquClass);
	}

	@Override
	public EquipmentClassType createXML(IMESS88EquipmentClass equipmentClass) {
		// The error list is shared through XMLErrorUtil, so it is cleared first; the later
		// emptiness check then reflects only this document's validation.
		XMLErrorUtil.getErrors().clear();

		final IEquipmentClassDataAggregator aggregator = ObjectFactory.getInstance().createObject(
				IEquipmentClassDataAggregator.class,
				new Class[] { IMESS88EquipmentClass.class },
				new Object[] { equipmentClass });

		EquipmentClassDocument existingDocument;

		try {
			// An export failure is logged and rethrown unchecked, so callers comparing classes see
			// it as a runtime error.
			existingDocument = aggregator.getEquipmentClass(true, false);
		} catch (EquipmentExportException e) {
			logger().error("Failed to create XML representation for existing equipment class: "
					+ equipmentClass.getIdentifier());
			throw new MESRuntimeException(
					"Failed to create XML representation for existing equipment class: " + equipmentClass.getIdentifier(),
					e);
		}

		// Validation appends any problems to the shared error list rather than throwing.
		aggregator.validate(existingDocument, XMLErrorUtil.getErrors());

		// Any validation error aborts the comparison after logging every collected error.
		if (!XMLErrorUtil.getErrors().isEmpty()) {
			EqmImportExportLogHelper.logXmlErrors(logger(), XMLErrorUtil.getErrors());
			throw new MESRuntimeException("Cannot compare equipment class: " + equipmentClass.getIdentifier());
		}

		return existingDocument.getEquipmentClass();
	}

	@Override
	public boolean isExistingObjectEqualApartFromAssignments(EquipmentClassType xml) {
		// The stored class is rebuilt as XML under the incoming identifier, so both sides have the
		// same shape for the comparison.
		final EquipmentClassType existingXML = createXML(getIdentifier(xml));

		// Two classes that differ only in their EquipmentID entries compare as equal here, because
		// those paths are in the ignore set.
		return XMLBeansHelper.deepEquals(existingXML, xml, getIgnoreSetForComparisonApartFromEntityAssignments());
	}

	/**
	 * Combines the base ignore set with "/EquipmentID". For example, if the base set holds two
	 * paths, the result holds three, unless "/EquipmentID" was already among them.
	 */
	private Set<String> getIgnoreSetForComparisonApartFromEntityAssignments() {
		final Set<String> result = new HashSet<String>();
		result.addAll(super.getIgnoreSet());
		result.add("/EquipmentID");
		return result;
	}
}
