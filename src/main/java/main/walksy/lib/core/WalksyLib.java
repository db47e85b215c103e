/*
 * Gives the library one shared logger whose err writes at error level to the SLF4J logger named
 * WalksyLib.
 */
package main.walksy.lib.core;

import org.slf4j.LoggerFactory;

public final class WalksyLib {

    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static final class Logger {

        private final org.slf4j.Logger logger = LoggerFactory.getLogger("WalksyLib");

        public void err(String message) {
            this.logger.error(message);
        }
    }
}
