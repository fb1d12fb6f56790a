/*
 * Holds a single shared token created with the name "NULL".
 */
package app.model;

import token.NamedToken;

public abstract class NullSentinels {
    public static final NamedToken NULL_TOKEN = new NamedToken("NULL");
}
