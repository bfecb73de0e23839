/*
 * Range validation for strings, where notNull treats a null or zero-length string as having no
 * value.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import org.apache.commons.lang3.StringUtils;

public class StringValidator
  extends RangeValidator<String>
{
  @Override
  protected boolean notNull(String str)
  {
    return StringUtils.isNotEmpty(str);
  }
}
