/*
 * Number node for an integer of any size, held as a BigInteger. The range checks compare against
 * int and long bounds built once in the static block, while the narrowing getters use BigInteger's
 * own conversions, which keep only the low-order bits when the value does not fit. Callers should
 * test fitsInt or fitsLong first.
 */
package json.node;

import java.math.BigDecimal;
import java.math.BigInteger;

import mapping.SerializerContext;
import streaming.NumberKind;
import streaming.OutputGenerator;
import streaming.TokenKind;

public final class BigIntegerNode extends NumberNode {
    public static final BigInteger MIN_INT;
    public static final BigInteger MAX_INT;
    public static final BigInteger MIN_LONG;
    public static final BigInteger MAX_LONG;
    public final BigInteger value;

    public BigIntegerNode(BigInteger value) {
        this.value = value;
    }

    @Override
    public Number numberValue() {
        return this.value;
    }

    @Override
    public final NumberKind numberType() {
        return NumberKind.BIG_INTEGER;
    }

    @Override
    public final TokenKind asToken() {
        return TokenKind.VALUE_NUMBER_INT;
    }

    @Override
    public boolean fitsInt() {
        // Bounds are inclusive: 2147483647 fits but 2147483648 does not.
        return this.value.compareTo(MIN_INT) >= 0 && this.value.compareTo(MAX_INT) <= 0;
    }

    @Override
    public boolean fitsLong() {
        return this.value.compareTo(MIN_LONG) >= 0 && this.value.compareTo(MAX_LONG) <= 0;
    }

    @Override
    public int intValue() {
        // For 4294967301, which is 2^32 + 5, fitsInt is false and this returns 5.
        return this.value.intValue();
    }

    @Override
    public long longValue() {
        return this.value.longValue();
    }

    @Override
    public BigInteger bigIntegerValue() {
        return this.value;
    }

    @Override
    public BigDecimal decimalValue() {
        // Exact conversion with scale 0, so no digits are lost.
        return new BigDecimal(this.value);
    }

    @Override
    public double doubleValue() {
        // Values beyond the range of double become infinity, and large ones lose their low digits.
        return this.value.doubleValue();
    }

    @Override
    public String asText() {
        return this.value.toString();
    }

    @Override
    public void serialize(OutputGenerator generator, SerializerContext context) {
        generator.writeBigInteger(this.value);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            // Equality is by the BigInteger alone, so a BigIntegerNode never equals a DecimalNode
            // or DoubleNode holding the same number.
            return obj instanceof BigIntegerNode && ((BigIntegerNode)obj).value.equals(this.value);
        }
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    static {
        MIN_INT = BigInteger.valueOf(-2147483648L);
        MAX_INT = BigInteger.valueOf(2147483647L);
        MIN_LONG = BigInteger.valueOf(Long.MIN_VALUE);
        MAX_LONG = BigInteger.valueOf(Long.MAX_VALUE);
    }
}
