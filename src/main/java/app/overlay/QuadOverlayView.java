/*
 * Draws the template quadrangles found in recent IdResult objects as outlines, so that older
 * detections fade out. addResult turns each result into scaled line segments and appends them to a
 * history of at most five entries, dropping the oldest. onDraw paints each entry with an alpha
 * that grows toward the newest. setScale must run before addResult, because the scale is applied
 * when the lines are built and stored lines are never rescaled. addResult does not call
 * invalidate, but clearHistory does.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ids.ColorRes;

import com.garretec.common.Quadrangle;
import com.garretec.id.IdResult;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class QuadOverlayView extends View {
    /**
     * Number of recent results kept for drawing
     */
    private final int maxHistory = 5;
    private Context context;
    float scaleX = 0;
    float scaleY = 0;
    /**
     * Ordered oldest first, and each set holds the outlines of one result.
     */
    private List<Set<QuadrangleLines>> history = new LinkedList<>();
    private Paint paint = new Paint();

    public QuadOverlayView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        paint.setColor(ContextCompat.getColor(context, ColorRes.QUADRANGLE_OVERLAY));
        paint.setStrokeWidth(3);
    }

    public void clearHistory() {
        history.clear();
        invalidate();
    }

    /**
     * For example, numerators 1080 and 1920 over denominators 720 and 1280 give a scale of 1.5 on
     * both axes.
     */
    public void setScale(int scaleXNumerator, int scaleYNumerator, int scaleXDenominator, int scaleYDenominator) {
        scaleX = (float) scaleXNumerator / scaleXDenominator;
        scaleY = (float) scaleYNumerator / scaleYDenominator;
    }

    public void addResult(IdResult result) {
        Set<QuadrangleLines> quadrangles = new HashSet<>();
        for (int i = 0; i < result.GetTemplateDetectionResultsCount(); i++) {
            quadrangles.add(new QuadrangleLines(result.GetTemplateDetectionResult(i).GetQuadrangle()));
        }
        // Evicting the head before appending keeps the history at maxHistory entries, with the
        // newest at the end.
        if (history.size() == maxHistory) {
            history.remove(0);
        }
        history.add(quadrangles);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = history.size();
        for (int i = 0; i < size; i++) {
            // With five entries the alphas are 51, 102, 153, 204 and 255, so the newest is opaque.
            // An empty history skips the loop and avoids dividing by zero.
            int shade = (i + 1) * 255 / size;
            paint.setAlpha(shade);
            for (QuadrangleLines quadrangle : history.get(i)) {
                canvas.drawLines(quadrangle.getPoints(), paint);
            }
        }
    }

    class QuadrangleLines {

        /**
         * drawLines reads each group of four floats as one separate segment, so corners are
         * repeated to form the edges 0-1, 1-2, 2-3 and 3-0, which closes the outline.
         */
        private float[] points = new float[16];

        /**
         * Uses scaleX and scaleY as they are at construction time.
         */
        QuadrangleLines(Quadrangle quadrangle) {
            points[0] = (float) quadrangle.GetPoint(0).getX() * scaleX;
            points[1] = (float) quadrangle.GetPoint(0).getY() * scaleY;
            points[2] = (float) quadrangle.GetPoint(1).getX() * scaleX;
            points[3] = (float) quadrangle.GetPoint(1).getY() * scaleY;
            points[4] = (float) quadrangle.GetPoint(1).getX() * scaleX;
            points[5] = (float) quadrangle.GetPoint(1).getY() * scaleY;
            points[6] = (float) quadrangle.GetPoint(2).getX() * scaleX;
            points[7] = (float) quadrangle.GetPoint(2).getY() * scaleY;
            points[8] = (float) quadrangle.GetPoint(2).getX() * scaleX;
            points[9] = (float) quadrangle.GetPoint(2).getY() * scaleY;
            points[10] = (float) quadrangle.GetPoint(3).getX() * scaleX;
            points[11] = (float) quadrangle.GetPoint(3).getY() * scaleY;
            points[12] = (float) quadrangle.GetPoint(3).getX() * scaleX;
            points[13] = (float) quadrangle.GetPoint(3).getY() * scaleY;
            points[14] = (float) quadrangle.GetPoint(0).getX() * scaleX;
            points[15] = (float) quadrangle.GetPoint(0).getY() * scaleY;
        }

        public float[] getPoints() {
            return points;
        }
    }
}
