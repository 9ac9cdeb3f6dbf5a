/*
 * Records a shape outline as line and arc path operations, which applyToPath replays into an
 * Android Path. Alongside them it keeps a list of shadow operations that draw edge and corner
 * shadows through ShadowRenderer. The current end point and a current shadow angle are shared
 * state: each new segment starts at the previous end point, and before a segment's shadow is
 * added, addConnectingArc inserts a zero-size corner arc turning from the current angle to the
 * segment's start angle. moveTo or reset clears both lists to start a new outline.
 * createShadowCompatOperation makes the final turn to endAngle and snapshots the shadow list into
 * one operation.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.shadow.ShadowRenderer;

public class ShapePath {
    /**
     * Start point of the outline; only reset writes it.
     */
    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    /**
     * Current pen position; lineTo and addArc start from it and then move it to their end point.
     */
    @Deprecated
    public float endX;
    @Deprecated
    public float endY;
    /**
     * Current shadow direction in degrees, advanced after each shadow operation.
     */
    @Deprecated
    public float startAngle;
    /**
     * Direction the outline's shadow should finish at; reset sets it, and
     * createShadowCompatOperation turns the shadow to it.
     */
    @Deprecated
    public float endAngle;
    public boolean containsIncompleteArc;
    /**
     * Path segments, replayed in insertion order.
     */
    public final List<PathOperation> operations = new ArrayList<>();
    /**
     * Shadow pieces, including connecting arcs that have no matching path segment, drawn in
     * insertion order.
     */
    public final List<ShadowOperation> shadowOperations = new ArrayList<>();

    public ShapePath() {
        // Starts at the origin with both shadow angles at 270 and empty lists.
        moveTo(0.0f, 0.0f);
    }

    /**
     * Adds an arc inside the oval (left, top)-(right, bottom), starting at startAngle degrees and
     * sweeping sweepAngle. The end point is placed on the oval at angle startAngle + sweepAngle.
     * For example, bounds 0,0,100,100 with start 0 and sweep 90 end at (50, 100).
     */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcOperation arcOperation = new ArcOperation(left, top, right, bottom);
        ArcOperation.setStartAngleOf(arcOperation, startAngle);
        ArcOperation.setSweepAngleOf(arcOperation, sweepAngle);
        operations.add(arcOperation);
        ShadowArcOperation shadowArcOperation = new ShadowArcOperation(arcOperation);
        float endAngle = startAngle + sweepAngle;
        // For a negative sweep, both shadow angles are turned by 180 degrees, modulo 360. For
        // example, start 90 with sweep -90 gives endAngle 0, a shadow start of 270 and a shadow
        // end of 180. The end point below still uses the unturned endAngle.
        boolean negativeSweep = sweepAngle < 0.0f;
        if (negativeSweep) {
            startAngle = (startAngle + 180.0f) % 360.0f;
        }
        float shadowEndAngle = negativeSweep ? (endAngle + 180.0f) % 360.0f : endAngle;
        // Adds any needed turn before the arc's shadow, then leaves the current shadow angle at
        // the arc's shadow end.
        addConnectingArc(startAngle);
        shadowOperations.add(shadowArcOperation);
        setStartAngle(shadowEndAngle);
        // End point on the oval at endAngle: the centre plus half the width times the cosine and
        // half the height times the sine.
        float arcEndX = ((left + right) * 0.5f) + (((right - left) / 2.0f) * ((float) Math.cos(Math.toRadians(endAngle))));
        float arcEndY = ((top + bottom) * 0.5f) + (((bottom - top) / 2.0f) * ((float) Math.sin(Math.toRadians(endAngle))));
        setEndX(arcEndX);
        setEndY(arcEndY);
    }

    // Adds a shadow arc from the current shadow angle to the given one, unless it would turn by more than 180 degrees.
    public final void addConnectingArc(float angle) {
        if (getStartAngle() == angle) {
            return;
        }
        // For angles within 0..360, this gives the clockwise turn within 0..360. For example, from
        // 270 to 0 the turn is (0 - 270 + 360) % 360 = 90 and is added; from 0 to 270 the turn is
        // 270, which is skipped and leaves the shadow angle unchanged.
        float sweep = ((angle - getStartAngle()) + 360.0f) % 360.0f;
        if (sweep > 180.0f) {
            return;
        }
        // Bounds of zero size at the current end point, so the connecting arc has no radius and
        // sits on that corner.
        ArcOperation arcOperation = new ArcOperation(getEndX(), getEndY(), getEndX(), getEndY());
        ArcOperation.setStartAngleOf(arcOperation, getStartAngle());
        ArcOperation.setSweepAngleOf(arcOperation, sweep);
        this.shadowOperations.add(new ShadowArcOperation(arcOperation));
        setStartAngle(angle);
    }

    public final void addShadowOperation(ShadowOperation shadowOperation, float startShadowAngle, float endShadowAngle) {
        // Reaches startShadowAngle first, appends the shadow, then records endShadowAngle as the
        // current direction.
        addConnectingArc(startShadowAngle);
        shadowOperations.add(shadowOperation);
        setStartAngle(endShadowAngle);
    }

    public void applyToPath(Matrix matrix, Path path) {
        // The path is not reset here, so the segments are added after whatever the path already
        // holds.
        int size = operations.size();
        for (int i = 0; i < size; i++) {
            operations.get(i).apply(matrix, path);
        }
    }

    public boolean hasIncompleteArc() {
        return containsIncompleteArc;
    }

    public ShadowOperation createShadowCompatOperation(final Matrix matrix) {
        // Turns the shadow to endAngle, then copies the matrix and the list so that later
        // additions or a reset do not change what the returned operation draws. Its draw ignores
        // the matrix argument and uses the copy.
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

    public void lineTo(float x, float y) {
        LineOperation lineOperation = new LineOperation();
        LineOperation.setX(lineOperation, x);
        LineOperation.setY(lineOperation, y);
        operations.add(lineOperation);
        // The shadow takes the previous end point as its start, which is why the end point is
        // updated only afterwards. A line does not turn, so both shadow angles are 270 plus the
        // line angle; for example, a line along +x has angle 0 and shadow angle 270.
        ShadowLineOperation shadowLineOperation = new ShadowLineOperation(lineOperation, getEndX(), getEndY());
        addShadowOperation(shadowLineOperation, 270.0f + shadowLineOperation.getAngle(), 270.0f + shadowLineOperation.getAngle());
        setEndX(x);
        setEndY(y);
    }

    public void moveTo(float x, float y) {
        reset(x, y, 270.0f, 0.0f);
    }

    public void reset(float x, float y, float startAngle, float sweepAngle) {
        setStartX(x);
        setStartY(y);
        setEndX(x);
        setEndY(y);
        setStartAngle(startAngle);
        // moveTo passes 270 and 0, so both angles become 270.
        setEndAngle((startAngle + sweepAngle) % 360.0f);
        operations.clear();
        shadowOperations.clear();
        containsIncompleteArc = false;
    }

    public final void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public final void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    public final void setEndX(float endX) {
        this.endX = endX;
    }

    public final void setEndY(float endY) {
        this.endY = endY;
    }

    public final void setStartX(float startX) {
        this.startX = startX;
    }

    public final void setStartY(float startY) {
        this.startY = startY;
    }

    /**
     * Arc inside the oval bounds, from startAngle sweeping sweepAngle degrees, the form Path.arcTo
     * takes.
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
        /**
         * One rectangle shared by every ArcOperation and refilled before each arcTo.
         */
        public static final RectF tempRect = new RectF();

        public ArcOperation(float left, float top, float right, float bottom) {
            setLeft(left);
            setTop(top);
            setRight(right);
            setBottom(bottom);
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
            // Maps the path back into shape coordinates with the inverse matrix, adds the arc
            // there and maps it forward again, so the stored bounds never need transforming.
            // forceMoveTo false joins the arc to the current point with a line.
            Matrix matrix2 = this.matrix;
            matrix.invert(matrix2);
            path.transform(matrix2);
            tempRect.set(getLeft(), getTop(), getRight(), getBottom());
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

        public final void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public final void setLeft(float left) {
            this.left = left;
        }

        public final void setRight(float right) {
            this.right = right;
        }

        public final void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        public final void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        public final void setTop(float top) {
            this.top = top;
        }
    }

    public static class LineOperation extends PathOperation {
        public float x;
        public float y;

        public static float getX(LineOperation lineOperation) {
            return lineOperation.x;
        }

        /**
         * Returns the value it stores.
         */
        public static float setX(LineOperation lineOperation, float x) {
            lineOperation.x = x;
            return x;
        }

        public static float getY(LineOperation lineOperation) {
            return lineOperation.y;
        }

        public static float setY(LineOperation lineOperation, float y) {
            lineOperation.y = y;
            return y;
        }

        @Override
        public void apply(Matrix matrix, Path path) {
            // Same inverse-then-forward mapping as an arc, adding a straight segment to (x, y) in
            // shape coordinates.
            Matrix matrix2 = this.matrix;
            matrix.invert(matrix2);
            path.transform(matrix2);
            path.lineTo(x, y);
            path.transform(matrix);
        }
    }

    public static abstract class PathOperation {
        /**
         * Scratch matrix owned by each operation, holding the inverse of the transform passed to
         * apply.
         */
        public final Matrix matrix = new Matrix();

        public abstract void apply(Matrix matrix, Path path);
    }

    public static abstract class ShadowOperation {
        /**
         * Used by drawUntransformed so that shadows are drawn in plain shape coordinates.
         */
        public static final Matrix identity = new Matrix();

        public abstract void draw(Matrix matrix, ShadowRenderer shadowRenderer, int color, Canvas canvas);

        public final void drawUntransformed(ShadowRenderer shadowRenderer, int color, Canvas canvas) {
            draw(identity, shadowRenderer, color, canvas);
        }
    }

    public static class ShadowArcOperation extends ShadowOperation {
        /**
         * Keeps the arc itself, so its bounds and angles are read at draw time.
         */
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
        /**
         * Start point of the line, taken from the pen position when the line was added.
         */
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
            // The shadow follows a strip along +x as long as the line, starting at the origin; for
            // example, from (0,0) to (3,4) the length is 5.
            RectF rect = new RectF(0.0f, 0.0f, (float) Math.hypot(dy, dx), 0.0f);
            Matrix shadowMatrix = new Matrix(matrix);
            // Pre-translating and then pre-rotating means each point is rotated by the line angle
            // first, then moved to the start point, and only then mapped by the caller's matrix.
            shadowMatrix.preTranslate(this.centerX, this.centerY);
            shadowMatrix.preRotate(this.getAngle());
            shadowRenderer.drawEdgeShadow(canvas, shadowMatrix, rect, color);
        }

        public float getAngle() {
            // Degrees from the arctangent of the slope, so the result lies within -90..90; for
            // example, (0,0) to (3,4) gives about 53.13. A vertical line divides by zero and gives
            // 90 or -90, and a zero-length line gives NaN.
            return (float) Math.toDegrees(Math.atan((LineOperation.getY(this.lineOperation) - this.centerY) / (LineOperation.getX(this.lineOperation) - this.centerX)));
        }
    }
}
