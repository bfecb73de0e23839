/*
 * Turns an equipment template entity into its b2MML EquipmentType form and, on import, fills a
 * template entity back from such XML. createXML builds the document through an entity data
 * aggregator, validates it into the error list held by XMLErrorUtil, and stops with a runtime
 * exception on any error. build runs the shared superclass fill, then the template-only
 * attributes, then the style class. If the style class cannot be assigned at once, a before-save
 * action on the template entity file type retries it and gives up with a warning.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentEntityDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IBeforeSaveRunnable;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmImportBuilderResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmTemplateEntityImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.EquipmentClassIDType;
import org.mesa.xml.b2MMLV0600.EquipmentDocument;
import org.mesa.xml.b2MMLV0600.EquipmentType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.TemplateEntityAttributesType;

/**
 * Builder to convert the XML representation of a equipment template entity back to a PO object and the other way
 * round.
 */
public class EqmTemplateEntityImportBuilder extends AbstractEntityTemplateEntityImportBuilder<IS88TemplateEntity>
		implements IEqmTemplateEntityImportBuilder {

	public EqmTemplateEntityImportBuilder(final IEquipmentImportConfigurationBuilder configurationBuilder) {
		super(configurationBuilder);
	}

	@Override
	protected EquipmentType createXML(final String identifier) {
		// Resolves the identifier through the equipment service, then delegates to the entity
		// overload, so both paths build and validate the same way.
		final IS88TemplateEntity templateEntity = AbstractEqmImportBuilder.FieldHolder.S88EQUIPMENT_SERVICE.loadTemplateEntityByIdentifier(identifier);
		return createXML(templateEntity);
	}

	@Override
	public EquipmentType createXML(final IS88TemplateEntity templateEntity) {
		// The error list from XMLErrorUtil is reused across calls, and it is cleared first so that
		// the check after validation sees only this document's errors.
		XMLErrorUtil.getErrors().clear();

		// The aggregator is created through ObjectFactory with a constructor that takes the
		// template entity, so the object being exported is fixed here.
		final IEquipmentEntityDataAggregator aggregator = ObjectFactory.getInstance().createObject(IEquipmentEntityDataAggregator.class,
				new Class<?>[] { IS88TemplateEntity.class }, new Object[] { templateEntity });
		final EquipmentDocument equipmentDoc;
		try {
			equipmentDoc = aggregator.getEquipmentEntity(true);
		} catch (final EquipmentExportException e) {
			// The checked export exception is logged and rethrown unchecked, so callers of
			// createXML never have to handle EquipmentExportException.
			logger().error("Failed to create XML representation for existing template equipment entity: " + templateEntity.getIdentifier());
			throw new MESRuntimeException("Failed to create XML representation for existing template equipment entity: "
					+ templateEntity.getIdentifier(), e);
		}

		// Validation appends to the cleared list, and a single entry is enough to abort after all
		// errors have been logged.
		aggregator.validate(equipmentDoc, XMLErrorUtil.getErrors());
		if (!XMLErrorUtil.getErrors().isEmpty()) {
			EqmImportExportLogHelper.logXmlErrors(logger(), XMLErrorUtil.getErrors());
			throw new MESRuntimeException("Cannot compare template equipment entity: " + templateEntity.getIdentifier());
		}

		// Only the Equipment element is returned, not the surrounding document.
		return equipmentDoc.getEquipment();
	}


	@Override
	public void build(final IS88TemplateEntity templateEntity, final IEqmImportBuilderResult importResult, final EquipmentType xmlEntity)
			throws EquipmentImportException {
		// A null import result switches to conflict-check mode. The entity is then filled with
		// conflict checks, and associations to classes outside the import are left untouched.
		final boolean checkConflicts = (importResult == null);

		fillEntityFromXML(templateEntity, xmlEntity, checkConflicts, importResult);
		if (!checkConflicts) {
			// This step is skipped in conflict-check mode because there is no import result to
			// record into.
			handleAssocEntityToClassesOutsideOfImport(importResult, templateEntity, xmlEntity);
		}

		// The style class is applied in both modes, after all other fields.
		setStyleClass(templateEntity, xmlEntity);
	}

	private void fillEntityFromXML(final IS88TemplateEntity templateEntity, final EquipmentType xmlEntity, final boolean checkConflicts,
			final IEqmImportBuilderResult importResult) throws EquipmentImportException {

		// logger() is this builder's log, and the last argument is the import result, which is
		// null in conflict-check mode.
		super.fillEntityFromXML(templateEntity, xmlEntity, checkConflicts, getConfiguration(), logger(), importResult);

		// Template-specific attributes are written after the superclass fill and are layered on
		// top of the common equipment fields.
		setTemplateEntityAttributes(xmlEntity, templateEntity);
	}


	/**
	 * This assumes the XML carries TemplateEntityAttributes, because the element is used without a
	 * null check. Absent or empty values leave the entity's current values unchanged.
	 */
	private void setTemplateEntityAttributes(final EquipmentType xmlEntity, final IS88TemplateEntity templateEntity) {
		final TemplateEntityAttributesType templateEntityAttributes = xmlEntity.getTemplateEntityAttributes();
		final String barcodePrefix = templateEntityAttributes.getBarcodePrefix();
		if (!StringUtils.isEmpty(barcodePrefix)) {
			templateEntity.setBarcodePrefix(barcodePrefix);
		}

		final ChoiceElementType barcodePrefixPolicy = templateEntityAttributes.getBarcodePrefixPolicy();
		if (barcodePrefixPolicy != null) {
			// The XML holds the choice meaning, which is turned into the stored value through the
			// EqmTemplateEntityBarcodePrefixPolicy choice list.
			templateEntity.setBarcodePrefixPolicyAsValue(MESChoiceListHelper.getChoiceElement(
					"EqmTemplateEntityBarcodePrefixPolicy", barcodePrefixPolicy.getMeaning()).getValue());
		}

		// isSet is checked because the getter alone cannot show whether the element was present in
		// the XML.
		if (templateEntityAttributes.isSetGeneratedIdentifierLength()) {
			templateEntity.setGeneratedIdentifierLength(templateEntityAttributes.getGeneratedIdentifierLength());
		}

		final String identifierPrefix = templateEntityAttributes.getIdentifierPrefix();
		if (!StringUtils.isEmpty(identifierPrefix)) {
			templateEntity.setIdentifierPrefix(identifierPrefix);
		}
	}

	private void setStyleClass(final IS88TemplateEntity templateEntity, final EquipmentType xmlEntity) {
		final EquipmentClassIDType styleClassIdentifierXML = xmlEntity.getStyleClassID();

		if (styleClassIdentifierXML != null) {
			final String styleClassIdentifier = styleClassIdentifierXML.getStringValue();

			// If immediate assignment returns false, the identifier is kept in a before-save
			// action and retried later during the save.
			if (!setStyleClass(templateEntity, styleClassIdentifier)) {
				final SetStyleClass setStyleClass = new SetStyleClass(templateEntity, styleClassIdentifier);
				ExportFileType.TEMPLATE_ENTITY.addBeforeSaveAction(setStyleClass);
			}
		} else {
			// An XML without a StyleClassID clears any existing assignment, so the entity mirrors
			// the import.
			removeStyleClassAssignment(templateEntity);
		}
	}

	/**
	 * Deferred retry of a style class assignment that failed during build. It holds the entity and
	 * identifier until the before-save phase runs it with the import result.
	 */
	private class SetStyleClass implements IBeforeSaveRunnable {

		private final IS88TemplateEntity template;
		private final String styleClassIdentifier;

		public SetStyleClass(final IS88TemplateEntity templateEntity, final String identifier) {
			this.template = templateEntity;
			this.styleClassIdentifier = identifier;
		}


		@Override
		public void run(final IEqmImportBuilderResult importResult) {
			// Second and final attempt. On failure a localized warning goes to both the log and
			// the import result, and the assignment is removed so the entity keeps no earlier
			// style class.
			if (!AbstractEntityTemplateEntityImportBuilder.setStyleClass(template, styleClassIdentifier)) {
				//ignore style class
				final String msg = EqmImportExportLogHelper.getLocalizedMsg("ignoreTemplateEntityStyleClass_logMsg",
						new Object[] { template.getIdentifier(), styleClassIdentifier });
				logger().warn(msg);
				importResult.addWarning(msg);
				removeStyleClassAssignment(template);
			}
		}
	}


}
