/*
 * Represents a polynomial over a GaloisField and performs the arithmetic that Reed-Solomon
 * encoding needs: addition, multiplication, scaling by a monomial and long division. Coefficients
 * run from highest degree to lowest. The constructor strips leading zeros, so coefficients[0] is
 * nonzero unless the polynomial is the constant 0, and isZero, getDegree and the division loop all
 * rely on that. Operations combine coefficients with the field's add (XOR) and multiply (table
 * lookups), and each returns a new GaloisPoly or one of its operands, never altering either
 * operand.
 */
package reedsolomon;

/**
 *
 * 表示伽罗瓦域上多项式的final类。
 * coefficients[0] 保存次数最高的那一项的系数。
 *
 */
public final class GaloisPoly {

    /**
     * add, multiply and divide require both operands to hold the same field instance. GaloisField
     * does not override equals, so those checks compare references.
     */
    public final GaloisField field;
    public final int[]        coefficients;

    /**
     * An empty array is rejected because getDegree and isZero read coefficients[0].
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // For example, {0, 0, 4, 1} stops at firstNonZero = 2 and keeps {4, 1}, meaning 4x + 1. An
        // all-zero array such as {0, 0} collapses to {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant
            // polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {     // 第一个非零项
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[] { 0 };
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, 
                                 firstNonZero, 
                                 this.coefficients, 
                                 0, 
                                 this.coefficients.length);   //去除前导的0项
            }
        } else {
            // The caller's array is kept, not copied, so changing it afterwards changes this
            // polynomial.
            this.coefficients = coefficients;
        }

    }

    /**
     * @return 系数数组
     */
    public int[] getCoefficients() {
        return coefficients;
    }

    /**
     * @return degree of this polynomial     幂次
     */
    public int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * @return true iff this polynomial is the monomial "0"
     */
    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * @return coefficient of x^degree term in this polynomial
     */
    public int getCoefficient(int degree) {
        // Indexing counts from the low end. For {3, 0, 5}, meaning 3x^2 + 5, degree 0 reads
        // coefficients[2] = 5 and degree 2 reads coefficients[0] = 3. A degree above getDegree or
        // below 0 is out of range.
        return coefficients[coefficients.length - 1 - degree];       //获取degree阶系数
    }

    /**
     * @return this + other
     */
    public GaloisPoly add(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand is the identity, so the other operand itself is returned without a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        // Coefficients align at the low end. The longer array's extra high-order terms are copied
        // unchanged and the rest are XORed. For {1, 2, 3} + {5, 6}, lengthDiff = 1 and the sum is
        // {1, 2^5, 3^6} = {1, 7, 5}. Equal leading terms cancel, and the constructor trims the
        // zeros this leaves.
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;  // 长度差异
        // Copy high-order terms only found in higher-degree polynomial's
        // coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = GaloisField.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }
        return new GaloisPoly(field, sumDiff);
    }

    /**
     * 多项式相乘
     * @return this * other
     */
    public GaloisPoly multiply(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] thisCoefficients = this.coefficients;
        int thisLength = thisCoefficients.length;
        int[] otherCoefficients = other.coefficients;
        int otherLength = otherCoefficients.length;
        // Schoolbook convolution: term i of this and term j of other add into position i + j. In
        // either 256-element field, (x + 2)(x + 3) gives {1, 3^2, 2*3} = {1, 1, 6}, that is, x^2 +
        // x + 6.
        int[] product = new int[thisLength + otherLength - 1];
        for (int i = 0; i < thisLength; i++) {
            int thisCoefficient = thisCoefficients[i];
            for (int j = 0; j < otherLength; j++) {
                product[i + j] = GaloisField.add(product[i + j], field.multiply(thisCoefficient, otherCoefficients[j]));
            }
        }
        return new GaloisPoly(field, product);
    }

    /**
     * 乘以单项式
     * @return this * coefficient * x^degree
     */
    public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        int size = coefficients.length;
        // Appending degree zero slots at the low end shifts every term up by degree. For
        // coefficients {p, q}, degree 2 and coefficient c, the result is {p*c, q*c, 0, 0}.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }

    /**
     * 多项式相除，返回商和余数
     * @return 商和余数
     */
    public GaloisPoly[] divide(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }

        GaloisPoly quotient = field.getZero();
        GaloisPoly remainder = this;

        // This reads the divisor's leading coefficient, coefficients[0]. Taking its inverse once
        // lets each step's scale be found with a single multiplication.
        int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
        int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);

        // Each pass adds (equivalently, subtracts) scale * x^degreeDifference * other, which
        // cancels the remainder's leading term. The constructor's trimming then lowers the
        // remainder's degree, so the loop ends once the remainder's degree falls below the
        // divisor's or the remainder is zero.
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degreeDifference = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
            GaloisPoly term = other.multiplyByMonomial(degreeDifference, scale);
            GaloisPoly iterationQuotient = field.monomial(degreeDifference, scale);
            quotient = quotient.add(iterationQuotient);
            remainder = remainder.add(term);
        }

        return new GaloisPoly[] { quotient, remainder };
    }

    @Override
    public String toString() {
        // Prints each nonzero term with its coefficient written as a power of the generator a,
        // found via log. A coefficient of 1 is omitted except on the constant term. For example,
        // {1, 2, 1} prints "x^2 + ax + 1", since log(2) = 1.
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    int alphaPower = field.log(coefficient);
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
