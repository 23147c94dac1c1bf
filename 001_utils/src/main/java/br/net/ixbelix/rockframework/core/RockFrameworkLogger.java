package br.net.ixbelix.rockframework.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The library's one slf4j logger. Where its messages go is up to the binding the application
 * puts on the classpath.
 */
public abstract class RockFrameworkLogger {

    private static final Logger LOGGER = LoggerFactory.getLogger("br.net.ixbelix.rockframework");

    public static Logger getLogger() {
        return RockFrameworkLogger.LOGGER;
    }

    private RockFrameworkLogger() {
    }
}
