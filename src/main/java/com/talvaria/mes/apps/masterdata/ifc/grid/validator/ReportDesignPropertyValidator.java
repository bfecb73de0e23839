/*
 * Checks that a report design held in a bean property still exists, and reports an error-level
 * message when it has been deleted. The bean-level validate reads the property value, passes the
 * design to MESObjectManagerSupport.refreshOrMarkAsDeleted, and turns a MESObjectDeletedException
 * into a message built by createValidationMessage. The cell-editor validate does no checking.
 */
package com.talvaria.mes.apps.masterdata.ifc.grid.validator;

import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.ICellEditorValidator;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditValidationResult;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.validation.IPropertyValidator;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;

import org.apache.commons.lang3.StringUtils;

/**
 * Generic validator for {@link ReportDesign}. It can be used as {@link IPropertyValidator} or
 * {@link ICellEditorValidator}.
 */
public class ReportDesignPropertyValidator implements IPropertyValidator, ICellEditorValidator
{

    /**
     * Always returns null, so a cell edit is never rejected here; the design is checked only by
     * the bean-level validate below.
     */
    @Override
    public MESEditValidationResult validate( Object currentValue, Object newValue,
                                             IMESExtendedPropertyDescriptor propertyDescriptor, Object beanWithProperty )
    {
        // no cell editor validation is done
        return null;
    }


    @Override
    public IValidationMessage validate( final IValidatableBean theBean, final ExtendedPropertyDescriptor propDesc )
    {
        Object propertyValue = ExtendedBeanUtility.getPropertyValue( theBean, propDesc );
        // An empty property counts as valid, and returning null means no message.
        if ( propertyValue == null )
        {
            return null;
        }

        // A value of any other type throws here instead of producing a validation message.
        if ( !( propertyValue instanceof ReportDesign ) )
        {
            throw new MESRuntimeException( "property value is not a 'ReportDesign' (" + propertyValue + ")" );
        }

        ReportDesign design = (ReportDesign) propertyValue;
        try
        {
            // Refreshes the design. A MESObjectDeletedException from this call is the only path
            // that produces a message, and that message carries the design's name.
            MESObjectManagerSupport.refreshOrMarkAsDeleted( design );
        }
        catch ( MESObjectDeletedException e )
        {
            return createValidationMessage( propDesc.getValidationErrorMessage(), design.getName() );
        }

        return null;
    }


    /**
     * Builds an error-level message with the design name as its only variable. When the descriptor
     * supplies no text (null or empty), the message ID InvalidReportDesign_ErrorMsg is used.
     * Otherwise the placeholders in the descriptor's own text are replaced with the name.
     */
    private IValidationMessage createValidationMessage( String validationErrorMessage, String labelDesignString )
    {
        StandardValidationMessage vMsg = new StandardValidationMessage( IValidationMessage.ValidationLevel.ERROR );
        String[] vars = new String[]
        { labelDesignString };
        if ( StringUtils.isEmpty( validationErrorMessage ) )
        {
            vMsg.setMessageID( "InvalidReportDesign_ErrorMsg", vars );
        }
        else
        {
            vMsg.setLocalizedMessage( I18nMessageUtility.replacePlaceholders( validationErrorMessage, vars ) );
        }
        return vMsg;
    }

}
