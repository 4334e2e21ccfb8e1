/*
 * Supplies a class's function scope with one synthesized member, clone, built against the
 * containing class descriptor passed to FunctionsMemberScope. createFunctions first creates the
 * descriptor, then initializes it, and returns it as a one-element list.
 */
package app.kotlin.mapping

import br.StorageManager
import lq.Name
import np.MemberKind
import np.Modality
import np.SourceElements
import np.Visibilities
import qp.ClassDescriptorBase
import qp.SimpleFunctionDescriptorImpl
import sq.DescriptorUtils
import app.workdb.ListUtils
import vq.FunctionsMemberScope

class ClassCloneMethodDescriptor(
    storageManager: StorageManager,
    containingClass: ClassDescriptorBase
) : FunctionsMemberScope(
    storageManager,
    containingClass
) {
    companion object {
        @JvmField
        val CLONE_NAME: Name = Name.identifier("clone")
    }

    // Declares a single open clone() function returning the built-in any type.
    override fun createFunctions(): List<SimpleFunctionDescriptorImpl> {
        val function = SimpleFunctionDescriptorImpl.create(
            classDescriptor,
            CLONE_NAME,
            MemberKind.DECLARATION,
            SourceElements.NO_SOURCE
        )

        // Initialization must follow create before the descriptor is returned; here the class
        // itself becomes the dispatch receiver and the visibility is protected.
        function.initialize(
            null,
            classDescriptor.thisAsReceiver(),
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtils.builtIns(classDescriptor).anyType(),
            Modality.OPEN,
            Visibilities.PROTECTED
        )

        return ListUtils.singletonList(function)
    }
}
