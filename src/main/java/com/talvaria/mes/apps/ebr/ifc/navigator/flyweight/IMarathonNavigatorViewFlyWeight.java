/*
 * Describes a view of navigator buttons that can be iterated as button activities: find the button
 * at a screen point, and query each button by name for location, texts, icon, visibility, enabled
 * and exception state.
 */
package com.talvaria.mes.apps.ebr.ifc.navigator.flyweight;

import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;

import java.awt.Point;
import java.util.List;

public interface IMarathonNavigatorViewFlyWeight extends Iterable<GraphicalButtonActivity> {
    String getButtonName(Point inPoint);
    Point getButtonLocation(String inButtonName);
    List<String> getButtonTexts(String inButtonName);
    boolean isVisible(String inButtonName);
    boolean isEnabled(String inButtonName);
    boolean hasExceptions(String inButtonName);

    String getButtonIcon(String buttonName);

    List<String> getAllButtonNames();

    void dumpMarathonButtonInfos();
}
