package com.talvaria.mes.clientfw.pec.ifc.dialog;

/**
 * Results returned by showDialog. Compare by getValue or by constant, never by ordinal(), because
 * the declaration order differs from the values. OK, NO, CANCEL and CLOSED equal the
 * javax.swing.JOptionPane constants of the same names. Custom buttons use 10 to 18, clear of
 * those.
 */
public enum DialogEvent {
    /**
     * Return value from <code>showDialog</code>.
     * Value of <code>CANCEL_OPTION</code> is <code>2</code>.
     */
    CANCEL_OPTION (2),
    /**
     * Return value from <code>showDialog</code>.
     * Value of <code>NO_OPTION</code> is <code>1</code>.
     */
    NO_OPTION (1),
    /**
     * Return value from <code>showDialog</code>.
     * Value of <code>OK_OPTION</code> is <code>0</code>.
     */
    OK_OPTION (0),
    /**
     * Return value from <code>showDialog</code>.
     * Value of <code>CLOSED_OPTION</code> is <code>-1</code>.
     */
    CLOSED_OPTION (-1),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST10_OPTION</code> is <code>10</code>.
     */
    CUST10_OPTION (10),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST11_OPTION</code> is <code>11</code>.
     */
    CUST11_OPTION (11),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST12_OPTION</code> is <code>12</code>.
     */
    CUST12_OPTION (12),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST13_OPTION</code> is <code>13</code>.
     */
    CUST13_OPTION (13),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST14_OPTION</code> is <code>14</code>.
     */
    CUST14_OPTION (14),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST15_OPTION</code> is <code>15</code>.
     */
    CUST15_OPTION (15),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST16_OPTION</code> is <code>16</code>.
     */
    CUST16_OPTION (16),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST17_OPTION</code> is <code>17</code>.
     */
    CUST17_OPTION (17),
    /**
     * Custom return value (auxiliary dialog button)
     * Value of <code>CUST18_OPTION</code> is <code>18</code>.
     */
    CUST18_OPTION (18);
    
    /**
     * Set only in the constructor, so it is fixed for each constant.
     */
    private int value;
    private DialogEvent(int argValue) {
        value = argValue;
    }
    
    public int getValue() {
        return value;
    }

}
