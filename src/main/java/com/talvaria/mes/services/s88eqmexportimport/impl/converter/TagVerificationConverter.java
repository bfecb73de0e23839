/*
 * Exports the tag verifications of an equipment property as B2MML tag verification elements, one
 * per entry in the property's verification map. The public method walks the map's values and hands
 * each to the private converter. That converter passes the scheme ID through the EQM identifier
 * converter service, parses the scheme type into the B2MML verification type enum by its string
 * form, and copies the indicator tag path as is.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIdentifierConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.ITagVerificationConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mesa.xml.b2MMLV0600AllExtensions.TagVerificationType;
import org.mesa.xml.b2MMLV0600AllExtensions.TagVerificationTypeType;

/**
 * Service
 * 
 * Eqm Property Tag Verification Converter
 * 
 * Converts a {@link IMESEquipmentProperty} to a {@link TagVerificationType}
 * 
 */
public class TagVerificationConverter implements ITagVerificationConverter {
	@Override
	public List<TagVerificationType> convert(IMESEquipmentProperty<?> srcProperty) throws EquipmentExportException {
		List<TagVerificationType> result = new ArrayList<TagVerificationType>();
		Map<?, IMESEqmPropTagVerification> tagVerifications = srcProperty.getTagVerification();
		// Map keys are ignored, and output order follows the map's own value iteration order; an
		// empty map gives an empty list.
		for (IMESEqmPropTagVerification tagVerification : tagVerifications.values()) {
			result.add(convert(tagVerification));
		}

		return result;
	}

	/**
	 * Converts a equipment property tag verification object to a B2MML tag verification object.
	 * 
	 * @param tagVerification
	 *            the tag verification
	 * 
	 * @return the tag verification type
	 */
	private static TagVerificationType convert(IMESEqmPropTagVerification tagVerification) {

		TagVerificationType result = TagVerificationType.Factory.newInstance();
		// The identifier converter is looked up once per verification, not once per property.
		IIdentifierConverterForEQM converter = ServiceFactory.getService(IIdentifierConverterForEQM.class);
		
		result.setVerificationIdentifier(converter.convert(tagVerification.getVerificationSchemeID()));
		result.setVerificationType(TagVerificationTypeType.Enum.forString(tagVerification.getVerificationSchemeType()));
		result.setVerificationPath(tagVerification.getIndicatorTagPath());

		return result;
	}
}
