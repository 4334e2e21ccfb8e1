/*
 * Turns nullable class-info and teacher DTOs into app models, replacing every missing string with
 * an empty one. The teacher list from mergeTeachers goes into toClassInfo as ownerList, each entry
 * converted by toTeacher, and map later turns that list into TeacherUI rows. The same object also
 * serves Glide as a model loader factory, uncaught-throwable strategy and request manager factory.
 * For the first two of these, the behaviour depends on the variant passed to the constructor.
 */
package app.classinfo.mapper

import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import android.content.Context
import app.assessment.AssessmentModel
import app.classinfo.model.ClassInfoModel
import app.classinfo.model.TeacherModel
import app.imageloading.AppRequestManager
import com.branelor.rooms.class_info.provider.data.remote.models.ClassInfoContentDTO
import com.branelor.rooms.class_info.provider.data.remote.models.TeachersListDTO
import com.branelor.rooms.class_info.provider.data.remote.models.TeachersResponseDTO
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.executor.GlideExecutor
import java.nio.ByteBuffer
import classinfo.TeacherUI

/**
 * The variant is fixed at construction and read only by the loader and throwable-handling
 * overrides.
 */
class ClassInfoMapper(private val variant: Int) : RequestManagerRetriever.RequestManagerFactory, GlideExecutor.UncaughtThrowableStrategy,
    ModelLoaderFactory<Any, Any> {

    /**
     * With an owner, any teacher sharing the owner's id is dropped and the owner is appended, so
     * the owner appears once and last: teachers A, B, C with owner id B give A, C, B. Without an
     * owner the list is returned as is. If the list is null the result is empty, and this holds
     * even when an owner is given.
     */
    fun mergeTeachers(owner: TeachersResponseDTO?, responseDTO: TeachersListDTO?): List<TeachersResponseDTO> {
        return owner?.let {
            responseDTO?.teacherList?.filter { teacher ->
                teacher.id != owner.id
            }?.toMutableList<TeachersResponseDTO>()?.also { teacherDTOS ->
                teacherDTOS.add(owner)
            }?.toList()
        } ?: responseDTO?.teacherList?.toList().orEmpty()
    }

    /**
     * Color codes become a map from code to d_2.R(selected). A null code becomes an empty key, and
     * with duplicate keys the later entry wins through toMap. The ownerList is built from the
     * owner argument, not from dto.owner.
     */
    fun toClassInfo(dto: ClassInfoContentDTO?, owner: List<TeachersResponseDTO>) = ClassInfoModel(
        id = dto?.id ?: "", name = dto?.className ?: "", buildingId = dto?.buildingId
                ?: "", desc = dto?.description ?: "", colorCodes = dto?.colorCodes.orEmpty().map { code ->
            (code.code ?: "") to d_2.R(code.selected)
        }.toMap(), isPublished = d_2.R(dto?.published), owner = toTeacher(dto?.owner), createdAt = dto?.createdAt
                ?: "", updatedAt = dto?.updatedAt ?: "", archivedAt = dto?.archivedAt ?: "", ownerList = owner.map { teacher ->
            toTeacher(teacher)
        }, translatedDesc = dto?.translatedContentDTO?.description.orEmpty()
    )

    /**
     * A null dto yields a model whose fields are all empty strings; rooms is taken from
     * classCount.
     */
    fun toTeacher(dto: TeachersResponseDTO?) = TeacherModel(
        id = dto?.id ?: "",
        firstName = dto?.firstName ?: "",
        lastName = dto?.lastName ?: "",
        email = dto?.email ?: "",
        avatarUrl = dto?.avatarUrl ?: "",
        entityType = dto?.entityType ?: "",
        rooms = dto?.classCount ?: "",
        createdAt = dto?.createdAt ?: "",
        updatedAt = dto?.updatedAt ?: "",
        archivedAt = dto?.archivedAt ?: "",
    )

    companion object {
    /** The directions to a graded assessment's results, which the classwork and stream cards open. */
    @JvmStatic
    fun toAssessment(
        assessmentId: String,
        title: String,
        points: String,
        maxPoints: String,
        questionCount: String
    ) = AssessmentModel(
        assessmentId,
        title,
        points,
        maxPoints,
        questionCount
    )
    }

    /** The class info screen's rows: the class's teachers, the owner last; none without class info. */
    fun map(classInfo: ClassInfoModel?): List<TeacherUI> = classInfo?.ownerList.orEmpty().map { teacher ->
        TeacherUI(teacher.id, teacher.firstName, teacher.lastName, teacher.email, teacher.avatarUrl)
    }

    // The variant chosen at construction decides which behaviour the members below provide.
    @Suppress("UNCHECKED_CAST")
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> = when (variant) {
        // Only variant 28 gets the ByteArrayLoader built around a converter. Every other variant gets
        // UnitModelLoader().
        28 -> ByteArrayLoader(object : ByteArrayLoader.Converter<ByteBuffer> {
            // ByteBuffer.wrap shares the array rather than copying it, so later writes to the
            // array show through the buffer.
            override fun convert(model: ByteArray): ByteBuffer = ByteBuffer.wrap(model)
            override fun getDataClass() = ByteBuffer::class.java
        }) as ModelLoader<Any, Any>
        else -> UnitModelLoader()
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    override fun teardown() {}

    /**
     * Variant 26 silently swallows the throwable. Any other variant rethrows it wrapped in a
     * RuntimeException, with the original kept as the cause.
     */
    override fun handle(e: Throwable) {
        when (variant) {
            26 -> return
            else -> throw RuntimeException("Request threw uncaught throwable", e)
        }
    }

    /**
     * Every call creates a new AppRequestManager bound to the given lifecycle and tree node.
     */
    override fun build(glide: Glide, lifecycle: Lifecycle, treeNode: RequestManagerTreeNode, context: Context): RequestManager =
        AppRequestManager(glide, lifecycle, treeNode, context)
}
