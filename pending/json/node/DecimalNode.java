/*
 * Number node for an arbitrary-precision decimal held as a BigDecimal. Range checks compare the
 * whole value, fraction included, against int and long bounds, and the narrowing getters use
 * BigDecimal's conversions, which drop the fraction. Equality is by numeric value regardless of
 * scale, and hashCode goes through the double value so that equal nodes hash alike.
 */
package json.node;

import java.math.BigDecimal;
import java.math.BigInteger;

import mapping.SerializerContext;
import streaming.NumberKind;
import streaming.OutputGenerator;
import streaming.TokenKind;

public final class DecimalNode extends NumberNode {
    public static final DecimalNode ZERO = new DecimalNode(BigDecimal.ZERO);
    public static final BigDecimal MIN_INT = BigDecimal.valueOf(-2147483648L);
    public static final BigDecimal MAX_INT = BigDecimal.valueOf(2147483647L);
    public static final BigDecimal MIN_LONG = BigDecimal.valueOf(Long.MIN_VALUE);
    public static final BigDecimal MAX_LONG = BigDecimal.valueOf(Long.MAX_VALUE);
    public final BigDecimal value;

    public DecimalNode(BigDecimal value) {
        this.value = value;
    }

    @Override
    public Number numberValue() {
        return this.value;
    }

    @Override
    public final NumberKind numberType() {
        return NumberKind.BIG_DECIMAL;
    }

    @Override
    public final TokenKind asToken() {
        return TokenKind.VALUE_NUMBER_FLOAT;
    }

    @Override
    public boolean fitsInt() {
        // 1.5 fits because it lies between the bounds, and intValue then returns 1.
        return this.value.compareTo(MIN_INT) >= 0 && this.value.compareTo(MAX_INT) <= 0;
    }

    @Override
    public boolean fitsLong() {
        return this.value.compareTo(MIN_LONG) >= 0 && this.value.compareTo(MAX_LONG) <= 0;
    }

    @Override
    public int intValue() {
        return this.value.intValue();
    }

    @Override
    public long longValue() {
        return this.value.longValue();
    }

    @Override
    public BigInteger bigIntegerValue() {
        // The fraction is cut toward zero: 2.7 gives 2 and -2.7 gives -2.
        return this.value.toBigInteger();
    }

    @Override
    public BigDecimal decimalValue() {
        return this.value;
    }

    @Override
    public double doubleValue() {
        return this.value.doubleValue();
    }

    @Override
    public String asText() {
        // BigDecimal.toString can use exponent notation, so a value with a negative scale may
        // print as, for example, 1E+3.
        return this.value.toString();
    }

    @Override
    public void serialize(OutputGenerator generator, SerializerContext context) {
        generator.writeBigDecimal(this.value);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            // compareTo ignores scale, so 1.0 and 1.00 are equal here, though BigDecimal.equals
            // would treat them as different.
            return obj instanceof DecimalNode ? ((DecimalNode)obj).value.compareTo(this.value) == 0 : false;
        }
    }

    public int hashCode() {
        // Hashing the double rather than the BigDecimal gives 1.0 and 1.00 the same hash, as
        // equals requires.
        return Double.valueOf(this.doubleValue()).hashCode();
    }
}
