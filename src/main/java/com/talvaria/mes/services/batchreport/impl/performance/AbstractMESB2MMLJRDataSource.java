/*
 * Supplies JasperReports field values from the bean that a subclass has made current. It tries a
 * shared fast accessor table first and falls back to the inherited reflective property lookup when
 * that fails. The static initializer prepares the table once per class load, and subclasses must
 * call setCurrentBean before the engine asks for fields. Each expression the table cannot serve is
 * remembered per instance, so its failing fast lookup and warning happen at most once for the life
 * of the data source.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.batchreport.ifc.IMESJRDataSource;
import com.talvaria.mes.services.batchreport.ifc.performance.IMESFastBeanPropertyAccessMappings;
import com.talvaria.mes.services.batchreport.ifc.performance.MappingForReportFieldNotSupported;

import java.util.HashSet;
import java.util.Set;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.data.JRAbstractBeanDataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractMESB2MMLJRDataSource extends JRAbstractBeanDataSource implements IMESJRDataSource
{

    private static final Log LOGGER = LogFactory.getLog(AbstractMESB2MMLJRDataSource.class);

    private Object currentBean = null;
    /**
     * Holds only misses, never hits, and is never cleared, so it grows with each distinct
     * unsupported expression seen by this instance.
     */
    private Set<String> reportExpressionsWithoutFastAccessor = new HashSet<String>();

    private static final IMESFastBeanPropertyAccessMappings FAST_BEAN_ACCESS_MAPPINGS //
        = IMESFastBeanPropertyAccessMappings.getSingletonInstance();

    static
    {
        // Runs once when the class loads, before any instance exists, so every instance reads from
        // a table that has already been initialized.
        FAST_BEAN_ACCESS_MAPPINGS.initExpressionMappings();
    }

    /**
     * @param isUseFieldDescription whether the field description is used as the property path
     */
    public AbstractMESB2MMLJRDataSource(boolean isUseFieldDescription)
    {

        super(isUseFieldDescription);

    }

    /**
     * @deprecated the expression mappings are initialized once in the static initializer
     */
    @Deprecated
    public void initExpressionMappings()
    {
    }

    protected final void setCurrentBean(Object toBean)
    {
        this.currentBean = toBean;
    }

    public Object getCurrentBean()
    {
        return currentBean;
    }

    @Override
    public Object getFieldValue(JRField field) throws JRException
    {

        Object value = null;

        String description = field.getDescription();

        // The missing bean is reported as an unchecked MESRuntimeException, not as the JRException
        // the method declares.
        if (currentBean == null)
        {
            throw new MESRuntimeException("Current bean is null, can not get value by '" + description + "'");
        }

        // Example key: a bean of simple class AppendedOrderType with description 'processingName'
        // gives 'AppendedOrderType::processingName'. Classes with the same simple name in
        // different packages share a key.
        String expr = currentBean.getClass().getSimpleName() + "::" + description;

        if (!reportExpressionsWithoutFastAccessor.contains(expr))
        {

            try
            {
                // try to use fast access
                return FAST_BEAN_ACCESS_MAPPINGS.getFieldValue(currentBean, description);
            }
            catch (MappingForReportFieldNotSupported e)
            { // NOPMD ignore this exception
                LOGGER.warn("No fast accessor for report expression '" + expr + "' configured.");
                // Caching the miss skips the throwing fast path on later rows, so every later row
                // for this expression is read reflectively.
                reportExpressionsWithoutFastAccessor.add(expr);
            }
        }

        // no fast accessor available, fall back to the reflective bean access
        value = getFieldValue(currentBean, field);

        return value;

    }
}
