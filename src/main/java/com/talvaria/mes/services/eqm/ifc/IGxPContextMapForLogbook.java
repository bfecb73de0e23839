/*
 * Read-side view of a GxP context for electronic logs, giving key, choice-element and per-item
 * GxPContextObjectForLogbook access plus a way to add an item object when needed.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.util.Set;

/**
 * Own wrapper interface for GxPContextMap to be used in e-logs.
 */
public interface IGxPContextMapForLogbook {

  int size();

  boolean containsKey(final GxPContextItemClass contextClass);

  Long getKey(final GxPContextItemClass contextClass);

  Set<GxPContextItemClass> keySet();

  IMESChoiceElement getChoiceElement(final GxPContextItemClass contextClass);

  GxPContextObjectForLogbook getGxPContextObject(final GxPContextItemClass contextClass);

  void putGxPContextObjectIfNeeded(final GxPContextObjectForLogbook gxPContextObjectForLog);

}
