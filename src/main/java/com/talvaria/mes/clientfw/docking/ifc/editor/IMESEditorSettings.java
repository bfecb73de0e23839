/*
 * Declares the editor's store for user preferences and layout: window and split-pane state,
 * component bounds, enum and float values, and plain objects kept by key. The editor pane, for
 * example, keeps its desktop pane here under its desktop-pane key.
 */
package com.talvaria.mes.clientfw.docking.ifc.editor;

import java.awt.Rectangle;

public interface IMESEditorSettings
{
    void storeComponentBounds(String key, Rectangle rect);

    Rectangle retrieveComponentBounds(String key);

    <E extends Enum<E>> void storeEnum(String key, E value);

    <E extends Enum<E>> E retrieveEnum(String key, Class<E> type);

    <E extends Enum<E>> E retrieveEnum(String key, E defaultValue);

    void storeFloat(String key, Float f);

    Float retrieveFloat(String key);

    void putObject(String key, Object obj);

    Object getObject(String key);

    void storeWindow(String key);

    void restoreWindow(String key);

    String getUserSetting(String fontSizeName);

    void setUserSetting(String key, String value);

    void storeSplitPane(String key);

    void restoreSplitPane(String key);
}
