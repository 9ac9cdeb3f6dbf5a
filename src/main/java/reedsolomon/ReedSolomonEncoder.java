/*
 * Computes Reed-Solomon check symbols in place. The data symbols at the front of an array are
 * treated as a polynomial over a GaloisField and shifted up by the number of check symbols. That
 * polynomial is divided by a generator polynomial, and the remainder fills the array's tail.
 * Generators are built incrementally and kept in a list indexed by degree, so later calls needing
 * the same or a smaller degree reuse them.
 */
package reedsolomon;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Implements Reed-Solomon encoding, as the name implies.
 * </p>
 */
public final class ReedSolomonEncoder {

    public final GaloisField        field;
    /**
     * Entry d is the degree-d generator. Index 0 holds the constant 1 that the first product
     * starts from.
     */
    public final List<GaloisPoly>     cachedGenerators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.cachedGenerators = new ArrayList<GaloisPoly>();
        cachedGenerators.add(new GaloisPoly(field, new int[] { 1 }));     // 缓存中先放入 g(x) = 1
    }

    // 得到degree次生成多项式 g(x) = (x + a^b) * (x + a^(b+1)) * ... * (x + a^(b+degree-1))，b 为 generatorBase，结果会被缓存。
    public final GaloisPoly buildGenerator(int degree) {
        // With FIELD_256 (generatorBase 1), degree 1 is {1, 2} and degree 2 is {1, 2}*{1, 4} = {1,
        // 6, 8}. The exp-table index d - 1 + base must stay below the field size.
        if (degree >= cachedGenerators.size()) {
            GaloisPoly lastGenerator = cachedGenerators.get(cachedGenerators.size() - 1);   //获取最后一个generator。
            for (int d = cachedGenerators.size(); d <= degree; d++) {
                GaloisPoly nextGenerator =                                                  
                        lastGenerator.multiply(
                                new GaloisPoly(field,   
                                               new int[] {1, field.exp(d - 1 + field.getGeneratorBase())}));    // 乘以 (x + a^(d-1+b))
                        cachedGenerators.add(nextGenerator);
                        lastGenerator = nextGenerator;
            }
        }
        return cachedGenerators.get(degree);
    }

    /**
     *
     * 对 toEncode 做 Reed-Solomon 编码：前面为数据，最后 ecBytes 个位置写入纠错码。
     *
     * @param toEncode  数据与纠错码的数组
     * @param ecBytes   纠错码的个数
     */
    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // Each symbol must already be a field element below the field size, because multiply looks
        // up every value in the log table.
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GaloisPoly generator = buildGenerator(ecBytes);      // 得到生成多项式 ，参数为ecBytes

        int[] dataArray = new int[dataBytes];
        System.arraycopy(toEncode, 0, dataArray, 0, dataBytes);   //截取数据部分
        GaloisPoly info = new GaloisPoly(field, dataArray);
        info = info.multiplyByMonomial(ecBytes, 1);          //乘以 x^ecBytes，为纠错码留出位置

        GaloisPoly[] divideResult = info.divide(generator);              //除以生成多项式，余数即为纠错码
        GaloisPoly remainder = divideResult[1];
        int[] coefficients = remainder.getCoefficients();        
        // The remainder drops leading zeros, so it can be shorter than ecBytes, and the gap before
        // it is zero-filled. With 10 symbols and ecBytes 4, a 3-term remainder leaves index 6 zero
        // and fills indexes 7 to 9.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 
                0, 
                toEncode, 
                dataBytes + numZeroCoefficients, 
                coefficients.length);
    }
}
