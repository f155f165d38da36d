package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.awt.Container;
import java.awt.Panel;

/**
 * Stands in for the setup-wizard host's panel that builds its own AWT view: createUI builds the
 * content pane through initialize, and the host shows that pane.
 */
public class ExtendedWizardPanel extends WizardPanel {
    private final Panel contentPane = new Panel();

    public void createUI(WizardBeanEvent event) {
        initialize();
    }

    public void initialize() {
    }

    public Container getContentPane() {
        return contentPane;
    }
}
