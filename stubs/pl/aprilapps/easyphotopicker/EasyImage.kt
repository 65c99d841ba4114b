// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served): opens a gallery chooser and hands the picked
// image back as a File copied into the app's cache.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException

/**
 * Opens a gallery chooser with the caller's type packed into the request code's low byte, then
 * copies the returned image into a cache file and passes it to the callback with that type.
 */
object EasyImage {

    enum class ImageSource { GALLERY }

    private const val REQUEST = 0x4e00 // the low byte carries the caller's type

    @JvmStatic
    fun openChooserWithGallery(fragment: Fragment, chooserTitle: String, type: Int) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQUEST or (type and 0xff))
    }

    @JvmStatic
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity?, callbacks: DefaultCallback) {
        if (requestCode and 0xff00 != REQUEST || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        val resolver = activity?.contentResolver ?: return
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
        val file = File(File(activity.cacheDir, "EasyImage").apply { mkdirs() }, "picked_${System.currentTimeMillis()}.$ext")
        try {
            (resolver.openInputStream(uri) ?: return).use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            file.delete()
            return
        }
        callbacks.onImagesPicked(mutableListOf(file), ImageSource.GALLERY, requestCode and 0xff)
    }
}
