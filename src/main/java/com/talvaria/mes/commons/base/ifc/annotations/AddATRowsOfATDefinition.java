package com.talvaria.mes.commons.base.ifc.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime and allowed only on types, so it can be read reflectively from the annotated
 * class.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AddATRowsOfATDefinition {
    /**
     * ExtendedClass name of the AT Definition, whose rows should be added
     */
    String atDefinitionName();
}
