/*
 * Feed item that can be sent through an Android Parcel: writeToParcel writes its fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The nullable lists are encoded so that null survives the round trip. equals and hashCode cover
 * all fourteen fields, so two items with identical content are equal and hash alike.
 */
package app.school.feed

import android.os.Parcel
import android.os.Parcelable

import com.branelor.app.live_feed.provider.repository.remote.models.LiveFeedImageResponse

class ValsaLin(
    val id: Long,
    val title: String,
    val content: String,
    val content_text: String,
    val status: String,
    val time_ago: String,
    val author: String,
    val author_avatar: String,
    val cover_image: String,
    val link: String,
    val source: String,
    val live_feed_images: List<LiveFeedImageResponse>?,
    val gallery_images: List<String>?,
    val image_large: String
) : Parcelable {
    /**
     * Each read must match the write at the same step, and swapping two reads shifts every later
     * field. The !! on string reads holds because the matching fields are non-null String types,
     * so only non-null strings are written there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // Mirrors writeToParcel: presence flag, then size, then each image
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { LiveFeedImageResponse.CREATOR.createFromParcel(parcel) },
        parcel.createStringArrayList(),
        parcel.readString()!!
    )

    /**
     * Lists every field by name, including the image lists' own toString output.
     */
    override fun toString(): String {
        return "ValsaLin(id=$id, title=$title, content=$content, content_text=$content_text, " +
                "status=$status, time_ago=$time_ago, " +
                "author=$author, author_avatar=$author_avatar, " +
                "cover_image=$cover_image, " +
                "link=$link, source=$source, " +
                "live_feed_images=$live_feed_images, gallery_images=$gallery_images, image_large=$image_large)"
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.run {
            writeLong(id)
            writeString(title)
            writeString(content)
            writeString(content_text)
            writeString(status)
            writeString(time_ago)
            writeString(author)
            writeString(author_avatar)
            writeString(cover_image)
            writeString(link)
            writeString(source)
            // Copied to a local so the null check smart-casts; a list of two images is written as
            // 1, 2, image, image, and null as a single 0.
            val liveImages = live_feed_images
            if (liveImages == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(liveImages.size)
                liveImages.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // writeStringList also records null, which createStringArrayList reads back as null.
            writeStringList(gallery_images)
            writeString(image_large)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The lists are compared with List equality, element by element, so lists holding equal items
     * in the same order match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValsaLin) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (content_text != other.content_text) return false
        if (status != other.status) return false
        if (time_ago != other.time_ago) return false
        if (author != other.author) return false
        if (author_avatar != other.author_avatar) return false
        if (cover_image != other.cover_image) return false
        if (link != other.link) return false
        if (source != other.source) return false
        if (live_feed_images != other.live_feed_images) return false
        if (gallery_images != other.gallery_images) return false
        if (image_large != other.image_large) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, multiplying by 31 at each step; a null list
     * adds 0, so equal items give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + content_text.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + time_ago.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + author_avatar.hashCode()
        result = 31 * result + cover_image.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (live_feed_images?.hashCode() ?: 0)
        result = 31 * result + (gallery_images?.hashCode() ?: 0)
        result = 31 * result + image_large.hashCode()
        return result
    }

    /**
     * Android finds a Parcelable's creator through the static field named CREATOR, which a
     * companion object with this name provides.
     */
    companion object CREATOR : Parcelable.Creator<ValsaLin> {
        override fun createFromParcel(p: Parcel): ValsaLin {
            return ValsaLin(p)
        }

        /**
         * Returns an array of nulls of the requested size for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<ValsaLin?> {
            return arrayOfNulls(size)
        }
    }
}
