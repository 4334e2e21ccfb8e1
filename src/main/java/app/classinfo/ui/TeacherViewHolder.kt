/*
 * Keeps the teacher row binding reachable so the adapter can set its teacher.
 */
package app.classinfo.ui

import nd.TeacherListItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

class TeacherViewHolder(val binding: TeacherListItemBinding) :
    LifecycleViewHolder(binding)
