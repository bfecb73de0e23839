package com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines an additional filter which is not displayed by default on the PRC UI.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ConfigurationDependentFilterAttribute {

   /**
    * Configuration switch which needs to be activated to show the filter attribute.
    */
   String configurationKey();

   /**
    * The data type of the configuration.
    */
   Class<?> dataType();

   /**
    * The description of the configuration.
    */
   String description();

   /**
    * The default value of the configuration.
    */
   String defaultValue();

   /**
    * A list of accepted values for the configuration.
    * If the configuration value is one of these values the filter attribute will be shown on the PRC UI. Any other configuration value will lead to not displaying the filter attribute on the UI.
    */
   String[] acceptedValues();
}
