/*
 * Supplies converters for Number cells, using the numeric pattern configured on the property's
 * data dictionary element to format and parse values. registerFor only checks that the class is a
 * Number type, and create yields no editor.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.CellEditor;

import org.apache.commons.lang3.StringUtils;

public class MESNumberCellEditorFactory extends AbstractMESCellEditorFactory
{

  @Override
  public MESEditorContext registerFor(Class<?> clazz)
  {
    // Rejects any class that is not Number or a subtype: String.class throws here, while
    // Integer.class or BigDecimal.class passes and gets null.
    if(!Number.class.isAssignableFrom(clazz))
    {
      throw new MESRuntimeException(this.getClass().getSimpleName() + " can only be used for Number values");
    }
    return null;
  }

  @Override
  public CellEditor create()
  {
    return null;
  }

  @Override
  public MESConverterContext createConverterContext(IMESExtendedPropertyDescriptor rdtoBeanPropDescr)
  {
    // Without a configured pattern no context is built, so the caller receives null rather than a
    // converter context.
    DecimalFormat rdtoNumericFormat = getNumericFormat(rdtoBeanPropDescr);
    if(rdtoNumericFormat == null)
    {
      return null;
    }
    // The context reuses the name of the MES default context but carries the property-specific
    // format.
    MESConverterContext rdtoConverterContext = new MESConverterContext(MESConverterContext.MES_DEFAULT_CONTEXT.getName(), rdtoNumericFormat);
    return rdtoConverterContext;
  }

  /**
   * Returns the numeric format configured for the data dictionary element of the property
   * @param rdtoBeanPropDescr
   * @return The numeric format (may be {@code null})
   */
  private static DecimalFormat getNumericFormat(final IMESExtendedPropertyDescriptor rdtoBeanPropDescr)
  {
    DataDictionaryElement rdtoDataDictElem = rdtoBeanPropDescr.getDataDictionaryElement();
    String rsFormatPattern = MESNamedUDADataDictionaryElement.getNumericFormat(rdtoDataDictElem);
    // A null, empty or whitespace-only pattern counts as not configured.
    if(StringUtils.isBlank(rsFormatPattern))
    {
      return null;
    }
    // DecimalFormat throws IllegalArgumentException if the configured pattern is invalid.
    DecimalFormat rdtoNumericFormat = new DecimalFormat(rsFormatPattern);
    // The type check uses identity. For BigDecimal, parsing "12.30" then yields a BigDecimal
    // instead of a Long or Double, so decimal digits are not lost to binary rounding.
    if(rdtoBeanPropDescr.getPropertyType() == BigDecimal.class)
    {
      rdtoNumericFormat.setParseBigDecimal(true);
    }
    return rdtoNumericFormat;
  }

}
