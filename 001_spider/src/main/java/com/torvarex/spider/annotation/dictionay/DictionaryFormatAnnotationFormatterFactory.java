/*
 * Builds a dictionary-lookup formatter for String fields annotated with DictionaryFormat. Spring
 * calls getFieldTypes to learn the supported types, then getPrinter or getParser for each
 * annotated field. Both delegate to getFormatter, so printing and parsing share one kind of
 * object. The CacheManager set on this factory is copied into each new formatter, so it must be
 * set before any formatter is requested.
 */
package com.torvarex.spider.annotation.dictionay;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.springframework.cache.CacheManager;
import org.springframework.context.support.EmbeddedValueResolutionSupport;
import org.springframework.format.AnnotationFormatterFactory;
import org.springframework.format.Formatter;
import org.springframework.format.Parser;
import org.springframework.format.Printer;

public class DictionaryFormatAnnotationFormatterFactory extends EmbeddedValueResolutionSupport
        implements AnnotationFormatterFactory<DictionaryFormat> {

    private CacheManager cacheManager;

    /**
     * Holds only String.class and cannot be modified, so the annotation is honoured on String
     * fields alone.
     */
    private static final Set<Class<?>> FIELD_TYPES;

    static {
        Set<Class<?>> fieldTypes = new HashSet<Class<?>>(1);
        fieldTypes.add(String.class);
        FIELD_TYPES = Collections.unmodifiableSet(fieldTypes);
    }

    public Set<Class<?>> getFieldTypes() {
        return FIELD_TYPES;
    }

    public Printer<?> getPrinter(DictionaryFormat dictionaryFormat, Class<?> fieldType) {
        return this.getFormatter(dictionaryFormat, fieldType);
    }

    public Parser<?> getParser(DictionaryFormat dictionaryFormat, Class<?> fieldType) {
        return this.getFormatter(dictionaryFormat, fieldType);
    }

    /**
     * A new formatter is built on every call, and the annotation's message becomes its fallback
     * value for texts that the dictionary cache has no value for.
     */
    protected Formatter<String> getFormatter(DictionaryFormat annotation, Class<?> fieldType) {
        DictionaryFormatter formatter = new DictionaryFormatter();
        formatter.setCacheManager(cacheManager);
        formatter.setDefaul(annotation.message());
        return formatter;
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }
}
