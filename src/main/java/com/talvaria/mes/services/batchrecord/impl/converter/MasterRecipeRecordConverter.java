/*
 * Builds a master recipe record for the batch record export from an MES master recipe. It sets the
 * entry ID through the top-level identifier converter, the object type, at most one description,
 * and the master recipe's basic information from the master recipe converter. A null input yields
 * an empty record instead of an exception.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDescriptionConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMasterRecipeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IMasterRecipeRecordConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ITopLevelIdentifierConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.MasterRecipeRecordType;

public class MasterRecipeRecordConverter implements IMasterRecipeRecordConverter
{
    @Override
    public MasterRecipeRecordType convert(IMESMasterRecipe mesMasterRecipe)
    {
        MasterRecipeRecordType mrRecord = MasterRecipeRecordType.Factory.newInstance();
        // With a null recipe the record is returned with no ID, type, description or master recipe
        // set.
        if (mesMasterRecipe != null)
        {
            // set ID
            ITopLevelIdentifierConverter topLevelIdentifierConverter = ServiceFactory
                    .getService(ITopLevelIdentifierConverter.class);
            // The entry ID is derived from the underlying master recipe object, not from the MES
            // wrapper.
            mrRecord.setEntryID(topLevelIdentifierConverter.convert(mesMasterRecipe.getMasterRecipe()));

            mrRecord.setObjectType(IRecordObjectTypeConverter.Enum.MasterRecipe.asRecordObjectTypeType());

            setDescription(mesMasterRecipe, mrRecord);

            // BasicA1
            IMasterRecipeConverter basicA1Converter = ServiceFactory.getService(IMasterRecipeConverter.class);
            // Only basic information is converted here, not the full recipe.
            mrRecord.setMasterRecipe(basicA1Converter.convertBasicInformation(mesMasterRecipe.getMasterRecipe()));
        }

        return mrRecord;
    }

    // **********************************************************************
    // Private Methods
    // **********************************************************************
    private void setDescription(IMESMasterRecipe mesMasterRecipe, MasterRecipeRecordType masterRecipeRecord)
    {
        IDescriptionConverter descriptionConverter = ServiceFactory.getService(IDescriptionConverter.class);
        // convert one description
        DescriptionType description = descriptionConverter.convert(mesMasterRecipe);
        // When the converter returns null, the description array stays unset; otherwise it holds
        // exactly one element.
        if (description != null)
        {
            masterRecipeRecord.setDescriptionArray(new DescriptionType[]
            { description });
        }
    }
}
