package com.talvaria.mes.commons.base.ifc.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime on types; unlike the sibling annotations it is not marked documented.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IndexedPropertiesConfiguration {
    /**
     * The configuration class to add with the annotated class
     */
    Class<?> configurationClass();
}
