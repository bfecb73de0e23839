/*
 * Builds a B2MML control recipe record from a control recipe, either for the whole recipe or for
 * one runtime unit procedure, operation or phase. Each public convert overload first calls
 * convertCommon, which fills in the record header and the recipe body. It then calls one add
 * helper that appends recipe elements from the runtime recipe element converter. All collaborating
 * converters are fetched from ServiceFactory on each call, and the class holds no fields, so
 * nothing is shared between calls. The add helpers need the body that convertCommon attaches, so
 * convertCommon must run first.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IControlRecipeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDescriptionConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IHeaderConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIDConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecordObjectTypeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRuntimeRecipeElementConverter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Collection;

import org.mesa.xml.b2MMLV0600.ControlRecipeRecordType;
import org.mesa.xml.b2MMLV0600.ControlRecipeType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.IdentifierType;

public class ControlRecipeConverter implements IControlRecipeConverter
{
    /**
     * Record for the whole control recipe: common header and body, plus the recipe elements the
     * runtime converter produces for the recipe as a whole.
     */
    @Override
	public ControlRecipeRecordType convert(IMESControlRecipe controlRecipe)
    {
    	// Re-reads the body from the record rather than keeping a local, so the elements are added
    	// to the body that is actually attached.
    	ControlRecipeRecordType control = convertCommon(controlRecipe);

    	ControlRecipeType controlRecipeType = control.getControlRecipe();
    	addRecipeElements(controlRecipeType, controlRecipe);

        return control;
    }

    /**
     * Same as the whole-recipe variant, but the element list is limited to what the runtime
     * converter returns for the given unit procedure.
     */
    @Override
	public ControlRecipeRecordType convert(IMESControlRecipe controlRecipe, IMESRtUnitProcedure rtUnitProc)
    {
    	ControlRecipeRecordType control = convertCommon(controlRecipe);

    	ControlRecipeType controlRecipeType = control.getControlRecipe();
    	addRtUnitProcedureRecipeElements(controlRecipeType, controlRecipe, rtUnitProc);

        return control;
    }

    /**
     * Variant whose recipe elements come from the runtime converter for the given operation.
     */
    @Override
	public ControlRecipeRecordType convert(IMESControlRecipe controlRecipe, IMESRtOperation rtOperation)
    {
    	ControlRecipeRecordType control = convertCommon(controlRecipe);

    	ControlRecipeType controlRecipeType = control.getControlRecipe();
    	addRtOperationRecipeElements(controlRecipeType, controlRecipe, rtOperation);

        return control;
    }

    /**
     * Variant whose recipe elements come from the runtime converter for the given phase.
     */
    @Override
	public ControlRecipeRecordType convert(IMESControlRecipe controlRecipe, IMESRtPhase rtPhase)
    {
    	ControlRecipeRecordType control = convertCommon(controlRecipe);

    	ControlRecipeType controlRecipeType = control.getControlRecipe();
    	addRtPhaseRecipeElements(controlRecipeType, controlRecipe, rtPhase);

        return control;
    }

    /**
     * Builds the record with its entry ID, object type, optional description, and a body carrying
     * the ID, optional batch ID and optional header; recipe elements are left to the callers.
     */
    private ControlRecipeRecordType convertCommon(IMESControlRecipe controlRecipe)
    {
    	IDescriptionConverter descriptionConverter = ServiceFactory.getService(IDescriptionConverter.class);
    	IHeaderConverter headerConverter = ServiceFactory.getService(IHeaderConverter.class);
    	IIdentifierConverter identifierConverter = ServiceFactory.getService(IIdentifierConverter.class);
    	IIDConverter iidConverter = ServiceFactory.getService(IIDConverter.class);

        ControlRecipeRecordType control = ControlRecipeRecordType.Factory.newInstance();
        ControlRecipeType controlRecipeType = ControlRecipeType.Factory.newInstance();

        //
        // RecordHeader
        //
        IdentifierType recipeIdentifier = identifierConverter.convert(controlRecipe.getControlRecipe());
        // The entry ID is the recipe identifier's string with ".ControlRecipeRecord" appended, so
        // "CR-17" becomes "CR-17.ControlRecipeRecord".
        IdentifierType entityIdentifier = identifierConverter.convert(recipeIdentifier.getStringValue() + ".ControlRecipeRecord");
        control.setEntryID(entityIdentifier);
        control.setObjectType(IRecordObjectTypeConverter.Enum.ControlRecipe.asRecordObjectTypeType());

        DescriptionType description = descriptionConverter.convert(controlRecipe);
        // The description converter may return null; in that case no Description element is
        // written, instead of an empty array entry.
        if (description != null)
        {
        	control.setDescriptionArray(new DescriptionType[] { description });
        }

        //
        // ControlRecipe Body
        //
        controlRecipeType.setID(iidConverter.convert(controlRecipe.getControlRecipe()));

        // The batch ID converter is called once to test for null and again to set the value, so
        // the batch ID element is only written when a value exists.
        if (iidConverter.convertToBatchID(controlRecipe) != null)
        {
        	controlRecipeType.setBatchID(iidConverter.convertToBatchID(controlRecipe));
        }

        // Same pattern as the batch ID: the header converter is called twice and Header is only
        // set when it returns non-null.
        if (headerConverter.convert(controlRecipe) != null)
        {
        	controlRecipeType.setHeader(headerConverter.convert(controlRecipe));
        }

        // The body is attached only after ID, batch ID and header are set; the add helpers later
        // reach it through getControlRecipe.
        control.setControlRecipe(controlRecipeType);

        return control;
    }

    /**
     * The converter must return a non-null collection; an empty one leaves the recipe element list
     * untouched.
     */
    private void addRecipeElements(ControlRecipeType controlRecipeType, IMESControlRecipe controlRecipe)
    {
    	IRuntimeRecipeElementConverter converter = ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
    	Collection elementList = converter.convert(controlRecipe);

    	if(!elementList.isEmpty())
        {
    		controlRecipeType.getRecipeElementList().addAll(elementList);
        }
    }

    /**
     * Same as addRecipeElements, but the elements are limited to the given unit procedure.
     */
    private void addRtUnitProcedureRecipeElements(ControlRecipeType controlRecipeType, IMESControlRecipe controlRecipe, IMESRtUnitProcedure rtUnitProc)
    {
    	IRuntimeRecipeElementConverter converter = ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
    	Collection elementList = converter.convert(controlRecipe, rtUnitProc);

    	if(!elementList.isEmpty())
        {
    		controlRecipeType.getRecipeElementList().addAll(elementList);
        }
    }

    /**
     * Same as addRecipeElements, but the elements are limited to the given operation.
     */
    private void addRtOperationRecipeElements(ControlRecipeType controlRecipeType, IMESControlRecipe controlRecipe, IMESRtOperation rtOperation)
    {
    	IRuntimeRecipeElementConverter converter = ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
    	Collection elementList = converter.convert(controlRecipe, rtOperation);

    	if(!elementList.isEmpty())
        {
    		controlRecipeType.getRecipeElementList().addAll(elementList);
        }
    }

    /**
     * Same as addRecipeElements, but the elements are limited to the given phase.
     */
    private void addRtPhaseRecipeElements(ControlRecipeType controlRecipeType, IMESControlRecipe controlRecipe, IMESRtPhase rtPhase)
    {
    	IRuntimeRecipeElementConverter converter = ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
    	Collection elementList = converter.convert(controlRecipe, rtPhase);

    	if(!elementList.isEmpty())
        {
    		controlRecipeType.getRecipeElementList().addAll(elementList);
        }
    }
}
