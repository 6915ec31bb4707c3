/*
 * Stand-in for the platform's Util (com.xdja.pams, not available here): the JSON and response
 * helpers that pams.function calls, done with Jackson.
 */
package com.xdja.pams.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.servlet.http.HttpServletResponse;

public class Util {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** Reads json as the given class, with elementClasses as its type parameters. */
    @SuppressWarnings("rawtypes")
    public static <T> T readValue(String json, Class<T> clazz, Class... elementClasses) throws IOException {
        if (elementClasses.length == 0) {
            return MAPPER.readValue(json, clazz);
        }
        return MAPPER.readValue(json, MAPPER.getTypeFactory().constructParametricType(clazz, elementClasses));
    }

    public static String toJsonStr(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean varCheckEmp(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static void writeUtf8Text(HttpServletResponse response, String text) {
        write(response, "text/plain;charset=UTF-8", text);
    }

    public static void writeUtf8JSON(HttpServletResponse response, String json) {
        write(response, "application/json;charset=UTF-8", json);
    }

    private static void write(HttpServletResponse response, String contentType, String text) {
        response.setContentType(contentType);
        try {
            response.getWriter().write(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
