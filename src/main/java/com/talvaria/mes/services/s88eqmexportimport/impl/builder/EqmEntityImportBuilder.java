/*
 * Builds MES equipment entities from imported B2MML, and creates B2MML for existing entities so
 * the two can be compared. createXML runs a data aggregator on the entity, validates the resulting
 * document and raises a runtime exception if either step fails. build fills the entity from the
 * XML and touches its GxP context. Outside a dry run it also handles associations with classes
 * that are not part of the import. Finally it applies the style class; if the class cannot be
 * assigned yet, the assignment is deferred to a before-save action.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentEntityDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IBeforeSaveRunnable;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmEntityImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmImportBuilderResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import org.mesa.xml.b2MMLV0600.EquipmentClassIDType;
import org.mesa.xml.b2MMLV0600.EquipmentDocument;
import org.mesa.xml.b2MMLV0600.EquipmentType;

public class EqmEntityImportBuilder extends AbstractEntityTemplateEntityImportBuilder<IMESS88Equipment> implements IEqmEntityImportBuilder
{

	/**
	 * Constructor.
	 * @param configurationBuilder The configuration builder.
	 */
	public EqmEntityImportBuilder(IEquipmentImportConfigurationBuilder configurationBuilder)
	{
		super(configurationBuilder);
	}

	@Override
	protected EquipmentType createXML(String identifier)
	{
		// The entity is loaded by identifier through the shared S88 equipment service, and its XML
		// is then produced by createXML(IMESS88Equipment).
		IMESS88Equipment entity = AbstractEqmImportBuilder.FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentByIdentifier(identifier);
		return createXML(entity);
	}

	@Override
	public EquipmentType createXML(final IMESS88Equipment equipment)
	{
		// The XMLErrorUtil error collection is cleared first, so the emptiness check below
		// reflects only this document's validation.
		XMLErrorUtil.getErrors().clear();
		// The aggregator is created reflectively through ObjectFactory, using a constructor that
		// takes the equipment entity as its only argument.
		IEquipmentEntityDataAggregator aggregator = ObjectFactory.getInstance().createObject(
				IEquipmentEntityDataAggregator.class, new Class[] {
					IMESS88Equipment.class
				}, new Object[] {
					equipment
				});
		EquipmentDocument doc;
		try
		{
			doc = aggregator.getEquipmentEntity(true);
		}
		catch (EquipmentExportException e)
		{
			logger().error("Failed to create XML representation for existing equipment entity: " + equipment.getIdentifier());
			throw new MESRuntimeException("Failed to create XML representation for existing equipment entity: " + equipment.getIdentifier(), e);
		}
		aggregator.validate(doc, XMLErrorUtil.getErrors());
		// Any validation error makes the entity unusable for comparison. All errors are logged
		// first, and then a runtime exception is thrown.
		if (!XMLErrorUtil.getErrors().isEmpty())
		{
			EqmImportExportLogHelper.logXmlErrors(logger(), XMLErrorUtil.getErrors());
			throw new MESRuntimeException("Cannot compare equipment entity: " + equipment.getIdentifier());
		}
		return doc.getEquipment();
	}

	/** {@inheritDoc} */
	@Override
	public void build(IMESS88Equipment entity, IEqmImportBuilderResult importResult, EquipmentType xmlEntity) throws EquipmentImportException
	{
		// A null import result marks a dry run. The flag is passed on to fillEntityFromXML and
		// also skips the class association step below.
		boolean dryRun = importResult == null;
		fillEntityFromXML(entity, xmlEntity, dryRun, getConfiguration(), logger(), importResult);
		createGxPContext(entity);

		if (!dryRun)
		{
			handleAssocEntityToClassesOutsideOfImport(importResult, entity, xmlEntity);
		}
		// The style class is applied last, in both dry runs and real imports.
		setStyleClass(entity, xmlEntity);
	}

	private void setStyleClass(final IMESS88Equipment entity, final EquipmentType xmlEntity)
	{
		// An absent style class ID removes any existing style class assignment. If assignment
		// fails immediately, a SetStyleClass action is queued on EQUIPMENT_ENTITY to retry before
		// saving.
		EquipmentClassIDType styleClassID = xmlEntity.getStyleClassID();
		if (styleClassID != null)
		{
			String identifier = styleClassID.getStringValue();
			if (!setStyleClass(entity, identifier))
			{
				ExportFileType.EQUIPMENT_ENTITY.addBeforeSaveAction(new SetStyleClass(entity, identifier));
			}
		}
		else
		{
			removeStyleClassAssignment(entity);
		}
	}

	/**
	 * Makes sure the GxP context of the given equipment entity exists by accessing it.
	 * 
	 * @param equipment the equipment entity
	 */
	private void createGxPContext(IMESS88Equipment equipment)
	{
		equipment.getGxPContext();
	}

	/**
	 * This is the deferred retry of a style class assignment. It is an inner class so that it can
	 * call the builder's setStyleClass, logger and removeStyleClassAssignment.
	 */
	private class SetStyleClass implements IBeforeSaveRunnable
	{

		private final IMESS88Equipment equipment;
		private final String styleClassIdentifier;

		/**
		 * @param entity the equipment entity
		 * @param identifier the identifier of the style class
		 */
		public SetStyleClass(IMESS88Equipment entity, String identifier)
		{
			super();
			this.equipment = entity;
			this.styleClassIdentifier = identifier;
		}

		/** {@inheritDoc} */
		@Override
		public void run(IEqmImportBuilderResult importResult)
		{
			// If the retry also fails, the localised warning is logged and added to the import
			// result, and any existing style class assignment is removed, so the entity ends up
			// with no style class.
			boolean styleClassAssigned = setStyleClass(equipment, styleClassIdentifier);
			if (!styleClassAssigned)
			{
				String warning = EqmImportExportLogHelper.getLocalizedMsg("ignoreEntityStyleClass_logMsg", new Object[] { equipment.getIdentifier(), styleClassIdentifier });
				logger().warn(warning);
				importResult.addWarning(warning);
				removeStyleClassAssignment(equipment);
			}
		}
	}

}
