package app.forms2

import android.content.Intent
import android.view.View

import androidx.navigation.fragment.findNavController

import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.settings.ui.NotificationsViewModel
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.sanardo.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

import java.io.File
import java.io.FileFilter
import java.lang.reflect.Method
import java.util.Arrays

import kotlin.jvm.internal.Lambda

import app.assessments.choices.DropdownChoiceViewHolder
import app.assessments.choices.SingleChoiceViewHolder
import app.assessments.choices.MultiChoiceViewHolder
import questions.ChoiceItem
import app.home.sections.IdentifiedName
import app.badges2.Badge
import app.badges2.BadgeType
import app.news.NewsAdapter
import app.news.NewsArticleNavAction
import app.questionnaire.AnswerOption
import app.ui.AppUtils
import app.gallery.GalleryDirections as GalleryImageAction
import app.codec.values.FilterItemFactory
/* Datadog's data constraints (kind 12, left out below):
import app.json.reflect.DocumentOptionsMapper
*/
import app.support.DeviceNotificationRecord
import classinfo.TeacherUI

/* kotlin-reflect's imports, left out with isMappedType below:
import annotationargs.Annotations
import builtins.KotlinBuiltIns
import components.JvmAnnotationMapper
import contexts.ContextUtils
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.MemberKind
import descriptors.ModuleDescriptor
import descriptors.impl.FunctionDescriptorImpl
import descriptors.impl.ValueParameterDescriptorImpl
import enhancement.FunctionBuilder
import enhancement.Qualifiers
import fqnames.FqNameUtils
import jvmbuiltins.JvmBuiltInsSettings
import jvmbuiltins.SignatureFactory
import kotlinclass.FieldSignature
import kotlinclass.KotlinClass
import kotlinclass.KotlinClassBuilder
import kotlinclass.KotlinFieldsResult
import kotlinclass.MemberVisitor
import lazydescriptors.ClassMemberIndex
import lazydescriptors.LazyClassDescriptor
import lazydescriptors.LazyMemberScope
import lazydescriptors.LazyTypeParameter
import lazyload.LazyJavaAnnotations
import lazyload.TypeParameterResolverFromContext
import loading.AnnotationStates
import loading.SpecialSignatures
import names.FieldName
import names.FqName
import names.SpecialNames
import reflect.ClassDesc
import reflect.ReflectJavaClass
import reflect.ReflectJavaClassifierType
import reflect.ReflectMember
import reflect.TypeParameter
import reflectclass.ClassLiteral
import reflectclass.SourceAnnotation
import signatures.MethodSignatures
import structure.JavaAnnotation
import structure.JavaClass
import structure.JavaClassifierType
import typesignatures.ClassNames
import utils.CompactSet
*/

/**
 * One callable class whose behaviour is picked by kind; kind fixes the expected types of both
 * captured and the argument, and a mismatch fails with ClassCastException at the cast.
 */
class IndexedCallback(val kind: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
/* Left out: isMappedType (kotlin-reflect's JvmBuiltInsSettings and built-in signature lambdas, kinds 17 and up) reads kotlin-reflect's private members under minified names; the library runs its own.
    /**
     * Kind 17 checks whether a declared member belongs to a mutable mapped class (non-declarations
     * give false); every other kind checks for the member's JVM signature in signatureMap.
     */
    fun isMappedType(descriptor: CallableMemberDescriptor): Boolean = when (this.kind) {
        17 -> if (descriptor.kind == MemberKind.DECLARATION) {
            (this.captured as JvmBuiltInsSettings).mapper.isMutable(descriptor.containingDeclaration as ClassDescriptor)
        } else {
            false
        }
        else -> SpecialSignatures.signatureMap.containsKey(MethodSignatures.computeJvmSignature(descriptor as FunctionDescriptorImpl))
    }
*/

    /**
     * Kind 7 goes to the multi-choice holder and kind 6 to the dropdown; any other kind, including
     * 8, goes to the single-choice holder.
     */
    fun emit(item: ChoiceItem) {
        if (this.kind != 7) {
            if (this.kind != 6) {
                (this.captured as SingleChoiceViewHolder).binding.setItem(item)
                return
            }

            (this.captured as DropdownChoiceViewHolder).binding.setQuestion(item)
            return
        }

        (this.captured as MultiChoiceViewHolder).binding.setQuestion(item)
    }

    /**
     * Kind 9 only refreshes the fragment's list; every other kind treats captured as the selection
     * dialog.
     */
    fun onSelectionChanged(items: List<IdentifiedName>) {
        if (this.kind == 9) {
            (this.captured as ClassInfoFragment).adapter.submitList(items as List<TeacherUI>)
            return
        }

        val dialog = this.captured as SelectionBottomSheetDialog<IdentifiedName>
        if (items.isNotEmpty()) {
            // Only the first item reaches the single-selection callback; an empty list calls the
            // empty-state callback instead, if one is set.
            dialog.onSingleSelection.invoke(items.first())
        } else {
            dialog.onEmptyStateConfirm?.invoke()
        }

        // The same copied list goes to both multi-selection and change callbacks; the initial
        // selection is copied into a fresh list each time.
        val selected = ArrayList<IdentifiedName>(items)
        dialog.onMultiSelection.invoke(selected)
        dialog.onSelectionChange.invoke(ArrayList<IdentifiedName>(dialog.initSelectedItems.asList()), selected)
        // Without result reporting the dialog closes at once; otherwise it stays open in a saving
        // state.
        if (!dialog.viewModel.hasResultReporting.value) {
            dialog.dismiss()
        } else {
            // Keep the dialog open and show a progress indicator on the done button while saving.
            val button = dialog.doneBinding.doneButton
            // The done button stays disabled here, so it cannot be pressed again while saving.
            button.isClickable = false
            button.isEnabled = false
            val color = AppUtils.getColorFromAttr(dialog.requireContext(), R.attr.colorPrimary)
            val spec = CircularProgressIndicatorSpec(
                button.context,
                null,
                0,
                R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall
            )
            spec.indicatorColors = intArrayOf(color)
            button.icon = IndeterminateDrawable.createCircularDrawable(button.context, spec)
            button.text = dialog.requireContext().getString(R.string.saving)
        }
    }

    /**
     * Kind 1 is the single-choice path; any other kind, including 0, runs the multi-select path.
     */
    fun onItemClicked(item: AnswerOption) {
        if (this.kind == 1) {
            val choiceQuestionViewHolder = this.captured as ChoiceQuestionViewHolder
            if (choiceQuestionViewHolder.binding.labelView.visibility == View.VISIBLE) {
                val binding = choiceQuestionViewHolder.binding
                binding.labelView.visibility = View.GONE
                binding.container.background = null
            }
            // Any click clears a shown error in the single-choice path, before the check state
            // flips.
            item.isSelected = !item.isSelected
        } else {
            // Membership in selectedItems is toggled to match the flipped check state.
            item.isSelected = !item.isSelected
            val multiSelectViewHolder = this.captured as MultiSelectViewHolder
            if (multiSelectViewHolder.selectedOptions.contains(item)) {
                multiSelectViewHolder.selectedOptions.remove(item)
            } else {
                multiSelectViewHolder.selectedOptions.add(item)
            }

            val binding = multiSelectViewHolder.binding
            val selectedText = binding.root.context.getString(
                R.string.items_selected,
                multiSelectViewHolder.selectedOptions.size
            )
            // An empty selection shows no text rather than a zero count.
            binding.dropdownMenu.setText(if (multiSelectViewHolder.selectedOptions.isEmpty()) "" else selectedText)
            // The error is cleared only once at least one item is selected.
            if (binding.labelView.visibility == View.VISIBLE && multiSelectViewHolder.selectedOptions.size > 0) {
                binding.labelView.visibility = View.GONE
                binding.container.background = null
            }
        }
    }

    /**
     * Kinds that only cause side effects return Unit; the rest return their computed value, which
     * may be null (kinds 12, 21, 23).
     */
    override fun invoke(p1: Any?): Any? = when (this.kind) {
        0 -> {
            onItemClicked(p1 as AnswerOption)
            Unit
        }
        1 -> {
            onItemClicked(p1 as AnswerOption)
            Unit
        }
        2 -> {
            (captured as NewsAdapter).newsViewModel.navigate(NewsArticleNavAction(p1 as NewsUI))
            Unit
        }
        3 -> {
            val fragment = captured as NewsDetailsDialogFragment
            val galleryImages = fragment.newsArticle.gallery_images
            // Navigation happens only when the article has gallery images.
            if (galleryImages != null && !galleryImages.isEmpty()) {
                val indexOf = fragment.galleryImages.indexOf(fragment.newsArticle.cover_image)
                fragment.findNavController().navigate(
                    GalleryImageAction(R.id.action_newsDetailsFragment_to_Gallery, fragment.galleryImages, indexOf)
                )
            }
            Unit
        }
        4 -> {
            // A null record clears the school id.
            val item = p1 as DeviceNotificationRecord?
            (captured as NotificationsViewModel).schoolIdLiveData.value = item?.schoolId
            Unit
        }
        5 -> {
            // A null intent is ignored and actionIntent is left as is.
            val intent = p1 as Intent?
            if (intent != null) {
                val staffDetailBottomSheet = captured as StaffDetailBottomSheet
                // Calling needs CALL_PHONE; without it the permission is requested and
                // actionIntent stays set.
                if (intent.action == "android.intent.action.CALL") {
                    if (staffDetailBottomSheet.permissionsManager.hasPermission(staffDetailBottomSheet.requireContext(), "android.permission.CALL_PHONE")) {
                        staffDetailBottomSheet.startActivity(intent)
                        staffDetailBottomSheet.viewModel.actionIntent.value = null
                    } else {
                        staffDetailBottomSheet.permissionsManager.requestPermission(staffDetailBottomSheet, "android.permission.CALL_PHONE")
                    }
                } else {
                    // VIEW intents open the in-app web view from the "url" extra; a missing extra
                    // becomes an empty string.
                    if (intent.action == "android.intent.action.VIEW") {
                        staffDetailBottomSheet.findNavController().navigate(
                            R.id.webview_fragment_nav_graph,
                            FilterItemFactory.webViewArgs(intent.getStringExtra("url") ?: "", ""),
                            null,
                            null
                        )
                    } else {
                        staffDetailBottomSheet.startActivity(intent)
                    }
                    // actionIntent is cleared once the intent is handled.
                    staffDetailBottomSheet.viewModel.actionIntent.value = null
                }
            }

            Unit
        }
        // Same effect as emit for kind 6.
        6 -> {
            (captured as DropdownChoiceViewHolder).binding.setQuestion(p1 as ChoiceItem)
            Unit
        }
        7 -> {
            emit(p1 as ChoiceItem)
            Unit
        }
        // Kind 8 reaches the single-choice holder through emit.
        8 -> {
            emit(p1 as ChoiceItem)
            Unit
        }
        9 -> {
            onSelectionChanged(p1 as List<IdentifiedName>)
            Unit
        }
        10 -> {
            val badge = p1 as Badge?
            if (badge != null) {
                val streamsViewModel = captured as StreamsViewModel
                val selectedClassId = streamsViewModel.classesRepository.selectedClass.value.data.classId
                // Only STREAM badges for the currently selected class are forwarded.
                if (badge.classId == selectedClassId) {
                    if (badge.badgeType == BadgeType.STREAM) {
                        streamsViewModel.vTickEvents.value = badge
                    }
                }
            }
            Unit
        }
        11 -> {
            onSelectionChanged(p1 as List<IdentifiedName>)
            Unit
        }
/* Left out: kind 12 (Datadog's DatadogDataConstraints: a "key:value" tag whose key is reserved is dropped); nothing in the app makes this kind, the library keeps its own.
        12 -> {
            val value = p1 as String
            var excluded = false
            // A value like "x:y" is dropped when "x" is in ignoredPrefixes; a value with no colon
            // or starting with ':' is always kept, since separator must be above zero.
            val separator = value.indexOf(':')
            if (separator > 0) {
                excluded = DocumentOptionsMapper.ignoredPrefixes.contains(value.substring(0, separator))
            }
            if (excluded) null else value
        }
*/
        13 -> {
            val file = p1 as File
            // listFiles returns null when the file is not a directory or cannot be read.
            file.listFiles(captured as FileFilter)
        }
        14 -> {
            val file = p1 as File
            // renameTo reports failure as false rather than throwing.
            file.renameTo(captured as File)
        }
        15 -> {
            // The identity check keeps a collection that contains itself from recursing without
            // end.
            if (p1 === captured) "(this Collection)" else p1.toString()
        }
        16 -> {
            (captured as ArrayList<String>).add(p1 as String)
            Unit
        }
/* Left out (first commit, not compiled; see README)
        17 -> {
            isMappedType(p1 as CallableMemberDescriptor)
        }
        18 -> {
            val module = p1 as ModuleDescriptor
            module.builtIns.getArrayType((captured as KotlinBuiltIns).stringType)
        }
        19 -> {
            val method = p1 as Method
            // Synthetic methods are always excluded; for non-enum classes every other method is
            // kept.
            if (method.isSynthetic) {
                false
            } else if (!(captured as ReflectJavaClass).isEnum) {
                true
            } else {
                // Leaves out the generated enum members values() and valueOf(String).
                val isEnumMember = when (method.name) {
                    "values" -> method.parameterTypes.isEmpty()
                    "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf(String::class.java))
                    else -> false
                }
                !isEnumMember
            }
        }
        20 -> {
            isMappedType(p1 as CallableMemberDescriptor)
        }
        21 -> {
            val fqName = p1 as FqName
            val values = (captured as AnnotationStates).values
            // Entries keyed by the name itself or by its parent; the one with the shortest tail wins.
            val matching = values.filter { (key, _) ->
                fqName == key || (if (fqName.isRoot) null else fqName.parent()) == key
            }.takeIf { it.isNotEmpty() }
            // A root name has no parent, so only an exact key can match it; no matching entry
            // yields null.
            matching?.minByOrNull { (key, _) -> FqNameUtils.tail(key, fqName).asString().length }?.value
        }
        22 -> {
            val annotation = p1 as JavaAnnotation
            val value = captured as LazyJavaAnnotations
            JvmAnnotationMapper.mapAnnotation(value.outerContext, annotation, value.annotationIdToNameResolver)
        }
        23 -> {
            val typeParameter = p1 as TypeParameter
            val resolver = captured as TypeParameterResolverFromContext
            val index = resolver.typeParameters[typeParameter]
            if (index != null) {
                val context = resolver.context
                val childContext = androidx.fragment.app.g_2(context.E, resolver, context.G)
                val owner = resolver.containingDeclaration
                // The index is shifted by typeParametersIndexOffset, e.g. offset 2 and local index
                // 0 gives index 2.
                LazyTypeParameter(
                    ContextUtils.copyWithAnnotations(childContext, owner.annotations),
                    typeParameter,
                    resolver.typeParametersIndexOffset + index,
                    owner
                )
            } else {
                null
            }
        }
        24 -> {
            val member = p1 as ReflectMember
            // The member must pass memberFilter before the Object-method check runs.
            if ((captured as ClassMemberIndex).memberFilter.invoke(member)) {
                // The member is expected to wrap a Method here.
                val declaringClass = (member.member as Method).declaringClass
                // Interfaces redeclaring toString(), hashCode() or equals(Object) are left out.
                val isObjectMethod = if (declaringClass.isInterface) {
                    when (member.name.asString()) {
                        "toString" -> member.valueParameters.isEmpty()
                        "hashCode" -> member.valueParameters.isEmpty()
                        "equals" -> {
                            // equals counts only with exactly one parameter of class type
                            // java.lang.Object.
                            val classifierType = member.valueParameters.singleOrNull()?.type as? JavaClassifierType
                            if (classifierType == null) {
                                false
                            } else {
                                val classifier = (classifierType as ReflectJavaClassifierType).classifier
                                classifier is JavaClass &&
                                    (classifier as ReflectJavaClass).fqName?.asString() == "java.lang.Object"
                            }
                        }
                        else -> false
                    }
                } else {
                    false
                }
                !isObjectMethod
            } else {
                false
            }
        }
        25 -> {
            val descriptor = captured as LazyClassDescriptor
            // A new scope is built on each call; whether an additional supertype exists is passed
            // as a flag.
            LazyMemberScope(
                descriptor.context,
                descriptor,
                descriptor.jClass,
                descriptor.additionalSupertype != null,
                descriptor.memberScope
            )
        }
        26 -> {
            val builder = p1 as FunctionBuilder
            val returnType = (captured as ClassNames).javaUtil("Spliterator")
            // The Spliterator return type is marked NOT_PLATFORM on both qualifier positions.
            builder.returns(returnType, Qualifiers.NOT_PLATFORM, Qualifiers.NOT_PLATFORM)
            Unit
        }
        27 -> {
            val descriptor = p1 as CallableMemberDescriptor
            // Gives the type of this descriptor's parameter at the captured parameter's index; the
            // descriptor needs at least that many parameters.
            descriptor.valueParameters[(captured as ValueParameterDescriptorImpl).index].type
        }
        28 -> {
            val kotlinClass = p1 as KotlinClass
            val loader = captured as KotlinClassBuilder
            val memberAnnotations = HashMap<FieldSignature, MutableList<Any>>()
            val propertyConstants = HashMap<FieldSignature, Any>()
            val defaultValues = HashMap<FieldSignature, Any>()
            val visitor = MemberVisitor(loader, memberAnnotations, propertyConstants)
            val klass = (kotlinClass as ClassLiteral).klass

            for (method in klass.declaredMethods) {
                val name = FieldName.identifier(method.name)
                // The signature has the form "(" + each parameter's desc + ")" + the return desc.
                val desc = StringBuilder("(")
                for (parameterType in method.parameterTypes) {
                    desc.append(ClassDesc.desc(parameterType))
                }
                val signature = desc.append(")").append(ClassDesc.desc(method.returnType)).toString()
                val methodVisitor = visitor.visitMethod(name, signature)
                for (annotation in method.declaredAnnotations) {
                    val annotationClass = annotation.annotationClass.java
                    val argumentVisitor = methodVisitor.visitAnnotation(ClassDesc.classId(annotationClass), SourceAnnotation(annotation))
                    if (argumentVisitor != null) {
                        Annotations.processArguments(argumentVisitor, annotation, annotationClass)
                    }
                }

                val parameterAnnotations = method.parameterAnnotations
                for (index in parameterAnnotations.indices) {
                    for (annotation in parameterAnnotations[index]) {
                        val annotationClass = annotation.annotationClass.java
                        val classId = ClassDesc.classId(annotationClass)
                        val argumentVisitor = methodVisitor.visitParameterAnnotation(index, classId, SourceAnnotation(annotation))
                        if (argumentVisitor != null) {
                            Annotations.processArguments(argumentVisitor, annotation, annotationClass)
                        }
                    }
                }

                // visitEnd runs only after the method and all its parameter annotations are
                // visited.
                methodVisitor.visitEnd()
            }

            for (constructor in klass.declaredConstructors) {
                val name = SpecialNames.INIT
                val desc = StringBuilder("(")
                for (parameterType in constructor.parameterTypes) {
                    desc.append(ClassDesc.desc(parameterType))
                }
                // Constructors always return void, so the descriptor ends in ")V".
                val methodVisitor = visitor.visitMethod(name, desc.append(")V").toString())
                for (annotation in constructor.declaredAnnotations) {
                    val annotationClass = annotation.annotationClass.java
                    val argumentVisitor = methodVisitor.visitAnnotation(ClassDesc.classId(annotationClass), SourceAnnotation(annotation))
                    if (argumentVisitor != null) {
                        Annotations.processArguments(argumentVisitor, annotation, annotationClass)
                    }
                }

                val parameterAnnotations = constructor.parameterAnnotations
                if (parameterAnnotations.isNotEmpty()) {
                    // Parameter annotations are aligned to the last parameters of the constructor.
                    val offset = constructor.parameterTypes.size - parameterAnnotations.size
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationClass = annotation.annotationClass.java
                            val classId = ClassDesc.classId(annotationClass)
                            val argumentVisitor = methodVisitor.visitParameterAnnotation(index + offset, classId, SourceAnnotation(annotation))
                            if (argumentVisitor != null) {
                                Annotations.processArguments(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                }

                methodVisitor.visitEnd()
            }

            for (field in klass.declaredFields) {
                val name = FieldName.identifier(field.name)
                val desc = ClassDesc.desc(field.type)
                val signature = SignatureFactory.fromFieldNameAndDesc(name.asString(), desc)
                val fieldAnnotations = ArrayList<Any>()
                for (annotation in field.declaredAnnotations) {
                    val annotationClass = annotation.annotationClass.java
                    val classId = ClassDesc.classId(annotationClass)
                    // Field annotations are collected into a list rather than through visitMethod.
                    val argumentVisitor = visitor.loader.loadAnnotationIfNotSpecial(classId, SourceAnnotation(annotation), fieldAnnotations)
                    if (argumentVisitor != null) {
                        Annotations.processArguments(argumentVisitor, annotation, annotationClass)
                    }
                }

                // A field is recorded only when it has at least one collected annotation.
                if (fieldAnnotations.isNotEmpty()) {
                    visitor.memberAnnotations.put(signature, fieldAnnotations)
                }
            }

            KotlinFieldsResult(memberAnnotations, propertyConstants, defaultValues)
        }
        else -> {
            (captured as CompactSet<Any?>).add(p1)
            Unit
        }
*/
        // Kind 15 was the standard library's collection text and kinds 17 and up kotlin-reflect's
        // lambdas, merged in by R8; those libraries keep their own.
        else -> throw IllegalArgumentException("kind " + kind)
    }
}
