package com.talvaria.mes.commons.base.ifc.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime on types; theClass is a raw Class, so any class is accepted here.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AddPropertiesOfClass {
    /**
     * The configuration class to merge and add with the annotated class
     */
    Class theClass();
}
