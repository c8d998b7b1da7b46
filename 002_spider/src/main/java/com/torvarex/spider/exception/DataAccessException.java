/*
 * Unchecked exception holding only a message, so callers need not declare it.
 */
package com.torvarex.spider.exception;

public class DataAccessException extends RuntimeException {

    public DataAccessException(String message) {
        super(message);
    }
}
