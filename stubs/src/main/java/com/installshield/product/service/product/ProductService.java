package com.installshield.product.service.product;

import java.util.Properties;

/**
 * Stands in for the setup-wizard host's product service. It keeps the product's properties, as
 * "property" for the product itself and "id.property" for its product beans.
 */
public class ProductService {
    private final Properties properties = new Properties();

    public Properties getProperties() {
        return properties;
    }

    /** productURL names the product; this stand-in serves one. */
    public void setProductBeanProperty(String productURL, String beanId, String property, Object value) {
        properties.setProperty(beanId + "." + property, String.valueOf(value));
    }
}
