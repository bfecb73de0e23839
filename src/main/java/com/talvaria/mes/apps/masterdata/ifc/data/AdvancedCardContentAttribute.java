package com.talvaria.mes.apps.masterdata.ifc.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adds the field to the advanced search card as attribute. <br/>
 * <br/>
 * With this annotation it is possible to add a field to the advanced search card. To add the field to the advanced
 * search card it is sufficient to add the annotation <i>@AdvancedCardContentAttribute</i> to the field.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AdvancedCardContentAttribute {
	
}
