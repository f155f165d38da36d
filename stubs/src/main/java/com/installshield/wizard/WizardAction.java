package com.installshield.wizard;

/**
 * Stands in for the setup-wizard host's action bean: the host calls execute when the wizard
 * reaches it.
 */
public abstract class WizardAction extends WizardBean {
    public abstract void execute(WizardBeanEvent event);
}
