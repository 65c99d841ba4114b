// Stand-in for EasyImage's DefaultCallback (pl.aprilapps.easyphotopicker, not served): receives the picked image files.
package pl.aprilapps.easyphotopicker

import java.io.File

abstract class DefaultCallback {
    abstract fun onImagesPicked(imageFiles: MutableList<File>, source: EasyImage.ImageSource?, type: Int)
}
