/*
 * Adds a nullable custom building block flag to the base recipe entity accessors.
 */
package com.talvaria.mes.services.s88.impl.recipe;

interface IRecipeEntityWithGraphGenerated extends IRecipeEntityGenerated {

  Boolean getIsCustomBB();

  void setIsCustomBB(Boolean graphRecipeEntity);
}
