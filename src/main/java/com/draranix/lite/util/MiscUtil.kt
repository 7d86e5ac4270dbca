/*
 * Builds aligned or spanned text, and estimates one point from three circles. threePoint collects
 * candidate points for each pair of circles and scores every mix of one candidate per pair with
 * pointsAvgDist. It then returns the centroid of the tightest mix. genAlignText stacks up to three
 * lines with different alignments, and setSpan swaps "#s#" placeholders for spanned replacements.
 * The methods share no state.
 */
package com.draranix.lite.util

import android.graphics.PointF
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AlignmentSpan
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sqrt

// Miscellaneous utility
object MiscUtil {
    @JvmStatic
    @JvmOverloads
    fun genAlignText(start: CharSequence, end: CharSequence? = null, center: CharSequence? = null): SpannedString {
        val spannable = SpannableStringBuilder()
        // Slot 0 holds the alignment span and slot 1 a FontMetricsLineHeightSpan, and both cover
        // the start line.
        val spans = arrayOf<Any>(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), FontMetricsLineHeightSpan())
        var index = spannable.length
        spannable.append(start)
        spans.forEach { spannable.setSpan(it, index, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
        if (center != null) {
            spannable.append("\n")
            // These must be new span objects: setting a span object that is already in the builder
            // only moves it, which would strip the start line of its styling.
            spans[0] = AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
            spans[1] = FontMetricsLineHeightSpan()
            index = spannable.length
            spannable.append(center)
            spans.forEach { spannable.setSpan(it, index, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
        // The end line always comes last, after the center line if there is one, and gets only the
        // opposite-alignment span. Example: start "A", center "B", end "C" gives "A\nB\nC" with
        // spans over [0,1), [2,3) and [4,5).
        if (end != null) {
            spannable.append("\n")
            val span = AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE)
            index = spannable.length
            spannable.append(end)
            spannable.setSpan(span, index, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(spannable)
    }

    /**
     * Mean distance over all n(n-1)/2 unordered pairs. For (0,0), (3,0) and (0,4) the pairs give
     * 3, 4 and 5, so the result is 4.0. With fewer than two points tNum stays 0 and the division
     * gives NaN.
     */
    @JvmStatic
    fun pointsAvgDist(points: Array<PointF>): Double {
        var tDist = 0.0
        var tNum = 0
        for (i in points.indices)
            for (j in (i + 1) until points.size) {
                tDist += hypot(points[j].x - points[i].x, points[j].y - points[i].y).toFloat()
                tNum++
            }
        return tDist / tNum
    }

    /**
     * Replaces the i-th "#s#" in input with target[i] and applies every span in spansArray[i] over
     * that replacement. A missing or null span entry inserts plain text, targets beyond the
     * placeholder count are skipped, and any placeholders left over stay as literal text.
     */
    @JvmStatic
    fun setSpan(
        input: String,
        target: Array<String>,
        spansArray: Array<Array<Any>?>?
    ): CharSequence {
        val spannableString = SpannableStringBuilder(input)
        // Match ranges refer to the original input, so delta carries the length change from
        // earlier swaps. Example: "a#s#b#s#" with "xy" and "z" turns [1,4) into "xy", which sets
        // delta to -1. The second match at 5..7 is then applied at [4,7), giving "axybz".
        var delta = 0
        val indexList = Regex("#s#").findAll(input)
        for (i in target.indices) {
            val localResult = indexList.elementAtOrElse(i) { null } ?: continue
            val subSpan = SpannableString(target[i])
            if (spansArray != null && spansArray.size > i) {
                spansArray[i]?.forEach {
                    subSpan.setSpan(it, 0, subSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            val start = localResult.range.first + delta
            val end = localResult.range.last + delta
            spannableString.replace(start, end + 1, subSpan)
            delta -= (end - start + 1) - subSpan.length
        }
        return spannableString
    }

    /**
     * Reads the first three centers of p and the first three radii of r.
     */
    @JvmStatic
    fun threePoint(p: Array<PointF>, r: FloatArray): PointF {
        // Intersection between every two circles
        val retPoints = arrayOf(arrayListOf<PointF>(), arrayListOf<PointF>(), arrayListOf())
        for (i in 0..2)
            for (j in (i + 1)..2) {
                // Pairs (0,1), (0,2) and (1,2) map to lists 0, 1 and 2.
                val points = retPoints[i + j - 1]
                val x0 = p[i].x
                val y0 = p[i].y
                val x1 = p[j].x
                val y1 = p[j].y
                // Distance from center A to center B
                val d = hypot(x1 - x0, y1 - y0).toFloat()
                // Same center: take the center itself
                if (d == 0f) {
                    // Concentric circles add their shared center as the only candidate, whatever
                    // the radii.
                    points.add(PointF(x0, y0))
                } else if (r[i] + r[j] < d || // no solution. circles do not intersect
                    r[i] > d + r[j] || // no solution. one circle is contained in the other
                    r[j] > d + r[i]
                ) { // no solution. one circle is contained in the other
                    // calc distance point to point from center A to center B needed to reach the point
                    val ratio = r[i] / (r[i] + r[j])
                    // When the circles share no point, takes the point on the segment between the
                    // centers at distance d * r[i] / (r[i] + r[j]) from center i.
                    val xi = (x1 - x0) * ratio + x0
                    val yi = (y1 - y0) * ratio + y0
                    points.add(PointF(xi, yi))
                } else if (r[i] + r[j] == d) { // circles touch each other from outside
                    val xi = (x1 - x0) * r[i] / d + x0
                    val yi = (y1 - y0) * r[i] / d + y0
                    points.add(PointF(xi, yi))
                } else if (r[i] - r[j] == d) { // circle j touches circle i from inside
                    val xi = (x1 - x0) * d / r[i] + x0
                    val yi = (y1 - y0) * d / r[i] + y0
                    points.add(PointF(xi, yi))
                } else if (r[j] - r[i] == d) { // circle i touches circle j from inside
                    val xi = (x0 - x1) * d / r[j] + x1
                    val yi = (y0 - y1) * d / r[j] + y1
                    points.add(PointF(xi, yi))
                } else if (d > r[i] && d > r[j]) { // Intersection(circles are seperate)
                    // a is the distance from center i to the chord through both intersections,
                    // from (r[i]² - r[j]² + d²) / 2d, and c is half that chord's length.
                    val a = (r[i].pow(2) - r[j].pow(2)) / (2 * d) + d / 2
                    val c = sqrt(r[i].pow(2) - a.pow(2))

                    val x0i = (x1 - x0) * a / d + x0
                    val y0i = a * (y1 - y0) / d + y0

                    // dx and dy step by c perpendicular to the line between the centers, giving
                    // one intersection on each side. When c is 0 both points coincide.
                    val dx = (y1 - y0) * c / d
                    val dy = (x1 - x0) * c / d

                    points.add(PointF(x0i - dx, y0i + dy))
                    points.add(PointF(x0i + dx, y0i - dy))
                } else if (d < r[i] && r[i] > r[j]) { // Two cricles intersect and the center of j lies within i
                    val a = (r[i].pow(2) - r[j].pow(2)) / (2 * d) + d / 2
                    val c = sqrt(r[i].pow(2) - a.pow(2))

                    val x0i = (x1 - x0) * a / d + x0
                    val y0i = (y1 - y0) * a / d + y0

                    val dx = (y0i - y0) * c / a
                    val dy = (x0i - x0) * c / a

                    points.add(PointF(x0i - dx, y0i + dy))
                    points.add(PointF(x0i + dx, y0i - dy))
                } else if (d < r[j]) { // same as above with the roles of i and j swapped
                    val a = (r[j].pow(2) - r[i].pow(2)) / (2 * d) + d / 2
                    val c = sqrt(r[j].pow(2) - a.pow(2))

                    val x0i = (x0 - x1) * a / d + x1
                    val y0i = (y0 - y1) * a / d + y1

                    val dx = (y0i - y1) * c / a
                    val dy = (x0i - x1) * c / a

                    points.add(PointF(x0i - dx, y0i + dy))
                    points.add(PointF(x0i + dx, y0i - dy))
                }
            }
        // The real point is one of which the most minimun average distance to others
        var realPoints: Array<PointF> = Array(3) { PointF() }
        // Each list holds at most two candidates, so at most eight mixes are scored. Because the
        // test is a strict <, the first of equal scores is kept, and a NaN score never wins. If
        // any list is empty, no mix exists and the result is (0,0) from the default realPoints.
        var tAvgDist = Double.MAX_VALUE
        for (points0 in retPoints[0].asIterable().iterator())
            for (points1 in retPoints[1].asIterable().iterator())
                for (points2 in retPoints[2].asIterable().iterator()) {
                    val points = arrayOf(points0, points1, points2)
                    val avg = pointsAvgDist(points)
                    if (avg < tAvgDist) {
                        realPoints = points
                        tAvgDist = avg
                    }
                }
        // Example: centers (0,0), (6,0) and (0,8), all with radius 5. The pairs give {(3,4),
        // (3,-4)}, {(-3,4), (3,4)} and the touching point (3,4), so the all-(3,4) mix scores 0 and
        // the result is (3,4).
        val res = PointF()
        realPoints.forEach {
            res.x += it.x
            res.y += it .y
        }
        res.x /= 3f
        res.y /= 3f
        return res
    }
}
