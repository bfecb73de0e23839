/*
 * Adds getter and setter pairs for a recipe entity's group attributes to the base recipe entity
 * accessors. These cover status, names, revision, short description and timestamp, and like the
 * base accessors they use nullable wrapper types or Time.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.ui.Time;

public interface IRecipeEntityWithGroupInfoGenerated extends IRecipeEntityGenerated {

  Long getGroupBBStatus();

  void setGroupBBStatus(Long groupBBStatus);

  String getGroupName();

  void setGroupName(String groupName);

  String getGroupOrigEntityName();

  void setGroupOrigEntityName(String groupOrigEntityName);

  String getGroupRevision();

  void setGroupRevision(String groupRevision);

  String getGroupShortDescription();

  void setGroupShortDescription(String groupShortDescription);

  Time getGroupTimestamp();

  void setGroupTimestamp(Time groupTimestamp);

}
