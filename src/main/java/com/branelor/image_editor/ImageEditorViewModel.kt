package com.branelor.image_editor

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imageeditor.ui.ImageEdit
import java.io.File

/**
 * The image editor's images: the ones taken or picked so far (each keeps its position in the
 * list), the one shown for cropping and captioning, and whether the crop overlay is on.
 */
class ImageEditorViewModel : ViewModel() {

    val imagesLiveData = MutableLiveData<ArrayList<ImageEdit>>(arrayListOf())

    val selectedImageEditLiveData = MutableLiveData<ImageEdit?>()

    /** The same selection, under the name the crop task reads it by. */
    val selectedImage: LiveData<ImageEdit?> get() = selectedImageEditLiveData

    val currentPositionSelected = MutableLiveData<Int>()

    val isEditing = MutableLiveData(false)

    /**
     * Marks the image as the selected one (a null image, or the one selected already, changes nothing: the
     * thumbnails' observer selects the first image again while none is shown, as it is loading).
     */
    fun selectImage(image: ImageEdit?) {
        if (image == null || image === selectedImageEditLiveData.value) return
        val images = imagesLiveData.value ?: arrayListOf()
        images.forEach { it.selected = it === image }
        selectedImageEditLiveData.value = image
        currentPositionSelected.value = image.position
        imagesLiveData.value = images
    }

    /** Drops the image at the position; the next one (or the new last one) is selected. */
    fun removeImage(position: Int) {
        val images = imagesLiveData.value ?: return
        if (position !in images.indices) return
        images.removeAt(position)
        images.forEachIndexed { index, image -> image.position = index }
        if (images.isEmpty()) {
            selectedImageEditLiveData.value = null
            imagesLiveData.value = images
        } else {
            val next = images[minOf(position, images.size - 1)]
            if (next === selectedImageEditLiveData.value) {
                currentPositionSelected.value = next.position
                imagesLiveData.value = images
            } else {
                selectImage(next)
            }
        }
    }

    /**
     * A photo written to [file]: the image already kept in that file (a crop saved over it) takes
     * the new uri; a new file is added as a new image and selected.
     */
    fun updateImageUri(uri: Uri, file: File) {
        val images = imagesLiveData.value ?: arrayListOf()
        val existing = images.firstOrNull { it.imageFile == file }
        if (existing != null) {
            existing.uri = uri
            selectedImageEditLiveData.value = existing
            imagesLiveData.value = images
        } else {
            val image = ImageEdit(uri, "", "", true, images.size, file)
            images.add(image)
            imagesLiveData.value = images
            selectImage(image)
        }
    }

    /** The images list, under the name the caption watcher reads and reassigns it by. */
    val images: MutableLiveData<ArrayList<ImageEdit>> get() = imagesLiveData
}
