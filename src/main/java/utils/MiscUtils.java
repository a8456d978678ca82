/*
 * Static helpers for adding points, clamping, an integer floor modulo and collecting key paths
 * whose name matches.
 */
package utils;

import android.graphics.PointF;

import content.NamedContent;

import paths.ElementPath;

import java.util.ArrayList;

public abstract class MiscUtils {
    public static final PointF ZERO_POINT = new PointF();

    public static PointF addPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    /**
     * If min exceeds max the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Truncates both to int, then gives a remainder with the divisor's sign: floorMod(-7, 3) has
     * quotient -2 and remainder -1 with differing signs, so quotient becomes -3 and -7 + 9 = 2. A
     * divisor below 1 in magnitude truncates to 0 and throws ArithmeticException.
     */
    public static int floorMod(float dividend, float divisor) {
        int x = (int) dividend;
        int y = (int) divisor;
        int quotient = x / y;
        boolean sameSign = (x ^ y) >= 0;
        int remainder = x % y;
        return x - ((!(sameSign || remainder == 0) ? quotient - 1 : quotient) * y);
    }

    /**
     * On a name match, builds a path from currentPath plus the name, wraps it again with
     * resolvedElement set to content, and appends that; otherwise adds nothing.
     */
    public static void addKeyPath(ElementPath path, int depth, ArrayList arrayList, ElementPath currentPath, NamedContent content) {
        if (path.matches(depth, content.getName())) {
            String str = content.getName();
            // Throws NullPointerException here if currentPath is null.
            currentPath.getClass();
            ElementPath extendedPath = new ElementPath(currentPath);
            extendedPath.keys.add(str);
            ElementPath resolvedPath = new ElementPath(extendedPath);
            resolvedPath.resolvedElement = content;
            arrayList.add(resolvedPath);
        }
    }
}
