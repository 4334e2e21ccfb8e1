/*
 * Number node for a double. Range checks compare the raw double against the int and long limits
 * written as doubles, and the narrowing getters are plain Java casts, so fractions are cut toward
 * zero. Equality and hashing both rest on the bit pattern of the double.
 */
package json.node;

import java.math.BigDecimal;
import java.math.BigInteger;

import mapping.SerializerContext;
import streaming.NumberKind;
import streaming.OutputGenerator;
import streaming.TokenKind;
import textio.NumberText;

public final class DoubleNode extends NumberNode {
    public final double value;

    public DoubleNode(double value) {
        this.value = value;
    }

    @Override
    public Number numberValue() {
        return this.value;
    }

    @Override
    public final NumberKind numberType() {
        return NumberKind.DOUBLE;
    }

    @Override
    public final TokenKind asToken() {
        return TokenKind.VALUE_NUMBER_FLOAT;
    }

    @Override
    public boolean fitsInt() {
        double number = this.value;
        // Inclusive limits: 2147483647.0 fits and 2147483647.5 does not.
        return number >= -2.147483648E9 && number <= 2.147483647E9;
    }

    @Override
    public boolean isNaN() {
        double number = this.value;
        // Reports true for both infinities as well as for NaN.
        return Double.isNaN(number) || Double.isInfinite(number);
    }

    @Override
    public boolean fitsLong() {
        double number = this.value;
        return number >= -9.223372036854776E18 && number <= 9.223372036854776E18;
    }

    @Override
    public int intValue() {
        // The cast truncates toward zero, so -3.9 gives -3 and NaN gives 0.
        return (int)this.value;
    }

    @Override
    public long longValue() {
        return (long)this.value;
    }

    @Override
    public BigInteger bigIntegerValue() {
        return this.decimalValue().toBigInteger();
    }

    @Override
    public BigDecimal decimalValue() {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes 0.1 rather than its
        // exact binary value; NaN or an infinity makes it throw NumberFormatException.
        return BigDecimal.valueOf(this.value);
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public String asText() {
        return NumberText.toText(this.value, false);
    }

    @Override
    public void serialize(OutputGenerator generator, SerializerContext context) {
        generator.writeDouble(this.value);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof DoubleNode) {
            double own = this.value;
            double other = ((DoubleNode)obj).value;
            boolean same;
            // Unlike ==, Double.compare treats NaN as equal to NaN and treats 0.0 and -0.0 as
            // different.
            if (Double.compare(own, other) == 0) {
                same = true;
            } else {
                same = false;
            }

            return same;
        } else {
            return false;
        }
    }

    public int hashCode() {
        long bits = Double.doubleToLongBits(this.value);
        // Folds the 64 bits into 32 the same way Double.hashCode does, so the hash stays
        // consistent with the Double.compare test in equals.
        return (int)(bits >> 32) ^ (int)bits;
    }
}
