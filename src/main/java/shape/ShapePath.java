package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.shadow.ShadowRenderer;

/**
 * Records path operations for drawing, plus a parallel list of shadow operations. The start and
 * end angles track the direction of the current edge, so shadow corners between edges can be
 * joined by arcs.
 */
public class ShapePath {
    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    @Deprecated
    public float endX;
    @Deprecated
    public float endY;
    @Deprecated
    public float startAngle;
    @Deprecated
    public float endAngle;
    public boolean containsIncompleteArc;
    public final List<PathOperation> operations = new ArrayList<>();
    public final List<ShadowOperation> shadowOperations = new ArrayList<>();

    public ShapePath() {
        moveTo(0.0f, 0.0f);
    }

    /**
     * Adds an arc inside the oval (f, f2)-(f3, f4), starting at f5 degrees and sweeping f6. The
     * end point is placed on the oval at angle f5 + f6. For example, bounds 0,0,100,100 with start
     * 0 and sweep 90 end at (50, 100).
     */
    public void addArc(float f, float f2, float f3, float f4, float f5, float f6) {
        ArcOperation arcOperation = new ArcOperation(f, f2, f3, f4);
        ArcOperation.setStartAngleOf(arcOperation, f5);
        ArcOperation.setSweepAngleOf(arcOperation, f6);
        operations.add(arcOperation);
        ShadowArcOperation shadowArcOperation = new ShadowArcOperation(arcOperation);
        float f7 = f5 + f6;
        // With a negative sweep the shadow faces the other way, so both the start and end shadow
        // angles are turned by 180 degrees.
        boolean z = f6 < 0.0f;
        if (z) {
            f5 = (f5 + 180.0f) % 360.0f;
        }
        float startAngle = z ? (f7 + 180.0f) % 360.0f : f7;
        // This must run before the arc's shadow is added and before the start angle and end point
        // change. The connecting arc is built from the current angle and end point.
        addConnectingArc(f5);
        shadowOperations.add(shadowArcOperation);
        setStartAngle(startAngle);
        float cos = ((f + f3) * 0.5f) + (((f3 - f) / 2.0f) * ((float) Math.cos(Math.toRadians(f7))));
        float sin = ((f2 + f4) * 0.5f) + (((f4 - f2) / 2.0f) * ((float) Math.sin(Math.toRadians(f7))));
        setEndX(cos);
        setEndY(sin);
    }

    // Adds a shadow arc from the current shadow angle to the given one, unless it would turn by more than 180 degrees.
    public final void addConnectingArc(float f) {
        if (getStartAngle() == f) {
            return;
        }
        // This is the turn needed, normalized to 0..360. From 270 to 0 gives 90, so a 90 degree
        // arc is added. From 270 to 180 gives 270, so nothing is added.
        float startAngle = ((f - getStartAngle()) + 360.0f) % 360.0f;
        if (startAngle > 180.0f) {
            return;
        }
        // The bounds have zero size at the current end point, so this arc only fills a shadow
        // corner there.
        ArcOperation arcOperation = new ArcOperation(getEndX(), getEndY(), getEndX(), getEndY());
        ArcOperation.setStartAngleOf(arcOperation, getStartAngle());
        ArcOperation.setSweepAngleOf(arcOperation, startAngle);
        this.shadowOperations.add(new ShadowArcOperation(arcOperation));
        setStartAngle(f);
    }

    /**
     * Joins from the current angle to the operation's start angle first. It then records where the
     * operation ends, so the next edge can join from there.
     */
    public final void addShadowOperation(ShadowOperation shadowOperation, float f, float f2) {
        addConnectingArc(f);
        shadowOperations.add(shadowOperation);
        setStartAngle(f2);
    }

    public void applyToPath(Matrix matrix, Path path) {
        int size = operations.size();
        for (int i = 0; i < size; i++) {
            operations.get(i).apply(matrix, path);
        }
    }

    public boolean hasIncompleteArc() {
        return containsIncompleteArc;
    }

    /**
     * Closes the shadow back to the end angle, then captures copies of the matrix and the
     * operation list. Later edits to this path don't change what the returned operation draws. The
     * matrix passed to draw is ignored.
     */
    public ShadowOperation createShadowCompatOperation(final Matrix matrix) {
        addConnectingArc(getEndAngle());
        Matrix matrix2 = new Matrix(matrix);
        final List<ShadowOperation> arrayList = new ArrayList<>(shadowOperations);
        return new ShadowOperation() {
            @Override
            public void draw(Matrix unused, ShadowRenderer shadowRenderer, int shadowColor, Canvas canvas) {
                for (ShadowOperation shadowOperation : arrayList) {
                    shadowOperation.draw(matrix2, shadowRenderer, shadowColor, canvas);
                }
            }
        };
    }

    public final float getStartAngle() {
        return startAngle;
    }

    public final float getEndAngle() {
        return endAngle;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public void lineTo(float f, float f2) {
        LineOperation lineOperation = new LineOperation();
        LineOperation.setX(lineOperation, f);
        LineOperation.setY(lineOperation, f2);
        operations.add(lineOperation);
        // Built with the current end point as the line's start, so it must be created before the
        // end point moves.
        ShadowLineOperation shadowLineOperation = new ShadowLineOperation(lineOperation, getEndX(), getEndY());
        // The shadow points 270 degrees from the line's direction. Start and end angles are equal
        // because a line doesn't turn.
        addShadowOperation(shadowLineOperation, 270.0f + shadowLineOperation.getAngle(), 270.0f + shadowLineOperation.getAngle());
        setEndX(f);
        setEndY(f2);
    }

    public void moveTo(float f, float f2) {
        // Starts a new path: every operation is dropped, the start angle becomes 270 and the sweep
        // is 0.
        reset(f, f2, 270.0f, 0.0f);
    }

    public void reset(float f, float f2, float f3, float f4) {
        setStartX(f);
        setStartY(f2);
        setEndX(f);
        setEndY(f2);
        setStartAngle(f3);
        // For example, start 270 with sweep 180 gives an end angle of 90.
        setEndAngle((f3 + f4) % 360.0f);
        operations.clear();
        shadowOperations.clear();
        containsIncompleteArc = false;
    }

    public final void setStartAngle(float f) {
        this.startAngle = f;
    }

    public final void setEndAngle(float f) {
        this.endAngle = f;
    }

    public final void setEndX(float f) {
        this.endX = f;
    }

    public final void setEndY(float f) {
        this.endY = f;
    }

    public final void setStartX(float f) {
        this.startX = f;
    }

    public final void setStartY(float f) {
        this.startY = f;
    }

    /**
     * An arc given by its oval bounds and by start and sweep angles in degrees, as Path.arcTo
     * takes them.
     */
    public static class ArcOperation extends PathOperation {
        @Deprecated
        public float left;
        @Deprecated
        public float top;
        @Deprecated
        public float right;
        @Deprecated
        public float bottom;
        @Deprecated
        public float startAngle;
        @Deprecated
        public float sweepAngle;
        public static final RectF tempRect = new RectF();

        public ArcOperation(float f, float f2, float f3, float f4) {
            setLeft(f);
            setTop(f2);
            setRight(f3);
            setBottom(f4);
        }

        public static float leftOf(ArcOperation arcOperation) {
            return arcOperation.getLeft();
        }

        public static float topOf(ArcOperation arcOperation) {
            return arcOperation.getTop();
        }

        public static float rightOf(ArcOperation arcOperation) {
            return arcOperation.getRight();
        }

        public static float bottomOf(ArcOperation arcOperation) {
            return arcOperation.getBottom();
        }

        public static void setStartAngleOf(ArcOperation arcOperation, float startAngle) {
            arcOperation.setStartAngle(startAngle);
        }

        public static void setSweepAngleOf(ArcOperation arcOperation, float sweepAngle) {
            arcOperation.setSweepAngle(sweepAngle);
        }

        public static float startAngleOf(ArcOperation arcOperation) {
            return arcOperation.getStartAngle();
        }

        public static float sweepAngleOf(ArcOperation arcOperation) {
            return arcOperation.getSweepAngle();
        }

        @Override
        public void apply(Matrix matrix, Path path) {
            // The path is moved into local space, the arc is appended there, and the path is moved
            // back, so the bounds are used untransformed. The scratch matrix belongs to this
            // operation. If matrix can't be inverted, the scratch matrix keeps its previous value.
            Matrix matrix2 = this.matrix;
            matrix.invert(matrix2);
            path.transform(matrix2);
            tempRect.set(getLeft(), getTop(), getRight(), getBottom());
            // With false, a line joins the current point to the arc start instead of a new contour
            // beginning.
            path.arcTo(tempRect, getStartAngle(), getSweepAngle(), false);
            path.transform(matrix);
        }

        public final float getBottom() {
            return bottom;
        }

        public final float getLeft() {
            return left;
        }

        public final float getRight() {
            return right;
        }

        public final float getStartAngle() {
            return startAngle;
        }

        public final float getSweepAngle() {
            return sweepAngle;
        }

        public final float getTop() {
            return top;
        }

        public final void setBottom(float f) {
            this.bottom = f;
        }

        public final void setLeft(float f) {
            this.left = f;
        }

        public final void setRight(float f) {
            this.right = f;
        }

        public final void setStartAngle(float f) {
            this.startAngle = f;
        }

        public final void setSweepAngle(float f) {
            this.sweepAngle = f;
        }

        public final void setTop(float f) {
            this.top = f;
        }
    }

    public static class LineOperation extends PathOperation {
        public float x;
        public float y;

        public static float getX(LineOperation lineOperation) {
            return lineOperation.x;
        }

        public static float setX(LineOperation lineOperation, float f) {
            lineOperation.x = f;
            return f;
        }

        public static float getY(LineOperation lineOperation) {
            return lineOperation.y;
        }

        public static float setY(LineOperation lineOperation, float f) {
            lineOperation.y = f;
            return f;
        }

        @Override
        public void apply(Matrix matrix, Path path) {
            // This uses the same local-space round trip as arcs, so x and y are in the path's own
            // coordinates.
            Matrix matrix2 = this.matrix;
            matrix.invert(matrix2);
            path.transform(matrix2);
            path.lineTo(x, y);
            path.transform(matrix);
        }
    }

    public static abstract class PathOperation {
        public final Matrix matrix = new Matrix();

        public abstract void apply(Matrix matrix, Path path);
    }

    public static abstract class ShadowOperation {
        /**
         * Passed to draw by drawUntransformed. Nothing here modifies it.
         */
        public static final Matrix identity = new Matrix();

        public abstract void draw(Matrix matrix, ShadowRenderer shadowRenderer, int color, Canvas canvas);

        public final void drawUntransformed(ShadowRenderer shadowRenderer, int color, Canvas canvas) {
            draw(identity, shadowRenderer, color, canvas);
        }
    }

    public static class ShadowArcOperation extends ShadowOperation {
        public final ArcOperation arcOperation;

        public ShadowArcOperation(ArcOperation arcOperation) {
            this.arcOperation = arcOperation;
        }

        @Override
        public void draw(Matrix matrix, ShadowRenderer shadowRenderer, int color, Canvas canvas) {
            float startAngle = ArcOperation.startAngleOf(this.arcOperation);
            float sweepAngle = ArcOperation.sweepAngleOf(this.arcOperation);
            shadowRenderer.drawCornerShadow(canvas, matrix, new RectF(ArcOperation.leftOf(this.arcOperation), ArcOperation.topOf(this.arcOperation), ArcOperation.rightOf(this.arcOperation), ArcOperation.bottomOf(this.arcOperation)), color, startAngle, sweepAngle);
        }
    }

    public static class ShadowLineOperation extends ShadowOperation {
        public final LineOperation lineOperation;
        public final float centerX;
        public final float centerY;

        public ShadowLineOperation(LineOperation lineOperation, float cx, float cy) {
            this.lineOperation = lineOperation;
            this.centerX = cx;
            this.centerY = cy;
        }

        @Override
        public void draw(Matrix matrix, ShadowRenderer shadowRenderer, int color, Canvas canvas) {
            float dy = LineOperation.getY(this.lineOperation) - this.centerY;
            float dx = LineOperation.getX(this.lineOperation) - this.centerX;
            RectF rect = new RectF(0.0f, 0.0f, (float) Math.hypot(dy, dx), 0.0f);
            Matrix shadowMatrix = new Matrix(matrix);
            shadowMatrix.preTranslate(this.centerX, this.centerY);
            shadowMatrix.preRotate(this.getAngle());
            shadowRenderer.drawEdgeShadow(canvas, shadowMatrix, rect, color);
        }

        public float getAngle() {
            // Uses atan rather than atan2, so the result lies between -90 and 90 degrees. A
            // vertical line gives 90 or -90.
            return (float) Math.toDegrees(Math.atan((LineOperation.getY(this.lineOperation) - this.centerY) / (LineOperation.getX(this.lineOperation) - this.centerX)));
        }
    }
}
