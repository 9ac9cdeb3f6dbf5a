package onekey;

/**
 * What the one-key login reports: its result code, and a detail code for some results.
 */
public abstract class OneKeyLoginCallback implements Runnable {

    public int code;
    public int subCode;

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }
}
