package com.installshield.wizard;

/**
 * Stands in for the setup-wizard host's bean event: it carries the user interface the wizard runs
 * in.
 */
public class WizardBeanEvent {
    private final Object userInterface;

    public WizardBeanEvent(Object userInterface) {
        this.userInterface = userInterface;
    }

    public Object getUserInterface() {
        return userInterface;
    }
}
