package reedsolomon;

/**
 * This class contains utility methods for
 * performing mathematical operations over
 * the Galois Fields. Operations use a given
 * primitive polynomial in calculations.
 *
 * 此类中包含用于在Galois field中进行数学运算的实用程序方法，
 * 不同的贾洛瓦场采用不同的不可约多项式进行取模的操作数
 */
public final class GaloisField {

    /**
     * Each field is one shared instance, and GaloisPoly compares fields by identity. The last
     * argument is the generator base b, which is how FIELD_256_BASE0 and FIELD_256 differ besides
     * their polynomials.
     */
    public static final GaloisField FIELD_4096 = 
            new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 =
            new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 =
            new GaloisField(0x43, 64, 1);                  //x^6 +x+ 1    
    public static final GaloisField FIELD_16 =
            new GaloisField(0x13, 16, 1);           //  x^4 +x+ 1 
    public static final GaloisField FIELD_256_BASE0 =
            new GaloisField(0x11D, 256, 0);         // x^8 +x^4+ x^3 + x^2 + 1
    public static final GaloisField FIELD_256 =
            new GaloisField(0x12D, 256, 1);         // x^8 + x^5 + x^3 +x^2 + 1
    public static final GaloisField QR_CODE_FIELD = FIELD_256;
    public static final GaloisField DATA_MATRIX_FIELD = FIELD_64; // x^6 +x+ 1 

    public final int                primitive;     // 本原多项式
    public final int                      size;    // 域中元素的个数
    public final int      generatorBase; // 生成多项式的起始指数
    public final int[]                   expTable;
    public final int[]                   logTable;
    public final GaloisPoly                    zero;
    public final GaloisPoly                     one;
    
    // 创建计算表 expTable 和 logTable，分别是指数表和对数表。
    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;  
        this.size = size;
        this.generatorBase = b;
        
        // 填充指数表的值。    exp 表
        expTable = new int[size];
        int x = 1;
        // Each step doubles x. Once x reaches size, XOR with primitive and masking with size-1
        // bring it back into range. For FIELD_16: 1, 2, 4, 8, then 16^0x13=3 and 3&15=3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;              // expTable[i] = a^i
            x = x<<1;                     // x = x * 2
            if (x >= size) {              // 超出域的范围时，与本原多项式异或
                x ^= primitive;
                x &= size-1;              // 取余
            }
        }
        
        // 填充对数表的值，  log 表,一般有log(ab)=log(a)+log(b)
        logTable = new int[size];
        // Only exponents 0..size-2 are recorded. logTable[0] is never set by the loop and is not a
        // real log, which is why log and inverse reject 0.
        for (int i = 0; i < size-1; i++) {
            logTable[expTable[i]] = i;       //得到a^i的指数
        }
        
        zero = new GaloisPoly(this, new int[] { 0 });
        one  = new GaloisPoly(this, new int[] { 1 });
    }
    
    public GaloisPoly getZero() {
        return zero;
    }

    
    // 域中的加法与减法相同，都是按位异或。
    public static int add(int a, int b) {
        return a ^ b;
    }

    /**
     *
     * @param degree
     *            次数度量值
     * @param coefficient
     *            系数
     * @return 给定degree和coefficient的单项式
     */
    public GaloisPoly monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient gives the shared zero polynomial whatever the degree.
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }
    
    // 返回 a^a
    public int exp(int a) {
        // There is no range check, so an a outside 0..size-1 throws
        // ArrayIndexOutOfBoundsException.
        return expTable[a];
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    
    //a 所对应的逆元,即 b 满足a * b = 1
    //logTable和 ExpTable 有很大的不同，一个存的是元素，一个存的是元素所对应的指数。
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Since a^(size-1) is 1, the inverse of a^k is a^(size-1-k). Example with size 256 and log
        // a = 1: expTable[254].
        return expTable[size - logTable[a] - 1];
    }

    
    
/**
 * 返回元素 a 所对应的指数，即 log(a)
 * */
    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    // a和b所对应的log分别相加，mod size-1，比如[a^50]*[a^60]=a^110 mod（size-1）
    // 即 exp(log a + log b)
    public int multiply(int a, int b) {
        // Zero has no log, so it is handled before the table lookup. Example with size 256: logs
        // 200 and 100 give 300 % 255 = 45.
        if (a == 0 || b == 0) {
            return 0;
        }
        // 两个元素的log相加有可能超过size-1，所以要取余才是一个元素的幂。
        
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    
    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
