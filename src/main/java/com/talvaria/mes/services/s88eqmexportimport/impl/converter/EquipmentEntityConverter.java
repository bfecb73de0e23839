package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentClassIDConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentEntityConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentIDConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentModeConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentPropertyConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentStatusGraphAssignmentConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPharmaSuiteEquipmentCommonAttributesConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.EquipmentClassIDType;
import org.mesa.xml.b2MMLV0600.EquipmentPropertyType;
import org.mesa.xml.b2MMLV0600.EquipmentType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquimentStatusGraphAssignmentType;
import org.mesa.xml.b2MMLV0600AllExtensions.TemplateEntityAttributesType;

/**
 * Converts an S88 equipment entity into a B2MML EquipmentType. Most optional fields are written
 * only when the source value is non-null or non-empty, so a missing value leaves the element out
 * instead of writing an empty one.
 */
public class EquipmentEntityConverter implements IEquipmentEntityConverter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EquipmentType convert(IMESS88Equipment s88EquipmentEntity) throws EquipmentExportException {
		EquipmentType result = EquipmentType.Factory.newInstance();
		setID(result, s88EquipmentEntity);
		setDescription(result, s88EquipmentEntity);
		setPharmaSuiteEquipmentCommonAttributes(result, s88EquipmentEntity);
		// A null flag leaves IsTemplate unset instead of exporting false.
		Boolean isTemplate = s88EquipmentEntity.getIsTemplate();
		if (isTemplate != null) {
			result.setIsTemplate(isTemplate.booleanValue());
		}
		setLabelDesign(result, s88EquipmentEntity);
		setBarcode(result, s88EquipmentEntity);
		setLDTemplateName(result, s88EquipmentEntity);
		setMode(result, s88EquipmentEntity);
		setOverrideAIServerName(result, s88EquipmentEntity);
		setOverrideLDAreaPath(result, s88EquipmentEntity);
		setHistorianProvider(result, s88EquipmentEntity);
		setOverrideHistorianAccessServerName(result, s88EquipmentEntity);
		setOverrideHistorianServerName(result, s88EquipmentEntity);
		setOverrideHistorianAIServerName(result, s88EquipmentEntity);
		setEquipmentClassID(result, s88EquipmentEntity);
		setStyleClassID(result, s88EquipmentEntity);
		setProperties(result, s88EquipmentEntity);

		setStatusGraphAssignments(result, s88EquipmentEntity);

		// This runs last, so a subclass can add to or overwrite anything set by the steps above.
		setAdditionalAttribute(result, s88EquipmentEntity);
		return result;
	}

	@Override
	public EquipmentType convert(IS88TemplateEntity eqmTemplateEntity) throws EquipmentExportException {
		// The template is reshaped into an equipment entity so that the normal conversion produces
		// all the shared fields. Template-only attributes are then added on top of that result.
		EquipmentType result = convert(FieldHolder.S88_EQUIPMENT_SERVICE.reshape(eqmTemplateEntity));
		setTemplateEntityAttributes(result, eqmTemplateEntity);
		return result;
	}

	/**
	 * Set template entity properties.
	 *
	 * @param eqmType the equipment type
	 * @param eqmTemplateEntity the template
	 */
	private void setTemplateEntityAttributes(EquipmentType eqmType, IS88TemplateEntity eqmTemplateEntity) {

		String barcodePrefix = eqmTemplateEntity.getBarcodePrefix();
		// The TemplateEntityAttributes element is always attached, even when all four values below
		// are empty or null.
		TemplateEntityAttributesType templateEntityAttributes = TemplateEntityAttributesType.Factory.newInstance();
		if (StringUtils.isNotEmpty(barcodePrefix)) {
			templateEntityAttributes.setBarcodePrefix(barcodePrefix);
		}

		// The policy is exported only when it has a value. The choice element carries the list
		// name, meaning, value and localized text, and the localized text is looked up in the same
		// choice list by the meaning.
		if (eqmTemplateEntity.getBarcodePrefixPolicyAsValue() != null) {
			ChoiceElementType tmpCEType = ChoiceElementType.Factory.newInstance();
			tmpCEType.setChoiceListName("EqmTemplateEntityBarcodePrefixPolicy");
			tmpCEType.setMeaning(eqmTemplateEntity.getBarcodePrefixPolicyAsMeaning());
			tmpCEType.setValue(eqmTemplateEntity.getBarcodePrefixPolicyAsValue());
			String localizedMessage = MESChoiceListHelper.getChoiceElement("EqmTemplateEntityBarcodePrefixPolicy",
					eqmTemplateEntity.getBarcodePrefixPolicyAsMeaning()).getLocalizedMessage();
			tmpCEType.setLocalized(localizedMessage);
			templateEntityAttributes.setBarcodePrefixPolicy(tmpCEType);
		}

		String identifierPrefix = eqmTemplateEntity.getIdentifierPrefix();
		if (StringUtils.isNotEmpty(identifierPrefix)) {
			templateEntityAttributes.setIdentifierPrefix(identifierPrefix);
		}

		// A null length leaves the element unset. Zero is not null, so it is exported as 0.
		Long generatedIdentifierLength = eqmTemplateEntity.getGeneratedIdentifierLength();
		if (generatedIdentifierLength != null) {
			templateEntityAttributes.setGeneratedIdentifierLength(generatedIdentifierLength.longValue());
		}
		eqmType.setTemplateEntityAttributes(templateEntityAttributes);
	}

	/**
	 * Sets Equipment CommonAttributes
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 * @throws EquipmentExportException exception
	 */
	protected void setPharmaSuiteEquipmentCommonAttributes(final EquipmentType eqmType, final IMESS88Equipment s88Equipment)
	throws EquipmentExportException {
		IPharmaSuiteEquipmentCommonAttributesConverter commonConverter = ServiceFactory.getService(IPharmaSuiteEquipmentCommonAttributesConverter.class);
		eqmType.setCommonAttributes(commonConverter.convert(s88Equipment));
	}

	/**
	 * Set equipment identifier.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setID(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		// A null or empty identifier produces no ID element, and the ID converter is not called.
		if (StringUtils.isNotEmpty(s88Equipment.getIdentifier())) {
			IIDConverterForEQM idConverter = ServiceFactory.getService(IIDConverterForEQM.class);
			eqmType.setID(idConverter.convert(s88Equipment));
		}
	}

	/**
	 * Set equipment description.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setDescription(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		String description = s88Equipment.getDescription();
		if (StringUtils.isNotEmpty(description)) {
			IDescriptionConverterForEQM descriptionConverter = ServiceFactory.getService(IDescriptionConverterForEQM.class);
			// Exactly one description entry is written. Setting the array replaces any entries
			// that were already present.
			DescriptionType desc = descriptionConverter.convert(s88Equipment, false);
			eqmType.setDescriptionArray(new DescriptionType[] {desc});
		}
	}

	/**
	 * Set label design.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setLabelDesign(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		ReportDesign labelReportDesign = s88Equipment.getLabelReportDesign();
		if (labelReportDesign != null) {
			// Only the report design's name is exported.
			eqmType.setLabelDesign(labelReportDesign.getName());
		}
	}

	/**
	 * Set barcode.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setBarcode(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		String barcode = s88Equipment.getBarcode();
		if (StringUtils.isNotEmpty(barcode)) {
			eqmType.setBarcode(barcode);
		}
	}

	/**
	 * Set LD template name.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setLDTemplateName(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		String lDTemplateName = s88Equipment.getLDTemplateName();
		if (StringUtils.isNotEmpty(lDTemplateName)) {
			eqmType.setLDTemplateName(lDTemplateName);
		}
	}

	/**
	 * Set equipment mode.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 * @throws EquipmentExportException exception
	 */
	protected void setMode(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) throws EquipmentExportException {
		// The mode converter can throw EquipmentExportException. That exception propagates and
		// aborts the whole conversion of this entity.
		if (s88Equipment.getMode() != null) {
			IEquipmentModeConverter modeConverter = ServiceFactory.getService(IEquipmentModeConverter.class);
			eqmType.setMode(modeConverter.convert(s88Equipment));
		}
	}

	/**
	 * Set override AIServer name.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setOverrideAIServerName(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		String overrideAIServerName = s88Equipment.getOverrideAIServerName();
		if (StringUtils.isNotEmpty(overrideAIServerName)) {
			eqmType.setOverrideAIServerName(overrideAIServerName);
		}
	}

	/**
	 * Set override LD area path.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setOverrideLDAreaPath(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		String overrideLDAreaPath = s88Equipment.getOverrideLDAreaPath();
		if (StringUtils.isNotEmpty(overrideLDAreaPath)) {
			eqmType.setOverrideLDAreaPath(overrideLDAreaPath);
		}
	}

	/**
	 * Set historian provider.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setHistorianProvider(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		// The override historian provider is written to the plain HistorianProvider element.
		String overrideHistorianProvider = s88Equipment.getOverrideHistorianProvider();
		if (StringUtils.isNotEmpty(overrideHistorianProvider)) {
			eqmType.setHistorianProvider(overrideHistorianProvider);
		}
	}

	/**
	 * Set override historian access server name.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setOverrideHistorianAccessServerName(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		String overrideHistorianASrv = s88Equipment.getOverrideHistorianASrv();
		if (StringUtils.isNotEmpty(overrideHistorianASrv)) {
			eqmType.setOverrideHistorianAccessServer(overrideHistorianASrv);
		}
	}

	/**
	 * Set override historian server name.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setOverrideHistorianServerName(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		String overrideHistorianSrv = s88Equipment.getOverrideHistorianSrv();
		if (StringUtils.isNotEmpty(overrideHistorianSrv)) {
			eqmType.setOverrideHistorianServer(overrideHistorianSrv);
		}
	}

	/**
	 * Set override historian AI server name.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setOverrideHistorianAIServerName(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		String overrideHistorianAISrv = s88Equipment.getOverrideHistorianAISrv();
		if (StringUtils.isNotEmpty(overrideHistorianAISrv)) {
			eqmType.setOverrideHistorianAIServer(overrideHistorianAISrv);
		}
	}

	/**
	 * Set equipment class ids.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 * @throws EquipmentExportException the exception
	 */
	protected void setEquipmentClassID(final EquipmentType eqmType, final IMESS88Equipment s88Equipment)
	throws EquipmentExportException {
		// The classes are copied into a new list so that sorting does not reorder the entity's own
		// collection. Sorting by identifier gives a stable export order no matter what order the
		// collection returns.
		List<IMESS88EquipmentClass> equipmentClasses = new ArrayList<IMESS88EquipmentClass>(s88Equipment.getEquipmentClasses());
		Collections.sort(equipmentClasses, FieldHolder.CLASS_COMPARATOR);
		for (IMESS88EquipmentClass equipmentClass : equipmentClasses) {
			// Classes are appended in sorted order. If one class fails to convert, the exception
			// propagates and the result is abandoned.
			EquipmentClassIDType eqmClassIDType = FieldHolder.EQUIPMENT_CLASS_ID_CONVERTER.convert(equipmentClass);
			eqmType.getEquipmentClassIDList().add(eqmClassIDType);
		}
	}

	/**
	 * Set style class id.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 */
	protected void setStyleClassID(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
		IMESS88EquipmentClass styleClass = s88Equipment.getStyleClass();
		if (styleClass != null) {
			eqmType.setStyleClassID(FieldHolder.EQUIPMENT_CLASS_ID_CONVERTER.convert(styleClass));
		}
	}

	/**
	 * Set properties.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the entity
	 * @throws EquipmentExportException the exception
	 */
	protected void setProperties(final EquipmentType eqmType, final IMESS88Equipment s88Equipment) throws EquipmentExportException {
		// The properties are copied before sorting so the entity's collection is left untouched.
		// PROPERTY_COMPARATOR fixes the export order.
		List<IMESEquipmentProperty> equipmentProperties = new ArrayList<IMESEquipmentProperty>(s88Equipment.getProperties());
		Collections.sort(equipmentProperties, FieldHolder.PROPERTY_COMPARATOR);
		for (IMESEquipmentProperty equipmentProperty : equipmentProperties) {
			EquipmentPropertyType equipmentPropertyType = FieldHolder.PROPERTY_CONVERTER.convert(equipmentProperty);
			eqmType.getEquipmentPropertyList().add(equipmentPropertyType);
		}
	}

	/**
	 * Sets the equipment status graph assignments.
	 *
	 *
	 * @param b2mmlEntity the equipment type
	 * @param s88EquipmentEntity the s88 equipment entity
	 */
	protected void setStatusGraphAssignments(final EquipmentType b2mmlEntity, final IMESS88Equipment s88EquipmentEntity) {


		IEquipmentStatusGraphAssignmentConverter converter = ServiceFactory.getService(IEquipmentStatusGraphAssignmentConverter.class);
		// Assignments are appended in the order the entity returns them. Unlike classes and
		// properties, they are not sorted.
		for (IMESS88StatusGraphAssignment assignment : s88EquipmentEntity.getStatusGraphAssignments()) {
			PharmaSuiteEquimentStatusGraphAssignmentType b2mmlAssignment = converter.convert(assignment);
			b2mmlEntity.getStatusGraphAssignmentList().add(b2mmlAssignment);
		}
	}

	/**
	 * Hook for subclasses to set additional attributes; does nothing by default.
	 *
	 * @param eqmType the equipment type
	 * @param s88Equipment the s88 equipment entity
	 */
	protected void setAdditionalAttribute(EquipmentType eqmType, final IMESS88Equipment s88Equipment) {
	}

	/**
	 * Comparator implementation for equipment classes.
	 */
	protected static final class ClassComparator implements Comparator<IMESS88EquipmentClass>, Serializable {
		private static final long serialVersionUID = 7333146604407748050L;
		/**
		 * Orders classes by identifier using String.compareTo, so the order is case-sensitive,
		 * e.g. "B" sorts before "a". Both identifiers must be non-null, otherwise compare throws
		 * NullPointerException.
		 */
		@Override
		public int compare(IMESS88EquipmentClass o1, IMESS88EquipmentClass o2) {
			return o1.getIdentifier().compareTo(o2.getIdentifier());
		}
	}

	/**
	 * Field holder for converter and comparators.
	 */
	public static final class FieldHolder {
		/**
		 * These services and comparators are created once, when FieldHolder is first accessed, not
		 * when the converter class loads. Every later conversion shares the same instances.
		 */
		protected static final IEquipmentPropertyConverter PROPERTY_CONVERTER =
				ServiceFactory.getService(IEquipmentPropertyConverter.class);
		protected static final IEquipmentIDConverter EQUIPMENT_ID_CONVERTER =
				ServiceFactory.getService(IEquipmentIDConverter.class);
		protected static final IEquipmentClassIDConverter EQUIPMENT_CLASS_ID_CONVERTER =
				ServiceFactory.getService(IEquipmentClassIDConverter.class);
		protected static final ClassComparator CLASS_COMPARATOR =
				new EquipmentEntityConverter.ClassComparator();
		public static final EquipmentClassConverter.PropertyComparator PROPERTY_COMPARATOR =
				new EquipmentClassConverter.PropertyComparator();
		public static final EquipmentClassConverter.EntityComparator ENTITY_COMPARATOR =
				new EquipmentClassConverter.EntityComparator();
		/**
		 * This service is used only to reshape template entities into equipment entities before
		 * conversion.
		 */
		protected static final IS88EquipmentService S88_EQUIPMENT_SERVICE =
				ServiceFactory.getService(IS88EquipmentService.class);
	}
}
