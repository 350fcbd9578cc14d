/*
 * Checks a laid-out view tree as a user would meet it, from sizes, screen positions and drawing
 * order. problems walks the shown views and flags controls and texts that are 0 px, off the screen
 * or not reached by a touch. It then gathers the readable texts and flags pairs that overlap where
 * neither is covered. reached uses hit, and hidden uses its inner top, to find the topmost view at
 * a point by searching children last to first. dump prints the tree and its problems and saves a
 * PNG of it.
 */
package com.valmerix.walk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import java.io.File

/** Lays out a screen and finds the controls and texts a user cannot see or touch. */
object ScreenCheck {
    /**
     * Gives "" for views without an id and for ids whose top byte is zero, as View.generateViewId
     * makes, since those have no resource entry; a lookup that throws falls back to the raw
     * number.
     */
    private fun idName(v: View) = if (v.id == View.NO_ID || v.id ushr 24 == 0) "" else try { "#" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "#" + v.id }

    /**
     * Class name plus resource name, such as "TextView#tvLogin", or the class name alone.
     */
    fun name(v: View) = v.javaClass.simpleName + idName(v)

    /**
     * Containers whose content may lie outside their own bounds by design; below any of them,
     * problems skips the off-screen and covered checks.
     */
    private fun scrolls(v: View) = v is ScrollView || v is NestedScrollView || v is RecyclerView || v is AbsListView ||
        v is HorizontalScrollView || v is ViewPager || v is ViewPager2

    /** Whether a touch at the view's centre reaches it (or a view inside it). */
    fun reached(root: View, v: View): Boolean {
        val r = Rect()
        // A view with no visible part, clipped away or empty, counts as not reached.
        if (!v.getGlobalVisibleRect(r) || r.isEmpty) return false
        // hit gives the topmost touchable view under the centre, or the root when nothing there
        // takes touches.
        val hit = hit(root, r.exactCenterX().toInt(), r.exactCenterY().toInt()) ?: return false
        var p: View? = hit
        // Reached when the touch lands on v itself or on a view inside it.
        while (p != null) { if (p === v) return true; p = p.parent as? View }
        var q: View? = v
        // Also reached when the touch lands on a non-clickable ancestor of v, such as the root
        // when nothing over v takes touches; a clickable ancestor counts as a miss.
        while (q != null) { if (q === hit && !hit.isClickable) return true; q = q.parent as? View }
        return false
    }

    /** Whether a view with a background, drawn later and not holding v, covers v's centre. */
    private fun hidden(root: View, v: View, r: Rect, other: View? = null): Boolean {
        // The point tested is the centre of r, so the overlap check can pass the shared part of
        // two texts.
        val x = r.centerX(); val y = r.centerY()
        fun top(w: View): View? {
            // Skipping other prunes its whole subtree, so the partner text of a pair never counts
            // as cover.
            if (w.visibility != View.VISIBLE || w === other) return null
            val b = Rect()
            if (!w.getGlobalVisibleRect(b) || !b.contains(x, y)) return null
            // Children are searched last to first, as later ones draw on top; the first that
            // answers wins.
            if (w is ViewGroup) for (i in w.childCount - 1 downTo 0) top(w.getChildAt(i))?.let { return it }
            // Only views that draw something count as cover: v itself, a view with a background, a
            // text or an image. A bare layout gives null, so the search falls through to earlier
            // siblings.
            return if (w === v || w.background != null || w is TextView || w is ImageView) w else null
        }
        val t = top(root) ?: return false
        var p: View? = v
        // Not hidden when the topmost drawing view is v or holds v.
        while (p != null) { if (p === t) return false; p = p.parent as? View }
        return true
    }

    private fun hit(v: View, x: Int, y: Int): View? {
        // Invisible or gone views, and all their children, take no touch here.
        if (v.visibility != View.VISIBLE) return null
        val r = Rect()
        if (!v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null
        if (v is ViewGroup) {
            // Last child first, since it is drawn on top and is offered the touch first.
            for (i in v.childCount - 1 downTo 0) {
                hit(v.getChildAt(i), x, y)?.let { return it }
            }
        }
        // A view counts when it takes touches (clickable, long-clickable or an EditText) or is the
        // root, whose parent is no ViewGroup; otherwise null lets the search try earlier siblings.
        return if (v.isClickable || v.isLongClickable || v is EditText || v.parent !is ViewGroup) v else null
    }

    /** The faults of the shown views under root: 0 px, off the screen, or a control no touch reaches. */
    fun problems(root: View, screenWidth: Int = root.width, screenHeight: Int = root.height): List<String> {
        val found = mutableListOf<String>()
        fun visit(v: View, inScroll: Boolean) {
            if (!v.isShown) return
            val loc = IntArray(2)
            v.getLocationOnScreen(loc)
            // Only leaves and clickable groups are judged, so a layout is not flagged for its own
            // size or place.
            val leaf = v !is ViewGroup || v.isClickable
            val what = "${name(v)} ${v.width}x${v.height} at ${loc[0]},${loc[1]}"
            if (leaf && (v is TextView && v.text.isNotEmpty() || v is ImageView && v.drawable != null || v.isClickable)) {
                // Each view gets at most one of 0 px, off the screen and covered, in that order.
                // Off the screen means past the left or right edge, or more than half below the
                // bottom: 100 px tall at y 700 on a 740 px screen gives 750 > 740. The second and
                // third checks are skipped under a scroller.
                if (v.width == 0 || v.height == 0) found += "0 px: $what"
                else if (!inScroll && (loc[0] < 0 || loc[0] + v.width > screenWidth || loc[1] + v.height / 2 > screenHeight)) found += "off the screen: $what"
                else if (v.isClickable && v.isEnabled && !inScroll && !reached(root, v)) found += "covered: $what"
                // A clickable text with no words, background or compound drawable shows nothing to
                // touch; this check runs apart from the chain above.
                if (v.isClickable && v is TextView && v.text.isBlank() && v.background == null && v.compoundDrawables.all { it == null }) found += "no word: $what"
            }
            // Scrolling is inherited: once any ancestor scrolls, every view below it counts as in
            // a scroll.
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i), inScroll || scrolls(v))
        }
        visit(root, false)
        val texts = mutableListOf<Pair<View, Rect>>()
        fun collect(v: View) {
            if (!v.isShown) return
            val r = Rect()
            // Texts covered at their centre by a later-drawn view are left out, so only overlaps a
            // user can see are reported.
            if (v is TextView && v.text.isNotBlank() && v.getGlobalVisibleRect(r) && !hidden(root, v, r)) texts += v to r
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        for (i in texts.indices) for (j in i + 1 until texts.size) {
            // A copy, since Rect.intersect overwrites the rect it is called on with the shared
            // part.
            val a = Rect(texts[i].second)
            // Each pair is tested once, i before j. Overlaps of 2 px or less either way are
            // ignored. At the shared part's centre both texts must show, each tested with its
            // partner excluded as cover.
            if (a.intersect(texts[j].second) && a.width() > 2 && a.height() > 2 && !hidden(root, texts[i].first, a, texts[j].first) && !hidden(root, texts[j].first, a, texts[i].first)) found += "overlap: ${name(texts[i].first)} \"${(texts[i].first as TextView).text.take(20)}\" and ${name(texts[j].first)} \"${(texts[j].first as TextView).text.take(20)}\""
        }
        return found
    }

    /** Prints each shown view's size and place, and saves a picture of the screen. */
    fun dump(label: String, root: View) {
        fun visit(v: View, depth: Int) {
            if (!v.isShown) return
            val loc = IntArray(2)
            v.getLocationOnScreen(loc)
            val text = (v as? TextView)?.text?.toString()?.take(30)?.let { " \"$it\"" } ?: ""
            println("  ".repeat(depth) + "${name(v)} ${v.width}x${v.height} @${loc[0]},${loc[1]}$text")
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i), depth + 1)
        }
        println("== $label ==")
        visit(root, 0)
        problems(root).forEach { println("!! $it") }
        // createBitmap throws on a zero size, so a root of no size still gets a 1 x 1 picture.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The folder is relative to the working directory; a repeated label overwrites its
        // picture.
        File("target/walk").mkdirs()
        File("target/walk/$label.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
