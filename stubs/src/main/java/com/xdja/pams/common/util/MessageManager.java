/*
 * Stand-in for the platform's MessageManager (com.xdja.pams, not available here): reads a message
 * of the bundle.
 */
package com.xdja.pams.common.util;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class MessageManager {

    public static String getProMessage(MessageSource messageSource, String key) {
        return messageSource.getMessage(key, null, key, Locale.getDefault());
    }
}
