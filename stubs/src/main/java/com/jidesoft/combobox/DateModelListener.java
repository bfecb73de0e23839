// Stand-in for com.jidesoft.combobox.DateModelListener (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

import java.util.EventListener;

public interface DateModelListener extends EventListener {
}
