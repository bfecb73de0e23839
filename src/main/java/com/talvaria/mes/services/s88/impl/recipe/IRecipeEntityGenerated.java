/*
 * Declares getter and setter pairs for recipe entity attributes. They use wrapper types and Time,
 * so each value can be null. The generic getParent lets the caller choose the IRecipeEntity
 * subtype, which is inferred from the assignment target. The graph and group-info interfaces
 * extend these accessors.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

interface IRecipeEntityGenerated {

  Long getBbStatusOfCustomBB();

  void setBbStatusOfCustomBB(Long bbStatusOfCustomBB);

  String getDerivedFrom();

  void setDerivedFrom(String derivedFrom);

  String getDerivedFromCustom();

  void setDerivedFromCustom(String derivedFromCustom);

  Time getDerivedFromTimestamp();

  void setDerivedFromTimestamp(Time derivedFromTimestamp);

  String getDescription();

  void setDescription(String description);

  Long getFkSourceEntity();

  void setFkSourceEntity(Long entity);

  Boolean getIsMasterRecipe();

  void setIsMasterRecipe(Boolean masterRecipe);

  <T extends IRecipeEntity> T getParent();

  String getRevisionOfCustomBB();

  void setRevisionOfCustomBB(String revisionOfCustomBB);

  String getShortDescrOfCustomBB();

  void setShortDescrOfCustomBB(String shortDescrOfCustomBB);

}
