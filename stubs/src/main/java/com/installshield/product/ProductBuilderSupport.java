package com.installshield.product;

import com.installshield.wizard.WizardBuilderSupport;

/**
 * Stands in for the setup-wizard host's builder support for product beans; it gathers into the
 * same lists as the wizard's.
 */
public class ProductBuilderSupport extends WizardBuilderSupport {
}
