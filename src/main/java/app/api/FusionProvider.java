/*
 * Adds to FusionBase one request method that takes and returns an int.
 */
package app.api;

public interface FusionProvider<T> extends FusionBase<T> {

    /**
     * 请求融合
     */
    int requestFusion(int type);

}
