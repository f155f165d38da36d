package com.installshield.product;

import com.installshield.wizard.service.WizardServices;

/**
 * Stands in for the setup-wizard host's product bean, as its conditions see it: the services of
 * the wizard that installs it. Its properties are kept by the product service.
 */
public class ProductBean {
    private final WizardServices services;

    public ProductBean(WizardServices services) {
        this.services = services;
    }

    public WizardServices getServices() {
        return services;
    }
}
