/*
 * Builds B2MML DataReference elements that point at an object's identifier, optionally naming the
 * attribute targeted. The object-based overloads reuse the inherited IdentifierConverter
 * conversion to get the identifier. They then delegate to the identifier-based overload, which
 * copies the identifier's string value into a new reference.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataReferenceConverter;

import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600AllExtensions.DataReferenceType;

public class DataReferenceConverter extends IdentifierConverter implements IDataReferenceConverter
{
	/**
	 * Only the identifier's string value is carried over; a null targetAttribute leaves the
	 * TargetAttribute attribute absent.
	 */
	public DataReferenceType convert(IdentifierType referencedIdentifier, String targetAttribute)
    {
    	DataReferenceType reference = DataReferenceType.Factory.newInstance();
    	reference.setStringValue(referencedIdentifier.getStringValue());
		if (targetAttribute != null)
			reference.setTargetAttribute(targetAttribute);

        return reference;
    }

    @Override
	public DataReferenceType convert(IMESATObject referencedObject, String targetAttribute)
    {
    	// The single-argument convert is the identifier conversion inherited from
    	// IdentifierConverter.
    	IdentifierType identifier = convert(referencedObject);
        return convert(identifier, targetAttribute);
    }

    @Override
	public DataReferenceType convert(IKeyedFastBeanModel referencedObject, String targetAttribute)
    {
    	IdentifierType identifier = convert(referencedObject);
        return convert(identifier, targetAttribute);
    }
}
