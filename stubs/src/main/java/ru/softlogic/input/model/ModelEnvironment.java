// Stand-in for the input model library: the values already known when a screen opens.
package ru.softlogic.input.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModelEnvironment {

    private final Map<String, Object> data = new LinkedHashMap<>();

    public Map<String, Object> getData() {
        return data;
    }
}
