/*
 * Declares one method through which a ShapeAppearanceModel is handed to an implementer.
 */
package shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceReceiver {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
