/*
 * Stand-in for the icarus rich editor's com.github.mr5.icarus.entity.Options: the attributes each listed tag may
 * keep (addAllowedAttributes("img", [...])). Icarus hands them to its page, which strips every other attribute
 * of those tags from the content it is given (setContent, insertHtml).
 */
package com.github.mr5.icarus.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Options {

    private final Map<String, List<String>> allowedAttributes = new LinkedHashMap<>();

    public void addAllowedAttributes(String tag, List<String> attributes) {
        allowedAttributes.put(tag, attributes);
    }

    public Map<String, List<String>> getAllowedAttributes() {
        return allowedAttributes;
    }
}
