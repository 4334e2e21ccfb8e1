/*
 * Leaf node holding raw bytes. Its text form is Base64 in the DEFAULT style, while serialize takes
 * the Base64 style from the serializer context's configuration, so the written output can differ
 * from asText.
 */
package json.node;

import java.util.Arrays;

import mapping.SerializerContext;
import streaming.Base64Style;
import streaming.Base64Styles;
import streaming.OutputGenerator;
import streaming.TokenKind;

public final class BinaryNode extends ValueNode {
    /**
     * Shared node for a zero-length payload.
     */
    public static final BinaryNode EMPTY = new BinaryNode(new byte[0]);
    public final byte[] data;

    public BinaryNode(byte[] data) {
        this.data = data;
    }

    @Override
    public int nodeType() {
        return 2;
    }

    @Override
    public TokenKind asToken() {
        return TokenKind.VALUE_EMBEDDED_OBJECT;
    }

    @Override
    public String asText() {
        return Base64Styles.DEFAULT.encode(this.data);
    }

    @Override
    public byte[] binaryValue() {
        // Returns the stored array itself, so changes a caller makes to it show up in this node.
        return this.data;
    }

    @Override
    public void serialize(OutputGenerator generator, SerializerContext context) {
        Base64Style style = context.config.baseSettings.base64Style;
        byte[] bytes = this.data;
        generator.writeBinary(style, bytes, 0, bytes.length);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            return obj instanceof BinaryNode && Arrays.equals(((BinaryNode)obj).data, this.data);
        }
    }

    public int hashCode() {
        byte[] bytes = this.data;
        // The hash is the array length, or -1 for a null array; arrays equal under Arrays.equals
        // have the same length, so this agrees with equals.
        return bytes == null ? -1 : bytes.length;
    }
}
