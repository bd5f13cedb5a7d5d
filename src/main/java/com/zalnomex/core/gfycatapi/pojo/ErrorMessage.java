package com.zalnomex.core.gfycatapi.pojo;

import java.io.Serializable;

/**
 * An error the API answers: a code and its description.
 */
public class ErrorMessage implements Serializable {
    private final String code;
    private final String description;

    public ErrorMessage(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorMessage{code='" + code + "', description='" + description + "'}";
    }
}
