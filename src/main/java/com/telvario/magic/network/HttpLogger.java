package com.telvario.magic.network;

import logging.Logging;

public class HttpLogger implements Logging.Logger {

    /**
     * Drops every message; nothing is printed or stored.
     */
    @Override
    public void log(String message) {
    }

}
