/*
 * Turns a BlurHash string into a width by height bitmap, computed on whatever scheduler subscribes
 * to the Single. getBitmapBlur reads the counts, the AC scale and each colour through decode83,
 * then sums every basis for each pixel and packs the result with toSrgb. The work grows as width ×
 * height × component count.
 */
package com.selvivo.hero.device

import android.graphics.Bitmap
import com.selvivo.hero.presentation.wrapper.BlurHashWrapper
import io.reactivex.Single
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign

/**
 * Decodes a BlurHash (the placeholder format the API sends for story previews): a base-83 header with the number
 * of colour components, then the average colour and the cosine components, summed per pixel in linear light.
 */
class RealBlurHashWrapper : BlurHashWrapper {

    override fun getBitmapBlur(hash: String, width: Int, height: Int): Single<Bitmap?> = Single.fromCallable {
        val sizeFlag = decode83(hash, 0, 1)
        // One character packs both counts, e.g. flag 21 gives numY 21/9+1 = 3 and numX 21%9+1 = 4,
        // so 12 colours.
        val numY = sizeFlag / 9 + 1
        val numX = sizeFlag % 9 + 1
        // Scale for the AC components, e.g. a value of 82 gives 83/166 = 0.5.
        val maxValue = (decode83(hash, 1, 2) + 1) / 166f
        val colours = Array(numX * numY) { i ->
            if (i == 0) {
                val value = decode83(hash, 2, 6)
                floatArrayOf(toLinear(value shr 16), toLinear((value shr 8) and 255), toLinear(value and 255))
            } else {
                // Colour i takes two characters at 4+2i, so the first AC colour starts at index 6,
                // right after the DC colour. The value holds three base-19 digits, one per
                // channel, each mapped to -1..1 and squared with its sign; e.g. 3429 =
                // 9·361+9·19+9 gives 0 in every channel.
                val value = decode83(hash, 4 + i * 2, 6 + i * 2)
                floatArrayOf(
                    signedPow((value / (19 * 19) - 9) / 9f) * maxValue,
                    signedPow((value / 19 % 19 - 9) / 9f) * maxValue,
                    signedPow((value % 19 - 9) / 9f) * maxValue
                )
            }
        }
        val pixels = IntArray(width * height)
        for (y in 0 until height) for (x in 0 until width) {
            var r = 0f
            var g = 0f
            var b = 0f
            for (j in 0 until numY) for (i in 0 until numX) {
                val basis = (cos(PI * x * i / width) * cos(PI * y * j / height)).toFloat()
                val colour = colours[i + j * numX]
                r += colour[0] * basis
                g += colour[1] * basis
                b += colour[2] * basis
            }
            // Alpha is fixed at 255, and toSrgb clamps each channel to 0..1 before packing.
            pixels[x + width * y] = (255 shl 24) or (toSrgb(r) shl 16) or (toSrgb(g) shl 8) or toSrgb(b)
        }
        // A zero width or height makes createBitmap throw, which the Single delivers as an error.
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Each character's position in CHARACTERS is its digit, read most significant first over
     * [from, to).
     */
    private fun decode83(text: String, from: Int, to: Int) =
        (from until to).fold(0) { value, index -> value * 83 + CHARACTERS.indexOf(text[index]) }

    private fun signedPow(value: Float) = sign(value) * abs(value).pow(2f)

    private fun toLinear(value: Int): Float {
        val v = value / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun toSrgb(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) (v * 12.92f * 255 + 0.5f).toInt()
        else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
    }

    private companion object {
        const val CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"
    }
}
