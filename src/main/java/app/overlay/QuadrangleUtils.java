/*
 * Computes an axis-aligned bounding box around a detected template and checks whether the detected
 * corners fall within image bounds. Both methods use the same 15-pixel tolerance. The box is built
 * from the first template only, while the bounds check covers every template.
 */
package app.overlay;

import android.graphics.RectF;

import com.garretec.common.Image;
import com.garretec.id.IdResult;
import com.garretec.id.IdTemplateDetectionResult;

/**
 * Helpers for template detection quadrangles.
 */
public class QuadrangleUtils {
    /**
     * Bounding rectangle of the first template quadrangle, widened by a margin.
     */
    public static RectF getBoundingRect(IdResult result) {
        // Assumes the result holds at least one template detection.
        IdTemplateDetectionResult templateDetectionResult = result.GetTemplateDetectionResult(0);
        int leftTopX = (int) Math.round(templateDetectionResult.GetQuadrangle().GetPoint(0).getX());
        int leftTopY = (int) Math.round(templateDetectionResult.GetQuadrangle().GetPoint(0).getY());
        int rightTopX = (int) Math.round(templateDetectionResult.GetQuadrangle().GetPoint(1).getX());
        int rightTopY = (int) Math.round(templateDetectionResult.GetQuadrangle().GetPoint(1).getY());
        int rightBottomX = (int) Math.round(templateDetectionResult.GetQuadrangle().GetPoint(2).getX());
        int rightBottomY = (int) Math.round(templateDetectionResult.GetQuadrangle().GetPoint(2).getY());
        int leftBottomX = (int) Math.round(templateDetectionResult.GetQuadrangle().GetPoint(3).getX());
        int leftBottomY = (int) Math.round(templateDetectionResult.GetQuadrangle().GetPoint(3).getY());

        final int margin = 15;
        // The corners are taken in the order left-top, right-top, right-bottom, left-bottom. For
        // corners (100,50), (300,60), (310,200) and (90,210) this gives minX 75, minY 35, maxX 325
        // and maxY 225.
        int minX = Math.min(leftTopX, leftBottomX) - margin;
        int minY = Math.min(leftTopY, rightTopY) - margin;
        int maxX = Math.max(rightTopX, rightBottomX) + margin;
        int maxY = Math.max(rightBottomY, leftBottomY) + margin;

        return new RectF(minX, minY, maxX, maxY);
    }

    /**
     * Check if points of all template quadrangles lie inside the image, allowing a margin
     *
     * @param image  input image
     * @param result input IdResult
     * @return true if points are inside image
     */
    public static boolean isInsideImage(Image image, IdResult result) {
        final double margin = 15;

        for (int i = 0; i < result.GetTemplateDetectionResultsCount(); ++i) {
            IdTemplateDetectionResult templateDetectionResult = result.GetTemplateDetectionResult(i);
            for (int j = 0; j < 4; ++j) {
                double x = templateDetectionResult.GetQuadrangle().GetPoint(j).getX();
                double y = templateDetectionResult.GetQuadrangle().GetPoint(j).getY();
                // A point may lie up to the margin outside the image. For example, x = -10 passes
                // because -10 + 15 = 5, while x = -16 fails.
                if (x + margin < 0 || x - margin >= image.GetWidth() || y + margin < 0 || y - margin >= image.GetHeight())
                    return false;
            }
        }
        // Also reached when there are no detections, so an empty result counts as inside.
        return true;
    }
}
