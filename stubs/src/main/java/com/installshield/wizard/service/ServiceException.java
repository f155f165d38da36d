package com.installshield.wizard.service;

/**
 * Stands in for the setup-wizard host's service failure: an unknown service, or a lookup that
 * found nothing.
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
