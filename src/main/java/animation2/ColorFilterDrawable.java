/*
 * An empty subclass of DrawableBase that adds no behaviour of its own.
 */
package animation2;

public class ColorFilterDrawable extends DrawableBase {
}
