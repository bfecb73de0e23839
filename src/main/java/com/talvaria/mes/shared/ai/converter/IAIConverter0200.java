/*
 * Contract for two-way conversion between an automation-layer value type and a phase-level value
 * type, plus the name of the automation type.
 */
package com.talvaria.mes.shared.ai.converter;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public interface IAIConverter0200<AIType, PHType> {

  public PHType getAsPhaseValue(Number aiObject) throws MESException;

  public AIType getAsAIValue(PHType ph) throws MESException;

  public String getAIType();
}
