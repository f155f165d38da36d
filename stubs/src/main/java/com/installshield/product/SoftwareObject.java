package com.installshield.product;

/**
 * Stands in for the setup-wizard host's record of an installed product; the beans only count
 * them.
 */
public class SoftwareObject {
}
