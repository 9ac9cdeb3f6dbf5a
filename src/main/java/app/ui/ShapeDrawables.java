/*
 * Builds a GradientDrawable from a shape resource and the settings in a ShapeParams. Most of the
 * dp values are converted to pixels first. The drawable is mutated before it is changed, so the
 * new corners, fill, stroke and size apply to this instance rather than to the state it shares
 * with other drawables loaded from the same resource.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import res.DrawableRes;

public class ShapeDrawables {

    public static GradientDrawable createShape(Context context, ShapeParams params) {
        // Inflate the XML file as a GradientDrawable object
        GradientDrawable drawable = (GradientDrawable) context.getResources().
                getDrawable(DrawableRes.shape);
        drawable.mutate();

        // Set corner radius
        if(params.cornerRadii == null) {
            // A non-null cornerRadii array takes precedence over cornerRadius. Only cornerRadius
            // goes through the dp conversion; the array is passed on as it is.
            drawable.setCornerRadius(ScreenUtils.dp2px(context, params.cornerRadius));
        } else {
            drawable.setCornerRadii(params.cornerRadii);
        }

        // Set color
        if(params.colors == null || params.orientation == null) {
            // A linear gradient needs both colors and orientation; if either one is null, the
            // single color fill is used instead.
            drawable.setColor(params.color);
        } else {
            drawable.setColors(params.colors);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setOrientation(params.orientation);
        }

        // Set stroke
        drawable.setStroke(ScreenUtils.dp2px(context, params.strokeWidth), params.strokeColor);


        // Set width and height
        drawable.setSize(ScreenUtils.dp2px(context, params.width), ScreenUtils.dp2px(context, params.height));

        // The stroke and the size are always applied. With fields that were never set, the stroke
        // width is 0 and the drawable's size is 0 by 0.
        return drawable;
    }



    /**
     * A mutable holder for the shape settings. Width, height, cornerRadius and strokeWidth are in
     * dp. The constructor sets only the corner radius and the fill color, so the other fields stay
     * 0 or null until they are assigned.
     */
    public static class ShapeParams {

        public int width;
        public int height;
        public int cornerRadius;
        public float[] cornerRadii;
        public int strokeColor;
        public float strokeWidth;
        public int color;
        public int[] colors;
        public GradientDrawable.Orientation orientation;

        public ShapeParams(int cornerRadius, int color) {
            this.color = color;
            this.cornerRadius = cornerRadius;
        }


        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

    }

}
