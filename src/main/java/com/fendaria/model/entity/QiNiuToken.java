/*
 * Holds a list of storage credentials. Each QToken pairs an access key and two tokens with an
 * object key.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class QiNiuToken implements Serializable {

    public List<QToken> tokens;

    public static class QToken implements Serializable {
        public String accessKey;
        public String token;
        public String unload_token;
        public String key;
    }
}
