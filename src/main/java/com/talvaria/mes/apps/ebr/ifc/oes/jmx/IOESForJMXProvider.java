package com.talvaria.mes.apps.ebr.ifc.oes.jmx;

/**
 * Marker interface for operation execution server
 * extends {@link OESInfoWrapperMXBean}.
 *
 */
public interface IOESForJMXProvider extends OESInfoWrapperMXBean {
}
