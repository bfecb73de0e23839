package com.talvaria.mes.clientfw.pec.ifc.action;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to indicate that the given ActionListener is allowed to start when
 * no station is selected or the user does not have an access privilege to the
 * station.
 */

@Target( { ElementType.TYPE } )
@Retention( RetentionPolicy.RUNTIME )
@Documented
public @interface NoStationOrStationPrivilegeRequired {

}
