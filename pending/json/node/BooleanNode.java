/*
 * Leaf node for a JSON true or false, with TRUE and FALSE as shared instances.
 */
package json.node;

import mapping.SerializerContext;
import streaming.OutputGenerator;
import streaming.TokenKind;

public final class BooleanNode extends ValueNode {
    public static final BooleanNode TRUE = new BooleanNode(true);
    public static final BooleanNode FALSE = new BooleanNode(false);
    public final boolean value;

    public BooleanNode(boolean value) {
        this.value = value;
    }

    @Override
    public int nodeType() {
        return 3;
    }

    @Override
    public final TokenKind asToken() {
        TokenKind token;
        if (this.value) {
            token = TokenKind.VALUE_TRUE;
        } else {
            token = TokenKind.VALUE_FALSE;
        }

        return token;
    }

    @Override
    public String asText() {
        String text;
        if (this.value) {
            // asText gives the lowercase JSON literals.
            text = "true";
        } else {
            text = "false";
        }

        return text;
    }

    @Override
    public void serialize(OutputGenerator generator, SerializerContext context) {
        generator.writeBoolean(this.value);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            // Compares the flag rather than identity, so new BooleanNode(true) equals TRUE even
            // though they are separate objects.
            return obj instanceof BooleanNode && this.value == ((BooleanNode)obj).value;
        }
    }

    public int hashCode() {
        // Only two hash values occur, one per flag value, which matches equals.
        return this.value ? 3 : 1;
    }
}
