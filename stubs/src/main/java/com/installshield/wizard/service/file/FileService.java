package com.installshield.wizard.service.file;

/**
 * Stands in for the setup-wizard host's file service. The beans only hand it on to the folder
 * browser, which reads folders through java.io.
 */
public class FileService {
}
