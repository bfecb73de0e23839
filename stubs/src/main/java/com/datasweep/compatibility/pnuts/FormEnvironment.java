// Stand-in for com.datasweep.compatibility.pnuts.FormEnvironment (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.pnuts;

public class FormEnvironment extends Environment {
    public FormEnvironment(com.datasweep.compatibility.manager.ServerImpl server, Object form, Object context, boolean disableCaching, Object properties, Object outputStream, Object errorStream) {
        super(server, context, disableCaching, properties, outputStream, errorStream);
    }
    public com.datasweep.compatibility.ui.Form getCurrentForm() {
        return null;
    }
    public pnuts.lang.Context getFunctionContext() {
        return null;
    }
    public static com.datasweep.compatibility.pnutsfunctions.utility.OptionsSetting optionSetting;
    private javax.swing.JFrame host;
    private String formFactor;
    private boolean statusBarVisible = true;
    public void showAsForm(String formName) {
    }
    public javax.swing.JFrame getHost() {
        return host;
    }
    public void shutdown() {
    }
    public void _changePassword(String userName, String oldPassword, String newPassword) throws com.datasweep.compatibility.client.DatasweepException {
    }
    public String getFormFactor() {
        return formFactor;
    }
    /**
     * The result depends only on whether the stub server's login throws DatasweepException; no
     * form or session state is set up here.
     */
    public boolean logon(String userName, String password) {
        try {
            getServer().login(userName, password);
            return true;
        } catch (com.datasweep.compatibility.client.DatasweepException e) {
            return false;
        }
    }
    public void setStatusBarVisible(boolean statusBarVisible) {
        this.statusBarVisible = statusBarVisible;
    }

    /**
     * Runs no script in this stub and always returns null, whatever the function name or argument.
     */
    public Object userScript(pnuts.lang.Context context, String functionName, Object argument) {
        return null;
    }

    public com.datasweep.compatibility.ui.Form getForm(String formName) {
        return null;
    }
}
