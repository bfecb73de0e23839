/*
 * Converts a material part into a B2MML MaterialType. It uses the part number as identifier and
 * adds description, short description and material type when present, with the type taken from a
 * named UDA choice element both as localized text and as choice info.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMaterialConverter;

import org.mesa.xml.b2MMLV0600AllExtensions.MaterialType;

public class MaterialConverter implements IMaterialConverter
{
    @Override
    public MaterialType convert(Part material)
    {
        MaterialType materialApp = MaterialType.Factory.newInstance();
        String materialItem = material.getPartNumber();
        // The identifier is always added from the part number, with no null check.
        materialApp.addNewIdentifier().setStringValue(materialItem);

        String description = material.getDescription();
        if (description != null)
        {
            materialApp.addNewDescription().setStringValue(description);
        }
        // The short description and material type come from named UDAs on the part, not from its
        // own fields.
        String shortDescription = MESNamedUDAPart.getShortDescription(material);
        if (shortDescription != null)
        {
            materialApp.addNewShortDescription().setStringValue(shortDescription);            
        }
        IMESChoiceElement materialTypeCE = MESNamedUDAPart.getMaterialType(material);
        if (materialTypeCE != null)
        {
            // The localized text is optional, but the choice info below is still written whenever
            // the choice element exists, keyed by "MaterialType" and the element's value.
            String materialType = materialTypeCE.getLocalizedMessage();
            if (materialType != null)
            {
                materialApp.setType(materialType);
            }
            materialApp.setTypeChoice(SingleEventConverter.getChoiceElementInfo("MaterialType", materialTypeCE.getValue()));
        }

        return materialApp;
    }
}
