package animation2;

/**
 * The base of the drawables of this package.
 */
public class DrawableBase {
}
