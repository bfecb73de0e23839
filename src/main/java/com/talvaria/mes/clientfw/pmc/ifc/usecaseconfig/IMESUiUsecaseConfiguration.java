/*
 * Adds a natural ordering to the generated configuration record through Comparable.
 */
package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

public abstract interface IMESUiUsecaseConfiguration extends IMESGeneratedUiUsecaseConfiguration, Comparable<IMESUiUsecaseConfiguration>
{
}
