// Stand-in for com.jidesoft.combobox.DefaultDateModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class DefaultDateModel {
}
