/*
 * Imports S88 equipment entities and templates from B2MML EquipmentType XML and reconciles their
 * links to classes that are not part of the same import. fillEntityFromXML copies the scalar
 * attributes, properties and status graphs onto an entity.
 * handleAssocEntityToClassesOutsideOfImport then runs two passes. The first removes existing class
 * relations that the XML no longer lists or that fail validation. The second adds the listed
 * relations that are still missing. Every outside class is put into the ExportFileType cache
 * before it is changed, and its identifier is recorded in the shared IEqmImportBuilderResult,
 * which also collects the warnings. isExistingObjectEqualApartFromAssignments regenerates XML from
 * the stored object and compares it while ignoring class assignments.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.XMLBeansHelper;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.AbstractEqmImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmImportBuilderResult;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.ExportFileType;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.ImportBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEquipmentMode;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentClassValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.S88EquValidationMismatchException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentClassStatusGraphValidationErrorResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.mesa.xml.b2MMLV0600.EquipmentType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentModeType;

/**
 * Base builder for entity-like objects T built from an EquipmentType; subclasses supply createXML
 * for both the business object and the identifier, which the comparison methods here rely on.
 */
abstract class AbstractEntityTemplateEntityImportBuilder<T extends IS88EquipmentEntityBase> extends
		AbstractEqmTopLevelObjectImportBuilder<T, org.mesa.xml.b2MMLV0600.EquipmentType>
{
	protected AbstractEntityTemplateEntityImportBuilder(final IEquipmentImportConfigurationBuilder configurationBuilder)
	{
		super(configurationBuilder);
	}

	/**
	 * The identifier is the string value of the XML ID element; exists() and the comparison
	 * methods use the same key.
	 */
	@Override
	public String getIdentifier(EquipmentType equipmentType)
	{
		return equipmentType.getID().getStringValue();
	}

	/**
	 * Existence is decided only by the identifier, through the shared equipment service held in
	 * FieldHolder.
	 */
	@Override
	public boolean exists(EquipmentType equipmentType)
	{
		IdentifierType identifierType = equipmentType.getID();

		return AbstractEqmImportBuilder.FieldHolder.S88EQUIPMENT_SERVICE.existsEquipment(identifierType.getStringValue());
	}

	/**
	 * Sets the style class of the entity iff the class is hosted by the entity itself.
	 *
	 * @param entity
	 *            the entity for which the style class should be retrieved
	 * @param styleClassIdentifier
	 *            the style class identifier to set as active style class
	 * @return true iff the wished style class could be found and was set as styleClass
	 */
	protected static boolean setStyleClass(final IS88EquipmentEntityBase entity, final String styleClassIdentifier)
	{

		// Only a class the entity is already assigned to can become its style class; an unknown
		// identifier leaves the entity untouched and returns false.
		IMESS88EquipmentClass styleClass = getHostingClassOfEntity(entity, styleClassIdentifier);
		if (styleClass != null)
		{
			entity.setStyleClass(styleClass, true);
			return true;
		}
		return false;
	}

	/**
	 * Linear search over the entity's assigned classes that returns the first class whose
	 * identifier equals classIdentifier. It returns null for an empty list, for no match, or for a
	 * null classIdentifier, because equals(null) is false.
	 */
	private static IMESS88EquipmentClass getHostingClassOfEntity(final IS88EquipmentEntityBase entity,
			final String classIdentifier)
	{
		List<IMESS88EquipmentClass> equipmentClasses = entity.getEquipmentClasses();
		for (IMESS88EquipmentClass eqmClass : equipmentClasses)
		{
			if (eqmClass.getIdentifier().equals(classIdentifier))
			{
				return eqmClass;
			}
		}
		return null;
	}

	/**
	 * Clearing works by passing the current style class with false; an entity with no style class
	 * is left as it is.
	 */
	protected void removeStyleClassAssignment(final T entity)
	{
		IMESS88EquipmentClass styleClass = entity.getStyleClass();
		if (styleClass != null)
		{
			entity.setStyleClass(styleClass, false);
		}
	}

	/**
	 * Starts from the configuration-dependent base set and adds the class-assignment path, so two
	 * entities that differ only in their classes still compare equal. A fresh set is built on each
	 * call, so the base set is never changed.
	 */
	protected Set<String> getIgnoreSetForComparisonApartFromClassAssignments()
	{
		Set<String> ignoreSetForComparisonApartFromClassAssignments = new HashSet<String>();
		ignoreSetForComparisonApartFromClassAssignments.addAll(super.getIgnoreSet());
		ignoreSetForComparisonApartFromClassAssignments.add("/EquipmentClassID");

		return ignoreSetForComparisonApartFromClassAssignments;
	}

	/**
	 * Keeps the order of registeredClasses; an empty list gives an empty result.
	 */
	protected static List<String> getEquipmentClassIdentifiers(final List<IMESS88EquipmentClass> registeredClasses)
	{
		List<String> result = new ArrayList<String>(registeredClasses.size());
		for (IMESS88EquipmentClass eqmClass : registeredClasses)
		{
			result.add(eqmClass.getIdentifier());
		}
		return result;
	}

	/**
	 * Looks in the ExportFileType cache first, where classes touched during this import are kept,
	 * and falls back to loading by identifier. The caller in handleNewClassRelationsOutsideImport
	 * treats null as a missing class.
	 */
	protected IMESS88EquipmentClass getEquipmentClass(final String identifier)
	{
		IMESS88EquipmentClass eqmClass = ExportFileType.getEquipmentClassFromCache(identifier);
		if (eqmClass == null)
		{
			eqmClass = FieldHolder.S88EQUIPMENT_SERVICE.loadEquipmentClassByIdentifier(identifier);
		}
		return eqmClass;
	}

	/**
	 * If a class relation exists that is part of the given class relations to import but does not validate, then this
	 * relation is removed.
	 *
	 * @return <code>true</code> iff a relation was removed
	 */
	protected boolean removeExistingClassRelationIfNotValid(final IEqmImportBuilderResult importResult,
			final IS88EquipmentEntityBase newEntityWithExistingRelations,
			final IMESS88EquipmentClass relationToClass) throws EquipmentImportException
	{
		// A null result means the entity passed that check. Both checks always run, even when the
		// first one already failed.
		final EquipmentClassValidationErrorResult validationResult = relationToClass
				.validateWithResult(newEntityWithExistingRelations);
		EquipmentClassStatusGraphValidationErrorResult statusGraphResult = relationToClass
				.validateStatusGraphsWithResult(newEntityWithExistingRelations);
		// Both checks passed, so the relation is kept and nothing is recorded.
		if (validationResult == null && statusGraphResult == null)
		{
			return false;
		}
		String message = null;
		// When both checks fail, the class-validation message wins; the status-graph message is
		// used only when class validation passed.
		if (validationResult != null)
		{
			message = validationResult.getI18nErrorMessage();
		}
		else
		{
			message = statusGraphResult.getI18nErrorMessage();
		}
		// The log message carries the entity identifier, the class identifier and the underlying
		// validation message, in that order.
		message = EqmImportExportLogHelper.getLocalizedMsg("relationToOuterClassRemoved_logMsg",
				new Object[] { newEntityWithExistingRelations.getIdentifier(), relationToClass.getIdentifier(), message });
		logger().warn(message);

		importResult.addWarning(message);

		// The class is cached before it is modified, as in every other place in this class that
		// changes an outside class, so later getEquipmentClass lookups return this instance.
		ExportFileType.putObjectToCache(relationToClass);
		relationToClass.removeEquipment(newEntityWithExistingRelations);

		// Records the changed outside class in the result, together with the warning added above.
		importResult.addOutsideIdentifier(relationToClass.getIdentifier());

		return true;
	}

	/**
	 * Runs through the existing external relations and removes/report all relations for which the class is not part of
	 * the imported relations. All relevant relations that are part of the imported relations but do not validate are
	 * removed and reported as well.
	 */
	protected List<String> handleExistingClassRelationsOutsideImport(final IEqmImportBuilderResult importResult,
			final IS88EquipmentEntityBase newEntityWithExistingRelations, final List<String> classRelationsToImport)
			throws EquipmentImportException
	{
		// Example: the entity belongs to classes A, B and C, the XML lists B and D, and C is part
		// of the import. Then C is skipped, A is removed because it is not listed, and B is
		// removed only if it fails validation. The result is [A], or [A, B] when B fails.
		final List<IMESS88EquipmentClass> registeredClasses = newEntityWithExistingRelations.getEquipmentClasses();
		final List<String> removedRelations = new ArrayList<String>();

		final List<String> importedObjectIdentifiers = importResult.getEquipmentClassIdentifiers();
		for (final IMESS88EquipmentClass relationToClass : registeredClasses)
		{
			/** Do not attempt to modify classes that are part of the import */
			final String relationIdentifier = relationToClass.getIdentifier();
			if (importedObjectIdentifiers.contains(relationIdentifier))
			{
				continue;
			}

			// An outside class that the XML does not list loses the relation without any
			// validation and without a warning.
			if (!classRelationsToImport.contains(relationIdentifier))
			{
				/** If the class is an existing relation but no relation shall be established, delete relation */

				ExportFileType.putObjectToCache(relationToClass);
				relationToClass.removeEquipment(newEntityWithExistingRelations);

				removedRelations.add(relationToClass.getIdentifier());

				importResult.addOutsideIdentifier(relationIdentifier);
			}
			else
			{
				/** If the relevant relation does not validate then remove the relation */
				if (removeExistingClassRelationIfNotValid(importResult, newEntityWithExistingRelations, relationToClass))
				{
					removedRelations.add(relationToClass.getIdentifier());

					importResult.addOutsideIdentifier(relationToClass.getIdentifier());
				}
			}
		}

		// Callers pass this list to handleNewClassRelationsOutsideImport, so a relation dropped
		// here is not created again in the same import.
		return removedRelations;
	}

	/**
	 * A validation mismatch does not abort the import: it becomes a logged warning and the
	 * relation is simply not created. The outside identifier is recorded only when addEquipment
	 * succeeds, while the class is cached before the attempt in either case.
	 */
	protected void addNewRelationToOuterClassIfValid(final IEqmImportBuilderResult importResult,
			final IS88EquipmentEntityBase newEntity, final IMESS88EquipmentClass aggregatedOuterClassOrSClass)
			throws EquipmentImportException
	{
		try
		{
			ExportFileType.putObjectToCache(aggregatedOuterClassOrSClass);
			aggregatedOuterClassOrSClass.addEquipment(newEntity);

			importResult.addOutsideIdentifier(aggregatedOuterClassOrSClass.getIdentifier());
		}
		catch (S88EquValidationMismatchException e)
		{
			// The message key depends on whether the entity is an IMESS88Equipment or a template
			// entity; its arguments are the entity identifier, the class identifier and the
			// localized validation error.
			String message = EqmImportExportLogHelper.getLocalizedMsg(newEntity instanceof IMESS88Equipment
					? "notAddedRelationToOuterClassNotValidate_logMsg" : "notAddedTemplateRelationToOuterClassNotValidate_logMsg",
					new Object[] { newEntity.getIdentifier(), aggregatedOuterClassOrSClass.getIdentifier(),
							e.getI18nErrorMessage() });
			logger().warn(message);

			importResult.addWarning(message);

		}

	}

	/**
	 * Runs through the wanted external relations and tries to add the new relations to the entity
	 * iff such a relation not already exists and iff such a relation is not already removed due to
	 * the opposite.
	 */
	protected void handleNewClassRelationsOutsideImport(final IEqmImportBuilderResult importResult,
			final IS88EquipmentEntityBase newEntityWithExistingRelations,
			final List<String> classRelationsToImport,
			final List<String> removedRelations) throws EquipmentImportException
	{
		// The existing identifiers are computed once, before the loop, so relations added during
		// the loop do not affect the skip checks.
		final List<IMESS88EquipmentClass> registeredClasses = newEntityWithExistingRelations.getEquipmentClasses();
		final List<String> existingClassIdentifiers = getEquipmentClassIdentifiers(registeredClasses);

		final List<String> importedObjectIdentifiers = importResult.getEquipmentClassIdentifiers();

		for (final String relationToClassIdentifier : classRelationsToImport)
		{
			/** If a relation is already defined, skip creation of relation */
			if (importedObjectIdentifiers.contains(relationToClassIdentifier)
					|| existingClassIdentifiers.contains(relationToClassIdentifier))
			{
				continue;
			}

			/** If the relation is already unassigned, skip creation of relation */
			if (removedRelations.contains(relationToClassIdentifier))
			{
				continue;
			}

			// The class comes from the import cache or from the service; a null result means the
			// class is not known.
			final IMESS88EquipmentClass newEntityRelationClass = getEquipmentClass(relationToClassIdentifier);
			if (newEntityRelationClass != null)
			{
				addNewRelationToOuterClassIfValid(importResult, newEntityWithExistingRelations, newEntityRelationClass);
			}
			else
			{
				// A listed class that cannot be found is reported as a warning instead of failing
				// the import.
				String message = EqmImportExportLogHelper
						.getLocalizedMsg(newEntityWithExistingRelations instanceof IMESS88Equipment
								? "notAddedRelationToOuterClassMissingClass_logMsg"
								: "notAddedTemplateRelationToOuterClassMissingClass_logMsg",
								new Object[] { newEntityWithExistingRelations.getIdentifier(), relationToClassIdentifier });
				logger().warn(message);

				importResult.addWarning(message);
			}
		}
	}

	/**
	 * Adds the listed relations or removes already available relations if not listed.
	 * Removes relations that are imported but cannot be validated.<p>
	 *
	 * Should a relation be removed due to a validation error then this relation cannot be added in this import.
	 */
	protected void handleAssocEntityToClassesOutsideOfImport(final IEqmImportBuilderResult importResult,
			final IS88EquipmentEntityBase newEntityWithExistingRelations,
			final EquipmentType xmlObject) throws EquipmentImportException
	{
		/** Get list of class identifiers to relate */
		final List<String> classRelations = EqmBuilderHelper.getStringList(xmlObject.getEquipmentClassIDList());

		/** Does handle the existing class relations and returns the ones that were removed */
		final List<String> removedRelations = handleExistingClassRelationsOutsideImport(importResult,
				newEntityWithExistingRelations, classRelations);

		/** Does handle all relevant relations not yet part of the entity */
		handleNewClassRelationsOutsideImport(importResult, newEntityWithExistingRelations, classRelations,
				removedRelations);
	}

	/**
	 * The order matters because setLabelLayout and setMode read getIsTemplate to choose their
	 * message keys, and isTemplate is set just before them. Every step writes null when its XML
	 * element is absent or empty, so missing data clears the stored value. The override server and
	 * path fields are the exception: while the configuration disables them, their stored values
	 * stay as they are.
	 */
	protected void fillEntityFromXML(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject, boolean handleAsConflict,
			IEquipmentImportConfigurationBuilder config, Log logger, IEqmImportBuilderResult importResult)
			throws EquipmentImportException
	{
		/** set description */
		setDescription(newEntity, xmlObject);

		/** set equipment common properties */
		EqmBuilderHelper.setCommonAttributes(newEntity, xmlObject);

		/** set is template */
		Boolean isTemplate = xmlObject.isSetIsTemplate() ? xmlObject.getIsTemplate() : null;
		// An unset IsTemplate element stores null rather than false.
		newEntity.setIsTemplate(isTemplate);

		/** set label report */
		setLabelLayout(newEntity, xmlObject, logger, importResult);

		/** set barcode */
		setBarcode(newEntity, xmlObject);

		/** set LD Template name */
		setLDTemplateName(newEntity, xmlObject);

		/** set mode */
		setMode(newEntity, xmlObject, logger);

		/** set OverrideAIServerName */
		setOverrideAIServerName(newEntity, xmlObject, config);

		/** set OverrideLDAreaPath */
		setOverrideLDAreaPath(newEntity, xmlObject, config);

		/** set historian provider */
		setHistorianProvider(newEntity, xmlObject);

		/** set OverrideHistorianAccessServerName */
		setOverrideHistorianAccessServer(newEntity, xmlObject, config);

		/** set OverrideHistorianServerName */
		setOverrideHistorianServer(newEntity, xmlObject, config);

		/** set OverrideHistorianAIServerName */
		setOverrideHistorianAIServer(newEntity, xmlObject, config);

		/** set properties apart from class */
		setProperties(newEntity, xmlObject, config);

		/** set status graph assignments */
		if (!handleAsConflict)
		{
			// When the import is handled as a conflict, the existing status-graph assignments are
			// left untouched.
			setStatusGraphs(newEntity, xmlObject);
		}
	}

	/**
	 * Resolves the label report design named in the XML. An absent or empty name clears the label
	 * design without a warning. A name that cannot be resolved, or that points to a deleted
	 * design, also clears it but logs a warning and adds it to the result.
	 */
	private static void setLabelLayout(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject, Log logger,
			IEqmImportBuilderResult importResult)
	{
		ReportDesign design = null;
		if (xmlObject.isSetLabelDesign())
		{
			/** get the report design name */
			String reportDesignName = xmlObject.getLabelDesign();
			if (StringUtils.isNotEmpty(reportDesignName))
			{
				// The two parts from splitName are used to look up the design and are joined again
				// with a dot for the warning text.
				String[] reportDesignIdentifierParts = ManagerSupport.splitName(reportDesignName);

				/** get report design of the XML */
				design = PCContext.getFunctions().getReportDesign(reportDesignIdentifierParts[0],
						reportDesignIdentifierParts[1]);

				/** check if design includes info object */
				@SuppressWarnings("deprecation")
				boolean objectExist = true;
				// refreshOrMarkAsDeleted throws MESObjectDeletedException when the found design
				// has been deleted; that case is then handled like a design that was not found.
				try
				{
					if (design != null)
					{
						MESObjectManagerSupport.refreshOrMarkAsDeleted(design);
					}
				}
				catch (MESObjectDeletedException e)
				{
					objectExist = false;
				}

				if (!objectExist)
				{
					design = null;
				}

				// A null design covers both cases, a name that was not found and a deleted design.
				if (design == null)
				{
					String toLog = reportDesignIdentifierParts[0] + "." + reportDesignIdentifierParts[1];
					// The entity-type label depends on isTemplate, which fillEntityFromXML has
					// already set from the same XML.
					final String entityType = I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor",
							Boolean.TRUE.equals(newEntity.getIsTemplate()) ? "EqmTemplateEntity_Label" : "EqmEntity_Label");

					String message = EqmImportExportLogHelper.getLocalizedMsg("reportDesignIdentifierUnknown_logMsg",
							new Object[] { toLog, newEntity.getIdentifier(), entityType });
					logger.warn(message);
					importResult.addWarning(message);
				}
			}
		}

		/** set report design */
		newEntity.setLabelReportDesign(design);
	}

	/**
	 * An absent element and an empty string both store null, so an empty barcode is never stored.
	 */
	private static void setBarcode(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject)
	{
		String barcode = null;
		if (xmlObject.isSetBarcode())
		{
			String barcodeStr = xmlObject.getBarcode();
			if (StringUtils.isNotEmpty(barcodeStr))
			{
				barcode = barcodeStr;
			}
		}
		newEntity.setBarcode(barcode);
	}

	/**
	 * Same rule as setBarcode: an absent or empty template name stores null.
	 */
	private static void setLDTemplateName(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject)
	{
		String ldTemplateName = null;
		if (xmlObject.isSetLDTemplateName())
		{
			String templateName = xmlObject.getLDTemplateName();
			if (StringUtils.isNotEmpty(templateName))
			{
				ldTemplateName = templateName;
			}
		}
		newEntity.setLDTemplateName(ldTemplateName);
	}

	/**
	 * MANUAL maps to CE_MANUAL and AUTOMATIC maps to CE_AUTOMATIC. Any other enum value is logged
	 * as an error and raises EquipmentImportException, which stops fillEntityFromXML before
	 * overrides, properties and status graphs are applied. An absent or null mode clears the
	 * stored mode.
	 */
	private static void setMode(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject, Log logger)
			throws EquipmentImportException
	{
		EquipmentModeType.Enum modeType = null;
		if (xmlObject.isSetMode())
		{
			modeType = xmlObject.getMode();
			if (modeType != null)
			{

				IMESChoiceElement mode = null;
				if (modeType == EquipmentModeType.MANUAL)
				{
					mode = EnumEquipmentMode.CE_MANUAL;
				}
				else if (modeType == EquipmentModeType.AUTOMATIC)
				{
					mode = EnumEquipmentMode.CE_AUTOMATIC;
				}

				if (mode == null)
				{

					final String key;
					// A null isTemplate flag counts as false here.
					final boolean isEntityTemplate = newEntity.getIsTemplate() != null && newEntity.getIsTemplate();

					if (isEntityTemplate)
					{
						key = "unknownModeTemplateError_logMsg";
					}
					else
					{
						key = "unknownModeError_logMsg";
					}

					String message = EqmImportExportLogHelper.getLocalizedMsg(key,
							new Object[] { newEntity.getIdentifier(), modeType });

					logger.error(message);

					throw new EquipmentImportException(key, new Object[] { newEntity.getIdentifier(), modeType });
				}

				newEntity.setMode(mode);

				// Returning here keeps the reset to null below for the case of an absent or null
				// mode.
				return;
			}

		}

		newEntity.setMode(null);
	}

	/**
	 * Runs only when the configuration imports this field; otherwise the stored value stays as it
	 * is. When enabled, an absent or empty value clears it.
	 */
	private static void setOverrideAIServerName(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject,
			IEquipmentImportConfigurationBuilder config)
	{
		if (config.isImportOverrideAIServerName())
		{
			String overrideAIServerName = null;
			if (xmlObject.isSetOverrideAIServerName())
			{
				String templateName = xmlObject.getOverrideAIServerName();
				if (StringUtils.isNotEmpty(templateName))
				{
					overrideAIServerName = templateName;
				}
			}
			newEntity.setOverrideAIServerName(overrideAIServerName);
		}

	}

	/**
	 * Same configuration gating and empty-to-null rule as setOverrideAIServerName.
	 */
	private static void setOverrideLDAreaPath(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject,
			IEquipmentImportConfigurationBuilder config)
	{
		if (config.isImportOverrideLDAreaPath())
		{
			String overrideLDAreaPath = null;
			if (xmlObject.isSetOverrideLDAreaPath())
			{
				String templateName = xmlObject.getOverrideLDAreaPath();
				if (StringUtils.isNotEmpty(templateName))
				{
					overrideLDAreaPath = templateName;
				}
			}
			newEntity.setOverrideLDAreaPath(overrideLDAreaPath);
		}

	}

	/**
	 * Unlike the other historian fields, the provider is not gated by the configuration and is
	 * always overwritten, with null when the element is absent or empty.
	 */
	private static void setHistorianProvider(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject)
	{
		String provider = null;
		if (xmlObject.isSetHistorianProvider())
		{
			String prov = xmlObject.getHistorianProvider();
			if (StringUtils.isNotEmpty(prov))
			{
				provider = prov;
			}
		}
		newEntity.setOverrideHistorianProvider(provider);
	}

	/**
	 * Gated by isImportOverrideHistorianAccessServerName; otherwise it follows the same
	 * empty-to-null rule.
	 */
	private static void setOverrideHistorianAccessServer(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject,
			IEquipmentImportConfigurationBuilder config)
	{
		if (config.isImportOverrideHistorianAccessServerName())
		{
			String asrv = null;
			if (xmlObject.isSetOverrideHistorianAccessServer())
			{
				String asrvFromMesa = xmlObject.getOverrideHistorianAccessServer();
				if (StringUtils.isNotEmpty(asrvFromMesa))
				{
					asrv = asrvFromMesa;
				}
			}
			newEntity.setOverrideHistorianASrv(asrv);
		}
	}

	/**
	 * Gated by isImportOverrideHistorianServerName; an absent or empty server clears the stored
	 * value.
	 */
	private static void setOverrideHistorianServer(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject,
			IEquipmentImportConfigurationBuilder config)
	{
		if (config.isImportOverrideHistorianServerName())
		{
			String srv = null;
			if (xmlObject.isSetOverrideHistorianServer())
			{
				String srvFromMesa = xmlObject.getOverrideHistorianServer();
				if (StringUtils.isNotEmpty(srvFromMesa))
				{
					srv = srvFromMesa;
				}
			}
			newEntity.setOverrideHistorianSrv(srv);
		}
	}

	/**
	 * Gated by isImportOverrideHistorianAIServerName; an absent or empty value clears the stored
	 * value.
	 */
	private static void setOverrideHistorianAIServer(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject,
			IEquipmentImportConfigurationBuilder config)
	{
		if (config.isImportOverrideHistorianAIServerName())
		{
			String aiSrv = null;
			if (xmlObject.isSetOverrideHistorianAIServer())
			{
				String aiSrvFromMesa = xmlObject.getOverrideHistorianAIServer();
				if (StringUtils.isNotEmpty(aiSrvFromMesa))
				{
					aiSrv = aiSrvFromMesa;
				}
			}
			newEntity.setOverrideHistorianAISrv(aiSrv);
		}
	}

	/**
	 * A non-empty description list is combined into one value by
	 * ImportBuilderHelper.getDescription; a null or empty list clears the description.
	 */
	private static void setDescription(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject)
	{
		/** Set the description */
		List descriptions = xmlObject.getDescriptionList();
		if (descriptions != null && !descriptions.isEmpty())
		{
			newEntity.setDescription(ImportBuilderHelper.getDescription(descriptions));
		}
		else
		{
			newEntity.setDescription(null);
		}
	}

	/**
	 * Property import is delegated together with the configuration, which EqmBuilderHelper
	 * receives to apply to the property list.
	 */
	private static void setProperties(IEquipmentPropertyHolder propertyHolder, EquipmentType xmlObject,
			IEquipmentImportConfigurationBuilder config) throws EquipmentImportException
	{
		EqmBuilderHelper.setProperties(config, propertyHolder, xmlObject.getEquipmentPropertyList());
	}

	/**
	 * Only called by fillEntityFromXML when the import is not handled as a conflict.
	 */
	private static void setStatusGraphs(IS88EquipmentEntityBase newEntity, EquipmentType xmlObject)
	{
		EqmBuilderHelper.setStatusGraphAssignments(newEntity, xmlObject.getStatusGraphAssignmentList());
	}

	/**
	 * Rebuilds XML from the stored object found by this XML's identifier and compares it deeply
	 * with the incoming XML. The base ignore paths are skipped, and so is the class-assignment
	 * path, so a true result allows the two to differ in their classes.
	 */
	@Override
	public boolean isExistingObjectEqualApartFromAssignments(EquipmentType xmlObject)
	{
		EquipmentType existing = createXML(getIdentifier(xmlObject));
		return XMLBeansHelper.deepEquals(existing, xmlObject, getIgnoreSetForComparisonApartFromClassAssignments());
	}
}
