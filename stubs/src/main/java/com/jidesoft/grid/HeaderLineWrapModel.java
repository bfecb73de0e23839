// Stand-in for com.jidesoft.grid.HeaderLineWrapModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface HeaderLineWrapModel {
    int getMaximumRows(int column);

    int getMinimumRows(int column);

    int getPreferredRows(int column);

    int getPreferredWidth(int column);
}
