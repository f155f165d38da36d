package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

/**
 * Stands in for the setup-wizard host's base of the wizard beans: the wizard that runs the bean,
 * its services and its log.
 */
public class WizardBean {
    private Wizard wizard;

    public Wizard getWizard() {
        return wizard;
    }

    /** Set by the host when it builds the wizard. */
    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    public WizardServices getServices() {
        return wizard.getServices();
    }

    public Object getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    public String resolveString(String s) {
        return getServices().resolveString(s);
    }

    public void logEvent(Object source, String type, Object message) {
        System.err.println(type + ": " + source.getClass().getName() + ": " + message);
    }

    /** The build step: the bean names the services and classes it needs at run time. */
    public void build(WizardBuilderSupport support) {
    }
}
