package a9

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The owner of an inode (InodeDTO.owner): who uploaded it. */
@Keep
data class WindowElement(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
)
