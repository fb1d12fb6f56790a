/*
 * An immutable holder of a single name string that is set at construction.
 */
package token;

public final class NamedToken {
    public final String name;

    public NamedToken(String name) {
        this.name = name;
    }
}
