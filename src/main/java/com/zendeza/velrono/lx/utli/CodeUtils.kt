/*
 * Turns a string into a square QR code bitmap with ZXing.
 */
package com.zendeza.velrono.lx.utli

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object CodeUtils {
    /**
     * A size × size QR code of content, black on white.
     */
    fun create2Code(content: String, size: Int): Bitmap? {
        // MARGIN is the quiet zone in modules, here one.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        // Pixel i reads column i % size and row i / size: for size 200, i = 401 reads x 1, y 2.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
