/*
 * Universe model whose table configurations always exclude retired states and carry a
 * caller-supplied where-condition builder. The quick-filter count is fixed at 1. `destruct`
 * releases the builder after the superclass teardown, so any configuration created afterwards gets
 * null for the builder.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseWhereConditionBuilder;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseConfigurationForObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.IUniverseObjectType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.UniverseConfigurationForObjectTypeWithRetiredStates;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;

public class UniverseModelWithFilterCriteria extends UniverseModel {
  /**
   * Not final so `destruct` can drop the reference.
   */
  private IUniverseWhereConditionBuilder builderForWhereCondition;

  public UniverseModelWithFilterCriteria(String xmlConfigurationName, RDPerspective perspective,
      IUniverseWhereConditionBuilder builderForWhereCondition) {
    super(xmlConfigurationName, perspective, 1);
    this.builderForWhereCondition = builderForWhereCondition;
  }

  @Override
  protected IUniverseConfigurationForObjectType createUniverseConfiguration(
      IUniverseObjectType objectType) {
    // The true argument excludes retired states, and unlike the open explorer model this cannot be
    // changed.
    return new UniverseConfigurationForObjectTypeWithRetiredStates(objectType, true,
        builderForWhereCondition);
  }

  @Override
  public void destruct() {
    // Superclass teardown runs first, while the builder is still referenced.
    super.destruct();
    if (builderForWhereCondition != null) {
      builderForWhereCondition = null;
    }
  }
}
