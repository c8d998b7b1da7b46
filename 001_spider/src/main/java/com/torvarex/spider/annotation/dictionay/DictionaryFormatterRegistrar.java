/*
 * Adds the one DictionaryFormatter held here to a Spring FormatterRegistry. Because the field is
 * set only through the setter, it must be set before registerFormatters runs.
 */
package com.torvarex.spider.annotation.dictionay;

import org.springframework.format.FormatterRegistrar;
import org.springframework.format.FormatterRegistry;
import org.springframework.stereotype.Component;

@Component
public class DictionaryFormatterRegistrar implements FormatterRegistrar {

    private DictionaryFormatter dictionaryFormatter;

    @Override
    public void registerFormatters(FormatterRegistry formatterRegistry) {
        formatterRegistry.addFormatter(dictionaryFormatter);
    }


    public void setDictionaryFormatter(DictionaryFormatter dictionaryFormatter) {
        this.dictionaryFormatter = dictionaryFormatter;
    }

    public DictionaryFormatter getDictionaryFormatter() {
        return dictionaryFormatter;
    }
}
