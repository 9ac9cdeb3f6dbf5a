package shape;

/**
 * Receives a ShapeAppearanceModel. Each implementer decides how to apply it.
 */
public interface ShapeAppearanceReceiver {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
