/*
 * Plays an animated image resource inside an ImageView, using one of two playback paths depending
 * on the OS level. On P and later, setResource decodes on a worker thread with ImageDecoder, then
 * posts the drawable to the UI thread, and start and stop hand control to AnimatedImageDrawable.
 * Before P, setResource decodes a Movie, and onDraw advances it by elapsed uptime, scaling it to
 * fit, centering it and invalidating until the repeat count runs out. Callers use onReady to start
 * playback later, or omit it to start at once.
 */
package com.draranix.lite.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Movie
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.draranix.common.ILog

@Suppress("DEPRECATION", "SameParameterValue")
class AnimatedImageView : AppCompatImageView {
    companion object {
        private val TAG = AnimatedImageView::class.java.simpleName
    }

    private var movie: Movie?           = null
    private var duration: Int           = 0
    private var repeatCount: Int        = 0
    private var playing: Boolean        = false
    private var startTime: Long         = 0L
    private var onStop : (() -> Unit)?  = null

    private var animatedDrawable: AnimatedImageDrawable? = null

    init {
        // Only the Movie path below P draws onto the canvas itself, so those versions render the
        // view in a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    constructor(context: Context)                                   : this(context, null)
    constructor(context: Context, attrs: AttributeSet?)             : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no movie (the P path, or decoding not finished yet), only normal ImageView drawing
        // takes place.
        val movie = movie ?: run {
            super.onDraw(canvas)
            return
        }
        if (!playing) {
            return
        }
        // Zero marks the first frame of a run; stop resets it so the next start plays from the
        // beginning.
        if (startTime <= 0L) {
            startTime = SystemClock.uptimeMillis()
        }

        // consider repeat count
        var elapsed = SystemClock.uptimeMillis() - startTime
        val maxAnimationOnce = duration.toLong()
        if (elapsed >= maxAnimationOnce) {
            val cycle = elapsed / maxAnimationOnce
            // A repeatCount of -1 loops forever; otherwise playback ends after repeatCount + 1
            // full cycles. With duration 1000 and repeatCount 0, an elapsed time of 1200 gives
            // cycle 1, so it stops. With repeatCount 2 and elapsed 2500, cycle 2 is below 3, so
            // elapsed becomes 500.
            if (repeatCount != -1 && (repeatCount + 1).toLong() in 1..cycle) {
                // loop 結束
                stop()
                return
            }

            // position within the current cycle
            elapsed -= maxAnimationOnce * cycle
        }

        val surfaceWidth = width.toFloat()
        val surfaceHeight = height.toFloat()

        var saveCount = 0
        val scale: Float
        val targetWidth = movie.width()
        val targetHeight = movie.height()
        // The scale fits the movie inside the view while keeping its aspect ratio: a 300x200 view
        // with a 100x100 movie gives min(3, 2) = 2.
        scale = (surfaceWidth / targetWidth).coerceAtMost(surfaceHeight / targetHeight)

        saveCount = canvas.save()
        canvas.scale(scale, scale, 0.0f, 0.0f)

        // The offsets are in scaled units, so the result stays centered: (300/2 - 100)/2 = 25 and
        // (200/2 - 100)/2 = 0.
        val targetCenterScaleX = surfaceWidth / scale - targetWidth
        val targetCenterScaleY = surfaceHeight / scale - targetHeight
        val cx = targetCenterScaleX / 2
        val cy = targetCenterScaleY / 2

        try {
            canvas.translate(cx, cy)
            movie.setTime(elapsed.toInt().coerceAtMost(duration))
            movie.draw(canvas, 0F, 0F)
        } finally {
            canvas.restoreToCount(saveCount)
        }

        // Invalidating at the end of each frame keeps onDraw running until playing turns false.
        invalidate()
    }

    fun start(onStop: (() -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (onStop != null) {
                animatedDrawable?.registerAnimationCallback(
                    object : Animatable2.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            onStop()
                        }
                    })
            }
            // The drawable is null until setResource's posted block stores it, so an earlier start
            // does nothing on this path.
            animatedDrawable?.start()
        } else {
            playing = true
            this.onStop = onStop
            invalidate()
        }
    }

    fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            animatedDrawable?.stop()
        } else {
            playing   = false
            startTime = 0L
            // On this path onStop fires both for an explicit stop and when onDraw reaches the
            // repeat limit.
            onStop?.invoke()
        }
    }

    fun setResource(id: Int, repeatCount: Int = 0, onReady: (() -> Unit)? = null, onStop: (() -> Unit)? = null) {
        ILog.i(TAG, "[setResource] id=0x${id.toString(16)}, rc=${repeatCount}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            // Decoding runs off the UI thread, and the view is only touched inside post.
            Thread {
                try {
                    val source = ImageDecoder.createSource(resources, id)
                    val drawable = ImageDecoder.decodeDrawable(source)
                    post {
                        setImageDrawable(drawable)
                        if (drawable is AnimatedImageDrawable) {
                            // Only animated results are stored and started; a still image is
                            // shown, but start and stop leave it unaffected.
                            drawable.repeatCount = repeatCount
                            animatedDrawable = drawable
                            if (onReady != null) {
                                onReady()
                            }
                            else {      // 沒設定就直接開始播放
                                start(onStop)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ILog.e(TAG, "[setResource] $e", e)
                }
            }.start()
        } else {    // old version OS
            Thread {
                try {
                    resources.openRawResource(id).use { inStream ->
                        movie = Movie.decodeStream(inStream)
                        // A null decode or a zero duration falls back to 1000 ms.
                        duration = movie?.duration()?.takeIf { it > 0 } ?: 1000
                        // These fields are set on the worker thread before post, so they are in
                        // place when the posted start runs.
                        this.repeatCount = repeatCount
                        this.onStop = onStop
                        ILog.i(TAG, "[setResource] use movie, md=${duration}")
                        post {
                            if (onReady != null) {
                                onReady()
                            }
                            else {      // 沒設定就直接開始播放
                                start(onStop)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ILog.e(TAG, "[setResource] old, $e", e)
                }
            }.start()
        }
    }
}
