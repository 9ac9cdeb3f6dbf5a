package onekey;

/**
 * Part of the stand-in for the carrier's one-key login (see OneKeyLoginHelper): what it
 * reports, its result code and a detail code for some results.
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
