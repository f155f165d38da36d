package com.installshield.wizard.awt;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.awt.Container;
import java.awt.Panel;

/**
 * Stands in for the setup-wizard host's AWT view of a panel, the class named after the panel with
 * "AWTImpl" added. The host hands it the panel, calls initialize once and entering at each
 * showing, and propertyChanged when the panel reports a changed property.
 */
public class DefaultAWTWizardPanelImpl extends Panel {
    private WizardPanel panel;

    public WizardPanel getPanel() {
        return panel;
    }

    public void setPanel(WizardPanel panel) {
        this.panel = panel;
    }

    public void initialize(WizardBeanEvent event) {
    }

    public void entering(WizardBeanEvent event) {
    }

    public void propertyChanged(String property) {
    }

    public Container getContentPane() {
        return this;
    }

    public String resolveString(String s) {
        return panel.resolveString(s);
    }

    /** The build step, as the panel's own. */
    public void build(WizardBuilderSupport support) {
    }
}
