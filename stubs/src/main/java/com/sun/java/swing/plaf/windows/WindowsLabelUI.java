// Stand-in for com.sun.java.swing.plaf.windows.WindowsLabelUI (the Windows look-and-feel's label UI, not in this JDK): a BasicLabelUI, only the members the project calls.
package com.sun.java.swing.plaf.windows;

public class WindowsLabelUI extends javax.swing.plaf.basic.BasicLabelUI {
}
